package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Typed handle to the single check box of the survey_check_options_item layout.
 */
public final class SurveyCheckOptionsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxBtnOptions;

  private SurveyCheckOptionsItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxBtnOptions) {
    this.rootView = rootView;
    this.checkboxBtnOptions = checkboxBtnOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyCheckOptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyCheckOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below, once, if requested.
    View root = inflater.inflate(R.layout.survey_check_options_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyCheckOptionsItemBinding bind(@NonNull View rootView) {
    // With one required view, a missing one is thrown at once, and the message names this ID.
    int id = R.id.checkboxBtnOptions;
    CheckBox checkboxBtnOptions = ViewBindings.findChildViewById(rootView, id);
    if (checkboxBtnOptions == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, otherwise this throws ClassCastException.
    return new SurveyCheckOptionsItemBinding((LinearLayout) rootView, checkboxBtnOptions);
  }
}
