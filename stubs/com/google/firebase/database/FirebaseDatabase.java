// Stand-in for Firebase Realtime Database (Firebase is Google's backend and can't be had here): references only.
package com.google.firebase.database;

import androidx.annotation.NonNull;

/**
 * The database, of which the app only takes references.
 */
public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    @NonNull
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    @NonNull
    public DatabaseReference getReference(@NonNull String path) {
        return new DatabaseReference();
    }
}
