package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.google.android.material.appbar.AppBarLayout;
import com.quameria.loko.R;

/**
 * Holds direct references into R.layout.activity_single_brand_products: nine child views plus the
 * root, all non-null once built.
 */
public final class ActivitySingleBrandProductsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cartHistoryLayout;

  @NonNull
  public final NestedScrollView distributorBrandLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView imageCart;

  @NonNull
  public final TextView loadingText;

  /**
   * This is the same object as rootView, because the root itself carries this id.
   */
  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvBrandProductsList;

  @NonNull
  public final AppBarLayout searchAppBar;

  @NonNull
  public final SearchView searchView;

  private ActivitySingleBrandProductsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cartHistoryLayout, @NonNull NestedScrollView distributorBrandLayout,
      @NonNull TextView emptyText, @NonNull ImageView imageCart, @NonNull TextView loadingText,
      @NonNull RelativeLayout parentView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvBrandProductsList, @NonNull AppBarLayout searchAppBar,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.cartHistoryLayout = cartHistoryLayout;
    this.distributorBrandLayout = distributorBrandLayout;
    this.emptyText = emptyText;
    this.imageCart = imageCart;
    this.loadingText = loadingText;
    this.parentView = parentView;
    this.progressBar = progressBar;
    this.rvBrandProductsList = rvBrandProductsList;
    this.searchAppBar = searchAppBar;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleBrandProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleBrandProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null. parent otherwise only supplies layout
    // params, since attachToRoot is false.
    View root = inflater.inflate(R.layout.activity_single_brand_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleBrandProductsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cartHistoryLayout;
      LinearLayout cartHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartHistoryLayout == null) {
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

      id = R.id.imageCart;
      ImageView imageCart = ViewBindings.findChildViewById(rootView, id);
      if (imageCart == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only the root's
      // children. A root that is not a RelativeLayout throws ClassCastException here, before
      // progressBar and the later views are checked.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvBrandProductsList;
      RecyclerView rvBrandProductsList = ViewBindings.findChildViewById(rootView, id);
      if (rvBrandProductsList == null) {
        break missingId;
      }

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

      return new ActivitySingleBrandProductsBinding((RelativeLayout) rootView, cartHistoryLayout,
          distributorBrandLayout, emptyText, imageCart, loadingText, parentView, progressBar,
          rvBrandProductsList, searchAppBar, searchView);
    }
    // Names the first id that failed, for example "<package>:id/searchView" when only the search
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
