package com.quameria.loko.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.quameria.loko.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Inflates every layout the app binds, through its binding class, the way the screens do. A view
 * that is missing or of another type than its field makes bind() throw, and the test names it.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void everyBindingInflatesWithAllItsViews() throws Exception {
        File dir = new File(ActivityIntroBinding.class.getResource("ActivityIntroBinding.class").toURI())
                .getParentFile();
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String file : dir.list()) {
            if (!file.endsWith("Binding.class")) {
                continue;
            }
            Class<?> cls = Class.forName(getClass().getPackage().getName() + "."
                    + file.substring(0, file.length() - ".class".length()));
            count++;
            // A fresh activity each time: layouts holding a <fragment> add it to the activity.
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            try {
                ViewBinding binding = (ViewBinding) cls
                        .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, activity.getLayoutInflater(), null, false);
                assertNotNull(binding.getRoot());
                for (Field field : cls.getFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        Object view = field.get(binding);
                        if (!field.getType().isInstance(view)) {
                            failures.add(cls.getSimpleName() + "." + field.getName() + " is " + view);
                        }
                    }
                }
            } catch (InvocationTargetException e) {
                failures.add(cls.getSimpleName() + ": " + e.getCause());
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        assertEquals(142, count);

        // The one layout the code inflates without a binding: its map fragment must be there.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View map = activity.getLayoutInflater().inflate(R.layout.fragment_distributor_warehouse_map, null, false);
        assertNotNull(map);
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.warehouseMap));
    }
}
