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
 * Holds the views of the discount_slider layout, each looked up once and kept as a final, non-null
 * field.
 */
public final class DiscountSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewParent;

  @NonNull
  public final TextView discountDescription;

  @NonNull
  public final TextView discountValidDate;

  @NonNull
  public final ImageView imageAvatar;

  private DiscountSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewParent, @NonNull TextView discountDescription,
      @NonNull TextView discountValidDate, @NonNull ImageView imageAvatar) {
    this.rootView = rootView;
    this.cardViewParent = cardViewParent;
    this.discountDescription = discountDescription;
    this.discountValidDate = discountValidDate;
    this.imageAvatar = imageAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout root for bind(). The parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.discount_slider, parent, false);
    // A null parent with attachToParent true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountSliderBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // The order of checks decides which id is reported when several views are absent. Only the
    // first is named.
    missingId: {
      id = R.id.cardViewParent;
      CardView cardViewParent = ViewBindings.findChildViewById(rootView, id);
      if (cardViewParent == null) {
        break missingId;
      }

      id = R.id.discountDescription;
      TextView discountDescription = ViewBindings.findChildViewById(rootView, id);
      if (discountDescription == null) {
        break missingId;
      }

      id = R.id.discountValidDate;
      TextView discountValidDate = ViewBindings.findChildViewById(rootView, id);
      if (discountValidDate == null) {
        break missingId;
      }

      id = R.id.imageAvatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DiscountSliderBinding((RelativeLayout) rootView, cardViewParent,
          discountDescription, discountValidDate, imageAvatar);
    }
    // The resource name, not the integer id, goes into the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
