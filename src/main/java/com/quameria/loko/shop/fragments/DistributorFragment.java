package com.quameria.loko.shop.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.quameria.loko.databinding.FragmentDistributorBinding;
import com.quameria.loko.models.DistributorCart;
import com.quameria.loko.models.DistributorListModel;
import com.quameria.loko.models.DistributorMetaDataList;
import com.quameria.loko.models.Shop;
import com.quameria.loko.shop.activities.DistributorBrandsActivity;
import com.quameria.loko.shop.adapters.DistributorsListAdapter;
import com.quameria.loko.shop.adapters.SearchBrandProductsAdapter;
import com.quameria.loko.shop.repository.DistributorManufactureCacheDatabase;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Lists distributors from the local cache and refreshes that cache from every distributor server
 * when the device is online. Tapping a distributor or a searched product opens
 * DistributorBrandsActivity for that distributor.
 */
public class DistributorFragment extends Fragment {

    // We track our data
    private Shop mMyShopAccount;

    private FragmentDistributorBinding binding;

    //Widgets
    private RecyclerView rvSearchBrandProds,rvDistributorList;
    private SearchView searchView;
    private ProgressBar progressBar;
    private TextView loadingText,emptyText;
    private CardView cardParent;
    private LinearLayout displaySearchedItems;
    private SwipeRefreshLayout swipeRefreshLayout;

    private DistributorsListAdapter mAdapter;
    private SearchBrandProductsAdapter sAdapter;

    // Volley request queues and Firestore instance
    private RequestQueue requestServersQueue;
    private RequestQueue requestDistributorsQueue;
    private FirebaseFirestore db;

    private ArrayList<String> serverUrls = new ArrayList<>();
    private ArrayList<DistributorMetaDataList> distributorMetaDataList = new ArrayList<>();
    private ArrayList<String> distributorProducts = new ArrayList<>();
    private ArrayList<DistributorCart> distributorCartDetails = new ArrayList<>();

    public static DistributorFragment newInstance() { return new DistributorFragment(); }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Volley request queue
        requestServersQueue = Volley.newRequestQueue(requireContext());
        requestDistributorsQueue = Volley.newRequestQueue(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDistributorBinding.inflate(inflater, container, false);

        // Getting views ids
        searchView = binding.searchView;
        cardParent = binding.cardParent;
        rvDistributorList = binding.rvDistributorList;
        progressBar = binding.progressBar;
        loadingText = binding.loadingText;
        emptyText = binding.emptyText;
        swipeRefreshLayout = binding.swipeRefreshLayout;
        cardParent.setVisibility(View.GONE);

        displaySearchedItems = binding.displaySearchedItems;
        displaySearchedItems.setVisibility(View.GONE);

        // A missing active network counts as offline, the same as a network that is not connected.
        // Either way the card stays visible.
        ConnectivityManager connectivityManager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if(networkInfo.isConnected()) {
                cardParent.setVisibility(View.GONE);
            }else {
                cardParent.setVisibility(View.VISIBLE);
            }
        }else {
            cardParent.setVisibility(View.VISIBLE);
        }

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        db = FirebaseFirestore.getInstance();

        db.collection("Shops")
                .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .get()
                .addOnSuccessListener(documentSnapshot -> {
                    if(documentSnapshot != null && documentSnapshot.exists()) {
                        mMyShopAccount = documentSnapshot.toObject(Shop.class);
                    }
                });

        // initComponent must run first: getServers reaches getDistributorsList, which hides
        // rvSearchBrandProds. Offline, that happens synchronously within this call.
        initComponent();
        // Get our distributors servers
        getServers();

        // Register Swipe Listener
        swipeRefreshLayout.setOnRefreshListener(this::getCache);

        // Show the local cache
        getCache();

        ConnectivityManager connectivityManager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if(networkInfo.isConnected()) {
                cardParent.setVisibility(View.GONE);
            }else {
                cardParent.setVisibility(View.VISIBLE);
            }
        }else {
            cardParent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Offline when there is no active network or it is not connected.
     */
    boolean isDeviceConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if(networkInfo.isConnected()) {
                return true;
            }else {
                return false;
            }
        }else {
            return false;
        }
    }

    private void initComponent() {
        rvDistributorList = binding.rvDistributorList;
        rvDistributorList.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvDistributorList.setHasFixedSize(true);
        rvDistributorList.setNestedScrollingEnabled(false);

        rvSearchBrandProds = binding.rvSearchBrandProds;
        rvSearchBrandProds.setLayoutManager(new LinearLayoutManager(requireContext()));
    }

    /**
     * Fetches the server list, then the distributors from each server. Offline, it goes straight
     * to the cached path of getDistributorsList.
     */
    private void getServers() {
        if (isDeviceConnected()) {
            // Get all servers
            serverUrls.clear();
            String apiUrl = "https://www.server.example/se/index.php/lokoapi/Servers";
            StringRequest jsonServerObjRequest = new StringRequest(Request.Method.POST, apiUrl, response -> {
                try {

                    // The response is one JSON object keyed "0", "1", …; each value is a server
                    // entry.
                    JSONObject jsonObject = new JSONObject(response);

                    // The keys must run without gaps from "0". For example, 3 keys are read as
                    // "0", "1" and "2"; a gap makes getJSONObject throw.
                    for (int i = 0; i < jsonObject.length(); i++) {
                        JSONObject jsonObj = jsonObject.getJSONObject(String.valueOf(i));

                        // Every server entry must carry all of these fields
                        jsonObj.getString("s_id");
                        jsonObj.getString("s_name");
                        String s_url = jsonObj.getString("s_url");
                        jsonObj.getString("s_active");
                        jsonObj.getString("s_market");
                        serverUrls.add(s_url);
                    }
                    // Distributors are fetched only after the whole server list has been parsed.
                    // Once the fragment is detached, requireContext throws IllegalStateException
                    // there, and the list is left alone as in getCache.
                    getDistributorsList();
                } catch (JSONException | IllegalStateException e) {
                    Timber.e(e);
                }
            }, error -> Timber.e("Get Order Det Failed " + error)) {
                @Override
                protected Map<String, String> getParams() {
                    // on below line we are creating a new hashmap and passing data to it.
                    Map<String, String> params = new HashMap<>();
                    params.put("apiKey", "YOUR_API_KEY");
                    params.put("country", "Kenya");
                    return params;
                }
            };
            requestServersQueue.add(jsonServerObjRequest);
        }else {
            // Offline: fall back to the cached distributors
            getDistributorsList();
        }
    }

    /**
     * Shows the loading state, then either refreshes the cache from every server (online) or shows
     * the cache as it stands (offline).
     */
    private void getDistributorsList() {
        rvSearchBrandProds.setVisibility(View.GONE);
        rvDistributorList.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);

        // Search rows are rebuilt from this round of responses only.
        distributorMetaDataList.clear();

        if (isDeviceConnected()) {
            cardParent.setVisibility(View.GONE);
            // We come here to check for online updates of distributors from the server
            // Search through all servers
            DistributorManufactureCacheDatabase cacheDatabase = new DistributorManufactureCacheDatabase(requireContext());
            // The cache is emptied before any request is sent. It then holds only rows from
            // responses that arrive in this round.
            cacheDatabase.deleteAllDistributors();
            for(String url: serverUrls) {

                Timber.tag("serverList").i(url);

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                        (Request.Method.GET, url+"distributor/0/", null, response -> {

                            // the response is already constructed as a JSONObject!
                            try {
                                // Same keyed layout as the server list: "0", "1", … up to length()
                                // - 1.
                                for (int i = 0; i < response.length(); i++) {
                                    JSONObject jsonObj = response.getJSONObject(String.valueOf(i));

                                    // Retrieving each object from the JSONObject array
                                    String distributorId = jsonObj.getString("co_id");
                                    String distributorName = jsonObj.getString("co_name");
                                    String distributorBrandsList = jsonObj.getString("co_brand");
                                    String distributorLocation = jsonObj.getString("co_location");
                                    String distributorMetaData = jsonObj.getString("co_metadata");

                                    // if the distributor is not null, then populate the distributor data into the list.
                                    if(distributorId != null && distributorName != null && distributorBrandsList != null && distributorMetaData != null) {

                                        Timber.tag("serverList").i(distributorId);
                                        Timber.tag("serverList").i(distributorName);
                                        Timber.tag("serverList").i(distributorBrandsList);

                                        DistributorListModel distributorListModel = new DistributorListModel();
                                        distributorListModel.setDistributorID(distributorId);
                                        distributorListModel.setName(distributorName);
                                        distributorListModel.setDistributorBrandsList(distributorBrandsList);
                                        distributorListModel.setDistributorLocation(distributorLocation);
                                        distributorListModel.setDistributorMetaData(distributorMetaData);

                                        // co_metadata is a comma-separated product list, and each
                                        // item becomes one search row. "rice,sugar" gives "rice"
                                        // and "sugar". Items are not trimmed, so "rice, sugar"
                                        // gives " sugar".
                                        String[] distributorProductsList = distributorMetaData.split(",");

                                        List<String> productsList = Arrays.asList(distributorProductsList);
                                        for (String brandProd: productsList) {

                                            DistributorMetaDataList metaDataList = new DistributorMetaDataList();
                                            metaDataList.setDistId(distributorId);
                                            metaDataList.setDistName(distributorName);
                                            // Each row keeps its server URL, so the brands screen
                                            // queries the server the distributor came from.
                                            metaDataList.setDistributorServerUrl(url);
                                            metaDataList.setDistProdName(brandProd);
                                            distributorMetaDataList.add(metaDataList);
                                        }

                                        // The server URL is stored with the row, so the cached
                                        // list can also route to the right server.
                                        cacheDatabase.insertDistributors(distributorId,distributorName,distributorBrandsList,distributorLocation,distributorMetaData,url);
                                    }
                                }
                            } catch (Exception e) {
                                Timber.tag("tryVolleyExc").e(e.getMessage());
                                // If you go here then no distributors
                            }
                        }, error -> Timber.tag("volleyExc").e(error.getMessage())
                );
                // on below line we are adding our
                // request to our request queue and getting
                // data from the API in JSON format.
                requestDistributorsQueue.add(jsonObjectRequest);
            }
            // The cache is re-read once, 3 seconds after the requests are queued. Responses that
            // arrive later show up only on the next swipe or reload.
            Handler handler = new Handler();
            handler.postDelayed(this::getCache, 3000);
        } else {
            // Offline: show whatever the cache already holds.
            cardParent.setVisibility(View.VISIBLE);
            // Get Local cache
            DistributorManufactureCacheDatabase dbHandler = new DistributorManufactureCacheDatabase(requireContext());

            if (dbHandler.getRegisteredDistributorsCount() == 0) {
                rvDistributorList.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("No Distributors Listed");
            } else {
                rvDistributorList.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);

                //get registered distributors
                searchDistributorName();
                setupSearch();
            }
        }
    }

    /**
     * Shows the cached distributors, or the empty message when there are none. requireContext
     * throws IllegalStateException once the fragment is detached, which can happen before the
     * delayed call fires. That case is ignored.
     */
    private void getCache() {
        try {
            DistributorManufactureCacheDatabase db = new DistributorManufactureCacheDatabase(requireContext());
            int count = db.getRegisteredDistributorsCount();
            if (count == 0) {
                rvDistributorList.setVisibility(View.GONE);
                // The swipe spinner is stopped in both branches.
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("No Distributors Listed");
            }else{
                swipeRefreshLayout.setRefreshing(false);
                rvDistributorList.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
                //get registered distributors
                searchDistributorName();
                setupSearch();
            }
        } catch (IllegalStateException ignored) {}
    }

    /**
     * Called on every cache load. Each call replaces the previous SearchView listeners rather than
     * adding more.
     */
    private void setupSearch() {
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the product search adapter on tap. Offline, it stays unset.
                searchDistributorBrandProdName();

                Timber.d("setOnClickListener");
                searchView.setIconified(false);
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                displaySearchedItems.setVisibility(View.GONE);
                rvSearchBrandProds.setVisibility(View.GONE);
                return false;
            }
        });

        // Set listeners for SearchView
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Throws Nullpointer Exception on First Load
                try {
                    sAdapter.getFilter().filter(query);
                } catch (NullPointerException npe) {
                    Toast.makeText(requireContext(), "Loading Distributors Products...", Toast.LENGTH_LONG).show();
                }
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {

                try {
                    // Search and display matching distributor products
                    searchDistributorBrandProdName();

                    displaySearchedItems.setVisibility(View.VISIBLE);
                    rvSearchBrandProds.setVisibility(View.VISIBLE);
                    sAdapter.getFilter().filter(newText);
                } catch (NullPointerException npe) {
                    Toast.makeText(requireContext(), "Loading Distributors Products...", Toast.LENGTH_LONG).show();
                }
                return false;
            }
        });
    }

    /**
     * Rebuilds the distributor list adapter from the cached rows.
     */
    private void searchDistributorName() {
        // Get Local cache
        DistributorManufactureCacheDatabase dbHandler = new DistributorManufactureCacheDatabase(requireContext());
        //get registered distributors
        ArrayList<DistributorListModel> distributorsList = dbHandler.fetchRegisteredDistributors();

        //setup adapter
        mAdapter = new DistributorsListAdapter(requireContext(), distributorsList);

        rvDistributorList.setAdapter(mAdapter);

        // on item list clicked
        mAdapter.setOnItemClickListener((view, obj, position) -> {

            Intent intent = new Intent(requireContext(), DistributorBrandsActivity.class);
            intent.putExtra("distributorId", obj.getDistributorID());
            intent.putExtra("distributorName", obj.getName());
            // The server URL tells the brands screen which server to query for this distributor.
            intent.putExtra("distributorServerUrl", obj.getDistributorServerUrl());
            startActivity(intent);

        });

    }

    private void searchDistributorBrandProdName() {
        // Offline, the previous adapter is kept, or none if it was never built.
        if(isDeviceConnected()) {
            sAdapter = new SearchBrandProductsAdapter(requireContext(), distributorMetaDataList);
            rvSearchBrandProds.setAdapter(sAdapter);

            sAdapter.setOnItemClickListener((view, obj, position) -> {

                Toasty.info(requireContext(), "This distributor - " + obj.getDistName() + " sells selected product - " + obj.getDistProdName(), Toast.LENGTH_LONG).show();

                Intent intent = new Intent(requireContext(), DistributorBrandsActivity.class);
                intent.putExtra("distributorId", obj.getDistId());
                intent.putExtra("distributorName", obj.getDistName());
                intent.putExtra("distributorServerUrl", obj.getDistributorServerUrl());
                startActivity(intent);
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view hierarchy is gone. initComponent reads binding, so it only works between
        // onCreateView and this point.
        binding = null;
    }

    @Override
    public void onDestroy() {
        requestServersQueue.stop();
        requestDistributorsQueue.stop();
        super.onDestroy();
    }
}
