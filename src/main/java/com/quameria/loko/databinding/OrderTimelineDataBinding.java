package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

public final class OrderTimelineDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewTimeline;

  @NonNull
  public final TextView dateDetails;

  @NonNull
  public final TextView txtStatusDetails;

  private OrderTimelineDataBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewTimeline, @NonNull TextView dateDetails,
      @NonNull TextView txtStatusDetails) {
    this.rootView = rootView;
    this.cardViewTimeline = cardViewTimeline;
    this.dateDetails = dateDetails;
    this.txtStatusDetails = txtStatusDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTimelineDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTimelineDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than parent. Attaching is done
    // by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.order_timeline_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTimelineDataBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the first is reported,
      // with card_view_timeline checked before the others.
      id = R.id.card_view_timeline;
      CardView cardViewTimeline = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTimeline == null) {
        break missingId;
      }

      id = R.id.dateDetails;
      TextView dateDetails = ViewBindings.findChildViewById(rootView, id);
      if (dateDetails == null) {
        break missingId;
      }

      id = R.id.txtStatusDetails;
      TextView txtStatusDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusDetails == null) {
        break missingId;
      }

      // Reached only when all three views exist; a root that is not a RelativeLayout makes this
      // cast throw ClassCastException.
      return new OrderTimelineDataBinding((RelativeLayout) rootView, cardViewTimeline, dateDetails,
          txtStatusDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
