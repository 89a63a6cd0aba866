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

import com.google.android.material.appbar.AppBarLayout;
import com.quameria.loko.R;

/**
 * Holds the seven views of activity_manufacturer_brands. bind requires every one, and no field is
 * ever null.
 */
public final class ActivityManufacturerBrandsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final NestedScrollView manufacturerBrandLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvManufacturerBrandList;

  @NonNull
  public final AppBarLayout searchAppBar;

  @NonNull
  public final SearchView searchView;

  private ActivityManufacturerBrandsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyText, @NonNull TextView loadingText,
      @NonNull NestedScrollView manufacturerBrandLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvManufacturerBrandList, @NonNull AppBarLayout searchAppBar,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.loadingText = loadingText;
    this.manufacturerBrandLayout = manufacturerBrandLayout;
    this.progressBar = progressBar;
    this.rvManufacturerBrandList = rvManufacturerBrandList;
    this.searchAppBar = searchAppBar;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManufacturerBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManufacturerBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only shapes layout params. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_manufacturer_brands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManufacturerBrandsBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in field order, and id always holds the one being looked up. So when
    // several are missing, only the first in this order is reported.
    missingId: {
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

      id = R.id.manufacturerBrandLayout;
      NestedScrollView manufacturerBrandLayout = ViewBindings.findChildViewById(rootView, id);
      if (manufacturerBrandLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvManufacturerBrandList;
      RecyclerView rvManufacturerBrandList = ViewBindings.findChildViewById(rootView, id);
      if (rvManufacturerBrandList == null) {
        break missingId;
      }

      // The field searchAppBar maps from the id search_app_bar. The layout must use that id and an
      // AppBarLayout, or bind throws.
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

      // Throws ClassCastException if the root of the layout is not a RelativeLayout.
      return new ActivityManufacturerBrandsBinding((RelativeLayout) rootView, emptyText, loadingText,
          manufacturerBrandLayout, progressBar, rvManufacturerBrandList, searchAppBar, searchView);
    }
    // The exception names the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
