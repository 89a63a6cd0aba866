package com.quameria.loko.shop.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quameria.loko.R;
import com.quameria.loko.models.ShopSale;
import com.quameria.loko.shop.adapters.POSDetailsProductsAdapter;
import com.quameria.loko.shop.viewmodel.ShopViewModel;
import com.quameria.loko.utils.DateUtils;

import es.dmoral.toasty.Toasty;

import java.util.Date;

import timber.log.Timber;

/**
 * The products of one POS sale (extras "shopSaleId" and "shopSaleDate"), with a button that marks
 * the sale as returned.
 */
public class POSSalesDetailsActivity extends AppCompatActivity {

    private ShopViewModel shopViewModel;
    private RecyclerView recyclerView;
    private Button btnReturnSale;
    private String shopSaleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_o_s_sales_details);

        shopSaleId = getIntent().getStringExtra("shopSaleId");
        Date shopSaleDate = (Date) getIntent().getSerializableExtra("shopSaleDate");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Sale # " + shopSaleId);
        }

        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);
        TextView txtSaleDate = findViewById(R.id.txtSaleDate);
        if (shopSaleDate != null) {
            txtSaleDate.setText(DateUtils.formatDateTime(shopSaleDate));
        }
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        btnReturnSale = findViewById(R.id.btnReturnSale);
        btnReturnSale.setOnClickListener(v -> new MaterialAlertDialogBuilder(this)
                .setTitle("Return Sale?")
                .setMessage("Confirm return of sale # " + shopSaleId)
                .setPositiveButton("Return", (dialog, which) -> returnShopSale())
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show());

        getShopSalesItems();
    }

    private void getShopSalesItems() {
        shopViewModel.getShopSalesItems(getApplicationContext(), shopSaleId).observe(this, shopSales -> {
            if (shopSales == null || shopSales.isEmpty() || shopSales.get(0).getItems() == null) {
                Toasty.info(this, "No items found for this sale", Toast.LENGTH_LONG).show();
                return;
            }
            ShopSale shopSale = shopSales.get(0);
            recyclerView.setAdapter(new POSDetailsProductsAdapter(this, shopSale.getItems()));
            if (shopSale.isSale_returned()) {
                showReturned();
            }
        });
    }

    private void returnShopSale() {
        shopViewModel.returnShopSale(shopSaleId)
                .addOnSuccessListener(aVoid -> {
                    Toasty.success(this, "Sale Returned", Toast.LENGTH_LONG).show();
                    showReturned();
                })
                .addOnFailureListener(e -> {
                    Timber.e(e);
                    Toasty.error(this, "Returning Sale Failed", Toast.LENGTH_LONG).show();
                });
    }

    private void showReturned() {
        btnReturnSale.setText("Sale Returned");
        btnReturnSale.setEnabled(false);
    }
}
