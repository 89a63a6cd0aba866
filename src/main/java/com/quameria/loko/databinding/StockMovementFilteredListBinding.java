package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * View binding for the stock_movement_filtered_list layout. Eight children are looked up by id,
 * and lytParent is the LinearLayout root itself, so getRoot and lytParent return the same view.
 */
public final class StockMovementFilteredListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changedStockQty;

  @NonNull
  public final TextView dateTV;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView movementType;

  @NonNull
  public final TextView openingStock;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView stockQty;

  @NonNull
  public final TextView stockStatus;

  @NonNull
  public final CardView stockStatusCardView;

  private StockMovementFilteredListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changedStockQty, @NonNull TextView dateTV,
      @NonNull LinearLayout lytParent, @NonNull TextView movementType,
      @NonNull TextView openingStock, @NonNull TextView productName, @NonNull TextView stockQty,
      @NonNull TextView stockStatus, @NonNull CardView stockStatusCardView) {
    this.rootView = rootView;
    this.changedStockQty = changedStockQty;
    this.dateTV = dateTV;
    this.lytParent = lytParent;
    this.movementType = movementType;
    this.openingStock = openingStock;
    this.productName = productName;
    this.stockQty = stockQty;
    this.stockStatus = stockStatus;
    this.stockStatusCardView = stockStatusCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockMovementFilteredListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockMovementFilteredListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.stock_movement_filtered_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, and the first missing id is the one reported. The root must
   * be a LinearLayout, or the casts throw a ClassCastException.
   */
  @NonNull
  public static StockMovementFilteredListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.changedStockQty;
      TextView changedStockQty = ViewBindings.findChildViewById(rootView, id);
      if (changedStockQty == null) {
        break missingId;
      }

      id = R.id.dateTV;
      TextView dateTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTV == null) {
        break missingId;
      }

      // The root carries the lytParent id, and the lookup does not match rootView itself, so it is
      // taken by cast instead. It is never null and never causes a break.
      LinearLayout lytParent = (LinearLayout) rootView;

      id = R.id.movementType;
      TextView movementType = ViewBindings.findChildViewById(rootView, id);
      if (movementType == null) {
        break missingId;
      }

      id = R.id.openingStock;
      TextView openingStock = ViewBindings.findChildViewById(rootView, id);
      if (openingStock == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.stockQty;
      TextView stockQty = ViewBindings.findChildViewById(rootView, id);
      if (stockQty == null) {
        break missingId;
      }

      id = R.id.stockStatus;
      TextView stockStatus = ViewBindings.findChildViewById(rootView, id);
      if (stockStatus == null) {
        break missingId;
      }

      id = R.id.stockStatusCardView;
      CardView stockStatusCardView = ViewBindings.findChildViewById(rootView, id);
      if (stockStatusCardView == null) {
        break missingId;
      }

      return new StockMovementFilteredListBinding((LinearLayout) rootView, changedStockQty, dateTV,
          lytParent, movementType, openingStock, productName, stockQty, stockStatus,
          stockStatusCardView);
    }
    // Only reached through a break, after id was set to the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
