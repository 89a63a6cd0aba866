package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quameria.loko.R;

/**
 * Holds a direct reference to each view with an id in the item_pending_orders layout, so callers
 * do no repeated lookups. Every field is set once, in bind, and is never null.
 */
public final class ItemPendingOrdersBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final Button btnOrderTransfer;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final Button buttonDetails;

  @NonNull
  public final TextView customerNameLabel;

  @NonNull
  public final TextView customerNamePhone;

  @NonNull
  public final TextView customerNameText;

  @NonNull
  public final TextView customerPhoneLabel;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView itemsLabel;

  @NonNull
  public final TextView itemsQuantity;

  @NonNull
  public final ConstraintLayout lytParent;

  @NonNull
  public final TextView refNoLabel;

  @NonNull
  public final TextView refNoText;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView txtOrderNo;

  /**
   * This is private so that instances only come from bind, which has already checked every
   * argument for null.
   */
  private ItemPendingOrdersBinding(@NonNull MaterialCardView rootView, @NonNull TextView amountLabel,
      @NonNull TextView amountText, @NonNull Button btnOrderTransfer, @NonNull Button btnPay,
      @NonNull Button buttonDetails, @NonNull TextView customerNameLabel,
      @NonNull TextView customerNamePhone, @NonNull TextView customerNameText,
      @NonNull TextView customerPhoneLabel, @NonNull TextView date, @NonNull TextView itemsLabel,
      @NonNull TextView itemsQuantity, @NonNull ConstraintLayout lytParent,
      @NonNull TextView refNoLabel, @NonNull TextView refNoText, @NonNull TextView status,
      @NonNull TextView txtOrderNo) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.amountText = amountText;
    this.btnOrderTransfer = btnOrderTransfer;
    this.btnPay = btnPay;
    this.buttonDetails = buttonDetails;
    this.customerNameLabel = customerNameLabel;
    this.customerNamePhone = customerNamePhone;
    this.customerNameText = customerNameText;
    this.customerPhoneLabel = customerPhoneLabel;
    this.date = date;
    this.itemsLabel = itemsLabel;
    this.itemsQuantity = itemsQuantity;
    this.lytParent = lytParent;
    this.refNoLabel = refNoLabel;
    this.refNoText = refNoText;
    this.status = status;
    this.txtOrderNo = txtOrderNo;
  }

  /**
   * The root must stay a MaterialCardView in the layout, because bind casts rootView to that type.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not turned into LayoutParams. Use the
   * three-argument form when the view goes into a container such as a RecyclerView.
   */
  @NonNull
  public static ItemPendingOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPendingOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false, so the inflater returns the new root rather than the parent. A
    // non-null parent still supplies the root's LayoutParams. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_pending_orders, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view that is already inflated. Throws ClassCastException if rootView is not a
   * MaterialCardView. Throws NullPointerException naming the first required id that is not found.
   */
  @NonNull
  public static ItemPendingOrdersBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is assigned before each lookup. On a miss it still holds the id that failed, and the
      // message below names that id.
      id = R.id.amount_label;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.btn_order_transfer;
      Button btnOrderTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderTransfer == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.button_details;
      Button buttonDetails = ViewBindings.findChildViewById(rootView, id);
      if (buttonDetails == null) {
        break missingId;
      }

      id = R.id.customer_name_label;
      TextView customerNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (customerNameLabel == null) {
        break missingId;
      }

      id = R.id.customer_name_phone;
      TextView customerNamePhone = ViewBindings.findChildViewById(rootView, id);
      if (customerNamePhone == null) {
        break missingId;
      }

      id = R.id.customer_name_text;
      TextView customerNameText = ViewBindings.findChildViewById(rootView, id);
      if (customerNameText == null) {
        break missingId;
      }

      id = R.id.customer_phone_label;
      TextView customerPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (customerPhoneLabel == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.items_label;
      TextView itemsLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemsLabel == null) {
        break missingId;
      }

      id = R.id.items_quantity;
      TextView itemsQuantity = ViewBindings.findChildViewById(rootView, id);
      if (itemsQuantity == null) {
        break missingId;
      }

      // Here lyt_parent is a descendant and must be a ConstraintLayout. Any other type fails with
      // ClassCastException at this assignment, not with the missing-view error.
      id = R.id.lyt_parent;
      ConstraintLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.ref_no_label;
      TextView refNoLabel = ViewBindings.findChildViewById(rootView, id);
      if (refNoLabel == null) {
        break missingId;
      }

      id = R.id.ref_no_text;
      TextView refNoText = ViewBindings.findChildViewById(rootView, id);
      if (refNoText == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.txtOrderNo;
      TextView txtOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderNo == null) {
        break missingId;
      }

      return new ItemPendingOrdersBinding((MaterialCardView) rootView, amountLabel, amountText,
          btnOrderTransfer, btnPay, buttonDetails, customerNameLabel, customerNamePhone,
          customerNameText, customerPhoneLabel, date, itemsLabel, itemsQuantity, lytParent,
          refNoLabel, refNoText, status, txtOrderNo);
    }
    // This is only reached through a break, so id names a view absent from the layout. The local
    // String shares the label's name, which Java keeps in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
