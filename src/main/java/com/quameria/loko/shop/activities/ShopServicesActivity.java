package com.quameria.loko.shop.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityShopServicesBinding;
import com.quameria.loko.models.Services;
import com.quameria.loko.models.Shop;
import com.quameria.loko.repository.CommonRepository;
import com.quameria.loko.shop.adapters.ShopServicesAdapter;
import com.quameria.loko.shop.viewmodel.ShopViewModel;
import com.quameria.loko.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Lists the services the shop offers. The FAB adds one from the full catalog, and tapping a row
 * removes it after confirmation. Closes if the shop account is missing or has no location.
 */
public class ShopServicesActivity extends AppCompatActivity  {
    private ActivityShopServicesBinding binding;

    private ShopViewModel shopViewModel;

    // local vars
    private int selectedService = -1;
    private Shop mMyShopAccount;
    private List<Services> availableServices, myServices;

    // extras
    ProgressDialog progressDialog;
    private ProgressBar progressBar;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ShopServicesAdapter shopServicesAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShopServicesBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);


        binding.fab.setOnClickListener(view1 -> showServicesList());

        progressDialog = new ProgressDialog(this);
        progressBar = binding.progressBar;

        initToolbar();
        initComponent();

        // Refresh reloads the shop first, because its servicesOffered ids decide which catalog
        // entries are listed.
        swipeRefreshLayout.setOnRefreshListener(this::getMyShopAccount);

        getMyShopAccount();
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

    /**
     * Hides both the list and the empty page and shows progress while loading. A null shop, or one
     * without a GeoPoint, counts as not set up and ends this screen.
     */
    private void getMyShopAccount() {
        binding.layoutEmpty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(true);
        final LiveData<? extends Shop> shopLiveData = shopViewModel.getMyShopAccount(getApplicationContext());
        shopLiveData.observe(this, new Observer<Shop>() {
            @Override
            public void onChanged(Shop shop) {
                shopLiveData.removeObserver(this);
                Timber.d("Shop arrived");
                if (shop != null) {
                    if (shop.getPropertyGeoPoint() != null) {
                        Timber.i("Shop data => %s", shop.toString());
                        mMyShopAccount = shop;
                        getServices();
                    } else {
                        Timber.e("User has no account or account not creates");
                        showToast("Please setup your shop account first");
                        finish();
                    }
                } else {
                    Timber.e("User has no account or account not creates");
                    showToast("Please setup your shop account first");
                    finish();
                }
            }
        });
    }

    private void showEmptyPage() {
        binding.layoutEmpty.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    private void getServices() {
        // Cleared once per getServices call, before the catalog arrives.
        myServices = new ArrayList<>();
        final LiveData<? extends List<Services>> servicesLiveData = shopViewModel.getServicesLiveData(new CommonRepository());
        servicesLiveData.observe(this, new Observer<List<Services>>() {
            @Override
            public void onChanged(List<Services> servicesList) {
            if (servicesList != null) {
                servicesLiveData.removeObserver(this);
                availableServices = servicesList;
                // Keeps catalog entries whose id appears in the shop's offered ids, in catalog
                // order. A null offered list leads to the empty page.
                if (mMyShopAccount.getServicesOffered() != null) {
                    for (Services s: availableServices) {
                        for (String m: mMyShopAccount.getServicesOffered()) {
                            if(s.getId().equals(m)) {
                                myServices.add(s);
                            }
                        }
                    }
                }

                if (myServices.isEmpty()) {
                    showEmptyPage();
                } else {
                    setupListAdapter(myServices);
                }
            }
            }
        });
    }

    private void showServicesList() {
        // Nothing to pick until the catalog has loaded.
        if (availableServices == null) {
            Toast.makeText(this, "No services available", Toast.LENGTH_SHORT).show();
            return;
        }

        ArrayList<CharSequence> charSequenceArrayList = new ArrayList<>();
        for (Services s: availableServices) {
            charSequenceArrayList.add(s.getName());
        }
        CharSequence[] charSequences = charSequenceArrayList.toArray(new CharSequence[0]);

        // Reset before each dialog so an earlier pick cannot be submitted without choosing again.
        selectedService = -1;
        new MaterialAlertDialogBuilder(this)
                .setTitle("Select a service you offer.")
                .setPositiveButton("Select", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (selectedService == -1) {
                            showToast("No service is selected");
                        } else {
                            Timber.d(availableServices.get(selectedService).toString());
                            addServiceToMyAccount(availableServices.get(selectedService));
                        }
                    }
                })
                .setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.dismiss())
                .setSingleChoiceItems(charSequences, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        selectedService = i;
                    }
                }).show();
    }

    private void addServiceToMyAccount(Services services) {
        progressDialog.setMessage("Setting service");
        progressDialog.show();
        shopViewModel.addService(services)
                .addOnSuccessListener(aVoid -> {
                    removeProgressDialog();
                    showToast("Service added successfully");
                    // Reload so the added service shows; the list is rebuilt from the shop's
                    // updated offered ids.
                    getMyShopAccount();
                })
                .addOnFailureListener(e -> {
                    Timber.e(e);
                    // Failure is logged and shown to the user.
                    removeProgressDialog();
                    showToast(e.getMessage());
                });
    }

    private void removeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void initComponent () {
        recyclerView = binding.recyclerView;
        swipeRefreshLayout = binding.swipeRefreshLayout;

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Depends on R.id.toolbar existing in this layout; otherwise getSupportActionBar() returns
        // null here.
        getSupportActionBar().setTitle("Services");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Tools.setSystemBarColor(this);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void setupListAdapter(List<Services> services) {
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        binding.layoutEmpty.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);

        shopServicesAdapter = new ShopServicesAdapter(this, services);
        recyclerView.setAdapter(shopServicesAdapter);

        // Removal asks first. On success the whole screen reloads from the shop account rather
        // than removing the row locally.
        shopServicesAdapter.setOnItemClickListener((view, obj, position) ->
                new MaterialAlertDialogBuilder(this)
                .setTitle("Remove service")
                .setPositiveButton("Yes", (dialog, which) -> {
                    shopViewModel.removeService(obj)
                            .addOnSuccessListener(aVoid -> {
                                showToast("Service removed");
                                getMyShopAccount();
                            })
                            .addOnFailureListener(e -> {
                                showToast(e.getMessage());
                                Timber.e(e);
                            });
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss()).show());
    }
}
