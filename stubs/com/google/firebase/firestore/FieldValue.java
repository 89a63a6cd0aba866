// Stand-in for Cloud Firestore's FieldValue (Firebase is Google's backend and can't be had here).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

/**
 * Values written in place of a field's value that the store works out when the write is applied.
 */
public final class FieldValue {

    enum Kind { SERVER_TIMESTAMP, INCREMENT, ARRAY_UNION, ARRAY_REMOVE }

    final Kind kind;
    /** The increment (a Long or a Double), or the elements of an array union/removal. */
    final Object operand;

    private FieldValue(Kind kind, Object operand) {
        this.kind = kind;
        this.operand = operand;
    }

    @NonNull
    public static FieldValue serverTimestamp() {
        return new FieldValue(Kind.SERVER_TIMESTAMP, null);
    }

    @NonNull
    public static FieldValue increment(long l) {
        return new FieldValue(Kind.INCREMENT, l);
    }

    @NonNull
    public static FieldValue increment(double l) {
        return new FieldValue(Kind.INCREMENT, l);
    }

    @NonNull
    public static FieldValue arrayUnion(@NonNull Object... elements) {
        return new FieldValue(Kind.ARRAY_UNION, Arrays.asList(elements));
    }

    @NonNull
    public static FieldValue arrayRemove(@NonNull Object... elements) {
        return new FieldValue(Kind.ARRAY_REMOVE, Arrays.asList(elements));
    }

    /** This value applied to what the field held before (null when it held nothing). */
    Object applyTo(Object previous, Object now) {
        switch (kind) {
            case SERVER_TIMESTAMP:
                return now;
            case INCREMENT:
                if (!(previous instanceof Long || previous instanceof Double)) {
                    return operand;
                }
                if (previous instanceof Long && operand instanceof Long) {
                    return (Long) previous + (Long) operand;
                }
                return ((Number) previous).doubleValue() + ((Number) operand).doubleValue();
            default:
                List<Object> result = new java.util.ArrayList<>();
                if (previous instanceof List) {
                    result.addAll((List<?>) previous);
                }
                for (Object element : (List<?>) operand) {
                    Object value = ClassMapper.serialize(element);
                    if (kind == Kind.ARRAY_UNION) {
                        if (!result.contains(value)) {
                            result.add(value);
                        }
                    } else {
                        result.removeIf(value::equals);
                    }
                }
                return result;
        }
    }
}
