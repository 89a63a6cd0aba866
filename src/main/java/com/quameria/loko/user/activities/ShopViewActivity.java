/*
 * Shows one shop in two swiping tabs. onCreate takes the shop from the launching intent, or from
 * PrefManager when the intent has none. It passes that same Shop to the pager adapter, which
 * builds the products page at position 0 and the services page at every other position.
 */
package com.quameria.loko.user.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quameria.loko.databinding.ActivityShopViewActivityBinding;
import com.quameria.loko.models.Shop;
import com.quameria.loko.user.fragments.ProductsFragment;
import com.quameria.loko.user.fragments.ServicesFragment;
import com.quameria.loko.utils.PrefManager;

import timber.log.Timber;

/**
 * One shop's products and services in two tabs. DistributorWarehouseMapFragment hands the shop in
 * the "extra_shop" extra; StoresMapFragment saves it in PrefManager before starting this screen.
 */
public class ShopViewActivity extends AppCompatActivity {

    private ActivityShopViewActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShopViewActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The intent extra wins, so the stored shop is read only when the extra is absent.
        Shop shop = getIntent().getParcelableExtra(PrefManager.EXTRA_SHOP);
        if (shop == null) {
            shop = new PrefManager(this).getShopObject(Shop.class);
        }
        Timber.d("ShopViewActivity -> %s", shop.getShopId());
        setTitle(shop.getName());

        binding.viewpager.setAdapter(new ShopPagerAdapter(getSupportFragmentManager(), shop));
        // The tab titles come from the adapter's getPageTitle.
        binding.tabs.setupWithViewPager(binding.viewpager);
    }

    private static class ShopPagerAdapter extends FragmentPagerAdapter {
        private final Shop shop;

        ShopPagerAdapter(FragmentManager fragmentManager, Shop shop) {
            // With this behaviour only the visible page is resumed, and the other page stays
            // started.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.shop = shop;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it keeps no fragment for the position yet,
            // so each page is built once and then reused.
            return position == 0 ? ProductsFragment.newInstance(shop) : ServicesFragment.newInstance(shop);
        }

        @Override
        public int getCount() {
            // Must match getItem and getPageTitle, which treat every position but 0 as the
            // services page.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "Products" : "Services";
        }
    }
}
