package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quameria.loko.R;

/**
 * Holds direct references to the views of activity_invite_user. bind sets every field once and
 * never leaves one null.
 */
public final class ActivityInviteUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final CheckBox checkboxAdmin;

  @NonNull
  public final CheckBox checkboxUser;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextInputLayout inputLayoutFullName;

  @NonNull
  public final TextInputLayout inputLayoutPhone;

  private ActivityInviteUserBinding(@NonNull RelativeLayout rootView, @NonNull Button btnProceed,
      @NonNull CheckBox checkboxAdmin, @NonNull CheckBox checkboxUser,
      @NonNull FrameLayout fragmentContainer, @NonNull TextInputLayout inputLayoutFullName,
      @NonNull TextInputLayout inputLayoutPhone) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.checkboxAdmin = checkboxAdmin;
    this.checkboxUser = checkboxUser;
    this.fragmentContainer = fragmentContainer;
    this.inputLayoutFullName = inputLayoutFullName;
    this.inputLayoutPhone = inputLayoutPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching
    // happens below, only on request. Passing attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_invite_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteUserBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out names the first missing view in
    // this order. A view found under the id but of another type throws ClassCastException at the
    // assignment instead.
    missingId: {
      id = R.id.btnProceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.checkboxAdmin;
      CheckBox checkboxAdmin = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAdmin == null) {
        break missingId;
      }

      id = R.id.checkboxUser;
      CheckBox checkboxUser = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUser == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.inputLayoutFullName;
      TextInputLayout inputLayoutFullName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFullName == null) {
        break missingId;
      }

      id = R.id.inputLayoutPhone;
      TextInputLayout inputLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPhone == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityInviteUserBinding((RelativeLayout) rootView, btnProceed, checkboxAdmin,
          checkboxUser, fragmentContainer, inputLayoutFullName, inputLayoutPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
