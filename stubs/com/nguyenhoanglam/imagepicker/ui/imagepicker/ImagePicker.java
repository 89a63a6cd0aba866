// Stand-in for ImagePicker (com.nguyenhoanglam), which Maven Central does not serve: starts ImagePickerActivity for a result.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;

/** The picker always shows the albums first and returns the one image tapped, as the app asks it to. */
public final class ImagePicker {
    /** The result's key: an ArrayList of model.Image. */
    static final String EXTRA_IMAGES = "ImagePickerImages";
    static final String EXTRA_FOLDER_TITLE = "folderTitle";
    static final String EXTRA_IMAGE_TITLE = "imageTitle";

    private ImagePicker() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static final class Builder {
        private final Activity activity;
        private final Intent intent;
        private int requestCode;

        Builder(Activity activity) {
            this.activity = activity;
            intent = new Intent(activity, ImagePickerActivity.class);
        }

        /** Colours are drawing only; nothing is drawn here. */
        public Builder setToolbarColor(String color) {
            return this;
        }

        public Builder setStatusBarColor(String color) {
            return this;
        }

        public Builder setMultipleMode(boolean multipleMode) {
            return this;
        }

        public Builder setFolderMode(boolean folderMode) {
            return this;
        }

        /** The device's camera is not offered here: the picker lists image files only. */
        public Builder setShowCamera(boolean showCamera) {
            return this;
        }

        public Builder setFolderTitle(String title) {
            intent.putExtra(EXTRA_FOLDER_TITLE, title);
            return this;
        }

        public Builder setImageTitle(String title) {
            intent.putExtra(EXTRA_IMAGE_TITLE, title);
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public void start() {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
