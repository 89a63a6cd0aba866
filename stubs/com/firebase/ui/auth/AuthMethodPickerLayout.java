// Stand-in for FirebaseUI Auth's AuthMethodPickerLayout (its sign-in runs on Firebase, Google's backend, which can't be had here).
package com.firebase.ui.auth;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * The app's own layout for the sign-in screen's provider buttons.
 */
public final class AuthMethodPickerLayout {

    private AuthMethodPickerLayout() {
    }

    public static final class Builder {
        public Builder(@LayoutRes int mainLayout) {
        }

        @NonNull
        public Builder setGoogleButtonId(@IdRes int googleButton) {
            return this;
        }

        @NonNull
        public Builder setEmailButtonId(@IdRes int emailButton) {
            return this;
        }

        @NonNull
        public Builder setPhoneButtonId(@IdRes int phoneButton) {
            return this;
        }

        @NonNull
        public Builder setTosAndPrivacyPolicyId(@IdRes int tosAndPrivacyPolicyId) {
            return this;
        }

        @NonNull
        public AuthMethodPickerLayout build() {
            return new AuthMethodPickerLayout();
        }
    }
}
