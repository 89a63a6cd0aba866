package com.quameria.loko.shop.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityShopStockBinding;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.shop.adapters.FilteredStockMovementAdapter;
import com.quameria.loko.shop.adapters.StockInventoryAdapter;
import com.quameria.loko.shop.viewmodel.ShopViewModel;
import com.quameria.loko.user.viewmodel.UserViewModel;
import com.quameria.loko.utils.PrefManager;
import com.quameria.loko.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Lists the shop's products with cost, value and margin totals. Only the shop owner gets the
 * add-movement button.
 */
public class ShopStockMovementActivity extends AppCompatActivity {
    private RecyclerView recViewStockInventory, recViewFilteredStockRecord;
    private FilteredStockMovementAdapter fAdapter;
    private StockInventoryAdapter iAdapter;
    private SearchView searchView;
    private ShopViewModel shopViewModel;
    private UserViewModel mainViewModel;
    private ProgressDialog progressDialog;
    private FirebaseFirestore db;
    private FirebaseUser firebaseUser;
    private String firebaseUserId;
    private Date dateStart, dateEnd;
    private int lastVisibleItemPosition = 0;
    private int totalItemCount = 0;
    private boolean areValuesUpdated = false;
    private ActivityShopStockBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShopStockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);
        mainViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        db = FirebaseFirestore.getInstance();
        firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        firebaseUserId = getIntent().getStringExtra("firebaseUserId");
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Generating Inventory...");
        progressDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before any data is requested. Every branch of the products observer
        // dismisses it, whether the list is null, empty or filled.
        progressDialog.show();

        searchView = binding.searchView;

        initToolbar();
        initComponent();
        getMyProducts();

        Timber.tag("myShopId").i(firebaseUser.getUid() + " - " + firebaseUserId);

        // The button is shown only when the signed-in user's uid equals the "firebaseUserId"
        // extra. If the extra is missing, equals(null) is false and the button is hidden.
        if (firebaseUser.getUid().equals(firebaseUserId)) {
            binding.fabAdd.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), AddStockMovementActivity.class)));
        } else {
            binding.fabAdd.setVisibility(View.GONE);
        }

        // Locale.ENGLISH keeps the month and weekday names in English whatever the device
        // language.
        String day_month_year = new SimpleDateFormat("dd MMM yyyy, EEEE", Locale.ENGLISH)
                .format(new java.util.Date());

        Timber.tag("docRef").i("ID-> %s ", day_month_year);
        binding.dateTV.setText(day_month_year);
    }

    /**
     * Each time the screen returns, the unfiltered totals saved in PrefManager are restored and
     * the search totals are hidden. Then the product list is requested again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PrefManager prefManager = new PrefManager(getApplicationContext());
        String totalCost = prefManager.getTotalCostValue();
        String totalValue = prefManager.getTotalValue();
        String totalMargin = prefManager.getTotalMarginValue();

        binding.searchedLayout.setVisibility(View.GONE);
        binding.originalLayoutFigures.setVisibility(View.VISIBLE);

        // String.valueOf on a null String gives the text "null", so a missing preference shows
        // that word.
        binding.totalCostFigure.setText(String.valueOf(totalCost));
        binding.totalValueFigure.setText(String.valueOf(totalValue));
        binding.totalMarginFigure.setText(String.valueOf(totalMargin));

        getMyProducts();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.details_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_details) {
            startActivity(new Intent(this, StockMovementListActivity.class));
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initToolbar() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Stock Inventory");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Tools.setSystemBarColor(this);
    }

    private void initComponent() {
        recViewStockInventory = binding.recViewStockInventory;
        recViewStockInventory.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size and disabled nested scrolling suit a list whose outer container does the
        // scrolling.
        recViewStockInventory.setHasFixedSize(true);
        recViewStockInventory.setNestedScrollingEnabled(false);
    }

    /**
     * A null list is handled the same as an empty one: the empty message is shown and the dialog
     * is dismissed.
     */
    private void getMyProducts() {
        mainViewModel.getShopProducts(this).observe(this, shopProducts -> {
            if (shopProducts != null) {
                Timber.i("Shop items arrived. Total => %s", shopProducts.size());
                if (!shopProducts.isEmpty()) {
                    removeProgressDialog();
                    binding.tvEmptyProductsList.setVisibility(View.GONE);
                    // Search listeners read the iAdapter field when they fire, so they always
                    // filter the adapter set up just after this call.
                    setupSearch();
                    setupInventoryAdapter(shopProducts);
                } else {
                    removeProgressDialog();
                    binding.tvEmptyProductsList.setVisibility(View.VISIBLE);
                }
            } else {
                binding.tvEmptyProductsList.setVisibility(View.VISIBLE);
                removeProgressDialog();
            }
        });
    }

    private void setupSearch() {
        // Opening the search zeroes the search totals until the adapter callback reports filtered
        // figures. Closing the search switches back to the full totals.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("setOnClickListener");
                searchView.setIconified(false);
                binding.totalSearchedCostFigure.setText(String.valueOf(0));
                binding.totalSearchedValueFigure.setText(String.valueOf(0));
                binding.totalSearchedMarginFigure.setText(String.valueOf(0));
                searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                    @Override
                    public boolean onClose() {
                        binding.originalLayoutFigures.setVisibility(View.VISIBLE);
                        binding.searchedLayout.setVisibility(View.GONE);
                        // Returning false lets SearchView clear the query and collapse as usual.
                        return false;
                    }
                });
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                iAdapter.getFilter().filter(query);
                binding.originalLayoutFigures.setVisibility(View.GONE);
                binding.searchedLayout.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The search totals replace the full totals on every text change, even when the
                // query is empty.
                iAdapter.getFilter().filter(newText);
                binding.originalLayoutFigures.setVisibility(View.GONE);
                binding.searchedLayout.setVisibility(View.VISIBLE);
                return false;
            }
        });
    }

    /**
     * A new adapter is built for every list delivery, replacing the one before it.
     */
    private void setupInventoryAdapter(List<ShopProduct> shopProducts){
        iAdapter = new StockInventoryAdapter(this, shopProducts);
        recViewStockInventory.setAdapter(iAdapter);

        iAdapter.setOnItemClickListener((view, obj, position) -> {
           Intent objIntent = new Intent(this, PerProductStockMovement.class);
           objIntent.putExtra("product_id", obj.getId());
           startActivity(objIntent);
        });

        // The callback fills only the search totals. The unfiltered totals come from PrefManager
        // in onResume.
        iAdapter.setAllTotalFiguresCallback(new StockInventoryAdapter.AllTotalFigures() {
            @Override
            public void onTotalFigures(double totalCost, double totalValue, double totalMargin) {
                binding.totalSearchedCostFigure.setText(String.valueOf(totalCost));
                binding.totalSearchedValueFigure.setText(String.valueOf(totalValue));
                binding.totalSearchedMarginFigure.setText(String.valueOf(totalMargin));
            }
        });
    }

    private void removeProgressDialog() {
        // Several deliveries can each call this, so dismiss runs only while the dialog is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
