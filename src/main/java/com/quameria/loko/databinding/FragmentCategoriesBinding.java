package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quameria.loko.R;

/**
 * Binding for fragment_categories: the search view, the search results group
 * (displaySearchedItems) and the categories group (catLayout) with the discount slider.
 */
public final class FragmentCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout catLayout;

  @NonNull
  public final ProgressBar discountProgressBar;

  @NonNull
  public final ViewPager2 discountsSlider;

  @NonNull
  public final LinearLayout displaySearchedItems;

  @NonNull
  public final TextView errorCategoryText;

  @NonNull
  public final TextView errorDiscountText;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView rvLoadProducts;

  @NonNull
  public final ProgressBar rvProgressBar;

  @NonNull
  public final RecyclerView rvSearchProd;

  @NonNull
  public final SearchView searchView;

  private FragmentCategoriesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout catLayout,
      @NonNull ProgressBar discountProgressBar, @NonNull ViewPager2 discountsSlider,
      @NonNull LinearLayout displaySearchedItems, @NonNull TextView errorCategoryText,
      @NonNull TextView errorDiscountText, @NonNull TextView loadingText,
      @NonNull LinearLayout parentView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView rvLoadProducts,
      @NonNull ProgressBar rvProgressBar, @NonNull RecyclerView rvSearchProd,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.catLayout = catLayout;
    this.discountProgressBar = discountProgressBar;
    this.discountsSlider = discountsSlider;
    this.displaySearchedItems = displaySearchedItems;
    this.errorCategoryText = errorCategoryText;
    this.errorDiscountText = errorDiscountText;
    this.loadingText = loadingText;
    this.parentView = parentView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rvLoadProducts = rvLoadProducts;
    this.rvProgressBar = rvProgressBar;
    this.rvSearchProd = rvSearchProd;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    // Lookups run in field order, and the error names the first id that is not found. The
    // LinearLayout cast follows the last lookup.
    missingId: {
      // The layout id cat_layout maps to the field catLayout.
      id = R.id.cat_layout;
      LinearLayout catLayout = ViewBindings.findChildViewById(rootView, id);
      if (catLayout == null) {
        break missingId;
      }

      // The layout id discount_progress_bar maps to the field discountProgressBar.
      id = R.id.discount_progress_bar;
      ProgressBar discountProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (discountProgressBar == null) {
        break missingId;
      }

      id = R.id.discountsSlider;
      ViewPager2 discountsSlider = ViewBindings.findChildViewById(rootView, id);
      if (discountsSlider == null) {
        break missingId;
      }

      // The layout id display_searched_items maps to the field displaySearchedItems.
      id = R.id.display_searched_items;
      LinearLayout displaySearchedItems = ViewBindings.findChildViewById(rootView, id);
      if (displaySearchedItems == null) {
        break missingId;
      }

      // The layout id error_category_text maps to the field errorCategoryText.
      id = R.id.error_category_text;
      TextView errorCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (errorCategoryText == null) {
        break missingId;
      }

      // The layout id error_discount_text maps to the field errorDiscountText.
      id = R.id.error_discount_text;
      TextView errorDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (errorDiscountText == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // parentView is the root itself, taken by cast rather than lookup. findChildViewById
      // searches only below rootView, so the root's own id would never match.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The layout id rv_load_products maps to the field rvLoadProducts.
      id = R.id.rv_load_products;
      TextView rvLoadProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvLoadProducts == null) {
        break missingId;
      }

      // The layout id rv_progress_bar maps to the field rvProgressBar.
      id = R.id.rv_progress_bar;
      ProgressBar rvProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rvProgressBar == null) {
        break missingId;
      }

      // The layout id rv_search_prod maps to the field rvSearchProd.
      id = R.id.rv_search_prod;
      RecyclerView rvSearchProd = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchProd == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new FragmentCategoriesBinding((LinearLayout) rootView, catLayout, discountProgressBar,
          discountsSlider, displaySearchedItems, errorCategoryText, errorDiscountText, loadingText,
          parentView, progressBar, recyclerView, rvLoadProducts, rvProgressBar, rvSearchProd,
          searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
