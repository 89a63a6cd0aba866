package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Binds item_expense, whose root is a ConstraintLayout rather than the RelativeLayout used by the
 * other rows.
 */
public final class ItemExpenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView date;

  @NonNull
  public final ConstraintLayout lytParent;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtExpenseType;

  @NonNull
  public final TextView txtPaidFor;

  @NonNull
  public final TextView txtPaidTo;

  @NonNull
  public final TextView txtRefNo;

  private ItemExpenseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText,
      @NonNull TextView date, @NonNull ConstraintLayout lytParent, @NonNull TextView txtDesc,
      @NonNull TextView txtExpenseType, @NonNull TextView txtPaidFor, @NonNull TextView txtPaidTo,
      @NonNull TextView txtRefNo) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.date = date;
    this.lytParent = lytParent;
    this.txtDesc = txtDesc;
    this.txtExpenseType = txtExpenseType;
    this.txtPaidFor = txtPaidFor;
    this.txtPaidTo = txtPaidTo;
    this.txtRefNo = txtRefNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpenseBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    // Checked in the order amount_text, date, then the txt_* views. The first absent id is the one
    // reported.
    missingId: {
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The lyt_parent field is the root itself, so it needs no lookup and can never be missing.
      // id is not updated here because this step cannot break out.
      ConstraintLayout lytParent = (ConstraintLayout) rootView;

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_expense_type;
      TextView txtExpenseType = ViewBindings.findChildViewById(rootView, id);
      if (txtExpenseType == null) {
        break missingId;
      }

      id = R.id.txt_paid_for;
      TextView txtPaidFor = ViewBindings.findChildViewById(rootView, id);
      if (txtPaidFor == null) {
        break missingId;
      }

      id = R.id.txt_paid_to;
      TextView txtPaidTo = ViewBindings.findChildViewById(rootView, id);
      if (txtPaidTo == null) {
        break missingId;
      }

      id = R.id.txt_ref_no;
      TextView txtRefNo = ViewBindings.findChildViewById(rootView, id);
      if (txtRefNo == null) {
        break missingId;
      }

      // getRoot() and lytParent return the same view. A change made through one, such as a click
      // listener, applies to both.
      return new ItemExpenseBinding((ConstraintLayout) rootView, amountText, date, lytParent,
          txtDesc, txtExpenseType, txtPaidFor, txtPaidTo, txtRefNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
