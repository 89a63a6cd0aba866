// Stand-in for Cloud Storage for Firebase's StorageReference (Firebase is Google's backend and can't be had here).
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * One object of the bucket, by its path: a file under the bucket's folder.
 */
public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    @NonNull
    public StorageReference child(@NonNull String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    /** Copies the file the file Uri names into the bucket; the metadata is not kept. */
    @NonNull
    public UploadTask putFile(@NonNull Uri uri, @NonNull StorageMetadata metadata) {
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        Exception failure = null;
        File target = file();
        try {
            target.getParentFile().mkdirs();
            // The copy runs on the calling thread before putFile returns, unlike Firebase, which
            // uploads in the background.
            Files.copy(Paths.get(uri.getPath()), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | RuntimeException e) {
            failure = e;
        }
        Exception result = failure;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result != null) {
                source.setException(result);
            } else {
                source.setResult(new UploadTask.TaskSnapshot());
            }
        });
        return new UploadTask(source.getTask());
    }

    @NonNull
    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        File file = file();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (file.isFile()) {
                // A file Uri, unlike Firebase's https download URL; a missing object fails with
                // FileNotFoundException, not StorageException.
                source.setResult(Uri.fromFile(file));
            } else {
                source.setException(new FileNotFoundException("Object does not exist at location: " + path));
            }
        });
        return source.getTask();
    }

    private File file() {
        return new File(storage.root, path);
    }
}
