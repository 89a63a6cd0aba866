package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quameria.loko.R;

/**
 * Typed handles to the two buttons of the stores_fragment layout. Both are non-null once bind
 * returns.
 */
public final class StoresFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabChangeRadius;

  @NonNull
  public final FloatingActionButton fabShowDialog;

  private StoresFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabChangeRadius, @NonNull FloatingActionButton fabShowDialog) {
    this.rootView = rootView;
    this.fabChangeRadius = fabChangeRadius;
    this.fabShowDialog = fabShowDialog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoresFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoresFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below and only on request.
    View root = inflater.inflate(R.layout.stores_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoresFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so after a break the error names the first missing button.
    missingId: {
      id = R.id.fabChangeRadius;
      FloatingActionButton fabChangeRadius = ViewBindings.findChildViewById(rootView, id);
      if (fabChangeRadius == null) {
        break missingId;
      }

      id = R.id.fabShowDialog;
      FloatingActionButton fabShowDialog = ViewBindings.findChildViewById(rootView, id);
      if (fabShowDialog == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this throws ClassCastException.
      return new StoresFragmentBinding((FrameLayout) rootView, fabChangeRadius, fabShowDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
