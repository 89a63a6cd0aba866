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
 * Typed references to the six views of item_distributor_order_details. It shares ids such as
 * card_image and lyt_parent with the cart row, but each binding checks only its own layout.
 */
public final class ItemDistributorOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final CardView lytParent;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtItemQuantity;

  @NonNull
  public final TextView txtProductName;

  private ItemDistributorOrderDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardImage, @NonNull ImageView imageAvatar, @NonNull CardView lytParent,
      @NonNull TextView txtAmount, @NonNull TextView txtItemQuantity,
      @NonNull TextView txtProductName) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.imageAvatar = imageAvatar;
    this.lytParent = lytParent;
    this.txtAmount = txtAmount;
    this.txtItemQuantity = txtItemQuantity;
    this.txtProductName = txtProductName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDistributorOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that the row, not the parent, is returned and bound. A
   * true flag with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ItemDistributorOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_distributor_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. When several ids are absent, the message names the first one
   * checked, here card_image before the others.
   */
  @NonNull
  public static ItemDistributorOrderDetailsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    missingId: {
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

      // Reached only when all six views exist. The root must be a RelativeLayout or the cast
      // throws.
      return new ItemDistributorOrderDetailsBinding((RelativeLayout) rootView, cardImage,
          imageAvatar, lytParent, txtAmount, txtItemQuantity, txtProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
