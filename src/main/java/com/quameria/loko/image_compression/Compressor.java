/*
 * Works in two stages that share only the instance's settings. decodeScaled reads the image's
 * bounds, decodes it with a power-of-two sample size and scales the result to fit maxWidth by
 * maxHeight. compressToFile then encodes that bitmap into the destination folder. The setters
 * return this, so settings are chained before compressToFile, and each call reads them as they
 * stand at that moment.
 */
package com.quameria.loko.image_compression;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks an image file to fit a maximum size, keeping its aspect ratio, and writes it in the
 * chosen format into a destination folder under the source's base name.
 */
public class Compressor {
    private int maxWidth = 612;
    private int maxHeight = 816;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    /**
     * Passed straight to Bitmap.compress; lossless PNG ignores it.
     */
    private int quality = 80;
    private String destinationDirectoryPath;

    public Compressor(Context context) {
        // The default folder is images under the app cache; compressToFile creates it on first
        // use.
        destinationDirectoryPath = context.getCacheDir().getPath() + File.separator + "images";
    }

    public Compressor setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public Compressor setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public Compressor setCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
        return this;
    }

    public Compressor setDestinationDirectoryPath(String destinationDirectoryPath) {
        this.destinationDirectoryPath = destinationDirectoryPath;
        return this;
    }

    public File compressToFile(File imageFile) throws IOException {
        Bitmap bitmap = decodeScaled(imageFile);

        String name = imageFile.getName();
        int dot = name.lastIndexOf('.');
        // Example: photo.png with JPEG gives photo.jpg. Requiring dot > 0 keeps a name such as
        // .hidden whole instead of leaving an empty base, and an existing file of the same name is
        // overwritten.
        String baseName = dot > 0 ? name.substring(0, dot) : name;
        File destination = new File(destinationDirectoryPath, baseName + "." + extension());
        File folder = destination.getParentFile();
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            throw new IOException("Cannot create folder " + folder);
        }

        try (FileOutputStream out = new FileOutputStream(destination)) {
            if (!bitmap.compress(compressFormat, quality, out)) {
                throw new IOException("Cannot write " + destination);
            }
        } finally {
            // Recycling in finally frees the pixels whether compress succeeds, fails or throws.
            bitmap.recycle();
        }
        return destination;
    }

    /**
     * Decodes the file at no more than the maximum width and height. A power-of-two sample size
     * keeps the decode small, then the bitmap is scaled to fit exactly.
     */
    private Bitmap decodeScaled(File imageFile) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only the size is read and no pixels are allocated; a
        // non-positive size means the file could not be read as an image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            throw new IOException("Cannot decode image " + imageFile);
        }

        int inSampleSize = 1;
        // Doubles while both halved sides still reach the limits. Example: 4000x3000 with 612x816
        // stops at 2, because at 4 the height would be 750, below 816; the decode is then
        // 2000x1500.
        while (width / (inSampleSize * 2) >= maxWidth && height / (inSampleSize * 2) >= maxHeight) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("Cannot decode image " + imageFile);
        }

        // Continuing the example, min(612/2000, 816/1500) is 0.306, giving 612x459. A scale of 1
        // or more leaves the decoded size alone, so images are never enlarged.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale < 1) {
            int newWidth = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int newHeight = Math.max(1, Math.round(bitmap.getHeight() * scale));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
            // createScaledBitmap can hand back the same bitmap, which must not be recycled in that
            // case.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    private String extension() {
        switch (compressFormat) {
            case PNG:
                return "png";
            case JPEG:
                return "jpg";
            default:
                return "webp";
        }
    }
}
