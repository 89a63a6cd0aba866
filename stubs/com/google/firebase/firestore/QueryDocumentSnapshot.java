// Stand-in for Cloud Firestore's QueryDocumentSnapshot (Firebase is Google's backend and can't be had here).
package com.google.firebase.firestore;

import java.util.Map;

/**
 * A document in a query's result, which always exists.
 */
public class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        super(reference, data);
    }
}
