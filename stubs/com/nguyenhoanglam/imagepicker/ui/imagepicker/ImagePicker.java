// Stand-in for ImagePicker (com.nguyenhoanglam), which Maven Central does not serve: starts ImagePickerActivity for a result.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;

public final class ImagePicker {
    /** The result's key: an ArrayList of model.Image. */
    public static final String EXTRA_IMAGES = "ImagePickerImages";

    static final String EXTRA_TOOLBAR_COLOR = "toolbarColor";
    static final String EXTRA_STATUS_BAR_COLOR = "statusBarColor";
    static final String EXTRA_MULTIPLE_MODE = "multipleMode";
    static final String EXTRA_FOLDER_MODE = "folderMode";
    static final String EXTRA_FOLDER_TITLE = "folderTitle";
    static final String EXTRA_IMAGE_TITLE = "imageTitle";
    static final String EXTRA_MAX_SIZE = "maxSize";

    private ImagePicker() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static final class Builder {
        private final Activity activity;
        private final Intent intent;
        private int requestCode = 100;

        Builder(Activity activity) {
            this.activity = activity;
            intent = new Intent(activity, ImagePickerActivity.class);
        }

        public Builder setToolbarColor(String color) {
            intent.putExtra(EXTRA_TOOLBAR_COLOR, color);
            return this;
        }

        public Builder setStatusBarColor(String color) {
            intent.putExtra(EXTRA_STATUS_BAR_COLOR, color);
            return this;
        }

        public Builder setMultipleMode(boolean multipleMode) {
            intent.putExtra(EXTRA_MULTIPLE_MODE, multipleMode);
            return this;
        }

        public Builder setFolderMode(boolean folderMode) {
            intent.putExtra(EXTRA_FOLDER_MODE, folderMode);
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
            intent.putExtra(EXTRA_MAX_SIZE, maxSize);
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
