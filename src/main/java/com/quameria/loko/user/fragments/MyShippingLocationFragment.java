package com.quameria.loko.user.fragments;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quameria.loko.databinding.FragmentMyShippingLocationBinding;
import com.quameria.loko.models.CartItem;
import com.quameria.loko.utils.PrefManager;
import com.quameria.loko.utils.Utils;
import com.loginext.easylocationpicker.EasyLocation;
import com.loginext.easylocationpicker.EasyLocationCallbacks;
import com.loginext.easylocationpicker.SelectedLocation;

import es.dmoral.toasty.Toasty;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * Bottom sheet for choosing a shipping point. On Okay it reports "lat,lng" to the host activity
 * through ShippingLocationListener.
 */
public class MyShippingLocationFragment extends BottomSheetDialogFragment {


    private FragmentMyShippingLocationBinding binding;
    private LatLng latLng;
    private EasyLocation easyLocation;
    private CartItem cartItem;
    private ShippingLocationListener shippingLocationListener;
    private PrefManager prefManager;
    private String userShippingLocation;
    public static MyShippingLocationFragment newInstance(CartItem data) {

        Bundle args = new Bundle();
        args.putParcelable("pay_data",data);

        MyShippingLocationFragment fragment = new MyShippingLocationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            cartItem = bundle.getParcelable("pay_data");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentMyShippingLocationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readBundle(getArguments());
        prefManager = new PrefManager(requireContext());

        latLng = Utils.getUserLatLng(requireContext());
        Location myLoc = new Location("");
        myLoc.setLatitude(latLng.latitude);
        myLoc.setLongitude(latLng.longitude);


        // Builds a picker straight away, centred on the stored user location. Its callbacks
        // update the label and set userShippingLocation.
        openGeoCoder(myLoc);
        binding.btnLocation.setOnClickListener(v -> {
            latLng = Utils.getUserLatLng(requireContext());
            Location loc = new Location("");
            loc.setLatitude(latLng.latitude);
            loc.setLongitude(latLng.longitude);
            easyLocation = new EasyLocation.Builder(this, "YOUR_GOOGLE_MAPS_API_KEY")
                    .showCurrentLocation(true)
                    .useGeoCoder(true)
                    .setResultOnBackPressed(false)
                    .withLocation(loc)
                    .setCallbacks(new EasyLocationCallbacks() {
                        @Override
                        public void onSuccess(SelectedLocation location) {
                            String selectedAddress = location.getSelectedAddress();
                            String plusCodePattern = "([A-Z0-9]+\\+[A-Z0-9]+)"; // Regular expression pattern for the Plus Code
                            Pattern pattern = Pattern.compile(plusCodePattern);
                            Matcher matcher = pattern.matcher(selectedAddress);
                            if (matcher.find()) {
                                String plusCodeAddress = matcher.group(1); // Get the Plus Code matched
                                // Strips the Plus Code and its trailing ", ". "AB12+CD, Main St"
                                // is shown as "Main St". A code not followed by ", " is kept.
                                String locationAddress = selectedAddress.replace(plusCodeAddress + ", ", "");
                                binding.txtLocationName.setText(locationAddress);
                                Timber.tag("plusCodeAddress").d("PlusCode Address=> %s", plusCodeAddress);
                                Timber.tag("locationAddress").d("Location Address=> %s", locationAddress);
                            } else {
                                binding.txtLocationName.setText(selectedAddress);
                                Timber.tag("locationAddress").d("No Plus Code Found In This Address.");
                            }
                            // Until a pick succeeds, Okay passes null to the listener.
                            userShippingLocation = location.getSelectedLatitude()+","+location.getSelectedLongitude();
                        }

                        @Override
                        public void onFailed(String reason) {
                            Timber.e(reason);
                            Toasty.error(requireContext(), reason, Toast.LENGTH_SHORT).show();
                        }
                    })
                    .build();

        });

        binding.btnOkay.setOnClickListener(v -> {
            // Called before dismiss so the host receives the value while this fragment is still
            // attached.
            shippingLocationListener.onNewShippingLocation(userShippingLocation);
            dismiss();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (easyLocation != null) {
            easyLocation.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        Timber.d("onAttach");
        super.onAttach(context);
        // The host activity must implement ShippingLocationListener, otherwise attaching throws.
        // The listener is then used by btnOkay.
        if (context instanceof MyShippingLocationFragment.ShippingLocationListener) {
            shippingLocationListener = (MyShippingLocationFragment.ShippingLocationListener) context;
        } else {
            throw new RuntimeException(context + " must implement PaymentsListener");
        }
    }

    private void openGeoCoder(Location loc) {
        easyLocation = new EasyLocation.Builder(this, "YOUR_GOOGLE_MAPS_API_KEY")
                .showCurrentLocation(true)
                .useGeoCoder(true)
                .setResultOnBackPressed(false)
                .withLocation(loc)
                .setCallbacks(new EasyLocationCallbacks() {
                    @Override
                    public void onSuccess(SelectedLocation location) {
                        // Pattern.matcher throws NullPointerException for a null address. The
                        // catch leaves the label unchanged in that case.
                        try {String selectedAddress = location.getSelectedAddress();
                            String plusCodePattern = "([A-Z0-9]+\\+[A-Z0-9]+)"; // Regular expression pattern for the Plus Code
                            Pattern pattern = Pattern.compile(plusCodePattern);
                            Matcher matcher = pattern.matcher(selectedAddress);
                            if (matcher.find()) {
                                String plusCodeAddress = matcher.group(1); // Get the Plus Code matched
                                String locationAddress = selectedAddress.replace(plusCodeAddress + ", ", "");
                                binding.txtLocationName.setText(locationAddress);
                                Timber.tag("plusCodeAddress").d("PlusCode Address=> %s", plusCodeAddress);
                                Timber.tag("locationAddress").d("Location Address=> %s", locationAddress);
                            } else {
                                binding.txtLocationName.setText(selectedAddress);
                                Timber.tag("locationAddress").d("No Plus Code Found In This Address.");
                            }}
                        catch (NullPointerException e){

                        }
                        userShippingLocation = location.getSelectedLatitude()+","+location.getSelectedLongitude();
                    }

                    @Override
                    public void onFailed(String reason) {
                        binding.txtLocationName.setText(reason);
                        Toasty.error(requireContext(), reason, Toast.LENGTH_SHORT).show();
                    }
                })
                .build();
    }

    public interface ShippingLocationListener {
        void onNewShippingLocation(String location);
    }

}
