package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quameria.loko.R;

/**
 * Holds typed references to the views of the item_distributor_cart layout. They are all resolved
 * once in bind, so callers never look them up again, and every field is non-null after
 * construction.
 */
public final class ItemDistributorCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonUOM;

  @NonNull
  public final CardView cardBtnAdd;

  @NonNull
  public final CardView cardBtnSubtract;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageButton imgBtnAdd;

  @NonNull
  public final ImageButton imgBtnSubtract;

  @NonNull
  public final TextInputLayout inputLayoutQuantity;

  @NonNull
  public final CardView lytParent;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtItemQuantity;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtSellingPrice;

  @NonNull
  public final TextView txtSubTotal;

  @NonNull
  public final TextView txtTax;

  private ItemDistributorCartBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonUOM,
      @NonNull CardView cardBtnAdd, @NonNull CardView cardBtnSubtract, @NonNull CardView cardImage,
      @NonNull ImageView imageAvatar, @NonNull ImageButton imgBtnAdd,
      @NonNull ImageButton imgBtnSubtract, @NonNull TextInputLayout inputLayoutQuantity,
      @NonNull CardView lytParent, @NonNull TextView txtAmount, @NonNull TextView txtDiscount,
      @NonNull TextView txtItemQuantity, @NonNull TextView txtProductName,
      @NonNull TextView txtSellingPrice, @NonNull TextView txtSubTotal, @NonNull TextView txtTax) {
    this.rootView = rootView;
    this.buttonUOM = buttonUOM;
    this.cardBtnAdd = cardBtnAdd;
    this.cardBtnSubtract = cardBtnSubtract;
    this.cardImage = cardImage;
    this.imageAvatar = imageAvatar;
    this.imgBtnAdd = imgBtnAdd;
    this.imgBtnSubtract = imgBtnSubtract;
    this.inputLayoutQuantity = inputLayoutQuantity;
    this.lytParent = lytParent;
    this.txtAmount = txtAmount;
    this.txtDiscount = txtDiscount;
    this.txtItemQuantity = txtItemQuantity;
    this.txtProductName = txtProductName;
    this.txtSellingPrice = txtSellingPrice;
    this.txtSubTotal = txtSubTotal;
    this.txtTax = txtTax;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes have nothing to build
   * LayoutParams from and are dropped. Use the three-argument form when a container is known.
   */
  @NonNull
  public static ItemDistributorCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDistributorCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the row itself, which bind needs,
    // rather than the parent. The parent still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.item_distributor_cart, parent, false);
    // A true flag with a null parent fails with NullPointerException on addView. Pass false for
    // rows handed to a RecyclerView, which attaches them itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every view by id under rootView. The first absent one aborts with a
   * NullPointerException naming it, so a layout that drops or renames any of these ids fails here
   * at bind rather than later at use.
   */
  @NonNull
  public static ItemDistributorCartBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.buttonUOM;
      // The lookup is an unchecked generic cast. A view with this id but of another type throws
      // ClassCastException here instead of taking the missing-id path.
      Button buttonUOM = ViewBindings.findChildViewById(rootView, id);
      if (buttonUOM == null) {
        break missingId;
      }

      id = R.id.cardBtnAdd;
      CardView cardBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (cardBtnAdd == null) {
        break missingId;
      }

      id = R.id.cardBtnSubtract;
      CardView cardBtnSubtract = ViewBindings.findChildViewById(rootView, id);
      if (cardBtnSubtract == null) {
        break missingId;
      }

      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.imageAvatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.imgBtnAdd;
      ImageButton imgBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnAdd == null) {
        break missingId;
      }

      id = R.id.imgBtnSubtract;
      ImageButton imgBtnSubtract = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnSubtract == null) {
        break missingId;
      }

      id = R.id.inputLayoutQuantity;
      TextInputLayout inputLayoutQuantity = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutQuantity == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      CardView lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtDiscount;
      TextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.txtItemQuantity;
      TextView txtItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtItemQuantity == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txtSellingPrice;
      TextView txtSellingPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtSellingPrice == null) {
        break missingId;
      }

      id = R.id.txtSubTotal;
      TextView txtSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTotal == null) {
        break missingId;
      }

      id = R.id.txtTax;
      TextView txtTax = ViewBindings.findChildViewById(rootView, id);
      if (txtTax == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has succeeded. A root that is not a
      // RelativeLayout throws ClassCastException.
      return new ItemDistributorCartBinding((RelativeLayout) rootView, buttonUOM, cardBtnAdd,
          cardBtnSubtract, cardImage, imageAvatar, imgBtnAdd, imgBtnSubtract, inputLayoutQuantity,
          lytParent, txtAmount, txtDiscount, txtItemQuantity, txtProductName, txtSellingPrice,
          txtSubTotal, txtTax);
    }
    // Gives the full resource name, e.g. com.quameria.loko:id/txtTax, so the message names the view
    // rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
