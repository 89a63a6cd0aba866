// Stand-in for Firebase Dynamic Links' DynamicLink (Firebase is Google's backend and can't be had here).
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A link under the app's link domain that carries a deep link.
 */
public final class DynamicLink {

    private DynamicLink() {
    }

    /** What the link does on Android; the defaults open the app. */
    public static final class AndroidParameters {
        private AndroidParameters() {
        }

        public static final class Builder {
            @NonNull
            public AndroidParameters build() {
                return new AndroidParameters();
            }
        }
    }

    public static final class Builder {
        private Uri link;
        private String domainUriPrefix;

        Builder() {
        }

        @NonNull
        public Builder setLink(@NonNull Uri link) {
            this.link = link;
            return this;
        }

        @NonNull
        public Builder setDomainUriPrefix(@NonNull String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        @NonNull
        public Builder setAndroidParameters(@NonNull AndroidParameters androidParameters) {
            return this;
        }

        /** The link service can't be reached: the short link is the long link itself. */
        @NonNull
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            TaskCompletionSource<ShortDynamicLink> source = new TaskCompletionSource<>();
            Uri longLink = Uri.parse(domainUriPrefix).buildUpon().path("/").appendQueryParameter("link", link.toString()).build();
            new Handler(Looper.getMainLooper()).post(() -> source.setResult(() -> longLink));
            return source.getTask();
        }
    }
}
