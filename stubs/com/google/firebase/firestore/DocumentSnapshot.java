// Stand-in for Cloud Firestore's DocumentSnapshot (Firebase is Google's backend and can't be had here).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.Timestamp;

import java.util.Date;
import java.util.Map;

/**
 * A document as it was when read: its fields, or nothing when it does not exist.
 */
public class DocumentSnapshot {

    private final DocumentReference reference;
    /** The document's fields (this snapshot's own copy), null when it does not exist. */
    final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    @NonNull
    public String getId() {
        return reference.getId();
    }

    @NonNull
    public DocumentReference getReference() {
        return reference;
    }

    @Nullable
    public Map<String, Object> getData() {
        return data == null ? null : FirebaseFirestore.copy(data);
    }

    public boolean contains(@NonNull String field) {
        return data != null && Query.field(data, field) != Query.ABSENT;
    }

    @Nullable
    public Object get(@NonNull String field) {
        Object value = data == null ? null : Query.field(data, field);
        return value == Query.ABSENT ? null : value;
    }

    @Nullable
    public String getString(@NonNull String field) {
        return typed(field, String.class);
    }

    @Nullable
    public Long getLong(@NonNull String field) {
        Number value = typed(field, Number.class);
        return value == null ? null : value.longValue();
    }

    @Nullable
    public Double getDouble(@NonNull String field) {
        Number value = typed(field, Number.class);
        return value == null ? null : value.doubleValue();
    }

    @Nullable
    public Boolean getBoolean(@NonNull String field) {
        return typed(field, Boolean.class);
    }

    @Nullable
    public Date getDate(@NonNull String field) {
        Timestamp value = typed(field, Timestamp.class);
        return value == null ? null : value.toDate();
    }

    @Nullable
    public Timestamp getTimestamp(@NonNull String field) {
        // A server timestamp is filled with the local clock when written, so it reads as a value
        // at once; Firestore's local snapshots give null for it until the server confirms.
        return typed(field, Timestamp.class);
    }

    @Nullable
    public <T> T toObject(@NonNull Class<T> valueType) {
        return data == null ? null : ClassMapper.toObject(data, valueType, getId());
    }

    private <T> T typed(String field, Class<T> type) {
        Object value = get(field);
        if (value != null && !type.isInstance(value)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
        }
        return type.cast(value);
    }

    @NonNull
    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + reference.getPath() + ", data=" + data + "}";
    }
}
