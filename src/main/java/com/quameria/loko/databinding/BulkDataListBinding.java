package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Holds the views of the bulk_data_list layout, each found once and kept as a final, non-null
 * field.
 */
public final class BulkDataListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView brand;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final LinearLayout linearLay;

  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final TextView netUom;

  @NonNull
  public final ImageView prodImage;

  @NonNull
  public final TextView uomq;

  private BulkDataListBinding(@NonNull RelativeLayout rootView, @NonNull TextView brand,
      @NonNull CardView cardImage, @NonNull TextView itemDesc,
      @NonNull LinearLayout linearLay, @NonNull RelativeLayout linearLayout,
      @NonNull TextView netUom, @NonNull ImageView prodImage, @NonNull TextView uomq) {
    this.rootView = rootView;
    this.brand = brand;
    this.cardImage = cardImage;
    this.itemDesc = itemDesc;
    this.linearLay = linearLay;
    this.linearLayout = linearLayout;
    this.netUom = netUom;
    this.prodImage = prodImage;
    this.uomq = uomq;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BulkDataListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BulkDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without attaching it.
    // The returned view is then the layout root that bind() needs.
    View root = inflater.inflate(R.layout.bulk_data_list, parent, false);
    // A true attachToParent with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulkDataListBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // Lookup stops at the first absent view. id then still holds that view's id for the message.
    missingId: {
      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      // The field cardImage is read from the underscored id card_image. Renaming the id in the
      // layout breaks this lookup.
      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.itemDesc;
      TextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.linearLay;
      LinearLayout linearLay = ViewBindings.findChildViewById(rootView, id);
      if (linearLay == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      RelativeLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.netUom;
      TextView netUom = ViewBindings.findChildViewById(rootView, id);
      if (netUom == null) {
        break missingId;
      }

      id = R.id.prod_image;
      ImageView prodImage = ViewBindings.findChildViewById(rootView, id);
      if (prodImage == null) {
        break missingId;
      }

      id = R.id.uomq;
      TextView uomq = ViewBindings.findChildViewById(rootView, id);
      if (uomq == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new BulkDataListBinding((RelativeLayout) rootView, brand, cardImage, itemDesc,
          linearLay, linearLayout, netUom, prodImage, uomq);
    }
    // Reports the resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
