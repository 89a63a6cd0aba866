package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.vipulasri.timelineview.TimelineView;
import com.quameria.loko.R;

/**
 * Holds the views of the distributor_order_timeline layout, including a TimelineView, each found
 * once and kept as a final, non-null field.
 */
public final class DistributorOrderTimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewTimeline;

  @NonNull
  public final TextView textTimelineDate;

  @NonNull
  public final TextView textTimelineMessage;

  @NonNull
  public final TextView textTimelineStatus;

  @NonNull
  public final TimelineView timeline;

  private DistributorOrderTimelineBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewTimeline, @NonNull TextView textTimelineDate,
      @NonNull TextView textTimelineMessage, @NonNull TextView textTimelineStatus,
      @NonNull TimelineView timeline) {
    this.rootView = rootView;
    this.cardViewTimeline = cardViewTimeline;
    this.textTimelineDate = textTimelineDate;
    this.textTimelineMessage = textTimelineMessage;
    this.textTimelineStatus = textTimelineStatus;
    this.timeline = timeline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DistributorOrderTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DistributorOrderTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the returned view is the layout root bind() needs.
    // Attaching is done below.
    View root = inflater.inflate(R.layout.distributor_order_timeline, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DistributorOrderTimelineBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // Checks run in field order. id holds the first absent view's id when the block is left.
    missingId: {
      // Fields come from underscored ids, e.g. card_view_timeline becomes cardViewTimeline.
      // Renaming an id in the layout breaks its lookup.
      id = R.id.card_view_timeline;
      CardView cardViewTimeline = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTimeline == null) {
        break missingId;
      }

      id = R.id.text_timeline_date;
      TextView textTimelineDate = ViewBindings.findChildViewById(rootView, id);
      if (textTimelineDate == null) {
        break missingId;
      }

      id = R.id.text_timeline_message;
      TextView textTimelineMessage = ViewBindings.findChildViewById(rootView, id);
      if (textTimelineMessage == null) {
        break missingId;
      }

      id = R.id.text_timeline_status;
      TextView textTimelineStatus = ViewBindings.findChildViewById(rootView, id);
      if (textTimelineStatus == null) {
        break missingId;
      }

      id = R.id.timeline;
      TimelineView timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DistributorOrderTimelineBinding((LinearLayout) rootView, cardViewTimeline,
          textTimelineDate, textTimelineMessage, textTimelineStatus, timeline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
