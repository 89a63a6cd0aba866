package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.quameria.loko.R;

/**
 * Holds direct references to the views of activity_per_product_stock_movement. Once bind returns,
 * every field is non-null.
 */
public final class ActivityPerProductStockMovementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout filteredLayout;

  @NonNull
  public final LinearLayout filteredListLayout;

  @NonNull
  public final RecyclerView recViewFilteredStockRecord;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView tvEmptyList;

  private ActivityPerProductStockMovementBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout filteredLayout, @NonNull LinearLayout filteredListLayout,
      @NonNull RecyclerView recViewFilteredStockRecord, @NonNull AppBarLayout toolbar,
      @NonNull TextView tvEmptyList) {
    this.rootView = rootView;
    this.filteredLayout = filteredLayout;
    this.filteredListLayout = filteredListLayout;
    this.recViewFilteredStockRecord = recViewFilteredStockRecord;
    this.toolbar = toolbar;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerProductStockMovementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerProductStockMovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned View is the layout's own root, not the parent. The parent is
    // still passed so its layout params apply to the root.
    View root = inflater.inflate(R.layout.activity_per_product_stock_movement, parent, false);
    // Attaching is done by hand here. With attachToParent true, parent must be non-null or addView
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerProductStockMovementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Views are checked in field order, so the first absent id is the one reported.
    missingId: {
      id = R.id.filteredLayout;
      LinearLayout filteredLayout = ViewBindings.findChildViewById(rootView, id);
      if (filteredLayout == null) {
        break missingId;
      }

      id = R.id.filteredListLayout;
      LinearLayout filteredListLayout = ViewBindings.findChildViewById(rootView, id);
      if (filteredListLayout == null) {
        break missingId;
      }

      id = R.id.recViewFilteredStockRecord;
      RecyclerView recViewFilteredStockRecord = ViewBindings.findChildViewById(rootView, id);
      if (recViewFilteredStockRecord == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmptyList;
      TextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityPerProductStockMovementBinding((RelativeLayout) rootView, filteredLayout,
          filteredListLayout, recViewFilteredStockRecord, toolbar, tvEmptyList);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
