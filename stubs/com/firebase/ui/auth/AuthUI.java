// Stand-in for FirebaseUI Auth (its sign-in runs on Firebase, Google's backend, which can't be had here): builds the sign-in Intent.
package com.firebase.ui.auth;

import android.app.ActivityThread;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Entry point of the ready-made sign-in screens.
 */
public final class AuthUI {

    private static final AuthUI INSTANCE = new AuthUI();

    private AuthUI() {
    }

    @NonNull
    public static AuthUI getInstance() {
        return INSTANCE;
    }

    @NonNull
    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /** A sign-in provider offered on the sign-in screen. */
    public static final class IdpConfig {
        private IdpConfig() {
        }

        public static final class PhoneBuilder {
            @NonNull
            public IdpConfig build() {
                return new IdpConfig();
            }
        }
    }

    /** The sign-in screen's settings; build() gives the Intent that starts it. */
    public static final class SignInIntentBuilder {
        private SignInIntentBuilder() {
        }

        @NonNull
        public SignInIntentBuilder setAvailableProviders(@NonNull List<IdpConfig> idpConfigs) {
            return this;
        }

        @NonNull
        public SignInIntentBuilder setTosAndPrivacyPolicyUrls(@NonNull String tosUrl, @NonNull String privacyPolicyUrl) {
            return this;
        }

        @NonNull
        public SignInIntentBuilder setIsSmartLockEnabled(boolean enableCredentials, boolean enableHints) {
            return this;
        }

        @NonNull
        public SignInIntentBuilder enableAnonymousUsersAutoUpgrade() {
            return this;
        }

        @NonNull
        public SignInIntentBuilder setAuthMethodPickerLayout(@NonNull AuthMethodPickerLayout authMethodPickerLayout) {
            return this;
        }

        @NonNull
        public SignInIntentBuilder setTheme(int theme) {
            return this;
        }

        @NonNull
        public Intent build() {
            return new Intent(ActivityThread.currentApplication(), KickoffActivity.class);
        }
    }
}
