package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quameria.loko.R;

/**
 * Holds typed references to the views of the activity_orders layout. An instance exists only after
 * bind has found every one of them, so each public field is non-null and callers need no null
 * checks.
 */
public final class ActivityOrdersBinding implements ViewBinding {
  /**
   * This is the layout's root. bind casts it to LinearLayout, so the top element of
   * activity_orders must stay a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon2All;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final ImageView icon7;

  @NonNull
  public final ImageView icon8;

  @NonNull
  public final ImageView iconAll;

  @NonNull
  public final RelativeLayout layoutAllOrders;

  @NonNull
  public final RelativeLayout layoutCancelled;

  @NonNull
  public final RelativeLayout layoutCompleted;

  @NonNull
  public final RelativeLayout layoutDeliveryInProgress;

  @NonNull
  public final RelativeLayout layoutNewOrders;

  @NonNull
  public final RelativeLayout layoutWaitingDelivery;

  @NonNull
  public final TextView tvAllCancelledOrders;

  @NonNull
  public final TextView tvAllCancelledOrdersCount;

  @NonNull
  public final TextView tvAllCompletedOrders;

  @NonNull
  public final TextView tvAllCompletedOrdersCount;

  @NonNull
  public final TextView tvAllDeliveryOrders;

  @NonNull
  public final TextView tvAllDeliveryOrdersCount;

  @NonNull
  public final TextView tvAllNewOrders;

  @NonNull
  public final TextView tvAllNewOrdersCount;

  @NonNull
  public final TextView tvAllOrders;

  @NonNull
  public final TextView tvAllOrdersCount;

  @NonNull
  public final TextView tvAllWaitingOrders;

  @NonNull
  public final TextView tvAllWaitingOrdersCount;

  /**
   * The constructor is private, so bind is the only way to get an instance, and only after all its
   * lookups succeed.
   */
  private ActivityOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull ImageView icon2All, @NonNull ImageView icon3, @NonNull ImageView icon4,
      @NonNull ImageView icon5, @NonNull ImageView icon6, @NonNull ImageView icon7,
      @NonNull ImageView icon8, @NonNull ImageView iconAll, @NonNull RelativeLayout layoutAllOrders,
      @NonNull RelativeLayout layoutCancelled, @NonNull RelativeLayout layoutCompleted,
      @NonNull RelativeLayout layoutDeliveryInProgress,
      @NonNull RelativeLayout layoutNewOrders, @NonNull RelativeLayout layoutWaitingDelivery,
      @NonNull TextView tvAllCancelledOrders, @NonNull TextView tvAllCancelledOrdersCount,
      @NonNull TextView tvAllCompletedOrders, @NonNull TextView tvAllCompletedOrdersCount,
      @NonNull TextView tvAllDeliveryOrders, @NonNull TextView tvAllDeliveryOrdersCount,
      @NonNull TextView tvAllNewOrders, @NonNull TextView tvAllNewOrdersCount,
      @NonNull TextView tvAllOrders, @NonNull TextView tvAllOrdersCount,
      @NonNull TextView tvAllWaitingOrders, @NonNull TextView tvAllWaitingOrdersCount) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon2All = icon2All;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.iconAll = iconAll;
    this.layoutAllOrders = layoutAllOrders;
    this.layoutCancelled = layoutCancelled;
    this.layoutCompleted = layoutCompleted;
    this.layoutDeliveryInProgress = layoutDeliveryInProgress;
    this.layoutNewOrders = layoutNewOrders;
    this.layoutWaitingDelivery = layoutWaitingDelivery;
    this.tvAllCancelledOrders = tvAllCancelledOrders;
    this.tvAllCancelledOrdersCount = tvAllCancelledOrdersCount;
    this.tvAllCompletedOrders = tvAllCompletedOrders;
    this.tvAllCompletedOrdersCount = tvAllCompletedOrdersCount;
    this.tvAllDeliveryOrders = tvAllDeliveryOrders;
    this.tvAllDeliveryOrdersCount = tvAllDeliveryOrdersCount;
    this.tvAllNewOrders = tvAllNewOrders;
    this.tvAllNewOrdersCount = tvAllNewOrdersCount;
    this.tvAllOrders = tvAllOrders;
    this.tvAllOrdersCount = tvAllOrdersCount;
    this.tvAllWaitingOrders = tvAllWaitingOrders;
    this.tvAllWaitingOrdersCount = tvAllWaitingOrdersCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere. The caller must attach it, for
   * example with setContentView(getRoot()).
   */
  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater give the root layout parameters even when it is not attached.
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and the view is added by hand below. Inflating with true would
    // return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in field order. The first absent view stops the
   * lookups with a NullPointerException naming it, for example "Missing required view with ID:
   * com.quameria.loko:id/icon1", and later views are not checked.
   */
  @NonNull
  public static ActivityOrdersBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named below.
    int id;
    // Every break leaves this block and falls through to the throw below. Only the path where all
    // lookups succeed returns from inside it.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon2_all;
      ImageView icon2All = ViewBindings.findChildViewById(rootView, id);
      if (icon2All == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.icon5;
      ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.icon6;
      ImageView icon6 = ViewBindings.findChildViewById(rootView, id);
      if (icon6 == null) {
        break missingId;
      }

      id = R.id.icon7;
      ImageView icon7 = ViewBindings.findChildViewById(rootView, id);
      if (icon7 == null) {
        break missingId;
      }

      id = R.id.icon8;
      ImageView icon8 = ViewBindings.findChildViewById(rootView, id);
      if (icon8 == null) {
        break missingId;
      }

      id = R.id.icon_all;
      ImageView iconAll = ViewBindings.findChildViewById(rootView, id);
      if (iconAll == null) {
        break missingId;
      }

      id = R.id.layout_all_orders;
      RelativeLayout layoutAllOrders = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllOrders == null) {
        break missingId;
      }

      id = R.id.layout_cancelled;
      RelativeLayout layoutCancelled = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancelled == null) {
        break missingId;
      }

      id = R.id.layout_completed;
      RelativeLayout layoutCompleted = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompleted == null) {
        break missingId;
      }

      id = R.id.layout_delivery_in_progress;
      RelativeLayout layoutDeliveryInProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeliveryInProgress == null) {
        break missingId;
      }

      id = R.id.layout_new_orders;
      RelativeLayout layoutNewOrders = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewOrders == null) {
        break missingId;
      }

      id = R.id.layout_waiting_delivery;
      RelativeLayout layoutWaitingDelivery = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaitingDelivery == null) {
        break missingId;
      }

      id = R.id.tvAllCancelledOrders;
      TextView tvAllCancelledOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCancelledOrders == null) {
        break missingId;
      }

      id = R.id.tvAllCancelledOrdersCount;
      TextView tvAllCancelledOrdersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCancelledOrdersCount == null) {
        break missingId;
      }

      id = R.id.tvAllCompletedOrders;
      TextView tvAllCompletedOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCompletedOrders == null) {
        break missingId;
      }

      id = R.id.tvAllCompletedOrdersCount;
      TextView tvAllCompletedOrdersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCompletedOrdersCount == null) {
        break missingId;
      }

      id = R.id.tvAllDeliveryOrders;
      TextView tvAllDeliveryOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDeliveryOrders == null) {
        break missingId;
      }

      id = R.id.tvAllDeliveryOrdersCount;
      TextView tvAllDeliveryOrdersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDeliveryOrdersCount == null) {
        break missingId;
      }

      id = R.id.tvAllNewOrders;
      TextView tvAllNewOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvAllNewOrders == null) {
        break missingId;
      }

      id = R.id.tvAllNewOrdersCount;
      TextView tvAllNewOrdersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllNewOrdersCount == null) {
        break missingId;
      }

      id = R.id.tvAllOrders;
      TextView tvAllOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvAllOrders == null) {
        break missingId;
      }

      id = R.id.tvAllOrdersCount;
      TextView tvAllOrdersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllOrdersCount == null) {
        break missingId;
      }

      id = R.id.tvAllWaitingOrders;
      TextView tvAllWaitingOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvAllWaitingOrders == null) {
        break missingId;
      }

      id = R.id.tvAllWaitingOrdersCount;
      TextView tvAllWaitingOrdersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllWaitingOrdersCount == null) {
        break missingId;
      }

      // This is reached only when every lookup found a view. If the root is not a LinearLayout,
      // the cast throws ClassCastException.
      return new ActivityOrdersBinding((LinearLayout) rootView, cardView, icon1, icon2, icon2All,
          icon3, icon4, icon5, icon6, icon7, icon8, iconAll, layoutAllOrders, layoutCancelled,
          layoutCompleted, layoutDeliveryInProgress, layoutNewOrders, layoutWaitingDelivery,
          tvAllCancelledOrders, tvAllCancelledOrdersCount, tvAllCompletedOrders,
          tvAllCompletedOrdersCount, tvAllDeliveryOrders, tvAllDeliveryOrdersCount, tvAllNewOrders,
          tvAllNewOrdersCount, tvAllOrders, tvAllOrdersCount, tvAllWaitingOrders,
          tvAllWaitingOrdersCount);
    }
    // id still holds the lookup that failed. getResourceName turns it into package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
