// Stand-in for Cloud Firestore's CollectionReference (Firebase is Google's backend and can't be had here).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.Collections;

/**
 * A collection by its full path; as a Query it holds every document directly in it.
 */
public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, null);
    }

    @NonNull
    public DocumentReference document() {
        return document(FirebaseFirestore.autoId());
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        if (documentPath == null) {
            throw new NullPointerException("Provided document path must not be null.");
        }
        if (documentPath.isEmpty()) {
            throw new IllegalArgumentException("Provided document path must not be empty.");
        }
        return new DocumentReference(firestore, collectionPath + "/" + documentPath);
    }

    @NonNull
    public Task<DocumentReference> add(@NonNull Object data) {
        DocumentReference reference = document();
        FirebaseFirestoreException failure = firestore.apply(Collections.singletonList(
                new FirebaseFirestore.Write(FirebaseFirestore.Write.Type.SET, reference, FirebaseFirestore.parse(data))));
        return FirebaseFirestore.answer(reference, failure);
    }
}
