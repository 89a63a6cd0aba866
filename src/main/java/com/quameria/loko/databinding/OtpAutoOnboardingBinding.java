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
import com.quameria.loko.R;
import com.mukeshsolanki.OtpView;

public final class OtpAutoOnboardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonVerifyPhoneNumber;

  @NonNull
  public final ImageView imageDismiss;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TextView phoneNumberTextView;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final MaterialToolbar toolbarTitle;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvResendCode;

  @NonNull
  public final TextView tvTermsOfService;

  /**
   * Private, so bind is the only way in, and it checks every view first, leaving all fields
   * non-null.
   */
  private OtpAutoOnboardingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonVerifyPhoneNumber, @NonNull ImageView imageDismiss,
      @NonNull OtpView otpView, @NonNull TextView phoneNumberTextView, @NonNull AppBarLayout toolbar,
      @NonNull MaterialToolbar toolbarTitle, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvResendCode, @NonNull TextView tvTermsOfService) {
    this.rootView = rootView;
    this.buttonVerifyPhoneNumber = buttonVerifyPhoneNumber;
    this.imageDismiss = imageDismiss;
    this.otpView = otpView;
    this.phoneNumberTextView = phoneNumberTextView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvResendCode = tvResendCode;
    this.tvTermsOfService = tvTermsOfService;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpAutoOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpAutoOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout itself; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.otp_auto_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpAutoOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.buttonVerifyPhoneNumber;
      Button buttonVerifyPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerifyPhoneNumber == null) {
        break missingId;
      }

      id = R.id.image_dismiss;
      ImageView imageDismiss = ViewBindings.findChildViewById(rootView, id);
      if (imageDismiss == null) {
        break missingId;
      }

      id = R.id.otp_view;
      // If the layout puts a class other than com.mukeshsolanki's OtpView under otp_view, this
      // assignment throws ClassCastException.
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.phone_number_text_view;
      TextView phoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextView == null) {
        break missingId;
      }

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

      // tvPrivacyPolicy, tvResendCode and tvTermsOfService are all required; a layout dropping any
      // of them makes bind throw.
      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvResendCode;
      TextView tvResendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode == null) {
        break missingId;
      }

      id = R.id.tvTermsOfService;
      TextView tvTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfService == null) {
        break missingId;
      }

      // Reached only when all nine views exist; a root that is not a RelativeLayout makes this
      // cast throw.
      return new OtpAutoOnboardingBinding((RelativeLayout) rootView, buttonVerifyPhoneNumber,
          imageDismiss, otpView, phoneNumberTextView, toolbar, toolbarTitle, tvPrivacyPolicy,
          tvResendCode, tvTermsOfService);
    }
    // id is the view whose check broke out, since id is set just before each lookup and never
    // changed after a failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
