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
 * Holds typed references to the views of activity_distributor_cart. They are found once in bind,
 * so callers never search by id again. Once an instance exists, every field is set and non-null.
 */
public final class ActivityDistributorCartBinding implements ViewBinding {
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
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTotalAmount;

  /**
   * Only bind calls this, and only after it has found every view. Arguments follow the order of
   * the field declarations.
   */
  private ActivityDistributorCartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnContinueShopping, @NonNull MaterialCardView cardCheckout,
      @NonNull LinearLayout layoutCartTotal, @NonNull LinearLayout layoutEmpty,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView txtTotalAmount) {
    this.rootView = rootView;
    this.btnContinueShopping = btnContinueShopping;
    this.cardCheckout = cardCheckout;
    this.layoutCartTotal = layoutCartTotal;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.txtTotalAmount = txtTotalAmount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the XML root are not applied, and the view is
   * attached nowhere.
   */
  @NonNull
  public static ActivityDistributorCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDistributorCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout root rather than
    // parent, and bind gets the view it expects. A non-null parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_distributor_cart, parent, false);
    // When this is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. Each id is searched among its descendants, not on
   * rootView itself. When several views are absent, the check order decides which id is reported.
   */
  @NonNull
  public static ActivityDistributorCartBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btnContinueShopping;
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

      // The cast runs only after all eight views are found. A root that is not a CoordinatorLayout
      // then throws ClassCastException.
      return new ActivityDistributorCartBinding((CoordinatorLayout) rootView, btnContinueShopping,
          cardCheckout, layoutCartTotal, layoutEmpty, progressBar, recyclerView, toolbar,
          txtTotalAmount);
    }
    // The name has the package:id/entry form, so the message shows which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
