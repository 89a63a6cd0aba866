package com.quameria.loko.shop.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quameria.loko.databinding.ActivityManufacturerBrandsBinding;
import com.quameria.loko.models.ManufacturerBrandsListModel;
import com.quameria.loko.shop.adapters.ManufacturerBrandsAdapter;
import com.quameria.loko.shop.repository.DistributorManufactureCacheDatabase;
import com.quameria.loko.utils.ConnectionLiveData;
import com.quameria.loko.utils.Tools;
import com.quameria.loko.widgets.SpacingItemDecoration;

import java.util.ArrayList;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Lists the brands of one manufacturer, whose id and name come from the intent extras
 * "manufacturerId" and "manufacturerName". The list is loaded from the network when the device is
 * connected and from the local cache otherwise.
 */
public class ManufacturerBrandsActivity extends AppCompatActivity {
    private ActivityManufacturerBrandsBinding binding;
    private SearchView searchView;
    private RecyclerView rvManufacturerBrandList;
    private ManufacturerBrandsAdapter mAdapter;
    private RequestQueue requestQueue;
    private ProgressBar progressBar;
    private TextView loadingText, emptyText;
    private String manufacturerId, manufacturerName;
    private ArrayList<ManufacturerBrandsListModel> manufacturerBrandsDetails = new ArrayList<>();

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityManufacturerBrandsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        searchView = binding.searchView;
        rvManufacturerBrandList = binding.rvManufacturerBrandList;
        progressBar = binding.progressBar;
        loadingText = binding.loadingText;
        emptyText = binding.emptyText;
        // If the extra is absent, the id is null, and the string concatenation in the request URL
        // turns it into the text "null".
        manufacturerId = getIntent().getStringExtra("manufacturerId");
        manufacturerName = getIntent().getStringExtra("manufacturerName");


        requestQueue = Volley.newRequestQueue(ManufacturerBrandsActivity.this);

        initComponent();

        // This first check loads the list only when there is no connected network. The
        // ConnectionLiveData observer below reloads on each emission anyway.
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if(activeNetwork != null) {
            if(activeNetwork.isConnected()){
                Timber.i("");
            }else{
                getManufacturerBrandsList();
            }
        }else{
            getManufacturerBrandsList();
        }

        ConnectionLiveData connectionLiveData = new ConnectionLiveData(getApplication());
        // Both values trigger the same reload, because getManufacturerBrandsList rechecks
        // connectivity itself and picks network or cache.
        connectionLiveData.observe(this, isNetworkAvailable -> {
            if (isNetworkAvailable) {
                getManufacturerBrandsList();
            } else {
                getManufacturerBrandsList();
            }
        });
    }

    /**
     * Returns true only when an active network exists and reports itself connected. A missing
     * active network counts as offline.
     */
    boolean isDeviceConnected() {

        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if(activeNetwork != null) {
            if(activeNetwork.isConnected()){
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    private void initComponent() {

        rvManufacturerBrandList = binding.rvManufacturerBrandList;
        rvManufacturerBrandList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        // The span count 2 given to the decoration must match the grid's 2 columns, or the spacing
        // is computed for the wrong number of columns.
        rvManufacturerBrandList.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(getApplicationContext(), 8), true));
        rvManufacturerBrandList.setHasFixedSize(true);
        rvManufacturerBrandList.setNestedScrollingEnabled(false);
    }

    /**
     * Resets the screen to its loading state, then fills it either from the server or from the
     * cache, depending on connectivity at the time of the call.
     */
    private void getManufacturerBrandsList(){
        rvManufacturerBrandList.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);

        // Cleared on every call because this method runs again on each connectivity emission.
        // Without this, rows would be appended twice. In the online path the adapter holds this
        // same list.
        manufacturerBrandsDetails.clear();
        if(isDeviceConnected()){
            JsonObjectRequest jsonArrayRequest = new JsonObjectRequest(
                    Request.Method.GET,
                    "https://www.shop-api.example/se/index.php/lokoapi/manufacturerBrands/" + manufacturerId + "/",
                    null,
                    response -> {
                        try {
                            // A request from an earlier emission may answer too, so each
                            // response rebuilds the list from empty.
                            manufacturerBrandsDetails.clear();
                            // The response is a JSON object keyed "0", "1", … rather than an
                            // array. length() counts the keys, so they must run from 0 without
                            // gaps. An absent key throws, and the catch below logs it and shows
                            // a load failure message.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObj = response.getJSONObject(String.valueOf(i));
                                // The value is discarded, but getString throws if the key is
                                // missing, so every entry must carry "brandId" and
                                // "manufacturerId".
                                jsonObj.getString("brandId");
                                String manufacturersBrandName = jsonObj.getString("brandName");
                                jsonObj.getString("manufacturerId");

                                if(manufacturersBrandName !=null){
                                    Timber.tag("manufacturersBrands").i(manufacturersBrandName);
                                    ManufacturerBrandsListModel manufacturerBrandsListModel = new ManufacturerBrandsListModel();
                                    manufacturerBrandsListModel.setBrandName(manufacturersBrandName);
                                    manufacturerBrandsDetails.add(manufacturerBrandsListModel);
                                }
                            }

                            if(manufacturerBrandsDetails.isEmpty()){
                                emptyText.setVisibility(View.VISIBLE);
                                emptyText.setText("No Brands associated to " + manufacturerName);
                                rvManufacturerBrandList.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);
                                loadingText.setVisibility(View.GONE);
                            }else {
                                rvManufacturerBrandList.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                loadingText.setVisibility(View.GONE);
                                emptyText.setVisibility(View.GONE);
                                searchManufacturerBrandsName();

                                setupSearch();
                            }
                        } catch (Exception e) {
                            Timber.tag("tryVolleyExc").e(e.getMessage());
                            showLoadFailed();
                        }
                    },
                    error -> {
                        Timber.tag("volleyExc").e(error.getMessage());
                        showLoadFailed();
                    });
            requestQueue.add(jsonArrayRequest);
        }else{
            // Offline, the count only chooses the branch. searchManufacturerBrandsName then
            // fetches the rows for manufacturerId and shows the empty message itself if there are
            // none.
            DistributorManufactureCacheDatabase db = new DistributorManufactureCacheDatabase(getApplicationContext());
            int distManuCount = db.getManufacturerBrandsCount();
            if(distManuCount==0){
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("No Brands associated to " + manufacturerName);
                rvManufacturerBrandList.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
            }else{
                rvManufacturerBrandList.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
                searchManufacturerBrandsName();

                setupSearch();
            }
        }


    }

    private void showLoadFailed() {
        rvManufacturerBrandList.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setText("Could not load brands for " + manufacturerName);
    }

    /**
     * Called after every successful load, so each call replaces the listeners set by the previous
     * one.
     */
    private void setupSearch() {

        // toggle search
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                searchManufacturerBrandsName();
                Timber.d("setOnClickListener");
                // Expands the search field so the user can type straight away.
                searchView.setIconified(false);

                searchView.setOnCloseListener(new SearchView.OnCloseListener(){

                    @Override
                    public boolean onClose() {
                        // Returning false keeps SearchView's default close behaviour, which clears
                        // the text and collapses the field.
                        return false;
                    }

                });

            }
        });


        //query listener
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                try{
                    // The adapter is rebuilt before filtering, so the submitted query filters a
                    // fresh copy of the data.
                    searchManufacturerBrandsName();
                    mAdapter.getFilter().filter(query);
                } catch (NullPointerException exception){
                    Toast.makeText(getApplicationContext(), "Loading Brands...", Toast.LENGTH_LONG).show();
                }
                // Returning false lets SearchView carry out its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    mAdapter.getFilter().filter(newText);
                } catch (NullPointerException exception){
                    Toast.makeText(getApplicationContext(), "Loading Brands...", Toast.LENGTH_LONG).show();
                }
                return false;
            }
        });
    }

    /**
     * Online, this wraps the already filled manufacturerBrandsDetails. Offline, it reads the
     * cached brands for manufacturerId and leaves mAdapter unchanged when there are none.
     */
    private void searchManufacturerBrandsName() {
        if(isDeviceConnected()){
            // specify an adapter
            mAdapter = new ManufacturerBrandsAdapter(getApplicationContext(), manufacturerBrandsDetails);
            rvManufacturerBrandList.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener((view, obj, position) -> {

            });
        }else{
            DistributorManufactureCacheDatabase db = new DistributorManufactureCacheDatabase(getApplicationContext());
            ArrayList<ManufacturerBrandsListModel> cachedBrands = db.fetchManufacturerBrandsByID(manufacturerId);
            if(cachedBrands.isEmpty()){
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("No Brands associated to " + manufacturerName);
                rvManufacturerBrandList.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);

            }else{
                // specify an adapter
                mAdapter = new ManufacturerBrandsAdapter(getApplicationContext(), cachedBrands);
                rvManufacturerBrandList.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener((view, obj, position) -> {

                });
            }

        }
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }

}
