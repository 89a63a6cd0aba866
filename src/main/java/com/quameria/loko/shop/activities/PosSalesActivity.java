package com.quameria.loko.shop.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityPosSalesBinding;
import com.quameria.loko.models.Shop;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.models.ShopSale;
import com.quameria.loko.print.CustomerReceipt;
import com.quameria.loko.shop.adapters.ShopSalesAdapter;
import com.quameria.loko.shop.viewmodel.ShopViewModel;
import com.quameria.loko.utils.DateUtils;
import com.quameria.loko.utils.ShopUtils;
import com.quameria.loko.utils.Tools;
import com.quameria.loko.utils.Utils;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.mazenrashed.printooth.Printooth;
import com.mazenrashed.printooth.ui.ScanningActivity;
import com.mazenrashed.printooth.utilities.Printing;
import com.mazenrashed.printooth.utilities.PrintingCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * Lists POS sales for a date range, defaulting to today, and prints a customer receipt for a
 * chosen sale on a paired Bluetooth printer.
 */
public class PosSalesActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private ShopSalesAdapter mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    private Date dateStart, dateEnd;
    private ShopViewModel shopViewModel;

    private Shop myShop;

    private Printing printing;

    private ShopSale shopSale;
    private List<ShopProduct> shopPOSProductList;
    private double cartTotal;
    private double cartVATTotal;
    private double cartDiscountTotal;

    private ActivityPosSalesBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPosSalesBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);

        initToolbar();

        initComponent();

        // The dates must be set before the first getShopSales call below, which queries with them.
        getDates();

        swipeRefreshLayout.setOnRefreshListener(this::getShopSales);

        getShopAccount();

        getShopSales();

        binding.button.setOnClickListener(v -> selectDate());

        binding.paymentsButton.setOnClickListener(v -> {
            Intent paymentsIntent = new Intent(PosSalesActivity.this, PaymentsActivity.class);
            startActivity(paymentsIntent);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 115 is the request code used when launching ScanningActivity. Pairing here only sets up
        // the printer, so the receipt prints only when print is tapped again.
        if (requestCode == 115 && resultCode == Activity.RESULT_OK) {
            if (Printooth.INSTANCE.hasPairedPrinter()) {
                printing = Printooth.INSTANCE.printer();
                showToast("Paired with " + Printooth.INSTANCE.getPairedPrinter().getName());
                Timber.d("Printer paired");
            } else {
                showToast("Pairing failed");
            }
        }
    }

    private void getShopAccount() {
        shopViewModel.getMyShopAccount(getApplicationContext()).observe(this, fetchedShop -> myShop = fetchedShop);
    }

    /**
     * The range runs from local midnight today to local midnight tomorrow. At 14:35, for example,
     * the start is 00:00 today and the end is 00:00 the next day, exactly 24 hours later.
     */
    private void getDates() {
        Calendar cStart = Calendar.getInstance();
        Timber.d("C START 1 ==> %s", cStart.getTime());

        int hours = 0;
        cStart.set(Calendar.HOUR_OF_DAY, hours);
        cStart.set(Calendar.MINUTE, 0);
        cStart.set(Calendar.SECOND, 0);
        cStart.set(Calendar.MILLISECOND, 0);

        Timber.d("C START 2 ==> %s", cStart.getTime());

        dateStart = cStart.getTime();

        cStart.add(Calendar.DATE, +1);
        Timber.d("C START 3 ==> %s", cStart.getTime());
        dateEnd = cStart.getTime();
    }

    private void initComponent() {
        recyclerView = binding.recyclerView;
        swipeRefreshLayout = binding.swipeRefreshLayout;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void showEmptyPage() {
        binding.txtSalesCount.setText(String.format("%s Sales", "0"));
        binding.txtTotalAmount.setText("KSh " + "0");
        binding.layoutEmpty.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    private void selectDate() {

        java.util.Calendar calendarEnd; // initiate the calendar
        java.util.Calendar calendarStart; // initiate the calendar

        // Both bounds are in UTC because the range picker works with UTC millisecond values.
        calendarEnd = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        calendarStart = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        // Calendar months are zero-based, so 6 is the seventh month. This is the earliest
        // selectable day, and today is the latest.
        calendarStart.set(2020, 6, 24);

        MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
        CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
        constraintsBuilder.setEnd(calendarEnd.getTimeInMillis());
        constraintsBuilder.setStart(calendarStart.getTimeInMillis());
        builder.setCalendarConstraints(constraintsBuilder.build());

        MaterialDatePicker<?> picker = builder.build();
        picker.show(getSupportFragmentManager(), picker.toString());
        picker.addOnPositiveButtonClickListener(selection -> {

            // The range picker yields a Pair of start and end milliseconds. Both values are the
            // UTC start of the chosen days, so the bounds run from local midnight of the first
            // day to local midnight after the last selected day.
            Pair<Long, Long> selectedDates = (Pair<Long, Long>) selection;
            dateStart = DateUtils.localMidnight(selectedDates.first, 0);
            dateEnd = DateUtils.localMidnight(selectedDates.second, 1);
            Timber.d("dateStart =>> %s", dateStart.toString());
            Timber.d("dateEnd =>> %s", dateEnd.toString());

            // Shortens Date.toString() by cutting the time and zone text only when it matches one
            // of these two forms exactly. Any other zone leaves the full string on the button.
            String strDateStart = new Date(selectedDates.first).toString()
                    .replace(" 03:00:00 GMT+03:00 ", ", ")
                    .replace(" 03:00:00 EAT ", ", ");

            String strDateEnd = new Date(selectedDates.second).toString()
                    .replace(" 03:00:00 GMT+03:00 ", ", ")
                    .replace(" 03:00:00 EAT ", ", ");

            binding.button.setText(strDateStart + " - " + strDateEnd);

            getShopSales();


        });
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("POS Sales");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Tools.setSystemBarColor(this);
    }

    private void getShopSales() {
        binding.layoutEmpty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        // Both views stay hidden and the spinner runs until the observer below delivers a result.
        swipeRefreshLayout.setRefreshing(true);

        shopViewModel.getShopSales(getApplicationContext(), dateStart, dateEnd).observe(this, shopSales -> {
            if (shopSales != null) {
                if (shopSales.isEmpty()) {
                    showEmptyPage();
                } else {
                    for (ShopSale s: shopSales){
                        Timber.i(s.toString());
                    }
                    // Streams need API 24. Below that level the total and count texts keep their
                    // previous values.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        double totalSalesAmount = shopSales.stream().mapToDouble(ShopSale::getSale_amount).sum();
                        binding.txtTotalAmount.setText(Utils.formatAmount(String.valueOf(totalSalesAmount)));
                        binding.txtSalesCount.setText(shopSales.stream().count() + " sales");
                    }
                    setupAdapter(shopSales);
                }
            } else {
                showEmptyPage();
            }
        });
    }

    private void setupAdapter(List<ShopSale> shopSales) {
        recyclerView.setVisibility(View.VISIBLE);
        binding.layoutEmpty.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        mAdapter = new ShopSalesAdapter(PosSalesActivity.this, shopSales);
        recyclerView.setAdapter(mAdapter);

        // on item list clicked
        mAdapter.setOnItemClickListener(new ShopSalesAdapter.OnItemClickListener() {

            @Override
            public void onItemDetailsClick(View view, ShopSale shopSales, int pos) {
                Intent moreDetails = new Intent(PosSalesActivity.this, POSSalesDetailsActivity.class);
                moreDetails.putExtra("shopSaleId", shopSales.getId());
                moreDetails.putExtra("shopSaleDate", shopSales.getSale_date());
                startActivity(moreDetails);
            }

            @Override
            public void onItemPaymentsClick(View view, ShopSale shopSales, int pos) {
                Intent debtList = new Intent(PosSalesActivity.this, DebtActivity.class);
                debtList.putExtra("shopSaleId", shopSales.getId());
                startActivity(debtList);
            }

            @Override
            public void onItemPrintClick(View view, ShopSale shopSales, int pos) {

                // The sale and its totals are kept in fields because printing happens later, after
                // the dialog and possibly after printer pairing.
                shopSale = shopSales;   // Update the Global ShopSale with printable details

                shopPOSProductList = shopSale.getItems();

                cartTotal = ShopUtils.calculateTotals(shopPOSProductList);
                cartVATTotal = ShopUtils.calculatePOSVATTotals(shopPOSProductList);
                cartDiscountTotal = ShopUtils.calculatePOSDiscountTotals(shopPOSProductList);

                showPrintDialog();
            }
        });
    }

    private void showPrintDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);

        builder.setTitle("Print?");
        builder.setMessage("Print receipt!");

        builder.setPositiveButton("YES", (dialog, which) -> openBTPrinter());

        builder.setNegativeButton("NO", (dialog, which) -> dialog.cancel());

        builder.show();
    }

    private void openBTPrinter() {
        if (Printooth.INSTANCE.hasPairedPrinter()) {
            printing = Printooth.INSTANCE.printer();
            Timber.d("Printer paired");
            printCustomerReceipt();
        } else {
            Timber.d("No Paired Printer");
            showToast("No paired printer");

            getLocationPermissionsAndSearchForBT();
        }
    }

    private void printCustomerReceipt() {
        // The receipt uses these fields and myShop as they stand at this moment.
        printing.print(CustomerReceipt.getReceipt(getApplicationContext(), shopPOSProductList, cartTotal, cartVATTotal, cartDiscountTotal, myShop, shopSale.getSale_date()));
        printing.setPrintingCallback(new PrintingCallback() {
            @Override
            public void connectingWithPrinter() {
                Timber.d("connectingWithPrinter");
            }

            @Override
            public void printingOrderSentSuccessfully() {
                Timber.d("printingOrderSentSuccessfully");
            }

            @Override
            public void connectionFailed(String s) {
                Timber.d("connectionFailed = %s", s);
                showToast("connectionFailed " + s);
                // Forgetting the printer makes the next print attempt go through scanning and
                // pairing again.
                Printooth.INSTANCE.removeCurrentPrinter();
            }

            @Override
            public void onError(String s) {
                Timber.d("onError = %s", s);
                showToast("onError " + s);
            }

            @Override
            public void onMessage(String s) {
                Timber.d("onMessage = %s", s);
                showToast("onMessage " + s);
            }

            @Override
            public void disconnected() {

            }
        });
    }

    private void getLocationPermissionsAndSearchForBT() {
        Dexter.withActivity(this)
                .withPermission(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ? Manifest.permission.BLUETOOTH_SCAN
                        : Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        startActivityForResult(new Intent(PosSalesActivity.this, ScanningActivity.class), 115);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // A denial that is not permanent does nothing; the user can retry by
                        // printing again.
                        if (response.isPermanentlyDenied()) showSettingsDialog();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues the request without showing any rationale.
                        token.continuePermissionRequest();
                    }
                }).check();
    }


    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", (dialog, which) -> {
            dialog.cancel();
            openSettings();
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        builder.show();

    }

    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // 101 has no branch in onActivityResult, so returning from settings triggers nothing.
        startActivityForResult(intent, 101);
    }

    private void showToast(String msg) {
        Toast.makeText(PosSalesActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() != R.id.action_debt_list) {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

}
