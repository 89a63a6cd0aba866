// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData (Firebase is Google's backend and can't be had here).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * A dynamic link that opened the app, resolved to the deep link it carries.
 */
public class PendingDynamicLinkData {

    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    @Nullable
    public Uri getLink() {
        return link;
    }
}
