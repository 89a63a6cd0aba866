package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * A ConstraintLayout root holding one required FrameLayout, mainDistFrameLayout.
 */
public final class ActivityDistributorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mainDistFrameLayout;

  private ActivityDistributorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mainDistFrameLayout) {
    this.rootView = rootView;
    this.mainDistFrameLayout = mainDistFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDistributorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null. The view is inflated detached so parent
   * supplies layout params, then added.
   */
  @NonNull
  public static ActivityDistributorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_distributor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDistributorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    // Only one lookup, so a failure always names mainDistFrameLayout. The root cast to
    // ConstraintLayout comes after it.
    missingId: {
      id = R.id.mainDistFrameLayout;
      FrameLayout mainDistFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainDistFrameLayout == null) {
        break missingId;
      }

      return new ActivityDistributorBinding((ConstraintLayout) rootView, mainDistFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
