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
 * Holds typed references to the views of the item_order_info layout. All fourteen child views are
 * required, including the offer views, so the layout must always contain them even if they are
 * hidden.
 */
public final class ItemOrderInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final CardView cardViewOffers;

  @NonNull
  public final ImageView dottedLine;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageOfferAvatar;

  @NonNull
  public final CardView lytParent;

  @NonNull
  public final TextView offerItem;

  @NonNull
  public final LinearLayout offerLayout;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtItemQuantity;

  @NonNull
  public final TextView txtOfferItemQuantity;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtShopName;

  @NonNull
  public final TextView txtTaxIncl;

  private ItemOrderInfoBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardImage,
      @NonNull CardView cardViewOffers, @NonNull ImageView dottedLine,
      @NonNull ImageView imageAvatar, @NonNull ImageView imageOfferAvatar,
      @NonNull CardView lytParent, @NonNull TextView offerItem, @NonNull LinearLayout offerLayout,
      @NonNull TextView txtAmount, @NonNull TextView txtItemQuantity,
      @NonNull TextView txtOfferItemQuantity, @NonNull TextView txtProductName,
      @NonNull TextView txtShopName, @NonNull TextView txtTaxIncl) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardViewOffers = cardViewOffers;
    this.dottedLine = dottedLine;
    this.imageAvatar = imageAvatar;
    this.imageOfferAvatar = imageOfferAvatar;
    this.lytParent = lytParent;
    this.offerItem = offerItem;
    this.offerLayout = offerLayout;
    this.txtAmount = txtAmount;
    this.txtItemQuantity = txtItemQuantity;
    this.txtOfferItemQuantity = txtOfferItemQuantity;
    this.txtProductName = txtProductName;
    this.txtShopName = txtShopName;
    this.txtTaxIncl = txtTaxIncl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no parent layout params and is left unattached.
   */
  @NonNull
  public static ItemOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it. false makes inflate return the
    // inflated root itself, which bind later casts to RelativeLayout.
    View root = inflater.inflate(R.layout.item_order_info, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are looked up one by one, and id is updated before each search. The first null breaks
    // out with id still set to that view's id. Later views are not searched, so only one missing
    // view is reported per call.
    missingId: {
      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardViewOffers;
      CardView cardViewOffers = ViewBindings.findChildViewById(rootView, id);
      if (cardViewOffers == null) {
        break missingId;
      }

      id = R.id.dottedLine;
      ImageView dottedLine = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.imageAvatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.imageOfferAvatar;
      ImageView imageOfferAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageOfferAvatar == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      CardView lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.offerItem;
      TextView offerItem = ViewBindings.findChildViewById(rootView, id);
      if (offerItem == null) {
        break missingId;
      }

      id = R.id.offerLayout;
      LinearLayout offerLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerLayout == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtItemQuantity;
      TextView txtItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtItemQuantity == null) {
        break missingId;
      }

      id = R.id.txtOfferItemQuantity;
      TextView txtOfferItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtOfferItemQuantity == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txtShopName;
      TextView txtShopName = ViewBindings.findChildViewById(rootView, id);
      if (txtShopName == null) {
        break missingId;
      }

      id = R.id.txtTaxIncl;
      TextView txtTaxIncl = ViewBindings.findChildViewById(rootView, id);
      if (txtTaxIncl == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout. Any other root type throws ClassCastException here,
      // after all fourteen lookups succeeded.
      return new ItemOrderInfoBinding((RelativeLayout) rootView, cardImage, cardViewOffers,
          dottedLine, imageAvatar, imageOfferAvatar, lytParent, offerItem, offerLayout, txtAmount,
          txtItemQuantity, txtOfferItemQuantity, txtProductName, txtShopName, txtTaxIncl);
    }
    // The id is converted to its resource name so the exception message identifies the view by
    // name. This is only reached when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
