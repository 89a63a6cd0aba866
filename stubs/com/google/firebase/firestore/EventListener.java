// Stand-in for Cloud Firestore's EventListener (Firebase is Google's backend and can't be had here).
package com.google.firebase.firestore;

import androidx.annotation.Nullable;

/**
 * Receives a snapshot each time what it listens to changes, or the error that ended the listening.
 */
public interface EventListener<T> {
    void onEvent(@Nullable T value, @Nullable FirebaseFirestoreException error);
}
