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

import com.google.android.material.card.MaterialCardView;
import com.quameria.loko.R;

/**
 * Binding for the item_sales layout. Once bind returns, every public field is non-null.
 */
public final class ItemSalesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final Button buttonDetails;

  @NonNull
  public final Button buttonPayments;

  @NonNull
  public final Button buttonPrint;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView itemsLabel;

  @NonNull
  public final TextView itemsQuantity;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  private ItemSalesBinding(@NonNull MaterialCardView rootView, @NonNull TextView amountLabel,
      @NonNull TextView amountText, @NonNull Button buttonDetails, @NonNull Button buttonPayments,
      @NonNull Button buttonPrint, @NonNull TextView date, @NonNull TextView itemsLabel,
      @NonNull TextView itemsQuantity, @NonNull LinearLayout lytParent, @NonNull TextView status,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.amountText = amountText;
    this.buttonDetails = buttonDetails;
    this.buttonPayments = buttonPayments;
    this.buttonPrint = buttonPrint;
    this.date = date;
    this.itemsLabel = itemsLabel;
    this.itemsQuantity = itemsQuantity;
    this.lytParent = lytParent;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This is the parented form. parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ItemSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates detached, so the returned view is the item root and not the parent. A non-null
    // parent still provides the root's LayoutParams.
    View root = inflater.inflate(R.layout.item_sales, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a MaterialCardView. Otherwise throws
   * NullPointerException for the first required child it cannot find.
   */
  @NonNull
  public static ItemSalesBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is updated before each lookup so that the error names the view that was missing.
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

      id = R.id.button_details;
      Button buttonDetails = ViewBindings.findChildViewById(rootView, id);
      if (buttonDetails == null) {
        break missingId;
      }

      id = R.id.button_payments;
      Button buttonPayments = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayments == null) {
        break missingId;
      }

      id = R.id.button_print;
      Button buttonPrint = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrint == null) {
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

      // In this layout lyt_parent is a LinearLayout, unlike in the pending-orders item. The
      // assignment fails with ClassCastException if the layout changes its type.
      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemSalesBinding((MaterialCardView) rootView, amountLabel, amountText,
          buttonDetails, buttonPayments, buttonPrint, date, itemsLabel, itemsQuantity, lytParent,
          status, title);
    }
    // id still holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
