package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Holds typed references to the views of the payments_list layout. Every field is non-null because
 * bind either finds all of them or throws.
 */
public final class PaymentsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonClearDebt;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView saleAmountPaid;

  @NonNull
  public final TextView saleBalance;

  @NonNull
  public final TextView saleDate;

  @NonNull
  public final TextView saleId;

  @NonNull
  public final TextView salePaymentMode;

  @NonNull
  public final TextView saleTotalAmount;

  /**
   * Private, so instances come only from bind, which has already checked every view.
   */
  private PaymentsListBinding(@NonNull LinearLayout rootView, @NonNull Button buttonClearDebt,
      @NonNull TextView customerName, @NonNull LinearLayout lytParent,
      @NonNull TextView saleAmountPaid, @NonNull TextView saleBalance, @NonNull TextView saleDate,
      @NonNull TextView saleId, @NonNull TextView salePaymentMode, @NonNull TextView saleTotalAmount) {
    this.rootView = rootView;
    this.buttonClearDebt = buttonClearDebt;
    this.customerName = customerName;
    this.lytParent = lytParent;
    this.saleAmountPaid = saleAmountPaid;
    this.saleBalance = saleBalance;
    this.saleDate = saleDate;
    this.saleId = saleId;
    this.salePaymentMode = salePaymentMode;
    this.saleTotalAmount = saleTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not apply the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the root is added by hand below. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.payments_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still holding the
    // missing view's id. Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.buttonClearDebt;
      // A view found under this id but of another type fails here with ClassCastException, not the
      // missing-view error.
      Button buttonClearDebt = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearDebt == null) {
        break missingId;
      }

      id = R.id.customerName;
      TextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      // lytParent is the root itself, not a child lookup. The cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      LinearLayout lytParent = (LinearLayout) rootView;

      id = R.id.saleAmountPaid;
      TextView saleAmountPaid = ViewBindings.findChildViewById(rootView, id);
      if (saleAmountPaid == null) {
        break missingId;
      }

      id = R.id.saleBalance;
      TextView saleBalance = ViewBindings.findChildViewById(rootView, id);
      if (saleBalance == null) {
        break missingId;
      }

      id = R.id.saleDate;
      TextView saleDate = ViewBindings.findChildViewById(rootView, id);
      if (saleDate == null) {
        break missingId;
      }

      id = R.id.saleId;
      TextView saleId = ViewBindings.findChildViewById(rootView, id);
      if (saleId == null) {
        break missingId;
      }

      id = R.id.salePaymentMode;
      TextView salePaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (salePaymentMode == null) {
        break missingId;
      }

      id = R.id.saleTotalAmount;
      TextView saleTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (saleTotalAmount == null) {
        break missingId;
      }

      return new PaymentsListBinding((LinearLayout) rootView, buttonClearDebt, customerName,
          lytParent, saleAmountPaid, saleBalance, saleDate, saleId, salePaymentMode,
          saleTotalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
