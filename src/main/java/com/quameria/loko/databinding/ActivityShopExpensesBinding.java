package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quameria.loko.R;

/**
 * Holds the views of the activity_shop_expenses layout. bind either finds all of them or throws,
 * so no field is null.
 */
public final class ActivityShopExpensesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ConstraintLayout layoutCartTotal;

  @NonNull
  public final LinearLayout layoutEmpty;

  /**
   * This is the root itself, cast to CoordinatorLayout. getRoot() returns the same object.
   */
  @NonNull
  public final CoordinatorLayout parentView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDot;

  @NonNull
  public final TextView txtExpenseNumber;

  @NonNull
  public final TextView txtTotalAmount;

  private ActivityShopExpensesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomView, @NonNull FloatingActionButton fab,
      @NonNull ConstraintLayout layoutCartTotal, @NonNull LinearLayout layoutEmpty,
      @NonNull CoordinatorLayout parentView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView txtDate,
      @NonNull TextView txtDot, @NonNull TextView txtExpenseNumber,
      @NonNull TextView txtTotalAmount) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.fab = fab;
    this.layoutCartTotal = layoutCartTotal;
    this.layoutEmpty = layoutEmpty;
    this.parentView = parentView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtDate = txtDate;
    this.txtDot = txtDot;
    this.txtExpenseNumber = txtExpenseNumber;
    this.txtTotalAmount = txtTotalAmount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopExpensesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not applied until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopExpensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens in the check below, so it is done
    // at most once.
    View root = inflater.inflate(R.layout.activity_shop_expenses, parent, false);
    // Attaching with a null parent throws NullPointerException. The add also comes before bind, so
    // a bind failure leaves the root already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopExpensesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.bottom_view;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.layout_cart_total;
      ConstraintLayout layoutCartTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutCartTotal == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      // This is a cast, not a lookup. It throws ClassCastException if the root element is not a
      // CoordinatorLayout, but only after the four earlier views were found.
      CoordinatorLayout parentView = (CoordinatorLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDot;
      TextView txtDot = ViewBindings.findChildViewById(rootView, id);
      if (txtDot == null) {
        break missingId;
      }

      id = R.id.txtExpenseNumber;
      TextView txtExpenseNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtExpenseNumber == null) {
        break missingId;
      }

      id = R.id.txtTotalAmount;
      TextView txtTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmount == null) {
        break missingId;
      }

      return new ActivityShopExpensesBinding((CoordinatorLayout) rootView, bottomView, fab,
          layoutCartTotal, layoutEmpty, parentView, recyclerView, swipeRefreshLayout, txtDate, txtDot,
          txtExpenseNumber, txtTotalAmount);
    }
    // id holds the lookup that failed. The message carries its full resource name, such as
    // package:id/txtDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
