package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Holds the buttons and texts of fragment_my_location. Each one is required, so a layout without
 * any of them fails in bind instead of leaving a null field.
 */
public final class FragmentMyLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChangeRadius;

  @NonNull
  public final Button btnLocation;

  @NonNull
  public final Button btnOkay;

  @NonNull
  public final TextView changingLocationTxt;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView txtLocationName;

  private FragmentMyLocationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnChangeRadius, @NonNull Button btnLocation, @NonNull Button btnOkay,
      @NonNull TextView changingLocationTxt, @NonNull TextView textView2,
      @NonNull TextView txtLocationName) {
    this.rootView = rootView;
    this.btnChangeRadius = btnChangeRadius;
    this.btnLocation = btnLocation;
    this.btnOkay = btnOkay;
    this.changingLocationTxt = changingLocationTxt;
    this.textView2 = textView2;
    this.txtLocationName = txtLocationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so the parent only supplies layout params.
    // Attaching happens only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_my_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so on a break it names the first missing
    // view. Lookups after that one are never run.
    missingId: {
      id = R.id.btnChangeRadius;
      Button btnChangeRadius = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeRadius == null) {
        break missingId;
      }

      id = R.id.btnLocation;
      Button btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btnOkay;
      Button btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.changingLocationTxt;
      TextView changingLocationTxt = ViewBindings.findChildViewById(rootView, id);
      if (changingLocationTxt == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.txtLocationName;
      TextView txtLocationName = ViewBindings.findChildViewById(rootView, id);
      if (txtLocationName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentMyLocationBinding((LinearLayout) rootView, btnChangeRadius, btnLocation,
          btnOkay, changingLocationTxt, textView2, txtLocationName);
    }
    // Only a failed lookup gets here, so the exception always carries a real resource name rather
    // than a null view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
