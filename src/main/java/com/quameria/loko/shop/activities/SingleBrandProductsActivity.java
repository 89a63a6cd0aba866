package com.quameria.loko.shop.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivitySingleBrandProductsBinding;
import com.quameria.loko.models.DistributorBrandsListModel;
import com.quameria.loko.models.DistributorCart;
import com.quameria.loko.models.DistributorCartUOMList;
import com.quameria.loko.models.DistributorDiscounts;
import com.quameria.loko.models.ProductsCategory;
import com.quameria.loko.models.Shop;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.models.StockMovement;
import com.quameria.loko.repository.CommonRepository;
import com.quameria.loko.shop.adapters.DistributorsBrandProductsAdapter;
import com.quameria.loko.shop.repository.DistributorManufactureCacheDatabase;
import com.quameria.loko.shop.viewmodel.ShopViewModel;
import com.quameria.loko.utils.ConnectionLiveData;
import com.quameria.loko.utils.Tools;
import com.quameria.loko.utils.Utils;
import com.quameria.loko.widgets.SpacingItemDecoration;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Lists one distributor brand's products. When connected, they come from the distributor server;
 * offline, they come from a local SQLite cache. From each product the user can open its details,
 * download it into the shop as a Firestore product, or add it straight to the distributor cart.
 */
public class SingleBrandProductsActivity extends AppCompatActivity {

    private ActivitySingleBrandProductsBinding binding;
    private View parentView;
    private SearchView searchView;
    private RecyclerView rvBrandProductsList;
    private ProgressBar progressBar;
    private TextView loadingText;
    private TextView emptyText;
    private DistributorsBrandProductsAdapter mAdapter;
    private ShopViewModel shopViewModel;
    private RequestQueue requestQueue;
    private RequestQueue requestQueryQueue;
    private String sellingPrice;
    private List<ProductsCategory> availableShopCategories = new ArrayList<>();
    /**
     * -1 means no category is checked in the category dialog.
     */
    private int selectedCategory = -1;
    private Shop mMyShopAccount;
    private ProgressDialog progressDialog;
    private DocumentReference productsRef;
    private ShopProduct shopProduct = new ShopProduct();
    /**
     * Stays null until a category is chosen, and keeps that value for later downloads.
     */
    private String productCategoryId;
    private String productCategoryName;
    private AlertDialog alertDialog;
    private Button buttonCategory;
    private ArrayList<DistributorDiscounts> discountsList = new ArrayList<>();
    private ArrayList<DistributorBrandsListModel> distributorBrandsDetails = new ArrayList<>();
    private ArrayList<DistributorCartUOMList> distributorCartUOMLists = new ArrayList<>();
    private ArrayList<String> uomList = new ArrayList<>();
    private FirebaseFirestore firebaseFirestore;
    private String distributorId, distributorName;
    private String distributorsBrandID;
    private String distributorBrandName;
    private String distributorServerUrl;
    private String distributorBrandLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySingleBrandProductsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        parentView = binding.parentView;
        searchView = binding.searchView;
        rvBrandProductsList = binding.rvBrandProductsList;
        progressBar = binding.progressBar;
        loadingText = binding.loadingText;
        emptyText = binding.emptyText;

        //Read the distributor details passed from the previous activity
        distributorId = getIntent().getStringExtra("distributorId");
        distributorName = getIntent().getStringExtra("distributorName");
        distributorsBrandID = getIntent().getStringExtra("distributorsBrandID");
        distributorBrandName = getIntent().getStringExtra("distributorBrandName");
        distributorServerUrl = getIntent().getStringExtra("distributorServerUrl");

        requestQueue = Volley.newRequestQueue(this);
        requestQueryQueue = Volley.newRequestQueue(this);
        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);
        firebaseFirestore = FirebaseFirestore.getInstance();

        // mMyShopAccount stays null until the first non-null shop arrives. A null emission keeps
        // the previous value. Download and the cart actions dereference it.
        shopViewModel.getMyShopAccount(getApplicationContext()).observe(this, shop -> {
            if (shop != null) {
                //My shop account
                mMyShopAccount = shop;
            }
        });
        //Product categories
        shopViewModel.getProductsCategories(new CommonRepository()).observe(this, shopCategories -> availableShopCategories = shopCategories);

        this.progressDialog = new ProgressDialog(this);
        // set up the products grid
        initComponent();

        // When a network is active and connected, this branch only logs. Loading is then left to
        // the connectivity observer below. The direct call here covers the case with no active
        // network.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (null != activeNetwork) {
            if (activeNetwork.isConnected()) {
                Timber.i("");
            } else {
                //No connection
                getDistributorBrandProductsList();

            }
        } else {
            getDistributorBrandProductsList();
        }

        // listen for connectivity changes
        ConnectionLiveData connectionLiveData = new ConnectionLiveData(getApplication());
        // Both branches make the same call, because getDistributorBrandProductsList picks the
        // server or the SQLite cache by itself. Each connectivity change reloads the list from
        // scratch.
        connectionLiveData.observe(this, isNetworkAvailable -> {
            if (isNetworkAvailable) {
                getDistributorBrandProductsList();
            } else {
                //No Internet Connection
                getDistributorBrandProductsList();
            }
        });

        //Check for the distributor discounts
        JsonArrayRequest getBrandDiscountsRequest = new JsonArrayRequest(Request.Method.GET, distributorServerUrl + "distributorDiscounts" + "/" + distributorId, null, response -> {
            try {
                for (int i = 0; i < response.length(); i++) {
                    JSONObject jsonObj = response.getJSONObject(i);
                    // getString throws on a missing key. The catch below then ends the loop, and
                    // entries parsed before the failing one stay in discountsList.
                    String discount_Desc = jsonObj.getString("discount_desc");
                    String discount_Start = jsonObj.getString("discount_start");
                    String discount_End = jsonObj.getString("discount_end");
                    String sku_Code = jsonObj.getString("skucode");
                    String discount_Channel = jsonObj.getString("channel");
                    String discount_Type = jsonObj.getString("discount_type");

                    if (discount_Type != null) {
                        DistributorDiscounts brandDiscountsList = new DistributorDiscounts();
                        brandDiscountsList.setDiscountDesc(discount_Desc);
                        brandDiscountsList.setDiscountStart(discount_Start);
                        brandDiscountsList.setDiscountEnd(discount_End);
                        brandDiscountsList.setSkuCode(sku_Code);
                        brandDiscountsList.setChannel(discount_Channel);
                        brandDiscountsList.setDiscountType(discount_Type);
                        discountsList.add(brandDiscountsList);
                    }
                }
            } catch (Exception excDiscounts) {
                Timber.tag("tryVolleyExcDiscounts").e(excDiscounts.getMessage());
            }
        }, excDiscounts -> Timber.tag("volleyExcDiscounts").e(excDiscounts.getMessage()));
        requestQueryQueue.add(getBrandDiscountsRequest);

        findViewById(R.id.imageCart).setOnClickListener(v -> {
            //Navigate to the Cart activity
            Intent distributorSimpleCart = new Intent(getApplicationContext(), DistributorCartActivity.class);
            distributorSimpleCart.putExtra("distributorId", distributorId);
            distributorSimpleCart.putExtra("distributorName", distributorName);
            distributorSimpleCart.putExtra("distributorsBrandID", distributorsBrandID);
            distributorSimpleCart.putExtra("distributorBrandName", distributorBrandName);
            distributorSimpleCart.putExtra("distributorServerUrl", distributorServerUrl);
            startActivity(distributorSimpleCart);
        });

        // Show a message on each launch of the activity
        Snackbar snackbar = Snackbar.make(parentView, "You can download any product into your store\nby clicking the menu icon then 'Download'", Snackbar.LENGTH_LONG);
        TextView snackbarTextView = snackbar.getView().findViewById(com.quameria.loko.R.id.snackbar_text);

        // Set the drawableStart
        Drawable drawableStart = ContextCompat.getDrawable(this, R.drawable.baseline_tips_and_updates_24);
        // setCompoundDrawables uses the drawable's own bounds, so without these bounds the icon is
        // drawn at zero size.
        drawableStart.setBounds(0, 0, drawableStart.getIntrinsicWidth(), drawableStart.getIntrinsicHeight());
        snackbarTextView.setCompoundDrawables(drawableStart, null, null, null);
        // The padding is in pixels, not dp.
        snackbarTextView.setCompoundDrawablePadding(16);

        // Overrides LENGTH_LONG with an explicit 10000 ms.
        snackbar.setDuration(10000); // 10 seconds
        snackbar.show();

    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    boolean isDeviceConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (null != activeNetwork) {
            if (activeNetwork.isConnected()) return true;
            else return false;
        } else return false;
    }

    private void initComponent() {
        rvBrandProductsList = binding.rvBrandProductsList;
        // Two-column grid with 8 dp spacing. The layout manager is set here, before any adapter is
        // attached.
        rvBrandProductsList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        rvBrandProductsList.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(getApplicationContext(), 8), true));
        rvBrandProductsList.setHasFixedSize(true);
        rvBrandProductsList.setNestedScrollingEnabled(false);
    }

    /**
     * The loading state is shown first, then products come from the server when connected, or from
     * the SQLite cache otherwise.
     */
    private void getDistributorBrandProductsList() {
        rvBrandProductsList.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);

        // The list is cleared first so that repeated loads, one per connectivity change, do not
        // stack duplicate products.
        distributorBrandsDetails.clear();

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        if (isDeviceConnected()) {
            // Request a string response from the provided URL.
            StringRequest brandProductsRequest = new StringRequest(Request.Method.POST, distributorServerUrl + "brandProducts",
                    response -> {
                        try {
                            // The response is one JSON object keyed "0", "1", "2" and so on, and
                            // its length() is used as the item count. The keys must therefore run
                            // without gaps from "0". For example, {"0":{..},"1":{..}} gives two
                            // items, but with keys "0" and "2" the lookup of "1" throws, ends the
                            // loop and shows a load message instead of the list.
                            JSONObject jsonObject = new JSONObject(response);
                            // Parsing runs on a single background thread into a local list, which
                            // replaces distributorBrandsDetails on the main thread after the loop
                            // ends, through the post below, so the UI never sees a half-built list.
                            executor.execute(() -> {
                                ArrayList<DistributorBrandsListModel> parsedProducts = new ArrayList<>();
                                try {
                                    for (int i = 0; i < jsonObject.length(); i++) {
                                        JSONObject jsonObj = jsonObject.getJSONObject(String.valueOf(i));
                                        String distributorID = jsonObj.getString("distributorId");
                                        String distributorName = jsonObj.getString("distributorName");
                                        String distributorsBrandProductID = jsonObj.getString("brandId");
                                        String distributorsBrandProductName = jsonObj.getString("brandName");
                                        String distributorsBrandProductUOM = jsonObj.getString("uom");
                                        String distributorsBrandProductSellingPrice = jsonObj.getString("sellingpricePerUOM");
                                        String distributorsBrandProductSKUCode = jsonObj.getString("skucode");
                                        String distributorsBrandProductSKUName = jsonObj.getString("skuname");
                                        String distributorsBrandProductUnitsPerCase = jsonObj.getString("unitsPerUom");
                                        String distributorsBrandProductTaxRate = jsonObj.getString("taxrate");
                                        String distributorsBrandProductBuyingPrice = jsonObj.getString("buyingPricePerUOM");
                                        String distributorsBrandProductSKUDescription = jsonObj.getString("description");
                                        String distributorsBrandProductStockCode = jsonObj.getString("stockcode");
                                        String distributorsBrandProductImage = jsonObj.getString("image");

                                        if (distributorID != null && distributorName != null && distributorsBrandProductID != null && distributorsBrandProductName != null && distributorsBrandProductImage != null) {
                                            DistributorBrandsListModel distributorBrandsListModel = new DistributorBrandsListModel();
                                            distributorBrandsListModel.setDistributorID(distributorID);
                                            distributorBrandsListModel.setName(distributorName);
                                            distributorBrandsListModel.setBrandProductId(distributorsBrandProductID);
                                            distributorBrandsListModel.setBrandProductName(distributorsBrandProductName);
                                            distributorBrandsListModel.setBrandProductTaxRate(distributorsBrandProductTaxRate);
                                            distributorBrandsListModel.setBrandProductUOM(distributorsBrandProductUOM);
                                            distributorBrandsListModel.setBrandProductSellingPrice(distributorsBrandProductSellingPrice);
                                            distributorBrandsListModel.setBrandProductSKUCode(distributorsBrandProductSKUCode);
                                            distributorBrandsListModel.setBrandProductSKUName(distributorsBrandProductSKUName);
                                            distributorBrandsListModel.setBrandProductUnitsPerCase(distributorsBrandProductUnitsPerCase);
                                            distributorBrandsListModel.setBrandProductBuyingPrice(distributorsBrandProductBuyingPrice);
                                            distributorBrandsListModel.setBrandProductSKUDescription(distributorsBrandProductSKUDescription);
                                            distributorBrandsListModel.setBrandProductStockCode(distributorsBrandProductStockCode);
                                            // Every product receives the same discountsList field.
                                            // That list is filled by the separate discounts
                                            // request.
                                            distributorBrandsListModel.setDiscountsList(discountsList);

                                            //Add the product to the distributorBrandsDetails list
                                            parsedProducts.add(distributorBrandsListModel);

                                        }
                                    }

                                    // View changes must run on the main thread, so the result is
                                    // posted back through the main looper.
                                    mainThreadHandler.post(() -> {
                                        distributorBrandsDetails = parsedProducts;
                                        //Display the list of the matching products
                                        if (distributorBrandsDetails.isEmpty()) {
                                            //Show a message to the user when no products are found
                                            emptyText.setVisibility(View.VISIBLE);
                                            emptyText.setText("No Products associated to " + distributorBrandName);
                                            rvBrandProductsList.setVisibility(View.GONE);
                                            progressBar.setVisibility(View.GONE);
                                            loadingText.setVisibility(View.GONE);

                                        } else {
                                            //Show products list
                                            rvBrandProductsList.setVisibility(View.VISIBLE);
                                            progressBar.setVisibility(View.GONE);
                                            loadingText.setVisibility(View.GONE);
                                            emptyText.setVisibility(View.GONE);

                                            // The adapter must exist before setupSearch, because
                                            // the search listeners filter mAdapter.
                                            searchBrandProductsName();
                                            setupSearch();
                                        }
                                    });
                                } catch (JSONException e) {
                                    Timber.tag("tryVolleyExc").e(e);
                                    mainThreadHandler.post(() -> {
                                        emptyText.setVisibility(View.VISIBLE);
                                        emptyText.setText("Could not load products for " + distributorBrandName);
                                        rvBrandProductsList.setVisibility(View.GONE);
                                        progressBar.setVisibility(View.GONE);
                                        loadingText.setVisibility(View.GONE);
                                    });
                                }
                            });
                            executor.shutdown();
                        } catch (Exception excBrandProducts) {
                            Timber.tag("tryVolleyExc").e(excBrandProducts.getMessage());
                        }

                    }, error -> Timber.e("Get All Products Failed " + error)) {
                // The POST body carries the distributor and brand IDs as form parameters.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("distributorId", distributorId);
                    params.put("brandId", distributorsBrandID);
                    return params;
                }
            };
            requestQueue.add(brandProductsRequest);
        } else {
            // The local count decides between the empty message and loading from the cache.
            // searchBrandProductsName then reads the rows for this brand only.
            DistributorManufactureCacheDatabase distributorManufactureCacheDatabase = new DistributorManufactureCacheDatabase(getApplicationContext());
            //Check if the local database (SQLite) is empty. If empty display the empty message, else load the cached data

            int count = distributorManufactureCacheDatabase.getDistributorBrandProductsCount();
            if (count == 0) {
                //Show empty
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("No Products associated to " + distributorBrandName);
                rvBrandProductsList.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);

            } else {
                //Show products list
                rvBrandProductsList.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
                searchBrandProductsName();
                setupSearch();
            }
        }

    }

    private void setupSearch() {
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBrandProductsName();
                Timber.d("setOnClickListener");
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
                    // Submitting rebuilds the adapter from the current data, then filters the new
                    // one.
                    searchBrandProductsName();
                    // Returning false below lets SearchView also run its default handling. A
                    // NullPointerException here means no adapter has been built yet.
                    mAdapter.getFilter().filter(query);
                } catch (NullPointerException error) {
                    Toast.makeText(getApplicationContext(), "Loading Products...", Toast.LENGTH_LONG).show();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String typedTerm) {
                try {
                    // Typing before the first load leaves mAdapter null, so a hint is shown
                    // instead of filtering.
                    mAdapter.getFilter().filter(typedTerm);
                } catch (NullPointerException error) {
                    Toast.makeText(getApplicationContext(), "Loading Products...", Toast.LENGTH_LONG).show();
                }
                return false;
            }
        });
    }

    private void searchBrandProductsName() {
        //Display the list of the Distributor Brand Products that match the Brand ID
        DistributorManufactureCacheDatabase db = new DistributorManufactureCacheDatabase(getApplicationContext());
        ArrayList<DistributorBrandsListModel> distributorBrandProductsList = db.fetchDistributorBrandProductsByID(distributorsBrandID);
        // The grouped table is emptied on every call, after the brand's cached products have been
        // read. Only the online branch refills it, so offline the grouped rows stay empty.
        db.deleteAllGroupedProducts();

        if (isDeviceConnected()) {
            // Streams need API 24 (N). On older devices the grouped table stays empty, while the
            // per-SKU list below is still built.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //Group the products by SKU code
                Map<String, List<DistributorBrandsListModel>> groupedSkus = distributorBrandsDetails.stream().collect(Collectors.groupingBy(DistributorBrandsListModel::getBrandProductSKUCode)).entrySet().stream().filter(e -> e.getValue().size() > 0).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
                Timber.tag("groupedSkus").i("Grouped SKU: %s", groupedSkus);
                for (Map.Entry<String, List<DistributorBrandsListModel>> listEntry : groupedSkus.entrySet()) {
                    String skuCode = listEntry.getKey();
                    List<DistributorBrandsListModel> productList = listEntry.getValue();

                    for (DistributorBrandsListModel product : productList) {
                        Timber.tag("groupedSkus").i("SKU Details: %s", skuCode);

                        Timber.tag("groupedSkus").i("UOM: " + product.getBrandProductUOM() + " - SellingPricePerUOM: " + product.getBrandProductSellingPrice());
                        // Each UOM of a SKU is stored as its own grouped row with its tax rate and
                        // price. For example, SKU A sold per CASE and per PIECE gives two rows
                        // under A. Quick cart later reads these rows back as the UOM choices.
                        db.insertGroupedProducts(skuCode, product.getBrandProductTaxRate(), product.getBrandProductUOM(), product.getBrandProductSellingPrice());
                    }
                }
            }
            // Only the first row per SKU code is kept, so each SKU shows as one card. Later rows
            // with the same SKU (its other UOMs) are only logged. For example, rows A/CASE,
            // A/PIECE and B/CASE give two cards, A (CASE) and B. HashMap order is not fixed, so
            // the grid order need not match the server order.
            Map<String, DistributorBrandsListModel> map = new HashMap<>();
            for (DistributorBrandsListModel brandsProducts : distributorBrandsDetails) {
                String skuCode = brandsProducts.getBrandProductSKUCode();

                if (!map.containsKey(skuCode)) {
                    map.put(skuCode, brandsProducts);
                } else {
                    DistributorBrandsListModel mappedProduct = map.get(skuCode);
                    Timber.tag("prodMapped").i(mappedProduct.toString());
                    Timber.tag("prodMapped").i(mappedProduct.getBrandProductSKUCode());
                    Timber.tag("prodMapped").i(mappedProduct.getBrandProductUOM());
                }
            }

            ArrayList<DistributorBrandsListModel> mappedBrandProductsList = new ArrayList<>(map.values());
            //Online
            mAdapter = new DistributorsBrandProductsAdapter(SingleBrandProductsActivity.this, mappedBrandProductsList);
            rvBrandProductsList.setAdapter(mAdapter);

            // The cached product table is replaced by the one clicked product before its details
            // are opened. This relies on mMyShopAccount having been delivered by the observer in
            // onCreate.
            mAdapter.setOnItemClickListener((view, obj, position) -> {
                //Store data to local SQLite database
                db.deleteAllDistributorBrandProducts();
                db.insertDistributorBrandProducts(obj.getDistributorID(), obj.getName(), obj.getBrandProductId(), obj.getBrandProductName(), obj.getBrandProductTaxRate(), obj.getBrandProductUOM(), obj.getBrandProductSellingPrice(), obj.getBrandProductSKUCode(), obj.getBrandProductUnitsPerCase(), obj.getBrandProductBuyingPrice(), obj.getBrandProductSKUName(), obj.getBrandProductSKUDescription());

                Intent intent = new Intent(getApplicationContext(), SingleBrandProductDetailsActivity.class);
                //Send the entire Distributor Brands List data to the details activity
                intent.putExtra("extra_distributor_product", obj);
                intent.putExtra("shopId", mMyShopAccount.getShopId());
                intent.putExtra("extra_shop_name", mMyShopAccount.getName());
                intent.putExtra("distributorServerUrl", distributorServerUrl);
                startActivity(intent);

            });

            mAdapter.setOnMoreButtonClickListener((view, obj, item, position) -> {
                switch (item.getItemId()) {
                    case R.id.action_download:
                        AlertDialog.Builder adb = new AlertDialog.Builder(this);
                        ViewGroup viewGroup = findViewById(android.R.id.content);
                        View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.product_download, viewGroup, false);

                        ImageView imageDismiss = dialogView.findViewById(R.id.image_dismiss);

                        // A field, so that showCategoriesList can write the chosen category name
                        // onto this dialog's button.
                        buttonCategory = dialogView.findViewById(R.id.buttonCategory);

                        TextView brandProductPrice = dialogView.findViewById(R.id.product_price);

                        TextView brandProductName = dialogView.findViewById(R.id.product_name);

                        buttonCategory.setOnClickListener((view1) -> showCategoriesList());

                        brandProductPrice.setText(Utils.formatAmount(obj.getBrandProductSellingPrice()));
                        brandProductName.setText(obj.getBrandProductSKUName());

                        // alertDialog is read only when the image is clicked, and by then it has
                        // been assigned a few lines below.
                        imageDismiss.setOnClickListener((view1 -> alertDialog.dismiss()));

                        adb.setView(dialogView);
                        this.alertDialog = adb.create();

                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Download", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // productCategoryId keeps its value across dialogs, so once a
                                // category is chosen, later downloads reuse it unless another is
                                // picked. The dialog button dismisses the dialog even when this
                                // toast is shown.
                                if (productCategoryId == null) {
                                    //  Select the product category
                                    Toasty.info(getApplicationContext(), "Select Product Category", Toast.LENGTH_LONG).show();
                                } else {
                                    //Create Product in firestore
                                    try {
                                        // The price is truncated, not rounded, before being stored
                                        // as text. For example, "120.75" becomes "120". Java's
                                        // narrowing cast saturates, so "3e9" becomes "2147483647".
                                        // Text that neither parse accepts ends up as "0".
                                        double selling_price = Double.parseDouble(obj.getBrandProductSellingPrice());

                                        // Convert the double to an integer
                                        int sPrice = (int) selling_price;
                                        sellingPrice = String.valueOf(sPrice);

                                    } catch (NumberFormatException e) {
                                        // If parsing as double fails, try parsing as float
                                        try {
                                            float selling_price = Float.parseFloat(obj.getBrandProductSellingPrice());

                                            // Convert the float to an integer
                                            int sPrice = (int) selling_price;

                                            sellingPrice = String.valueOf(sPrice);
                                        } catch (NumberFormatException ex) {
                                            // If parsing as float also fails, use 0
                                            sellingPrice = String.valueOf(0);
                                        }
                                    }
                                    progressDialog.setMessage("Downloading product");
                                    progressDialog.show();

                                    // shopProduct is one shared field. Each download overwrites
                                    // its fields and its ID, so it must not be read for an earlier
                                    // download after another has started.
                                    shopProduct.setShop_name(mMyShopAccount.getName());
                                    shopProduct.setCategory_id(productCategoryId);
                                    shopProduct.setCategory_name(productCategoryName);
                                    shopProduct.setName(obj.getBrandProductSKUName());
                                    shopProduct.setPrice(sellingPrice);
                                    // Buying price is set to the selling price, because no cost
                                    // figure is used in this flow.
                                    shopProduct.setBuyingPrice(sellingPrice);
                                    shopProduct.setDescription(obj.getBrandProductSKUDescription());
                                    shopProduct.setCurrentStock(1);
                                    shopProduct.setOpeningStock(1);

                                    FirebaseFirestore db = FirebaseFirestore.getInstance();
                                    // document() creates the ID on the device before any write, so
                                    // the product can carry its own ID and the location and stock
                                    // movement can refer to it.
                                    productsRef = db.collection("Products").document();

                                    shopProduct.setActive(true);
                                    shopProduct.setId(productsRef.getId());

                                    // The location and the opening stock movement are written only
                                    // after the product write succeeds. The stock movement write
                                    // has no listeners, so its failure is not reported.
                                    shopViewModel.addProduct(shopProduct, productsRef).addOnSuccessListener(aVoid -> {
                                        shopViewModel.addShopProductLocation(productsRef.getId(), mMyShopAccount.getPropertyGeoPoint());

                                        removeProgressDialog();
                                        //Product added successfully
                                        Toasty.success(getApplicationContext(), "Product Downloaded successfully", Toast.LENGTH_LONG).show();

                                        //Create and save Stock movement
                                        DocumentReference stockMovementRef = db.collection("StockMovement").document();
                                        StockMovement stockMovement = new StockMovement();
                                        stockMovement.setId(stockMovementRef.getId());
                                        stockMovement.setShopId(shopProduct.getShop_id());
                                        stockMovement.setProductId(shopProduct.getId());
                                        stockMovement.setQuantity(shopProduct.getCurrentStock());
                                        stockMovement.setUnitCost(shopProduct.getPrice());
                                        stockMovement.setMovementType("OPENING_STOCK");
                                        // OPENING_STOCK with coefficient 1 records the opening
                                        // quantity of 1 set above, at the truncated selling price.
                                        stockMovement.setCoefficient(1);

                                        // Use set() with merge option
                                        stockMovementRef.set(stockMovement, SetOptions.merge());
                                    }).addOnFailureListener(e -> {
                                        Toasty.error(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                        Timber.e(e);
                                        removeProgressDialog();
                                    });
                                }
                            }
                        });

                        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();

                        break;

                    case R.id.action_quick_cart:
                        //Launch Quick Cart operation and Direct Navigation to the cart activity
                        db.deleteAllDistributorBrandProducts();

                        db.insertDistributorBrandProducts(obj.getDistributorID(), obj.getName(), obj.getBrandProductId(), obj.getBrandProductName(), obj.getBrandProductTaxRate(), obj.getBrandProductUOM(), obj.getBrandProductSellingPrice(), obj.getBrandProductSKUCode(), obj.getBrandProductUnitsPerCase(), obj.getBrandProductBuyingPrice(), obj.getBrandProductSKUName(), obj.getBrandProductSKUDescription());

                        String brandName = obj.getBrandProductSKUName();
                        Toasty.success(getApplicationContext(), "Adding " + brandName + " to cart...", Toast.LENGTH_LONG).show();

                        //Get the date when user added the order
                        Date currentDate = new Date();
                        // HH is the 24-hour field, so 13:05:00 and 01:05:00 format to different
                        // text.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String yearMonthDate = formatter.format(currentDate);

                        // The grouped rows for this SKU become the cart item's UOM options. The
                        // shared list is cleared first so options from a previous quick cart do
                        // not carry over.
                        ArrayList<DistributorCart> groupedProductsList = db.fetchAllGroupedProducts(obj.getBrandProductSKUCode());
                        distributorCartUOMLists.clear();
                        for (DistributorCart groupCart : groupedProductsList) {
                            DistributorCartUOMList distributorCartUOMList = new DistributorCartUOMList();
                            distributorCartUOMList.setUomSkuCode(groupCart.getSkuCode());
                            distributorCartUOMList.setUomBrandProductTaxRate(groupCart.getBrandProductTaxRate());
                            distributorCartUOMList.setUom(groupCart.getUom());
                            distributorCartUOMList.setUomSellingPrice(groupCart.getSellingPricePerUOM());
                            distributorCartUOMLists.add(distributorCartUOMList);
                        }
                        DistributorCart distributorCart = new DistributorCart();
                        distributorCart.setDistributorId(obj.getDistributorID());
                        distributorCart.setDistributorName(obj.getName());
                        distributorCart.setShopId(mMyShopAccount.getShopId());
                        distributorCart.setShopName(mMyShopAccount.getName());
                        distributorCart.setOrderDate(yearMonthDate);
                        distributorCart.setSkuCode(obj.getBrandProductSKUCode());
                        distributorCart.setBrandName(brandName);
                        distributorCart.setBrandProductTaxRate(obj.getBrandProductTaxRate());
                        distributorCart.setUom(obj.getBrandProductUOM());
                        distributorCart.setUomLists(distributorCartUOMLists);
                        distributorCart.setSellingPricePerUOM(obj.getBrandProductSellingPrice());
                        distributorCart.setProductQuantityInCart(String.valueOf(1));
                        // This stores the drawable resource ID as text, not an image from the
                        // product data.
                        distributorCart.setImage(String.valueOf(R.drawable.blueband1));

                        // The cart item path is Distributor Cart/{user uid}/Pending Order
                        // Items/{SKU code}, so each SKU has one document per user. Adding the same
                        // SKU again merges into that document and sets its quantity back to "1". A
                        // signed-in user is required, because getCurrentUser() is dereferenced
                        // directly.
                        firebaseFirestore.collection("Distributor Cart")
                                .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                .collection("Pending Order Items")
                                .document(obj.getBrandProductSKUCode())
                                .set(distributorCart, SetOptions.merge())
                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void unused) {
                                        //Navigate to the Cart activity
                                        Intent distributorSimpleCart = new Intent(getApplicationContext(), DistributorCartActivity.class);
                                        // The distributor ID comes from this activity's extras,
                                        // while the name comes from the clicked product.
                                        distributorSimpleCart.putExtra("distributorId", distributorId);
                                        distributorSimpleCart.putExtra("distributorName", obj.getName());
                                        distributorSimpleCart.putExtra("distributorsBrandID", distributorsBrandID);
                                        distributorSimpleCart.putExtra("distributorBrandName", distributorBrandName);
                                        distributorSimpleCart.putExtra("distributorServerUrl", distributorServerUrl);
                                        startActivity(distributorSimpleCart);

                                    }
                                }).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        Timber.tag("cartFailure").e(e.getMessage());
                                        Toasty.error(getApplicationContext(), "Adding to cart failed...", Toast.LENGTH_LONG).show();
                                    }
                                });
                        break;
                }
            });

        } else {
            //Offline
            if (distributorBrandProductsList.isEmpty()) {
                //Show empty
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("No Products associated to " + distributorBrandName);
                rvBrandProductsList.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
            } else {
                //Show list
                mAdapter = new DistributorsBrandProductsAdapter(SingleBrandProductsActivity.this, distributorBrandProductsList);
                rvBrandProductsList.setAdapter(mAdapter);

                mAdapter.setOnItemClickListener((view, obj, position) -> {
                    Intent intent = new Intent(getApplicationContext(), SingleBrandProductDetailsActivity.class);
                    //Send the entire Distributor Brands List data to the details activity
                    intent.putExtra("extra_distributor_product", obj);
                    intent.putExtra("shopId", mMyShopAccount.getShopId());
                    intent.putExtra("extra_shop_name", mMyShopAccount.getName());
                    intent.putExtra("distributorServerUrl", distributorServerUrl);
                    startActivity(intent);
                });

                mAdapter.setOnMoreButtonClickListener((view, obj, item, position) -> {
                    switch (item.getItemId()) {
                        case R.id.action_download:
                            AlertDialog.Builder adb = new AlertDialog.Builder(this);
                            ViewGroup viewGroup = findViewById(android.R.id.content);
                            View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.product_download, viewGroup, false);

                            ImageView imageDismiss = dialogView.findViewById(R.id.image_dismiss);

                            buttonCategory = dialogView.findViewById(R.id.buttonCategory);

                            TextView brandProductPrice = dialogView.findViewById(R.id.product_price);

                            TextView brandProductName = dialogView.findViewById(R.id.product_name);

                            buttonCategory.setOnClickListener((view1) -> showCategoriesList());

                            brandProductPrice.setText(Utils.formatAmount(obj.getBrandProductSellingPrice()));
                            brandProductName.setText(obj.getBrandProductSKUName());

                            imageDismiss.setOnClickListener((view1 -> alertDialog.dismiss()));

                            adb.setView(dialogView);
                            this.alertDialog = adb.create();

                            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Download", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (productCategoryId == null) {
                                        //  Select the product category
                                        Toasty.info(getApplicationContext(), "Select Product Category", Toast.LENGTH_LONG).show();
                                    } else {
                                        //Create Product in firestore
                                        try {
                                            // The price is truncated, not rounded. For example,
                                            // "120.75" becomes "120". Values past the int range
                                            // saturate at 2147483647, and text that neither parse
                                            // accepts becomes "0".
                                            double selling_price = Double.parseDouble(obj.getBrandProductSellingPrice());

                                            // Convert the double to an integer
                                            int sPrice = (int) selling_price;
                                            sellingPrice = String.valueOf(sPrice);

                                        } catch (NumberFormatException e) {
                                            // If parsing as double fails, try parsing as float
                                            try {
                                                float selling_price = Float.parseFloat(obj.getBrandProductSellingPrice());

                                                // Convert the float to an integer
                                                int sPrice = (int) selling_price;

                                                sellingPrice = String.valueOf(sPrice);
                                            } catch (NumberFormatException ex) {
                                                // If parsing as float also fails, use 0
                                                sellingPrice = String.valueOf(0);
                                            }
                                        }
                                        progressDialog.setMessage("Downloading product");
                                        progressDialog.show();

                                        shopProduct.setShop_name(mMyShopAccount.getName());
                                        shopProduct.setCategory_id(productCategoryId);
                                        shopProduct.setCategory_name(productCategoryName);
                                        shopProduct.setName(obj.getBrandProductSKUName());
                                        shopProduct.setPrice(sellingPrice);
                                        shopProduct.setBuyingPrice(sellingPrice);
                                        shopProduct.setDescription(obj.getBrandProductSKUDescription());
                                        shopProduct.setCurrentStock(1);
                                        shopProduct.setOpeningStock(1);

                                        FirebaseFirestore db = FirebaseFirestore.getInstance();
                                        productsRef = db.collection("Products").document();

                                        shopProduct.setActive(true);
                                        shopProduct.setId(productsRef.getId());

                                        shopViewModel.addProduct(shopProduct, productsRef).addOnSuccessListener(aVoid -> {
                                            shopViewModel.addShopProductLocation(productsRef.getId(), mMyShopAccount.getPropertyGeoPoint());

                                            removeProgressDialog();
                                            //Product added successfully
                                            Toasty.success(getApplicationContext(), "Product Downloaded successfully", Toast.LENGTH_LONG).show();

                                            //Create and save Stock movement
                                            DocumentReference stockMovementRef = db.collection("StockMovement").document();
                                            StockMovement stockMovement = new StockMovement();
                                            stockMovement.setId(stockMovementRef.getId());
                                            stockMovement.setShopId(shopProduct.getShop_id());
                                            stockMovement.setProductId(shopProduct.getId());
                                            stockMovement.setQuantity(shopProduct.getCurrentStock());
                                            stockMovement.setUnitCost(shopProduct.getPrice());
                                            stockMovement.setMovementType("OPENING_STOCK");
                                            stockMovement.setCoefficient(1);

                                            // Use set() with merge option
                                            stockMovementRef.set(stockMovement, SetOptions.merge());
                                        }).addOnFailureListener(e -> {
                                            Toasty.error(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                            Timber.e(e);
                                            removeProgressDialog();
                                        });
                                    }
                                }
                            });

                            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                            break;
                        case R.id.action_quick_cart:
                            //Launch Quick Cart operation and Direct Navigation to the cart activity
                            db.deleteAllDistributorBrandProducts();

                            db.insertDistributorBrandProducts(obj.getDistributorID(), obj.getName(), obj.getBrandProductId(), obj.getBrandProductName(), obj.getBrandProductTaxRate(), obj.getBrandProductUOM(), obj.getBrandProductSellingPrice(), obj.getBrandProductSKUCode(), obj.getBrandProductUnitsPerCase(), obj.getBrandProductBuyingPrice(), obj.getBrandProductSKUName(), obj.getBrandProductSKUDescription());

                            String brandName = obj.getBrandProductSKUName();
                            Toasty.success(getApplicationContext(), "Adding " + brandName + " to cart...", Toast.LENGTH_LONG).show();

                            Date currentDate = new Date();
                            // HH is the 24-hour field, so afternoon and morning times format
                            // differently.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String yearMonthDate = formatter.format(currentDate);

                            ArrayList<DistributorCart> groupedProductsList = db.fetchAllGroupedProducts(obj.getBrandProductSKUCode());
                            distributorCartUOMLists.clear();
                            for (DistributorCart groupCart : groupedProductsList) {
                                DistributorCartUOMList distributorCartUOMList = new DistributorCartUOMList();
                                distributorCartUOMList.setUomSkuCode(groupCart.getSkuCode());
                                distributorCartUOMList.setUomBrandProductTaxRate(groupCart.getBrandProductTaxRate());
                                distributorCartUOMList.setUom(groupCart.getUom());
                                distributorCartUOMList.setUomSellingPrice(groupCart.getSellingPricePerUOM());
                                distributorCartUOMLists.add(distributorCartUOMList);
                            }
                            DistributorCart distributorCart = new DistributorCart();
                            distributorCart.setDistributorId(obj.getDistributorID());
                            distributorCart.setDistributorName(obj.getName());
                            distributorCart.setShopId(mMyShopAccount.getShopId());
                            distributorCart.setShopName(mMyShopAccount.getName());
                            distributorCart.setOrderDate(yearMonthDate);
                            distributorCart.setSkuCode(obj.getBrandProductSKUCode());
                            distributorCart.setBrandName(brandName);
                            distributorCart.setBrandProductTaxRate(obj.getBrandProductTaxRate());
                            distributorCart.setUom(obj.getBrandProductUOM());
                            distributorCart.setUomLists(distributorCartUOMLists);
                            distributorCart.setSellingPricePerUOM(obj.getBrandProductSellingPrice());
                            distributorCart.setProductQuantityInCart(String.valueOf(1));
                            distributorCart.setImage(String.valueOf(R.drawable.blueband1));

                            // The path is the same as in the online branch: one merged document
                            // per user and SKU. When offline, Firestore holds the write locally
                            // and completes the task only once the server accepts it, so
                            // navigation to the cart waits for a connection.
                            firebaseFirestore.collection("Distributor Cart")
                                    .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                    .collection("Pending Order Items")
                                    .document(obj.getBrandProductSKUCode())
                                    .set(distributorCart, SetOptions.merge())
                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void unused) {
                                            //Navigate to the Cart activity
                                            Intent distributorSimpleCart = new Intent(getApplicationContext(), DistributorCartActivity.class);
                                            distributorSimpleCart.putExtra("distributorId", distributorId);
                                            distributorSimpleCart.putExtra("distributorName", obj.getName());
                                            distributorSimpleCart.putExtra("distributorsBrandID", distributorsBrandID);
                                            distributorSimpleCart.putExtra("distributorBrandName", distributorBrandName);
                                            distributorSimpleCart.putExtra("distributorServerUrl", distributorServerUrl);
                                            startActivity(distributorSimpleCart);

                                        }
                                    }).addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(Exception e) {
                                            Timber.tag("cartFailure").e(e.getMessage());
                                            Toasty.error(getApplicationContext(), "Adding to cart failed...", Toast.LENGTH_LONG).show();
                                        }
                                    });
                            break;

                    }
                });
            }

        }
    }


    /**
     * Display list of categories
     */
    private void showCategoriesList() {
        // Only null is rejected here. An empty list still opens the dialog with no items to
        // choose.
        if (availableShopCategories == null) {
            Toast.makeText(this, "No categories available", Toast.LENGTH_SHORT).show();
            return;
        }

        ArrayList<CharSequence> charSequenceArrayList = new ArrayList<>();
        for (ProductsCategory category : availableShopCategories) {
            charSequenceArrayList.add(category.getName());
        }

        CharSequence[] array = charSequenceArrayList.toArray(new CharSequence[0]);
        // The choice is reset on every open, so a selection from an earlier dialog cannot be
        // applied. -1 means nothing is checked.
        selectedCategory = -1;
        new MaterialAlertDialogBuilder(this).setTitle("Select product category").setPositiveButton("Select", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                if (selectedCategory == -1) {
                    Toast.makeText(SingleBrandProductsActivity.this, "No Category Selected", Toast.LENGTH_LONG).show();
                } else {
                    Timber.d(availableShopCategories.get(selectedCategory).toString());
                    // The index refers to availableShopCategories as it is when Select is pressed.
                    productCategoryId = availableShopCategories.get(selectedCategory).getCategory_id();
                    productCategoryName = availableShopCategories.get(selectedCategory).getName();
                    buttonCategory.setText(productCategoryName);
                }
            }
        }).setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss()).setSingleChoiceItems(array, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                selectedCategory = which;
            }
        }).show();
    }

    /**
     * Safe to call when the dialog is already dismissed or was never shown.
     */
    private void removeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        requestQueryQueue.stop();
        super.onDestroy();
    }

}
