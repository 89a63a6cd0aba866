// Stand-in for EasyLocationPicker (com.loginext), which Maven Central does not serve: with no map on the host to pick from, the picked place is the starting one (withLocation, else the device's last known one), named by Android's Geocoder.
package com.loginext.easylocationpicker;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.gms.location.LocationServices;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class EasyLocation {
    private final Fragment fragment;
    private final Activity activity;
    private final boolean showCurrentLocation;
    private final boolean useGeoCoder;
    private final Location location;
    private final EasyLocationCallbacks callbacks;

    private EasyLocation(Builder builder) {
        fragment = builder.fragment;
        activity = builder.activity;
        showCurrentLocation = builder.showCurrentLocation;
        useGeoCoder = builder.useGeoCoder;
        location = builder.location;
        callbacks = builder.callbacks;
    }

    /** Picks on the main thread after the current call returns, and answers through the callbacks. */
    private void pick() {
        if (location != null) {
            new Handler(Looper.getMainLooper()).post(() -> select(location));
        } else if (showCurrentLocation) {
            LocationServices.getFusedLocationProviderClient(host()).getLastLocation()
                    .addOnSuccessListener(this::select)
                    .addOnFailureListener(e -> fail(e.getMessage()));
        } else {
            new Handler(Looper.getMainLooper()).post(() -> fail("No location to pick"));
        }
    }

    private void select(Location picked) {
        if (picked == null) {
            fail("Location not found");
            return;
        }
        double latitude = picked.getLatitude();
        double longitude = picked.getLongitude();
        String address = null;
        Activity context = host();
        if (useGeoCoder && context != null && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getMaxAddressLineIndex() >= 0) {
                    address = addresses.get(0).getAddressLine(0);
                }
            } catch (IOException | IllegalArgumentException e) {
                address = null;
            }
        }
        if (address == null) address = String.format(Locale.ROOT, "%.6f, %.6f", latitude, longitude);
        if (callbacks != null) callbacks.onSuccess(new SelectedLocation(address, latitude, longitude));
    }

    private Activity host() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    private void fail(String reason) {
        if (callbacks != null) callbacks.onFailed(reason);
    }

    /** The picker starts no activity of its own here, so no result is ever its own to handle. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static class Builder {
        private final Fragment fragment;
        private final Activity activity;
        private boolean showCurrentLocation;
        private boolean useGeoCoder;
        private Location location;
        private EasyLocationCallbacks callbacks;

        /** The API key is for Google's map picker, which is not on this host. */
        public Builder(Fragment fragment, String apiKey) {
            this.fragment = fragment;
            this.activity = null;
        }

        public Builder(Activity activity, String apiKey) {
            this.fragment = null;
            this.activity = activity;
        }

        public Builder showCurrentLocation(boolean showCurrentLocation) {
            this.showCurrentLocation = showCurrentLocation;
            return this;
        }

        public Builder useGeoCoder(boolean useGeoCoder) {
            this.useGeoCoder = useGeoCoder;
            return this;
        }

        /** The picker's back key would hand back the place as it stands; the place is handed back at once here. */
        public Builder setResultOnBackPressed(boolean resultOnBackPressed) {
            return this;
        }

        public Builder withLocation(Location location) {
            this.location = location;
            return this;
        }

        public Builder setCallbacks(EasyLocationCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public EasyLocation build() {
            EasyLocation easyLocation = new EasyLocation(this);
            easyLocation.pick();
            return easyLocation;
        }
    }
}
