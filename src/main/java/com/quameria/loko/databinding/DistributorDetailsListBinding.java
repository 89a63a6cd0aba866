package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Holds the views of the distributor_details_list layout. Each view is resolved once into a final,
 * non-null field.
 */
public final class DistributorDetailsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardIcon;

  @NonNull
  public final CardView cardParent;

  @NonNull
  public final TextView distributorLocation;

  @NonNull
  public final TextView distributorName;

  @NonNull
  public final View touchView;

  @NonNull
  public final TextView txtAbbreviation;

  private DistributorDetailsListBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardIcon, @NonNull CardView cardParent,
      @NonNull TextView distributorLocation, @NonNull TextView distributorName,
      @NonNull View touchView, @NonNull TextView txtAbbreviation) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.cardParent = cardParent;
    this.distributorLocation = distributorLocation;
    this.distributorName = distributorName;
    this.touchView = touchView;
    this.txtAbbreviation = txtAbbreviation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DistributorDetailsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DistributorDetailsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. The parent only lends layout params, and
    // attachment happens below.
    View root = inflater.inflate(R.layout.distributor_details_list, parent, false);
    // This path requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DistributorDetailsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // Views are checked in field order. id keeps the id of the view being checked, so the error
    // names the first absent one.
    missingId: {
      id = R.id.cardIcon;
      CardView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.cardParent;
      CardView cardParent = ViewBindings.findChildViewById(rootView, id);
      if (cardParent == null) {
        break missingId;
      }

      id = R.id.distributorLocation;
      TextView distributorLocation = ViewBindings.findChildViewById(rootView, id);
      if (distributorLocation == null) {
        break missingId;
      }

      id = R.id.distributorName;
      TextView distributorName = ViewBindings.findChildViewById(rootView, id);
      if (distributorName == null) {
        break missingId;
      }

      id = R.id.touchView;
      View touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      id = R.id.txtAbbreviation;
      TextView txtAbbreviation = ViewBindings.findChildViewById(rootView, id);
      if (txtAbbreviation == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new DistributorDetailsListBinding((LinearLayout) rootView, cardIcon, cardParent,
          distributorLocation, distributorName, touchView, txtAbbreviation);
    }
    // Gives the resource name in the error rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
