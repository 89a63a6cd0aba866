package com.quameria.loko.user.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.GeoPoint;
import com.quameria.loko.databinding.ProductsFragmentBinding;
import com.quameria.loko.models.ProductsCategory;
import com.quameria.loko.models.Shop;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.user.activities.ShoppingCartSimple;
import com.quameria.loko.user.activities.ShoppingProductDetails;
import com.quameria.loko.user.adapters.AdapterGridShopProductCard;
import com.quameria.loko.utils.Tools;
import com.quameria.loko.utils.Utils;
import com.quameria.loko.viewmodels.ProductsViewModel;
import com.quameria.loko.widgets.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Grid of products shown in one of three modes: one shop's products, nearby products in a
 * category, or nearby products in the same category as a given product. Exactly one of shop,
 * productsCategory and shopProduct is set by onCreate, matching the mode.
 */
public class ProductsFragment extends Fragment {

    private static final String ARG_PARAM_SHOP = "param1_shop";
    private static final String ARG_PARAM_CATEGORY = "param1_category";
    private static final String ARG_PARAM_PRODUCT = "param1_product";
    private static final String ARG_SEARCH_TYPE_SHOP = "param1_search_type_shop";
    private static final String ARG_SEARCH_TYPE_CATEGORY = "param1_search_type_category";
    private Shop shop;
    private ProductsCategory productsCategory;
    private ShopProduct shopProduct;
    private boolean searchByShop;
    private boolean searchByCategory;
    private SearchView searchView;
    private ProductsFragmentBinding binding;
    private RecyclerView recyclerView;
    private AdapterGridShopProductCard mAdapter;
    private View parent_view;
    private ProductsViewModel mViewModel;
    private ProgressBar progressBar;
    private List<ShopProduct> loadedProducts = new ArrayList<>();
    private static final int ITEMS_PER_PAGE = 20;
    private boolean isLoading = true;
    private int currentPage = 1;

    /**
     * Category mode. The shop flag is not written, so it reads back as false and onCreate falls
     * through to the category check.
     */
    public static ProductsFragment newInstance(ProductsCategory shopCategory) {
        ProductsFragment fragment = new ProductsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM_CATEGORY, shopCategory);
        args.putBoolean(ARG_SEARCH_TYPE_CATEGORY, true);
        fragment.setArguments(args);
        return fragment;
    }

    public static ProductsFragment newInstance(Shop shop) {
        ProductsFragment fragment = new ProductsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM_SHOP, shop);
        args.putBoolean(ARG_SEARCH_TYPE_SHOP, true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Product mode. Both flags read back as false, so onCreate takes the shopProduct branch.
     */
    public static ProductsFragment newInstance(ShopProduct shopCategory) {
        ProductsFragment fragment = new ProductsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM_PRODUCT, shopCategory);
        args.putBoolean(ARG_SEARCH_TYPE_SHOP, false);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key reads as false, so the shop flag is checked before the category flag.
            // That order decides the mode when both are present.
            searchByShop = getArguments().getBoolean(ARG_SEARCH_TYPE_SHOP);
            searchByCategory = getArguments().getBoolean(ARG_SEARCH_TYPE_CATEGORY);
            if (searchByShop) {
                shop = getArguments().getParcelable(ARG_PARAM_SHOP);
            } else {
                if(searchByCategory) {
                    productsCategory = getArguments().getParcelable(ARG_PARAM_CATEGORY);
                } else {
                    shopProduct = getArguments().getParcelable(ARG_PARAM_PRODUCT);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ProductsFragmentBinding.inflate(inflater, container, false);
        // Inflate the layout for this fragment
        View view = binding.getRoot();

        parent_view = binding.parentView;
        recyclerView = binding.recyclerView;
        progressBar = binding.progressBar;
        searchView = binding.searchView;
        // Hidden again in onActivityCreated, so it stays hidden after the view is rebuilt.
        binding.loadMoreTV.setVisibility(View.GONE);

        binding.imageCart.setOnClickListener(view1 -> {
            startActivity(new Intent(requireContext(), ShoppingCartSimple.class));
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initComponent and mViewModel must both be ready before getProductsData, which uses the
        // layout-managed list and the view model.
        initComponent();
        mViewModel = new ViewModelProvider(this).get(ProductsViewModel.class);
        getProductsData();
        binding.imageBack.setOnClickListener(view-> {
            getActivity().onBackPressed();
        });
        binding.loadMoreTV.setVisibility(View.GONE);
    }

    private void initComponent() {
        // The span count of 2 must match the first argument of SpacingItemDecoration, or the
        // spacing is computed for the wrong column count. The 8 dp gap is converted to pixels for
        // the current density.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(requireContext(), 8), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void getProductsData() {
        // The list stays hidden and the progress bar shows until the first emission arrives.
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        GeoPoint geoPoint = Utils.getGeoLocation(requireContext());
        if (searchByShop) {
            // The back button is hidden only in shop mode.
            binding.imageBack.setVisibility(View.GONE);
            // Each non-empty emission builds a new adapter and registers the search listeners
            // again. Null and empty results both show the empty page.
            mViewModel.getShopProductsByID(shop.getShopId()).observe(getViewLifecycleOwner(), shopProducts -> {
                if (shopProducts != null) {
                    if(shopProducts.isEmpty()){
                        showEmptyPage();
                    } else {
                        setupAdapter(shopProducts);
                        setupSearch();
                    }
                } else {
                    showEmptyPage();
                }
            });
        } else {
            if(searchByCategory) {
                mViewModel.getNearbyShopProducts(requireContext(), geoPoint, productsCategory.getCategory_id()).observe(getViewLifecycleOwner(), shopProducts -> {
                    if (shopProducts != null) {
                        if(shopProducts.isEmpty()){
                            showEmptyPage();
                        } else {
                            setupAdapter(shopProducts);
                            setupSearch();
                        }
                    } else {
                        showEmptyPage();
                    }
                });
            } else {
                // This uses the given product's category id, so the screen lists nearby products
                // in that product's category.
                mViewModel.getNearShopProducts(requireContext(), geoPoint, shopProduct.getCategory_id()).observe(getViewLifecycleOwner(), shopProducts -> {
                    if (shopProducts != null) {
                        if(shopProducts.isEmpty()){
                            showEmptyPage();
                        } else {
                            setupAdapter(shopProducts);
                            setupSearch();
                        }
                    } else {
                        showEmptyPage();
                    }
                });
            }
        }
    }

    private void showEmptyPage() {
        binding.layoutEmpty.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    private void showToast(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    private void setupAdapter(List<ShopProduct> shopProductList) {
        binding.layoutEmpty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // A new adapter is created on every call, so any earlier search filter is lost when fresh
        // data arrives.
        mAdapter = new AdapterGridShopProductCard(requireContext(), shopProductList);
        recyclerView.setAdapter(mAdapter);

        // on item list clicked
        mAdapter.setOnItemClickListener((v, obj, position) -> {
            Intent moreDetails = new Intent(requireContext(), ShoppingProductDetails.class);
            // The receiving activity reads the product under the "extra_product" key.
            moreDetails.putExtra("extra_product", obj);
            startActivity(moreDetails);
        });

        mAdapter.setOnMoreButtonClickListener((view, obj, item) -> {
        });
    }

    private void setupSearch() {
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.d("setOnClickListener");
                searchView.setIconified(false);
            }
        });

        // mAdapter is read when each query runs, so filtering always targets the latest adapter.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                mAdapter.getFilter().filter(query);
                // Returning false lets SearchView perform its default action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // The list is filtered on every keystroke, not only on submit.
                mAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }
}
