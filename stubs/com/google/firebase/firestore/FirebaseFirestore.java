// Stand-in for Cloud Firestore (Firebase is Google's backend and can't be had here): an in-memory document store.
package com.google.firebase.firestore;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import timber.log.Timber;

/**
 * Keeps every document in memory under its full path. Writes apply at once (atomically for a
 * batch); reads and listeners answer through gms Tasks and callbacks posted to the main looper.
 * The starting data is seed.json beside this class.
 */
public class FirebaseFirestore {

    private static final String AUTO_ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static FirebaseFirestore instance;

    /** Document data by path, in Firestore's key order. */
    private final Map<String, Map<String, Object>> documents = new TreeMap<>(FirebaseFirestore::compareKeys);
    private final List<Listener> listeners = new ArrayList<>();

    private FirebaseFirestore() {
        loadStartingData();
    }

    @NonNull
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    /** For tests: drops every document and listener and loads the starting data again. */
    public static synchronized void reset() {
        // reset has no counterpart in Firestore; the listeners it drops get no further events,
        // since each posted event first checks that its listener is still registered.
        FirebaseFirestore firestore = getInstance();
        synchronized (firestore) {
            firestore.documents.clear();
            firestore.listeners.clear();
            firestore.loadStartingData();
        }
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(this, checkPath(collectionPath, true));
    }

    @NonNull
    public Query collectionGroup(@NonNull String collectionId) {
        if (collectionId.contains("/")) {
            throw new IllegalArgumentException("Invalid collectionId '" + collectionId + "'. Collection IDs must not contain '/'.");
        }
        return new Query(this, null, collectionId);
    }

    @NonNull
    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    @NonNull
    public Task<Void> runBatch(@NonNull WriteBatch.Function batchFunction) {
        WriteBatch batch = batch();
        batchFunction.apply(batch);
        return batch.commit();
    }

    /** Runs the function and applies its writes with no other write between its reads and them. */
    @NonNull
    public synchronized <TResult> Task<TResult> runTransaction(@NonNull Transaction.Function<TResult> updateFunction) {
        // The function runs at once on the calling thread with the store locked and is never
        // retried; Firestore runs it on a background thread and retries it when the data it read
        // changes.
        Transaction transaction = new Transaction(this);
        try {
            TResult result = updateFunction.apply(transaction);
            FirebaseFirestoreException failure = apply(transaction.writes);
            return answer(failure == null ? result : null, failure);
        } catch (Exception e) {
            return answer(null, e);
        }
    }

    // ---- paths

    static String checkPath(String path, boolean collection) {
        if (path == null) {
            throw new NullPointerException("Provided " + (collection ? "collection" : "document") + " path must not be null.");
        }
        if (path.isEmpty()) {
            throw new IllegalArgumentException("Provided " + (collection ? "collection" : "document") + " path must not be empty.");
        }
        String[] segments = path.split("/", -1);
        for (String segment : segments) {
            if (segment.isEmpty()) {
                throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
            }
        }
        if ((segments.length % 2 == 1) != collection) {
            throw new IllegalArgumentException("Invalid " + (collection ? "collection" : "document")
                    + " reference. " + (collection ? "Collection" : "Document") + " references must have an "
                    + (collection ? "odd" : "even") + " number of segments, but " + path + " has " + segments.length);
        }
        return path;
    }

    static String autoId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(AUTO_ID_CHARS.charAt(RANDOM.nextInt(AUTO_ID_CHARS.length())));
        }
        return id.toString();
    }

    /** Document paths compared segment by segment, as Firestore orders document keys. */
    static int compareKeys(String a, String b) {
        String[] x = a.split("/");
        String[] y = b.split("/");
        for (int i = 0; i < Math.min(x.length, y.length); i++) {
            int c = x[i].compareTo(y[i]);
            if (c != 0) {
                return c;
            }
        }
        return Integer.compare(x.length, y.length);
    }

    // ---- reads

    synchronized DocumentSnapshot read(DocumentReference reference) {
        Map<String, Object> data = documents.get(reference.getPath());
        return new DocumentSnapshot(reference, data == null ? null : copy(data));
    }

    synchronized QuerySnapshot read(Query query) {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            if (query.inScope(entry.getKey()) && query.matches(entry.getValue())) {
                result.add(new QueryDocumentSnapshot(new DocumentReference(this, entry.getKey()), copy(entry.getValue())));
            }
        }
        return new QuerySnapshot(query.order(result));
    }

    // ---- writes

    /** One write of a batch: data is already in stored form (FieldValues still to apply). */
    static final class Write {
        enum Type { SET, MERGE, UPDATE, DELETE }

        final Type type;
        final String path;
        final Map<String, Object> data;

        Write(Type type, DocumentReference reference, Map<String, Object> data) {
            this.type = type;
            this.path = reference.getPath();
            this.data = data;
        }
    }

    /** Object data as a document's fields, checked the way Firestore checks set() and update() data. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> parse(Object data) {
        if (data == null) {
            throw new NullPointerException("Provided data must not be null.");
        }
        Object value = ClassMapper.serialize(data);
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was of type: "
                    + data.getClass().getName());
        }
        return (Map<String, Object>) value;
    }

    /** Applies all writes or none; answers with the failure, if any, on the main looper. */
    Task<Void> commit(List<Write> writes) {
        // The Task completes on the next main-looper turn with nothing sent anywhere; Firestore's
        // write Tasks complete only once the backend acknowledges the write.
        return answer(null, apply(writes));
    }

    synchronized FirebaseFirestoreException apply(List<Write> writes) {
        // Server timestamps take this local clock reading, one value shared by every write in the
        // call, rather than the server's time.
        Timestamp now = Timestamp.now();
        Map<String, Map<String, Object>> staged = new LinkedHashMap<>();
        for (Write write : writes) {
            Map<String, Object> current = staged.containsKey(write.path) ? staged.get(write.path) : documents.get(write.path);
            Map<String, Object> next;
            switch (write.type) {
                case SET:
                    next = new LinkedHashMap<>();
                    merge(next, write.data, now, false);
                    break;
                case MERGE:
                    next = current == null ? new LinkedHashMap<>() : copy(current);
                    merge(next, write.data, now, true);
                    break;
                case UPDATE:
                    if (current == null) {
                        return new FirebaseFirestoreException("NOT_FOUND: No document to update: " + write.path);
                    }
                    next = copy(current);
                    merge(next, write.data, now, false);
                    break;
                default:
                    next = null;
            }
            // Unlike Firestore, which stores data as written, this adds a custToken to a write
            // into LokoAuthenticate that has otpCode and a phoneNumber but no custToken; only the
            // stored copy in next changes, not the write's data.
            if (next != null && write.path.startsWith("LokoAuthenticate/") && write.data.containsKey("otpCode")
                    && !write.data.containsKey("custToken")) {
                sendSignInCode(next);
            }
            staged.put(write.path, next);
        }
        for (Map.Entry<String, Map<String, Object>> entry : staged.entrySet()) {
            if (entry.getValue() == null) {
                documents.remove(entry.getKey());
            } else {
                documents.put(entry.getKey(), entry.getValue());
            }
        }
        if (!staged.isEmpty()) {
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.refresh();
            }
        }
        return null;
    }

    /**
     * The sign-in code service of the backend: when a sign-in request is written without a custom
     * token, it "texts" the code (to the log) and writes the token that signs that phone number in.
     */
    private static void sendSignInCode(Map<String, Object> request) {
        Object phoneNumber = request.get("phoneNumber");
        if (phoneNumber != null) {
            Timber.tag("SignInCodeService").i("SMS to %s: your sign-in code is %s", phoneNumber, request.get("otpCode"));
            request.put("custToken", FirebaseAuth.customTokenFor(phoneNumber.toString()));
        }
    }

    /** Writes data's fields into target; merge combines nested maps, FieldValues apply to what was there. */
    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> target, Map<String, Object> data, Timestamp now, boolean deep) {
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            Object previous = target.get(entry.getKey());
            Object value = entry.getValue();
            if (deep && value instanceof Map && !((Map<?, ?>) value).isEmpty()) {
                Map<String, Object> nested = previous instanceof Map ? (Map<String, Object>) previous : new LinkedHashMap<>();
                merge(nested, (Map<String, Object>) value, now, true);
                target.put(entry.getKey(), nested);
            } else {
                target.put(entry.getKey(), resolve(previous, value, now));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Object resolve(Object previous, Object value, Timestamp now) {
        if (value instanceof FieldValue) {
            return ((FieldValue) value).applyTo(previous, now);
        }
        if (value instanceof Map) {
            Map<String, Object> result = new LinkedHashMap<>();
            merge(result, (Map<String, Object>) value, now, false);
            return result;
        }
        return copyValue(value);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copy(Map<String, Object> data) {
        return (Map<String, Object>) copyValue(data);
    }

    private static Object copyValue(Object value) {
        if (value instanceof Map) {
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                result.put((String) entry.getKey(), copyValue(entry.getValue()));
            }
            return result;
        }
        if (value instanceof List) {
            List<Object> result = new ArrayList<>();
            for (Object element : (List<?>) value) {
                result.add(copyValue(element));
            }
            return result;
        }
        return value;
    }

    // ---- answers and listeners

    /** A Task completed on the main looper with the result, or the failure when there is one. */
    static <T> Task<T> answer(T result, Exception failure) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
                source.setException(failure);
            } else {
                source.setResult(result);
            }
        });
        return source.getTask();
    }

    /** Starts a listener: it hears the current state now and each change after, until the Activity stops. */
    <T> void listen(Activity activity, Object target, EventListener<T> eventListener) {
        Listener listener = new Listener(target, eventListener);
        synchronized (this) {
            listeners.add(listener);
            listener.refresh();
        }
        Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(@NonNull Activity stopped) {
                if (stopped == activity) {
                    synchronized (FirebaseFirestore.this) {
                        listeners.remove(listener);
                    }
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(@NonNull Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity a) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity a) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity a) {
            }
        });
    }

    private final class Listener {
        private final Object target;
        private final EventListener<Object> eventListener;
        private Object lastState;

        @SuppressWarnings("unchecked")
        Listener(Object target, EventListener<?> eventListener) {
            this.target = target;
            this.eventListener = (EventListener<Object>) eventListener;
        }

        /** Called with the store locked: posts a snapshot when what the listener sees has changed. */
        void refresh() {
            Object snapshot;
            Object state;
            if (target instanceof DocumentReference) {
                DocumentSnapshot document = read((DocumentReference) target);
                snapshot = document;
                state = Arrays.asList(document.exists(), document.getData());
            } else {
                QuerySnapshot query = read((Query) target);
                snapshot = query;
                List<Object> documentStates = new ArrayList<>();
                for (QueryDocumentSnapshot document : query) {
                    documentStates.add(Arrays.asList(document.getReference().getPath(), document.getData()));
                }
                state = documentStates;
            }
            if (state.equals(lastState)) {
                return;
            }
            lastState = state;
            new Handler(Looper.getMainLooper()).post(() -> {
                boolean active;
                synchronized (FirebaseFirestore.this) {
                    active = listeners.contains(this);
                }
                if (active) {
                    eventListener.onEvent(snapshot, null);
                }
            });
        }
    }

    // ---- starting data

    private void loadStartingData() {
        try (InputStream in = FirebaseFirestore.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                return;
            }
            JsonElement root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (Map.Entry<String, JsonElement> document : root.getAsJsonObject().entrySet()) {
                @SuppressWarnings("unchecked")
                Map<String, Object> data = (Map<String, Object>) fromJson(document.getValue());
                documents.put(checkPath(document.getKey(), false), data);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Firestore starting data unreadable", e);
        }
    }

    private static Object fromJson(JsonElement element) {
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), fromJson(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(fromJson(item));
            }
            return list;
        }
        if (element.isJsonNull()) {
            return null;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            String number = primitive.getAsString();
            return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
        }
        return primitive.getAsString();
    }
}
