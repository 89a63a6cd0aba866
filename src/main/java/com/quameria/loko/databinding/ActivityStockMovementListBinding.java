package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quameria.loko.R;

/**
 * Binds all fifteen views of activity_stock_movement_list. Each field matches a view ID that bind
 * requires, so a layout lacking any one of them cannot be bound at all.
 */
public final class ActivityStockMovementListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button changeFilterTV;

  @NonNull
  public final Button clearFilterTV;

  @NonNull
  public final LinearLayout dateFilterLayout;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final FloatingActionButton fabFilterDate;

  @NonNull
  public final FloatingActionButton fabFilterOperation;

  @NonNull
  public final LinearLayout fabLayout;

  @NonNull
  public final TextView filteredDateFromTV;

  @NonNull
  public final LinearLayout filteredLayout;

  @NonNull
  public final LinearLayout filteredListLayout;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final RecyclerView recViewFilteredStockRecord;

  @NonNull
  public final RecyclerView recViewStockMovement;

  @NonNull
  public final TextView tvEmptyList;

  /**
   * This is private. bind is the only caller, and it passes only views it has already
   * null-checked.
   */
  private ActivityStockMovementListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button changeFilterTV, @NonNull Button clearFilterTV,
      @NonNull LinearLayout dateFilterLayout, @NonNull LinearLayout detailsLayout,
      @NonNull FloatingActionButton fabFilterDate,
      @NonNull FloatingActionButton fabFilterOperation, @NonNull LinearLayout fabLayout,
      @NonNull TextView filteredDateFromTV, @NonNull LinearLayout filteredLayout,
      @NonNull LinearLayout filteredListLayout, @NonNull LinearLayout listLayout,
      @NonNull RecyclerView recViewFilteredStockRecord,
      @NonNull RecyclerView recViewStockMovement, @NonNull TextView tvEmptyList) {
    this.rootView = rootView;
    this.changeFilterTV = changeFilterTV;
    this.clearFilterTV = clearFilterTV;
    this.dateFilterLayout = dateFilterLayout;
    this.detailsLayout = detailsLayout;
    this.fabFilterDate = fabFilterDate;
    this.fabFilterOperation = fabFilterOperation;
    this.fabLayout = fabLayout;
    this.filteredDateFromTV = filteredDateFromTV;
    this.filteredLayout = filteredLayout;
    this.filteredListLayout = filteredListLayout;
    this.listLayout = listLayout;
    this.recViewFilteredStockRecord = recViewFilteredStockRecord;
    this.recViewStockMovement = recViewStockMovement;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockMovementListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockMovementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind receives the layout root and not the parent.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_stock_movement_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockMovementListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // id keeps the last ID tried, so on leaving this block it names the view that was not found.
    missingId: {
      // Lookups run in this fixed order, from changeFilterTV down to tvEmptyList. If both
      // clearFilterTV and tvEmptyList are missing, only clearFilterTV is named.
      id = R.id.changeFilterTV;
      // The declared type must match the view's class in the layout. A mismatch throws
      // ClassCastException at this assignment and is not reported as a missing view.
      Button changeFilterTV = ViewBindings.findChildViewById(rootView, id);
      if (changeFilterTV == null) {
        break missingId;
      }

      id = R.id.clearFilterTV;
      Button clearFilterTV = ViewBindings.findChildViewById(rootView, id);
      if (clearFilterTV == null) {
        break missingId;
      }

      id = R.id.dateFilterLayout;
      LinearLayout dateFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateFilterLayout == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.fabFilterDate;
      FloatingActionButton fabFilterDate = ViewBindings.findChildViewById(rootView, id);
      if (fabFilterDate == null) {
        break missingId;
      }

      id = R.id.fabFilterOperation;
      FloatingActionButton fabFilterOperation = ViewBindings.findChildViewById(rootView, id);
      if (fabFilterOperation == null) {
        break missingId;
      }

      id = R.id.fabLayout;
      LinearLayout fabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fabLayout == null) {
        break missingId;
      }

      id = R.id.filteredDateFromTV;
      TextView filteredDateFromTV = ViewBindings.findChildViewById(rootView, id);
      if (filteredDateFromTV == null) {
        break missingId;
      }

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

      id = R.id.listLayout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.recViewFilteredStockRecord;
      // Both RecyclerViews are required, so the filtered list must be present in the layout even
      // while it is not shown.
      RecyclerView recViewFilteredStockRecord = ViewBindings.findChildViewById(rootView, id);
      if (recViewFilteredStockRecord == null) {
        break missingId;
      }

      id = R.id.recViewStockMovement;
      RecyclerView recViewStockMovement = ViewBindings.findChildViewById(rootView, id);
      if (recViewStockMovement == null) {
        break missingId;
      }

      id = R.id.tvEmptyList;
      TextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other root type throws ClassCastException here,
      // after all the lookups have passed.
      return new ActivityStockMovementListBinding((RelativeLayout) rootView, changeFilterTV,
          clearFilterTV, dateFilterLayout, detailsLayout, fabFilterDate, fabFilterOperation,
          fabLayout, filteredDateFromTV, filteredLayout, filteredListLayout, listLayout,
          recViewFilteredStockRecord, recViewStockMovement, tvEmptyList);
    }
    // Produces a message such as "Missing required view with ID: com.quameria.loko:id/tvEmptyList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
