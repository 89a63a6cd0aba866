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
 * Typed handles to the views of the stock_movement_list layout. The only way to build one is bind,
 * which throws rather than leave a field null.
 */
public final class StockMovementListBinding implements ViewBinding {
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

  private StockMovementListBinding(@NonNull LinearLayout rootView,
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
  public static StockMovementListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockMovementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step, so the root is added at most once.
    View root = inflater.inflate(R.layout.stock_movement_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockMovementListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. A break out of this block therefore leaves
    // id naming the first view not found. Views later in the order are not checked.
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

      // lytParent is the root itself, so it comes from a cast rather than a child lookup. A root
      // that is not a LinearLayout throws ClassCastException here, but only after changedStockQty
      // and dateTV were found.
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

      return new StockMovementListBinding((LinearLayout) rootView, changedStockQty, dateTV,
          lytParent, movementType, openingStock, productName, stockQty, stockStatus,
          stockStatusCardView);
    }
    // Names the missing view by its resource name rather than its raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
