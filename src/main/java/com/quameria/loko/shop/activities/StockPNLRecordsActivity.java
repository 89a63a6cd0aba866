package com.quameria.loko.shop.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityStockPnlrecordsBinding;
import com.quameria.loko.models.CartItem;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.models.ShopSale;
import com.quameria.loko.shop.adapters.StockPNLRecordsAdapter;
import com.quameria.loko.shop.viewmodel.ShopViewModel;
import com.quameria.loko.user.viewmodel.UserViewModel;
import com.quameria.loko.utils.DateUtils;
import com.quameria.loko.utils.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * Shows a per-product stock profit-and-loss list for a date window. The list is built from shop
 * products, sales and cart orders loaded through two view models.
 */
public class StockPNLRecordsActivity extends AppCompatActivity {
    private ActivityStockPnlrecordsBinding binding;

    private UserViewModel mainViewModel;
    private ShopViewModel shopViewModel;

    private ProgressDialog progressDialog;

    private final Handler handler = new Handler();

    private RecyclerView recViewStockPnLStatement;

    private StockPNLRecordsAdapter iAdapter;

    private SearchView searchView;

    private Date dateStart;
    private Date dateEnd;

    private List<ShopProduct> shopProds = new ArrayList<>();
    private List<ShopSale> salesRec = new ArrayList<>();
    private List<CartItem> ordersRec = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStockPnlrecordsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);
        mainViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        progressDialog = new ProgressDialog(this);
        searchView = binding.searchView;

        initToolbar();
        initComponent();

        // Sets the default window to today before the first load in onResume, so the first queries
        // never get null dates.
        getDates();

        binding.button.setOnClickListener(v -> selectDate());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Generate stock statements
        getMyProductsStatements();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        removeProgressDialog();
        super.onDestroy();
    }

    /**
     * This hook is called whenever an item in your options menu is selected.
     * The default implementation simply returns false to have the normal
     * processing happen (calling the item's Runnable or sending a message to
     * its Handler as appropriate).  You can use this method for any items
     * for which you would like to do processing without those other
     * facilities.
     * <p>Derived classes should call through to the base class for it to
     * perform the default menu handling.</p>
     *
     * @param item The menu item that was selected.
     * @return boolean Return false to allow normal menu processing to
     * proceed, true to consume it here.
     * @see #onCreateOptionsMenu
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both branches fall through to the base class. Home closes the screen, and any other item
        // only shows its title as a toast.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a one-day window from local midnight today to local midnight tomorrow. Adding to
     * DAY_OF_MONTH rolls over month and year ends.
     */
    private void getDates() {
        Calendar cStart = Calendar.getInstance();
        Timber.d("C START 1 ==> %s", cStart.getTime());
        cStart.set(Calendar.HOUR_OF_DAY, 0);
        cStart.set(Calendar.MINUTE, 0);
        cStart.set(Calendar.SECOND, 0);
        cStart.set(Calendar.MILLISECOND, 0);
        Timber.d("C START 2 ==> %s", cStart.getTime());
        dateStart = cStart.getTime();

        cStart.add(Calendar.DAY_OF_MONTH, +1);
        Timber.d("C START 3 ==> %s", cStart.getTime());
        dateEnd = cStart.getTime();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here only because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setTitle("Stock P&L Statements");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Tools.setSystemBarColor(this);
    }

    private void initComponent() {
        recViewStockPnLStatement = binding.recViewStockPnLStatement;
        recViewStockPnLStatement.setLayoutManager(new LinearLayoutManager(this));
        // Tells the RecyclerView that adapter changes do not alter its own size, so it skips
        // re-measuring on updates.
        recViewStockPnLStatement.setHasFixedSize(true);
        recViewStockPnLStatement.setNestedScrollingEnabled(false);
    }

    private void selectDate() {
        Calendar cEnd = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Calendar cStart = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Calendar months are zero-based, so 6 is the seventh month. This sets the earliest day
        // the picker allows. The latest allowed day is today in UTC.
        cStart.set(2020, 6, 24);

        // Build constraints.
        MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
        CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
        constraintsBuilder.setEnd(cEnd.getTimeInMillis());
        constraintsBuilder.setStart(cStart.getTimeInMillis());
        builder.setCalendarConstraints(constraintsBuilder.build());

        // Create picker
        final MaterialDatePicker<?> picker = builder.build();
        // show() only commits the fragment transaction, so the listener added next is in place
        // before the user can confirm.
        picker.show(getSupportFragmentManager(), picker.toString());
        picker.addOnPositiveButtonClickListener(
                selection -> {
                    // The range picker is held through a wildcard type, so the selection is cast
                    // back to the Pair of UTC-midnight millis it produces.
                    Pair<Long, Long> item = (Pair<Long, Long>) selection;

                    // Both values are UTC midnights of the chosen days. As in getDates, the window
                    // runs from local midnight of the first day to local midnight after the last.
                    dateStart = DateUtils.localMidnight(item.first, 0);
                    dateEnd = DateUtils.localMidnight(item.second, 1);

                    Timber.d("dateStart =>> %s", dateStart.toString());
                    Timber.d("dateEnd =>> %s", dateEnd.toString());

                    String txtStart = new Date(item.first).toString();
                    // Date.toString uses the device zone. In a UTC+3 zone a UTC midnight prints as
                    // "<day> 03:00:00 GMT+03:00 <year>", which becomes "<day>, <year>". The next
                    // two replaces cover the zone printed as EAT. Text in any other form passes
                    // through unchanged.
                    String valueStart = txtStart.replace(" 03:00:00 GMT+03:00 ", ", ");
                    String txtEnd = new Date(item.second).toString();
                    String valueEnd = txtEnd.replace(" 03:00:00 GMT+03:00 ", ", ");

                    String txt1 = valueStart.replace(" 03:00:00 EAT ", ", ");
                    String txt2 = valueEnd.replace(" 03:00:00 EAT ", ", ");

                    binding.button.setText(txt1 + " - " + txt2);

                    // Reloads with the new window. This adds a fresh set of observers on top of
                    // those added earlier.
                    getMyProductsStatements();
                });
    }

    /**
     * Starts three independent loads. After a fixed 2000 ms it builds the adapter from whatever
     * the observers have stored by then. Data that arrives later rebuilds the adapter.
     */
    private void getMyProductsStatements() {
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Generating Stock Statements...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // All shop products generator
        mainViewModel.getShopProducts(this).observe(this, shopProducts -> {
            // A null emission keeps the previously stored list, so the adapter never receives
            // null.
            if (shopProducts != null) {
                shopProds = shopProducts;
                Timber.i("Shop items arrived. Total => %s", shopProducts.size());
                if (iAdapter != null) {
                    setupInventoryAdapter();
                }
            }
        });

        // All shop sales
        final Date start = dateStart;
        final Date end = dateEnd;
        shopViewModel.getShopSales(getApplicationContext(), dateStart, dateEnd)
                .observe(this, pnlSales -> {
                    if (start != dateStart || end != dateEnd) {
                        return;
                    }
                    if (pnlSales != null) {
                        salesRec = pnlSales;
                        Timber.i("Shop Sales arrived. Total => %s", pnlSales.size());
                        if (iAdapter != null) {
                            setupInventoryAdapter();
                        }
                    } else {
                        Timber.i("Shop Sales arrived. Total => %s", 0);
                    }
                });

        // Cart item orders
        mainViewModel.getCartItemsOrderPnlReports(this, dateStart, dateEnd)
                .observe(this, pnlOrders -> {
                    if (start != dateStart || end != dateEnd) {
                        return;
                    }
                    if (pnlOrders != null) {
                        ordersRec = pnlOrders;
                        Timber.i("Shop Orders arrived. Total => %s", pnlOrders.size());
                        if (iAdapter != null) {
                            setupInventoryAdapter();
                        }
                    } else {
                        Timber.i("Shop Orders arrived. Total => %s", 0);
                    }
                });

        // Set data and list adapter
        handler.postDelayed(() -> {
            // Dismiss progress dialog
            removeProgressDialog();

            // Products search function
            setupSearch();

            // Setup inventory list
            setupInventoryAdapter();

        }, 2000);
    }

    private void setupSearch() {
        searchView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Timber.d("setOnClickListener");
                searchView.setIconified(false);
                searchView.setOnCloseListener(new SearchView.OnCloseListener() {

                    @Override
                    public boolean onClose() {
                        // Returning false lets the SearchView perform its normal close behaviour.
                        return false;
                    }
                });
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Reads the iAdapter field at query time, so filtering always targets the adapter
                // from the latest load. Returning false leaves the SearchView's default handling
                // in place.
                iAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                iAdapter.getFilter().filter(newText);
                return false;
            }

        });
    }

    /**
     * The adapter receives the current list references. Observer emissions that replace these
     * fields afterwards do not reach this adapter.
     */
    private void setupInventoryAdapter() {
        // specify an adapter
        iAdapter = new StockPNLRecordsAdapter(StockPNLRecordsActivity.this, shopProds, salesRec, ordersRec);
        recViewStockPnLStatement.setAdapter(iAdapter);
    }

    private void removeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
