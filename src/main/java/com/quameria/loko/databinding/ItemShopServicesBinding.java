package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quameria.loko.R;

/**
 * Holds direct references to the views of item_shop_services so callers need no repeated lookups.
 * Every field is non-null once construction succeeds.
 */
public final class ItemShopServicesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final MaterialCardView lytParent;

  @NonNull
  public final TextView txtCategoryName;

  private ItemShopServicesBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imageAvatar, @NonNull ImageView imageDelete,
      @NonNull MaterialCardView lytParent, @NonNull TextView txtCategoryName) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.imageDelete = imageDelete;
    this.lytParent = lytParent;
    this.txtCategoryName = txtCategoryName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself rather than the parent,
    // which is what bind needs. Attaching is done by hand afterwards, so parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_shop_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopServicesBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so after a break the exception below names the first
    // child that was not found.
    missingId: {
      id = R.id.imageAvatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.imageDelete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      // lytParent is the root itself, cast rather than looked up, so it is the same object as
      // getRoot(). A root that is not a MaterialCardView throws ClassCastException here.
      MaterialCardView lytParent = (MaterialCardView) rootView;

      id = R.id.txtCategoryName;
      TextView txtCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryName == null) {
        break missingId;
      }

      return new ItemShopServicesBinding((MaterialCardView) rootView, imageAvatar, imageDelete,
          lytParent, txtCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
