package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Binds activity_pos_sales. Every field is non-null after bind, and parentView is the same object
 * that getRoot returns.
 */
public final class ActivityPosSalesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CoordinatorLayout parentView;

  @NonNull
  public final Button paymentsButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView salesTotalsCardView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtDot;

  @NonNull
  public final TextView txtSalesCount;

  @NonNull
  public final TextView txtTotalAmount;

  private ActivityPosSalesBinding(@NonNull CoordinatorLayout rootView, @NonNull Button button,
      @NonNull LinearLayout layoutEmpty, @NonNull LinearLayout linearLayout,
      @NonNull CoordinatorLayout parentView, @NonNull Button paymentsButton,
      @NonNull RecyclerView recyclerView, @NonNull CardView salesTotalsCardView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView txtDot,
      @NonNull TextView txtSalesCount, @NonNull TextView txtTotalAmount) {
    this.rootView = rootView;
    this.button = button;
    this.layoutEmpty = layoutEmpty;
    this.linearLayout = linearLayout;
    this.parentView = parentView;
    this.paymentsButton = paymentsButton;
    this.recyclerView = recyclerView;
    this.salesTotalsCardView = salesTotalsCardView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtDot = txtDot;
    this.txtSalesCount = txtSalesCount;
    this.txtTotalAmount = txtTotalAmount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosSalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated CoordinatorLayout as the returned root. The parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_pos_sales, parent, false);
    // Attaching happens here instead of in inflate. Parent must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosSalesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null. The id left in id is the one named in
    // the exception, so reordering the checks changes which view is reported.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root itself is reused rather than searched for, so there is no missing-id check here.
      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      CoordinatorLayout parentView = (CoordinatorLayout) rootView;

      id = R.id.paymentsButton;
      Button paymentsButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentsButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.salesTotalsCardView;
      CardView salesTotalsCardView = ViewBindings.findChildViewById(rootView, id);
      if (salesTotalsCardView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.txtDot;
      TextView txtDot = ViewBindings.findChildViewById(rootView, id);
      if (txtDot == null) {
        break missingId;
      }

      id = R.id.txtSalesCount;
      TextView txtSalesCount = ViewBindings.findChildViewById(rootView, id);
      if (txtSalesCount == null) {
        break missingId;
      }

      id = R.id.txtTotalAmount;
      TextView txtTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmount == null) {
        break missingId;
      }

      // The root is cast again, so rootView and parentView refer to the same view.
      return new ActivityPosSalesBinding((CoordinatorLayout) rootView, button, layoutEmpty,
          linearLayout, parentView, paymentsButton, recyclerView, salesTotalsCardView,
          swipeRefreshLayout, txtDot, txtSalesCount, txtTotalAmount);
    }
    // Converts the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
