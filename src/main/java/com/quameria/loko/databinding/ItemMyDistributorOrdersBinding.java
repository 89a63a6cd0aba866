package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Typed references to the item_my_distributor_orders views, including two container layouts and
 * two cards.
 */
public final class ItemMyDistributorOrdersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout linearLay;

  /**
   * Declared and looked up as RelativeLayout regardless of the field name. The view with id
   * linearLayout must be a RelativeLayout or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final CardView lytParent;

  @NonNull
  public final ImageView prodImage;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView txtDistName;

  @NonNull
  public final TextView txtInvoiceNo;

  private ItemMyDistributorOrdersBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView amountText, @NonNull CardView cardImage, @NonNull TextView date,
      @NonNull LinearLayout linearLay, @NonNull RelativeLayout linearLayout,
      @NonNull CardView lytParent, @NonNull ImageView prodImage, @NonNull TextView status,
      @NonNull TextView txtDistName, @NonNull TextView txtInvoiceNo) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.cardImage = cardImage;
    this.date = date;
    this.linearLay = linearLay;
    this.linearLayout = linearLayout;
    this.lytParent = lytParent;
    this.prodImage = prodImage;
    this.status = status;
    this.txtDistName = txtDistName;
    this.txtInvoiceNo = txtInvoiceNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyDistributorOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDistributorOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_distributor_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten lookups run in field order and stop at the first gap. Fixing one reported view may
   * therefore reveal the next missing one on the following run.
   */
  @NonNull
  public static ItemMyDistributorOrdersBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.linearLay;
      // linearLay and linearLayout are distinct ids with different expected types. Renaming either
      // one in the layout breaks bind with a missing-id error.
      LinearLayout linearLay = ViewBindings.findChildViewById(rootView, id);
      if (linearLay == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      RelativeLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      CardView lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.prod_image;
      ImageView prodImage = ViewBindings.findChildViewById(rootView, id);
      if (prodImage == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.txtDistName;
      TextView txtDistName = ViewBindings.findChildViewById(rootView, id);
      if (txtDistName == null) {
        break missingId;
      }

      id = R.id.txtInvoiceNo;
      TextView txtInvoiceNo = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceNo == null) {
        break missingId;
      }

      return new ItemMyDistributorOrdersBinding((RelativeLayout) rootView, amountText, cardImage,
          date, linearLay, linearLayout, lytParent, prodImage, status, txtDistName, txtInvoiceNo);
    }
    // Runs only after a break. getResourceName turns the int id into a name such as
    // com.quameria.loko:id/status for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
