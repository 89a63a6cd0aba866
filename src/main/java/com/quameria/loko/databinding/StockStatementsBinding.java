package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Typed handles to the views of the stock_statements layout. Fields are non-null once bind
 * returns, and lytParent and the root are the same view object.
 */
public final class StockStatementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productOrdersCOGSRevenue;

  @NonNull
  public final TextView productOrdersQty;

  @NonNull
  public final TextView productOrdersRevenue;

  @NonNull
  public final TextView productPOSCOGSRevenue;

  @NonNull
  public final TextView productPOSRevenue;

  @NonNull
  public final TextView productSalesQty;

  @NonNull
  public final TextView productTotalOrdersRevenue;

  @NonNull
  public final TextView productTotalSalesRevenue;

  private StockStatementsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lytParent,
      @NonNull TextView productName, @NonNull TextView productOrdersCOGSRevenue,
      @NonNull TextView productOrdersQty, @NonNull TextView productOrdersRevenue,
      @NonNull TextView productPOSCOGSRevenue, @NonNull TextView productPOSRevenue,
      @NonNull TextView productSalesQty, @NonNull TextView productTotalOrdersRevenue,
      @NonNull TextView productTotalSalesRevenue) {
    this.rootView = rootView;
    this.lytParent = lytParent;
    this.productName = productName;
    this.productOrdersCOGSRevenue = productOrdersCOGSRevenue;
    this.productOrdersQty = productOrdersQty;
    this.productOrdersRevenue = productOrdersRevenue;
    this.productPOSCOGSRevenue = productPOSCOGSRevenue;
    this.productPOSRevenue = productPOSRevenue;
    this.productSalesQty = productSalesQty;
    this.productTotalOrdersRevenue = productTotalOrdersRevenue;
    this.productTotalSalesRevenue = productTotalSalesRevenue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockStatementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockStatementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens in the next step so that the
    // root is never added twice.
    View root = inflater.inflate(R.layout.stock_statements, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockStatementsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id set to the lookup that failed. Only the first missing view in this order
    // is reported.
    missingId: {
      // The cast runs before any lookup. A root that is not a LinearLayout therefore throws
      // ClassCastException before any missing child can be reported.
      LinearLayout lytParent = (LinearLayout) rootView;

      // Changing the order of these lookups changes which view the error names when several are
      // missing.
      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productOrdersCOGSRevenue;
      TextView productOrdersCOGSRevenue = ViewBindings.findChildViewById(rootView, id);
      if (productOrdersCOGSRevenue == null) {
        break missingId;
      }

      id = R.id.productOrdersQty;
      TextView productOrdersQty = ViewBindings.findChildViewById(rootView, id);
      if (productOrdersQty == null) {
        break missingId;
      }

      id = R.id.productOrdersRevenue;
      TextView productOrdersRevenue = ViewBindings.findChildViewById(rootView, id);
      if (productOrdersRevenue == null) {
        break missingId;
      }

      id = R.id.productPOSCOGSRevenue;
      TextView productPOSCOGSRevenue = ViewBindings.findChildViewById(rootView, id);
      if (productPOSCOGSRevenue == null) {
        break missingId;
      }

      id = R.id.productPOSRevenue;
      TextView productPOSRevenue = ViewBindings.findChildViewById(rootView, id);
      if (productPOSRevenue == null) {
        break missingId;
      }

      id = R.id.productSalesQty;
      TextView productSalesQty = ViewBindings.findChildViewById(rootView, id);
      if (productSalesQty == null) {
        break missingId;
      }

      id = R.id.productTotalOrdersRevenue;
      TextView productTotalOrdersRevenue = ViewBindings.findChildViewById(rootView, id);
      if (productTotalOrdersRevenue == null) {
        break missingId;
      }

      id = R.id.productTotalSalesRevenue;
      TextView productTotalSalesRevenue = ViewBindings.findChildViewById(rootView, id);
      if (productTotalSalesRevenue == null) {
        break missingId;
      }

      // rootView and lytParent are passed as the same object, so changes through either field
      // affect one view.
      return new StockStatementsBinding((LinearLayout) rootView, lytParent, productName,
          productOrdersCOGSRevenue, productOrdersQty, productOrdersRevenue, productPOSCOGSRevenue,
          productPOSRevenue, productSalesQty, productTotalOrdersRevenue, productTotalSalesRevenue);
    }
    // The message uses the resource name of id, which is the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
