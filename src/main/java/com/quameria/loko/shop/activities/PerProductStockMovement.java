package com.quameria.loko.shop.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quameria.loko.databinding.ActivityPerProductStockMovementBinding;
import com.quameria.loko.models.StockMovement;
import com.quameria.loko.shop.adapters.FilteredStockMovementAdapter;
import com.quameria.loko.shop.viewmodel.ShopViewModel;

import java.util.List;

/**
 * Lists the stock movements recorded for one product, whose id arrives in the "product_id" intent
 * extra.
 */
public class PerProductStockMovement extends AppCompatActivity  {

    private ShopViewModel shopViewModel;
    private String objId;

    private FilteredStockMovementAdapter fAdapter;

    private RecyclerView recViewFilteredStockRecord;

    private ProgressDialog progressDialog;

    private ActivityPerProductStockMovementBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPerProductStockMovementBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // The dialog is shown before the query starts and stays up until the first result arrives,
        // whatever that result holds.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Fetching Data...");
        // Taps outside the dialog do not dismiss it while data is loading.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);

        initComponent();


        // A missing extra yields null, which is passed to the query unchanged.
        objId = getIntent().getStringExtra("product_id");

        getStockMovementByProductId(objId);
    }

    private void initComponent() {
        recViewFilteredStockRecord = binding.recViewFilteredStockRecord;
        recViewFilteredStockRecord.setLayoutManager(new LinearLayoutManager(this));
        recViewFilteredStockRecord.setHasFixedSize(true);
        recViewFilteredStockRecord.setNestedScrollingEnabled(false);
    }

    private void getStockMovementByProductId(String productId) {
        // Empty and null results are handled alike: dismiss the dialog, show the empty text and
        // hide the list.
        shopViewModel.getStockMovementByProductId(getApplicationContext(), productId).observe(this, stockMovements -> {
            if (stockMovements != null) {
                if (stockMovements.isEmpty()) {
                    removeProgressDialog();
                    binding.tvEmptyList.setVisibility(View.VISIBLE);
                    binding.filteredListLayout.setVisibility(View.GONE);
                } else {
                    // The dialog is dismissed inside setupAdapterByName, after the adapter is
                    // attached.
                    setupAdapterByName(stockMovements);

                    binding.tvEmptyList.setVisibility(View.GONE);
                    binding.filteredListLayout.setVisibility(View.VISIBLE);
                }

            } else {
                removeProgressDialog();
                binding.tvEmptyList.setVisibility(View.VISIBLE);
                binding.filteredListLayout.setVisibility(View.GONE);
            }
        });
    }

    private void setupAdapterByName(List<StockMovement> stockMovements) {
        fAdapter = new FilteredStockMovementAdapter(this, stockMovements);
        recViewFilteredStockRecord.setAdapter(fAdapter);
        removeProgressDialog();
    }

    private void removeProgressDialog(){
        // The observer can fire again after the first result, so dismiss only while the dialog is
        // still showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        removeProgressDialog();
        super.onDestroy();
    }

}
