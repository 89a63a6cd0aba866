package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Holds typed references to the views of the item_my_shop_pos_product_card layout. All nine child
 * fields are required, so a binding never holds a null view.
 */
public final class ItemMyShopPosProductCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardAvatar;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final CardView lytParent;

  @NonNull
  public final TextView noImageTxt;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtProductCategory;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtStock;

  @NonNull
  public final CardView txtStockStatus;

  private ItemMyShopPosProductCardBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardAvatar, @NonNull ImageView imageAvatar, @NonNull CardView lytParent,
      @NonNull TextView noImageTxt, @NonNull TextView txtAmount,
      @NonNull TextView txtProductCategory, @NonNull TextView txtProductName,
      @NonNull TextView txtStock, @NonNull CardView txtStockStatus) {
    this.rootView = rootView;
    this.cardAvatar = cardAvatar;
    this.imageAvatar = imageAvatar;
    this.lytParent = lytParent;
    this.noImageTxt = noImageTxt;
    this.txtAmount = txtAmount;
    this.txtProductCategory = txtProductCategory;
    this.txtProductName = txtProductName;
    this.txtStock = txtStock;
    this.txtStockStatus = txtStockStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static ItemMyShopPosProductCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyShopPosProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the card's own root instead of parent, so bind receives the
    // view it casts.
    View root = inflater.inflate(R.layout.item_my_shop_pos_product_card, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyShopPosProductCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried. Breaking out therefore reports the first absent view in
    // lookup order, which starts at cardAvatar.
    missingId: {
      id = R.id.cardAvatar;
      CardView cardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cardAvatar == null) {
        break missingId;
      }

      id = R.id.imageAvatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      CardView lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.noImageTxt;
      TextView noImageTxt = ViewBindings.findChildViewById(rootView, id);
      if (noImageTxt == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtProductCategory;
      TextView txtProductCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtProductCategory == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txtStock;
      TextView txtStock = ViewBindings.findChildViewById(rootView, id);
      if (txtStock == null) {
        break missingId;
      }

      id = R.id.txtStockStatus;
      CardView txtStockStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStockStatus == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemMyShopPosProductCardBinding((RelativeLayout) rootView, cardAvatar, imageAvatar,
          lytParent, noImageTxt, txtAmount, txtProductCategory, txtProductName, txtStock,
          txtStockStatus);
    }
    // Only reached through a break, so id here is never the id of a view that was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
