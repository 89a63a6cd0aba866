package com.quameria.loko.shop.activities;

import android.app.ProgressDialog;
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityMyOrderPaymentBinding;
import com.quameria.loko.models.CartItem;
import com.quameria.loko.models.FullOrder;
import com.quameria.loko.models.Shop;
import com.quameria.loko.shop.viewmodel.ShopViewModel;
import com.quameria.loko.user.adapters.OrderPaymentAdapter;
import com.quameria.loko.user.viewmodel.UserViewModel;
import com.quameria.loko.utils.PrefManager;
import com.quameria.loko.utils.Tools;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * Shows the payment records of one order, taken from the "extra_user_order" intent extra. An
 * installment can be recorded against a listed item by M-Pesa, cash or discount, or credit can be
 * picked. The dialog's widgets and payment maps live in fields and are rebuilt on every item tap.
 */
public class MyOrderPaymentActivity extends AppCompatActivity {

    private FirebaseFirestore db = FirebaseFirestore.getInstance();

    private RecyclerView recyclerView;
    private OrderPaymentAdapter mAdapter;

    private LinearLayout mpesaLayout, cashLayout, discountLayout;
    private TextInputLayout inputLayoutCustomerName, inputLayoutCustomerPin, inputLayoutRemarks,
            inputLayoutMpesaRefNo, inputLayoutMpesaAmountReceived, inputLayoutCashReceived
            , inputLayoutDiscountedAmount;

    private TextView amountBalance;

    private CheckBox checkboxMpesa, checkboxCash, checkboxDiscount, checkboxCredit;

    private String orderShopId;

    private UserViewModel mainViewModel;

    private ActivityMyOrderPaymentBinding binding;

    private boolean isInitialCleared = false;

    private ProgressDialog progressDialog;

    private HashMap<String, Object> posSale = new HashMap<>();
    private HashMap<String, Object> pos_sale = new HashMap<>();
    private HashMap<String, Object> posSaleCash = new HashMap<>();
    private HashMap<String, Object> posSaleMpesa = new HashMap<>();
    private HashMap<String, Object> posSaleCredit = new HashMap<>();
    private HashMap<String, Object> posSaleDiscount = new HashMap<>();
    private HashMap<String, Object> posSaleBal = new HashMap<>();
    private List<HashMap<String, Object>> paymentsList = new ArrayList<>();

    private double saleBalance;
    private boolean paymentTypeSelected, paymentMpesaType, paymentCashType,
            paymentDiscountType, paymentCreditType;

    private FullOrder fullOrder;

    private Shop mMyShopAccount;

    private AlertDialog alertDialog;

    private ProgressBar progressBar;

    /**
     * Written by updateBalance on every keystroke in the amount fields, and read by the OK
     * handler. Whatever the last successful recompute produced is what gets saved.
     */
    double balance, installment;

    private double cartTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyOrderPaymentBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // fullOrder must be present in the intent. initToolbar and the data load dereference it
        // without a null check.
        fullOrder = getIntent().getParcelableExtra("extra_user_order");
        orderShopId = getIntent().getStringExtra("shopId");

        mainViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        initToolbar();
        // Must run before getShopOrdersPaymentDetails, because the observer uses recyclerView and
        // progressBar.
        initComponent();
        progressDialog = new ProgressDialog(this);
        db = FirebaseFirestore.getInstance();

        progressBar = binding.progressBar;
        binding.layoutEmpty.setVisibility(View.GONE);


        getShopOrdersPaymentDetails();

    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Order No # "+fullOrder.getOrderNumber()+ " Payments");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Tools.setSystemBarColor(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen. Any other item only shows its title, and the event is still
        // passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initComponent() {
        recyclerView =binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Resets the payment state, then loads the order's payment records into the list and reloads
     * the shop account. It is called again after each successful update so the list shows the new
     * entries.
     */
    private void getShopOrdersPaymentDetails(){

        paymentTypeSelected = false;
        paymentMpesaType = false;
        posSaleMpesa.clear();
        paymentCashType = false;
        posSaleCash.clear();
        paymentsList.clear();
        pos_sale.clear();
        posSale.clear();
        posSaleBal.clear();

        // A null result is handled like an empty list. Both show the empty layout and hide the
        // list and the progress bar.
        mainViewModel.getOnlineOrderPaymentDetails(fullOrder.getShopId(), fullOrder.getOrderPath()).observe(this, shopPaymentDetails -> {
            if (shopPaymentDetails != null) {

                if (shopPaymentDetails.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    binding.layoutEmpty.setVisibility(View.VISIBLE);
                }

                else {
                    recyclerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    binding.layoutEmpty.setVisibility(View.GONE);
                    // Each non-empty emission replaces the adapter, which rebinds the click
                    // listener that opens the payment dialog.
                    setupListAdapter(shopPaymentDetails);
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                binding.layoutEmpty.setVisibility(View.VISIBLE);
            }
        });



        // The shop document is fetched independently of the payment list, with no ordering between
        // the two. On failure, or if the document is missing, mMyShopAccount keeps its previous
        // value, which is null on first load.
        db.collection("Shops")
                .document(fullOrder.getShopId())
                .get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        if (documentSnapshot != null && documentSnapshot.exists()) {
                            mMyShopAccount = documentSnapshot.toObject(Shop.class);
                        }
                    }
                })
                .addOnFailureListener(e -> {
                });

    }

    private void setupListAdapter(List<CartItem> shopPaymentDetails){
        paymentsList.clear();
        pos_sale.clear();
        posSale.clear();
        posSaleBal.clear();

        mAdapter = new OrderPaymentAdapter(getApplicationContext(), shopPaymentDetails);
        recyclerView.setAdapter(mAdapter);

        //on item list clicked
        mAdapter.setOnItemClickListener(new OrderPaymentAdapter.OnItemClickListener() {
            @Override
            public void onItemClickMakePayments(View view, CartItem clearDebt, int pos) {

                // saleBalance is the outstanding amount of the tapped item, and all amounts
                // entered in the dialog are subtracted from it. cartTotal is copied into every
                // payment entry as orderTotalAmount.
                saleBalance =clearDebt.getOrderBalance();
                cartTotal=clearDebt.getOrderTotalAmount();

                // The payment maps and flags are fields shared by every dialog, so they are reset
                // here. Otherwise entries from a previously tapped order would be sent with this
                // one.
                paymentTypeSelected = false;
                paymentMpesaType = false;
                posSaleMpesa.clear();
                paymentCashType = false;
                posSaleCash.clear();
                paymentDiscountType = false;
                posSaleDiscount.clear();
                paymentsList.clear();
                pos_sale.clear();
                posSale.clear();
                posSaleBal.clear();

                AlertDialog.Builder builder = new AlertDialog.Builder(MyOrderPaymentActivity.this);
                // The content view is passed only so layout params resolve. attachToRoot is false,
                // so the dialog view is not added to the activity.
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(MyOrderPaymentActivity.this).inflate(R.layout.remark_quantity_layout, viewGroup, false);

                //initializing
                ImageView imageDismiss = dialogView.findViewById(R.id.image_dismiss);
                MaterialToolbar toolbarTitle = dialogView.findViewById(R.id.toolbarTitle);
                toolbarTitle.setTitle("Pay Order No # "+fullOrder.getOrderNumber());
                TextView txtCancel = dialogView.findViewById(R.id.txtCancel);
                TextView txtOk = dialogView.findViewById(R.id.txtOk);
                checkboxMpesa=dialogView.findViewById(R.id.checkboxMpesa);
                mpesaLayout = dialogView.findViewById(R.id.mpesa_layout);
                mpesaLayout.setVisibility(View.GONE);
                inputLayoutMpesaRefNo =dialogView.findViewById(R.id.inputLayoutMpesaRefNo);
                inputLayoutMpesaAmountReceived =dialogView.findViewById(R.id.inputLayoutMpesaAmountReceived);
                checkboxCash=dialogView.findViewById(R.id.checkboxCash);
                cashLayout = dialogView.findViewById(R.id.cash_layout);
                cashLayout.setVisibility(View.GONE);
                inputLayoutCashReceived =dialogView.findViewById(R.id.inputLayoutCashReceived);
                checkboxDiscount=dialogView.findViewById(R.id.checkboxDiscount);
                discountLayout=dialogView.findViewById(R.id.discount_layout);
                discountLayout.setVisibility(View.GONE);
                inputLayoutDiscountedAmount=dialogView.findViewById(R.id.inputLayoutDiscountedAmount);
                // The credit section is always hidden in this dialog, although checkboxCredit is
                // still looked up and used by onCheckButtonClicked.
                LinearLayout creditLayout = dialogView.findViewById(R.id.creditLayout);
                creditLayout.setVisibility(View.GONE);
                checkboxCredit=dialogView.findViewById(R.id.checkboxCredit);
                amountBalance = dialogView.findViewById(R.id.amount_balance);

                //Amount Received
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
                // This runs once after the watchers are attached, while all three amount fields
                // are still empty. That sets balance to saleBalance and installment to 0, so a tap
                // on OK never sees values left over from an earlier dialog.
                updateBalance();


                //Customer Details

                LinearLayout customerDetailsLayout = dialogView.findViewById(R.id.customer_details_layout);
                customerDetailsLayout.setVisibility(View.VISIBLE);

                inputLayoutCustomerName = dialogView.findViewById(R.id.inputLayoutCustomerName);
                // The name is prefilled from the tapped item and locked. It is still validated on
                // OK and then written to every entry.
                EditText editTextCustomerName = inputLayoutCustomerName.getEditText();
                if (editTextCustomerName != null) {
                    editTextCustomerName.setText(clearDebt.getCustomerName());
                    editTextCustomerName.setEnabled(false);
                }
                inputLayoutCustomerPin = dialogView.findViewById(R.id.inputLayoutCustomerPin);
                inputLayoutRemarks = dialogView.findViewById(R.id.inputLayoutRemarks);


                imageDismiss.setOnClickListener(v -> alertDialog.dismiss());

                builder.setView(dialogView);
                alertDialog = builder.create();

                txtOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The payment-type flags are set only by onCheckButtonClicked. Without a
                        // selected type, nothing is saved and the dialog stays open.
                        if (paymentTypeSelected == true) {

                            String customerName = inputLayoutCustomerName.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(customerName)) {
                                inputLayoutCustomerName.setError("Enter Customer Name");
                                return;
                            } else {
                                inputLayoutCustomerName.setErrorEnabled(false);
                            }

                            String customerPin = inputLayoutCustomerPin.getEditText().getText().toString().trim();
                            String remarks = inputLayoutRemarks.getEditText().getText().toString().trim();

                            // The last entered customer name, PIN and remarks are kept in
                            // PrefManager beyond this dialog.
                            PrefManager prefManager = new PrefManager(getApplicationContext());
                            prefManager.setCustomerName(customerName);
                            prefManager.setCustomerPin(customerPin);
                            prefManager.setRemarks(remarks);


                            // The maps are filled field by field. If a later required field is
                            // empty, the early return keeps the dialog open, and keys already put
                            // stay in the map until the next OK overwrites them.
                            if (paymentMpesaType == true) {
                                String mpesaRef = inputLayoutMpesaRefNo.getEditText().getText().toString().trim();
                                if (TextUtils.isEmpty(mpesaRef)) {
                                    inputLayoutMpesaRefNo.setError("Enter M-Pesa Ref");
                                    return;
                                } else {
                                    inputLayoutMpesaRefNo.setErrorEnabled(false);
                                }
                                // M-Pesa reference and amount are stored as the trimmed text the
                                // user typed, not as numbers. orderBalance, by contrast, is the
                                // computed double.
                                posSaleMpesa.put("mPesaRef", mpesaRef);

                                String mpesaAmountReceived = inputLayoutMpesaAmountReceived.getEditText().getText().toString().trim();
                                if (TextUtils.isEmpty(mpesaAmountReceived)) {
                                    inputLayoutMpesaAmountReceived.setError("Enter M-Pesa Amount Received");
                                    return;
                                } else {
                                    inputLayoutMpesaAmountReceived.setErrorEnabled(false);
                                }
                                try {
                                    Double.parseDouble(mpesaAmountReceived);
                                } catch (NumberFormatException e) {
                                    inputLayoutMpesaAmountReceived.setError("Enter M-Pesa Amount Received");
                                    return;
                                }

                                posSaleMpesa.put("mPesaAmountReceived", mpesaAmountReceived);

                                // Server timestamps are filled in by Firestore when the write is
                                // applied. Both time fields therefore carry the server's write
                                // time, not the device clock.
                                posSaleMpesa.put("mPesaAmountPaymentDateTime", FieldValue.serverTimestamp());

                                //general details
                                posSaleMpesa.put("date", FieldValue.serverTimestamp());
                                posSaleMpesa.put("orderTotalAmount", cartTotal);
                                posSaleMpesa.put("customerName", customerName);
                                posSaleMpesa.put("customerPhoneNo", clearDebt.getCustomerPhoneNo());
                                posSaleMpesa.put("customerPin", customerPin);
                                posSaleMpesa.put("remarks", remarks);

                                posSaleMpesa.put("orderBalance", balance);
                                posSaleMpesa.put("paymentType", "Mpesa");
                            }

                            if (paymentCashType == true) {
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
                                posSaleCash.put("cash", cash);

                                posSaleCash.put("cashPaymentDateTime", FieldValue.serverTimestamp());

                                //general details
                                posSaleCash.put("date", FieldValue.serverTimestamp());
                                posSaleCash.put("orderTotalAmount", cartTotal);
                                posSaleCash.put("customerName", customerName);
                                posSaleCash.put("customerPhoneNo", clearDebt.getCustomerPhoneNo());
                                posSaleCash.put("customerPin", customerPin);
                                posSaleCash.put("remarks", remarks);


                                posSaleCash.put("orderBalance", balance);
                                posSaleCash.put("paymentType", "Cash");

                            }

                            if (paymentDiscountType == true) {
                                String discountReceived = inputLayoutDiscountedAmount.getEditText().getText().toString().trim();
                                if (TextUtils.isEmpty(discountReceived)) {
                                    inputLayoutDiscountedAmount.setError("Enter Discount Received");
                                    return;
                                } else {
                                    inputLayoutDiscountedAmount.setErrorEnabled(false);
                                }
                                try {
                                    Double.parseDouble(discountReceived);
                                } catch (NumberFormatException e) {
                                    inputLayoutDiscountedAmount.setError("Enter Discount Received");
                                    return;
                                }
                                posSaleDiscount.put("discount", discountReceived);

                                posSaleDiscount.put("discountAmountDateTime", FieldValue.serverTimestamp());

                                //general details
                                posSaleDiscount.put("date", FieldValue.serverTimestamp());
                                posSaleDiscount.put("orderTotalAmount", cartTotal);
                                posSaleDiscount.put("customerName", customerName);
                                posSaleDiscount.put("customerPin", customerPin);
                                posSaleDiscount.put("customerPhoneNo", clearDebt.getCustomerPhoneNo());
                                posSaleDiscount.put("remarks", remarks);

                                posSaleDiscount.put("orderBalance", balance);
                                posSaleDiscount.put("paymentType", "Discount");

                            }


                            // updateBalance clamps negative results to exactly 0, so an
                            // overpayment also lands in this branch, and the exact double
                            // comparison is reliable here. The order is marked cleared through
                            // posSale and updateOrderDetails.
                            if (balance == 0.0) {

                                if (paymentMpesaType == true) {
                                    posSaleMpesa.put("isOrderCleared", true);
                                    posSaleMpesa.put("orderHasDebt", false);

                                }

                                if(paymentCashType == true) {
                                    posSaleCash.put("isOrderCleared", true);
                                    posSaleCash.put("orderHasDebt", false);

                                }

                                if(paymentDiscountType == true) {
                                    posSaleDiscount.put("isOrderCleared", true);
                                    posSaleDiscount.put("orderHasDebt", false);

                                }

                                posSale.put("isOrderCleared", true);
                                posSale.put("orderClearedDateTime", FieldValue.serverTimestamp());
                                posSale.put("date", FieldValue.serverTimestamp());
                                posSale.put("orderHasDebt", false);
                                posSale.put("balanceInstallment", installment);
                                posSale.put("hasBalanceInstallmentPaid", true);



                                // Entries are added in a fixed order: credit, M-Pesa, cash,
                                // discount, then balance. Empty maps are skipped, so a method that
                                // was not selected contributes no entry.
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

                                // posSale was filled just above, so this always calls
                                // updateOrderDetails.
                                if (posSale != null && !posSale.isEmpty()) {
                                    updateOrderDetails(paymentsList, posSale, fullOrder.getOrderPath(), clearDebt.getOrdersDetailsId());
                                }


                            } else if (balance < 0.0) {
                                balance = 0.0;

                                if (paymentMpesaType == true) {
                                    posSaleMpesa.put("isOrderCleared", true);
                                    posSaleMpesa.put("orderHasDebt", false);

                                }

                                if(paymentCashType == true) {
                                    posSaleCash.put("isOrderCleared", true);
                                    posSaleCash.put("orderHasDebt", false);

                                }

                                if(paymentDiscountType == true) {
                                    posSaleDiscount.put("isOrderCleared", true);
                                    posSaleDiscount.put("orderHasDebt", false);

                                }

                                posSale.put("isOrderCleared", true);
                                posSale.put("orderClearedDateTime", FieldValue.serverTimestamp());
                                posSale.put("date", FieldValue.serverTimestamp());
                                posSale.put("orderHasDebt", false);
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
                                    updateOrderDetails(paymentsList, posSale, fullOrder.getOrderPath(), clearDebt.getOrdersDetailsId());
                                }



                            } else if (balance != 0.0) {

                                if (paymentMpesaType == true) {
                                    posSaleMpesa.put("isOrderCleared", false);
                                    posSaleMpesa.put("orderHasDebt", true);

                                }

                                if(paymentCashType == true) {
                                    posSaleCash.put("isOrderCleared", false);
                                    posSaleCash.put("orderHasDebt", true);

                                }

                                if(paymentDiscountType == true) {
                                    posSaleDiscount.put("isOrderCleared", false);
                                    posSaleDiscount.put("orderHasDebt", true);

                                }

                                // pos_sale carries only the installment fields. In this branch the
                                // order is not marked cleared.
                                pos_sale.put("balanceInstallment", installment);
                                pos_sale.put("hasBalanceInstallmentPaid", true);



                                // The "Balance" entry records what remains owed after this
                                // installment, for example 400 in the updateBalance example. It is
                                // always appended last to paymentsList.
                                posSaleBal.put("orderTotalAmount", cartTotal);
                                posSaleBal.put("orderBalance", balance);
                                posSaleBal.put("orderBalanceDateTime", FieldValue.serverTimestamp());
                                posSaleBal.put("date", FieldValue.serverTimestamp());
                                posSaleBal.put("customerName", customerName);
                                posSaleBal.put("customerPhoneNo", clearDebt.getCustomerPhoneNo());
                                posSaleBal.put("customerPin", customerPin);
                                posSaleBal.put("remarks", remarks);
                                posSaleBal.put("paymentType", "Balance");
                                posSaleBal.put("isOrderCleared", false);
                                posSaleBal.put("orderHasDebt", true);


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
                                    updateOrderDetailsWithBal(paymentsList, pos_sale, fullOrder.getOrderPath(), clearDebt.getOrdersDetailsId());
                                }


                            }

                            Timber.tag("paymentsList").i(paymentsList.toString());

                            // Reached only after all required fields passed validation. The write
                            // itself finishes asynchronously after the dialog is gone.
                            alertDialog.dismiss();

                        }

                        else {
                            Toasty.error(getApplicationContext(), "Please Select Payment Type", Toast.LENGTH_LONG).show();
                        }

                    }
                });
                txtCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                // Touching outside does not close the dialog. The dismiss icon, Cancel, or a
                // completed OK close it.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();



            }
        });
    }

    /**
     * Recomputes balance and installment from the three amount fields, which are read regardless
     * of which checkboxes are ticked. A cleared field reads as 0.
     */
    private void updateBalance() {
        try {
            double mpesaAmnt;
            String mpesaAmount = inputLayoutMpesaAmountReceived.getEditText().getText().toString().trim();

            double cashAmnt;
            String cashAmount = inputLayoutCashReceived.getEditText().getText().toString().trim();

            double discountedAmnt;
            String discountedAmount = inputLayoutDiscountedAmount.getEditText().getText().toString().trim();



            if (!mpesaAmount.equals("")) {
                mpesaAmnt = Double.parseDouble(mpesaAmount);
            } else {
                mpesaAmnt = 0;
            }

            if (!cashAmount.equals("")) {
                cashAmnt = Double.parseDouble(cashAmount);
            } else {
                cashAmnt = 0;
            }

            if (!discountedAmount.equals("")) {
                discountedAmnt = Double.parseDouble(discountedAmount);
            } else {
                discountedAmnt = 0;
            }

            // Worked example: saleBalance 1000 with M-Pesa 300, cash 200 and discount 100 gives
            // balance 400 and installment 600. With 1200 entered in total, balance comes out as
            // -200 and is clamped to 0 below, while installment stays 1200. An empty field counts
            // as 0.
            balance = saleBalance - (mpesaAmnt + cashAmnt + discountedAmnt);
            installment =(mpesaAmnt+cashAmnt+discountedAmnt);


            if(balance < 0){
                balance = 0;
            }
            amountBalance.setText(String.valueOf(balance));
        } catch (NumberFormatException nfe) {
            // unparsable amounts leave the balance unchanged
        }
    }

    /**
     * The view is cast to CheckBox, so this must only receive CheckBox views. It uses the dialog
     * widgets stored in fields, so it is only valid once onItemClickMakePayments has built a
     * dialog.
     */
    public void onCheckButtonClicked(View view) {
        boolean checked = ((CheckBox) view).isChecked();

        switch (view.getId()) {
            case R.id.checkboxMpesa:
                if (checked) {
                    // Credit and the other three methods exclude each other. Checking M-Pesa, cash
                    // or discount unchecks credit and drops its entry.
                    if (checkboxCredit.isChecked()){
                        checkboxCredit.setChecked(false);
                        paymentCreditType = false;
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
                    paymentMpesaType= true;
                    paymentTypeSelected = true;
                    mpesaLayout.setVisibility(View.VISIBLE);
                }
                else {
                    checkboxMpesa.setChecked(false);
                    mpesaLayout.setVisibility(View.GONE);
                    paymentMpesaType= false;
                    paymentTypeSelected = anyPaymentTypeChecked();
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
                    posSaleMpesa.clear();
                    // Clearing the inputs fires the text watchers, so the displayed balance is
                    // recomputed without the removed amount.
                    inputLayoutMpesaRefNo.getEditText().getText().clear();
                    inputLayoutMpesaAmountReceived.getEditText().getText().clear();

                }
                break;


            // Checking credit unchecks M-Pesa, cash and discount, clears their inputs (which
            // recomputes the balance), and removes their map entries.
            case R.id.checkboxCredit:
                if (checked) {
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
                    paymentCreditType= true;
                    paymentTypeSelected = true;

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
                }
                else {
                    // Unchecking credit only drops its own entry. The other methods stay as they
                    // are.
                    checkboxCredit.setChecked(false);
                    paymentCreditType= false;
                    paymentTypeSelected = anyPaymentTypeChecked();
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

                    if (checkboxCredit.isChecked()){
                        checkboxCredit.setChecked(false);
                        paymentCreditType = false;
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
                    paymentCashType= true;
                    paymentTypeSelected = true;
                    cashLayout.setVisibility(View.VISIBLE);
                }
                else {
                    checkboxCash.setChecked(false);
                    cashLayout.setVisibility(View.GONE);
                    paymentCashType = false;
                    paymentTypeSelected = anyPaymentTypeChecked();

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
                    posSaleCash.clear();

                    inputLayoutCashReceived.getEditText().getText().clear();


                }
                break;

            case R.id.checkboxDiscount:
                if (checked) {
                    if (checkboxCredit.isChecked()){
                        checkboxCredit.setChecked(false);
                        paymentCreditType = false;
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
                    paymentDiscountType= true;
                    paymentTypeSelected = true;
                    discountLayout.setVisibility(View.VISIBLE);
                }

                else {
                    checkboxDiscount.setChecked(false);
                    paymentDiscountType = false;
                    paymentTypeSelected = anyPaymentTypeChecked();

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
                    posSaleDiscount.clear();

                    discountLayout.setVisibility(View.GONE);
                    inputLayoutDiscountedAmount.getEditText().getText().clear();
                }
                break;


        }
    }

    /**
     * orderNumber receives fullOrder.getOrderPath() at the call site. The progress dialog is
     * dismissed on both success and failure.
     */
    private void updateOrderDetails(List<HashMap<String, Object>> orderClearList,
                                    HashMap<String, Object> orderClear, String orderNumber, String ordersDetailsId) {

        Timber.tag("confirmSaleDetails").i("Sale: "+orderClear.toString());
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Clearing Order Debt...");
        progressDialog.show();
        // On success, the payment list is reloaded so the new entries show up.
        mainViewModel.updateShopOrderDetails(getApplicationContext(),orderClearList, orderClear, orderNumber, ordersDetailsId).addOnSuccessListener(aVoid -> {
            Toasty.success(MyOrderPaymentActivity.this, "Order Updated successfully").show();
            // The cleared order is marked paid, which offers its items to the customer for rating.
            ShopViewModel shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);
            if (paymentMpesaType) {
                shopViewModel.markOrderAsMpesaPaid(getApplicationContext(), fullOrder, "Mpesa", (String) posSaleMpesa.get("mPesaRef"));
            } else {
                shopViewModel.markOrderAsPaid(getApplicationContext(), fullOrder, paymentCashType ? "Cash" : "Discount");
            }
            removeProgressDialog();
            getShopOrdersPaymentDetails();
            getShopOrdersPaymentDetails();


        }).addOnFailureListener(e -> {
            Timber.e(e);
            Toasty.error(MyOrderPaymentActivity.this, e.getMessage()).show();
            Timber.tag("failureError").e(e.getMessage());
            removeProgressDialog();
        });
    }

    /**
     * Same flow as updateOrderDetails, but used when a balance is still owed. orderClear then
     * holds only the installment fields.
     */
    private void updateOrderDetailsWithBal(List<HashMap<String, Object>> orderClearList,
                                           HashMap<String, Object> orderClear, String orderNumber, String ordersDetailsId) {

        Timber.tag("confirmOrderDetails").i("Order: "+orderClear.toString());
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Clearing Order Debt...");
        progressDialog.show();
        mainViewModel.updateShopOrderDetailsWithBal(getApplicationContext(),orderClearList, orderClear, orderNumber, ordersDetailsId).addOnSuccessListener(aVoid -> {
            Toasty.success(MyOrderPaymentActivity.this, "Order Updated successfully").show();
            removeProgressDialog();
            getShopOrdersPaymentDetails();


        }).addOnFailureListener(e -> {
            Timber.e(e);
            Toasty.error(MyOrderPaymentActivity.this, e.getMessage()).show();
            Timber.tag("failureError").e(e.getMessage());
            removeProgressDialog();
        });
    }


    /**
     * Whether any payment type is still ticked, once one has been unticked.
     */
    private boolean anyPaymentTypeChecked() {
        return checkboxMpesa.isChecked() || checkboxCash.isChecked() || checkboxDiscount.isChecked() || checkboxCredit.isChecked();
    }

    /**
     * Guarded so both callbacks can call it when the dialog is already dismissed or was never
     * shown.
     */
    private void removeProgressDialog(){
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
