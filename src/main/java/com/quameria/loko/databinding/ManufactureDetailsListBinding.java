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

import com.quameria.loko.R;

/**
 * Binding for manufacture_details_list. touchView is typed as a plain View, so a view of any type
 * with that ID satisfies the lookup.
 */
public final class ManufactureDetailsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardParent;

  @NonNull
  public final TextView manufactureName;

  @NonNull
  public final View touchView;

  private ManufactureDetailsListBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardParent, @NonNull TextView manufactureName, @NonNull View touchView) {
    this.rootView = rootView;
    this.cardParent = cardParent;
    this.manufactureName = manufactureName;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManufactureDetailsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManufactureDetailsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes bind receive the layout root. The later addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.manufacture_details_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManufactureDetailsListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches below rootView. A null result means that ID is absent, and control
    // drops to the exception with id naming it.
    missingId: {
      id = R.id.cardParent;
      CardView cardParent = ViewBindings.findChildViewById(rootView, id);
      if (cardParent == null) {
        break missingId;
      }

      id = R.id.manufactureName;
      TextView manufactureName = ViewBindings.findChildViewById(rootView, id);
      if (manufactureName == null) {
        break missingId;
      }

      id = R.id.touchView;
      View touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      // The root is cast, not checked. A root that is not a LinearLayout throws
      // ClassCastException.
      return new ManufactureDetailsListBinding((LinearLayout) rootView, cardParent, manufactureName,
          touchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
