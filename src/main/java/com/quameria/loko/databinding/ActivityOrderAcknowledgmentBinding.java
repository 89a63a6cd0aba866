package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.quameria.loko.R;

/**
 * Holds the views of activity_order_acknowledgment. All eight children must be present, and bind
 * checks them in field order.
 */
public final class ActivityOrderAcknowledgmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonOperations;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextInputLayout inputLayoutOrderRemark;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final RecyclerView recViewReceiveOrderList;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final MaterialToolbar toolbarTitle;

  @NonNull
  public final MaterialToolbar tvAcknowledgeOrder;

  private ActivityOrderAcknowledgmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonOperations, @NonNull ImageView imageBack,
      @NonNull TextInputLayout inputLayoutOrderRemark, @NonNull LinearLayout loadingLayout,
      @NonNull RecyclerView recViewReceiveOrderList, @NonNull AppBarLayout toolbar,
      @NonNull MaterialToolbar toolbarTitle, @NonNull MaterialToolbar tvAcknowledgeOrder) {
    this.rootView = rootView;
    this.buttonOperations = buttonOperations;
    this.imageBack = imageBack;
    this.inputLayoutOrderRemark = inputLayoutOrderRemark;
    this.loadingLayout = loadingLayout;
    this.recViewReceiveOrderList = recViewReceiveOrderList;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvAcknowledgeOrder = tvAcknowledgeOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderAcknowledgmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderAcknowledgmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated view instead of the parent. Attaching
    // is done separately below, so the caller always gets this layout's root.
    View root = inflater.inflate(R.layout.activity_order_acknowledgment, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderAcknowledgmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The lookups run in this order, so when several views are absent only the first is reported.
    missingId: {
      id = R.id.buttonOperations;
      // The lookup searches below rootView. A view with this id but of another class throws
      // ClassCastException on assignment, not the missing-view exception.
      Button buttonOperations = ViewBindings.findChildViewById(rootView, id);
      if (buttonOperations == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.inputLayoutOrderRemark;
      TextInputLayout inputLayoutOrderRemark = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutOrderRemark == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.recViewReceiveOrderList;
      RecyclerView recViewReceiveOrderList = ViewBindings.findChildViewById(rootView, id);
      if (recViewReceiveOrderList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      // toolbarTitle and tvAcknowledgeOrder are both typed MaterialToolbar. Changing either view's
      // class in the layout needs the matching field type changed too.
      MaterialToolbar toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvAcknowledgeOrder;
      MaterialToolbar tvAcknowledgeOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvAcknowledgeOrder == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityOrderAcknowledgmentBinding((RelativeLayout) rootView, buttonOperations,
          imageBack, inputLayoutOrderRemark, loadingLayout, recViewReceiveOrderList, toolbar,
          toolbarTitle, tvAcknowledgeOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
