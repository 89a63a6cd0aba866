/*
 * Shows a three-page intro pager on first launch, then opens LocationActivity with a link Uri.
 * onCreate checks the first-launch flag in PrefManager. If the flag is already cleared, it skips
 * the pager and goes straight to the launch step. Skip and Get Started both go through
 * finishIntro, which clears the flag and then uses that same launch step.
 */
package com.quameria.loko;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.quameria.loko.databinding.ActivityIntroBinding;
import com.quameria.loko.databinding.LayoutScreenBinding;
import com.quameria.loko.user.activities.LocationActivity;
import com.quameria.loko.utils.PrefManager;

import timber.log.Timber;

public class IntroActivity extends AppCompatActivity {
    /**
     * The three arrays are read at the same index for each page, so they must stay the same
     * length. getCount uses only TITLES.length, so a shorter array would throw in instantiateItem.
     */
    private static final int[] TITLES = {R.string.intro_title_1, R.string.intro_title_2, R.string.intro_title_3};
    private static final int[] DESCRIPTIONS = {R.string.intro_desc_1, R.string.intro_desc_2, R.string.intro_desc_3};
    private static final int[] IMAGES = {R.drawable.intro_1, R.drawable.intro_2, R.drawable.intro_3};

    private PrefManager prefManager;
    private ActivityIntroBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new PrefManager(this);
        if (!prefManager.isFirstTimeLaunch()) {
            launchLocationScreen();
            // Returning before setContentView leaves binding null on this path. The activity
            // finishes once the link lookup completes.
            return;
        }
        binding = ActivityIntroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.screenViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page's root view as its key, so an identity check
                // matches each page.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Passing true attaches the page to the container here, and destroyItem undoes
                // that with removeView.
                LayoutScreenBinding page = LayoutScreenBinding.inflate(getLayoutInflater(), container, true);
                page.introTitle.setText(TITLES[position]);
                page.introDescription.setText(DESCRIPTIONS[position]);
                page.introImg.setImageResource(IMAGES[position]);
                return page.getRoot();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        binding.tabIndicator.setupWithViewPager(binding.screenViewpager);
        binding.screenViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three titles, position 2 is the last page: Next and Skip hide and Get
                // Started shows.
                boolean last = position == TITLES.length - 1;
                binding.btnNext.setVisibility(last ? View.GONE : View.VISIBLE);
                binding.tvSkip.setVisibility(last ? View.GONE : View.VISIBLE);
                binding.btnGetStarted.setVisibility(last ? View.VISIBLE : View.GONE);
            }
        });
        // The listener runs only when the page changes, so the first page's button state is set
        // here.
        binding.btnGetStarted.setVisibility(View.GONE);
        binding.btnNext.setOnClickListener(v ->
                binding.screenViewpager.setCurrentItem(binding.screenViewpager.getCurrentItem() + 1));
        binding.btnGetStarted.setOnClickListener(v -> finishIntro());
        binding.tvSkip.setOnClickListener(v -> finishIntro());
    }

    private void finishIntro() {
        // The flag is cleared before leaving, so the next onCreate takes the early return.
        prefManager.setFirstTimeLaunch(false);
        launchLocationScreen();
    }

    /** Hands on the deep link of the dynamic link that opened the app, or the opening link itself. */
    private void launchLocationScreen() {
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnCompleteListener(this, task -> {
            PendingDynamicLinkData dynamicLink = task.isSuccessful() ? task.getResult() : null;
            // A successful lookup with a link passes that link on. A failed task, or one with no
            // link, falls back to the intent's data, which may itself be null.
            Uri data = dynamicLink != null && dynamicLink.getLink() != null ? dynamicLink.getLink() : getIntent().getData();
            Timber.d("Intro done, opening with %s", data);
            Intent intent = new Intent(this, LocationActivity.class);
            intent.putExtra("dynamicLinkData", data);
            startActivity(intent);
            // Finishing removes the intro from the back stack, so Back from LocationActivity does
            // not return here.
            finish();
        });
    }
}
