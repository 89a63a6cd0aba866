package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Holds the views of activity_order_view. parentView and the root are the same CoordinatorLayout,
 * and every field is non-null once bind returns.
 */
public final class ActivityOrderViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnDeliveryDetails;

  @NonNull
  public final Button orderBtn;

  @NonNull
  public final CoordinatorLayout parentView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityOrderViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnDeliveryDetails, @NonNull Button orderBtn,
      @NonNull CoordinatorLayout parentView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnDeliveryDetails = btnDeliveryDetails;
    this.orderBtn = orderBtn;
    this.parentView = parentView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated view rather than the parent. The parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_order_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // When several views are absent, the first one in this order is the one named in the
    // exception.
    missingId: {
      id = R.id.btnDeliveryDetails;
      Button btnDeliveryDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnDeliveryDetails == null) {
        break missingId;
      }

      id = R.id.orderBtn;
      Button orderBtn = ViewBindings.findChildViewById(rootView, id);
      if (orderBtn == null) {
        break missingId;
      }

      // parentView is the root itself, so it is cast instead of looked up and needs no presence
      // check. A root of another type throws ClassCastException.
      CoordinatorLayout parentView = (CoordinatorLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityOrderViewBinding((CoordinatorLayout) rootView, btnDeliveryDetails, orderBtn,
          parentView, progressBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
