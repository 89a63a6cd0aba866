package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.quameria.loko.R;

/**
 * Typed handles to the views of the stock_select layout. Every field is non-null once bind
 * returns.
 */
public final class StockSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageDismiss;

  @NonNull
  public final MaterialCardView materialCardSearchView;

  @NonNull
  public final RecyclerView recViewStockList;

  @NonNull
  public final SearchView searchStockView;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final MaterialToolbar toolbarTitle;

  private StockSelectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageDismiss,
      @NonNull MaterialCardView materialCardSearchView, @NonNull RecyclerView recViewStockList,
      @NonNull SearchView searchStockView, @NonNull AppBarLayout toolbar,
      @NonNull MaterialToolbar toolbarTitle) {
    this.rootView = rootView;
    this.imageDismiss = imageDismiss;
    this.materialCardSearchView = materialCardSearchView;
    this.recViewStockList = recViewStockList;
    this.searchStockView = searchStockView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. The optional attach
    // below keeps the root from being added twice.
    View root = inflater.inflate(R.layout.stock_select, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the current lookup, so the exception after this block names the
    // first missing view in this order.
    missingId: {
      // The layout ID image_dismiss is exposed as the field imageDismiss.
      id = R.id.image_dismiss;
      ImageView imageDismiss = ViewBindings.findChildViewById(rootView, id);
      if (imageDismiss == null) {
        break missingId;
      }

      id = R.id.materialCardSearchView;
      MaterialCardView materialCardSearchView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardSearchView == null) {
        break missingId;
      }

      id = R.id.recViewStockList;
      RecyclerView recViewStockList = ViewBindings.findChildViewById(rootView, id);
      if (recViewStockList == null) {
        break missingId;
      }

      id = R.id.searchStockView;
      SearchView searchStockView = ViewBindings.findChildViewById(rootView, id);
      if (searchStockView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      MaterialToolbar toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other type throws ClassCastException here, after
      // all children were already found.
      return new StockSelectBinding((RelativeLayout) rootView, imageDismiss, materialCardSearchView,
          recViewStockList, searchStockView, toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
