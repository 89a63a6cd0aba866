// Stand-in for Cloud Storage for Firebase's StorageMetadata (Firebase is Google's backend and can't be had here).
package com.google.firebase.storage;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * An object's content type, cache control and custom metadata.
 */
public class StorageMetadata {

    private final String contentType;
    private final String cacheControl;
    private final Map<String, String> customMetadata;

    private StorageMetadata(Builder builder) {
        contentType = builder.contentType;
        cacheControl = builder.cacheControl;
        customMetadata = new HashMap<>(builder.customMetadata);
    }

    @NonNull
    @Override
    public String toString() {
        return "StorageMetadata{contentType=" + contentType + ", cacheControl=" + cacheControl
                + ", customMetadata=" + customMetadata + "}";
    }

    public static class Builder {
        private String contentType;
        private String cacheControl;
        private final Map<String, String> customMetadata = new HashMap<>();

        @NonNull
        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        @NonNull
        public Builder setCacheControl(String cacheControl) {
            this.cacheControl = cacheControl;
            return this;
        }

        @NonNull
        public Builder setCustomMetadata(@NonNull String key, String value) {
            customMetadata.put(key, value);
            return this;
        }

        @NonNull
        public StorageMetadata build() {
            return new StorageMetadata(this);
        }
    }
}
