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
 * Binding for sales_debt_list. Unlike the other fields, lytParent is the root view itself and not
 * a child.
 */
public final class SalesDebtListBinding implements ViewBinding {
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
  public final TextView salePaymentMode;

  @NonNull
  public final TextView saleTotalAmount;

  private SalesDebtListBinding(@NonNull LinearLayout rootView, @NonNull Button buttonClearDebt,
      @NonNull TextView customerName, @NonNull LinearLayout lytParent,
      @NonNull TextView saleAmountPaid, @NonNull TextView saleBalance, @NonNull TextView saleDate,
      @NonNull TextView salePaymentMode, @NonNull TextView saleTotalAmount) {
    this.rootView = rootView;
    this.buttonClearDebt = buttonClearDebt;
    this.customerName = customerName;
    this.lytParent = lytParent;
    this.saleAmountPaid = saleAmountPaid;
    this.saleBalance = saleBalance;
    this.saleDate = saleDate;
    this.salePaymentMode = salePaymentMode;
    this.saleTotalAmount = saleTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesDebtListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped. Inside a list, pass the
    // parent to the overload below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesDebtListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the row is added by hand below. Asking to
    // attach with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.sales_debt_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesDebtListBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the error path reports the exact view that was missing.
    int id;
    missingId: {
      id = R.id.buttonClearDebt;
      Button buttonClearDebt = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearDebt == null) {
        break missingId;
      }

      id = R.id.customerName;
      TextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      // Child lookups search below the root and would not find the root's own ID. lytParent is
      // therefore taken by cast, needs no null check, and can never be the reported missing view.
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

      // rootView and lytParent are the same object here, so getRoot() and lytParent refer to one
      // view.
      return new SalesDebtListBinding((LinearLayout) rootView, buttonClearDebt, customerName,
          lytParent, saleAmountPaid, saleBalance, saleDate, salePaymentMode, saleTotalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
