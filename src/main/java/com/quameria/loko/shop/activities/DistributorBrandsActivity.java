package com.quameria.loko.shop.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityDistributorBrandsBinding;
import com.quameria.loko.models.DistributorBrandsListModel;
import com.quameria.loko.shop.adapters.DistributorDiscountSliderAdapter;
import com.quameria.loko.shop.adapters.DistributorsBrandsAdapter;
import com.quameria.loko.shop.repository.DistributorManufactureCacheDatabase;
import com.quameria.loko.utils.ConnectionLiveData;
import com.quameria.loko.utils.DistributorDiscountSlider;
import com.quameria.loko.utils.Tools;
import com.quameria.loko.widgets.SpacingItemDecoration;

import java.util.ArrayList;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Shows one distributor's brands in a searchable grid, with a slider of that distributor's
 * discounts. Brands are read from the server when online and from the local cache when offline.
 */
public class DistributorBrandsActivity extends AppCompatActivity {



    //instantiate binding
    private ActivityDistributorBrandsBinding binding;

    private ArrayList<DistributorBrandsListModel> distributorBrandsDetails = new ArrayList<>();

    private DistributorsBrandsAdapter mAdapter;

    private SearchView searchView;
    private ProgressBar progressBar;
    private TextView loadingText, emptyText;
    private RecyclerView rvDistributorBrandList;
    private RequestQueue requestQueue, requestQueryQueue;
    private BottomNavigationView bottomNavigationView;

    private ViewPager2 shopDiscountSlider;
    private ArrayList<DistributorDiscountSlider> shopDiscountSliderArrayList = new ArrayList<>();
    /**
     * Created during construction on the main thread, so the slider runnable posts to the UI
     * thread.
     */
    private Handler shopDiscountSliderHandler = new Handler();

    private String distributorId, distributorName, distributorServerUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //get layout by using binding class
        binding = ActivityDistributorBrandsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        searchView = binding.searchView;
        rvDistributorBrandList = binding.rvDistributorBrandList;
        progressBar = binding.progressBar;
        loadingText = binding.loadingText;
        shopDiscountSlider = binding.discountsSlider;
        emptyText = binding.emptyText;

        // All three extras are read from the launching intent. Every URL built below depends on
        // distributorServerUrl and distributorId.
        distributorId = getIntent().getStringExtra("distributorId");
        distributorName = getIntent().getStringExtra("distributorName");
        distributorServerUrl = getIntent().getStringExtra("distributorServerUrl");

        // Separate queues are used for brands and discounts.
        requestQueue = Volley.newRequestQueue(this);
        requestQueryQueue = Volley.newRequestQueue(this);

        initComponent();
        initBottomNavigation();

        ConnectivityManager connectivityManager = (ConnectivityManager) getApplication().getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null) {
            if (connectivityManager.getActiveNetworkInfo().isConnected()) {
                Timber.i("");
            } else {
                getDistributorBrandsList();
            }
        } else {
            getDistributorBrandsList();
        }

        ConnectionLiveData connectionLiveData = new ConnectionLiveData(getApplication());
        // The observer runs on every connectivity change, and each run reloads the brand list.
        connectionLiveData.observe(this, isNetworkAvailable -> {

            if (isNetworkAvailable) {
                getDistributorBrandsList();
            } else {
                getDistributorBrandsList();
            }
        });

        //get Discounts offered by distributor partner
        JsonArrayRequest volleyDiscountsGet = new JsonArrayRequest(Request.Method.GET, distributorServerUrl + "distributorDiscounts/" + distributorId,
                null, response -> {
           try
           {
               //Retrieve discounts response
               for (int i = 0; i < response.length(); i++) {
                   //Getting json discounts
                   JSONObject jsonObj = response.getJSONObject(i);
                   //Getting discounts Object from json
                   String discountDesc = jsonObj.getString("discount_desc");
                   String discountStart = jsonObj.getString("discount_start");
                   String discountEnd = jsonObj.getString("discount_end");
                   String skuCode = jsonObj.getString("skucode");
                   String channel = jsonObj.getString("channel");
                   String discountType = jsonObj.getString("discount_type");

                   if (discountType != null) {
                       DistributorDiscountSlider shopDiscountSliderModel = new DistributorDiscountSlider();
                       shopDiscountSliderModel.setDiscountDesc(discountDesc);
                       shopDiscountSliderModel.setDiscountStart(discountStart);
                       shopDiscountSliderModel.setDiscountEnd(discountEnd);
                       shopDiscountSliderModel.setSkuCode(skuCode);
                       shopDiscountSliderModel.setChannel(channel);
                       shopDiscountSliderModel.setDiscountType(discountType);

                       // Discounts are appended to a list that is never cleared. This is safe only
                       // because the request runs once, from onCreate.
                       shopDiscountSliderArrayList.add(shopDiscountSliderModel);
                   }
               }

               // The slider is hidden when no discounts come back, and also when the request fails
               // (see the error handler below).
               if (shopDiscountSliderArrayList.isEmpty()) {
                   shopDiscountSlider.setVisibility(View.GONE);
               } else {
                   setupDiscountSlider();
               }

           }catch (Exception e) {
               Timber.tag("tryVolleyExcDiscounts").e(e.getMessage());
           }

        }, error -> {
            shopDiscountSlider.setVisibility(View.GONE);
            Timber.tag("volleyExcDiscounts").e(error.getMessage());
        });

        // Discounts go on their own queue, so they load independently of the brands request on
        // requestQueue.
        requestQueryQueue.add(volleyDiscountsGet);

    }

    private void initBottomNavigation() {
        bottomNavigationView = binding.bottomNavigationDistributor;
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {

            switch (item.getItemId())
            {
                // Order history gets the same three extras this activity was started with.
                case R.id.menu_item_distributor_order_history:
                    Intent distributorOrderHistory = new Intent(getApplicationContext(), MyDistributorOrdersActivity.class);
                    distributorOrderHistory.putExtra("distributorId",  distributorId);
                    distributorOrderHistory.putExtra("distributorName",  distributorName);
                    distributorOrderHistory.putExtra("distributorServerUrl",  distributorServerUrl);
                    startActivity(distributorOrderHistory);
                    break;
                default:
                    break;
            }

            // Returning true marks the tapped item as selected.
            return true;
        });
    }

    /**
     * Returns false when there is no active network, as well as when the active one is not
     * connected.
     */
    boolean isDeviceConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null) {

            return connectivityManager.getActiveNetworkInfo().isConnected();
        }
        return false;
    }

    private void initComponent() {

        rvDistributorBrandList = binding.rvDistributorBrandList;
        // A two-column grid. The spacing decoration below is given the same span count of 2.
        rvDistributorBrandList.setLayoutManager( new GridLayoutManager(getApplicationContext(), 2));
        // The 8 dp gap is converted to pixels for the current screen density.
        rvDistributorBrandList.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(getApplicationContext(), 8), true));
        rvDistributorBrandList.setHasFixedSize(true);
        rvDistributorBrandList.setNestedScrollingEnabled(false);
    }

    private void getDistributorBrandsList() {

        // Shows the loading state before any data arrives. Each result branch below then picks
        // which views stay visible.
        rvDistributorBrandList.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);

        // The observer below can call this many times, so the list is cleared here and again when
        // each reply arrives, to avoid showing each brand more than once.
        distributorBrandsDetails.clear();

        if (isDeviceConnected()) {

            //get All Distributors Brands
            JsonObjectRequest distributorBrandsList = new JsonObjectRequest(Request.Method.GET, distributorServerUrl +  "distributorBrands/" + distributorId + "/", null,
                    response -> {

                        try{


                            //delete this distributor's database records and refresh with new items
                            DistributorManufactureCacheDatabase dbCache = new DistributorManufactureCacheDatabase(getApplicationContext());
                            // This distributor's cached brands are emptied before parsing starts.
                            // If parsing stops partway, they hold only the brands inserted before
                            // the failure.
                            dbCache.deleteDistributorBrandsByID(distributorId);
                            distributorBrandsDetails.clear();

                            //Retrieve Brands response
                            for (int i = 0; i < response.length(); i++) {

                                //Getting json brand, keyed by its index
                                JSONObject jsonObj = response.getJSONObject(String.valueOf(i));
                                //Getting Brand fields from json
                                String distributorsID = jsonObj.getString("distributorId");
                                String distributorsName = jsonObj.getString("distributorName");
                                String distributorsBrandID = jsonObj.getString("brandId");
                                String distributorsBrandName = jsonObj.getString("brandName");
                                String distributorsBrandDescription = jsonObj.getString("brand_description");
                                String distributorsBrandLogo = jsonObj.getString("brand_logo");

                                if (distributorsBrandName != null && distributorsBrandName != null) {
                                    Timber.tag("distBrands").i(distributorsBrandName);
                                    DistributorBrandsListModel distributorBrandsListModel = new DistributorBrandsListModel();

                                    distributorBrandsListModel.setDistributorID(distributorsID);
                                    distributorBrandsListModel.setName(distributorsName);
                                    distributorBrandsListModel.setBrandId(distributorsBrandID);
                                    distributorBrandsListModel.setBrandName(distributorsBrandName);
                                    distributorBrandsListModel.setBrandDescription(distributorsBrandDescription);
                                    distributorBrandsListModel.setBrandLogo(distributorsBrandLogo);

                                    //add json object to array
                                    distributorBrandsDetails.add(distributorBrandsListModel);
                                    // Rows are cached under the distributor id this activity was
                                    // opened with, not the id inside each JSON item. This keeps
                                    // them matching the later fetchDistributorBrandsByID lookup.
                                    dbCache.insertDistributorBrands(distributorId, distributorsName, distributorsBrandID, distributorsBrandName, distributorsBrandDescription, distributorsBrandLogo);
                                }
                            }

                            //RecyclerView can show list
                            if(distributorBrandsDetails.isEmpty()) {
                                emptyText.setVisibility(View.VISIBLE);
                                emptyText.setText("No Brands associated to " + distributorName);
                                rvDistributorBrandList.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);
                                loadingText.setVisibility(View.GONE);
                            } else {
                                rvDistributorBrandList.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                loadingText.setVisibility(View.GONE);
                                emptyText.setVisibility(View.GONE);

                                //Get UI Components ready for use
                                searchDistributorBrandsName();
                                setupSearch();
                            }

                        }catch (Exception e) {
                            Timber.tag("tryVolleyExc").e(e.getMessage());
                            showCachedBrands();
                        }
                    },
                    error -> {
                        Timber.tag("volleyExc").e(error.getMessage());
                        showCachedBrands();
                    });



            requestQueue.add(distributorBrandsList);

        } else {
            //get distributor details
            DistributorManufactureCacheDatabase db = new DistributorManufactureCacheDatabase(getApplicationContext());

            // This counts every cached brand, not only this distributor's. If the count is
            // non-zero but this distributor has no rows, searchDistributorBrandsName shows the
            // empty text instead.
            int distBrandCount = db.getDistributorBrandsCount();
            //check if data exists in brands cache database
            if (distBrandCount == 0 ) {
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("No Brands associated to " + distributorName);
                rvDistributorBrandList.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
            } else {
                rvDistributorBrandList.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);

                //Get UI Components ready for use
                searchDistributorBrandsName();
                // The offline path ends the same way as the online one, but here the data comes
                // from the cache rows for distributorId.
                setupSearch();
            }

        }
    }

    private void setupSearch() {

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rebuilds the adapter from the current data before the search field opens.
                searchDistributorBrandsName();

                Timber.d("setOnClickListener");
                // Expands the search field so text can be typed at once.
                searchView.setIconified(false);
                searchView.setOnCloseListener(new SearchView.OnCloseListener(){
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
                    searchDistributorBrandsName();
                    // filter recycler view when query submit
                    mAdapter.getFilter().filter(query);
                } catch (NullPointerException e) {
                    Toast.makeText(getApplicationContext(), "Loading Brands...", Toast.LENGTH_LONG).show();
                }
                // Returning false lets SearchView carry out its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    mAdapter.getFilter().filter(newText);
                } catch (NullPointerException e) {
                    Toast.makeText(getApplicationContext(), "Loading Brands...", Toast.LENGTH_LONG).show();
                }
                return false;
            }
        });
    }


    private void searchDistributorBrandsName() {

        DistributorManufactureCacheDatabase db = new DistributorManufactureCacheDatabase(getApplicationContext());

        // Read from the cache on every call, but used only on the offline branch.
        ArrayList<DistributorBrandsListModel> distributorsList = db.fetchDistributorBrandsByID(distributorId);

        if (isDeviceConnected()){
            // While online, the adapter wraps the list filled by the last brands response. The
            // same list object is shared, so a later clear() also empties the adapter's data.
            mAdapter = new DistributorsBrandsAdapter(getApplicationContext(), distributorBrandsDetails);
            rvDistributorBrandList.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener((view, obj, position) -> {
                // The brand's own distributor id and name are forwarded. The server URL comes from
                // this activity's intent.
                Intent intent = new Intent(getApplicationContext(), SingleBrandProductsActivity.class);
                intent.putExtra("distributorId", obj.getDistributorID());
                intent.putExtra("distributorName", obj.getName());
                intent.putExtra("distributorsBrandID", obj.getBrandId());
                intent.putExtra("distributorBrandName", obj.getBrandName());
                intent.putExtra("distributorServerUrl", distributorServerUrl);
                startActivity(intent);
            });
        } else {
            if(distributorsList.isEmpty()) {
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("No Brands associated to " + distributorName);
                rvDistributorBrandList.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
            } else {
                mAdapter = new DistributorsBrandsAdapter(getApplicationContext(), distributorsList);
                rvDistributorBrandList.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener((view, obj, position) -> {
                    Intent intent = new Intent(getApplicationContext(), SingleBrandProductsActivity.class);
                    intent.putExtra("distributorId", obj.getDistributorID());
                    intent.putExtra("distributorName", obj.getName());
                    intent.putExtra("distributorsBrandID", obj.getBrandId());
                    intent.putExtra("distributorBrandName", obj.getBrandName());
                    intent.putExtra("distributorServerUrl", distributorServerUrl);
                    startActivity(intent);
                });
            }
        }
    }

    private Runnable sliderRunnable = new Runnable() {
        @Override
        public void run() {
            // Moves forward one page. Each page change re-triggers onPageSelected, which keeps the
            // slider cycling.
            shopDiscountSlider.setCurrentItem(shopDiscountSlider.getCurrentItem() + 1);
        }
    };

    private void setupDiscountSlider(){
        shopDiscountSlider.setVisibility(View.VISIBLE);
        if (shopDiscountSliderArrayList == null) {
            return;
        }
        shopDiscountSlider.setAdapter(new DistributorDiscountSliderAdapter(shopDiscountSliderArrayList, shopDiscountSlider));
        shopDiscountSlider.setClipToPadding(false);
        shopDiscountSlider.setClipChildren(false);
        // Together with the two clip settings, this keeps neighbouring pages built, so they can
        // show in the padding on each side.
        shopDiscountSlider.setOffscreenPageLimit(3);
        // Child 0 is the RecyclerView that ViewPager2 uses internally. It only exists once the
        // pager is laid out with its adapter, so this call must come after setAdapter.
        shopDiscountSlider.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        shopDiscountSlider.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                shopDiscountSliderHandler.removeCallbacks(sliderRunnable);
                // Every page change cancels the pending advance and schedules a new one. Only one
                // advance is ever pending, and each page stays up for 3000 ms.
                shopDiscountSliderHandler.postDelayed(sliderRunnable, 3000);
            }
        });
    }

    private void showCachedBrands() {
        distributorBrandsDetails.clear();
        distributorBrandsDetails.addAll(new DistributorManufactureCacheDatabase(getApplicationContext()).fetchDistributorBrandsByID(distributorId));
        progressBar.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        if (distributorBrandsDetails.isEmpty()) {
            rvDistributorBrandList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("No Brands associated to " + distributorName);
        } else {
            rvDistributorBrandList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            searchDistributorBrandsName();
            setupSearch();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shopDiscountSlider.getAdapter() != null) {
            shopDiscountSliderHandler.removeCallbacks(sliderRunnable);
            shopDiscountSliderHandler.postDelayed(sliderRunnable, 3000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        shopDiscountSliderHandler.removeCallbacks(sliderRunnable);
    }

    @Override
    protected void onDestroy() {
        shopDiscountSliderHandler.removeCallbacks(sliderRunnable);
        requestQueue.stop();
        requestQueryQueue.stop();
        super.onDestroy();
    }

}
