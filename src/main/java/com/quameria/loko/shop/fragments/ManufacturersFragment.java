package com.quameria.loko.shop.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quameria.loko.databinding.FragmentManufacturesBinding;
import com.quameria.loko.models.ManufacturerBrandsListModel;
import com.quameria.loko.models.ManufacturerListModel;
import com.quameria.loko.shop.activities.ManufacturerBrandsActivity;
import com.quameria.loko.shop.adapters.ManufacturersListAdapter;
import com.quameria.loko.shop.repository.DistributorManufactureCacheDatabase;
import com.quameria.loko.utils.ConnectionLiveData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Lists manufacturers from the server when a connection is active and from the local cache
 * otherwise. While online it also refreshes the cached brands.
 */
public class ManufacturersFragment extends Fragment {
    private ProgressBar progressBar;
    private TextView loadingText;
    private TextView emptyText;
    private FragmentManufacturesBinding binding;
    private List<ManufacturerListModel> manufacturerDetails = new ArrayList<>();
    private ManufacturersListAdapter mAdapter;
    private RecyclerView rvManufactureList;
    private RequestQueue requestQueue;
    private SearchView searchView;
    private RequestQueue reqQueue;
    private CardView cardParent;
    private ArrayList<String> manufacturerDistributorsList = new ArrayList<>();

    public static ManufacturersFragment newInstance() {
        return new ManufacturersFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Manufacturers go on requestQueue and brands on reqQueue, so the two fetches are queued
        // separately.
        requestQueue = Volley.newRequestQueue(requireContext());
        reqQueue = Volley.newRequestQueue(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentManufacturesBinding.inflate(inflater, container, false);
        searchView = binding.searchView;
        cardParent = binding.cardParent;
        rvManufactureList = binding.rvManufactureList;
        progressBar = binding.progressBar;
        loadingText = binding.loadingText;
        emptyText = binding.emptyText;
        // Stays hidden until the offline path in getManufacturesList shows it.
        cardParent.setVisibility(View.GONE);

        ConnectivityManager cm = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Online, only brands are fetched here. The manufacturer list itself is loaded by the
        // connectivity observer set up in onActivityCreated.
        if (activeNetwork != null) {
            if (activeNetwork.isConnected()) {
                getAllManufacturerBrandsList();
            } else {
                getManufacturesList();
            }
        } else {
            // not connected to the internet
            getManufacturesList();
        }
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initComponent();

        // getParentFragment() must be non-null, so this fragment has to be hosted as a child
        // fragment or this line throws.
        ConnectionLiveData connectionLiveData = new ConnectionLiveData(
                getParentFragment().getActivity().getApplication());

        // Both branches reload. getManufacturesList checks connectivity again and picks the server
        // or the cache, and this runs again on every connectivity change.
        connectionLiveData.observe(getViewLifecycleOwner(), isNetworkAvailable -> {

            if (isNetworkAvailable) {
                getManufacturesList();
            } else {
                getManufacturesList();
            }
        });
    }

    /**
     * True only when an active network exists and reports itself connected. No network and a
     * disconnected network both give false.
     */
    boolean isDeviceConnected() {
        ConnectivityManager cm = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.isConnected()) {
                return true;
            } else {
                return false;
            }
        } else {
            // not connected to the internet
            return false;
        }
    }

    private void initComponent() {
        rvManufactureList = binding.rvManufactureList;
        rvManufactureList.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvManufactureList.setHasFixedSize(true);
        // Keeps the list from taking part in nested scrolling with an enclosing scroll container.
        rvManufactureList.setNestedScrollingEnabled(false);
    }

    private void getManufacturesList() {
        rvManufactureList.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        // Empties the shared list that the online adapter shows, so a reply replaces the entries
        // instead of adding to them.
        manufacturerDetails.clear();
        if (isDeviceConnected()) {
            cardParent.setVisibility(View.GONE);
            manufacturerDetails.clear();
            String url = "https://www.shop-api.example/se/index.php/lokoapi/manufacturer/0/";
            JsonObjectRequest itemRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                    response -> {
                        try {
                            DistributorManufactureCacheDatabase cacheDatabase = new DistributorManufactureCacheDatabase(requireContext());
                            // Clears the cache before re-inserting so it mirrors the latest reply.
                            // If parsing stops partway, the cache keeps only the entries inserted
                            // before the failure.
                            cacheDatabase.deleteAllManufacturers();
                            manufacturerDetails.clear();

                            for (int i = 0; i < response.length(); i++) {
                                // The reply is a JSON object keyed "0", "1", … up to length()-1. A
                                // missing key throws, and the catch below ends the loop, so later
                                // entries are neither shown nor cached.
                                JSONObject jsonObj = response.getJSONObject(String.valueOf(i));
                                String manufactureId = jsonObj.getString("id");
                                String manufactureName = jsonObj.getString("name");
                                if (manufactureName != null) {
                                    Timber.tag("manuDetails").i(manufactureName);
                                    ManufacturerListModel manufacturerListModel = new ManufacturerListModel();
                                    manufacturerListModel.setManufactureID(manufactureId);
                                    manufacturerListModel.setName(manufactureName);
                                    manufacturerDetails.add(manufacturerListModel);
                                    cacheDatabase.insertManufacturers(manufactureId, manufactureName);
                                }
                            }

                            if (!manufacturerDetails.isEmpty()) {
                                rvManufactureList.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                loadingText.setVisibility(View.GONE);
                                emptyText.setVisibility(View.GONE);
                                // Rebinds a new adapter over manufacturerDetails now that it is
                                // filled. The search listeners are attached only after a list
                                // exists.
                                searchManufacturerName();
                                setupSearch();

                            } else {
                                rvManufactureList.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);
                                loadingText.setVisibility(View.GONE);
                                emptyText.setVisibility(View.VISIBLE);
                                emptyText.setText("No Manufactures Listed");
                            }
                        } catch (Exception ex) {
                            // Also catches requireContext() failing when the fragment detached
                            // before the reply arrived.
                            Timber.tag("tryVolleyExc").e(ex.getMessage());
                        }
                    }, error -> {
                        Timber.tag("volleyExc").e(error.getMessage());
                        progressBar.setVisibility(View.GONE);
                        loadingText.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);
                        emptyText.setText("No Manufactures Listed");
                    });
            requestQueue.add(itemRequest);
        } else {
            manufacturerDetails.clear();
            // The card is shown only while the list comes from the cache.
            cardParent.setVisibility(View.VISIBLE);
            DistributorManufactureCacheDatabase db = new DistributorManufactureCacheDatabase(requireContext());
            // A zero count means nothing was cached by an earlier online load, so only the empty
            // message is shown.
            int manuCount = db.getRegisteredManufacturersCount();
            if (manuCount == 0) {
                rvManufactureList.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("No Manufactures Listed");
            } else {
                rvManufactureList.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
                // Offline here, so searchManufacturerName binds the cached rows instead of
                // manufacturerDetails.
                searchManufacturerName();
                setupSearch();
            }
        }
    }

    /**
     * Replaces the cached brands with the server's, each stored under its manufacturer id. Nothing
     * from this reply is shown in this fragment.
     */
    private void getAllManufacturerBrandsList() {
        String urlHttp = "https://www.shop-api.example/se/index.php/lokoapi/manufacturerBrands/0/";
        JsonObjectRequest itemRequest = new JsonObjectRequest(Request.Method.GET, urlHttp, null,
                response -> {
                    try {
                        DistributorManufactureCacheDatabase db = new DistributorManufactureCacheDatabase(requireContext());
                        db.deleteAllManufacturerBrands();
                        for (int i = 0; i < response.length(); i++) {
                            // Same "0".."n-1" key layout as the manufacturer reply. A missing key
                            // stops the loop through the catch.
                            JSONObject jsonObj = response.getJSONObject(String.valueOf(i));
                            String manufacturersBrandID = jsonObj.getString("brandId");
                            String manufacturersBrandName = jsonObj.getString("brandName");
                            String manufacturersID = jsonObj.getString("manufacturerId");
                            if (manufacturersBrandName != null) {
                                Timber.tag("manufacturersBrands").i(manufacturersBrandName);
                                ManufacturerBrandsListModel manufacturerBrandsListModel = new ManufacturerBrandsListModel();
                                manufacturerBrandsListModel.setBrandName(manufacturersBrandName);
                                db.insertManufacturerBrands(manufacturersID, manufacturersBrandID, manufacturersBrandName);
                            }
                        }
                    } catch (Exception ex) {
                        Timber.tag("tryVolleyExc").e(ex.getMessage());
                    }
                }, error -> Timber.tag("volleyExc").e(error.getMessage()));
        reqQueue.add(itemRequest);
    }

    private void setupSearch() {
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebinds a fresh adapter so a new search starts from the full, unfiltered list.
                searchManufacturerName();
                Timber.d("setOnClickListener");
                // Opens the query field when the collapsed view is tapped.
                searchView.setIconified(false);
                searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                    @Override
                    public boolean onClose() {

                        return false;
                    }
                });
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                try {
                    // A fresh adapter first, so the query filters the whole list rather than the
                    // result of the previous filter.
                    searchManufacturerName();
                    mAdapter.getFilter().filter(query);
                } catch (NullPointerException ignored) {
                    Toast.makeText(requireContext(), "Loading Manufacturers...", Toast.LENGTH_LONG).show();
                }
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    mAdapter.getFilter().filter(newText);
                } catch (NullPointerException ignored) {
                    Toast.makeText(requireContext(), "Loading Manufacturers...", Toast.LENGTH_LONG).show();
                }

                return false;
            }
        });
    }

    /**
     * Rebuilds the adapter from connectivity at call time, not at load time. If the state changed
     * since the load, the other source is bound.
     */
    private void searchManufacturerName() {
        DistributorManufactureCacheDatabase db = new DistributorManufactureCacheDatabase(requireContext());
        ArrayList<ManufacturerListModel> cachedManufacturers = db.fetchRegisteredManufacturers();
        if (isDeviceConnected()) {
            cachedManufacturers.clear();
            // online: list the manufacturers fetched from the server
            mAdapter = new ManufacturersListAdapter(requireContext(), manufacturerDetails);
            rvManufactureList.setAdapter(mAdapter);

            // on item list clicked
            mAdapter.setOnItemClickListener((view, obj, position) -> {
                Intent intent = new Intent(requireContext(), ManufacturerBrandsActivity.class);
                intent.putExtra("manufacturerId", obj.getManufactureID());
                intent.putExtra("manufacturerName", obj.getName());
                startActivity(intent);
            });
        } else {
            // Offline, the server list is dropped and only the cached rows are shown.
            manufacturerDetails.clear();
            mAdapter = new ManufacturersListAdapter(requireContext(), cachedManufacturers);
            rvManufactureList.setAdapter(mAdapter);

            // on item list clicked
            mAdapter.setOnItemClickListener((view, obj, position) -> {
                Intent intent = new Intent(requireContext(), ManufacturerBrandsActivity.class);
                intent.putExtra("manufacturerId", obj.getManufactureID());
                intent.putExtra("manufacturerName", obj.getName());
                startActivity(intent);
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not held through it.
        binding = null;
    }

    @Override
    public void onDestroy() {
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
        reqQueue.cancelAll(request -> true);
        reqQueue.stop();
        super.onDestroy();
    }
}
