/*
 * Runs a point-of-sale cart: shopPOSProductList holds the picked products and is shared with
 * POSProductsAdapter, so list changes and adapter notifications go together, and updateCart
 * recomputes the totals after each change. The fab starts the product picker, whose reply comes
 * back through onActivityResult and addProduct. Checkout opens a payment dialog whose amount
 * fields feed updateBalance through one TextWatcher; on OK it validates the ticked modes, builds
 * one map per payment plus a credit map for any balance, and hands them to createShopSale. That
 * fetches the last sale id from ShopViewModel, writes the sale and empties the cart on success.
 * cartTotal and balance are fields shared by the dialog, the payment maps and the sale flags.
 */
package com.quameria.loko.shop.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FieldValue;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityPOSBinding;
import com.quameria.loko.databinding.RemarkQuantityLayoutBinding;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.shop.adapters.POSProductsAdapter;
import com.quameria.loko.shop.viewmodel.ShopViewModel;
import com.quameria.loko.utils.PrefManager;
import com.quameria.loko.utils.ShopUtils;
import com.quameria.loko.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * Point-of-sale cart. Products are picked in ShopPOSProductsActivity, quantities are edited in the
 * list, and checkout records the payments entered in the remark_quantity_layout dialog as one
 * sale through ShopViewModel.createShopSale. Whatever the payments leave unpaid is recorded as a
 * Credit entry, to be collected later in DebtActivity.
 */
public class POSActivity extends AppCompatActivity {

    /**
     * Request code that marks the picker's reply in onActivityResult.
     */
    private static final int POS_PRODUCT = 40;

    private ActivityPOSBinding binding;
    private ShopViewModel shopViewModel;
    private POSProductsAdapter mAdapter;
    /**
     * Final because the adapter holds this same list; it is emptied with clear() rather than
     * replaced, or the adapter would keep drawing a stale list.
     */
    private final List<ShopProduct> shopPOSProductList = new ArrayList<>();
    /**
     * Set only by updateCart, and read by the dialog title and every payment map.
     */
    private double cartTotal;
    /**
     * Set only by updateBalance, which showPaymentDialog calls at once so that a balance left over
     * from the last sale is not reused.
     */
    private double balance;
    private ProgressDialog progressDialog;
    private AlertDialog alertDialog;
    /**
     * Replaced each time the dialog opens; onCheckButtonClicked and updateBalance always act on
     * the current dialog.
     */
    private RemarkQuantityLayoutBinding dialogBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPOSBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Point of Sale");
        }

        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);
        progressDialog = new ProgressDialog(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new POSProductsAdapter(this, shopPOSProductList);
        binding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new POSProductsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ShopProduct obj, int pos) {
            }

            @Override
            public void onIncrementCart(View view, ShopProduct obj, int pos) {
                // The product object is changed in place, so the list entry changes with it before
                // updateItem redraws the row.
                obj.setPosQuantity(obj.getPosQuantity() + 1);
                mAdapter.updateItem(obj, pos);
                updateCart();
            }

            @Override
            public void onDecrementCart(View view, ShopProduct obj, int pos) {
                // One item left means the line is taken out of the cart.
                if (obj.getPosQuantity() <= 1) {
                    mAdapter.removeItem(obj, pos);
                } else {
                    obj.setPosQuantity(obj.getPosQuantity() - 1);
                    mAdapter.updateItem(obj, pos);
                }
                // Runs after either branch, so removing the last line also brings back the empty
                // layout.
                updateCart();
            }
        });
        // Typed quantities change only the totals. Re-binding the row here would retype the text
        // under the cursor.
        mAdapter.setOnProductQuantityChangeListener((position, newProductQuantity, shopProduct) -> {
            // parseInt throws on empty text or non-digits and nothing here catches it, so only
            // whole-number text may reach this listener.
            shopProduct.setPosQuantity(Integer.parseInt(newProductQuantity));
            updateCart();
        });

        binding.fab.setOnClickListener(v ->
                startActivityForResult(new Intent(this, ShopPOSProductsActivity.class), POS_PRODUCT));
        binding.cardCheckout.setOnClickListener(v -> {
            // The second test blocks checkout even when lines exist, whenever ShopUtils.salesQty
            // reports zero for them.
            if (shopPOSProductList.isEmpty() || ShopUtils.salesQty(shopPOSProductList) == 0) {
                Toasty.error(this, "Add products to the cart first", Toast.LENGTH_LONG).show();
            } else {
                showPaymentDialog();
            }
        });

        // The first call, on an empty list, shows the empty layout and hides the totals bar.
        updateCart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a reply without data adds nothing.
        if (requestCode == POS_PRODUCT && resultCode == RESULT_OK && data != null) {
            ShopProduct shopProduct = data.getParcelableExtra("extra_pos_product");
            if (shopProduct != null) {
                addProduct(shopProduct);
            }
        }
    }

    /**
     * Picking a product already in the cart adds one to its line instead of a second line.
     */
    private void addProduct(ShopProduct shopProduct) {
        for (int i = 0; i < shopPOSProductList.size(); i++) {
            ShopProduct p = shopPOSProductList.get(i);
            // Products are matched by id, so picking the same product twice gives one line with
            // quantity 2.
            if (p.getId().equals(shopProduct.getId())) {
                p.setPosQuantity(p.getPosQuantity() + 1);
                mAdapter.updateItem(p, i);
                updateCart();
                return;
            }
        }
        shopProduct.setPosQuantity(1);
        // itemTax is set only here, when the line is first added at quantity 1; later quantity
        // changes in this class do not set it again.
        shopProduct.setItemTax(ShopUtils.calculatePOSTax(shopProduct));
        shopPOSProductList.add(shopProduct);
        // The product went to the end of the list, so its index is size minus one.
        mAdapter.notifyItemInserted(shopPOSProductList.size() - 1);
        updateCart();
    }

    private void updateCart() {
        boolean empty = shopPOSProductList.isEmpty();
        binding.layoutEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.bottomView.setVisibility(empty ? View.GONE : View.VISIBLE);

        // Recomputed over the whole list on every change rather than adjusted per line, so any
        // path that changes a quantity only needs to call updateCart.
        cartTotal = ShopUtils.calculatePOSTotals(shopPOSProductList);
        binding.txtTotalAmount.setText(Utils.formatAmount(String.valueOf(cartTotal)));
        // The cost-of-goods total is only displayed, not kept in a field.
        binding.txtTotalCOGSAmount.setText(Utils.formatAmount(String.valueOf(ShopUtils.calculateCOGSPOSTotals(shopPOSProductList))));
    }

    private void showPaymentDialog() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        dialogBinding = RemarkQuantityLayoutBinding.inflate(getLayoutInflater(), viewGroup, false);
        // The title fixes the total as it stood when the dialog opened.
        dialogBinding.toolbarTitle.setTitle("Pay " + Utils.formatAmount(String.valueOf(cartTotal)));
        // All three amount sections start hidden; onCheckButtonClicked reveals the one for each
        // ticked box.
        dialogBinding.mpesaLayout.setVisibility(View.GONE);
        dialogBinding.cashLayout.setVisibility(View.GONE);
        dialogBinding.discountLayout.setVisibility(View.GONE);
        dialogBinding.customerDetailsLayout.setVisibility(View.VISIBLE);

        PrefManager prefManager = new PrefManager(getApplicationContext());

        TextWatcher amountWatcher = new TextWatcher() {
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
        };
        // One watcher serves all three amount fields, so an edit in any of them recomputes the
        // balance from all three.
        dialogBinding.inputLayoutMpesaAmountReceived.getEditText().addTextChangedListener(amountWatcher);
        dialogBinding.inputLayoutCashReceived.getEditText().addTextChangedListener(amountWatcher);
        dialogBinding.inputLayoutDiscountedAmount.getEditText().addTextChangedListener(amountWatcher);
        // With every field empty this sets balance to the whole cart total, e.g. 500 for a 500
        // cart.
        updateBalance();

        alertDialog = new AlertDialog.Builder(this).setView(dialogBinding.getRoot()).create();
        dialogBinding.imageDismiss.setOnClickListener(v -> alertDialog.dismiss());
        dialogBinding.txtCancel.setOnClickListener(v -> alertDialog.dismiss());
        dialogBinding.txtOk.setOnClickListener(v -> {
            // At least one payment box must be ticked.
            if (!dialogBinding.checkboxMpesa.isChecked() && !dialogBinding.checkboxCash.isChecked()
                    && !dialogBinding.checkboxDiscount.isChecked() && !dialogBinding.checkboxCredit.isChecked()) {
                Toasty.error(getApplicationContext(), "Please Select Payment Type", Toast.LENGTH_LONG).show();
                return;
            }
            // A customer name is required whatever the payment type.
            String customerName = getText(dialogBinding.inputLayoutCustomerName);
            if (TextUtils.isEmpty(customerName)) {
                dialogBinding.inputLayoutCustomerName.setError("Enter Customer Name");
                return;
            }
            dialogBinding.inputLayoutCustomerName.setErrorEnabled(false);
            String customerPin = getText(dialogBinding.inputLayoutCustomerPin);
            String remarks = getText(dialogBinding.inputLayoutRemarks);

            List<HashMap<String, Object>> paymentsList = new ArrayList<>();
            if (dialogBinding.checkboxMpesa.isChecked()) {
                String mpesaRef = getText(dialogBinding.inputLayoutMpesaRefNo);
                if (TextUtils.isEmpty(mpesaRef)) {
                    dialogBinding.inputLayoutMpesaRefNo.setError("Enter M-Pesa Ref");
                    return;
                }
                String mpesaAmount = getText(dialogBinding.inputLayoutMpesaAmountReceived);
                if (TextUtils.isEmpty(mpesaAmount)) {
                    dialogBinding.inputLayoutMpesaAmountReceived.setError("Enter M-Pesa Amount Received");
                    return;
                }
                try {
                    // Parsing only checks the text; the map stores the text as typed, so
                    // mPesaAmountReceived is written as a string such as "250", not a number.
                    Double.parseDouble(mpesaAmount);
                } catch (NumberFormatException e) {
                    dialogBinding.inputLayoutMpesaAmountReceived.setError("Enter M-Pesa Amount Received");
                    return;
                }
                HashMap<String, Object> posSaleMpesa = payment("Mpesa", customerName, customerPin, remarks);
                posSaleMpesa.put("mPesaRef", mpesaRef);
                posSaleMpesa.put("mPesaAmountReceived", mpesaAmount);
                posSaleMpesa.put("mPesaAmountPaymentDateTime", FieldValue.serverTimestamp());
                paymentsList.add(posSaleMpesa);
            }
            if (dialogBinding.checkboxCash.isChecked()) {
                String cash = getText(dialogBinding.inputLayoutCashReceived);
                if (TextUtils.isEmpty(cash)) {
                    dialogBinding.inputLayoutCashReceived.setError("Enter Cash Received");
                    return;
                }
                try {
                    Double.parseDouble(cash);
                } catch (NumberFormatException e) {
                    dialogBinding.inputLayoutCashReceived.setError("Enter Cash Received");
                    return;
                }
                HashMap<String, Object> posSaleCash = payment("Cash", customerName, customerPin, remarks);
                posSaleCash.put("cash", cash);
                posSaleCash.put("cashPaymentDateTime", FieldValue.serverTimestamp());
                paymentsList.add(posSaleCash);
            }
            if (dialogBinding.checkboxDiscount.isChecked()) {
                String discount = getText(dialogBinding.inputLayoutDiscountedAmount);
                if (TextUtils.isEmpty(discount)) {
                    dialogBinding.inputLayoutDiscountedAmount.setError("Enter Discount");
                    return;
                }
                try {
                    Double.parseDouble(discount);
                } catch (NumberFormatException e) {
                    dialogBinding.inputLayoutDiscountedAmount.setError("Enter Discount");
                    return;
                }
                HashMap<String, Object> posSaleDiscount = payment("Discount", customerName, customerPin, remarks);
                posSaleDiscount.put("discount", discount);
                posSaleDiscount.put("discountAmountDateTime", FieldValue.serverTimestamp());
                paymentsList.add(posSaleDiscount);
            }
            // Credit, or a part left unpaid, is recorded as a Credit entry holding the balance.
            if (balance > 0.0) {
                // The Credit box itself is not read here: with a 1000 cart and 600 cash the
                // entries are Cash and Credit with creditAmount 400, and with Credit ticked alone
                // the other fields were cleared, so the credit equals the full total.
                HashMap<String, Object> posSaleCredit = payment("Credit", customerName, customerPin, remarks);
                posSaleCredit.put("creditAmount", balance);
                posSaleCredit.put("creditAmountDateTime", FieldValue.serverTimestamp());
                paymentsList.add(posSaleCredit);
            }

            // These are saved only after every check has passed, just before the sale is sent.
            prefManager.setCustomerName(customerName);
            prefManager.setCustomerPin(customerPin);
            prefManager.setRemarks(remarks);

            HashMap<String, Object> posSale = new HashMap<>();
            // The exact comparison works because updateBalance clamps overpayment: a 500 cart with
            // 700 cash gives balance 0 and isSaleDebtPaid true.
            posSale.put("isSaleDebtPaid", balance == 0.0);
            posSale.put("saleHasDebt", balance > 0.0);

            // The cart stays filled until the write succeeds, so a failed sale can be checked out
            // again.
            alertDialog.dismiss();
            createShopSale(paymentsList, posSale);
        });
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Every payment map repeats the sale total, customer details and the same balance, so each
     * entry can be read on its own; date is a server timestamp that Firestore fills in on write.
     */
    private HashMap<String, Object> payment(String paymentType, String customerName, String customerPin, String remarks) {
        HashMap<String, Object> payment = new HashMap<>();
        payment.put("date", FieldValue.serverTimestamp());
        payment.put("salesAmount", cartTotal);
        payment.put("customerName", customerName);
        payment.put("customerPin", customerPin);
        payment.put("remarks", remarks);
        payment.put("saleBalance", balance);
        payment.put("paymentType", paymentType);
        payment.put("isSaleDebtPaid", balance == 0.0);
        payment.put("saleHasDebt", balance > 0.0);
        return payment;
    }

    /**
     * The payment checkboxes' android:onClick. Credit excludes the other modes: ticking it unticks
     * them, and ticking one of them unticks credit. Unticking a mode clears its amounts.
     */
    public void onCheckButtonClicked(View view) {
        // A CheckBox runs its onClick after toggling, so this is the box's new state.
        boolean checked = ((CheckBox) view).isChecked();
        int id = view.getId();
        if (id == R.id.checkboxCredit) {
            if (checked) {
                dialogBinding.checkboxMpesa.setChecked(false);
                dialogBinding.checkboxCash.setChecked(false);
                dialogBinding.checkboxDiscount.setChecked(false);
            }
        } else if (checked) {
            // Ticking M-Pesa, cash or discount unticks credit; unticking one of them leaves credit
            // as it is.
            dialogBinding.checkboxCredit.setChecked(false);
        }
        // setChecked does not fire onClick, so all three sections are re-evaluated here to hide
        // and clear the ones just unticked.
        showPaymentMode(dialogBinding.checkboxMpesa, dialogBinding.mpesaLayout, dialogBinding.inputLayoutMpesaRefNo, dialogBinding.inputLayoutMpesaAmountReceived);
        showPaymentMode(dialogBinding.checkboxCash, dialogBinding.cashLayout, dialogBinding.inputLayoutCashReceived);
        showPaymentMode(dialogBinding.checkboxDiscount, dialogBinding.discountLayout, dialogBinding.inputLayoutDiscountedAmount);
    }

    private void showPaymentMode(CheckBox checkBox, View layout, TextInputLayout... inputs) {
        layout.setVisibility(checkBox.isChecked() ? View.VISIBLE : View.GONE);
        if (!checkBox.isChecked()) {
            for (TextInputLayout input : inputs) {
                // Clearing fires the amount TextWatcher, so the removed amount drops out of the
                // balance at once.
                input.getEditText().getText().clear();
            }
        }
    }

    /**
     * What is left of the cart total after the typed amounts. Overpayment leaves no balance, and
     * text that is not a number keeps the last figure.
     */
    private void updateBalance() {
        try {
            double paid = amount(dialogBinding.inputLayoutMpesaAmountReceived)
                    + amount(dialogBinding.inputLayoutCashReceived)
                    + amount(dialogBinding.inputLayoutDiscountedAmount);
            // E.g. a 1000 cart with M-Pesa 300, cash 200 and discount 100 leaves 400; cash 1200
            // alone gives 0, not -200.
            balance = Math.max(cartTotal - paid, 0.0);
            // String.valueOf prints the raw double, e.g. 400.0.
            dialogBinding.amountBalance.setText(String.valueOf(balance));
        } catch (NumberFormatException e) {
            // Text such as a lone "." typed midway fails to parse here.
            Timber.e(e);
        }
    }

    private static double amount(TextInputLayout inputLayout) {
        String text = getText(inputLayout);
        // Empty text counts as zero; anything else that is not a number throws to updateBalance.
        return text.isEmpty() ? 0.0 : Double.parseDouble(text);
    }

    private static String getText(TextInputLayout inputLayout) {
        return inputLayout.getEditText().getText().toString().trim();
    }

    /**
     * The sale takes the number after the shop's last sale. On success the cart is emptied for
     * the next customer.
     */
    private void createShopSale(List<HashMap<String, Object>> paymentsList, HashMap<String, Object> posSale) {
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Creating Sale...");
        progressDialog.show();

        shopViewModel.getShopSaleLastId(getApplicationContext()).observe(this, lastSaleId -> {
            // A null id is treated as a failed read and ends the attempt without writing.
            if (lastSaleId == null) {
                removeProgressDialog();
                Toasty.error(this, "Creating Sale Failed", Toast.LENGTH_LONG).show();
                return;
            }
            // The cart list is copied, so clearing it on success leaves the list passed to the
            // view model intact; the ShopProduct objects themselves are shared.
            shopViewModel.createShopSale(getApplicationContext(), paymentsList, posSale, new ArrayList<>(shopPOSProductList), lastSaleId)
                    .addOnSuccessListener(aVoid -> {
                        removeProgressDialog();
                        // The number shown is the last id plus one, e.g. 41 gives Sale # 42.
                        Toasty.success(this, "Sale # " + (lastSaleId + 1) + " Created", Toast.LENGTH_LONG).show();
                        shopPOSProductList.clear();
                        // The whole list was emptied, so the full-data notification is needed.
                        mAdapter.notifyDataSetChanged();
                        updateCart();
                    })
                    .addOnFailureListener(e -> {
                        Timber.e(e);
                        removeProgressDialog();
                        Toasty.error(this, "Creating Sale Failed", Toast.LENGTH_LONG).show();
                    });
        });
    }

    private void removeProgressDialog() {
        // Dismissing only a dialog that is showing avoids acting on one already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
