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
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FieldValue;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityDebtBinding;
import com.quameria.loko.models.ShopSale;
import com.quameria.loko.shop.adapters.SalesDebtsAdapter;
import com.quameria.loko.shop.viewmodel.ShopViewModel;
import com.quameria.loko.utils.PrefManager;
import com.quameria.loko.utils.Tools;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import timber.log.Timber;

/**
 * Lists the recorded payments for one sale, picked by the "shopSaleId" extra. Tapping an entry
 * opens a dialog that records an installment against that sale's outstanding balance.
 */
public class
DebtActivity extends AppCompatActivity {

    private TextInputLayout inputLayoutCustomerName;
    private TextInputLayout inputLayoutCustomerPin;
    private TextInputLayout inputLayoutRemarks;
    private TextInputLayout inputLayoutMpesaRefNo;
    private TextInputLayout inputLayoutMpesaAmountReceived;
    private TextInputLayout inputLayoutCashReceived;
    private TextInputLayout inputLayoutDiscountedAmount;
    private LinearLayout mpesaLayout;
    private LinearLayout cashLayout;
    private LinearLayout discountLayout;
    private CheckBox checkboxMpesa;
    private CheckBox checkboxCredit;
    private CheckBox checkboxCash;
    private CheckBox checkboxDiscount;
    private TextView amountBalance;
    private ShopViewModel shopViewModel;
    private ActivityDebtBinding binding;
    private RecyclerView recyclerView;
    private SalesDebtsAdapter mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Date dateStart;
    private Date dateEnd;
    private AlertDialog alertDialog;
    private double cartTotal;
    /**
     * Written by updateBalance and read when OK is tapped. Once updateBalance has run it is never
     * negative.
     */
    double balance;
    private double saleBalance;
    /**
     * The total of the M-Pesa, cash and discount amounts typed into the open dialog, set by
     * updateBalance.
     */
    double installment;
    private String shopSaleId;
    /**
     * Sent through updateShopSale when the entered amounts clear the whole balance.
     */
    private HashMap<String, Object> posSale = new HashMap<>();
    /**
     * Sent through updateShopSaleWithBal when some balance still remains.
     */
    private HashMap<String, Object> pos_sale = new HashMap<>();
    private HashMap<String, Object> posSaleCash = new HashMap<>();
    private HashMap<String, Object> posSaleMpesa = new HashMap<>();
    private HashMap<String, Object> posSaleCredit = new HashMap<>();
    private HashMap<String, Object> posSaleDiscount = new HashMap<>();
    /**
     * The Credit entry recording what is still owed after a partial payment.
     */
    private HashMap<String, Object> posSaleBal = new HashMap<>();
    private ProgressDialog progressDialog;
    private List<HashMap<String, Object>> paymentsList = new ArrayList<>();
    private boolean paymentCashType, paymentMpesaType, paymentDiscountType, paymentCreditType;
    private boolean paymentTypeSelected;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDebtBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);

        // Chooses which sale's payments are loaded and appears in the toolbar title.
        shopSaleId = getIntent().getStringExtra("shopSaleId");

        initToolbar();

        initComponent();

        progressDialog = new ProgressDialog(this);

        swipeRefreshLayout.setOnRefreshListener(this::getShopSalesDebts);

        getShopSalesDebts();

        binding.buttonMode.setOnClickListener(v -> {

            new MaterialAlertDialogBuilder(this)
                    .setTitle("Select Payment Mode")
                    .setItems(R.array.payment_modes, (dialog, which) -> {
                        // The query and the button label read the same array index, so the button
                        // always names the filter in use.
                        getShopSalesDebtsByPaymentMode(getResources().getStringArray(R.array.payment_modes)[which]);

                        binding.buttonMode.setText(getResources().getStringArray(R.array.payment_modes)[which]);
                    })
                    .show();
        });
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // If the extra is absent, string concatenation puts "null" in the title.
        getSupportActionBar().setTitle("Sale # "+shopSaleId+" Payments");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Tools.setSystemBarColor(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        // Home finishes the activity and any other item only toasts its title. Both still fall
        // through to super.
        return super.onOptionsItemSelected(item);
    }

    private void initComponent() {
        recyclerView = binding.debtRecyclerView;
        swipeRefreshLayout = binding.swipeRefreshLayout;

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Hides the list and stops the refresh spinner. Nothing is shown in the list's place here.
     */
    private void showEmptyPage() {
        recyclerView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    private void getShopSalesDebts() {
        // Drops any half-built selection and payment entries, so a reload cannot resend them. This
        // includes the reload after a successful write.
        paymentTypeSelected = false;
        paymentMpesaType = false;
        posSaleMpesa.clear();
        paymentCashType = false;
        posSaleCash.clear();
        paymentsList.clear();
        pos_sale.clear();
        posSale.clear();
        posSaleBal.clear();

        recyclerView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);

        shopViewModel.getShopSalesDebts(getApplicationContext(), shopSaleId).observe(this, shopSalesDebts -> {
            if (shopSalesDebts != null) {
                if (shopSalesDebts.isEmpty()) {
                    showEmptyPage();
                } else {
                    List<ShopSale> sortedShopSalesDebts = shopSalesDebts;
                    // Ids are parsed as ints and sorted highest first. An id that is not a whole
                    // number makes parseInt throw inside the observer. Below API 24 no sorting
                    // runs and setupAdapter receives the list unsorted.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        sortedShopSalesDebts = shopSalesDebts.stream()
                                .sorted((sale1, sale2) -> Integer.compare(Integer.parseInt(sale2.getId()), Integer.parseInt(sale1.getId()))).collect(Collectors.toList());
                    }

                    setupAdapter(sortedShopSalesDebts);
                }
            } else {
                showEmptyPage();
            }
        });
    }

    private void getShopSalesDebtsByPaymentMode(String payment_type) {

        // Same reset as getShopSalesDebts, then only payments of the chosen mode are loaded.
        paymentTypeSelected = false;
        paymentMpesaType = false;
        posSaleMpesa.clear();
        paymentCashType = false;
        posSaleCash.clear();
        paymentsList.clear();
        pos_sale.clear();
        posSale.clear();
        posSaleBal.clear();

        recyclerView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);

        shopViewModel.getShopSalesDebtsByPaymentMode(getApplicationContext(), shopSaleId, payment_type).observe(this, shopSalesDebts -> {
            if (shopSalesDebts != null) {
                if (shopSalesDebts.isEmpty()) {
                    showEmptyPage();
                } else {
                    List<ShopSale> sortedShopSalesDebts = shopSalesDebts;
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        sortedShopSalesDebts = shopSalesDebts.stream()
                                .sorted((sale1, sale2) -> Integer.compare(Integer.parseInt(sale2.getId()), Integer.parseInt(sale1.getId()))).collect(Collectors.toList());
                    }

                    setupAdapter(sortedShopSalesDebts);
                }
            } else {
                showEmptyPage();
            }
        });
    }

    /**
     * A new adapter is built on every load, so the click listener below is attached again each
     * time.
     */
    private void setupAdapter(List<ShopSale> shopSales) {

        paymentTypeSelected = false;
        paymentsList.clear();
        pos_sale.clear();
        posSale.clear();

        recyclerView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);

        mAdapter = new SalesDebtsAdapter(this, shopSales);
        recyclerView.setAdapter(mAdapter);

        // on item list clicked
        mAdapter.setOnItemClickListener(new SalesDebtsAdapter.OnItemClickListener() {
            @Override
            public void onItemClickClearDebt(View view, ShopSale shopSales, int pos) {
                // Both must be set before updateBalance runs further down. It reads saleBalance,
                // and the OK handler stores cartTotal in every payment entry.
                saleBalance = shopSales.getSaleBalance();
                cartTotal = shopSales.getSale_amount();

                paymentTypeSelected = false;
                paymentMpesaType = false;
                posSaleMpesa.clear();
                paymentCashType = false;
                posSaleCash.clear();
                paymentsList.clear();
                pos_sale.clear();
                posSale.clear();
                posSaleBal.clear();

                AlertDialog.Builder builder = new AlertDialog.Builder(DebtActivity.this);

                ViewGroup viewGroup = findViewById(android.R.id.content);

                View dialogView = LayoutInflater.from(DebtActivity.this).inflate(R.layout.remark_quantity_layout, viewGroup, false);

                ImageView imageDismiss = dialogView.findViewById(R.id.image_dismiss);

                MaterialToolbar toolbarTitle = dialogView.findViewById(R.id.toolbarTitle);
                toolbarTitle.setTitle("Pay Sale # "+shopSales.getId()+"?");
                TextView txtCancel = dialogView.findViewById(R.id.txtCancel);
                TextView txtOk = dialogView.findViewById(R.id.txtOk);

                // These fields are rebound to this dialog's views on every tap.
                // onCheckButtonClicked and updateBalance therefore act on the most recently opened
                // dialog.
                checkboxMpesa = dialogView.findViewById(R.id.checkboxMpesa);
                mpesaLayout = dialogView.findViewById(R.id.mpesa_layout);
                mpesaLayout.setVisibility(View.GONE);
                inputLayoutMpesaRefNo = dialogView.findViewById(R.id.inputLayoutMpesaRefNo);
                inputLayoutMpesaAmountReceived = dialogView.findViewById(R.id.inputLayoutMpesaAmountReceived);

                checkboxCash = dialogView.findViewById(R.id.checkboxCash);
                cashLayout = dialogView.findViewById(R.id.cash_layout);
                cashLayout.setVisibility(View.GONE);
                inputLayoutCashReceived = dialogView.findViewById(R.id.inputLayoutCashReceived);

                // The discount row is hidden in this dialog.
                LinearLayout linearLayoutDiscount = dialogView.findViewById(R.id.linearLayoutDiscount);
                linearLayoutDiscount.setVisibility(View.GONE);
                checkboxDiscount = dialogView.findViewById(R.id.checkboxDiscount);
                discountLayout = dialogView.findViewById(R.id.discount_layout);
                discountLayout.setVisibility(View.GONE);
                inputLayoutDiscountedAmount = dialogView.findViewById(R.id.inputLayoutDiscountedAmount);

                // The credit row is hidden in this dialog.
                LinearLayout creditLayout = dialogView.findViewById(R.id.creditLayout);
                creditLayout.setVisibility(View.GONE);
                checkboxCredit = dialogView.findViewById(R.id.checkboxCredit);

                amountBalance = dialogView.findViewById(R.id.amount_balance);
                inputLayoutMpesaAmountReceived.getEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        updateBalance();
                    }
                });

                inputLayoutCashReceived.getEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        updateBalance();
                    }
                });

                inputLayoutDiscountedAmount.getEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        updateBalance();
                    }
                });

                // Runs once while every field is empty, so balance starts at the tapped sale's
                // saleBalance and installment starts at 0. Without it, an OK with no amount typed
                // would reuse the figures left by the previously opened sale.
                updateBalance();

                LinearLayout customerDetailsLayout = dialogView.findViewById(R.id.customer_details_layout);
                customerDetailsLayout.setVisibility(View.VISIBLE);
                inputLayoutCustomerName = dialogView.findViewById(R.id.inputLayoutCustomerName);
                EditText editTextCustomerName = inputLayoutCustomerName.getEditText();
                // The name comes from the sale and is locked. The empty-name check on OK can fail
                // only for a sale stored without a customer name, and that field cannot then be
                // filled here.
                if (editTextCustomerName != null) {
                    editTextCustomerName.setText(shopSales.getCustomerName());
                    editTextCustomerName.setEnabled(false);
                }
                inputLayoutCustomerPin = dialogView.findViewById(R.id.inputLayoutCustomerPin);
                inputLayoutRemarks = dialogView.findViewById(R.id.inputLayoutRemarks);

                // The lambda reads alertDialog when tapped, which happens after builder.create()
                // below has assigned it.
                imageDismiss.setOnClickListener(v -> alertDialog.dismiss());

                builder.setView(dialogView);
                alertDialog = builder.create();

                txtOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Checking a payment box sets this flag and unchecking one clears it.
                        // While it is false, OK only shows an error toast and the dialog stays
                        // open.
                        if (paymentTypeSelected) {

                            String customerName = inputLayoutCustomerName.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(customerName)) {
                                inputLayoutCustomerName.setError("Enter Customer Name");
                                return;
                            } else {
                                inputLayoutCustomerName.setErrorEnabled(false);
                            }

                            if (TextUtils.isEmpty(customerName)) {
                                inputLayoutCustomerName.setError("Enter Customer Name");
                                return;
                            } else {
                                inputLayoutCustomerName.setErrorEnabled(false);
                            }

                            String customerPin = inputLayoutCustomerPin.getEditText().getText().toString().trim();

                            String remarks = inputLayoutRemarks.getEditText().getText().toString().trim();

                            // Name, PIN and remarks are saved here, before the M-Pesa and cash
                            // inputs are checked. They are stored even when a later check returns
                            // early.
                            PrefManager prefManager = new PrefManager(getApplicationContext());
                            prefManager.setCustomerName(customerName);
                            prefManager.setCustomerPin(customerPin);
                            prefManager.setRemarks(remarks);


                            // Every early return below happens before anything is added to
                            // paymentsList or written. A failed check leaves the dialog open, and
                            // keys already put are overwritten on the next OK.
                            if (paymentMpesaType) {

                                String mpesaRefNo = inputLayoutMpesaRefNo.getEditText().getText().toString().trim();
                                if (TextUtils.isEmpty(mpesaRefNo)) {
                                    inputLayoutMpesaRefNo.setError("Enter M-Pesa Ref");
                                    return;
                                } else {
                                    inputLayoutMpesaRefNo.setErrorEnabled(false);
                                }
                                posSaleMpesa.put("mPesaRef",mpesaRefNo);

                                String mpesaAmount = inputLayoutMpesaAmountReceived.getEditText().getText().toString().trim();
                                if (TextUtils.isEmpty(mpesaAmount)) {
                                    inputLayoutMpesaAmountReceived.setError("Enter M-Pesa Amount Received");
                                    return;
                                } else {
                                    inputLayoutMpesaAmountReceived.setErrorEnabled(false);
                                }
                                try {
                                    Double.parseDouble(mpesaAmount);
                                } catch (NumberFormatException e) {
                                    inputLayoutMpesaAmountReceived.setError("Enter M-Pesa Amount Received");
                                    return;
                                }
                                // The amount is stored as the typed string, while salesAmount and
                                // saleBalance are stored as doubles.
                                posSaleMpesa.put("mPesaAmountReceived", mpesaAmount);
                                // serverTimestamp is a Firestore placeholder that the server fills
                                // with its own time when the write lands, not the device clock.
                                posSaleMpesa.put("mPesaAmountPaymentDateTime", com.google.firebase.firestore.FieldValue.serverTimestamp());
                                posSaleMpesa.put("date", com.google.firebase.firestore.FieldValue.serverTimestamp());
                                posSaleMpesa.put("salesAmount", cartTotal);
                                posSaleMpesa.put("customerName", customerName);
                                posSaleMpesa.put("customerPin", customerPin);
                                posSaleMpesa.put("remarks", remarks);
                                posSaleMpesa.put("saleBalance", balance);
                                posSaleMpesa.put("paymentType","Mpesa");

                            }

                            if (paymentCashType) {
                                String cash = inputLayoutCashReceived.getEditText().getText().toString().trim();
                                if (TextUtils.isEmpty(cash)) {
                                    inputLayoutCashReceived.setError("Enter Cash Received");
                                    return;
                                } else {
                                    inputLayoutCashReceived.setErrorEnabled(false);
                                }
                                try {
                                    Double.parseDouble(cash);
                                } catch (NumberFormatException e) {
                                    inputLayoutCashReceived.setError("Enter Cash Received");
                                    return;
                                }
                                // Stored as the typed string, like the M-Pesa amount.
                                posSaleCash.put("cash", cash);
                                posSaleCash.put("cashPaymentDateTime", com.google.firebase.firestore.FieldValue.serverTimestamp());
                                posSaleCash.put("date", com.google.firebase.firestore.FieldValue.serverTimestamp());
                                posSaleCash.put("salesAmount", cartTotal);
                                posSaleCash.put("customerName", customerName);
                                posSaleCash.put("customerPin", customerPin);
                                posSaleCash.put("remarks", remarks);
                                posSaleCash.put("saleBalance", balance);
                                posSaleCash.put("paymentType","Cash");
                            }

                            // This is the case where the entered amounts cover the whole
                            // outstanding sum. For example, saleBalance 1000 with M-Pesa 600 and
                            // cash 400 leaves balance 0.
                            if (balance  == 0.0){

                                // add payment details to sale too
                                if (paymentMpesaType) {
                                    posSaleMpesa.put("isSaleDebtPaid",true);
                                    posSaleMpesa.put("saleHasDebt",false);
                                }
                                if (paymentCashType) {
                                    posSaleCash.put("isSaleDebtPaid",true);
                                    posSaleCash.put("saleHasDebt",false);
                                }

                                // posSale carries the settled flags and the installment total for
                                // the sale itself.
                                posSale.put("isSaleDebtPaid",true);
                                posSale.put("saleDebtPaidDateTime",com.google.firebase.firestore.FieldValue.serverTimestamp());
                                posSale.put("date", com.google.firebase.firestore.FieldValue.serverTimestamp());
                                posSale.put("saleHasDebt",true);
                                posSale.put("balanceInstallment",installment);
                                posSale.put("hasBalanceInstallmentPaid",true);

                                // Entries are added in a fixed order: credit, M-Pesa, cash,
                                // discount, then the remaining-balance entry. Only maps holding at
                                // least one key are sent.
                                if (posSaleCredit != null && !posSaleCredit.isEmpty()){
                                    paymentsList.add(posSaleCredit);
                                }

                                if (posSaleMpesa != null && !posSaleMpesa.isEmpty()){
                                    paymentsList.add(posSaleMpesa);
                                }

                                if (posSaleCash != null && !posSaleCash.isEmpty()){
                                    paymentsList.add(posSaleCash);
                                }

                                if (posSaleDiscount != null && !posSaleDiscount.isEmpty()){
                                    paymentsList.add(posSaleDiscount);
                                }

                                if (posSaleBal != null && !posSaleBal.isEmpty()){
                                    paymentsList.add(posSaleBal);
                                }

                                if (posSale != null && !posSale.isEmpty()){
                                    updateShopSale(paymentsList,posSale, shopSales.getId(), shopSales.getSalesDetailsId());
                                }
                            }else if (balance  < 0.0){
                                // balance less than 0
                                balance = 0.0;

                                // add payment details to sale too
                                if (paymentMpesaType) {
                                    posSaleMpesa.put("isSaleDebtPaid",true);
                                    posSaleMpesa.put("saleHasDebt",false);
                                }
                                if (paymentCashType) {
                                    posSaleCash.put("isSaleDebtPaid",true);
                                    posSaleCash.put("saleHasDebt",false);
                                }

                                posSale.put("isSaleDebtPaid",true);
                                posSale.put("saleDebtPaidDateTime",com.google.firebase.firestore.FieldValue.serverTimestamp());
                                posSale.put("date", com.google.firebase.firestore.FieldValue.serverTimestamp());
                                posSale.put("saleHasDebt",true);
                                posSale.put("balanceInstallment",installment);
                                posSale.put("hasBalanceInstallmentPaid",true);

                                if (posSaleCredit != null && !posSaleCredit.isEmpty()){
                                    paymentsList.add(posSaleCredit);
                                }

                                if (posSaleMpesa != null && !posSaleMpesa.isEmpty()){
                                    paymentsList.add(posSaleMpesa);
                                }

                                if (posSaleCash != null && !posSaleCash.isEmpty()){
                                    paymentsList.add(posSaleCash);
                                }

                                if (posSaleDiscount != null && !posSaleDiscount.isEmpty()){
                                    paymentsList.add(posSaleDiscount);
                                }

                                if (posSaleBal != null && !posSaleBal.isEmpty()){
                                    paymentsList.add(posSaleBal);
                                }

                                if (posSale != null && !posSale.isEmpty()){
                                    updateShopSale(paymentsList,posSale, shopSales.getId(), shopSales.getSalesDetailsId());
                                }

                            } else if (balance  != 0.0) {

                                // add payment details to sale too
                                if (paymentMpesaType) {
                                    posSaleMpesa.put("isSaleDebtPaid",false);
                                    posSaleMpesa.put("saleHasDebt",true);
                                }
                                if (paymentCashType) {
                                    posSaleCash.put("isSaleDebtPaid",false);
                                    posSaleCash.put("saleHasDebt",true);
                                }

                                // pos_sale holds only the installment fields and goes through
                                // updateShopSaleWithBal rather than updateShopSale.
                                pos_sale.put("balanceInstallment",installment);
                                pos_sale.put("hasBalanceInstallmentPaid",true);

                                // record the remaining balance as a credit entry
                                posSaleBal.put("salesAmount", cartTotal);
                                // With saleBalance 1000 and 400 entered, this entry records
                                // saleBalance 600.
                                posSaleBal.put("saleBalance", balance);
                                posSaleBal.put("saleBalanceDateTime",com.google.firebase.firestore.FieldValue.serverTimestamp());
                                posSaleBal.put("date", com.google.firebase.firestore.FieldValue.serverTimestamp());
                                posSaleBal.put("customerName", customerName);
                                posSaleBal.put("customerPin", customerPin);
                                posSaleBal.put("remarks", remarks);
                                posSaleBal.put("paymentType","Credit");
                                posSaleBal.put("isSaleDebtPaid",false);
                                posSaleBal.put("saleHasDebt",true);

                                if (posSaleCredit != null && !posSaleCredit.isEmpty()){
                                    paymentsList.add(posSaleCredit);
                                }

                                if (posSaleMpesa != null && !posSaleMpesa.isEmpty()){
                                    paymentsList.add(posSaleMpesa);
                                }

                                if (posSaleCash != null && !posSaleCash.isEmpty()){
                                    paymentsList.add(posSaleCash);
                                }

                                if (posSaleDiscount != null && !posSaleDiscount.isEmpty()){
                                    paymentsList.add(posSaleDiscount);
                                }

                                if (posSaleBal != null && !posSaleBal.isEmpty()){
                                    paymentsList.add(posSaleBal);
                                }

                                if (pos_sale != null && !pos_sale.isEmpty()){
                                    updateShopSaleWithBal(paymentsList,pos_sale, shopSales.getId(), shopSales.getSalesDetailsId());
                                }
                            }
                            Timber.tag("paymentsList").i(paymentsList.toString());

                            // The dialog closes as soon as the write starts. Progress and the
                            // outcome are shown by updateShopSale or updateShopSaleWithBal.
                            alertDialog.dismiss();
                        }else {
                            Toasty.error(getApplicationContext(),"Please Select Payment Type",Toast.LENGTH_LONG).show();
                        }
                    }
                });

                txtCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

                // Taps outside no longer close the dialog. The back key still can, because
                // cancelable is left at its default.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    private void updateBalance() {
        // balance and installment are assigned only after all three parses succeed. Text that
        // Double.parseDouble rejects leaves both values and the shown figure at their last good
        // state.
        try {
            String mpesaAmount = inputLayoutMpesaAmountReceived.getEditText().getText().toString().trim();
            String cashAmount = inputLayoutCashReceived.getEditText().getText().toString().trim();
            String discountedAmount = inputLayoutDiscountedAmount.getEditText().getText().toString().trim();

            double mpesaAmnt = 0.0;
            // An empty field counts as zero, so clearing a field through its TextWatcher puts that
            // amount back onto the balance.
            if (!mpesaAmount.equals("")) {
                mpesaAmnt = Double.parseDouble(mpesaAmount);
            }

            double cashAmnt = 0.0;
            if (!cashAmount.equals("")) {
                cashAmnt = Double.parseDouble(cashAmount);
            }

            double discountedAmnt = 0.0;
            if (!discountedAmount.equals("")) {
                discountedAmnt = Double.parseDouble(discountedAmount);
            }

            // What remains of the sale's outstanding amount. For example, saleBalance 1000 with
            // M-Pesa 300 and cash 200 gives balance 500 and installment 500.
            balance = this.saleBalance - (mpesaAmnt + cashAmnt + discountedAmnt);
            // Holds the full amount entered even when it exceeds the balance. With saleBalance
            // 1000 and cash 1200, installment is 1200 while balance is clamped to 0 below.
            installment = mpesaAmnt + cashAmnt + discountedAmnt;

            // overpayment leaves no balance
            if (balance < 0.0) {
                balance = 0.0;
            }

            amountBalance.setText(String.valueOf(this.balance));
        } catch (NumberFormatException e) {
            // invalid amount typed; keep the previous balance
        }
    }

    /**
     * Handles clicks on the four payment checkboxes. It uses fields bound in onItemClickClearDebt,
     * so it only works once a payment dialog has been opened.
     */
    public void onCheckButtonClicked(View view) {
        boolean checked = ((CheckBox) view).isChecked();

        // Check which checkbox was clicked
        switch (view.getId()) {
            // Credit and the other modes are mutually exclusive. Checking credit unchecks the
            // rest, and checking M-Pesa, cash or discount unchecks credit. setChecked only changes
            // state and does not re-enter this handler.
            case R.id.checkboxMpesa:
                if (checked) {
                    // Open Mpesa layout
                    if (checkboxCredit.isChecked()){
                        checkboxCredit.setChecked(false);
                        paymentCreditType = false;
                        // remove any credit details if any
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

                    // Shows the reference and amount inputs that the OK handler requires while
                    // M-Pesa is checked.
                    mpesaLayout.setVisibility(View.VISIBLE);

                } else {
                    // close Mpesa layout
                    checkboxMpesa.setChecked(false);
                    mpesaLayout.setVisibility(View.GONE);
                    paymentMpesaType = false;
                    paymentTypeSelected = paymentCashType || paymentDiscountType || paymentCreditType;
                    // remove any mpesa details if any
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

                    // Clearing the inputs fires their TextWatchers, which recalculates the balance
                    // without the M-Pesa amount.
                    inputLayoutMpesaRefNo.getEditText().getText().clear();
                    inputLayoutMpesaAmountReceived.getEditText().getText().clear();

                }
                break;
            case R.id.checkboxCredit:
                // credit excludes every other payment type
                if (checked) {
                    // Each input cleared here fires updateBalance, so the balance climbs back
                    // toward the full outstanding amount as the fields empty.
                    if (checkboxMpesa.isChecked()){
                        checkboxMpesa.setChecked(false);
                        mpesaLayout.setVisibility(View.GONE);
                        inputLayoutMpesaRefNo.getEditText().getText().clear();
                        inputLayoutMpesaAmountReceived.getEditText().getText().clear();
                        paymentMpesaType = false;
                    }
                    if (checkboxCash.isChecked()){
                        checkboxCash.setChecked(false);
                        cashLayout.setVisibility(View.GONE);
                        inputLayoutCashReceived.getEditText().getText().clear();
                        paymentCashType = false;
                    }
                    if (checkboxDiscount.isChecked()){
                        checkboxDiscount.setChecked(false);
                        discountLayout.setVisibility(View.GONE);
                        inputLayoutDiscountedAmount.getEditText().getText().clear();
                        paymentDiscountType = false;
                    }

                    paymentCreditType = true;

                    paymentTypeSelected = true;

                    // remove any mpesa details if any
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
                    // remove any cash details if any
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
                    // remove any discount details if any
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
                    paymentCreditType = false;
                    paymentTypeSelected = false;
                    // remove any credit details if any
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
            case R.id.checkboxCash:
                if (checked) {
                    // Open Cash layout
                    if (checkboxCredit.isChecked()){
                        checkboxCredit.setChecked(false);
                        paymentCreditType = false;
                        // remove any credit details if any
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

                    // Shows the cash input that the OK handler requires while cash is checked.
                    cashLayout.setVisibility(View.VISIBLE);

                } else {
                    // close cash layout
                    checkboxCash.setChecked(false);
                    cashLayout.setVisibility(View.GONE);
                    paymentCashType = false;
                    paymentTypeSelected = paymentMpesaType || paymentDiscountType || paymentCreditType;
                    // remove any cash details if any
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

                    // Clearing fires the TextWatcher, which recalculates the balance without the
                    // cash amount.
                    inputLayoutCashReceived.getEditText().getText().clear();
                }
                break;
            case R.id.checkboxDiscount:
                if (checked) {
                    // Open discount layout
                    if (checkboxCredit.isChecked()){
                        checkboxCredit.setChecked(false);
                        paymentCreditType = false;
                        // remove any credit details if any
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
                    paymentDiscountType = true;
                    paymentTypeSelected = true;

                    discountLayout.setVisibility(View.VISIBLE);

                } else {
                    // close discount layout
                    checkboxDiscount.setChecked(false);
                    paymentDiscountType = false;
                    paymentTypeSelected  =false;
                    // remove any discount details if any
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
     * Writes a partial payment. On success the list reloads; on failure the current list stays and
     * the error message is shown.
     */
    private void updateShopSaleWithBal(List<HashMap<String, Object>> posSaleList, HashMap<String, Object> pos_sale, String shopSalesId , String salesDetailsId) {
        Timber.tag("confirmSaleDetails").i("Sale: "+pos_sale.toString());

        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Clearing Sale Debt...");
        progressDialog.show();

        // The progress dialog stays up until one of the two listeners runs.
        shopViewModel.updateShopSaleWithBal(getApplicationContext(),posSaleList,pos_sale,shopSalesId,salesDetailsId)
                .addOnSuccessListener(aVoid -> {

                    Toasty.success(this, "Sale Updated successfully").show();

                    removeProgressDialog();

                    // Reloading also clears the payment maps and flags, so the next dialog starts
                    // empty.
                    getShopSalesDebts();

                }).addOnFailureListener(e -> {
                    Timber.e(e);
                    Toasty.error(this, e.getMessage()).show();
                    Timber.tag("failureError").e(e.getMessage());
                    removeProgressDialog();
                });

    }

    /**
     * Writes a settling payment. The flow matches updateShopSaleWithBal but goes through the
     * ViewModel's updateShopSale.
     */
    private void updateShopSale(List<HashMap<String ,Object>> posSaleList, HashMap<String, Object> posSale, String shopSalesId , String salesDetailsId) {
        Timber.tag("confirmSaleDetails").i("Sale: "+posSale.toString());

        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Clearing Sale Debt...");
        progressDialog.show();

        shopViewModel.updateShopSale(getApplicationContext(),posSaleList,posSale,shopSalesId,salesDetailsId)
                .addOnSuccessListener(aVoid -> {

                    Toasty.success(this, "Sale Updated successfully").show();

                    removeProgressDialog();

                    getShopSalesDebts();

                }).addOnFailureListener(e -> {
                    Timber.e(e);
                    Toasty.error(this, e.getMessage()).show();
                    Timber.tag("failureError").e(e.getMessage());
                    removeProgressDialog();
                });

    }

    /**
     * Does nothing when the progress dialog is not showing, so either listener can call it without
     * checking first.
     */
    private void removeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
