package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Binds the one button of activity_intro_instructions, under a ScrollView root.
 */
public final class ActivityIntroInstructionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton getStartedBtn;

  private ActivityIntroInstructionsBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton getStartedBtn) {
    this.rootView = rootView;
    this.getStartedBtn = getStartedBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the ScrollView root, not parent.
    View root = inflater.inflate(R.layout.activity_intro_instructions, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroInstructionsBinding bind(@NonNull View rootView) {
    // With a single view there is no labeled block. A miss throws directly.
    int id = R.id.getStartedBtn;
    AppCompatButton getStartedBtn = ViewBindings.findChildViewById(rootView, id);
    if (getStartedBtn == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a ScrollView.
    return new ActivityIntroInstructionsBinding((ScrollView) rootView, getStartedBtn);
  }
}
