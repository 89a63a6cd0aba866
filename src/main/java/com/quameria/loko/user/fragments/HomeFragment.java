/*
 * Swaps the three tab pages in homeFrameLayout as the user picks tabs. The listener is added
 * first, and showTab is then called once for the tab already selected, so a page shows before any
 * tap. Each selection builds a new page fragment, and reselecting the current tab leaves its page
 * in place.
 */
package com.quameria.loko.user.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.quameria.loko.R;

/**
 * HomeActivity's home tab: the customer's browsing in three tabs, nearby categories, shops on a
 * map and services.
 */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TabLayout tabs = view.findViewById(R.id.homeTabs);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // If no tab is selected this is -1, which showTab treats like 0 and so shows categories.
        showTab(tabs.getSelectedTabPosition());
    }

    private void showTab(int position) {
        Fragment fragment;
        // Position 1 is the map and 2 is services; any other value, including 0 and -1, gives
        // categories.
        if (position == 1) {
            fragment = StoresMapFragment.newInstance();
        } else if (position == 2) {
            fragment = ServicesFragment.newInstance();
        } else {
            fragment = CategoriesFragment.newInstance();
        }
        // replace removes the previous page, and the child manager ties the pages to this
        // fragment's lifetime.
        getChildFragmentManager().beginTransaction().replace(R.id.homeFrameLayout, fragment).commit();
    }
}
