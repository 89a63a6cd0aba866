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
 * Typed references to the views of the product_discount layout. All fields are non-null once bind
 * returns.
 */
public final class ProductDiscountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonDiscountType;

  @NonNull
  public final Button buttonEndDate;

  @NonNull
  public final Button buttonStartDate;

  @NonNull
  public final ImageView imageDismiss;

  @NonNull
  public final TextInputLayout inputLayoutProductDiscount;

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
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private ProductDiscountBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonDiscountType, @NonNull Button buttonEndDate,
      @NonNull Button buttonStartDate, @NonNull ImageView imageDismiss,
      @NonNull TextInputLayout inputLayoutProductDiscount, @NonNull ImageView productImage,
      @NonNull TextView productName, @NonNull TextView productPrice, @NonNull AppBarLayout toolbar,
      @NonNull MaterialToolbar toolbarTitle, @NonNull View touchView, @NonNull TextView txtCancel,
      @NonNull TextView txtOk) {
    this.rootView = rootView;
    this.buttonDiscountType = buttonDiscountType;
    this.buttonEndDate = buttonEndDate;
    this.buttonStartDate = buttonStartDate;
    this.imageDismiss = imageDismiss;
    this.inputLayoutProductDiscount = inputLayoutProductDiscount;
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
  public static ProductDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater ignores the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done by addView below.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.product_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDiscountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in this order and stop at the first null. The break leaves id pointing at that
    // view, which the throw after the block names.
    missingId: {
      id = R.id.buttonDiscountType;
      Button buttonDiscountType = ViewBindings.findChildViewById(rootView, id);
      if (buttonDiscountType == null) {
        break missingId;
      }

      id = R.id.buttonEndDate;
      Button buttonEndDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonEndDate == null) {
        break missingId;
      }

      id = R.id.buttonStartDate;
      Button buttonStartDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartDate == null) {
        break missingId;
      }

      // The id here is image_dismiss while the field is imageDismiss. Ids and field names differ
      // in case style, so search by id when tracing the layout.
      id = R.id.image_dismiss;
      ImageView imageDismiss = ViewBindings.findChildViewById(rootView, id);
      if (imageDismiss == null) {
        break missingId;
      }

      id = R.id.inputLayoutProductDiscount;
      // A view with this id but of another type raises ClassCastException at this assignment, not
      // the missing-view error.
      TextInputLayout inputLayoutProductDiscount = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutProductDiscount == null) {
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

      // The field named toolbar holds the AppBarLayout, and the MaterialToolbar is toolbarTitle.
      id = R.id.toolbar;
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
      // Typed as plain View, so any widget carrying this id satisfies the lookup.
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

      // The root cast throws ClassCastException if the product_discount root is not a
      // RelativeLayout.
      return new ProductDiscountBinding((RelativeLayout) rootView, buttonDiscountType, buttonEndDate,
          buttonStartDate, imageDismiss, inputLayoutProductDiscount, productImage, productName,
          productPrice, toolbar, toolbarTitle, touchView, txtCancel, txtOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
