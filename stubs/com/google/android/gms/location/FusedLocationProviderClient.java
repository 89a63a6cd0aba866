// Stand-in for Google Play services' location API (fused location), because Play services is not on Robolectric: hands on to Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FusedLocationProviderClient {
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER};

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /**
     * The device's last known location (GPS, then network, then fused), or null when it has none;
     * completes on the main thread. Fails with a SecurityException without location permission.
     */
    public Task<Location> getLastLocation() {
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            try {
                for (String provider : PROVIDERS) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null) {
                        source.setResult(location);
                        return;
                    }
                }
                source.setResult(null);
            } catch (SecurityException e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }
}
