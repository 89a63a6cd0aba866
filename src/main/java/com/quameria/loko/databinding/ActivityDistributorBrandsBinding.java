package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quameria.loko.R;

/**
 * Holds the distributor brands screen's ten views under a RelativeLayout root. All of them are
 * required, so no field is ever null after bind returns.
 */
public final class ActivityDistributorBrandsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationDistributor;

  @NonNull
  public final ViewPager2 discountsSlider;

  @NonNull
  public final RelativeLayout discountsSliderRelative;

  @NonNull
  public final NestedScrollView distributorBrandLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDistributorBrandList;

  @NonNull
  public final AppBarLayout searchAppBar;

  @NonNull
  public final SearchView searchView;

  private ActivityDistributorBrandsBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigationDistributor,
      @NonNull ViewPager2 discountsSlider,
      @NonNull RelativeLayout discountsSliderRelative,
      @NonNull NestedScrollView distributorBrandLayout, @NonNull TextView emptyText,
      @NonNull TextView loadingText, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvDistributorBrandList, @NonNull AppBarLayout searchAppBar,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.bottomNavigationDistributor = bottomNavigationDistributor;
    this.discountsSlider = discountsSlider;
    this.discountsSliderRelative = discountsSliderRelative;
    this.distributorBrandLayout = distributorBrandLayout;
    this.emptyText = emptyText;
    this.loadingText = loadingText;
    this.progressBar = progressBar;
    this.rvDistributorBrandList = rvDistributorBrandList;
    this.searchAppBar = searchAppBar;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDistributorBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityDistributorBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding keeps the inflated root, not the parent, as the binding's
    // root.
    View root = inflater.inflate(R.layout.activity_distributor_brands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root itself must be a RelativeLayout. discountsSliderRelative is a separate child
   * RelativeLayout looked up by id, not the root. The cast runs only after all ten lookups
   * succeed.
   */
  @NonNull
  public static ActivityDistributorBrandsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    // id keeps the last id tried. When several views are absent, the error names the first one in
    // this order.
    missingId: {
      // Some ids are snake_case while fields are camelCase, e.g. bottom_navigation_distributor
      // becomes bottomNavigationDistributor.
      id = R.id.bottom_navigation_distributor;
      BottomNavigationView bottomNavigationDistributor = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationDistributor == null) {
        break missingId;
      }

      id = R.id.discountsSlider;
      ViewPager2 discountsSlider = ViewBindings.findChildViewById(rootView, id);
      if (discountsSlider == null) {
        break missingId;
      }

      id = R.id.discountsSliderRelative;
      RelativeLayout discountsSliderRelative = ViewBindings.findChildViewById(rootView, id);
      if (discountsSliderRelative == null) {
        break missingId;
      }

      id = R.id.distributorBrandLayout;
      NestedScrollView distributorBrandLayout = ViewBindings.findChildViewById(rootView, id);
      if (distributorBrandLayout == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvDistributorBrandList;
      RecyclerView rvDistributorBrandList = ViewBindings.findChildViewById(rootView, id);
      if (rvDistributorBrandList == null) {
        break missingId;
      }

      // The id search_app_bar maps to searchAppBar.
      id = R.id.search_app_bar;
      AppBarLayout searchAppBar = ViewBindings.findChildViewById(rootView, id);
      if (searchAppBar == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new ActivityDistributorBrandsBinding((RelativeLayout) rootView,
          bottomNavigationDistributor, discountsSlider, discountsSliderRelative,
          distributorBrandLayout, emptyText, loadingText, progressBar, rvDistributorBrandList,
          searchAppBar, searchView);
    }
    // The message carries the full "package:id/name" of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
