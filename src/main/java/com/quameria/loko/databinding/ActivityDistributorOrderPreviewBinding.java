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

import com.google.android.material.card.MaterialCardView;
import com.quameria.loko.R;

/**
 * Holds typed references to the twelve views of activity_distributor_order_preview. Every field is
 * non-null once an instance exists.
 */
public final class ActivityDistributorOrderPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardCancelOrder;

  @NonNull
  public final MaterialCardView cardOrderCheckout;

  @NonNull
  public final LinearLayout layoutCartInvoiceDiscount;

  @NonNull
  public final LinearLayout layoutCartInvoiceGrand;

  @NonNull
  public final LinearLayout layoutCartInvoiceTax;

  @NonNull
  public final LinearLayout layoutCartTotal;

  @NonNull
  public final LinearLayout layoutCheckoutCancel;

  @NonNull
  public final RecyclerView recViewOrderPreview;

  @NonNull
  public final TextView txtInvoiceDiscount;

  @NonNull
  public final TextView txtInvoiceGrand;

  @NonNull
  public final TextView txtInvoiceSubtotal;

  @NonNull
  public final TextView txtInvoiceTax;

  /**
   * Only bind calls this, after every lookup has succeeded. Arguments follow the field order.
   */
  private ActivityDistributorOrderPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardCancelOrder, @NonNull MaterialCardView cardOrderCheckout,
      @NonNull LinearLayout layoutCartInvoiceDiscount,
      @NonNull LinearLayout layoutCartInvoiceGrand, @NonNull LinearLayout layoutCartInvoiceTax,
      @NonNull LinearLayout layoutCartTotal, @NonNull LinearLayout layoutCheckoutCancel,
      @NonNull RecyclerView recViewOrderPreview, @NonNull TextView txtInvoiceDiscount,
      @NonNull TextView txtInvoiceGrand, @NonNull TextView txtInvoiceSubtotal,
      @NonNull TextView txtInvoiceTax) {
    this.rootView = rootView;
    this.cardCancelOrder = cardCancelOrder;
    this.cardOrderCheckout = cardOrderCheckout;
    this.layoutCartInvoiceDiscount = layoutCartInvoiceDiscount;
    this.layoutCartInvoiceGrand = layoutCartInvoiceGrand;
    this.layoutCartInvoiceTax = layoutCartInvoiceTax;
    this.layoutCartTotal = layoutCartTotal;
    this.layoutCheckoutCancel = layoutCheckoutCancel;
    this.recViewOrderPreview = recViewOrderPreview;
    this.txtInvoiceDiscount = txtInvoiceDiscount;
    this.txtInvoiceGrand = txtInvoiceGrand;
    this.txtInvoiceSubtotal = txtInvoiceSubtotal;
    this.txtInvoiceTax = txtInvoiceTax;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes from the XML are dropped, and nothing is
   * attached.
   */
  @NonNull
  public static ActivityDistributorOrderPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDistributorOrderPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root itself rather than parent.
    // Attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_distributor_order_preview, parent, false);
    // Requires a non-null parent when true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first id, in check order, that no descendant of rootView carries. Ids are
   * app-wide constants, so layout_cart_total here is the same constant the cart layout uses.
   */
  @NonNull
  public static ActivityDistributorOrderPreviewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.cardCancelOrder;
      // Each variable's declared type must match the view type in the XML. A mismatch throws
      // ClassCastException at the assignment, not a missing-view error.
      MaterialCardView cardCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (cardCancelOrder == null) {
        break missingId;
      }

      id = R.id.cardOrderCheckout;
      MaterialCardView cardOrderCheckout = ViewBindings.findChildViewById(rootView, id);
      if (cardOrderCheckout == null) {
        break missingId;
      }

      id = R.id.layout_cart_invoice_discount;
      LinearLayout layoutCartInvoiceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCartInvoiceDiscount == null) {
        break missingId;
      }

      id = R.id.layout_cart_invoice_grand;
      LinearLayout layoutCartInvoiceGrand = ViewBindings.findChildViewById(rootView, id);
      if (layoutCartInvoiceGrand == null) {
        break missingId;
      }

      id = R.id.layout_cart_invoice_tax;
      LinearLayout layoutCartInvoiceTax = ViewBindings.findChildViewById(rootView, id);
      if (layoutCartInvoiceTax == null) {
        break missingId;
      }

      id = R.id.layout_cart_total;
      LinearLayout layoutCartTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutCartTotal == null) {
        break missingId;
      }

      id = R.id.layoutCheckoutCancel;
      LinearLayout layoutCheckoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckoutCancel == null) {
        break missingId;
      }

      id = R.id.recViewOrderPreview;
      RecyclerView recViewOrderPreview = ViewBindings.findChildViewById(rootView, id);
      if (recViewOrderPreview == null) {
        break missingId;
      }

      id = R.id.txtInvoiceDiscount;
      TextView txtInvoiceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceDiscount == null) {
        break missingId;
      }

      id = R.id.txtInvoiceGrand;
      TextView txtInvoiceGrand = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceGrand == null) {
        break missingId;
      }

      id = R.id.txtInvoiceSubtotal;
      TextView txtInvoiceSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceSubtotal == null) {
        break missingId;
      }

      id = R.id.txtInvoiceTax;
      TextView txtInvoiceTax = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceTax == null) {
        break missingId;
      }

      // The root cast is reached only when all twelve views exist. It throws if the layout root is
      // not a RelativeLayout.
      return new ActivityDistributorOrderPreviewBinding((RelativeLayout) rootView, cardCancelOrder,
          cardOrderCheckout, layoutCartInvoiceDiscount, layoutCartInvoiceGrand,
          layoutCartInvoiceTax, layoutCartTotal, layoutCheckoutCancel, recViewOrderPreview,
          txtInvoiceDiscount, txtInvoiceGrand, txtInvoiceSubtotal, txtInvoiceTax);
    }
    // This gives the full resource name rather than the bare integer, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
