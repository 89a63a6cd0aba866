package com.quameria.loko.user.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.GeoPoint;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.quameria.loko.R;
import com.quameria.loko.databinding.FragmentCategoriesBinding;
import com.quameria.loko.models.ProductsCategory;
import com.quameria.loko.models.Shop;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.user.adapters.AdapterGridShopCategory;
import com.quameria.loko.user.adapters.SearchProductsAdapter;
import com.quameria.loko.user.adapters.ShopDiscountSliderAdapter;
import com.quameria.loko.user.viewmodel.UserViewModel;
import com.quameria.loko.utils.ShopDiscountSlider;
import com.quameria.loko.utils.Tools;
import com.quameria.loko.utils.Utils;
import com.quameria.loko.widgets.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

/**
 * Shows the product categories sold by shops near the device location, a discount slider and a
 * product search. The category and discount sections each need a location, and show their own
 * error text when it is null.
 */
public class CategoriesFragment extends Fragment {
    private View parent_view;
    private RecyclerView recyclerView;
    private AdapterGridShopCategory mAdapter;
    private ProgressBar progressBar, discountProgressBar, rvProgressBar;
    private TextView loadingText, errorCategoryText, errorDiscountText, rvLoadProducts;
    private UserViewModel mainViewModel;
    private SearchView searchView;
    private RecyclerView rvSearchProd;
    private SearchProductsAdapter sAdapter;
    private LinearLayout displaySearchedItems, catLayout;
    private FragmentCategoriesBinding binding;
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();
    //discount slider
    private ViewPager2 shopDiscountSlider;
    private final ArrayList<ShopDiscountSlider> shopDiscountSliderArrayList = new ArrayList<>();
    private final Handler shopDiscountSliderHandler = new Handler();
    List<String> allCategoryIds = new ArrayList<>();
    /**
     * Moves the slider one page forward. It is posted 3000 ms after each page selection and after
     * each touch release.
     */
    private Runnable sliderRunnable = new Runnable() {
        @Override
        public void run() {
            shopDiscountSlider.setCurrentItem(shopDiscountSlider.getCurrentItem() + 1);
        }
    };


    // Required empty public constructor
    public CategoriesFragment() {
    }

    /**
     * Creates a new instance of this fragment with an empty argument bundle.
     *
     * @return A new instance of fragment CategoriesFragment.
     */
    public static CategoriesFragment newInstance(String param1, String param2) {
        CategoriesFragment fragment = new CategoriesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static CategoriesFragment newInstance() {
        return new CategoriesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentCategoriesBinding.inflate(inflater, container, false);
        parent_view = binding.parentView;
        progressBar = binding.progressBar;
        discountProgressBar = binding.discountProgressBar;
        rvProgressBar = binding.rvProgressBar;
        searchView = binding.searchView;
        rvLoadProducts = binding.rvLoadProducts;
        loadingText = binding.loadingText;
        errorCategoryText = binding.errorCategoryText;
        errorDiscountText = binding.errorDiscountText;
        shopDiscountSlider = binding.discountsSlider;
        displaySearchedItems = binding.displaySearchedItems;
        catLayout = binding.catLayout;

        // Search results and both error texts start hidden. The loaders show them as results
        // arrive.
        displaySearchedItems.setVisibility(View.GONE);
        errorDiscountText.setVisibility(View.GONE);
        errorCategoryText.setVisibility(View.GONE);

        // Inflate the layout for this fragment
        return binding.getRoot();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        shopDiscountSliderHandler.removeCallbacks(sliderRunnable);
        // The binding is cleared so the fragment does not keep the destroyed view hierarchy.
        binding = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ViewModel is scoped to this fragment, not the activity, so it lasts only as long as
        // the fragment.
        mainViewModel = new ViewModelProvider(CategoriesFragment.this).get(UserViewModel.class);

        // initComponent must run first because getCategories and the discount setup use
        // recyclerView, which is assigned there.
        initComponent();
        getCategories();
        shopDiscountSliderArrayList.clear();
        getShopDiscounts();
    }

    private void initComponent() {
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        // The span count of 2 matches the grid's column count. The 8 dp spacing is converted to
        // pixels for this device.
        recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(requireContext(), 8), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        rvSearchProd = binding.rvSearchProd;
        rvSearchProd.setLayoutManager(new LinearLayoutManager(requireContext()));
    }

    private void getCategories() {
        // init list
        shopDiscountSliderArrayList.clear();

        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);

        GeoPoint geoPoint = Utils.getGeoLocation(requireContext());

        //load and setting data
        if (geoPoint == null) {
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            errorCategoryText.setVisibility(View.VISIBLE);
        } else {
            try {
                // The observer is tied to the view lifecycle, so it stops when the view is
                // destroyed. getShopDiscounts calls getNearbyShops again with its own observer.
                mainViewModel.getNearbyShops(geoPoint, requireContext()).observe(getViewLifecycleOwner(), shops -> {
                    if (shops != null) {
                        allCategoryIds.clear();

                        //get categories of the products sold by nearby shops
                        new Thread(() -> populateAllPossibleShopCatIds(shops)).start();
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        loadingText.setVisibility(View.GONE);
                        errorCategoryText.setVisibility(View.VISIBLE);
                    }
                });
            } catch (Exception ignored) {
            }
        }
    }

    private void getShopDiscounts() {
        // init list
        shopDiscountSliderArrayList.clear();

        discountProgressBar.setVisibility(View.VISIBLE);
        errorDiscountText.setVisibility(View.GONE);

        GeoPoint geoPoint = Utils.getGeoLocation(requireContext());

        //load and setting data
        if (geoPoint == null) {
            discountProgressBar.setVisibility(View.GONE);
            errorDiscountText.setVisibility(View.VISIBLE);
        } else {
            try {
                mainViewModel.getNearbyShops(geoPoint, requireContext()).observe(getViewLifecycleOwner(), shops -> {
                    if (shops != null) {
                        //getting list products from discounted shop

                        new Thread(() -> populateAllPossibleProductsDiscountIds(shops)).start();

                    } else {
                        discountProgressBar.setVisibility(View.GONE);
                        errorDiscountText.setVisibility(View.VISIBLE);
                    }
                });
            } catch (IllegalStateException ise) {
                Timber.tag("illegalStateException").e(ise);
            }
        }
    }

    private void populateAllPossibleProductsDiscountIds(List<Shop> shops) {
        for (Shop shop : shops) {
            // One query is run per nearby shop. Every result adds to the shared slider list and
            // rebuilds the slider from everything collected so far, so slides from several shops
            // appear together.
            db.collection("Products").whereEqualTo("shop_id", shop.getShopId()).whereEqualTo("productDiscounted", true)
                    .whereEqualTo("productDiscounted", true)
                    .get().addOnSuccessListener(queryDocumentSnapshots -> {
                        for (QueryDocumentSnapshot document : queryDocumentSnapshots) {

                            try {
                                ShopProduct mProduct = document.toObject(ShopProduct.class);

                                // get rest product details
                                String productName = document.getString("name");
                                String sellingPrice = document.getString("price");
                                String discountPrice = document.getString("discountPrice");
                                String discountValue = document.getString("discountValue");
                                String discountType = document.getString("discountType");
                                String productImage = document.getString("image");
                                String shopName = document.getString("shop_name");
                                String categoryName = document.getString("category_name");

                                // adding data to the slider list only when product name is not null
                                if (productName != null){
                                    ShopDiscountSlider shopDiscountSliderModel = new ShopDiscountSlider();
                                    shopDiscountSliderModel.setShopProduct(mProduct);
                                    shopDiscountSliderModel.setProductName(productName);
                                    shopDiscountSliderModel.setSellingPrice(sellingPrice);
                                    shopDiscountSliderModel.setDiscountPrice(discountPrice);
                                    shopDiscountSliderModel.setDiscountValue(discountValue);
                                    shopDiscountSliderModel.setDiscountType(discountType);
                                    shopDiscountSliderModel.setProductImage(productImage);
                                    shopDiscountSliderModel.setShopName(shopName);
                                    shopDiscountSliderModel.setCategoryName(categoryName);
                                    shopDiscountSliderArrayList.add(shopDiscountSliderModel);
                                }
                            } catch (NullPointerException ignored) {
                            }
                        }

                        // This check covers only the results collected so far. A later shop's
                        // results can still build the slider, and that hides this error text.
                        if (shopDiscountSliderArrayList.isEmpty()){
                            discountProgressBar.setVisibility(View.GONE);
                            errorDiscountText.setVisibility(View.VISIBLE);
                        }

                        //Populating discounted products according to the location
                        else{
                            try {
                                setupDiscountSlider();
                            } catch (IllegalStateException ise) {
                                Timber.tag("illegalStateException").e(ise);
                            }
                        }
                    })
                    .addOnFailureListener(e -> Timber.e(e));
        }
    }

    private void populateAllPossibleShopCatIds(List<Shop> shops) {
        for (Shop shop : shops) {
            // One query is run per shop. Category ids from all shops build up in allCategoryIds,
            // and each result reloads the categories with every id gathered so far.
            db.collection("Products").whereEqualTo("shop_id", shop.getShopId())
                    .get().addOnSuccessListener(queryDocumentSnapshots -> {
                        for (QueryDocumentSnapshot document : queryDocumentSnapshots) {
                            //Populating categories according to the location
                            try {
                                // requireNonNull throws for a missing category_id. The catch then
                                // skips that document.
                                String catId = Objects.requireNonNull(document.get("category_id")).toString();

                                allCategoryIds.add(catId); //appending category ids to generate allPossibleCategoryIds
                            } catch (Exception ignored) {
                            }
                        }

                        try {
                            populatingCategoryItems(allCategoryIds);
                        } catch (Exception ignored) {
                        }
                    })
                    .addOnFailureListener(e -> Timber.e(e));
        }
    }

    private void populatingCategoryItems(List<String> allCatIds) {
        // The HashSet removes duplicates but not order. For example, ["a", "b", "a"] becomes two
        // ids in no fixed order.
        List<String> uniqueCategoryId = new ArrayList<>(new HashSet<>(allCatIds));

        try {
            mainViewModel.getLocalityProductCategories(uniqueCategoryId).observe(getViewLifecycleOwner(), shopCategories -> {
                if (shopCategories != null) {

                    recyclerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    loadingText.setVisibility(View.GONE);
                    // Search listeners are attached only once categories have loaded. Before that,
                    // taps on the search view do nothing from this fragment.
                    setupListAdapter(shopCategories);
                    setupSearch();
                } else {
                    recyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    errorCategoryText.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception ignored) {
        }
    }

    private void setupListAdapter(List<ProductsCategory> items) {
        mAdapter = new AdapterGridShopCategory(requireContext(), items);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, obj, position) -> {
            ProductsFragment nextFrag= ProductsFragment.newInstance(obj);
            // Replacing the R.id.parent_view container and adding to the back stack lets Back
            // return to the categories.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.parent_view, nextFrag, ProductsFragment.class.getSimpleName())
                    .addToBackStack(null)
                    .commit();
        });
    }

    /**
     * Every tap on the search view reloads the nearby products. The location is passed as is, even
     * when null.
     */
    private void searchProductName() {
        GeoPoint geoPoint = Utils.getGeoLocation(requireContext());

        rvSearchProd.setVisibility(View.GONE);
        rvProgressBar.setVisibility(View.VISIBLE);
        rvLoadProducts.setVisibility(View.VISIBLE);

        try {
            mainViewModel.getAllNearbyShopProducts(requireContext(), geoPoint).observe(getViewLifecycleOwner(), products -> {
                // The results area is shown even when the product list is null. In that case the
                // adapter keeps its previous contents.
                rvSearchProd.setVisibility(View.VISIBLE);
                rvProgressBar.setVisibility(View.GONE);
                rvLoadProducts.setVisibility(View.GONE);

                if (products != null) {
                    searchListAdapter(products);
                    // Calling this again replaces the earlier listeners, because each setter holds
                    // only one listener.
                    setupSearch();
                }

            });
        } catch (IllegalStateException ise) {
            Timber.tag("illegalStateException").e(ise);
        }
    }

    private void searchListAdapter(List<ShopProduct> items) {
        sAdapter = new SearchProductsAdapter(requireContext(), items);
        rvSearchProd.setAdapter(sAdapter);
    }

    private void setupSearch() {
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchProductName();
                displaySearchedItems.setVisibility(View.VISIBLE);
                catLayout.setVisibility(View.GONE);
                Timber.d("setOnClickListener");

                // This expands the search field. The close listener returns false so SearchView
                // still does its normal close after the categories are shown again.
                searchView.setIconified(false);
                searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                    @Override
                    public boolean onClose() {
                        displaySearchedItems.setVisibility(View.GONE);
                        catLayout.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    // sAdapter stays null until products first load. Until then the
                    // NullPointerException is caught and a toast is shown instead of filtering.
                    sAdapter.getFilter().filter(query);
                } catch (NullPointerException ignored) {
                    Toast.makeText(requireContext(), "Loading Products...", Toast.LENGTH_LONG).show();
                }
                // Returning false leaves the default submit handling to SearchView.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    sAdapter.getFilter().filter(newText);
                } catch (NullPointerException ignored) {
                    Toast.makeText(requireContext(), "Loading Products...", Toast.LENGTH_LONG).show();
                }
                return false;
            }
        });
    }

    private void setupDiscountSlider() {
        discountProgressBar.setVisibility(View.GONE);
        errorDiscountText.setVisibility(View.GONE);

        if (shopDiscountSliderArrayList == null) return;
        try {
            shopDiscountSlider.setAdapter(new ShopDiscountSliderAdapter(shopDiscountSliderArrayList,
                    shopDiscountSlider, requireContext()));
            // Turning off clipping, together with an offscreen limit of 3, keeps neighbouring
            // pages laid out and visible beside the current one.
            shopDiscountSlider.setClipToPadding(false);
            shopDiscountSlider.setClipChildren(false);
            shopDiscountSlider.setOffscreenPageLimit(3);
            // Child 0 of a ViewPager2 is its internal RecyclerView. This turns off its overscroll
            // effect.
            shopDiscountSlider.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

            // pause auto-sliding while the user touches the slider
            shopDiscountSlider.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false lets the pager still get the touch events, so swiping keeps
                    // working while auto-advance is paused.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            shopDiscountSliderHandler.removeCallbacks(sliderRunnable);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            shopDiscountSliderHandler.postDelayed(sliderRunnable, 3000);
                            break;
                    }
                    return false;
                }
            });

            shopDiscountSlider.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // The pending advance is removed before posting again, so only one advance
                    // waits at a time.
                    shopDiscountSliderHandler.removeCallbacks(sliderRunnable);
                    shopDiscountSliderHandler.postDelayed(sliderRunnable, 3000);
                }
            });

        } catch (IllegalStateException ise) {
            Timber.tag("illegalStateException").e(ise);
        }
    }
}
