package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Holds the single required text view of the single_cluster_marker_view layout. The root must be a
 * FrameLayout, because bind casts it.
 */
public final class SingleClusterMarkerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView singleClusterMarkerSizeTextView;

  private SingleClusterMarkerViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView singleClusterMarkerSizeTextView) {
    this.rootView = rootView;
    this.singleClusterMarkerSizeTextView = singleClusterMarkerSizeTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleClusterMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is added after inflation, so
   * bind sees the inflated view.
   */
  @NonNull
  public static SingleClusterMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_cluster_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleClusterMarkerViewBinding bind(@NonNull View rootView) {
    // With only one required view, no labeled block is needed. A missing view throws at once, with
    // its resource name in the message.
    int id = R.id.singleClusterMarkerSizeTextView;
    TextView singleClusterMarkerSizeTextView = ViewBindings.findChildViewById(rootView, id);
    if (singleClusterMarkerSizeTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SingleClusterMarkerViewBinding((FrameLayout) rootView, singleClusterMarkerSizeTextView);
  }
}
