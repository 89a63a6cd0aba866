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
 * Binding for item_services. The card root doubles as lytParent.
 */
public final class ItemServicesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final MaterialCardView lytParent;

  @NonNull
  public final TextView txtCategoryName;

  private ItemServicesBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imageAvatar,
      @NonNull MaterialCardView lytParent, @NonNull TextView txtCategoryName) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.lytParent = lytParent;
    this.txtCategoryName = txtCategoryName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies LayoutParams here. Attaching happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a MaterialCardView. Throws NullPointerException
   * naming a missing imageAvatar or txtCategoryName.
   */
  @NonNull
  public static ItemServicesBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.imageAvatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      // lytParent is the root card itself, so it is cast rather than searched for. id is left
      // unchanged here, and a wrong root type fails with ClassCastException instead of the
      // missing-view error.
      MaterialCardView lytParent = (MaterialCardView) rootView;

      id = R.id.txtCategoryName;
      TextView txtCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryName == null) {
        break missingId;
      }

      // lytParent and getRoot() return the same object.
      return new ItemServicesBinding((MaterialCardView) rootView, imageAvatar, lytParent,
          txtCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
