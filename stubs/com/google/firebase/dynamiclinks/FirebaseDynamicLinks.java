// Stand-in for Firebase Dynamic Links (Firebase is Google's backend and can't be had here): links built locally.
package com.google.firebase.dynamiclinks;

import androidx.annotation.NonNull;

/**
 * Builds links that open the app at a deep link.
 */
public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    @NonNull
    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    @NonNull
    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
