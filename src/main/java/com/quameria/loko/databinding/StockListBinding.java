package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * View binding for the stock_list layout: a RelativeLayout root with one LinearLayout and one
 * TextView below it.
 */
public final class StockListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lytProdName;

  @NonNull
  public final TextView txtProdName;

  private StockListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout lytProdName,
      @NonNull TextView txtProdName) {
    this.rootView = rootView;
    this.lytProdName = lytProdName;
    this.txtProdName = txtProdName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attaching, so bind gets the layout root. A null parent with
    // attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.stock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.lytProdName;
      LinearLayout lytProdName = ViewBindings.findChildViewById(rootView, id);
      if (lytProdName == null) {
        break missingId;
      }

      id = R.id.txtProdName;
      TextView txtProdName = ViewBindings.findChildViewById(rootView, id);
      if (txtProdName == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a RelativeLayout.
      return new StockListBinding((RelativeLayout) rootView, lytProdName, txtProdName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
