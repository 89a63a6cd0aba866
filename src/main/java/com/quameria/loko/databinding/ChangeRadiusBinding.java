package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Holds the views of the change_radius layout, each resolved once into a final, non-null field.
 */
public final class ChangeRadiusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardBtnAdd;

  @NonNull
  public final CardView cardBtnSubtract;

  @NonNull
  public final AppCompatButton changeLoc;

  @NonNull
  public final TextView etLocRadius;

  @NonNull
  public final ImageButton imgBtnAdd;

  @NonNull
  public final ImageButton imgBtnSubtract;

  private ChangeRadiusBinding(@NonNull LinearLayout rootView, @NonNull CardView cardBtnAdd,
      @NonNull CardView cardBtnSubtract, @NonNull AppCompatButton changeLoc,
      @NonNull TextView etLocRadius, @NonNull ImageButton imgBtnAdd,
      @NonNull ImageButton imgBtnSubtract) {
    this.rootView = rootView;
    this.cardBtnAdd = cardBtnAdd;
    this.cardBtnSubtract = cardBtnSubtract;
    this.changeLoc = changeLoc;
    this.etLocRadius = etLocRadius;
    this.imgBtnAdd = imgBtnAdd;
    this.imgBtnSubtract = imgBtnSubtract;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeRadiusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeRadiusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent. Attachment happens below, so bind()
    // always gets the layout root.
    View root = inflater.inflate(R.layout.change_radius, parent, false);
    // This needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeRadiusBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // Views are checked in order. The first one absent leaves its id in id and skips to the throw.
    missingId: {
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

      id = R.id.changeLoc;
      AppCompatButton changeLoc = ViewBindings.findChildViewById(rootView, id);
      if (changeLoc == null) {
        break missingId;
      }

      id = R.id.etLocRadius;
      TextView etLocRadius = ViewBindings.findChildViewById(rootView, id);
      if (etLocRadius == null) {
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

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ChangeRadiusBinding((LinearLayout) rootView, cardBtnAdd, cardBtnSubtract,
          changeLoc, etLocRadius, imgBtnAdd, imgBtnSubtract);
    }
    // The resource name makes the missing view identifiable in the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
