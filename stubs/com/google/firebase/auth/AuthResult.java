// Stand-in for Firebase Authentication's AuthResult (Firebase is Google's backend and can't be had here).
package com.google.firebase.auth;

/**
 * What a sign-in gives; the app reads the signed-in user from FirebaseAuth instead.
 */
public interface AuthResult {
}
