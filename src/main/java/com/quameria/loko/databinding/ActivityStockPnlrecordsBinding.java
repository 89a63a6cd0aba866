package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Binds the five views of activity_stock_pnlrecords, all required. The root is a LinearLayout.
 */
public final class ActivityStockPnlrecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final RecyclerView recViewStockPnLStatement;

  @NonNull
  public final SearchView searchView;

  private ActivityStockPnlrecordsBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull LinearLayout detailsLayout, @NonNull LinearLayout listLayout,
      @NonNull RecyclerView recViewStockPnLStatement, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.button = button;
    this.detailsLayout = detailsLayout;
    this.listLayout = listLayout;
    this.recViewStockPnLStatement = recViewStockPnLStatement;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockPnlrecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockPnlrecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind gets the layout root. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_stock_pnlrecords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockPnlrecordsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // id holds the last ID tried, so after a break it names the missing view.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.listLayout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.recViewStockPnLStatement;
      RecyclerView recViewStockPnLStatement = ViewBindings.findChildViewById(rootView, id);
      if (recViewStockPnLStatement == null) {
        break missingId;
      }

      id = R.id.searchView;
      // This is the AndroidX appcompat SearchView. A framework android.widget.SearchView under
      // this ID throws ClassCastException here.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityStockPnlrecordsBinding((LinearLayout) rootView, button, detailsLayout,
          listLayout, recViewStockPnLStatement, searchView);
    }
    // For example, "com.quameria.loko:id/searchView" when the search view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
