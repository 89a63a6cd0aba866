// Stand-in for Firebase Authentication (Firebase is Google's backend and can't be had here): one signed-in user, custom-token sign-in.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Who is signed in. A custom token, as the backend's sign-in code service issues it, names the
 * user's phone number; signing in with it signs in the user that number belongs to.
 */
public class FirebaseAuth {

    /** Told about the signed-in user when added and on each change. */
    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth auth);
    }

    private static final String TOKEN_PREFIX = "custom-token:";
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    @NonNull
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    @Nullable
    public String getUid() {
        FirebaseUser user = currentUser;
        return user == null ? null : user.getUid();
    }

    @NonNull
    public Task<AuthResult> signInWithCustomToken(@NonNull String token) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null || !token.startsWith(TOKEN_PREFIX) || token.length() == TOKEN_PREFIX.length()) {
                source.setException(new IllegalArgumentException("The custom token format is incorrect. Please check the documentation."));
                return;
            }
            String phoneNumber = token.substring(TOKEN_PREFIX.length());
            FirebaseUser user = new FirebaseUser(uidFor(phoneNumber), phoneNumber);
            signIn(user);
            source.setResult(new AuthResult() {
            });
        });
        return source.getTask();
    }

    public void addAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
    }

    public void removeAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.remove(listener);
    }

    public void signOut() {
        signIn(null);
    }

    /** The custom token the sign-in code service issues for a phone number. */
    @NonNull
    public static String customTokenFor(@NonNull String phoneNumber) {
        return TOKEN_PREFIX + phoneNumber;
    }

    /** For tests: signs this user in at once (a null uid signs the user out). */
    public static void signInAs(@Nullable String uid, @Nullable String phoneNumber) {
        INSTANCE.signIn(uid == null ? null : new FirebaseUser(uid, phoneNumber));
    }

    private void signIn(FirebaseUser user) {
        currentUser = user;
        for (AuthStateListener listener : listeners) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
        }
    }

    /** The same uid for the same phone number. */
    private static String uidFor(String phoneNumber) {
        return UUID.nameUUIDFromBytes(phoneNumber.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
