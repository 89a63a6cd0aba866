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
 * Holds the views of the online_payment_list layout, rooted at a LinearLayout. Once bind returns,
 * every field is non-null.
 */
public final class OnlinePaymentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonClearDebt;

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

  private OnlinePaymentListBinding(@NonNull LinearLayout rootView, @NonNull Button buttonClearDebt,
      @NonNull LinearLayout lytParent, @NonNull TextView saleAmountPaid,
      @NonNull TextView saleBalance, @NonNull TextView saleDate, @NonNull TextView salePaymentMode,
      @NonNull TextView saleTotalAmount) {
    this.rootView = rootView;
    this.buttonClearDebt = buttonClearDebt;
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
  public static OnlinePaymentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlinePaymentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so bind receives this layout's root, not the parent. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.online_payment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id. Throws ClassCastException if the root
   * is not a LinearLayout.
   */
  @NonNull
  public static OnlinePaymentListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.buttonClearDebt;
      Button buttonClearDebt = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearDebt == null) {
        break missingId;
      }

      // lytParent is the root itself. It is the same object getRoot() returns, and no lookup can
      // fail for it.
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

      return new OnlinePaymentListBinding((LinearLayout) rootView, buttonClearDebt, lytParent,
          saleAmountPaid, saleBalance, saleDate, salePaymentMode, saleTotalAmount);
    }
    // The id assigned just before the break is the missing one, giving a message ending in e.g.
    // ":id/saleDate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
