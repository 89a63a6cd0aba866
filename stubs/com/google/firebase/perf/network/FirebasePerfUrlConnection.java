// Stand-in for Firebase Performance Monitoring (Firebase is Google's backend and can't be had here): measures nothing.
package com.google.firebase.perf.network;

import androidx.annotation.NonNull;

/**
 * Would wrap a connection to time it; here the connection is handed back as it is.
 */
public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    @NonNull
    public static Object instrument(@NonNull Object connection) {
        return connection;
    }
}
