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
 * Holds typed references to the views of the item_my_orders layout. Every field is set once by
 * bind and is never null afterwards.
 */
public final class ItemMyOrdersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView itemsQuantity;

  @NonNull
  public final LinearLayout linearLay;

  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final CardView lytParent;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final ImageView prodImage;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView txtOrderNo;

  @NonNull
  public final TextView txtShopName;

  private ItemMyOrdersBinding(@NonNull RelativeLayout rootView, @NonNull TextView amountText,
      @NonNull CardView cardImage, @NonNull TextView date, @NonNull TextView itemsQuantity,
      @NonNull LinearLayout linearLay, @NonNull RelativeLayout linearLayout,
      @NonNull CardView lytParent, @NonNull TextView noteText, @NonNull ImageView prodImage,
      @NonNull TextView status, @NonNull TextView txtOrderNo, @NonNull TextView txtShopName) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.cardImage = cardImage;
    this.date = date;
    this.itemsQuantity = itemsQuantity;
    this.linearLay = linearLay;
    this.linearLayout = linearLayout;
    this.lytParent = lytParent;
    this.noteText = noteText;
    this.prodImage = prodImage;
    this.status = status;
    this.txtOrderNo = txtOrderNo;
    this.txtShopName = txtShopName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the new root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params for the new root. Passing false keeps inflate
    // returning that root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.item_my_orders, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id before searching. On break, id therefore still names the first
    // view that was not found. When several views are missing, the order of lookups decides which
    // one is reported.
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

      id = R.id.items_quantity;
      TextView itemsQuantity = ViewBindings.findChildViewById(rootView, id);
      if (itemsQuantity == null) {
        break missingId;
      }

      id = R.id.linearLay;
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

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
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

      id = R.id.txtOrderNo;
      TextView txtOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderNo == null) {
        break missingId;
      }

      id = R.id.txtShopName;
      TextView txtShopName = ViewBindings.findChildViewById(rootView, id);
      if (txtShopName == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout. Otherwise this cast throws ClassCastException,
      // even though every child lookup succeeded.
      return new ItemMyOrdersBinding((RelativeLayout) rootView, amountText, cardImage, date,
          itemsQuantity, linearLay, linearLayout, lytParent, noteText, prodImage, status,
          txtOrderNo, txtShopName);
    }
    // The id is turned into its full resource name only on failure, so the message shows a
    // readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
