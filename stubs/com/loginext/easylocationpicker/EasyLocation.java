// Stand-in for EasyLocationPicker (com.loginext), which Maven Central does not serve: with no map on the host to pick from, the picked place is the starting one (withLocation), named by Android's Geocoder.
package com.loginext.easylocationpicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class EasyLocation {
    /** Picks on the main thread after the current call returns, and answers through the callbacks. */
    private EasyLocation(Builder builder) {
        new Handler(Looper.getMainLooper()).post(() -> {
            double latitude = builder.location.getLatitude();
            double longitude = builder.location.getLongitude();
            String address = null;
            if (builder.useGeoCoder && builder.context != null && Geocoder.isPresent()) {
                try {
                    List<Address> addresses = new Geocoder(builder.context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                    if (addresses != null && !addresses.isEmpty() && addresses.get(0).getMaxAddressLineIndex() >= 0) {
                        address = addresses.get(0).getAddressLine(0);
                    }
                } catch (IOException | IllegalArgumentException e) {
                    address = null;
                }
            }
            if (address == null) address = String.format(Locale.ROOT, "%.6f, %.6f", latitude, longitude);
            builder.callbacks.onSuccess(new SelectedLocation(address, latitude, longitude));
        });
    }

    /** The picker starts no activity of its own here, so no result is ever its own to handle. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static class Builder {
        private final Context context;
        private boolean useGeoCoder;
        private Location location;
        private EasyLocationCallbacks callbacks;

        /** The API key is for Google's map picker, which is not on this host. */
        public Builder(Fragment fragment, String apiKey) {
            context = fragment.getActivity();
        }

        public Builder(Activity activity, String apiKey) {
            context = activity;
        }

        /** The picker's map would show the device's place; there is no map here. */
        public Builder showCurrentLocation(boolean showCurrentLocation) {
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
            return new EasyLocation(this);
        }
    }
}
