package com.quameria.loko.services;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;
import android.widget.Toast;

import com.quameria.loko.image_compression.Compressor;
import com.quameria.loko.image_compression.FileUtil;
import com.quameria.loko.utils.Constants;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * Compresses the gallery images named in the intent to WEBP and reports their file URIs back
 * through a ResultReceiver. IntentService runs onHandleIntent on one worker thread, one intent at
 * a time.
 */
public class CompressImageService extends IntentService {
    private File compressedThumbImage;
    private ArrayList<Uri> galleryImages = new ArrayList<>();
    private ArrayList<String> galleryImagesProcessedUris = new ArrayList<>();
    protected ResultReceiver mReceiver;
    public static final String ACTION_COMPRESS_MAIN_IMAGE = "user.loko.compress";

    public CompressImageService() {
        super(CompressImageService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        final String action = intent.getAction();
        if (ACTION_COMPRESS_MAIN_IMAGE.equals(action)) {
            // The sender must use these exact extra keys. Without a gallery list, nothing is
            // compressed and no result is sent.
            mReceiver = intent.getParcelableExtra("image_compressor_receiver");

            // get gallery photos for compression
            ArrayList<String> myGallery = intent.getStringArrayListExtra("gallery_image_comprss");

            galleryImages = new ArrayList<>();
            galleryImagesProcessedUris = new ArrayList<>();

            if (myGallery != null && !myGallery.isEmpty()) {
                for (String s : myGallery) {
                    Timber.d(s);
                    galleryImages.add(Uri.parse(s));
                }

                compressPhotos();
            }

        }
    }

    private void compressPhotos() {
        // Output goes under the public Pictures directory, e.g. ".../Pictures/loko/compressed".
        final File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/loko/compressed");
        if (!f.exists()) {
            if (!f.mkdirs()) {
                // show error
                showError("Critical error occurred..");
                // Returns before any compression, telling the receiver so.
                mReceiver.send(Constants.FAILURE_RESULT, null);
                return;
            }
        }


        // An IOException on any image stops the loop and skips the thumbnail; the receiver gets a
        // failure result instead.
        try {

            for (Uri galleryImage : galleryImages) {
                // compress gallery images
                File actualImage = FileUtil.from(this, galleryImage);
                File compressedImage = new Compressor(this)
                        .setCompressFormat(Bitmap.CompressFormat.WEBP)
                        .setDestinationDirectoryPath(f.getAbsolutePath())
                        .compressToFile(actualImage);

                Timber.i("Gallery Compressed Size Before: %s -> After: %s", getReadableFileSize(actualImage.length()), getReadableFileSize(compressedImage.length()));
                Uri fileToUpload = Uri.fromFile(compressedImage);
                galleryImagesProcessedUris.add(fileToUpload.toString());
            }


            // compress thumb nail
            File actualImage = FileUtil.from(this, galleryImages.get(0));
            // The thumbnail comes from the first gallery image and is bounded to 300x300. It goes
            // to the sibling folder ".../loko/compressed_thumb", because "_thumb" is appended to
            // the path rather than added as a subfolder.
            compressedThumbImage = new Compressor(this)
                    .setMaxWidth(300)
                    .setMaxHeight(300)
                    .setCompressFormat(Bitmap.CompressFormat.WEBP)
                    .setDestinationDirectoryPath(f.getAbsolutePath() + "_thumb")
                    .compressToFile(actualImage);

            Timber.i("IMAGE THUMB Compressed Size Before: %s -> After: %s", getReadableFileSize(actualImage.length()), getReadableFileSize(compressedThumbImage.length()));

            // SUCCESS_RESULT and the bundle keys set in deliverResultToReceiver must match what
            // the receiver checks.
            deliverResultToReceiver(Constants.SUCCESS_RESULT, "successful");

        } catch (IOException e) {
            e.printStackTrace();
            showError(e.getMessage());
            mReceiver.send(Constants.FAILURE_RESULT, null);
        }
    }

    private void deliverResultToReceiver(int resultCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("single_image_uri_thumb", Uri.fromFile(compressedThumbImage).toString());
        bundle.putStringArrayList("gallery_images_uri", galleryImagesProcessedUris);
        mReceiver.send(resultCode, bundle);
    }

    public String getReadableFileSize(long size) {
        // Zero or negative sizes print "0" without a unit, which keeps log10 away from zero.
        if(size <= 0) return "0";
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        // Worked example: 1,500,000 bytes gives log10 ≈ 6.18 / 3.01 ≈ 2.05, so group 2 (MB). Sizes
        // of 1 to 1023 bytes fall in group 0 ("B").
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        // 1,500,000 / 1,048,576 ≈ 1.43, printed as "1.4 MB". The pattern keeps at most one decimal
        // and groups thousands.
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showError(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
