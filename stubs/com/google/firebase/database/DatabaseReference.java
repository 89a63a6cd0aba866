// Stand-in for Firebase Realtime Database's DatabaseReference (Firebase is Google's backend and can't be had here).
package com.google.firebase.database;

import androidx.annotation.NonNull;

/**
 * A place in the database, by its path.
 */
public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    @NonNull
    @Override
    public String toString() {
        return "DatabaseReference(" + path + ")";
    }
}
