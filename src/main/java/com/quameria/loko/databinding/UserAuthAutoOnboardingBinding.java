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
import com.hbb20.CountryCodePicker;
import com.quameria.loko.R;

/**
 * Holds direct references to the views of R.layout.user_auth_auto_onboarding, rooted in a
 * RelativeLayout. Only bind() creates instances, and only after all eight lookups succeed, so
 * every field is non-null.
 */
public final class UserAuthAutoOnboardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonVerifyPhoneNumber;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final ImageView imageDismiss;

  @NonNull
  public final TextInputLayout inputLayoutPhoneNumber;

  /**
   * Typed AppBarLayout despite its name; the MaterialToolbar inside it is exposed as toolbarTitle.
   */
  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final MaterialToolbar toolbarTitle;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTermsOfService;

  private UserAuthAutoOnboardingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonVerifyPhoneNumber, @NonNull CountryCodePicker countryCodePicker,
      @NonNull ImageView imageDismiss, @NonNull TextInputLayout inputLayoutPhoneNumber,
      @NonNull AppBarLayout toolbar, @NonNull MaterialToolbar toolbarTitle,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTermsOfService) {
    this.rootView = rootView;
    this.buttonVerifyPhoneNumber = buttonVerifyPhoneNumber;
    this.countryCodePicker = countryCodePicker;
    this.imageDismiss = imageDismiss;
    this.inputLayoutPhoneNumber = inputLayoutPhoneNumber;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsOfService = tvTermsOfService;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root element's layout_* attributes are not applied.
   */
  @NonNull
  public static UserAuthAutoOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAuthAutoOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflated root, not the parent, is returned for bind(). The
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.user_auth_auto_onboarding, parent, false);
    // attachToParent with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing all eight ids with matching view types. Otherwise
   * a NullPointerException naming the missing id, or a ClassCastException, is thrown.
   */
  @NonNull
  public static UserAuthAutoOnboardingBinding bind(@NonNull View rootView) {
    // Looks up every required child view; on the first missing one, breaks out with its id.
    int id;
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

      // The XML id uses an underscore and maps to the camel-case field imageDismiss; renaming the
      // id in the layout renames this constant.
      id = R.id.image_dismiss;
      ImageView imageDismiss = ViewBindings.findChildViewById(rootView, id);
      if (imageDismiss == null) {
        break missingId;
      }

      id = R.id.inputLayoutPhoneNumber;
      TextInputLayout inputLayoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPhoneNumber == null) {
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

      // The cast fails if the layout's root element stops being a RelativeLayout.
      return new UserAuthAutoOnboardingBinding((RelativeLayout) rootView, buttonVerifyPhoneNumber,
          countryCodePicker, imageDismiss, inputLayoutPhoneNumber, toolbar, toolbarTitle,
          tvPrivacyPolicy, tvTermsOfService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
