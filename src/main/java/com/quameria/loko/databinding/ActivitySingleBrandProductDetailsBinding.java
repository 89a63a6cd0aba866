package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.glide.slider.library.SliderLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quameria.loko.R;

/**
 * Holds direct references to the id'd views of R.layout.activity_single_brand_product_details. All
 * fields are non-null once built, because bind checks each one.
 */
public final class ActivitySingleBrandProductDetailsBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout. No field aliases it, because the root has no id bound here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton addToCartButton;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final TextView brandProductDescription;

  @NonNull
  public final TextView brandProductDistributorName;

  @NonNull
  public final TextView brandProductName;

  @NonNull
  public final TextView brandProductPrice;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ScrollView contentView;

  @NonNull
  public final CardView imageSlideParent;

  @NonNull
  public final SliderLayout imageSlider;

  /**
   * Typed as plain View, so any widget under R.id.leftTouch binds. The same goes for leftView
   * below.
   */
  @NonNull
  public final View leftTouch;

  @NonNull
  public final View leftView;

  @NonNull
  public final TextView productDiscount;

  @NonNull
  public final CardView productDiscountCardView;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySingleBrandProductDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton addToCartButton, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout bottom, @NonNull TextView brandProductDescription,
      @NonNull TextView brandProductDistributorName, @NonNull TextView brandProductName,
      @NonNull TextView brandProductPrice, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ScrollView contentView, @NonNull CardView imageSlideParent,
      @NonNull SliderLayout imageSlider, @NonNull View leftTouch, @NonNull View leftView,
      @NonNull TextView productDiscount, @NonNull CardView productDiscountCardView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
    this.appBarLayout = appBarLayout;
    this.bottom = bottom;
    this.brandProductDescription = brandProductDescription;
    this.brandProductDistributorName = brandProductDistributorName;
    this.brandProductName = brandProductName;
    this.brandProductPrice = brandProductPrice;
    this.collapsingToolbar = collapsingToolbar;
    this.contentView = contentView;
    this.imageSlideParent = imageSlideParent;
    this.imageSlider = imageSlider;
    this.leftTouch = leftTouch;
    this.leftView = leftView;
    this.productDiscount = productDiscount;
    this.productDiscountCardView = productDiscountCardView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleBrandProductDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleBrandProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the returned view, and parent only supplies
    // layout params. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_single_brand_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the sixteen required views in declaration order and stops at the first one missing. A
   * root that is not a RelativeLayout throws ClassCastException only after all sixteen lookups
   * succeed.
   */
  @NonNull
  public static ActivitySingleBrandProductDetailsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.addToCartButton;
      // The lookup casts to the declared type unchecked. A different widget type under this id
      // throws ClassCastException rather than returning null.
      AppCompatButton addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.brandProductDescription;
      TextView brandProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (brandProductDescription == null) {
        break missingId;
      }

      id = R.id.brandProductDistributorName;
      TextView brandProductDistributorName = ViewBindings.findChildViewById(rootView, id);
      if (brandProductDistributorName == null) {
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

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contentView;
      ScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.imageSlideParent;
      CardView imageSlideParent = ViewBindings.findChildViewById(rootView, id);
      if (imageSlideParent == null) {
        break missingId;
      }

      id = R.id.imageSlider;
      SliderLayout imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.leftTouch;
      View leftTouch = ViewBindings.findChildViewById(rootView, id);
      if (leftTouch == null) {
        break missingId;
      }

      id = R.id.leftView;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.productDiscount;
      TextView productDiscount = ViewBindings.findChildViewById(rootView, id);
      if (productDiscount == null) {
        break missingId;
      }

      id = R.id.productDiscountCardView;
      CardView productDiscountCardView = ViewBindings.findChildViewById(rootView, id);
      if (productDiscountCardView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySingleBrandProductDetailsBinding((RelativeLayout) rootView,
          addToCartButton, appBarLayout, bottom, brandProductDescription,
          brandProductDistributorName, brandProductName, brandProductPrice, collapsingToolbar,
          contentView, imageSlideParent, imageSlider, leftTouch, leftView, productDiscount,
          productDiscountCardView, toolbar);
    }
    // id is the first lookup that failed. If only the toolbar is absent, the name ends in
    // ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException, so a mismatched layout fails at bind time,
    // not on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
