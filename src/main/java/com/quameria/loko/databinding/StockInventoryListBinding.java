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
 * View binding for the stock_inventory_list layout, a LinearLayout root holding five TextViews and
 * a CardView. All fields are guaranteed non-null by bind.
 */
public final class StockInventoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productCost;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productProfit;

  @NonNull
  public final TextView productQty;

  @NonNull
  public final TextView productValue;

  @NonNull
  public final CardView stockInventoryCardView;

  private StockInventoryListBinding(@NonNull LinearLayout rootView, @NonNull TextView productCost,
      @NonNull TextView productName, @NonNull TextView productProfit, @NonNull TextView productQty,
      @NonNull TextView productValue, @NonNull CardView stockInventoryCardView) {
    this.rootView = rootView;
    this.productCost = productCost;
    this.productName = productName;
    this.productProfit = productProfit;
    this.productQty = productQty;
    this.productValue = productValue;
    this.stockInventoryCardView = stockInventoryCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockInventoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockInventoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.stock_inventory_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the six children in declaration order and reports only the first one missing. The root
   * must be a LinearLayout, or the cast below throws a ClassCastException.
   */
  @NonNull
  public static StockInventoryListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.productCost;
      TextView productCost = ViewBindings.findChildViewById(rootView, id);
      if (productCost == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productProfit;
      TextView productProfit = ViewBindings.findChildViewById(rootView, id);
      if (productProfit == null) {
        break missingId;
      }

      id = R.id.productQty;
      TextView productQty = ViewBindings.findChildViewById(rootView, id);
      if (productQty == null) {
        break missingId;
      }

      id = R.id.productValue;
      TextView productValue = ViewBindings.findChildViewById(rootView, id);
      if (productValue == null) {
        break missingId;
      }

      id = R.id.stockInventoryCardView;
      CardView stockInventoryCardView = ViewBindings.findChildViewById(rootView, id);
      if (stockInventoryCardView == null) {
        break missingId;
      }

      return new StockInventoryListBinding((LinearLayout) rootView, productCost, productName,
          productProfit, productQty, productValue, stockInventoryCardView);
    }
    // Only reached through a break, with id still holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
