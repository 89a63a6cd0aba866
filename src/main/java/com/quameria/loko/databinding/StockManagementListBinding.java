package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.quameria.loko.R;

/**
 * View binding for the stock_management_list layout. Its root is a MaterialCardView, and lytParent
 * refers to that same root view rather than a child.
 */
public final class StockManagementListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView currentStock;

  @NonNull
  public final TextInputLayout inputLayoutQuantity;

  @NonNull
  public final MaterialCardView lytParent;

  @NonNull
  public final TextView stockName;

  private StockManagementListBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView currentStock, @NonNull TextInputLayout inputLayoutQuantity,
      @NonNull MaterialCardView lytParent, @NonNull TextView stockName) {
    this.rootView = rootView;
    this.currentStock = currentStock;
    this.inputLayoutQuantity = inputLayoutQuantity;
    this.lytParent = lytParent;
    this.stockName = stockName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StockManagementListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockManagementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stock_management_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockManagementListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.currentStock;
      TextView currentStock = ViewBindings.findChildViewById(rootView, id);
      if (currentStock == null) {
        break missingId;
      }

      id = R.id.inputLayoutQuantity;
      TextInputLayout inputLayoutQuantity = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutQuantity == null) {
        break missingId;
      }

      // lytParent is the root itself, and the lookup does not match rootView, so it is taken by
      // cast instead. It has no id check and can never trigger the missing-view exception.
      MaterialCardView lytParent = (MaterialCardView) rootView;

      id = R.id.stockName;
      TextView stockName = ViewBindings.findChildViewById(rootView, id);
      if (stockName == null) {
        break missingId;
      }

      // rootView and lytParent are the same object, passed twice; getRoot and lytParent always
      // return the same view.
      return new StockManagementListBinding((MaterialCardView) rootView, currentStock,
          inputLayoutQuantity, lytParent, stockName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
