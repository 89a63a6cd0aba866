package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quameria.loko.R;

/**
 * Holds the views of the activity_shop_account layout, each found once in bind. No field is ever
 * null, because bind throws instead of building an instance with a view missing.
 */
public final class ActivityShopAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDeleteAccount;

  @NonNull
  public final Button buttonDuration;

  @NonNull
  public final Button buttonLocation;

  @NonNull
  public final Button buttonReturnOption;

  @NonNull
  public final Button buttonReturnReason;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final Button buttonType;

  @NonNull
  public final TextInputLayout inputLayoutAddress;

  @NonNull
  public final TextInputLayout inputLayoutDeliveryContact;

  @NonNull
  public final TextInputLayout inputLayoutDuration;

  @NonNull
  public final TextInputLayout inputLayoutOptionalNotes;

  @NonNull
  public final TextInputLayout inputLayoutShopDeliveryFee;

  @NonNull
  public final TextInputLayout inputLayoutShopEmail;

  @NonNull
  public final TextInputLayout inputLayoutShopMpesa;

  @NonNull
  public final TextInputLayout inputLayoutShopMpesaAccNo;

  @NonNull
  public final TextInputLayout inputLayoutShopName;

  @NonNull
  public final TextInputLayout inputLayoutShopPassword;

  @NonNull
  public final TextInputLayout inputLayoutShopPhone;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * This is the same object as rootView, not a separate child. It is the root cast to
   * ConstraintLayout, so getRoot() returns this very view.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final RadioButton radioBtnReturnPolicy;

  @NonNull
  public final LinearLayout returnPolicyLayout;

  private ActivityShopAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDeleteAccount, @NonNull Button buttonDuration,
      @NonNull Button buttonLocation, @NonNull Button buttonReturnOption,
      @NonNull Button buttonReturnReason, @NonNull Button buttonSave, @NonNull Button buttonType,
      @NonNull TextInputLayout inputLayoutAddress,
      @NonNull TextInputLayout inputLayoutDeliveryContact,
      @NonNull TextInputLayout inputLayoutDuration,
      @NonNull TextInputLayout inputLayoutOptionalNotes,
      @NonNull TextInputLayout inputLayoutShopDeliveryFee,
      @NonNull TextInputLayout inputLayoutShopEmail,
      @NonNull TextInputLayout inputLayoutShopMpesa,
      @NonNull TextInputLayout inputLayoutShopMpesaAccNo,
      @NonNull TextInputLayout inputLayoutShopName, @NonNull TextInputLayout inputLayoutShopPassword,
      @NonNull TextInputLayout inputLayoutShopPhone, @NonNull NestedScrollView nestedScrollView,
      @NonNull ConstraintLayout parentView, @NonNull RadioButton radioBtnReturnPolicy,
      @NonNull LinearLayout returnPolicyLayout) {
    this.rootView = rootView;
    this.buttonDeleteAccount = buttonDeleteAccount;
    this.buttonDuration = buttonDuration;
    this.buttonLocation = buttonLocation;
    this.buttonReturnOption = buttonReturnOption;
    this.buttonReturnReason = buttonReturnReason;
    this.buttonSave = buttonSave;
    this.buttonType = buttonType;
    this.inputLayoutAddress = inputLayoutAddress;
    this.inputLayoutDeliveryContact = inputLayoutDeliveryContact;
    this.inputLayoutDuration = inputLayoutDuration;
    this.inputLayoutOptionalNotes = inputLayoutOptionalNotes;
    this.inputLayoutShopDeliveryFee = inputLayoutShopDeliveryFee;
    this.inputLayoutShopEmail = inputLayoutShopEmail;
    this.inputLayoutShopMpesa = inputLayoutShopMpesa;
    this.inputLayoutShopMpesaAccNo = inputLayoutShopMpesaAccNo;
    this.inputLayoutShopName = inputLayoutShopName;
    this.inputLayoutShopPassword = inputLayoutShopPassword;
    this.inputLayoutShopPhone = inputLayoutShopPhone;
    this.nestedScrollView = nestedScrollView;
    this.parentView = parentView;
    this.radioBtnReturnPolicy = radioBtnReturnPolicy;
    this.returnPolicyLayout = returnPolicyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root. The layout_*
    // attributes on the root element have no effect until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it generate the root's layout params. Attaching is left to the check
    // below, so the view is added at most once.
    View root = inflater.inflate(R.layout.activity_shop_account, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, so a parent
    // is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a view is missing, the exception is thrown with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityShopAccountBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported.
    int id;
    // The lookups run in field order. When several IDs are absent, only the first one in this
    // order reaches the exception, and the rest are never tried.
    missingId: {
      id = R.id.buttonDeleteAccount;
      Button buttonDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteAccount == null) {
        break missingId;
      }

      id = R.id.buttonDuration;
      Button buttonDuration = ViewBindings.findChildViewById(rootView, id);
      if (buttonDuration == null) {
        break missingId;
      }

      id = R.id.buttonLocation;
      Button buttonLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocation == null) {
        break missingId;
      }

      id = R.id.buttonReturnOption;
      Button buttonReturnOption = ViewBindings.findChildViewById(rootView, id);
      if (buttonReturnOption == null) {
        break missingId;
      }

      id = R.id.buttonReturnReason;
      Button buttonReturnReason = ViewBindings.findChildViewById(rootView, id);
      if (buttonReturnReason == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.buttonType;
      Button buttonType = ViewBindings.findChildViewById(rootView, id);
      if (buttonType == null) {
        break missingId;
      }

      id = R.id.inputLayoutAddress;
      TextInputLayout inputLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutAddress == null) {
        break missingId;
      }

      id = R.id.inputLayoutDeliveryContact;
      TextInputLayout inputLayoutDeliveryContact = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutDeliveryContact == null) {
        break missingId;
      }

      id = R.id.inputLayoutDuration;
      TextInputLayout inputLayoutDuration = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutDuration == null) {
        break missingId;
      }

      id = R.id.inputLayoutOptionalNotes;
      TextInputLayout inputLayoutOptionalNotes = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutOptionalNotes == null) {
        break missingId;
      }

      id = R.id.inputLayoutShopDeliveryFee;
      TextInputLayout inputLayoutShopDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutShopDeliveryFee == null) {
        break missingId;
      }

      id = R.id.inputLayoutShopEmail;
      TextInputLayout inputLayoutShopEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutShopEmail == null) {
        break missingId;
      }

      id = R.id.inputLayoutShopMpesa;
      TextInputLayout inputLayoutShopMpesa = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutShopMpesa == null) {
        break missingId;
      }

      id = R.id.inputLayoutShopMpesaAccNo;
      TextInputLayout inputLayoutShopMpesaAccNo = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutShopMpesaAccNo == null) {
        break missingId;
      }

      id = R.id.inputLayoutShopName;
      TextInputLayout inputLayoutShopName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutShopName == null) {
        break missingId;
      }

      id = R.id.inputLayoutShopPassword;
      TextInputLayout inputLayoutShopPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutShopPassword == null) {
        break missingId;
      }

      id = R.id.inputLayoutShopPhone;
      TextInputLayout inputLayoutShopPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutShopPhone == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The root is not looked up here but cast. This throws ClassCastException if the layout's
      // root element is not a ConstraintLayout. Because the cast follows the nested_scroll_view
      // check, a missing earlier view is reported first.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.radioBtnReturnPolicy;
      RadioButton radioBtnReturnPolicy = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnReturnPolicy == null) {
        break missingId;
      }

      id = R.id.returnPolicyLayout;
      LinearLayout returnPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnPolicyLayout == null) {
        break missingId;
      }

      return new ActivityShopAccountBinding((ConstraintLayout) rootView, buttonDeleteAccount,
          buttonDuration, buttonLocation, buttonReturnOption, buttonReturnReason, buttonSave,
          buttonType, inputLayoutAddress, inputLayoutDeliveryContact, inputLayoutDuration,
          inputLayoutOptionalNotes, inputLayoutShopDeliveryFee, inputLayoutShopEmail,
          inputLayoutShopMpesa, inputLayoutShopMpesaAccNo, inputLayoutShopName,
          inputLayoutShopPassword, inputLayoutShopPhone, nestedScrollView, parentView,
          radioBtnReturnPolicy, returnPolicyLayout);
    }
    // id still holds the lookup that failed. getResourceName gives its full name, for example
    // package:id/buttonSave, so the message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. Code that binds a layout which may lack these views must catch this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
