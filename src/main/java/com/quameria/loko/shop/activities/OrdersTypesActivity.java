package com.quameria.loko.shop.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityPendingOrdersBinding;
import com.quameria.loko.models.CartItem;
import com.quameria.loko.models.FullOrder;
import com.quameria.loko.models.PaymentType;
import com.quameria.loko.shop.adapters.PendingOrdersAdapter;
import com.quameria.loko.shop.viewmodel.ShopViewModel;
import com.quameria.loko.user.viewmodel.UserViewModel;
import com.quameria.loko.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class OrdersTypesActivity extends AppCompatActivity {
    private PendingOrdersAdapter mAdapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private String orderType;
    private String orderTypeKey;
    private ProgressBar progressBar;
    private SearchView searchView;
    private ShopViewModel shopViewModel;
    private FirebaseFirestore db = FirebaseFirestore.getInstance();
    private DocumentReference userReference;
    private ProgressDialog progressDialog;
    private Button btnTransfer;
    private TextView finalInstructionDescTv;
    private LinearLayout linearLayoutUserFound;
    private int selectedPaymentType = -1;
    private List<PaymentType> paymentTypeList;
    private UserViewModel mainViewModel;
    private ActivityPendingOrdersBinding binding;
    private PaymentType myPaymentType;
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPendingOrdersBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);
        mainViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        searchView = binding.searchView;
        progressDialog = new ProgressDialog(this);
        paymentTypeList = new ArrayList<>();
        mainViewModel.getPaymentTypes().observe(this, paymentTypes -> {
            paymentTypeList = paymentTypes;
        });

        orderType = getIntent().getStringExtra("type");

        // initToolbar needs orderType for the title, so it runs after the extra is read.
        // initComponent must run before the refresh listener is attached below, because it assigns
        // swipeRefreshLayout.
        initToolbar();
        initComponent();

        // The intent must carry a "type" extra, because switching on a null String throws
        // NullPointerException. Any other value leaves orderTypeKey null and the empty texts
        // unset.
        switch (orderType) {
            case "All":
                // "All" passes a null key to the view model instead of a status name.
                orderTypeKey = null;
                binding.txtEmptyTitle.setText("No orders yet..");
                binding.txtEmptyMessage.setText("Orders will be shown here");
                break;
            case "Waiting Delivery":
                orderTypeKey = "Waiting Delivery";
                binding.txtEmptyTitle.setText("No orders awaiting delivery..");
                binding.txtEmptyMessage.setText("Orders awaiting delivery will be shown here");
                break;
            case "Delivery In Progress":
                orderTypeKey = "Delivery In Progress";
                binding.txtEmptyTitle.setText("No orders in delivery...");
                binding.txtEmptyMessage.setText("Orders in delivery will be shown here");
                break;
            case "Cancelled":
                orderTypeKey = "Cancelled";
                binding.txtEmptyTitle.setText("No cancelled orders, yet...");
                binding.txtEmptyMessage.setText("Cancelled orders will be shown here");
                break;
            case "Completed":
                orderTypeKey = "Completed";
                binding.txtEmptyTitle.setText("No completed orders, yet...");
                binding.txtEmptyMessage.setText("Completed orders will be shown here");
                break;
            case "New":
                orderTypeKey = "New";
                binding.txtEmptyTitle.setText("No New orders, yet...");
                binding.txtEmptyMessage.setText("New orders will be shown here");
                break;
        }

        swipeRefreshLayout.setOnRefreshListener(this::getOrders);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after onCreate, so the list and the
        // pending-transfer check are refreshed each time the screen returns.
        getOrders();
        checkOrderTransferStatus();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After finishing on Up, the item still goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    private void checkOrderTransferStatus() {
        // This finds the signed-in user's own document while it has an outstanding transfer
        // request with status 0. In that case a reminder dialog is shown.
        db.collection("Users")
                .whereEqualTo("userId", FirebaseAuth.getInstance().getUid())
                .whereEqualTo("transferRequest", true)
                .whereEqualTo("requestStatus", 0)
                .get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    if (!queryDocumentSnapshots.isEmpty()) {
                        // Only the first matching user document is used, even when the query
                        // returns several.
                        String userId = queryDocumentSnapshots.getDocuments().get(0).getString("userId");
                        String orderNumber = queryDocumentSnapshots.getDocuments().get(0).getString("orderNumber");
                        String userName = queryDocumentSnapshots.getDocuments().get(0).getString("fullName");
                        // The user's "orderNumber" field holds the order path written by the
                        // transfer step. That path is the id of the OrderTransfer document, so
                        // this reads the record saved when the order was sent.
                        db.collection("Users").document(userId).collection("OrderTransfer").document(orderNumber)
                                .get().addOnSuccessListener(documentSnapshot -> {
                                    // The copied order must carry a numeric "orderNumber" field,
                                    // because getLong returns null when it is missing and intValue
                                    // would then throw.
                                    int orderNo = documentSnapshot.getLong("orderNumber").intValue();
                                    new MaterialAlertDialogBuilder(this)
                                            .setTitle("Transfer Complete")
                                            .setMessage("Order # " + orderNo + " transfer to " + userName + " still pending confirmation.")
                                            .setNegativeButton("Cancel", (dialog, which) -> {
                                                dialog.dismiss();
                                            })
                                            .show();
                                });
                    }
                }).addOnFailureListener(e -> {

                });
    }

    private void getOrders() {

        binding.layoutEmpty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(true);

        // A null result and an empty list both show the empty page. Either way, the spinner and
        // the refresh indicator are stopped.
        shopViewModel.getShopOrderTypes(getApplicationContext(), orderTypeKey).observe(this, fullOrders -> {
            if (fullOrders != null) {
                if (fullOrders.isEmpty()) {
                    showEmptyPage();
                } else {
                    for (FullOrder order : fullOrders) {
                        Timber.i(order.toString());
                    }

                    setupAdapter(fullOrders);
                    // The search listeners call mAdapter, so they are attached only after an
                    // adapter exists. They read the field at call time, so each reload's new
                    // adapter is the one filtered.
                    setupSearch();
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
                mAdapter.getFilter().filter(query);
                // Returning false leaves the default submit handling to SearchView. The filter
                // runs on every keystroke as well as on submit.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    private void initComponent() {
        recyclerView = binding.recyclerView;
        swipeRefreshLayout = binding.swipeRefreshLayout;
        progressBar = binding.progressBar;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void showEmptyPage() {
        binding.layoutEmpty.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(orderType);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Tools.setSystemBarColor(this);
    }

    private void setupAdapter(List<FullOrder> fullOrderList) {
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        binding.layoutEmpty.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);

        // Every load builds a new adapter, which replaces the previous list and any filter applied
        // to it.
        mAdapter = new PendingOrdersAdapter(this, fullOrderList);
        recyclerView.setAdapter(mAdapter);

        // on item list clicked
        mAdapter.setOnItemClickListener(new PendingOrdersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, FullOrder fullOrder, int pos) {
                Intent moreDetails = new Intent(OrdersTypesActivity.this, OrderViewActivity.class);
                // The details screen and the payment screen both receive the order under
                // "extra_user_order", along with its shopId.
                moreDetails.putExtra("extra_user_order", fullOrder);
                moreDetails.putExtra("shopId", fullOrder.getShopId());
                startActivity(moreDetails);
            }

            @Override
            public void onItemPayClick(View view, FullOrder fullOrder, int pos) {
                Intent payAct = new Intent(OrdersTypesActivity.this, MyOrderPaymentActivity.class);
                payAct.putExtra("extra_user_order", fullOrder);
                payAct.putExtra("shopId", fullOrder.getShopId());
                startActivity(payAct);
            }

            @Override
            public void onItemOrderTransfer(View view, FullOrder fullOrder, int pos) {
                displayTransferDialog(fullOrder, fullOrder.getOrderNumber(), fullOrder.getOrderPath());
            }
        });

        mAdapter.setOnMoreButtonClickListener((view, obj, item) -> {
        });
    }

    /**
     * The dialog's views are kept in fields so that the asynchronous phone search can update
     * whichever transfer dialog is open. Opening another dialog replaces them.
     */
    private void displayTransferDialog(FullOrder fullOrder, int orderNumber, String orderPath) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // create and show the alert dialog
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // Passing the content view as parent, with attachToRoot false, lets the layout parameters
        // resolve without adding the view to the screen.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.order_transfer_layout, viewGroup, false);
        ImageView imageDismiss = dialogView.findViewById(R.id.image_dismiss);
        MaterialToolbar toolbarTitle = dialogView.findViewById(R.id.toolbarTitle);
        toolbarTitle.setTitle("Order # " + orderNumber + " Transfer");
        TextView instructionDescTv = dialogView.findViewById(R.id.instructionDescTv);
        finalInstructionDescTv = dialogView.findViewById(R.id.finalInstructionDescTv);
        instructionDescTv.setText("Enter phone number of user you wish to transfer Order # " + orderNumber);
        TextInputLayout inputLayoutUserPhoneNo = dialogView.findViewById(R.id.inputLayoutUserPhoneNo);
        TextInputLayout inputLayoutNote = dialogView.findViewById(R.id.inputLayoutNote);
        MaterialButton btnSearch = dialogView.findViewById(R.id.btn_search);
        btnTransfer = dialogView.findViewById(R.id.btn_commit_transfer);
        linearLayoutUserFound = dialogView.findViewById(R.id.linearLayoutUserFound);
        linearLayoutUserFound.setVisibility(View.GONE);
        // This reads the alertDialog field when clicked. The field is assigned below, before the
        // dialog is shown.
        imageDismiss.setOnClickListener(v1 -> alertDialog.dismiss());
        builder.setView(dialogView);
        alertDialog = builder.create();
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phoneNumber = inputLayoutUserPhoneNo.getEditText().getText().toString().trim();
                String orderNote = inputLayoutNote.getEditText().getText().toString().trim();
                // An empty or whitespace-only phone number shows an error and sends no query.
                // Otherwise the number is matched exactly against the "phone" field.
                if (TextUtils.isEmpty(phoneNumber)) {
                    inputLayoutUserPhoneNo.setError("Provide Phone Number");
                } else {
                    inputLayoutUserPhoneNo.setErrorEnabled(false);

                    // The note is set on the order now so that the copy written to the recipient
                    // includes it.
                    fullOrder.setOrderTransferNote(orderNote);
                    searchUserByPhoneNumber(fullOrder, phoneNumber, orderNumber, orderPath);
                }
            }
        });

        // Outside taps and the back key do not close the dialog. It closes only through the
        // dismiss image or a finished transfer.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    private void searchUserByPhoneNumber(FullOrder fullOrder, String phoneNumber, int orderNumber, String orderPath) {
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Searching Phone Number...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        db.collection("Users").whereEqualTo("phone", phoneNumber).get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    if (queryDocumentSnapshots.isEmpty()) {
                        removeProgressDialog();
                        linearLayoutUserFound.setVisibility(View.VISIBLE);
                        finalInstructionDescTv.setText("No user registered under this phone number.\nHowever," +
                                " you can head to 'Accounts' -> 'Invite Customers' to share link with customers for " +
                                "installing app.");
                        // Clearing the listener stops a recipient found by an earlier search from
                        // still receiving the transfer.
                        btnTransfer.setEnabled(false);
                        btnTransfer.setOnClickListener(null);
                    } else {
                        removeProgressDialog();
                        // When several users share the number, the first match becomes the
                        // recipient.
                        String userId = queryDocumentSnapshots.getDocuments().get(0).getString("userId");
                        String userName = queryDocumentSnapshots.getDocuments().get(0).getString("fullName");
                        String userPhoneNumber = queryDocumentSnapshots.getDocuments().get(0).getString("phone");
                        linearLayoutUserFound.setVisibility(View.VISIBLE);
                        finalInstructionDescTv.setText("You are about to transfer Order # " + orderNumber + " to " + userName + " - " + userPhoneNumber + " Proceed?");
                        btnTransfer.setEnabled(true);

                        //on order transfer click
                        btnTransfer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                progressDialog.setTitle("Please Wait");
                                progressDialog.setMessage("Transferring...");
                                progressDialog.setCanceledOnTouchOutside(false);
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                                HashMap<String, Object> map = new HashMap<>();
                                // The user document stores the order path under the key
                                // "orderNumber", and the OrderTransfer document below is named by
                                // that same path. checkOrderTransferStatus depends on this pairing
                                // when it reads the key back as a document id.
                                map.put("orderNumber", orderPath);
                                map.put("transferRequest", true);
                                // A status of 0 marks the request as pending.
                                // checkOrderTransferStatus looks for 0, and checkTransferRequest
                                // reports 1 as accepted and -1 as declined.
                                map.put("requestStatus", 0);
                                // The userReference field is read later by
                                // updateOrderTransferRequestItems. It must hold the recipient's
                                // reference before that method runs.
                                userReference = db.collection("Users").document(userId);
                                // The steps are chained: update the user, then write the order
                                // copy, then copy items and details. If any earlier write fails,
                                // the later ones never start.
                                userReference.update(map).addOnSuccessListener(aVoid -> {
                                    userReference.collection("OrderTransfer").document(orderPath)
                                            .set(fullOrder)
                                            .addOnSuccessListener(a_void -> {
                                                // The copy is started but not awaited. The success
                                                // dialog can appear while the items and details are
                                                // still being written.
                                                updateOrderTransferRequestItems(fullOrder, orderPath);
                                                removeProgressDialog();
                                                alertDialog.dismiss();
                                                new MaterialAlertDialogBuilder(OrdersTypesActivity.this)
                                                        .setTitle("Transfer Complete")
                                                        .setMessage("Order # " + orderNumber + " has been transferred to " + userName)
                                                        .setNegativeButton("Cancel", (dialog1, which) -> {
                                                            dialog1.dismiss();
                                                        })
                                                        .show();
                                            }).addOnFailureListener(e -> {
                                        removeProgressDialog();
                                        Toast.makeText(OrdersTypesActivity.this, "Transfer failed. Please try again.", Toast.LENGTH_SHORT).show();
                                    });
                                }).addOnFailureListener(e -> {
                                    removeProgressDialog();
                                    Toast.makeText(OrdersTypesActivity.this, "Transfer failed. Please try again.", Toast.LENGTH_SHORT).show();
                                });
                            }
                        });
                    }
                }).addOnFailureListener(e -> {
            Timber.e(e);
            removeProgressDialog();
        });
    }

    private void updateOrderTransferRequestItems(FullOrder fullOrder, String orderPath) {
        HashMap<String, Object> onlineOrderBal = new HashMap<>();
        // The source path uses the order's own getOrderPath, while the destination uses the
        // orderPath argument. The only caller passes the same value for both.
        DocumentReference reference = db.collection("Orders").document(fullOrder.getShopId())
                .collection("ShopOrders").document(fullOrder.getOrderPath());
        reference.collection("Items").get().addOnSuccessListener(queryDocumentSnapshots -> {
            try {
                for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                    CartItem cartItem = queryDocumentSnapshot.toObject(CartItem.class);
                    // Each item is copied under its own id, so copying again overwrites the same
                    // documents instead of adding duplicates.
                    userReference.collection("OrderTransfer").document(orderPath)
                            .collection("OrderTransferItems").document(cartItem.getId())
                            .set(cartItem);
                }
            } catch (Exception err) {
                Timber.tag("updateTransferItems").e(err);
            }
        }).addOnFailureListener(e -> {
            Timber.tag("updateTransferItems").e(e);
        });

        // One map is reused for every details document and is emptied before each document is
        // read. Each field is copied only when the source document has it.
        reference.collection("ShopOrdersDetails").get().addOnSuccessListener(queryDocumentSnapshots -> {
            try {
                for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                    CartItem cartItem = queryDocumentSnapshot.toObject(CartItem.class);
                    onlineOrderBal.clear();
                    if (queryDocumentSnapshot.contains("orderTotalAmount")) {
                        // intValue keeps the low 32 bits of the stored long. Amounts above
                        // 2147483647 would come out wrong.
                        onlineOrderBal.put("orderTotalAmount", queryDocumentSnapshot.getLong("orderTotalAmount").intValue());
                    }

                    if (queryDocumentSnapshot.contains("orderBalance")) {
                        onlineOrderBal.put("orderBalance", queryDocumentSnapshot.getLong("orderBalance").intValue());
                    }

                    if (queryDocumentSnapshot.contains("orderBalanceDateTime")) {
                        onlineOrderBal.put("orderBalanceDateTime", queryDocumentSnapshot.getDate("orderBalanceDateTime"));
                    }

                    if (queryDocumentSnapshot.contains("date")) {
                        onlineOrderBal.put("date", queryDocumentSnapshot.getDate("date"));
                    }

                    if (queryDocumentSnapshot.contains("customerName")) {
                        onlineOrderBal.put("customerName", queryDocumentSnapshot.get("customerName").toString());
                    }

                    if (queryDocumentSnapshot.contains("customerPhoneNo")) {
                        onlineOrderBal.put("customerPhoneNo", queryDocumentSnapshot.get("customerPhoneNo").toString());
                    }

                    if (queryDocumentSnapshot.contains("paymentType")) {
                        onlineOrderBal.put("paymentType", queryDocumentSnapshot.get("paymentType").toString());
                    }

                    if (queryDocumentSnapshot.contains("isOrderCleared")) {
                        onlineOrderBal.put("isOrderCleared", queryDocumentSnapshot.getBoolean("isOrderCleared"));
                    }

                    if (queryDocumentSnapshot.contains("orderHasDebt")) {
                        onlineOrderBal.put("orderHasDebt", queryDocumentSnapshot.getBoolean("orderHasDebt"));
                    }

                    if (queryDocumentSnapshot.contains("ordersDetailsId")) {
                        onlineOrderBal.put("ordersDetailsId", queryDocumentSnapshot.get("ordersDetailsId").toString());
                    }

                    if (queryDocumentSnapshot.contains("cash")) {
                        onlineOrderBal.put("cash", queryDocumentSnapshot.get("cash").toString());
                    }

                    if (queryDocumentSnapshot.contains("mPesaAmountReceived")) {
                        onlineOrderBal.put("mPesaAmountReceived", queryDocumentSnapshot.get("mPesaAmountReceived").toString());
                    }

                    if (queryDocumentSnapshot.contains("discount")) {
                        onlineOrderBal.put("discount", queryDocumentSnapshot.get("discount").toString());
                    }

                    if (queryDocumentSnapshot.contains("balanceInstallment")) {
                        // The value is stored as a double, so "150" becomes 150.0. Text that is
                        // not numeric throws NumberFormatException, which the catch logs, and the
                        // remaining documents are skipped.
                        onlineOrderBal.put("balanceInstallment",
                                Double.parseDouble(queryDocumentSnapshot.get("balanceInstallment").toString()));
                    }

                    if (queryDocumentSnapshot.contains("hasBalanceInstallmentPaid")) {
                        onlineOrderBal.put("hasBalanceInstallmentPaid",
                                queryDocumentSnapshot.getBoolean("hasBalanceInstallmentPaid"));
                    }

                    // Each details document is keyed by its ordersDetailsId, read by mapping the
                    // snapshot to CartItem.
                    userReference.collection("OrderTransfer").document(orderPath)
                            .collection("OrderTransferDetails").document(cartItem.getOrdersDetailsId())
                            .set(onlineOrderBal)
                            .addOnSuccessListener(avoid -> {
                                onlineOrderBal.clear();
                            });
                }
            } catch (Exception err) {
                Timber.tag("updateTransferItems").e(err);
            }
        }).addOnFailureListener(e -> {
            Timber.tag("updateTransferItems").e(e);
        });
    }

    private void checkTransferRequest(String userId) {
        DocumentReference orderRequestCheck = db.collection("Users").document(userId);
        // Passing the activity ties the listener to its lifecycle, so it is removed when the
        // activity stops.
        orderRequestCheck.addSnapshotListener(this, (documentSnapshot, e) -> {
            if (e != null) {
                Timber.tag("checkTransferRequest").e(e, "Listener failed.");
                return;
            }

            if (documentSnapshot != null && documentSnapshot.exists()) {
                // The document must have a numeric requestStatus. Only 1 and -1 produce a dialog,
                // and any other value is ignored.
                int requestStatus = documentSnapshot.getLong("requestStatus").intValue();
                String orderNumber = documentSnapshot.getString("orderNumber");
                String userName = documentSnapshot.getString("fullName");
                if (requestStatus == 1) {
                    removeProgressDialog();
                    new MaterialAlertDialogBuilder(OrdersTypesActivity.this)
                            .setTitle("Transfer Complete")
                            .setMessage("Order # " + orderNumber + " has been accepted by " + userName)
                            .setNegativeButton("Cancel", (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .show();
                } else if (requestStatus == -1) {
                    removeProgressDialog();
                    new MaterialAlertDialogBuilder(OrdersTypesActivity.this)
                            .setTitle("Transfer Complete")
                            .setMessage("Order # " + orderNumber + " has been declined by " + userName)
                            .setNegativeButton("Cancel", (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .show();
                }
            }
        });
    }

    private void removeProgressDialog() {
        // This is a no-op when the dialog was never shown or is already closed, so every path may
        // call it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
