package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Binding for item_shop_order_cart. Its root is a LinearLayout, not a card, and it is also exposed
 * as lytParent.
 */
public final class ItemShopOrderCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtItemQuantity;

  @NonNull
  public final TextView txtProductName;

  private ItemShopOrderCartBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageAvatar,
      @NonNull LinearLayout lytParent, @NonNull TextView txtAmount,
      @NonNull TextView txtItemQuantity, @NonNull TextView txtProductName) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.lytParent = lytParent;
    this.txtAmount = txtAmount;
    this.txtItemQuantity = txtItemQuantity;
    this.txtProductName = txtProductName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopOrderCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopOrderCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the item root is returned. A non-null parent still supplies the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.item_shop_order_cart, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout. Throws NullPointerException
   * naming the first missing child id.
   */
  @NonNull
  public static ItemShopOrderCartBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.imageAvatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      // The root is lytParent, so it is cast rather than searched for, and id is not updated for
      // it. A wrong root type fails here with ClassCastException.
      LinearLayout lytParent = (LinearLayout) rootView;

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

      // lytParent and getRoot() return the same object.
      return new ItemShopOrderCartBinding((LinearLayout) rootView, imageAvatar, lytParent, txtAmount,
          txtItemQuantity, txtProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
