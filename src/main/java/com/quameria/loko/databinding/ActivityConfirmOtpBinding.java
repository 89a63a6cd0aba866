package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;
import com.mukeshsolanki.OtpView;

/**
 * Holds the OTP confirmation screen's eight views under a RelativeLayout root. OtpView is a
 * library class and must be available both to inflate the layout and to compile this lookup.
 */
public final class ActivityConfirmOtpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonVerifyPhoneNumber;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RelativeLayout imageRL;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TextView phoneNumberTextView;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvResendCode;

  @NonNull
  public final TextView tvTermsOfService;

  /**
   * Reached only from bind, with every view already checked for null.
   */
  private ActivityConfirmOtpBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonVerifyPhoneNumber, @NonNull FrameLayout contentFrame,
      @NonNull RelativeLayout imageRL, @NonNull OtpView otpView,
      @NonNull TextView phoneNumberTextView, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvResendCode, @NonNull TextView tvTermsOfService) {
    this.rootView = rootView;
    this.buttonVerifyPhoneNumber = buttonVerifyPhoneNumber;
    this.contentFrame = contentFrame;
    this.imageRL = imageRL;
    this.otpView = otpView;
    this.phoneNumberTextView = phoneNumberTextView;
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
  public static ActivityConfirmOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws.
   */
  @NonNull
  public static ActivityConfirmOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding keeps the returned binding's root as the inflated view,
    // not the parent.
    View root = inflater.inflate(R.layout.activity_confirm_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout. The cast runs only after all eight children are found.
   */
  @NonNull
  public static ActivityConfirmOtpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    // id keeps the last id tried, so the error names the first missing view in this order.
    missingId: {
      id = R.id.buttonVerifyPhoneNumber;
      Button buttonVerifyPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerifyPhoneNumber == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.imageRL;
      RelativeLayout imageRL = ViewBindings.findChildViewById(rootView, id);
      if (imageRL == null) {
        break missingId;
      }

      // The id is otp_view but the field is otpView, and phone_number_text_view maps to
      // phoneNumberTextView.
      id = R.id.otp_view;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.phone_number_text_view;
      TextView phoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextView == null) {
        break missingId;
      }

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

      return new ActivityConfirmOtpBinding((RelativeLayout) rootView, buttonVerifyPhoneNumber,
          contentFrame, imageRL, otpView, phoneNumberTextView, tvPrivacyPolicy, tvResendCode,
          tvTermsOfService);
    }
    // The message carries the full "package:id/name" resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
