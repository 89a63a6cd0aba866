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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.quameria.loko.R;

/**
 * Holds the views of activity_join_shop. parentView and the root are the same object.
 */
public final class ActivityJoinShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnJoinShop;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextInputLayout inputLayoutShopPhone;

  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final TextView provideTitleTV;

  @NonNull
  public final AppBarLayout toolbar;

  private ActivityJoinShopBinding(@NonNull RelativeLayout rootView, @NonNull Button btnJoinShop,
      @NonNull FrameLayout fragmentContainer, @NonNull TextInputLayout inputLayoutShopPhone,
      @NonNull RelativeLayout parentView, @NonNull TextView provideTitleTV,
      @NonNull AppBarLayout toolbar) {
    this.rootView = rootView;
    this.btnJoinShop = btnJoinShop;
    this.fragmentContainer = fragmentContainer;
    this.inputLayoutShopPhone = inputLayoutShopPhone;
    this.parentView = parentView;
    this.provideTitleTV = provideTitleTV;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here, so parent only lends layout params. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_join_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinShopBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the exception names the first view missing in this
    // order.
    missingId: {
      id = R.id.btnJoinShop;
      Button btnJoinShop = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinShop == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.inputLayoutShopPhone;
      TextInputLayout inputLayoutShopPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutShopPhone == null) {
        break missingId;
      }

      // parentView is the root itself, taken by cast rather than lookup. findChildViewById
      // searches only below rootView, so the root's own id would never match. No id is set for
      // this step, so it cannot reach the missing-view path.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.provideTitleTV;
      TextView provideTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (provideTitleTV == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityJoinShopBinding((RelativeLayout) rootView, btnJoinShop, fragmentContainer,
          inputLayoutShopPhone, parentView, provideTitleTV, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
