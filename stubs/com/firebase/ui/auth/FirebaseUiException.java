// Stand-in for FirebaseUI Auth's FirebaseUiException (its sign-in runs on Firebase, Google's backend, which can't be had here).
package com.firebase.ui.auth;

/**
 * Why sign-in failed, as an ErrorCodes value.
 */
public class FirebaseUiException extends Exception {

    private final int errorCode;

    public FirebaseUiException(int errorCode) {
        super("Sign-in failed with error code " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
