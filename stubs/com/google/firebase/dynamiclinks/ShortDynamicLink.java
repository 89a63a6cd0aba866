// Stand-in for Firebase Dynamic Links' ShortDynamicLink (Firebase is Google's backend and can't be had here).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * A built link.
 */
public interface ShortDynamicLink {
    @Nullable
    Uri getShortLink();
}
