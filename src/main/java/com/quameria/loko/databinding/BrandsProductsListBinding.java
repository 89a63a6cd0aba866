package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Holds the views of the brands_products_list layout, each looked up once at bind time and exposed
 * as a final, non-null field.
 */
public final class BrandsProductsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView brandImage;

  @NonNull
  public final TextView brandProductDistributor;

  @NonNull
  public final TextView brandProductName;

  @NonNull
  public final TextView brandProductPrice;

  @NonNull
  public final CardView cardParent;

  @NonNull
  public final ImageButton moreMenu;

  @NonNull
  public final View touchView;

  private BrandsProductsListBinding(@NonNull LinearLayout rootView, @NonNull ImageView brandImage,
      @NonNull TextView brandProductDistributor, @NonNull TextView brandProductName,
      @NonNull TextView brandProductPrice, @NonNull CardView cardParent,
      @NonNull ImageButton moreMenu, @NonNull View touchView) {
    this.rootView = rootView;
    this.brandImage = brandImage;
    this.brandProductDistributor = brandProductDistributor;
    this.brandProductName = brandProductName;
    this.brandProductPrice = brandProductPrice;
    this.cardParent = cardParent;
    this.moreMenu = moreMenu;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandsProductsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandsProductsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout's own root rather than the parent.
    // Attaching is done by hand below, so bind() still receives that root.
    View root = inflater.inflate(R.layout.brands_products_list, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandsProductsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // Views are checked in field order. id always holds the last id tried, so the error names the
    // first missing view.
    missingId: {
      id = R.id.brandImage;
      ImageView brandImage = ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }

      id = R.id.brandProductDistributor;
      TextView brandProductDistributor = ViewBindings.findChildViewById(rootView, id);
      if (brandProductDistributor == null) {
        break missingId;
      }

      id = R.id.brandProductName;
      TextView brandProductName = ViewBindings.findChildViewById(rootView, id);
      if (brandProductName == null) {
        break missingId;
      }

      id = R.id.brandProductPrice;
      TextView brandProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (brandProductPrice == null) {
        break missingId;
      }

      id = R.id.cardParent;
      CardView cardParent = ViewBindings.findChildViewById(rootView, id);
      if (cardParent == null) {
        break missingId;
      }

      id = R.id.moreMenu;
      ImageButton moreMenu = ViewBindings.findChildViewById(rootView, id);
      if (moreMenu == null) {
        break missingId;
      }

      id = R.id.touchView;
      View touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new BrandsProductsListBinding((LinearLayout) rootView, brandImage,
          brandProductDistributor, brandProductName, brandProductPrice, cardParent, moreMenu,
          touchView);
    }
    // Converts the numeric id to its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
