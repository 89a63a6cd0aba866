/*
 * Tracks network connectivity only while observed. onActive seeds the value synchronously from the
 * active network, then registers a default-network callback whose onAvailable and onLost post true
 * or false, and onInactive unregisters it. Because onActive and onInactive alternate, each
 * registration is matched by exactly one unregistration.
 */
package com.quameria.loko.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

/**
 * Emits true while the device has a connected network and false when it loses it. The current
 * state is emitted as soon as an observer becomes active.
 */
public class ConnectionLiveData extends LiveData<Boolean> {
    private final ConnectivityManager connectivityManager;
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(@NonNull Network network) {
            // postValue rather than setValue, because connectivity callbacks are not delivered on
            // the main thread.
            postValue(true);
        }

        @Override
        public void onLost(@NonNull Network network) {
            postValue(false);
        }
    };

    public ConnectionLiveData(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    protected void onActive() {
        super.onActive();
        // The value is set before the callback is registered, so a new observer gets the current
        // state at once instead of waiting for the first callback.
        setValue(isConnected());
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        connectivityManager.unregisterNetworkCallback(networkCallback);
    }

    private boolean isConnected() {
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
