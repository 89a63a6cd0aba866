/*
 * Hosts a single MyOrderViewFragment in the activity's frame layout and uses the fragment's simple
 * class name both as its tag and as the window title.
 */
package com.quameria.loko.user.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityMyOrderViewBinding;
import com.quameria.loko.user.fragments.MyOrderViewFragment;

import timber.log.Timber;

public class MyOrderViewActivity extends AppCompatActivity {
    private ActivityMyOrderViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyOrderViewBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        setContentView(view);
        callFragment(new MyOrderViewFragment(), MyOrderViewFragment.class.getSimpleName());
    }

    /**
     * replace removes any fragment already in mainOrderViewFrameLayout, and commit applies the
     * change asynchronously; only AssertionError is caught and logged, so other exceptions
     * propagate.
     */
    private void callFragment(Fragment fragment, String fragmentTag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.mainOrderViewFrameLayout, fragment,fragmentTag).commit();
            setTitle(fragmentTag);
        }
        catch (AssertionError assertionError){
            Timber.e(assertionError);
        }
    }
}
