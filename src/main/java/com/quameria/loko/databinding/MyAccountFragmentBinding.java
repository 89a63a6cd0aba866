package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.quameria.loko.R;

/**
 * Holds direct references to the views of the my_account_fragment layout, whose root is a
 * RelativeLayout. Every field is non-null because bind refuses to build an instance while any
 * listed view is absent.
 */
public final class MyAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonSignOut;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final CheckBox checkboxBtnMainPage;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon10;

  @NonNull
  public final ImageView icon30;

  @NonNull
  public final ImageView iconApp;

  @NonNull
  public final ImageView iconCart;

  @NonNull
  public final ImageView iconInv;

  @NonNull
  public final ImageView iconLocation;

  @NonNull
  public final ImageView iconPrivate;

  @NonNull
  public final ImageView iconRadius;

  @NonNull
  public final ImageView imageViewHorizontalOne;

  @NonNull
  public final TextView inviteCustomersTV;

  @NonNull
  public final RelativeLayout layoutCart;

  @NonNull
  public final RelativeLayout layoutHelp;

  @NonNull
  public final RelativeLayout layoutInviteCustomers;

  @NonNull
  public final RelativeLayout layoutOrders;

  @NonNull
  public final RelativeLayout layoutPrivatePolicy;

  @NonNull
  public final RelativeLayout layoutSell;

  @NonNull
  public final RelativeLayout layoutShoppingLocation;

  @NonNull
  public final RelativeLayout layoutShoppingRadius;

  @NonNull
  public final RelativeLayout layoutTerms;

  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final TextView privatePolicy;

  @NonNull
  public final TextView shoppingLocationTV;

  @NonNull
  public final TextView shoppingRadiusTV;

  @NonNull
  public final TextView termsOfService;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final Toolbar toolbarWorkBench;

  @NonNull
  public final TextView txtAppVersion;

  /**
   * Only bind calls this, after every lookup has succeeded. Arguments follow field order, and
   * parentView arrives as the same object as rootView.
   */
  private MyAccountFragmentBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonSignOut,
      @NonNull MaterialCardView cardView, @NonNull CheckBox checkboxBtnMainPage,
      @NonNull ImageView icon1, @NonNull ImageView icon10, @NonNull ImageView icon30,
      @NonNull ImageView iconApp, @NonNull ImageView iconCart, @NonNull ImageView iconInv,
      @NonNull ImageView iconLocation, @NonNull ImageView iconPrivate,
      @NonNull ImageView iconRadius, @NonNull ImageView imageViewHorizontalOne,
      @NonNull TextView inviteCustomersTV, @NonNull RelativeLayout layoutCart,
      @NonNull RelativeLayout layoutHelp, @NonNull RelativeLayout layoutInviteCustomers,
      @NonNull RelativeLayout layoutOrders, @NonNull RelativeLayout layoutPrivatePolicy,
      @NonNull RelativeLayout layoutSell, @NonNull RelativeLayout layoutShoppingLocation,
      @NonNull RelativeLayout layoutShoppingRadius, @NonNull RelativeLayout layoutTerms,
      @NonNull RelativeLayout parentView, @NonNull TextView privatePolicy,
      @NonNull TextView shoppingLocationTV, @NonNull TextView shoppingRadiusTV,
      @NonNull TextView termsOfService, @NonNull AppBarLayout toolbarLayout,
      @NonNull Toolbar toolbarWorkBench, @NonNull TextView txtAppVersion) {
    this.rootView = rootView;
    this.buttonSignOut = buttonSignOut;
    this.cardView = cardView;
    this.checkboxBtnMainPage = checkboxBtnMainPage;
    this.icon1 = icon1;
    this.icon10 = icon10;
    this.icon30 = icon30;
    this.iconApp = iconApp;
    this.iconCart = iconCart;
    this.iconInv = iconInv;
    this.iconLocation = iconLocation;
    this.iconPrivate = iconPrivate;
    this.iconRadius = iconRadius;
    this.imageViewHorizontalOne = imageViewHorizontalOne;
    this.inviteCustomersTV = inviteCustomersTV;
    this.layoutCart = layoutCart;
    this.layoutHelp = layoutHelp;
    this.layoutInviteCustomers = layoutInviteCustomers;
    this.layoutOrders = layoutOrders;
    this.layoutPrivatePolicy = layoutPrivatePolicy;
    this.layoutSell = layoutSell;
    this.layoutShoppingLocation = layoutShoppingLocation;
    this.layoutShoppingRadius = layoutShoppingRadius;
    this.layoutTerms = layoutTerms;
    this.parentView = parentView;
    this.privatePolicy = privatePolicy;
    this.shoppingLocationTV = shoppingLocationTV;
    this.shoppingRadiusTV = shoppingRadiusTV;
    this.termsOfService = termsOfService;
    this.toolbarLayout = toolbarLayout;
    this.toolbarWorkBench = toolbarWorkBench;
    this.txtAppVersion = txtAppVersion;
  }

  /**
   * This is the layout's top view. Every other field is one of its descendants, except parentView,
   * which is this same view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root that need a parent's LayoutParams
   * are not applied. The view is left detached.
   */
  @NonNull
  public static MyAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since parent is used directly for addView.
   */
  @NonNull
  public static MyAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps the inflated root as the value handed to
    // bind. With true, the inflater would return the parent instead. The parent still supplies
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.my_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps a view that is already inflated. Throws NullPointerException naming the first required
   * child not found. A root that is not a RelativeLayout fails with ClassCastException at the
   * cast.
   */
  @NonNull
  public static MyAccountFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves the missing view's id in id.
    // Checks run in this order, so only the first absent view is reported.
    missingId: {
      id = R.id.buttonSignOut;
      // findChildViewById searches the root's descendants and returns null rather than throwing
      // when nothing has the id.
      Button buttonSignOut = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignOut == null) {
        break missingId;
      }

      // Field names are the XML ids turned into camelCase, e.g. card_view becomes cardView.
      // Renaming an id in the layout renames the field.
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.checkboxBtnMainPage;
      CheckBox checkboxBtnMainPage = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBtnMainPage == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon10;
      ImageView icon10 = ViewBindings.findChildViewById(rootView, id);
      if (icon10 == null) {
        break missingId;
      }

      id = R.id.icon30;
      ImageView icon30 = ViewBindings.findChildViewById(rootView, id);
      if (icon30 == null) {
        break missingId;
      }

      id = R.id.icon_app;
      ImageView iconApp = ViewBindings.findChildViewById(rootView, id);
      if (iconApp == null) {
        break missingId;
      }

      id = R.id.icon_cart;
      ImageView iconCart = ViewBindings.findChildViewById(rootView, id);
      if (iconCart == null) {
        break missingId;
      }

      id = R.id.icon_inv;
      ImageView iconInv = ViewBindings.findChildViewById(rootView, id);
      if (iconInv == null) {
        break missingId;
      }

      id = R.id.icon_location;
      ImageView iconLocation = ViewBindings.findChildViewById(rootView, id);
      if (iconLocation == null) {
        break missingId;
      }

      id = R.id.icon_private;
      ImageView iconPrivate = ViewBindings.findChildViewById(rootView, id);
      if (iconPrivate == null) {
        break missingId;
      }

      id = R.id.icon_radius;
      ImageView iconRadius = ViewBindings.findChildViewById(rootView, id);
      if (iconRadius == null) {
        break missingId;
      }

      id = R.id.imageViewHorizontalOne;
      ImageView imageViewHorizontalOne = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHorizontalOne == null) {
        break missingId;
      }

      id = R.id.inviteCustomersTV;
      TextView inviteCustomersTV = ViewBindings.findChildViewById(rootView, id);
      if (inviteCustomersTV == null) {
        break missingId;
      }

      id = R.id.layout_cart;
      RelativeLayout layoutCart = ViewBindings.findChildViewById(rootView, id);
      if (layoutCart == null) {
        break missingId;
      }

      id = R.id.layout_help;
      RelativeLayout layoutHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelp == null) {
        break missingId;
      }

      id = R.id.layout_invite_customers;
      RelativeLayout layoutInviteCustomers = ViewBindings.findChildViewById(rootView, id);
      if (layoutInviteCustomers == null) {
        break missingId;
      }

      id = R.id.layout_orders;
      RelativeLayout layoutOrders = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrders == null) {
        break missingId;
      }

      id = R.id.layout_private_policy;
      RelativeLayout layoutPrivatePolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivatePolicy == null) {
        break missingId;
      }

      id = R.id.layout_sell;
      RelativeLayout layoutSell = ViewBindings.findChildViewById(rootView, id);
      if (layoutSell == null) {
        break missingId;
      }

      id = R.id.layout_shopping_location;
      RelativeLayout layoutShoppingLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutShoppingLocation == null) {
        break missingId;
      }

      id = R.id.layout_shopping_radius;
      RelativeLayout layoutShoppingRadius = ViewBindings.findChildViewById(rootView, id);
      if (layoutShoppingRadius == null) {
        break missingId;
      }

      id = R.id.layout_terms;
      RelativeLayout layoutTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerms == null) {
        break missingId;
      }

      // parentView is the root itself, taken by cast rather than by lookup, so it can never be the
      // missing view.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.privatePolicy;
      TextView privatePolicy = ViewBindings.findChildViewById(rootView, id);
      if (privatePolicy == null) {
        break missingId;
      }

      id = R.id.shoppingLocationTV;
      TextView shoppingLocationTV = ViewBindings.findChildViewById(rootView, id);
      if (shoppingLocationTV == null) {
        break missingId;
      }

      id = R.id.shoppingRadiusTV;
      TextView shoppingRadiusTV = ViewBindings.findChildViewById(rootView, id);
      if (shoppingRadiusTV == null) {
        break missingId;
      }

      id = R.id.termsOfService;
      TextView termsOfService = ViewBindings.findChildViewById(rootView, id);
      if (termsOfService == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_work_bench;
      Toolbar toolbarWorkBench = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWorkBench == null) {
        break missingId;
      }

      id = R.id.txt_app_version;
      TextView txtAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtAppVersion == null) {
        break missingId;
      }

      return new MyAccountFragmentBinding((RelativeLayout) rootView, buttonSignOut, cardView,
          checkboxBtnMainPage, icon1, icon10, icon30, iconApp, iconCart, iconInv, iconLocation,
          iconPrivate, iconRadius, imageViewHorizontalOne, inviteCustomersTV, layoutCart,
          layoutHelp, layoutInviteCustomers, layoutOrders, layoutPrivatePolicy, layoutSell,
          layoutShoppingLocation, layoutShoppingRadius, layoutTerms, parentView, privatePolicy,
          shoppingLocationTV, shoppingRadiusTV, termsOfService, toolbarLayout, toolbarWorkBench,
          txtAppVersion);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name, so the
    // message ends in e.g. ":id/layout_terms".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
