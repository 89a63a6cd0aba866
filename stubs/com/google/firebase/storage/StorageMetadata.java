// Stand-in for Cloud Storage for Firebase's StorageMetadata (Firebase is Google's backend and can't be had here).
package com.google.firebase.storage;

import androidx.annotation.NonNull;

/**
 * An object's content type, cache control and custom metadata, which the local bucket does not keep.
 */
public class StorageMetadata {

    private StorageMetadata() {
    }

    public static class Builder {
        @NonNull
        public Builder setContentType(String contentType) {
            return this;
        }

        @NonNull
        public Builder setCacheControl(String cacheControl) {
            return this;
        }

        @NonNull
        public Builder setCustomMetadata(@NonNull String key, String value) {
            return this;
        }

        @NonNull
        public StorageMetadata build() {
            return new StorageMetadata();
        }
    }
}
