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
 * View binding for the users_list layout. It holds the root LinearLayout and seven child views,
 * and every one of them must be present for bind to succeed.
 */
public final class UsersListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewTimeline;

  @NonNull
  public final TextView textTimelineDate;

  @NonNull
  public final TextView textTimelineDsrName;

  @NonNull
  public final TextView textTimelineEvent;

  @NonNull
  public final TextView textTimelineLocation;

  @NonNull
  public final TextView textTimelineOutletName;

  @NonNull
  public final TimelineView timeline;

  private UsersListBinding(@NonNull LinearLayout rootView, @NonNull CardView cardViewTimeline,
      @NonNull TextView textTimelineDate, @NonNull TextView textTimelineDsrName,
      @NonNull TextView textTimelineEvent, @NonNull TextView textTimelineLocation,
      @NonNull TextView textTimelineOutletName, @NonNull TimelineView timeline) {
    this.rootView = rootView;
    this.cardViewTimeline = cardViewTimeline;
    this.textTimelineDate = textTimelineDate;
    this.textTimelineDsrName = textTimelineDsrName;
    this.textTimelineEvent = textTimelineEvent;
    this.textTimelineLocation = textTimelineLocation;
    this.textTimelineOutletName = textTimelineOutletName;
    this.timeline = timeline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsersListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is built with no parent, so layout params declared on the root element in XML are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand below. Passing attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.users_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsersListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so a break leaves id naming the first
    // missing view. The exception message then reports that view's resource name.
    missingId: {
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

      id = R.id.text_timeline_dsr_name;
      TextView textTimelineDsrName = ViewBindings.findChildViewById(rootView, id);
      if (textTimelineDsrName == null) {
        break missingId;
      }

      id = R.id.text_timeline_event;
      TextView textTimelineEvent = ViewBindings.findChildViewById(rootView, id);
      if (textTimelineEvent == null) {
        break missingId;
      }

      id = R.id.text_timeline_location;
      TextView textTimelineLocation = ViewBindings.findChildViewById(rootView, id);
      if (textTimelineLocation == null) {
        break missingId;
      }

      id = R.id.text_timeline_outlet_name;
      TextView textTimelineOutletName = ViewBindings.findChildViewById(rootView, id);
      if (textTimelineOutletName == null) {
        break missingId;
      }

      id = R.id.timeline;
      TimelineView timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new UsersListBinding((LinearLayout) rootView, cardViewTimeline, textTimelineDate,
          textTimelineDsrName, textTimelineEvent, textTimelineLocation, textTimelineOutletName,
          timeline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
