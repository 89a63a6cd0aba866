package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.quameria.loko.R;

/**
 * Binds the sixteen views of auto_onboarding, all required. Several field names do not follow
 * their view types, so check the type before use.
 */
public final class AutoOnboardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView baseCheckId;

  @NonNull
  public final ImageView baseClearId;

  @NonNull
  public final ImageView basecheckUid;

  @NonNull
  public final ImageView baseclearUid;

  @NonNull
  public final CardView cardFirebaseUid;

  @NonNull
  public final CardView cardOutlet;

  @NonNull
  public final TextView checkDoneId;

  @NonNull
  public final TextView checkDoneUid;

  @NonNull
  public final TextView firebaseUidCheck;

  @NonNull
  public final TextView outletCheck;

  @NonNull
  public final ProgressBar progressBarId;

  @NonNull
  public final ProgressBar progressbarUid;

  /**
   * This field is an AppBarLayout and not a toolbar widget. The MaterialToolbar is toolbarTitle.
   */
  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final MaterialToolbar toolbarTitle;

  /**
   * Bound from R.id.touch_view.
   */
  @NonNull
  public final View touchView;

  /**
   * Bound from R.id.touchView. The layout uses both touch_view and touchView as IDs, and swapping
   * them would swap which view each field holds.
   */
  @NonNull
  public final View touchView1;

  private AutoOnboardingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView baseCheckId,
      @NonNull ImageView baseClearId, @NonNull ImageView basecheckUid,
      @NonNull ImageView baseclearUid, @NonNull CardView cardFirebaseUid,
      @NonNull CardView cardOutlet, @NonNull TextView checkDoneId, @NonNull TextView checkDoneUid,
      @NonNull TextView firebaseUidCheck, @NonNull TextView outletCheck,
      @NonNull ProgressBar progressBarId, @NonNull ProgressBar progressbarUid,
      @NonNull AppBarLayout toolbar, @NonNull MaterialToolbar toolbarTitle,
      @NonNull View touchView, @NonNull View touchView1) {
    this.rootView = rootView;
    this.baseCheckId = baseCheckId;
    this.baseClearId = baseClearId;
    this.basecheckUid = basecheckUid;
    this.baseclearUid = baseclearUid;
    this.cardFirebaseUid = cardFirebaseUid;
    this.cardOutlet = cardOutlet;
    this.checkDoneId = checkDoneId;
    this.checkDoneUid = checkDoneUid;
    this.firebaseUidCheck = firebaseUidCheck;
    this.outletCheck = outletCheck;
    this.progressBarId = progressBarId;
    this.progressbarUid = progressbarUid;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.touchView = touchView;
    this.touchView1 = touchView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind receives the layout root. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.auto_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoOnboardingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // id keeps the last ID tried, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.baseCheckId;
      ImageView baseCheckId = ViewBindings.findChildViewById(rootView, id);
      if (baseCheckId == null) {
        break missingId;
      }

      id = R.id.baseClearId;
      ImageView baseClearId = ViewBindings.findChildViewById(rootView, id);
      if (baseClearId == null) {
        break missingId;
      }

      id = R.id.basecheckUid;
      ImageView basecheckUid = ViewBindings.findChildViewById(rootView, id);
      if (basecheckUid == null) {
        break missingId;
      }

      id = R.id.baseclearUid;
      ImageView baseclearUid = ViewBindings.findChildViewById(rootView, id);
      if (baseclearUid == null) {
        break missingId;
      }

      id = R.id.cardFirebaseUid;
      CardView cardFirebaseUid = ViewBindings.findChildViewById(rootView, id);
      if (cardFirebaseUid == null) {
        break missingId;
      }

      id = R.id.cardOutlet;
      CardView cardOutlet = ViewBindings.findChildViewById(rootView, id);
      if (cardOutlet == null) {
        break missingId;
      }

      id = R.id.checkDoneId;
      TextView checkDoneId = ViewBindings.findChildViewById(rootView, id);
      if (checkDoneId == null) {
        break missingId;
      }

      id = R.id.checkDoneUid;
      TextView checkDoneUid = ViewBindings.findChildViewById(rootView, id);
      if (checkDoneUid == null) {
        break missingId;
      }

      id = R.id.firebaseUidCheck;
      TextView firebaseUidCheck = ViewBindings.findChildViewById(rootView, id);
      if (firebaseUidCheck == null) {
        break missingId;
      }

      id = R.id.outletCheck;
      TextView outletCheck = ViewBindings.findChildViewById(rootView, id);
      if (outletCheck == null) {
        break missingId;
      }

      id = R.id.progressBarId;
      ProgressBar progressBarId = ViewBindings.findChildViewById(rootView, id);
      if (progressBarId == null) {
        break missingId;
      }

      id = R.id.progressbarUid;
      ProgressBar progressbarUid = ViewBindings.findChildViewById(rootView, id);
      if (progressbarUid == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view with ID toolbar must be an AppBarLayout. Any other class throws
      // ClassCastException here instead of being reported as missing.
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      MaterialToolbar toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // These two lookups use distinct IDs that differ only in spelling. touch_view goes to
      // touchView and touchView goes to touchView1.
      id = R.id.touch_view;
      View touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      id = R.id.touchView;
      View touchView1 = ViewBindings.findChildViewById(rootView, id);
      if (touchView1 == null) {
        break missingId;
      }

      // ClassCastException if the layout's root is not a RelativeLayout, raised only after all
      // sixteen lookups succeed.
      return new AutoOnboardingBinding((RelativeLayout) rootView, baseCheckId, baseClearId,
          basecheckUid, baseclearUid, cardFirebaseUid, cardOutlet, checkDoneId, checkDoneUid,
          firebaseUidCheck, outletCheck, progressBarId, progressbarUid, toolbar, toolbarTitle,
          touchView, touchView1);
    }
    // For example, "com.quameria.loko:id/touch_view" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
