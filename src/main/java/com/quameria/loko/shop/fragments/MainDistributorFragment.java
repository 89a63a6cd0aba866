/*
 * Builds a three-page ViewPager with a tab strip inside this fragment's view. The pager uses the
 * child fragment manager, creates each page's fragment on demand from its position, and resumes
 * only the current page. TAB_TITLES supplies both the tab labels and the page count. A page
 * listener shows or hides the radius button as the user changes pages.
 */
package com.quameria.loko.shop.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.quameria.loko.R;

/**
 * Tabs for distributors, manufacturers and the map of nearby shops. The tabs are child fragments,
 * so ManufacturersFragment has this fragment as its parent. The radius button that the map tab
 * looks up in the activity lives here and shows only on that tab.
 */
public class MainDistributorFragment extends Fragment {

    /**
     * The order is tied to getItem: index 0 is the distributors page, 1 the manufacturers page and
     * 2, titled "Warehouse", the map page that shows the radius button.
     */
    private static final String[] TAB_TITLES = {"Distributors", "Manufacturers", "Warehouse"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_distributor, container, false);

        ViewPager viewPager = view.findViewById(R.id.viewPager);
        TabLayout tabs = view.findViewById(R.id.tabs);
        FloatingActionButton fabChangeRadius = view.findViewById(R.id.fabChangeRadius);

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, pages off screen are held at STARTED and
        // only the visible page reaches RESUMED.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 1:
                        return ManufacturersFragment.newInstance();
                    case 2:
                        return DistributorWarehouseMapFragment.newInstance();
                    // The default branch covers position 0 and any other index.
                    default:
                        return DistributorFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }
        });
        // setupWithViewPager builds one tab per page from getPageTitle and keeps the tab selection
        // and the pager in sync.
        tabs.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // onPageSelected fires on page changes and not for the first page shown, so the
                // button's starting visibility comes from the layout until the user switches
                // pages.
                fabChangeRadius.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
            }
        });

        return view;
    }
}
