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

import com.google.android.gms.maps.MapView;
import com.quameria.loko.R;

/**
 * Binding for fragment_order_shipping_data: two buttons, a MapView and six texts, all required.
 * One missing view stops the whole bind.
 */
public final class FragmentOrderShippingDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOkay;

  @NonNull
  public final Button btnShareLocation;

  @NonNull
  public final MapView map;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtApartment;

  @NonNull
  public final TextView txtHouseNumber;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final TextView txtUserPhone;

  private FragmentOrderShippingDataBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnOkay, @NonNull Button btnShareLocation, @NonNull MapView map,
      @NonNull TextView textView2, @NonNull TextView txtAddress, @NonNull TextView txtApartment,
      @NonNull TextView txtHouseNumber, @NonNull TextView txtUserName,
      @NonNull TextView txtUserPhone) {
    this.rootView = rootView;
    this.btnOkay = btnOkay;
    this.btnShareLocation = btnShareLocation;
    this.map = map;
    this.textView2 = textView2;
    this.txtAddress = txtAddress;
    this.txtApartment = txtApartment;
    this.txtHouseNumber = txtHouseNumber;
    this.txtUserName = txtUserName;
    this.txtUserPhone = txtUserPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderShippingDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderShippingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so it takes the parent's layout params while bind
    // receives the root itself. Attaching happens only when attachToParent is true, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_order_shipping_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderShippingDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and each writes its id first. The first missing view ends the
    // block, and its id is the one reported.
    missingId: {
      id = R.id.btnOkay;
      Button btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.btnShareLocation;
      Button btnShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnShareLocation == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtApartment;
      TextView txtApartment = ViewBindings.findChildViewById(rootView, id);
      if (txtApartment == null) {
        break missingId;
      }

      id = R.id.txtHouseNumber;
      TextView txtHouseNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtHouseNumber == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.txtUserPhone;
      TextView txtUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtUserPhone == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException. It is reached
      // only after all nine lookups succeed.
      return new FragmentOrderShippingDataBinding((RelativeLayout) rootView, btnOkay,
          btnShareLocation, map, textView2, txtAddress, txtApartment, txtHouseNumber, txtUserName,
          txtUserPhone);
    }
    // Only a break leads here. The numeric id is turned into its resource name so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
