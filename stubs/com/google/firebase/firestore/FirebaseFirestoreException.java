// Stand-in for Cloud Firestore's FirebaseFirestoreException (Firebase is Google's backend and can't be had here).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

/**
 * Why a Firestore call failed.
 */
public class FirebaseFirestoreException extends Exception {

    public FirebaseFirestoreException(@NonNull String message) {
        super(message);
    }
}
