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
 * Binding for item_services_provider. The card root is exposed both as getRoot() and as lytParent.
 */
public final class ItemServicesProviderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageDirections;

  @NonNull
  public final MaterialCardView lytParent;

  @NonNull
  public final TextView txtShopAddress;

  @NonNull
  public final TextView txtShopName;

  @NonNull
  public final TextView txtShopPhone;

  private ItemServicesProviderBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imageAvatar, @NonNull ImageView imageDirections,
      @NonNull MaterialCardView lytParent, @NonNull TextView txtShopAddress,
      @NonNull TextView txtShopName, @NonNull TextView txtShopPhone) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.imageDirections = imageDirections;
    this.lytParent = lytParent;
    this.txtShopAddress = txtShopAddress;
    this.txtShopName = txtShopName;
    this.txtShopPhone = txtShopPhone;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServicesProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServicesProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the item root is returned. A non-null parent still provides the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.item_services_provider, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a MaterialCardView. Throws NullPointerException
   * naming the first of the five required child ids that is not found.
   */
  @NonNull
  public static ItemServicesProviderBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.imageAvatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.imageDirections;
      ImageView imageDirections = ViewBindings.findChildViewById(rootView, id);
      if (imageDirections == null) {
        break missingId;
      }

      // The root card is lytParent, so it is cast instead of looked up. id keeps imageDirections'
      // value, and the next lookup overwrites it.
      MaterialCardView lytParent = (MaterialCardView) rootView;

      id = R.id.txtShopAddress;
      TextView txtShopAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtShopAddress == null) {
        break missingId;
      }

      id = R.id.txtShopName;
      TextView txtShopName = ViewBindings.findChildViewById(rootView, id);
      if (txtShopName == null) {
        break missingId;
      }

      id = R.id.txtShopPhone;
      TextView txtShopPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtShopPhone == null) {
        break missingId;
      }

      // lytParent and rootView are the same object.
      return new ItemServicesProviderBinding((MaterialCardView) rootView, imageAvatar,
          imageDirections, lytParent, txtShopAddress, txtShopName, txtShopPhone);
    }
    // id holds the id of whichever lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
