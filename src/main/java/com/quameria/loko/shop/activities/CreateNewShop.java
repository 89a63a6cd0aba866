package com.quameria.loko.shop.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quameria.loko.databinding.ActivityCreateNewShopBinding;

/**
 * Shown when the signed-in user has no shop yet. Its one button leads to ShopOptions, where a shop
 * is created or joined.
 */
public class CreateNewShop extends AppCompatActivity {

    private ActivityCreateNewShopBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreateNewShopBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnCreateShop.setOnClickListener(v -> {
            startActivity(new Intent(CreateNewShop.this, ShopOptions.class));
            finish();
        });
    }
}
