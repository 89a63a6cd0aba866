package com.quameria.loko.shop.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityShopProductsServicesBinding;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.shop.adapters.MyShopPOSProductsAdapter;
import com.quameria.loko.shop.viewmodel.ShopViewModel;
import com.quameria.loko.user.viewmodel.UserViewModel;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * Picker screen for the shop's products. Tapping a row hands that product back to the caller and
 * closes. The overflow menu edits, enables/disables or deletes a product in place.
 */
public class ShopPOSProductsActivity extends AppCompatActivity  {

    /**
     * Request code for the edit screen. onActivityResult reloads the list only for this code with
     * RESULT_OK, so a cancelled edit leaves the list as it is.
     */
    private static final int SHOP_PRODUCTS_ACTION = 23;

    // extras
    ProgressDialog progressDialog;

    private ActivityShopProductsServicesBinding binding;

    // extras
    private ImageView image_back;
    private TextView bulkImport;
    private SearchView searchView;

    private UserViewModel mainViewModel;
    private ShopViewModel shopViewModel;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MyShopPOSProductsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShopProductsServicesBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // The add button and bulk import stay hidden here. Products on this screen are only
        // picked, edited, toggled or deleted.
        binding.fab.setVisibility(View.GONE);
        binding.parentView.setBackgroundColor(getResources().getColor(R.color.white));
        binding.recyclerView.setBackgroundColor(getResources().getColor(R.color.white));



        mainViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);

        progressDialog = new ProgressDialog(this);

        // extras
        bulkImport = binding.bulkImport;

        bulkImport.setVisibility(View.GONE);

        searchView = binding.searchView;
        image_back = binding.imageBack;
        image_back.setOnClickListener(view1 -> onBackPressed());


        // Must run before the refresh listener is set, because it assigns swipeRefreshLayout.
        initComponent();
        swipeRefreshLayout.setOnRefreshListener(this::getMyProducts);

        getMyProducts();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        // The home item still reaches the superclass after finish(). Any other item only toasts
        // its title.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SHOP_PRODUCTS_ACTION) {
            if (resultCode == RESULT_OK) {
                getMyProducts();
            }
        }
    }

    private void initComponent () {
        recyclerView = binding.recyclerView;
        swipeRefreshLayout = binding.swipeRefreshLayout;

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Starts the spinner, warns about low stock, then shows either the list or the empty page.
     * setupAdapter or showEmptyPage stop the spinner.
     */
    private void getMyProducts() {
        swipeRefreshLayout.setRefreshing(true);
        List<ShopProduct> lowStockProducts = new ArrayList<>();

        // Runs on each emission while this activity is started. A null or empty list shows the
        // empty page.
        mainViewModel.getShopProducts(this).observe(this, shopProducts -> {
            if (shopProducts != null) {
                lowStockProducts.clear();
                for (ShopProduct shopProduct : shopProducts) {
                    // The threshold is inclusive: 3 units counts as low, 4 does not. Zero and
                    // negative stock count as low too.
                    if (shopProduct.getCurrentStock() <= 3) {
                        lowStockProducts.add(shopProduct);
                    }
                }

                if (!lowStockProducts.isEmpty()) {
                    // Names are gathered into an array so Arrays.asList prints them bracketed and
                    // comma-separated, e.g. "[Rice, Soap]".
                    String[] lowStockProductName = new String[lowStockProducts.size()];

                    for (int i = 0; i < lowStockProducts.size(); i++) {
                        lowStockProductName[i] = lowStockProducts.get(i).getName();
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Inventory Alert")
                            .setMessage("Your stock for the following products: \n" + Arrays.asList(lowStockProductName)+ "\nare below three units. Kindly restock.")
                            .setNegativeButton("OK", (dialog, which) -> {
                                dialog.dismiss();
                            });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                Timber.tag("shopArrived").i("Shop items arrived. Total => %s", shopProducts.size());
                // The search listeners call mAdapter, so search is wired only after an adapter
                // exists.
                if (!shopProducts.isEmpty()) {
                    setupAdapter(shopProducts);
                    setupSearch();
                } else {
                    showEmptyPage();
                }
            } else {
                showEmptyPage();
            }
        });
    }

    private void setupSearch() {
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("setOnClickListener");
                searchView.setIconified(false);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the SearchView's default submit behaviour in place.
                mAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                //Filter the catalog recyclerview according to search string
                mAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    private void showEmptyPage() {
        binding.layoutEmpty.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Dismisses only a dialog that is showing; otherwise does nothing.
     */
    private void removeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void setupAdapter(List<ShopProduct> shopProductList) {
        recyclerView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        binding.layoutEmpty.setVisibility(View.GONE);

        // Each load builds a new adapter, so the click listeners below are attached again every
        // time.
        mAdapter = new MyShopPOSProductsAdapter(this, shopProductList);
        recyclerView.setAdapter(mAdapter);

        // on item list clicked
        mAdapter.setOnItemClickListener((view, obj, position) -> {

            // The whole ShopProduct goes back as an extra. putExtra accepts it only as a
            // Parcelable or Serializable.
            Intent intent = new Intent();
            intent.putExtra("extra_pos_product", obj);
            setResult(RESULT_OK, intent);
            finish();
        });

        mAdapter.setOnMoreButtonClickListener((view, obj, item, pos) -> {
            switch (item.getItemId()) {
                case R.id.action_edit:
                    new MaterialAlertDialogBuilder(this)
                            .setTitle("Edit Product?")
                            .setMessage("Confirm edit product!")
                            .setPositiveButton("Edit", (dialog, which) -> {
                                Intent intent = new Intent(ShopPOSProductsActivity.this, AddProductActivity.class);
                                intent.putExtra("edit_product", obj);
                                startActivityForResult(intent, SHOP_PRODUCTS_ACTION);
                            })
                            .setNegativeButton("Cancel", (dialog, which) -> {
                                dialog.dismiss();
                            }).show();
                    break;
                // This item is a toggle. Title, message, button text and the value sent all follow
                // the product's current isActive.
                case R.id.action_disable:
                    new MaterialAlertDialogBuilder(this)
                            .setTitle(obj.isActive() ? "Disable Product?" : "Enable Product?")
                            .setMessage(obj.isActive() ? "Confirm disable product!. It will not appear on the store when disabled" : "Confirm enable product!. It will be shown appear on the store")
                            .setPositiveButton(obj.isActive() ? "Disable" : "Enable", (dialog, which) -> {
                                disableProduct(obj, pos);
                            })
                            .setNegativeButton("Cancel", (dialog, which) -> {
                                dialog.dismiss();
                            }).show();
                    break;
                case R.id.action_delete:
                    new MaterialAlertDialogBuilder(this)
                            .setTitle("Delete Product?")
                            .setMessage("Confirm delete product!")
                            .setPositiveButton("Delete", (dialog, which) -> {
                                deleteProduct(obj, pos);
                            })
                            .setNegativeButton("Cancel", (dialog, which) -> {
                                dialog.dismiss();
                            }).show();
                    break;
            }
        });
    }

    /**
     * Sends the opposite of the current active flag. The local object is flipped and its row
     * redrawn only after the write succeeds, so a failure leaves the row unchanged apart from an
     * error toast.
     */
    private void disableProduct(ShopProduct shopProduct, int pos) {
        Toasty.info(this, "Updating Product").show();
        shopViewModel.disableProduct(shopProduct, !shopProduct.isActive())
                .addOnFailureListener(e -> Toasty.error(this, e.getMessage()).show())
                .addOnSuccessListener(aVoid -> {
                    Toasty.success(this, "Product updated").show();
                    shopProduct.setActive(!shopProduct.isActive());
                    mAdapter.updateItem(shopProduct, pos);
                });
    }

    /**
     * The row is removed only once the delete succeeds. On failure, only the error message is
     * shown.
     */
    private void deleteProduct(ShopProduct shopProduct, int pos) {
        Toasty.info(this, "Deleting Product").show();
        shopViewModel.deleteProduct(shopProduct)
                .addOnFailureListener(e -> Toasty.error(this, e.getMessage()).show())
                .addOnSuccessListener(aVoid -> {
                    Toasty.success(this, "Product deleted").show();
                    mAdapter.removeItem(shopProduct, pos);
                });
    }

}
