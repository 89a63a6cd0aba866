// Stand-in for ImagePicker (com.nguyenhoanglam), which Maven Central does not serve: lists the image files under the device's Pictures folder and returns the tapped ones.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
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
    private final ArrayList<Image> selected = new ArrayList<>();
    private final Map<String, List<File>> folders = new TreeMap<>();
    private ListView listView;
    private List<File> shownImages;
    private boolean multipleMode;
    private boolean folderMode;
    private int maxSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        multipleMode = intent.getBooleanExtra(ImagePicker.EXTRA_MULTIPLE_MODE, true);
        folderMode = intent.getBooleanExtra(ImagePicker.EXTRA_FOLDER_MODE, false);
        maxSize = intent.getIntExtra(ImagePicker.EXTRA_MAX_SIZE, Integer.MAX_VALUE);
        String toolbarColor = intent.getStringExtra(ImagePicker.EXTRA_TOOLBAR_COLOR);
        String statusBarColor = intent.getStringExtra(ImagePicker.EXTRA_STATUS_BAR_COLOR);
        ActionBar actionBar = getSupportActionBar();
        if (toolbarColor != null && actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(toolbarColor)));
        }
        if (statusBarColor != null) getWindow().setStatusBarColor(Color.parseColor(statusBarColor));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> finishWith(selected));
        if (multipleMode) root.addView(done);
        listView = new ListView(this);
        root.addView(listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);

        List<File> images = new ArrayList<>();
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), images);
        images.sort(Comparator.comparingLong(File::lastModified).reversed());
        for (File image : images) {
            folders.computeIfAbsent(image.getParentFile().getName(), k -> new ArrayList<>()).add(image);
        }
        if (folderMode) showFolders();
        else showImages(images);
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
        List<String> names = new ArrayList<>(folders.keySet());
        List<String> rows = new ArrayList<>();
        for (String name : names) rows.add(name + " (" + folders.get(name).size() + ")");
        shownImages = null;
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener((parent, view, position, id) -> showImages(folders.get(names.get(position))));
    }

    private void showImages(List<File> images) {
        setTitle(getIntent().getStringExtra(ImagePicker.EXTRA_IMAGE_TITLE));
        shownImages = images;
        List<String> rows = new ArrayList<>();
        for (File image : images) rows.add(image.getName());
        listView.setChoiceMode(multipleMode ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        listView.setAdapter(new ArrayAdapter<>(this, multipleMode
                ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            File file = images.get(position);
            Image image = new Image(file.getName(), file.getAbsolutePath());
            if (!multipleMode) {
                ArrayList<Image> one = new ArrayList<>();
                one.add(image);
                finishWith(one);
                return;
            }
            selected.removeIf(i -> i.getPath().equals(image.getPath()));
            if (listView.isItemChecked(position)) selected.add(image);
            if (selected.size() >= maxSize) finishWith(selected);
        });
    }

    private void finishWith(ArrayList<Image> images) {
        setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(ImagePicker.EXTRA_IMAGES, images));
        finish();
    }

    /** From an album's images, back goes to the album list. */
    @Override
    public void onBackPressed() {
        if (folderMode && shownImages != null) showFolders();
        else super.onBackPressed();
    }
}
