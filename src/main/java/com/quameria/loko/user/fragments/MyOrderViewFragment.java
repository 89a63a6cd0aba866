/*
 * Shows the order as a ViewPager with two tabs built by OrderPagerAdapter, plus a back button that
 * finishes the host activity. The pages get no arguments from here, and each call to onCreateView
 * builds a fresh adapter.
 */
package com.quameria.loko.user.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quameria.loko.databinding.FragmentMyOrderViewBinding;

/**
 * The order picked in MyOrdersActivity (saved in PrefManager) in two tabs: its items and
 * timeline, and its payments.
 */
public class MyOrderViewFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentMyOrderViewBinding binding = FragmentMyOrderViewBinding.inflate(inflater, container, false);
        // The child manager nests the page fragments in this one, so they are removed along with
        // it.
        binding.viewPager.setAdapter(new OrderPagerAdapter(getChildFragmentManager()));
        binding.tabs.setupWithViewPager(binding.viewPager);
        // Finishes the whole activity rather than popping this fragment.
        binding.imageBack.setOnClickListener(v -> requireActivity().finish());
        return binding.getRoot();
    }

    private static class OrderPagerAdapter extends FragmentPagerAdapter {

        OrderPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position 0 is the order and every other position is payments, and getCount keeps
            // positions to 0 and 1.
            return position == 0 ? OrderViewFragment.newInstance() : OrderPaymentViewFragment.newInstance();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "Order" : "Payments";
        }
    }
}
