package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.vipulasri.timelineview.TimelineView;
import com.quameria.loko.R;

/**
 * Binding for row_timeline. All three views are required, and bind stops at the first one it
 * cannot find.
 */
public final class RowTimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTimelineDate;

  @NonNull
  public final TextView textTimelineTitle;

  @NonNull
  public final TimelineView timeline;

  private RowTimelineBinding(@NonNull LinearLayout rootView, @NonNull TextView textTimelineDate,
      @NonNull TextView textTimelineTitle, @NonNull TimelineView timeline) {
    this.rootView = rootView;
    this.textTimelineDate = textTimelineDate;
    this.textTimelineTitle = textTimelineTitle;
    this.timeline = timeline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's layout_ attributes are not applied. Adapters should pass their
    // parent through the other overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the row, not the parent, as the returned root. A true
    // attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.row_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTimelineBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, so the exception below names the missing view.
    int id;
    missingId: {
      id = R.id.text_timeline_date;
      TextView textTimelineDate = ViewBindings.findChildViewById(rootView, id);
      if (textTimelineDate == null) {
        break missingId;
      }

      id = R.id.text_timeline_title;
      TextView textTimelineTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTimelineTitle == null) {
        break missingId;
      }

      id = R.id.timeline;
      TimelineView timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException here.
      return new RowTimelineBinding((LinearLayout) rootView, textTimelineDate, textTimelineTitle,
          timeline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
