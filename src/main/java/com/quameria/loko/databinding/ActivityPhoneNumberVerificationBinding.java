package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.quameria.loko.R;

/**
 * Holds the views of activity_phone_number_verification, including the CountryCodePicker. Every
 * field is non-null once bind succeeds.
 */
public final class ActivityPhoneNumberVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonVerifyPhoneNumber;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final RelativeLayout imageRL;

  @NonNull
  public final TextInputLayout inputLayoutPhoneNumber;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTermsOfService;

  /**
   * Private, so instances come only from bind, after all six views have been found.
   */
  private ActivityPhoneNumberVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonVerifyPhoneNumber, @NonNull CountryCodePicker countryCodePicker,
      @NonNull RelativeLayout imageRL, @NonNull TextInputLayout inputLayoutPhoneNumber,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTermsOfService) {
    this.rootView = rootView;
    this.buttonVerifyPhoneNumber = buttonVerifyPhoneNumber;
    this.countryCodePicker = countryCodePicker;
    this.imageRL = imageRL;
    this.inputLayoutPhoneNumber = inputLayoutPhoneNumber;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsOfService = tvTermsOfService;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneNumberVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneNumberVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the layout's root as the returned View. The parent is passed only so its layout
    // params are used.
    View root = inflater.inflate(R.layout.activity_phone_number_verification, parent, false);
    // Manual attach. A null parent with attachToParent true ends in a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneNumberVerificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup overwrites id before testing, so on a break id holds the first missing view. The
    // order of the checks decides which one is named.
    missingId: {
      id = R.id.buttonVerifyPhoneNumber;
      Button buttonVerifyPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerifyPhoneNumber == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.imageRL;
      RelativeLayout imageRL = ViewBindings.findChildViewById(rootView, id);
      if (imageRL == null) {
        break missingId;
      }

      id = R.id.inputLayoutPhoneNumber;
      TextInputLayout inputLayoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvTermsOfService;
      TextView tvTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfService == null) {
        break missingId;
      }

      // Fails with ClassCastException rather than the missing-view error if the root is not a
      // RelativeLayout.
      return new ActivityPhoneNumberVerificationBinding((RelativeLayout) rootView,
          buttonVerifyPhoneNumber, countryCodePicker, imageRL, inputLayoutPhoneNumber,
          tvPrivacyPolicy, tvTermsOfService);
    }
    // Resolves the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
