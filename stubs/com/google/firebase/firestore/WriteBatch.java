// Stand-in for Cloud Firestore's WriteBatch (Firebase is Google's backend and can't be had here).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Writes gathered and then applied together by commit(): all of them or, if one fails, none.
 */
public class WriteBatch {

    /** What runBatch() hands the batch to before committing it. */
    public interface Function {
        void apply(@NonNull WriteBatch batch);
    }

    private final FirebaseFirestore firestore;
    private final List<FirebaseFirestore.Write> writes = new ArrayList<>();
    private boolean committed;

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    @NonNull
    public WriteBatch set(@NonNull DocumentReference documentRef, @NonNull Object data) {
        return add(FirebaseFirestore.Write.Type.SET, documentRef, FirebaseFirestore.parse(data));
    }

    @NonNull
    public WriteBatch set(@NonNull DocumentReference documentRef, @NonNull Object data, @NonNull SetOptions options) {
        // The options argument is never read, so every call becomes a merge write; this matches
        // SetOptions.merge(), the only option this stub's SetOptions can produce.
        return add(FirebaseFirestore.Write.Type.MERGE, documentRef, FirebaseFirestore.parse(data));
    }

    @NonNull
    public WriteBatch update(@NonNull DocumentReference documentRef, @NonNull Map<String, Object> data) {
        return add(FirebaseFirestore.Write.Type.UPDATE, documentRef, FirebaseFirestore.parse(data));
    }

    @NonNull
    public WriteBatch delete(@NonNull DocumentReference documentRef) {
        return add(FirebaseFirestore.Write.Type.DELETE, documentRef, null);
    }

    @NonNull
    public Task<Void> commit() {
        checkNotCommitted();
        committed = true;
        return firestore.commit(writes);
    }

    private WriteBatch add(FirebaseFirestore.Write.Type type, DocumentReference documentRef, Map<String, Object> data) {
        checkNotCommitted();
        // Firestore throws IllegalArgumentException when documentRef belongs to a different
        // FirebaseFirestore instance than the batch; this stub does not check that.
        writes.add(new FirebaseFirestore.Write(type, documentRef, data));
        return this;
    }

    private void checkNotCommitted() {
        if (committed) {
            throw new IllegalStateException("A write batch can no longer be used after commit() has been called.");
        }
    }
}
