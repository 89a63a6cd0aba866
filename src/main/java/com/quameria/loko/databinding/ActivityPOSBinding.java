package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quameria.loko.R;

/**
 * Holds typed references to the views of the activity_p_o_s layout. An instance exists only after
 * bind has found each of them, so every public field is non-null.
 */
public final class ActivityPOSBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final MaterialCardView cardCheckout;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout layoutCartTotal;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final CoordinatorLayout parentView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtTotalAmount;

  @NonNull
  public final TextView txtTotalCOGSAmount;

  private ActivityPOSBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout bottomView,
      @NonNull MaterialCardView cardCheckout, @NonNull FloatingActionButton fab,
      @NonNull LinearLayout layoutCartTotal, @NonNull LinearLayout layoutEmpty,
      @NonNull CoordinatorLayout parentView, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtTotalAmount, @NonNull TextView txtTotalCOGSAmount) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.cardCheckout = cardCheckout;
    this.fab = fab;
    this.layoutCartTotal = layoutCartTotal;
    this.layoutEmpty = layoutEmpty;
    this.parentView = parentView;
    this.recyclerView = recyclerView;
    this.txtTotalAmount = txtTotalAmount;
    this.txtTotalCOGSAmount = txtTotalCOGSAmount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPOSBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ActivityPOSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_p_o_s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPOSBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named below.
    int id;
    missingId: {
      id = R.id.bottom_view;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cardCheckout;
      MaterialCardView cardCheckout = ViewBindings.findChildViewById(rootView, id);
      if (cardCheckout == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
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

      // parentView is the root itself and is taken directly rather than looked up, so it can never
      // be the missing view. The cast runs before the remaining lookups. A root that is not a
      // CoordinatorLayout therefore throws ClassCastException here, before recyclerView and the
      // total fields are checked.
      CoordinatorLayout parentView = (CoordinatorLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtTotalAmount;
      TextView txtTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmount == null) {
        break missingId;
      }

      id = R.id.txtTotalCOGSAmount;
      TextView txtTotalCOGSAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalCOGSAmount == null) {
        break missingId;
      }

      // parentView and rootView refer to the same object.
      return new ActivityPOSBinding((CoordinatorLayout) rootView, bottomView, cardCheckout, fab,
          layoutCartTotal, layoutEmpty, parentView, recyclerView, txtTotalAmount, txtTotalCOGSAmount);
    }
    // id holds the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
