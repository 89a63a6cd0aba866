package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.quameria.loko.R;

public final class OrderReceiveListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button buttonStockProds;

  @NonNull
  public final TextInputLayout inputLayoutQuantity;

  @NonNull
  public final MaterialCardView lytParent;

  @NonNull
  public final TextView stockName;

  private OrderReceiveListBinding(@NonNull MaterialCardView rootView, @NonNull Button buttonStockProds,
      @NonNull TextInputLayout inputLayoutQuantity, @NonNull MaterialCardView lytParent,
      @NonNull TextView stockName) {
    this.rootView = rootView;
    this.buttonStockProds = buttonStockProds;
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
  public static OrderReceiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderReceiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout's own root, and parent only
    // supplies layout params. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.order_receive_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderReceiveListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.buttonStockProds;
      Button buttonStockProds = ViewBindings.findChildViewById(rootView, id);
      if (buttonStockProds == null) {
        break missingId;
      }

      id = R.id.inputLayoutQuantity;
      TextInputLayout inputLayoutQuantity = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutQuantity == null) {
        break missingId;
      }

      // No lookup is made here. lytParent is the root card itself, so it can never be missing, and
      // both fields hold the same object.
      MaterialCardView lytParent = (MaterialCardView) rootView;

      id = R.id.stockName;
      TextView stockName = ViewBindings.findChildViewById(rootView, id);
      if (stockName == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a MaterialCardView throws ClassCastException here
      // instead of reporting a missing view.
      return new OrderReceiveListBinding((MaterialCardView) rootView, buttonStockProds,
          inputLayoutQuantity, lytParent, stockName);
    }
    // Gives a name like package:id/name for the view whose check stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
