/*
 * Shows one order's delivery details from a UserShippingData given at creation. newInstance stores
 * the data under "shipping_data", and onCreateView reads it back, fills the text fields and
 * derives one delivery point. Both the map callback and the share button use that point. The
 * mapView field is shared with the lifecycle overrides, which pass each fragment callback on to
 * the MapView, as a MapView needs. onDestroyView destroys the MapView and clears the field, and
 * the null checks make any later callback skip it.
 */
package com.quameria.loko.shop.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quameria.loko.databinding.FragmentOrderShippingDataBinding;
import com.quameria.loko.models.UserShippingData;
import com.quameria.loko.utils.Utils;

import es.dmoral.toasty.Toasty;

/**
 * Bottom sheet with an order's delivery details: the customer's name, phone and address, and the
 * delivery point on a map, which can be shared as a maps link.
 */
public class UserOrderShippingDetailsFragment extends BottomSheetDialogFragment {

    private MapView mapView;

    /**
     * Create the sheet through this method rather than the constructor, so the data sits in the
     * fragment arguments and is there again when the system recreates the fragment.
     */
    public static UserOrderShippingDetailsFragment newInstance(UserShippingData data) {
        Bundle args = new Bundle();
        args.putParcelable("shipping_data", data);

        UserOrderShippingDetailsFragment fragment = new UserOrderShippingDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentOrderShippingDataBinding binding = FragmentOrderShippingDataBinding.inflate(inflater, container, false);
        // Without data, the text fields keep their layout values and the map shows no marker.
        UserShippingData userShippingData = requireArguments().getParcelable("shipping_data");
        if (userShippingData != null) {
            binding.txtUserName.setText(userShippingData.getFullName());
            binding.txtUserPhone.setText(userShippingData.getPhone());
            binding.txtAddress.setText(userShippingData.getAddress());
            binding.txtApartment.setText(userShippingData.getApartmentName());
            binding.txtHouseNumber.setText(userShippingData.getHouseNo());
        }

        // Computed once here and captured by both lambdas below; a null point means no marker and
        // no share link.
        LatLng deliveryLatLng = userShippingData == null ? null : Utils.toLatLng(userShippingData.getUserDeliveryLatLng());
        mapView = binding.map;
        // The MapView needs onCreate before use; the overrides below pass on the rest of its
        // lifecycle.
        mapView.onCreate(savedInstanceState);
        binding.map.getMapAsync(googleMap -> {
            if (deliveryLatLng != null) {
                googleMap.addMarker(new MarkerOptions().position(deliveryLatLng).title(userShippingData.getFullName()));
                // Zoom level 16 is close enough to show the streets around the marker.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(deliveryLatLng, 16));
            }
        });

        binding.btnOkay.setOnClickListener(v -> dismiss());
        binding.btnShareLocation.setOnClickListener(v -> {
            if (deliveryLatLng == null) {
                Toasty.info(requireContext(), "No delivery location for this order", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The link ends in "query=" plus the two doubles joined by a comma, so a point at 1.5
            // and 36.8 gives "query=1.5,36.8", which opens as a search for that spot.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Delivery location for " + userShippingData.getFullName() + ": https://www.google.com/maps/search/?api=1&query="
                    + deliveryLatLng.latitude + "," + deliveryLatLng.longitude);
            // The chooser lets the user pick any app that accepts plain text.
            startActivity(Intent.createChooser(shareIntent, "Share Location"));
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null) mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) mapView.onResume();
    }

    @Override
    public void onPause() {
        // Pause, stop and destroy reach the MapView before super, while start and resume reach it
        // after super, so the map starts after the fragment and stops before it.
        if (mapView != null) mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        if (mapView != null) mapView.onStop();
        super.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) mapView.onLowMemory();
    }

    @Override
    public void onDestroyView() {
        if (mapView != null) {
            // Clearing the field keeps later callbacks from touching a destroyed MapView, and a
            // new view gets a new MapView from onCreateView.
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroyView();
    }
}
