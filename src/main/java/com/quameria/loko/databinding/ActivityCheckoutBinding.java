package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.quameria.loko.R;

/**
 * Holds the checkout screen's views under a ConstraintLayout root. Every field is non-null once
 * built, because bind refuses to construct the object if any of the fourteen listed views is
 * missing.
 */
public final class ActivityCheckoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView cardCheckout;

  @NonNull
  public final ImageView imgOrderAction;

  @NonNull
  public final TextInputLayout inputLayoutAddress;

  @NonNull
  public final TextInputLayout inputLayoutApartment;

  @NonNull
  public final TextInputLayout inputLayoutHouseNo;

  @NonNull
  public final TextInputLayout inputLayoutPName;

  @NonNull
  public final TextInputLayout inputLayoutPhone;

  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RadioButton radioBtnDelivery;

  @NonNull
  public final RadioButton radioBtnPickUp;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtViewOrderAction;

  /**
   * Private, so bind is the only way in; it passes only views it has already checked for null.
   */
  private ActivityCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialCardView cardCheckout,
      @NonNull ImageView imgOrderAction, @NonNull TextInputLayout inputLayoutAddress,
      @NonNull TextInputLayout inputLayoutApartment, @NonNull TextInputLayout inputLayoutHouseNo,
      @NonNull TextInputLayout inputLayoutPName, @NonNull TextInputLayout inputLayoutPhone,
      @NonNull LinearLayout layoutOptions, @NonNull NestedScrollView nestedScrollView,
      @NonNull RadioButton radioBtnDelivery, @NonNull RadioButton radioBtnPickUp,
      @NonNull Toolbar toolbar, @NonNull TextView txtViewOrderAction) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cardCheckout = cardCheckout;
    this.imgOrderAction = imgOrderAction;
    this.inputLayoutAddress = inputLayoutAddress;
    this.inputLayoutApartment = inputLayoutApartment;
    this.inputLayoutHouseNo = inputLayoutHouseNo;
    this.inputLayoutPName = inputLayoutPName;
    this.inputLayoutPhone = inputLayoutPhone;
    this.layoutOptions = layoutOptions;
    this.nestedScrollView = nestedScrollView;
    this.radioBtnDelivery = radioBtnDelivery;
    this.radioBtnPickUp = radioBtnPickUp;
    this.toolbar = toolbar;
    this.txtViewOrderAction = txtViewOrderAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so root layout attributes that need a parent are not applied. The caller
   * must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards lets parent supply layout
    // params. The method still returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes an already inflated activity_checkout tree. The root must be a ConstraintLayout. The
   * cast runs only after all fourteen children are found, so a wrong root type shows up as a
   * ClassCastException there.
   */
  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    // id always holds the last id tried. If several views are missing, the error names the first
    // one in this order.
    missingId: {
      // Several layout ids here are snake_case while the fields are camelCase, e.g. app_bar
      // becomes appBar. Search the layout by the id.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cardCheckout;
      MaterialCardView cardCheckout = ViewBindings.findChildViewById(rootView, id);
      if (cardCheckout == null) {
        break missingId;
      }

      id = R.id.imgOrderAction;
      ImageView imgOrderAction = ViewBindings.findChildViewById(rootView, id);
      if (imgOrderAction == null) {
        break missingId;
      }

      id = R.id.inputLayoutAddress;
      TextInputLayout inputLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutAddress == null) {
        break missingId;
      }

      id = R.id.inputLayoutApartment;
      TextInputLayout inputLayoutApartment = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutApartment == null) {
        break missingId;
      }

      id = R.id.inputLayoutHouseNo;
      TextInputLayout inputLayoutHouseNo = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutHouseNo == null) {
        break missingId;
      }

      id = R.id.inputLayoutPName;
      TextInputLayout inputLayoutPName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPName == null) {
        break missingId;
      }

      id = R.id.inputLayoutPhone;
      TextInputLayout inputLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPhone == null) {
        break missingId;
      }

      id = R.id.layout_options;
      LinearLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.radioBtnDelivery;
      RadioButton radioBtnDelivery = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnDelivery == null) {
        break missingId;
      }

      id = R.id.radioBtnPickUp;
      RadioButton radioBtnPickUp = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnPickUp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtViewOrderAction;
      TextView txtViewOrderAction = ViewBindings.findChildViewById(rootView, id);
      if (txtViewOrderAction == null) {
        break missingId;
      }

      return new ActivityCheckoutBinding((ConstraintLayout) rootView, appBar, cardCheckout,
          imgOrderAction, inputLayoutAddress, inputLayoutApartment, inputLayoutHouseNo,
          inputLayoutPName, inputLayoutPhone, layoutOptions, nestedScrollView, radioBtnDelivery,
          radioBtnPickUp, toolbar, txtViewOrderAction);
    }
    // getResourceName yields a "package:id/name" string, e.g. one ending in "id/app_bar" when the
    // app bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers get no compile-time prompt to handle a layout that lacks
    // a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
