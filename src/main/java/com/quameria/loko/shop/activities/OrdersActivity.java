package com.quameria.loko.shop.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityOrdersBinding;
import com.quameria.loko.models.FullOrder;
import com.quameria.loko.shop.viewmodel.ShopViewModel;
import com.quameria.loko.utils.Tools;

import timber.log.Timber;

/**
 * Overview of the shop's orders grouped by status. Each tile shows a count and opens
 * OrdersTypesActivity for that status.
 */
public class OrdersActivity extends AppCompatActivity {

    private ActivityOrdersBinding binding;
    private ShopViewModel shopViewModel;
    private String orderTypeKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrdersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);

        initToolbar();
        setListeners();
        byCategoryOrderCount();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume as well as from onCreate, so counts are requested again after
        // returning from a status list. Each call adds a further set of observers tied to this
        // activity.
        byCategoryOrderCount();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Each tile passes its status as the "type" extra. Apart from "All", the values match the
     * status labels used when changing an order, e.g. "Cancelled".
     */
    private void setListeners() {

        binding.layoutAllOrders.setOnClickListener(v -> {
            Intent intent = new Intent(OrdersActivity.this, OrdersTypesActivity.class);
            intent.putExtra("type", "All");
            startActivity(intent);
        });


        binding.layoutNewOrders.setOnClickListener(v -> {
            Intent intent = new Intent(OrdersActivity.this, OrdersTypesActivity.class);
            intent.putExtra("type", "New");
            startActivity(intent);
        });


        binding.layoutWaitingDelivery.setOnClickListener(v -> {
            Intent intent = new Intent(OrdersActivity.this, OrdersTypesActivity.class);
            intent.putExtra("type", "Waiting Delivery");
            startActivity(intent);
        });


        binding.layoutDeliveryInProgress.setOnClickListener(v -> {
            Intent intent = new Intent(OrdersActivity.this, OrdersTypesActivity.class);
            intent.putExtra("type", "Delivery In Progress");
            startActivity(intent);
        });


        binding.layoutCancelled.setOnClickListener(v -> {
            Intent intent = new Intent(OrdersActivity.this, OrdersTypesActivity.class);
            intent.putExtra("type", "Cancelled");
            startActivity(intent);
        });


        binding.layoutCompleted.setOnClickListener(v -> {
            Intent intent = new Intent(OrdersActivity.this, OrdersTypesActivity.class);
            intent.putExtra("type", "Completed");
            startActivity(intent);
        });


    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("My Orders");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Tools.setSystemBarColor(this);
    }

    /**
     * Makes six queries. A null status means every order, and each other value selects one status.
     * A null result and an empty list both show the "No Orders" text.
     */
    private void byCategoryOrderCount() {
        // all orders
        shopViewModel.getShopOrderTypes(getApplicationContext(), null).observe(this, fullOrders -> {
            if (fullOrders != null) {
                if (fullOrders.isEmpty()) {
                    // The all-orders tile uses "Received" wording, while each per-status tile uses
                    // "Processed".
                    binding.tvAllOrdersCount.setText("No Orders Received");
                } else {
                    for (FullOrder myOrder : fullOrders) {
                        Timber.i(myOrder.toString());
                    }
                    // Counts are written only on API 24 (N) and above; on older devices the label
                    // keeps its previous text.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Timber.tag("orderCount").i(String.valueOf(fullOrders.size()));
                        binding.tvAllOrdersCount.setText(fullOrders.size() + " Orders Received");
                    }
                }
            } else {
                binding.tvAllOrdersCount.setText("No Orders Received");
            }
        });

        // The status strings queried here must match those stored on orders, or the tile stays at
        // "No Orders Processed".
        shopViewModel.getShopOrderTypes(getApplicationContext(), "Waiting Delivery").observe(this, fullOrders -> {
            if (fullOrders != null) {
                if (fullOrders.isEmpty()) {
                    binding.tvAllWaitingOrdersCount.setText("No Orders Processed");
                } else {
                    for (FullOrder myOrder : fullOrders) {
                        Timber.i(myOrder.toString());
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Timber.tag("orderCount").i(String.valueOf(fullOrders.size()));
                        binding.tvAllWaitingOrdersCount.setText(fullOrders.size() + " Processed");
                    }
                }
            } else {
                binding.tvAllWaitingOrdersCount.setText("No Orders Processed");
            }
        });

        shopViewModel.getShopOrderTypes(getApplicationContext(), "Delivery In Progress").observe(this, fullOrders -> {
            if (fullOrders != null) {
                if (fullOrders.isEmpty()) {
                    binding.tvAllDeliveryOrdersCount.setText("No Orders Processed");
                } else {
                    for (FullOrder myOrder : fullOrders) {
                        Timber.i(myOrder.toString());
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding.tvAllDeliveryOrdersCount.setText(fullOrders.size() + " Processed");
                    }
                }
            } else {
                binding.tvAllDeliveryOrdersCount.setText("No Orders Processed");
            }
        });

        shopViewModel.getShopOrderTypes(getApplicationContext(), "Cancelled").observe(this, fullOrders -> {
            if (fullOrders != null) {
                if (fullOrders.isEmpty()) {
                    binding.tvAllCancelledOrdersCount.setText("No Orders Processed");
                } else {
                    for (FullOrder myOrder : fullOrders) {
                        Timber.i(myOrder.toString());
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding.tvAllCancelledOrdersCount.setText(fullOrders.size() + " Processed");
                    }
                }
            } else {
                binding.tvAllCancelledOrdersCount.setText("No Orders Processed");
            }
        });

        shopViewModel.getShopOrderTypes(getApplicationContext(), "Completed").observe(this, fullOrders -> {
            if (fullOrders != null) {
                if (fullOrders.isEmpty()) {
                    binding.tvAllCompletedOrdersCount.setText("No Orders Processed");
                } else {
                    for (FullOrder myOrder : fullOrders) {
                        Timber.i(myOrder.toString());
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding.tvAllCompletedOrdersCount.setText(fullOrders.size() + " Processed");
                    }
                }
            } else {
                binding.tvAllCompletedOrdersCount.setText("No Orders Processed");
            }
        });

        shopViewModel.getShopOrderTypes(getApplicationContext(), "New").observe(this, fullOrders -> {
            if (fullOrders != null) {
                if (fullOrders.isEmpty()) {
                    binding.tvAllNewOrdersCount.setText("No Orders Processed");
                } else {
                    for (FullOrder myOrder : fullOrders) {
                        Timber.i(myOrder.toString());
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding.tvAllNewOrdersCount.setText(fullOrders.size() + " Processed");
                    }
                }
            } else {
                binding.tvAllNewOrdersCount.setText("No Orders Processed");
            }
        });
    }
}
