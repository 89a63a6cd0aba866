// Stand-in for Cloud Firestore's DocumentReference (Firebase is Google's backend and can't be had here).
package com.google.firebase.firestore;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.Map;

/**
 * The place of one document, by its full path.
 */
public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = FirebaseFirestore.checkPath(path, false);
    }

    @NonNull
    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @NonNull
    public String getPath() {
        return path;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        if (collectionPath == null) {
            throw new NullPointerException("Provided collection path must not be null.");
        }
        return new CollectionReference(firestore, FirebaseFirestore.checkPath(path + "/" + collectionPath, true));
    }

    @NonNull
    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.answer(firestore.read(this), null);
    }

    @NonNull
    public Task<Void> set(@NonNull Object data) {
        return write(FirebaseFirestore.Write.Type.SET, FirebaseFirestore.parse(data));
    }

    @NonNull
    public Task<Void> set(@NonNull Object data, @NonNull SetOptions options) {
        // The options go unused: every call merges all given fields, unlike Firestore's
        // SetOptions.mergeFields, which writes only the named ones.
        return write(FirebaseFirestore.Write.Type.MERGE, FirebaseFirestore.parse(data));
    }

    @NonNull
    public Task<Void> update(@NonNull Map<String, Object> data) {
        // Keys stay literal field names here, so "a.b" makes one top-level field, where Firestore
        // updates the nested field b of a.
        return write(FirebaseFirestore.Write.Type.UPDATE, FirebaseFirestore.parse(data));
    }

    @NonNull
    public Task<Void> delete() {
        return write(FirebaseFirestore.Write.Type.DELETE, null);
    }

    public void addSnapshotListener(@NonNull Activity activity, @NonNull EventListener<DocumentSnapshot> listener) {
        firestore.listen(activity, this, listener);
    }

    private Task<Void> write(FirebaseFirestore.Write.Type type, Map<String, Object> data) {
        return firestore.commit(Collections.singletonList(new FirebaseFirestore.Write(type, this, data)));
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof DocumentReference) && ((DocumentReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "DocumentReference(" + path + ")";
    }
}
