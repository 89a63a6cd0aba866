package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.quameria.loko.R;

/**
 * Typed references to the views of the product_offer layout. bind returns only when all of them
 * are found.
 */
public final class ProductOfferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonEndDate;

  @NonNull
  public final Button buttonOfferItem;

  @NonNull
  public final Button buttonStartDate;

  @NonNull
  public final ImageView imageDismiss;

  @NonNull
  public final TextInputLayout inputLayoutDescription;

  @NonNull
  public final TextInputLayout inputLayoutFreeQty;

  @NonNull
  public final TextInputLayout inputLayoutMaxQty;

  @NonNull
  public final TextInputLayout inputLayoutMinQty;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final MaterialToolbar toolbarTitle;

  @NonNull
  public final View touchView;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtOk;

  /**
   * Private, so only bind constructs instances, after checking every view.
   */
  private ProductOfferBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonEndDate,
      @NonNull Button buttonOfferItem, @NonNull Button buttonStartDate,
      @NonNull ImageView imageDismiss, @NonNull TextInputLayout inputLayoutDescription,
      @NonNull TextInputLayout inputLayoutFreeQty, @NonNull TextInputLayout inputLayoutMaxQty,
      @NonNull TextInputLayout inputLayoutMinQty, @NonNull ImageView productImage,
      @NonNull TextView productName, @NonNull TextView productPrice, @NonNull AppBarLayout toolbar,
      @NonNull MaterialToolbar toolbarTitle, @NonNull View touchView, @NonNull TextView txtCancel,
      @NonNull TextView txtOk) {
    this.rootView = rootView;
    this.buttonEndDate = buttonEndDate;
    this.buttonOfferItem = buttonOfferItem;
    this.buttonStartDate = buttonStartDate;
    this.imageDismiss = imageDismiss;
    this.inputLayoutDescription = inputLayoutDescription;
    this.inputLayoutFreeQty = inputLayoutFreeQty;
    this.inputLayoutMaxQty = inputLayoutMaxQty;
    this.inputLayoutMinQty = inputLayoutMinQty;
    this.productImage = productImage;
    this.productName = productName;
    this.productPrice = productPrice;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.touchView = touchView;
    this.txtCancel = txtCancel;
    this.txtOk = txtOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater ignores the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand, so the parent only supplies layout params.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.product_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductOfferBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks to the throw with id still holding
    // that view's id. A layout lacking both buttonEndDate and txtOk reports only buttonEndDate.
    missingId: {
      id = R.id.buttonEndDate;
      Button buttonEndDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonEndDate == null) {
        break missingId;
      }

      id = R.id.buttonOfferItem;
      Button buttonOfferItem = ViewBindings.findChildViewById(rootView, id);
      if (buttonOfferItem == null) {
        break missingId;
      }

      id = R.id.buttonStartDate;
      Button buttonStartDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartDate == null) {
        break missingId;
      }

      // The id is image_dismiss while the field is imageDismiss. Trace layout references by the
      // snake-case id.
      id = R.id.image_dismiss;
      ImageView imageDismiss = ViewBindings.findChildViewById(rootView, id);
      if (imageDismiss == null) {
        break missingId;
      }

      id = R.id.inputLayoutDescription;
      // If the view with this id is not a TextInputLayout, this assignment throws
      // ClassCastException, not the missing-view error. The same applies to the three quantity
      // inputs below.
      TextInputLayout inputLayoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutDescription == null) {
        break missingId;
      }

      id = R.id.inputLayoutFreeQty;
      TextInputLayout inputLayoutFreeQty = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFreeQty == null) {
        break missingId;
      }

      id = R.id.inputLayoutMaxQty;
      TextInputLayout inputLayoutMaxQty = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutMaxQty == null) {
        break missingId;
      }

      id = R.id.inputLayoutMinQty;
      TextInputLayout inputLayoutMinQty = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutMinQty == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The field named toolbar holds the AppBarLayout, and toolbarTitle holds the
      // MaterialToolbar.
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      MaterialToolbar toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.touchView;
      // Typed as plain View, so any widget type with this id passes.
      View touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtOk;
      TextView txtOk = ViewBindings.findChildViewById(rootView, id);
      if (txtOk == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the product_offer root is not a RelativeLayout.
      return new ProductOfferBinding((RelativeLayout) rootView, buttonEndDate, buttonOfferItem,
          buttonStartDate, imageDismiss, inputLayoutDescription, inputLayoutFreeQty,
          inputLayoutMaxQty, inputLayoutMinQty, productImage, productName, productPrice, toolbar,
          toolbarTitle, touchView, txtCancel, txtOk);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
