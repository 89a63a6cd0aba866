// Stand-in for FirebaseUI Auth's IdpResponse (its sign-in runs on Firebase, Google's backend, which can't be had here).
package com.firebase.ui.auth;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * The outcome the sign-in screen returns: none when the user backed out, else its error, if any.
 */
public class IdpResponse {

    static final String EXTRA_ERROR_CODE = "extra_error_code";

    private final FirebaseUiException error;

    private IdpResponse(FirebaseUiException error) {
        this.error = error;
    }

    @Nullable
    public static IdpResponse fromResultIntent(@Nullable Intent resultIntent) {
        if (resultIntent == null || !resultIntent.hasExtra(EXTRA_ERROR_CODE)) {
            return null;
        }
        int code = resultIntent.getIntExtra(EXTRA_ERROR_CODE, ErrorCodes.NO_NETWORK);
        return new IdpResponse(new FirebaseUiException(code));
    }

    @Nullable
    public FirebaseUiException getError() {
        return error;
    }
}
