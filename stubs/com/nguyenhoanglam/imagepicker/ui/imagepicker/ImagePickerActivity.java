// Stand-in for ImagePicker (com.nguyenhoanglam), which Maven Central does not serve: lists the albums of image files under the device's Pictures folder and returns the tapped image.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class ImagePickerActivity extends AppCompatActivity {
    private final Map<String, List<File>> folders = new TreeMap<>();
    private ListView listView;
    private boolean showingImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        List<File> images = new ArrayList<>();
        // The stub lists only files under the public Pictures directory, found by walking the
        // folders and matching file extensions. The library itself queries the device's MediaStore
        // for its images.
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), images);
        images.sort(Comparator.comparingLong(File::lastModified).reversed());
        for (File image : images) {
            folders.computeIfAbsent(image.getParentFile().getName(), k -> new ArrayList<>()).add(image);
        }
        showFolders();
    }

    private static void collectImages(File dir, List<File> into) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isDirectory()) collectImages(file, into);
            else if (name.matches(".*\\.(jpe?g|png|webp|gif|bmp)")) into.add(file);
        }
    }

    private void showFolders() {
        setTitle(getIntent().getStringExtra(ImagePicker.EXTRA_FOLDER_TITLE));
        showingImages = false;
        List<String> names = new ArrayList<>(folders.keySet());
        List<String> rows = new ArrayList<>();
        for (String name : names) rows.add(name + " (" + folders.get(name).size() + ")");
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener((parent, view, position, id) -> showImages(folders.get(names.get(position))));
    }

    private void showImages(List<File> images) {
        setTitle(getIntent().getStringExtra(ImagePicker.EXTRA_IMAGE_TITLE));
        showingImages = true;
        List<String> rows = new ArrayList<>();
        for (File image : images) rows.add(image.getName());
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            File file = images.get(position);
            ArrayList<Image> picked = new ArrayList<>();
            picked.add(new Image(file.getName(), file.getAbsolutePath()));
            setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(ImagePicker.EXTRA_IMAGES, picked));
            finish();
        });
    }

    /** From an album's images, back goes to the album list. */
    @Override
    public void onBackPressed() {
        if (showingImages) showFolders();
        else super.onBackPressed();
    }
}
