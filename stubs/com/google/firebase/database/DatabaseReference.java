// Stand-in for Firebase Realtime Database's DatabaseReference (Firebase is Google's backend and can't be had here).
package com.google.firebase.database;

/**
 * A place in the database, which the app takes and does not use.
 */
public class DatabaseReference {

    DatabaseReference() {
    }
}
