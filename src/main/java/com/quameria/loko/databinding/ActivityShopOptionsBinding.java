package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.quameria.loko.R;

/**
 * Holds the views of the activity_shop_options layout. There is no parentView field here, so the
 * root is reached only through getRoot().
 */
public final class ActivityShopOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnProceedShop;

  @NonNull
  public final CardView createShopCard;

  @NonNull
  public final RelativeLayout createShopLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final CardView joinShopCard;

  @NonNull
  public final RelativeLayout proceedShopLayout;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final AppBarLayout toolbarProceed;

  private ActivityShopOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnProceedShop, @NonNull CardView createShopCard,
      @NonNull RelativeLayout createShopLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull CardView joinShopCard, @NonNull RelativeLayout proceedShopLayout,
      @NonNull AppBarLayout toolbar, @NonNull AppBarLayout toolbarProceed) {
    this.rootView = rootView;
    this.btnProceedShop = btnProceedShop;
    this.createShopCard = createShopCard;
    this.createShopLayout = createShopLayout;
    this.fragmentContainer = fragmentContainer;
    this.joinShopCard = joinShopCard;
    this.proceedShopLayout = proceedShopLayout;
    this.toolbar = toolbar;
    this.toolbarProceed = toolbarProceed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout_* attributes on the root are not applied until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shop_options, parent, false);
    // parent must be non-null when attachToParent is true. addView runs before bind, so a later
    // bind failure leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopOptionsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported.
    int id;
    // Only the first absent ID in this order is reported, and the lookups after it never run.
    missingId: {
      id = R.id.btnProceedShop;
      Button btnProceedShop = ViewBindings.findChildViewById(rootView, id);
      if (btnProceedShop == null) {
        break missingId;
      }

      id = R.id.createShopCard;
      CardView createShopCard = ViewBindings.findChildViewById(rootView, id);
      if (createShopCard == null) {
        break missingId;
      }

      id = R.id.createShopLayout;
      RelativeLayout createShopLayout = ViewBindings.findChildViewById(rootView, id);
      if (createShopLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.joinShopCard;
      CardView joinShopCard = ViewBindings.findChildViewById(rootView, id);
      if (joinShopCard == null) {
        break missingId;
      }

      id = R.id.proceedShopLayout;
      RelativeLayout proceedShopLayout = ViewBindings.findChildViewById(rootView, id);
      if (proceedShopLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarProceed;
      AppBarLayout toolbarProceed = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProceed == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed. A missing view is therefore
      // reported before a root that is not a RelativeLayout raises ClassCastException.
      return new ActivityShopOptionsBinding((RelativeLayout) rootView, btnProceedShop,
          createShopCard, createShopLayout, fragmentContainer, joinShopCard, proceedShopLayout,
          toolbar, toolbarProceed);
    }
    // id is the failed lookup. Its full resource name, such as package:id/toolbar, goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
