// Stand-in for Cloud Storage for Firebase (Firebase is Google's backend and can't be had here): files kept on local disk.
package com.google.firebase.storage;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * The bucket: a folder, java.io.tmpdir/loko-storage.
 */
public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    final File root = new File(System.getProperty("java.io.tmpdir"), "loko-storage");

    private FirebaseStorage() {
    }

    @NonNull
    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    @NonNull
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
