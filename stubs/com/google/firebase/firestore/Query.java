// Stand-in for Cloud Firestore's Query (Firebase is Google's backend and can't be had here).
package com.google.firebase.firestore;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The documents of one collection (or of every collection with one id) that pass all filters,
 * ordered by the orderBy fields and then by document key, cut to the limit.
 */
public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    private enum Operator { EQUAL, AT_MOST, AT_LEAST }

    /** What Query.field gives for a field a document lacks. */
    static final Object ABSENT = new Object();

    final FirebaseFirestore firestore;
    /** The collection's path, or null for a collection group. */
    final String collectionPath;
    private final String collectionGroupId;
    private final List<Object[]> filters;
    private final List<Object[]> orderBys;
    private final long limit;

    Query(FirebaseFirestore firestore, String collectionPath, String collectionGroupId) {
        this(firestore, collectionPath, collectionGroupId, new ArrayList<>(), new ArrayList<>(), -1);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, String collectionGroupId,
                  List<Object[]> filters, List<Object[]> orderBys, long limit) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.collectionGroupId = collectionGroupId;
        this.filters = filters;
        this.orderBys = orderBys;
        this.limit = limit;
    }

    @NonNull
    public Query whereEqualTo(@NonNull String field, @Nullable Object value) {
        return filter(field, Operator.EQUAL, value);
    }

    @NonNull
    public Query whereLessThanOrEqualTo(@NonNull String field, @NonNull Object value) {
        return filter(field, Operator.AT_MOST, value);
    }

    @NonNull
    public Query whereGreaterThanOrEqualTo(@NonNull String field, @NonNull Object value) {
        return filter(field, Operator.AT_LEAST, value);
    }

    @NonNull
    public Query orderBy(@NonNull String field, @NonNull Direction direction) {
        List<Object[]> next = new ArrayList<>(orderBys);
        next.add(new Object[]{field, direction});
        return new Query(firestore, collectionPath, collectionGroupId, filters, next, limit);
    }

    @NonNull
    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        }
        return new Query(firestore, collectionPath, collectionGroupId, filters, orderBys, limit);
    }

    @NonNull
    public Task<QuerySnapshot> get() {
        return FirebaseFirestore.answer(firestore.read(this), null);
    }

    /**
     * Unlike Firestore's addSnapshotListener, which returns a ListenerRegistration for removing
     * the listener later, this stub returns nothing.
     */
    public void addSnapshotListener(@NonNull Activity activity, @NonNull EventListener<QuerySnapshot> listener) {
        firestore.listen(activity, this, listener);
    }

    private Query filter(String field, Operator operator, Object value) {
        if (operator != Operator.EQUAL && value == null) {
            throw new IllegalArgumentException("Invalid Query. Null only supports comparisons via whereEqualTo()");
        }
        List<Object[]> next = new ArrayList<>(filters);
        next.add(new Object[]{field, operator, ClassMapper.serialize(value)});
        return new Query(firestore, collectionPath, collectionGroupId, next, orderBys, limit);
    }

    // ---- evaluation (used by the store)

    boolean inScope(String documentPath) {
        int slash = documentPath.lastIndexOf('/');
        String parent = documentPath.substring(0, slash);
        if (collectionPath != null) {
            return parent.equals(collectionPath);
        }
        return parent.substring(parent.lastIndexOf('/') + 1).equals(collectionGroupId);
    }

    boolean matches(Map<String, Object> data) {
        for (Object[] filter : filters) {
            Object value = field(data, (String) filter[0]);
            if (value == ABSENT) {
                return false;
            }
            Object wanted = filter[2];
            if (filter[1] == Operator.EQUAL) {
                if (wanted == null ? value != null : (value == null || compare(value, wanted) != 0)) {
                    return false;
                }
            } else {
                if (value == null || typeOrder(value) != typeOrder(wanted)) {
                    return false;
                }
                int c = compare(value, wanted);
                if (filter[1] == Operator.AT_MOST ? c > 0 : c < 0) {
                    return false;
                }
            }
        }
        for (Object[] orderBy : orderBys) {
            if (field(data, (String) orderBy[0]) == ABSENT) {
                return false;
            }
        }
        return true;
    }

    List<QueryDocumentSnapshot> order(List<QueryDocumentSnapshot> documents) {
        List<Object[]> order = new ArrayList<>(orderBys);
        if (order.isEmpty()) {
            // with no orderBy, an inequality filter's field orders the results first
            for (Object[] filter : filters) {
                if (filter[1] != Operator.EQUAL) {
                    order.add(new Object[]{filter[0], Direction.ASCENDING});
                    break;
                }
            }
        }
        Direction last = order.isEmpty() ? Direction.ASCENDING : (Direction) order.get(order.size() - 1)[1];
        List<QueryDocumentSnapshot> result = new ArrayList<>(documents);
        result.sort((a, b) -> {
            for (Object[] orderBy : order) {
                int c = compare(field(a.data, (String) orderBy[0]), field(b.data, (String) orderBy[0]));
                if (c != 0) {
                    return orderBy[1] == Direction.DESCENDING ? -c : c;
                }
            }
            int c = FirebaseFirestore.compareKeys(a.getReference().getPath(), b.getReference().getPath());
            return last == Direction.DESCENDING ? -c : c;
        });
        if (limit >= 0 && result.size() > limit) {
            return new ArrayList<>(result.subList(0, (int) limit));
        }
        return result;
    }

    /** A field's value by dotted path, or ABSENT. */
    static Object field(Map<String, Object> data, String path) {
        Object value = data;
        for (String segment : path.split("\\.")) {
            if (!(value instanceof Map) || !((Map<?, ?>) value).containsKey(segment)) {
                return ABSENT;
            }
            value = ((Map<?, ?>) value).get(segment);
        }
        return value;
    }

    /** Firestore's order of value types: null, booleans, numbers, timestamps, strings, references, geo points, arrays, maps. */
    private static int typeOrder(Object value) {
        if (value == null || value == ABSENT) {
            return 0;
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Number) {
            return 2;
        }
        if (value instanceof Timestamp) {
            return 3;
        }
        if (value instanceof String) {
            return 4;
        }
        if (value instanceof DocumentReference) {
            return 5;
        }
        if (value instanceof GeoPoint) {
            return 6;
        }
        if (value instanceof List) {
            return 7;
        }
        return 8;
    }

    /** Firestore's order of stored values (a Long and a Double that are equal compare as equal). */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        int typeA = typeOrder(a);
        int typeB = typeOrder(b);
        if (typeA != typeB) {
            return Integer.compare(typeA, typeB);
        }
        switch (typeA) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if (a instanceof Long && b instanceof Long) {
                    return Long.compare((Long) a, (Long) b);
                }
                // Double.compare puts NaN above every other number, whereas Firestore orders NaN
                // before all numbers, so a NaN field sorts and filters differently here; for
                // example, NaN is greater than 5 here but less than 5 in Firestore.
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((Timestamp) a).compareTo((Timestamp) b);
            case 4:
                return ((String) a).compareTo((String) b);
            case 5:
                return FirebaseFirestore.compareKeys(((DocumentReference) a).getPath(), ((DocumentReference) b).getPath());
            case 6:
                GeoPoint x = (GeoPoint) a;
                GeoPoint y = (GeoPoint) b;
                int c = Double.compare(x.getLatitude(), y.getLatitude());
                return c != 0 ? c : Double.compare(x.getLongitude(), y.getLongitude());
            case 7:
                List<Object> listA = (List<Object>) a;
                List<Object> listB = (List<Object>) b;
                for (int i = 0; i < Math.min(listA.size(), listB.size()); i++) {
                    int d = compare(listA.get(i), listB.get(i));
                    if (d != 0) {
                        return d;
                    }
                }
                return Integer.compare(listA.size(), listB.size());
            default:
                Iterator<Map.Entry<String, Object>> i = new TreeMap<>((Map<String, Object>) a).entrySet().iterator();
                Iterator<Map.Entry<String, Object>> j = new TreeMap<>((Map<String, Object>) b).entrySet().iterator();
                while (i.hasNext() && j.hasNext()) {
                    Map.Entry<String, Object> p = i.next();
                    Map.Entry<String, Object> q = j.next();
                    int d = p.getKey().compareTo(q.getKey());
                    if (d == 0) {
                        d = compare(p.getValue(), q.getValue());
                    }
                    if (d != 0) {
                        return d;
                    }
                }
                return Boolean.compare(i.hasNext(), j.hasNext());
        }
    }
}
