// Stand-in for Firebase Authentication's AuthResult (Firebase is Google's backend and can't be had here).
package com.google.firebase.auth;

import androidx.annotation.Nullable;

/**
 * What a sign-in gives: the user now signed in.
 */
public interface AuthResult {
    @Nullable
    FirebaseUser getUser();
}
