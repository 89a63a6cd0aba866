package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quameria.loko.R;

/**
 * Holds typed references to the views of the activity_shopping_cart_simple layout. All fields are
 * non-null because bind throws instead of constructing the binding when one is missing.
 */
public final class ActivityShoppingCartSimpleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnContinueShopping;

  @NonNull
  public final MaterialCardView cardCheckout;

  @NonNull
  public final LinearLayout layoutCartTotal;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final CoordinatorLayout parentView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTotalAmount;

  private ActivityShoppingCartSimpleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnContinueShopping, @NonNull MaterialCardView cardCheckout,
      @NonNull LinearLayout layoutCartTotal, @NonNull LinearLayout layoutEmpty,
      @NonNull CoordinatorLayout parentView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView txtTotalAmount) {
    this.rootView = rootView;
    this.btnContinueShopping = btnContinueShopping;
    this.cardCheckout = cardCheckout;
    this.layoutCartTotal = layoutCartTotal;
    this.layoutEmpty = layoutEmpty;
    this.parentView = parentView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.txtTotalAmount = txtTotalAmount;
  }

  /**
   * Returns the top CoordinatorLayout, which is also exposed as parentView.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root's layout_* attributes unresolved and the view
   * detached.
   */
  @NonNull
  public static ActivityShoppingCartSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingCartSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the layout root for bind. Attaching happens
    // by hand afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shopping_cart_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingCartSimpleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step records id before its lookup, so a break leaves id on the first missing view in
    // this order.
    missingId: {
      id = R.id.btnContinueShopping;
      // Each found view is cast to the declared type on assignment. A view of another class under
      // this id throws ClassCastException rather than reaching the missing-id report.
      Button btnContinueShopping = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueShopping == null) {
        break missingId;
      }

      id = R.id.cardCheckout;
      MaterialCardView cardCheckout = ViewBindings.findChildViewById(rootView, id);
      if (cardCheckout == null) {
        break missingId;
      }

      id = R.id.layout_cart_total;
      LinearLayout layoutCartTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutCartTotal == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      // The root is cast, not searched for. It throws ClassCastException if the top view is not a
      // CoordinatorLayout.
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtTotalAmount;
      TextView txtTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmount == null) {
        break missingId;
      }

      return new ActivityShoppingCartSimpleBinding((CoordinatorLayout) rootView,
          btnContinueShopping, cardCheckout, layoutCartTotal, layoutEmpty, parentView, progressBar,
          recyclerView, toolbar, txtTotalAmount);
    }
    // Failure names the missing resource and never yields a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
