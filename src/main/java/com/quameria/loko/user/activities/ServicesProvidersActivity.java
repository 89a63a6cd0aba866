package com.quameria.loko.user.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.GeoPoint;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityServicesBinding;
import com.quameria.loko.models.Services;
import com.quameria.loko.models.Shop;
import com.quameria.loko.user.adapters.ServiceProviderAdapter;
import com.quameria.loko.user.viewmodel.UserViewModel;
import com.quameria.loko.utils.ShopUtils;
import com.quameria.loko.utils.Tools;
import com.quameria.loko.utils.Utils;

import java.util.List;

public class ServicesProvidersActivity extends AppCompatActivity {

    private ActivityServicesBinding binding;
    private ProgressBar progressBar;
    private UserViewModel mainViewModel;
    private RecyclerView recyclerView;
    private ServiceProviderAdapter serviceProviderAdapter;
    private Services searchService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityServicesBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // The screen needs a Services passed as "extra_service". If the extra is absent or unpacks
        // to null, it shows an error and closes before any views or the view model are set up.
        if (getIntent().hasExtra("extra_service")) {
            searchService = getIntent().getParcelableExtra("extra_service");
            if (searchService == null) {
                showToast("Sorry! Service error");
                finish();
                return;
            }

            // This comes only after the extra is checked, because initToolbar reads the service
            // name and getServiceProviders reads its id.
            mainViewModel = new ViewModelProvider(ServicesProvidersActivity.this).get(UserViewModel.class);
            initToolbar();
            initComponent();
            // Must run after initComponent, which assigns the recycler view and progress bar that
            // this method toggles.
            getServiceProviders();
        } else {
            showToast("Sorry! Service error");
            finish();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initComponent() {
        progressBar = binding.progressBar;
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(searchService.getName() + " Services");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Tools.setSystemBarColor(this);
    }

    /**
     * Keeps the list hidden behind the progress bar until the view model returns shops offering
     * this service near the device's GeoPoint. A null result shows a toast instead of a list,
     * while an empty list still gets an adapter.
     */
    private void getServiceProviders() {
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        GeoPoint geoPoint = Utils.getGeoLocation(this);

        mainViewModel.getAvailableShopForService(getApplicationContext(), searchService.getId(), geoPoint)
                .observe(this, shops -> {
                    recyclerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    if (shops != null) {
                        setupListAdapter(shops);
                    } else {
                        showToast("No Service Around");
                    }
                });
    }

    private void setupListAdapter(List<Shop> shops) {
        serviceProviderAdapter = new ServiceProviderAdapter(this, shops);
        recyclerView.setAdapter(serviceProviderAdapter);
        // Tapping a provider dials that shop's phone number.
        serviceProviderAdapter.setOnItemClickListener((view, shop, position) -> ShopUtils.dialPhoneNumber(shop.getPhone(), ServicesProvidersActivity.this));
    }
}
