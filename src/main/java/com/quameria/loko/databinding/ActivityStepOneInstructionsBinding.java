package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quameria.loko.R;

/**
 * The layout has no child views with IDs to bind, so only the root ScrollView is kept.
 */
public final class ActivityStepOneInstructionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private ActivityStepOneInstructionsBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStepOneInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStepOneInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind receives the layout root. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_step_one_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStepOneInstructionsBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is the only guard. A null view is reported
    // here rather than at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the layout's root is not a ScrollView.
    return new ActivityStepOneInstructionsBinding((ScrollView) rootView);
  }
}
