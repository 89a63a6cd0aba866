package com.quameria.loko.shop.activities;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FieldValue;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityPaymentsBinding;
import com.quameria.loko.models.ShopSale;
import com.quameria.loko.shop.adapters.PaymentsAdapter;
import com.quameria.loko.shop.viewmodel.ShopViewModel;
import com.quameria.loko.utils.DateUtils;
import com.quameria.loko.utils.PrefManager;
import com.quameria.loko.utils.Tools;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;

import timber.log.Timber;

/**
 * Lists shop sales for a date range or payment mode and lets the user record a payment against a
 * sale's outstanding balance through a dialog.
 */
public class PaymentsActivity extends AppCompatActivity {

    private ActivityPaymentsBinding binding;
    private ShopViewModel shopViewModel;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private PaymentsAdapter mAdapter;
    /**
     * Query window for getShopSalesPayments. It starts as today's local midnight to the next
     * midnight and is replaced by the range chosen in selectDate.
     */
    private Date dateStart, dateEnd;
    private SearchView searchView;
    private AlertDialog alertDialog;
    private ProgressDialog progressDialog;
    private boolean paymentTypeSelected;
    private boolean paymentMpesaType;
    private boolean paymentCashType;
    private double cartTotal;
    private CheckBox checkboxMpesa, checkboxCash, checkboxCredit, checkboxDiscount;
    private LinearLayout mpesaLayout, cashLayout, discountLayout;
    private TextInputLayout inputLayoutMpesaRefNo, inputLayoutMpesaAmountReceived,
            inputLayoutCashReceived, inputLayoutCustomerName, inputLayoutCustomerPin,
            inputLayoutRemarks, inputLayoutDiscountedAmount;
    private TextView amountBalance;
    /**
     * Both are recomputed by updateBalance on every amount edit. The submit handler then reads
     * them as the remaining debt and the amount paid now.
     */
    double balance, installment;
    private double saleBalance;

    /**
     * posSale is the sale-level update sent when the balance reaches 0. pos_sale is the one sent
     * when some balance remains.
     */
    private HashMap<String, Object> posSale = new HashMap<>();
    private HashMap<String, Object> pos_sale = new HashMap<>();
    /**
     * Per-payment-type entries. Only the non-empty ones are appended to paymentsList, so an
     * emptied map means that type is left out.
     */
    private HashMap<String, Object> posSaleCash = new HashMap<>();
    private HashMap<String, Object> posSaleMpesa = new HashMap<>();
    private HashMap<String, Object> posSaleCredit = new HashMap<>();
    private HashMap<String, Object> posSaleDiscount = new HashMap<>();
    private HashMap<String, Object> posSaleBal = new HashMap<>();

    /**
     * Rebuilt on every submit, in the fixed order credit, M-Pesa, cash, discount, balance, and
     * handed to the view model with the sale-level map.
     */
    private List<HashMap<String, Object>> paymentsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaymentsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);

        initToolbar();

        initComponent();

        getDates();

        progressDialog = new ProgressDialog(this);

        searchView = binding.searchView;
        // Pull-to-refresh reloads with whatever dateStart and dateEnd currently hold, not the
        // payment-mode filter.
        swipeRefreshLayout.setOnRefreshListener(this::getShopPaymentSales);

        getShopPaymentSales();

        binding.button.setOnClickListener(v -> selectDate());

        binding.buttonMode.setOnClickListener(v -> new MaterialAlertDialogBuilder(this)
                .setTitle("Select Payment Mode")
                .setItems(R.array.payment_modes, (dialog, which) -> {
                    // `which` indexes R.array.payment_modes, so the filter value and the button
                    // label are always the same array entry.
                    getShopSalesPaymentsByPaymentMode(getResources().getStringArray(R.array.payment_modes)[which]);
                    binding.buttonMode.setText(getResources().getStringArray(R.array.payment_modes)[which]);
                })
                .show());
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Sales Payments");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Tools.setSystemBarColor(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation closes this screen rather than going to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initComponent() {
        recyclerView = binding.paymentsRecyclerView;
        swipeRefreshLayout = binding.swipeRefreshLayout;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list size does not depend on item content here, so fixed size lets RecyclerView skip
        // re-measuring on adapter changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void showEmptyPage() {
        binding.layoutEmpty.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Builds a one-day window in the device time zone. For example, if it is 14:35 now, dateStart
     * is today 00:00:00.000 and dateEnd is tomorrow 00:00:00.000.
     */
    private void getDates() {
        Calendar cStart = Calendar.getInstance();
        Timber.d("C START 1 ==> %s", cStart.getTime());
        cStart.set(Calendar.HOUR_OF_DAY, 0); // same for minutes and seconds
        cStart.set(Calendar.MINUTE, 0);
        cStart.set(Calendar.SECOND, 0);
        cStart.set(Calendar.MILLISECOND, 0);

        Timber.d("C START 2 ==> %s", cStart.getTime());

        dateStart = cStart.getTime();

        cStart.add(Calendar.DATE, 1);

        Timber.d("C START 3 ==> %s", cStart.getTime());

        dateEnd = cStart.getTime();
    }

    private void selectDate() {

        // MaterialDatePicker works in UTC milliseconds, so the bounds are built in UTC to line up
        // with its day cells.
        Calendar cEnd = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Calendar cStart = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cStart.set(Calendar.YEAR, 2020);
        // Calendar months are zero-based, so MONTH 6 is the seventh month. This sets the earliest
        // selectable day; the other fields keep the current time of day.
        cStart.set(Calendar.MONTH, 6);
        cStart.set(Calendar.DAY_OF_MONTH, 24);

        MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
        CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
        // Latest selectable day is today, so no future range can be picked.
        constraintsBuilder.setEnd(cEnd.getTimeInMillis());
        constraintsBuilder.setStart(cStart.getTimeInMillis());
        builder.setCalendarConstraints(constraintsBuilder.build());

        MaterialDatePicker<?> picker = builder.build();
        picker.show(getSupportFragmentManager(), picker.toString());

        picker.addOnPositiveButtonClickListener(selection -> {

            // A dateRangePicker always delivers a Pair of start and end UTC milliseconds, so the
            // unchecked cast matches the builder used above.
            Pair<Long, Long> selectedDates = (Pair<Long, Long>) selection;

            // The window runs from local midnight of the first day to local midnight after the
            // last one.
            dateStart = DateUtils.localMidnight(selectedDates.first, 0);
            dateEnd = DateUtils.localMidnight(selectedDates.second, 1);

            Timber.d("dateStart =>> %s", dateStart.toString());
            Timber.d("dateEnd =>> %s", dateEnd.toString());

            // Removes the time and zone from Date.toString() to leave a short day label. It only
            // matches that exact text, so in other time zones the full toString text is shown.
            String startDateFormatted = new Date(selectedDates.first).toString().replace(" 03:00:00 GMT+03:00 ", ", ").replace(" 03:00:00 EAT ", ", ");
            String endDateFormatted = new Date(selectedDates.second).toString().replace(" 03:00:00 GMT+03:00 ", ", ").replace(" 03:00:00 EAT ", ", ");

            binding.button.setText(startDateFormatted + " - " + endDateFormatted);

            // Re-queries with the new range. The payment-mode button label is not reset.
            getShopPaymentSales();

        });
    }

    /**
     * Resets every per-dialog payment map and flag before loading, so entries from an earlier
     * dialog cannot leak into the next submission.
     */
    private void getShopPaymentSales() {

        paymentTypeSelected = false;
        paymentMpesaType = false;
        posSaleMpesa.clear();
        paymentCashType = false;
        posSaleCash.clear();
        paymentsList.clear();
        pos_sale.clear();
        posSale.clear();
        posSaleBal.clear();

        binding.layoutEmpty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        // Shows the spinner until the observer fires. showEmptyPage or setupAdapter turns it off.
        swipeRefreshLayout.setRefreshing(true);

        //Listen to shop sales payments data
        shopViewModel.getShopSalesPayments(getApplicationContext(), dateStart, dateEnd).observe(this, shopSalesDebts ->{
            // Both a null and an empty result show the empty page.
            if (shopSalesDebts != null) {
                if (shopSalesDebts.isEmpty()){
                    showEmptyPage();
                }else{

                    List<ShopSale> sortedShopSalesDebts = null;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Orders sales by numeric id, highest first. Each id must parse as an int,
                        // or Integer.parseInt throws NumberFormatException.
                        sortedShopSalesDebts = shopSalesDebts.stream()
                                .sorted((sale1, sale2) -> Integer.compare(Integer.parseInt(sale2.getId()), Integer.parseInt(sale1.getId())))
                                .collect(Collectors.toList());
                    }

                    //search filter
                    setupSearch();

                    setupAdapter(sortedShopSalesDebts);
                }
            }else{
                showEmptyPage();
            }
        });
    }

    /**
     * Same flow as getShopPaymentSales, but filtered by payment mode instead of the date range.
     */
    private void getShopSalesPaymentsByPaymentMode(String payment_type){

        paymentTypeSelected = false;
        paymentMpesaType = false;
        posSaleMpesa.clear();
        paymentCashType = false;
        posSaleCash.clear();
        paymentsList.clear();
        pos_sale.clear();
        posSale.clear();
        posSaleBal.clear();

        binding.layoutEmpty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);

        //Listen to shop sales payments data
        shopViewModel.getShopSalesPaymentsByPaymentMode(getApplicationContext(), payment_type).observe(this, shopSalesDebts ->{
            if (shopSalesDebts != null) {
                if (shopSalesDebts.isEmpty()){
                    showEmptyPage();
                }else{

                    List<ShopSale> sortedShopSalesDebts = null;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        sortedShopSalesDebts = shopSalesDebts.stream()
                                .sorted((sale1, sale2) -> Integer.compare(Integer.parseInt(sale2.getId()), Integer.parseInt(sale1.getId())))
                                .collect(Collectors.toList());
                    }

                    //search filter
                    setupSearch();

                    setupAdapter(sortedShopSalesDebts);
                }
            }else{
                showEmptyPage();
            }
        });
    }

    /**
     * Query listeners filter through mAdapter, which setupAdapter assigns in the same callback
     * before any text can be typed.
     */
    private void setupSearch() {
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("setOnClickListener");
                searchView.setIconified(false);
                searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                    @Override
                    public boolean onClose() {
                        return false;
                    }
                });
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                mAdapter.getFilter().filter(query);
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    /**
     * A new adapter is built for every emission, so the click listener below is bound to the
     * current list.
     */
    private void setupAdapter(List<ShopSale> shopSales) {

        paymentTypeSelected = false;
        paymentsList.clear();
        pos_sale.clear();
        posSale.clear();

        recyclerView.setVisibility(View.VISIBLE);
        binding.layoutEmpty.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);

        mAdapter = new PaymentsAdapter(this, shopSales);
        recyclerView.setAdapter(mAdapter);

        // on item list clicked
        mAdapter.setOnItemClickListener(new PaymentsAdapter.OnItemClickListener() {
            @Override
            public void onItemClickClearDebt(View view, ShopSale shopSales, int pos) {

                // saleBalance is the debt being paid down. cartTotal is the original sale amount
                // and is only copied into the saved entries.
                saleBalance = shopSales.getSaleBalance();
                cartTotal = shopSales.getSale_amount();

                // Clears the previous dialog's selections, since the maps and flags are activity
                // fields shared by every dialog.
                paymentTypeSelected = false;
                paymentMpesaType = false;
                posSaleMpesa.clear();
                paymentCashType = false;
                posSaleCash.clear();
                paymentsList.clear();
                pos_sale.clear();
                posSale.clear();
                posSaleBal.clear();

                AlertDialog.Builder builder = new AlertDialog.Builder(PaymentsActivity.this);

                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(PaymentsActivity.this).inflate(R.layout.remark_quantity_layout, viewGroup, false);

                ImageView imageDismiss = dialogView.findViewById(R.id.image_dismiss);
                MaterialToolbar toolbarTitle = dialogView.findViewById(R.id.toolbarTitle);
                toolbarTitle.setTitle("Pay Sale # " + shopSales.getId() + "?");
                TextView txtCancel = dialogView.findViewById(R.id.txtCancel);
                TextView txtOk = dialogView.findViewById(R.id.txtOk);

    //            Mpesa
                checkboxMpesa = dialogView.findViewById(R.id.checkboxMpesa);

                mpesaLayout = dialogView.findViewById(R.id.mpesa_layout);
                mpesaLayout.setVisibility(View.GONE);

                inputLayoutMpesaRefNo = dialogView.findViewById(R.id.inputLayoutMpesaRefNo);
                inputLayoutMpesaAmountReceived = dialogView.findViewById(R.id.inputLayoutMpesaAmountReceived);

    //            Cash
                checkboxCash = dialogView.findViewById(R.id.checkboxCash);

                cashLayout = dialogView.findViewById(R.id.cash_layout);
                cashLayout.setVisibility(View.GONE);

                inputLayoutCashReceived = dialogView.findViewById(R.id.inputLayoutCashReceived);

    //            Discount
                LinearLayout linearLayoutDiscount = dialogView.findViewById(R.id.linearLayoutDiscount);
                // The discount and credit rows are kept hidden in this dialog, so only M-Pesa and
                // cash can be picked here.
                linearLayoutDiscount.setVisibility(View.GONE);

                checkboxDiscount = dialogView.findViewById(R.id.checkboxDiscount);

                discountLayout = dialogView.findViewById(R.id.discount_layout);
                discountLayout.setVisibility(View.GONE);

                inputLayoutDiscountedAmount = dialogView.findViewById(R.id.inputLayoutDiscountedAmount);

    //            Credit
                LinearLayout creditLayout = dialogView.findViewById(R.id.creditLayout);
                creditLayout.setVisibility(View.GONE);

                checkboxCredit = dialogView.findViewById(R.id.checkboxCredit);

                amountBalance = dialogView.findViewById(R.id.amount_balance);

                // Every edit to an amount field recomputes the balance. This includes programmatic
                // clears from onCheckButtonClicked.
                inputLayoutMpesaAmountReceived.getEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        updateBalance();
                    }
                });

                inputLayoutCashReceived.getEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        updateBalance();
                    }
                });

                inputLayoutDiscountedAmount.getEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        updateBalance();
                    }
                });

                // Runs once before any input, so the dialog opens showing the full saleBalance.
                updateBalance();

                LinearLayout customerDetailsLayout = dialogView.findViewById(R.id.customer_details_layout);
                customerDetailsLayout.setVisibility(View.VISIBLE);

                inputLayoutCustomerName = dialogView.findViewById(R.id.inputLayoutCustomerName);
                EditText editTextCustomerName = inputLayoutCustomerName.getEditText();
                // The customer name comes from the sale and cannot be edited here. The empty-name
                // check on submit therefore depends on the sale's stored name.
                if (editTextCustomerName != null) {
                    editTextCustomerName.setText(shopSales.getCustomerName());
                    editTextCustomerName.setEnabled(false);
                }
                inputLayoutCustomerPin = dialogView.findViewById(R.id.inputLayoutCustomerPin);
                inputLayoutRemarks = dialogView.findViewById(R.id.inputLayoutRemarks);

                // alertDialog is assigned a few lines below. The lambda only reads it on click,
                // after create() has run.
                imageDismiss.setOnClickListener(v1 -> alertDialog.dismiss());

                builder.setView(dialogView);
                alertDialog = builder.create();

                txtOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Nothing is saved until at least one payment type checkbox has set this
                        // flag.
                        if (paymentTypeSelected) {

                            String customerName = inputLayoutCustomerName.getEditText().getText().toString().trim();

                            if (TextUtils.isEmpty(customerName)) {
                                inputLayoutCustomerName.setError("Enter Customer Name");
                                return;
                            } else {
                                inputLayoutCustomerName.setErrorEnabled(false);
                            }

                            String customerPin = inputLayoutCustomerPin.getEditText().getText().toString().trim();
                            String remarks = inputLayoutRemarks.getEditText().getText().toString().trim();

                            // Customer name, PIN and remarks are stored in preferences before the
                            // per-type checks. They are kept even if a check below returns early.
                            PrefManager prefManager = new PrefManager(getApplicationContext());
                            prefManager.setCustomerName(customerName);
                            prefManager.setCustomerPin(customerPin);
                            prefManager.setRemarks(remarks);

                            if (paymentMpesaType) {
                                String mpesaRefNo = inputLayoutMpesaRefNo.getEditText().getText().toString().trim();

                                // Each early return leaves the dialog open with an error on the
                                // field, and no write happens.
                                if (TextUtils.isEmpty(mpesaRefNo)) {
                                    inputLayoutMpesaRefNo.setError("Enter M-Pesa Ref");
                                    return;
                                } else {
                                    inputLayoutMpesaRefNo.setErrorEnabled(false);
                                    posSaleMpesa.put("mPesaRef", mpesaRefNo);
                                }

                                String mpesaAmount = inputLayoutMpesaAmountReceived.getEditText().getText().toString().trim();

                                if (TextUtils.isEmpty(mpesaAmount)) {
                                    inputLayoutMpesaAmountReceived.setError("Enter M-Pesa Amount Received");
                                    return;
                                } else {
                                    try {
                                        Double.parseDouble(mpesaAmount);
                                    } catch (NumberFormatException e) {
                                        inputLayoutMpesaAmountReceived.setError("Enter M-Pesa Amount Received");
                                        return;
                                    }
                                    inputLayoutMpesaAmountReceived.setErrorEnabled(false);
                                    // Amounts are stored as the typed strings, while salesAmount
                                    // and saleBalance are stored as doubles.
                                    posSaleMpesa.put("mPesaAmountReceived", mpesaAmount);
                                    // FieldValue.serverTimestamp() is a Firestore sentinel,
                                    // replaced with the server's time when the write is applied.
                                    posSaleMpesa.put("mPesaAmountPaymentDateTime", FieldValue.serverTimestamp());
                                    posSaleMpesa.put("date", FieldValue.serverTimestamp());
                                    posSaleMpesa.put("salesAmount", cartTotal);
                                    posSaleMpesa.put("customerName", customerName);
                                    posSaleMpesa.put("customerPin", customerPin);
                                    posSaleMpesa.put("remarks", remarks);
                                    // `balance` is the value from the latest updateBalance run,
                                    // not recomputed at submit time.
                                    posSaleMpesa.put("saleBalance", balance);
                                    posSaleMpesa.put("paymentType", "Mpesa");
                                }
                            }
                            if (paymentCashType) {

                                String cash = inputLayoutCashReceived.getEditText().getText().toString().trim();

                                if (TextUtils.isEmpty(cash)) {
                                    inputLayoutCashReceived.setError("Enter Cash Received");
                                    return;
                                } else {
                                    try {
                                        Double.parseDouble(cash);
                                    } catch (NumberFormatException e) {
                                        inputLayoutCashReceived.setError("Enter Cash Received");
                                        return;
                                    }
                                    inputLayoutCashReceived.setErrorEnabled(false);
                                    posSaleCash.put("cash", cash);
                                    posSaleCash.put("cashPaymentDateTime", FieldValue.serverTimestamp());
                                    posSaleCash.put("date", FieldValue.serverTimestamp());
                                    posSaleCash.put("salesAmount", cartTotal);
                                    posSaleCash.put("customerName", customerName);
                                    posSaleCash.put("customerPin", customerPin);
                                    posSaleCash.put("remarks", remarks);
                                    posSaleCash.put("saleBalance", balance);
                                    posSaleCash.put("paymentType", "Cash");
                                }
                            }

                            // Balance exactly 0 means the debt is cleared. The sale-level map
                            // posSale goes to updateShopSale.
                            if (balance == 0) {
                                if (paymentMpesaType) {
                                    posSaleMpesa.put("isSaleDebtPaid", true);
                                    posSaleMpesa.put("saleHasDebt", false);
                                }
                                if (paymentCashType) {
                                    posSaleCash.put("isSaleDebtPaid", true);
                                    posSaleCash.put("saleHasDebt", false);
                                }

                                posSale.put("isSaleDebtPaid", true);
                                posSale.put("saleDebtPaidDateTime", FieldValue.serverTimestamp());
                                posSale.put("date", FieldValue.serverTimestamp());
                                posSale.put("saleHasDebt", true);
                                // installment is the total typed across M-Pesa, cash and discount,
                                // even when it exceeds the debt. For example, 1,200 against a debt
                                // of 1,000 is stored as 1,200.
                                posSale.put("balanceInstallment", installment);
                                posSale.put("hasBalanceInstallmentPaid", true);

                                // Only types that were filled in are sent. The order of these
                                // checks sets the order of paymentsList.
                                if (posSaleCredit != null && !posSaleCredit.isEmpty()) {
                                    paymentsList.add(posSaleCredit);
                                }
                                if (posSaleMpesa != null && !posSaleMpesa.isEmpty()) {
                                    paymentsList.add(posSaleMpesa);
                                }
                                if (posSaleCash != null && !posSaleCash.isEmpty()) {
                                    paymentsList.add(posSaleCash);
                                }
                                if (posSaleDiscount != null && !posSaleDiscount.isEmpty()) {
                                    paymentsList.add(posSaleDiscount);
                                }
                                if (posSaleBal != null && !posSaleBal.isEmpty()) {
                                    paymentsList.add(posSaleBal);
                                }

                                if (posSale != null && !posSale.isEmpty()) {
                                    updateShopSale(paymentsList, posSale, shopSales.getId(), shopSales.getSalesDetailsId());
                                }
                            } else if (balance < 0) {
                                // Overpayment is recorded the same way as exact payment, with the
                                // balance forced to 0.
                                balance = 0;
                                if (paymentMpesaType) {
                                    posSaleMpesa.put("isSaleDebtPaid", true);
                                    posSaleMpesa.put("saleHasDebt", false);
                                }
                                if (paymentCashType) {
                                    posSaleCash.put("isSaleDebtPaid", true);
                                    posSaleCash.put("saleHasDebt", false);
                                }

                                posSale.put("isSaleDebtPaid", true);
                                posSale.put("saleDebtPaidDateTime", FieldValue.serverTimestamp());
                                posSale.put("date", FieldValue.serverTimestamp());
                                posSale.put("saleHasDebt", true);
                                posSale.put("balanceInstallment", installment);
                                posSale.put("hasBalanceInstallmentPaid", true);

                                if (posSaleCredit != null && !posSaleCredit.isEmpty()) {
                                    paymentsList.add(posSaleCredit);
                                }
                                if (posSaleMpesa != null && !posSaleMpesa.isEmpty()) {
                                    paymentsList.add(posSaleMpesa);
                                }
                                if (posSaleCash != null && !posSaleCash.isEmpty()) {
                                    paymentsList.add(posSaleCash);
                                }
                                if (posSaleDiscount != null && !posSaleDiscount.isEmpty()) {
                                    paymentsList.add(posSaleDiscount);
                                }
                                if (posSaleBal != null && !posSaleBal.isEmpty()) {
                                    paymentsList.add(posSaleBal);
                                }

                                if (posSale != null && !posSale.isEmpty()) {
                                    updateShopSale(paymentsList, posSale, shopSales.getId(), shopSales.getSalesDetailsId());
                                }
                            } else {
                                // A positive remainder adds a "Credit" entry carrying the unpaid
                                // balance and saves through updateShopSaleWithBal with pos_sale.
                                if (balance != 0) {
                                    if (paymentMpesaType) {
                                        posSaleMpesa.put("isSaleDebtPaid", false);
                                        posSaleMpesa.put("saleHasDebt", true);
                                    }
                                    if (paymentCashType) {
                                        posSaleCash.put("isSaleDebtPaid", false);
                                        posSaleCash.put("saleHasDebt", true);
                                    }

                                    // The remaining balance is not written into pos_sale itself;
                                    // it travels in the posSaleBal entry of the list.
                                    pos_sale.put("balanceInstallment", installment);
                                    pos_sale.put("hasBalanceInstallmentPaid", true);
                                    posSaleBal.put("salesAmount", cartTotal);
                                    posSaleBal.put("saleBalance", balance);
                                    posSaleBal.put("saleBalanceDateTime", FieldValue.serverTimestamp());
                                    posSaleBal.put("date", FieldValue.serverTimestamp());
                                    posSaleBal.put("customerName", customerName);
                                    posSaleBal.put("customerPin", customerPin);
                                    posSaleBal.put("remarks", remarks);
                                    posSaleBal.put("paymentType", "Credit");
                                    posSaleBal.put("isSaleDebtPaid", false);
                                    posSaleBal.put("saleHasDebt", true);

                                    if (posSaleCredit != null && !posSaleCredit.isEmpty()) {
                                        paymentsList.add(posSaleCredit);
                                    }
                                    if (posSaleMpesa != null && !posSaleMpesa.isEmpty()) {
                                        paymentsList.add(posSaleMpesa);
                                    }
                                    if (posSaleCash != null && !posSaleCash.isEmpty()) {
                                        paymentsList.add(posSaleCash);
                                    }
                                    if (posSaleDiscount != null && !posSaleDiscount.isEmpty()) {
                                        paymentsList.add(posSaleDiscount);
                                    }
                                    if (posSaleBal != null && !posSaleBal.isEmpty()) {
                                        paymentsList.add(posSaleBal);
                                    }

                                    if (pos_sale != null && !pos_sale.isEmpty()) {
                                        updateShopSaleWithBal(paymentsList, pos_sale, shopSales.getId(), shopSales.getSalesDetailsId());
                                    }
                                }
                            }

                            // Logs what was sent. The dialog closes right after the write starts,
                            // before success or failure is known.
                            Timber.tag("paymentsList").i(paymentsList.toString());

                            alertDialog.dismiss();
                        } else {
                            Toasty.error(getApplicationContext(), "Please Select Payment Type", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                txtCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

                // Only Cancel, the dismiss icon or a successful submit close the dialog, so a
                // stray tap outside cannot lose typed amounts.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });

    }

    /**
     * Worked example: with saleBalance 1,000, M-Pesa 300, cash 200 and discount 0, balance is 500
     * and installment is 500. An empty field counts as 0.
     */
    private void updateBalance() {
        try {
            String mpesaAmount = inputLayoutMpesaAmountReceived.getEditText().getText().toString().trim();
            String cashAmount = inputLayoutCashReceived.getEditText().getText().toString().trim();
            String discountedAmount = inputLayoutDiscountedAmount.getEditText().getText().toString().trim();

            double mpesaAmnt = 0;
            if (!mpesaAmount.equals("")) {
                mpesaAmnt = Double.parseDouble(mpesaAmount);
            }

            double cashAmnt = 0;
            if (!cashAmount.equals("")) {
                cashAmnt = Double.parseDouble(cashAmount);
            }

            double discountedAmnt = 0;
            if (!discountedAmount.equals("")) {
                discountedAmnt = Double.parseDouble(discountedAmount);
            }

            // Discount counts toward paying off the debt, just like money received.
            balance = saleBalance - (mpesaAmnt + cashAmnt + discountedAmnt);

            installment = (mpesaAmnt + cashAmnt + discountedAmnt);

            // The displayed and saved balance is never negative. An overpayment shows 0.
            if (balance < 0) {
                balance = 0;
            }

            amountBalance.setText(String.valueOf(balance));

        } catch (NumberFormatException nfe) {
            // incomplete numeric input; keep the last balance
        }
    }

    /**
     * Takes a View so it can serve as the click handler for the payment checkboxes. `checked` is
     * the state after the click.
     */
    public void onCheckButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((CheckBox) view).isChecked();

        // Check which checkbox was clicked
        switch (view.getId()) {

            case R.id.checkboxMpesa:
                if (checked) {
                    // Credit cannot be combined with any other type. Checking M-Pesa, cash or
                    // discount unchecks credit and empties its map, so no credit entry is sent.
                    if (checkboxCredit.isChecked()) {
                        checkboxCredit.setChecked(false);

                        posSaleCredit.remove("salesAmount");
                        posSaleCredit.remove("creditAmount");
                        posSaleCredit.remove("creditAmountDateTime");
                        posSaleCredit.remove("customerName");
                        posSaleCredit.remove("customerPin");
                        posSaleCredit.remove("remarks");
                        posSaleCredit.remove("saleBalance");
                        posSaleCredit.remove("paymentType");
                        posSaleCredit.remove("isSaleDebtPaid");
                        posSaleCredit.remove("saleHasDebt");
                    }

                    paymentMpesaType = true;
                    paymentTypeSelected = true;
                    mpesaLayout.setVisibility(View.VISIBLE);
                } else {
                    // Keeps the checkbox unchecked and, below, empties this type's map so it is
                    // left out of paymentsList.
                    checkboxMpesa.setChecked(false);

                    mpesaLayout.setVisibility(View.GONE);
                    paymentMpesaType = false;
                    paymentTypeSelected = checkboxCash.isChecked() || checkboxCredit.isChecked() || checkboxDiscount.isChecked();
                    // clean up saleMpesa payments list
                    posSaleMpesa.remove("mPesaRef");
                    posSaleMpesa.remove("date");
                    posSaleMpesa.remove("mPesaAmountReceived");
                    posSaleMpesa.remove("mPesaAmountPaymentDateTime");
                    posSaleMpesa.remove("salesAmount");
                    posSaleMpesa.remove("customerName");
                    posSaleMpesa.remove("customerPin");
                    posSaleMpesa.remove("remarks");
                    posSaleMpesa.remove("saleBalance");
                    posSaleMpesa.remove("paymentType");
                    posSaleMpesa.remove("isSaleDebtPaid");
                    posSaleMpesa.remove("saleHasDebt");
                    // Clearing the fields fires the TextWatchers, so the balance is recomputed
                    // without the M-Pesa amount.
                    inputLayoutMpesaRefNo.getEditText().getText().clear();
                    inputLayoutMpesaAmountReceived.getEditText().getText().clear();
                }
                break;
            case R.id.checkboxCash:
                if (checked) {
                    if (checkboxCredit.isChecked()) {
                        checkboxCredit.setChecked(false);

                        posSaleCredit.remove("creditAmount");
                        posSaleCredit.remove("creditAmountDateTime");
                        posSaleCredit.remove("salesAmount");
                        posSaleCredit.remove("customerName");
                        posSaleCredit.remove("customerPin");
                        posSaleCredit.remove("remarks");
                        posSaleCredit.remove("saleBalance");
                        posSaleCredit.remove("paymentType");
                        posSaleCredit.remove("isSaleDebtPaid");
                        posSaleCredit.remove("saleHasDebt");
                    }

                    paymentCashType = true;
                    paymentTypeSelected = true;
                    cashLayout.setVisibility(View.VISIBLE);
                } else {
                    checkboxCash.setChecked(false);
                    cashLayout.setVisibility(View.GONE);
                    paymentCashType = false;
                    paymentTypeSelected = checkboxMpesa.isChecked() || checkboxCredit.isChecked() || checkboxDiscount.isChecked();

                    posSaleCash.remove("cash");
                    posSaleCash.remove("cashPaymentDateTime");
                    posSaleCash.remove("salesAmount");
                    posSaleCash.remove("customerName");
                    posSaleCash.remove("customerPin");
                    posSaleCash.remove("remarks");
                    posSaleCash.remove("saleBalance");
                    posSaleCash.remove("paymentType");
                    posSaleCash.remove("isSaleDebtPaid");
                    posSaleCash.remove("saleHasDebt");
                    // Clearing the cash field triggers updateBalance, dropping cash from the
                    // total.
                    inputLayoutCashReceived.getEditText().getText().clear();
                }
                break;
            case R.id.checkboxCredit:
                // Checking credit unchecks the other three types and clears their fields and maps.
                // The balance then falls back to the full saleBalance through the TextWatchers.
                if (checked) {
                    if (checkboxMpesa.isChecked()) {
                        checkboxMpesa.setChecked(false);
                        mpesaLayout.setVisibility(View.GONE);
                        inputLayoutMpesaRefNo.getEditText().getText().clear();
                        inputLayoutMpesaAmountReceived.getEditText().getText().clear();
                        paymentMpesaType = false;
                    }

                    if (checkboxCash.isChecked()) {
                        checkboxCash.setChecked(false);
                        cashLayout.setVisibility(View.GONE);
                        inputLayoutCashReceived.getEditText().getText().clear();
                        paymentCashType = false;
                    }

                    if (checkboxDiscount.isChecked()) {
                        checkboxDiscount.setChecked(false);
                        discountLayout.setVisibility(View.GONE);
                        // Clearing the discount field removes it from the balance, since
                        // updateBalance reads it even while its layout is hidden.
                        inputLayoutDiscountedAmount.getEditText().getText().clear();
                    }

                    // Unlike the other types, credit sets no type-specific flag. The submit
                    // handler then writes no M-Pesa or cash entry and only the balance entry
                    // applies.
                    paymentTypeSelected = true;
                    // clean up salesMpesa payments list
                    posSaleMpesa.remove("mPesaRef");
                    posSaleMpesa.remove("mPesaAmountReceived");
                    posSaleMpesa.remove("mPesaAmountPaymentDateTime");
                    posSaleMpesa.remove("salesAmount");
                    posSaleMpesa.remove("customerName");
                    posSaleMpesa.remove("customerPin");
                    posSaleMpesa.remove("remarks");
                    posSaleMpesa.remove("saleBalance");
                    posSaleMpesa.remove("paymentType");
                    posSaleMpesa.remove("isSaleDebtPaid");
                    posSaleMpesa.remove("saleHasDebt");
                    // clean up saleCash payments list
                    posSaleCash.remove("cash");
                    posSaleCash.remove("cashPaymentDateTime");
                    posSaleCash.remove("salesAmount");
                    posSaleCash.remove("customerName");
                    posSaleCash.remove("customerPin");
                    posSaleCash.remove("remarks");
                    posSaleCash.remove("saleBalance");
                    posSaleCash.remove("paymentType");
                    posSaleCash.remove("isSaleDebtPaid");
                    posSaleCash.remove("saleHasDebt");

                    posSaleDiscount.remove("discount");
                    posSaleDiscount.remove("discountAmountDateTime");
                    posSaleDiscount.remove("salesAmount");
                    posSaleDiscount.remove("customerName");
                    posSaleDiscount.remove("customerPin");
                    posSaleDiscount.remove("remarks");
                    posSaleDiscount.remove("saleBalance");
                    posSaleDiscount.remove("paymentType");
                    posSaleDiscount.remove("isSaleDebtPaid");
                    posSaleDiscount.remove("saleHasDebt");

                } else {
                    checkboxCredit.setChecked(false);
                    paymentTypeSelected = false;
                    // clean up salesCredit payments list
                    posSaleCredit.remove("salesAmount");
                    posSaleCredit.remove("creditAmount");
                    posSaleCredit.remove("creditAmountDateTime");
                    posSaleCredit.remove("customerName");
                    posSaleCredit.remove("customerPin");
                    posSaleCredit.remove("remarks");
                    posSaleCredit.remove("saleBalance");
                    posSaleCredit.remove("paymentType");
                    posSaleCredit.remove("isSaleDebtPaid");
                    posSaleCredit.remove("saleHasDebt");
                }
                break;
            case R.id.checkboxDiscount:
                if (checked) {
                    if (checkboxCredit.isChecked()) {
                        checkboxCredit.setChecked(false);

                        posSaleCredit.remove("creditAmount");
                        posSaleCredit.remove("creditAmountDateTime");
                        posSaleCredit.remove("salesAmount");
                        posSaleCredit.remove("customerName");
                        posSaleCredit.remove("customerPin");
                        posSaleCredit.remove("remarks");
                        posSaleCredit.remove("saleBalance");
                        posSaleCredit.remove("paymentType");
                        posSaleCredit.remove("isSaleDebtPaid");
                        posSaleCredit.remove("saleHasDebt");
                    }

                    paymentTypeSelected = true;
                    discountLayout.setVisibility(View.VISIBLE);
                } else {
                    // Hides the discount inputs. The typed discount is not cleared here, so it
                    // still counts in updateBalance.
                    checkboxDiscount.setChecked(false);
                    paymentTypeSelected = false;
                    // clean up saleDiscount payments list
                    posSaleDiscount.remove("discount");
                    posSaleDiscount.remove("discountAmountDateTime");
                    posSaleDiscount.remove("salesAmount");
                    posSaleDiscount.remove("customerName");
                    posSaleDiscount.remove("customerPin");
                    posSaleDiscount.remove("remarks");
                    posSaleDiscount.remove("saleBalance");
                    posSaleDiscount.remove("paymentType");
                    posSaleDiscount.remove("isSaleDebtPaid");
                    posSaleDiscount.remove("saleHasDebt");
                    discountLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Saves a partial payment. The progress dialog blocks the screen until the view model's task
     * finishes.
     */
    private void updateShopSaleWithBal(List<HashMap<String, Object>> posSaleList, HashMap<String, Object> pos_sale, String shopSalesId, String salesDetailsId) {

        Timber.tag("confirmSaleDetails").i("Sale: "+pos_sale.toString());

        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Clearing Sale Debt...");
        progressDialog.show();

        shopViewModel.updateShopSaleWithBal(getApplicationContext(), posSaleList, pos_sale, shopSalesId, salesDetailsId)
                .addOnSuccessListener(aVoid -> {
                    // On success the list is reloaded to show the new balance. On failure nothing
                    // is reloaded and the error text is shown.
                    Toasty.success(this, "Sale Updated successfully").show();
                    removeProgressDialog();
                    getShopPaymentSales();
                    getShopPaymentSales();
                })
                .addOnFailureListener(e -> {
                    Timber.e(e);
                    Toasty.error(this, e.getMessage()).show();
                    Timber.tag("failureError").e(e.getMessage());
                    removeProgressDialog();
                });

    }

    /**
     * Saves a fully paid sale. Apart from the view model call, its flow is the same as
     * updateShopSaleWithBal.
     */
    private void updateShopSale(List<HashMap<String, Object>> posSaleList, HashMap<String, Object> posSale, String shopSalesId, String salesDetailsId) {

        Timber.tag("confirmSaleDetails").i("Sale: "+posSale.toString());

        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Clearing Sale Debt...");
        progressDialog.show();

        shopViewModel.updateShopSale(getApplicationContext(), posSaleList, posSale, shopSalesId, salesDetailsId)
                .addOnSuccessListener(aVoid -> {
                    Toasty.success(this, "Sale Updated successfully").show();
                    removeProgressDialog();
                    getShopPaymentSales();
                    getShopPaymentSales();
                })
                .addOnFailureListener(e -> {
                    Timber.e(e);
                    Toasty.error(this, e.getMessage()).show();
                    Timber.tag("failureError").e(e.getMessage());
                    removeProgressDialog();
                });

    }

    /**
     * Dismisses only a dialog that is showing, so it is harmless if the task completes after the
     * dialog was already closed.
     */
    private void removeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
}
