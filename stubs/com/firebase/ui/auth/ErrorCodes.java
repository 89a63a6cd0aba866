// Stand-in for FirebaseUI Auth's ErrorCodes (its sign-in runs on Firebase, Google's backend, which can't be had here).
package com.firebase.ui.auth;

/**
 * Sign-in error codes.
 */
public final class ErrorCodes {

    /** Sign-in needs a network connection and there is none. */
    public static final int NO_NETWORK = 1;

    private ErrorCodes() {
    }
}
