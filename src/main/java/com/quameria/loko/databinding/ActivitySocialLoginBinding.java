package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.firebase.ui.auth.util.ui.SupportVectorDrawablesButton;
import com.quameria.loko.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Holds the views of activity_social_login. Every field is non-null and set once. Instances come
 * only from bind, which checks each view first.
 */
public final class ActivitySocialLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnHolder;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final SupportVectorDrawablesButton emailButton;

  @NonNull
  public final SupportVectorDrawablesButton googleButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView mainTosAndPp;

  @NonNull
  public final SupportVectorDrawablesButton phoneButton;

  @NonNull
  public final MaterialProgressBar topProgressBar;

  /**
   * This is private so that every binding goes through bind, where each of these views has already
   * been checked for null.
   */
  private ActivitySocialLoginBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnHolder,
      @NonNull ScrollView container, @NonNull SupportVectorDrawablesButton emailButton,
      @NonNull SupportVectorDrawablesButton googleButton, @NonNull ImageView logo,
      @NonNull TextView mainTosAndPp, @NonNull SupportVectorDrawablesButton phoneButton,
      @NonNull MaterialProgressBar topProgressBar) {
    this.rootView = rootView;
    this.btnHolder = btnHolder;
    this.container = container;
    this.emailButton = emailButton;
    this.googleButton = googleButton;
    this.logo = logo;
    this.mainTosAndPp = mainTosAndPp;
    this.phoneButton = phoneButton;
    this.topProgressBar = topProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind receives the layout's own root and not the
    // parent. Passing attachToParent as true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_social_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // id always holds the last ID tried. Breaking out of this block therefore leaves it set to the
    // ID of the missing view.
    missingId: {
      id = R.id.btn_holder;
      LinearLayout btnHolder = ViewBindings.findChildViewById(rootView, id);
      if (btnHolder == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.email_button;
      // If the view under this ID is not a SupportVectorDrawablesButton, the assignment throws
      // ClassCastException instead of reporting the view as missing.
      SupportVectorDrawablesButton emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.google_button;
      SupportVectorDrawablesButton googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.main_tos_and_pp;
      TextView mainTosAndPp = ViewBindings.findChildViewById(rootView, id);
      if (mainTosAndPp == null) {
        break missingId;
      }

      id = R.id.phone_button;
      SupportVectorDrawablesButton phoneButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneButton == null) {
        break missingId;
      }

      id = R.id.top_progress_bar;
      MaterialProgressBar topProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (topProgressBar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after every child
      // lookup has already succeeded.
      return new ActivitySocialLoginBinding((RelativeLayout) rootView, btnHolder, container,
          emailButton, googleButton, logo, mainTosAndPp, phoneButton, topProgressBar);
    }
    // Gives the full resource name, for example "com.quameria.loko:id/logo" when the logo view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
