package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Typed references to the views of item_in_maps: two buttons, a touch target and two shop text
 * fields.
 */
public final class ItemInMapsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonOnMap;

  @NonNull
  public final Button buttonShopDetails;

  /**
   * Typed only as View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View touchView;

  @NonNull
  public final TextView txtShopLocation;

  @NonNull
  public final TextView txtShopName;

  private ItemInMapsBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonOnMap,
      @NonNull Button buttonShopDetails, @NonNull View touchView,
      @NonNull TextView txtShopLocation, @NonNull TextView txtShopName) {
    this.rootView = rootView;
    this.buttonOnMap = buttonOnMap;
    this.buttonShopDetails = buttonShopDetails;
    this.touchView = touchView;
    this.txtShopLocation = txtShopLocation;
    this.txtShopName = txtShopName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the inflated row, not the parent. With attachToParent true, the parent must be
   * non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ItemInMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_in_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInMapsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.buttonOnMap;
      Button buttonOnMap = ViewBindings.findChildViewById(rootView, id);
      if (buttonOnMap == null) {
        break missingId;
      }

      id = R.id.buttonShopDetails;
      Button buttonShopDetails = ViewBindings.findChildViewById(rootView, id);
      if (buttonShopDetails == null) {
        break missingId;
      }

      id = R.id.touchView;
      View touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      id = R.id.txtShopLocation;
      TextView txtShopLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtShopLocation == null) {
        break missingId;
      }

      id = R.id.txtShopName;
      TextView txtShopName = ViewBindings.findChildViewById(rootView, id);
      if (txtShopName == null) {
        break missingId;
      }

      // Built only once all five views are found. A root that is not a RelativeLayout throws
      // ClassCastException.
      return new ItemInMapsBinding((RelativeLayout) rootView, buttonOnMap, buttonShopDetails,
          touchView, txtShopLocation, txtShopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
