package com.quameria.loko.user.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityMyOrdersBinding;
import com.quameria.loko.models.CartItem;
import com.quameria.loko.models.FullOrder;
import com.quameria.loko.user.adapters.MyOrdersAdapter;
import com.quameria.loko.user.adapters.OrderInfoAdapter;
import com.quameria.loko.user.viewmodel.UserViewModel;
import com.quameria.loko.utils.PrefManager;
import com.quameria.loko.utils.Tools;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class MyOrdersActivity extends AppCompatActivity {

    /**
     * Replaced on each load of the orders, and its listeners are attached in setupAdapter.
     */
    private MyOrdersAdapter mAdapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private UserViewModel mainViewModel;
    private LinearLayout linearLayoutPreviewOrder;
    /**
     * The transfer request dialog. It is replaced each time transferOrderDialog runs, and the
     * dismiss, accept and decline actions all close whichever one is current.
     */
    private AlertDialog alertDialog;
    /**
     * Document id of the pending OrderTransfer, taken from the first matching request. Preview,
     * accept and decline all read it, so it must be set before the transfer dialog opens. Only one
     * pending request is handled per check.
     */
    private String orderPath;
    private ProgressDialog progressDialog;
    private RecyclerView recyclerViewPreview;
    private ActivityMyOrdersBinding binding;
    private ProgressBar progressBar;
    /**
     * Note attached to the pending transfer. It is shown in the dialog only when it is non-null
     * and non-empty.
     */
    private String orderTransferNote;
    /**
     * Read from the Users request document and written onto the shop order as
     * orderTransferShopName when the transfer is accepted.
     */
    private String fullName;
    private FirebaseFirestore db = FirebaseFirestore.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view binding has to be inflated and set as the content view before initToolbar looks
        // up the toolbar.
        super.onCreate(savedInstanceState);
        binding = ActivityMyOrdersBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // Initialize view models and progress dialog
        mainViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // A single progress dialog serves both accept and decline. Its title and message are reset
        // before each show.
        progressDialog = new ProgressDialog(this);

        // Initialize the toolbar
        initToolbar();

        // Initialize UI components
        initComponent();

        // Fetch orders and check for transfer requests
        getMyOrders();
        // Runs alongside the order load. When a request with status 0 exists, it sets orderPath
        // and fullName and opens a non-cancellable dialog over the list.
        checkOrderTransfer();

        // Set listener for swipe to refresh functionality
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Pulling to refresh reloads the orders and also checks again for a pending transfer
            // request.
            getMyOrders();
            checkOrderTransfer();
        });
    }


    /**
     * Handles menu item selections.
     * @param item The selected menu item.
     * @return boolean indicating success of the operation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Check if the home menu item is selected
        if (item.getItemId() == android.R.id.home) {
            // Finish the activity
            finish();
        }else if (item.getItemId() == R.id.action_cart) {
            // Handle the cart menu item click
            startActivity(new Intent(this, ShoppingCartSimple.class));
        } else {
            // Show a toast for other menu items
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        // Call the superclass implementation
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks if there is an order transfer request.
     */
    private void checkOrderTransfer() {
        // Get a reference to the Users collection
        CollectionReference reference = db.collection("Users");

        // Query the collection for order transfer requests with status 0
        reference
                .whereEqualTo("userId", FirebaseAuth.getInstance().getUid())
                .whereEqualTo("transferRequest", true)
                .whereEqualTo("requestStatus", 0)
                .get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    // If there are documents in the query result
                    if (!queryDocumentSnapshots.isEmpty()){
                        // Get the order path from the first document
                        orderPath = queryDocumentSnapshots
                                .getDocuments()
                                .get(0)
                                .getString("orderNumber");

                        // Get the full name from the first document
                        fullName = queryDocumentSnapshots
                                .getDocuments()
                                .get(0)
                                .getString("fullName");

                        // Get the document reference for the order
                        reference
                                .document(FirebaseAuth.getInstance().getUid())
                                .collection("OrderTransfer")
                                .document(orderPath)
                                .get()
                                .addOnSuccessListener(documentSnapshot -> {
                                    // Get the order transfer note from the document
                                    orderTransferNote  = documentSnapshot.getString("orderTransferNote");

                                    // Get the order number from the document
                                    int orderNumber = documentSnapshot.getLong("orderNumber").intValue();

                                    // Get the shop name from the document
                                    String shopName = documentSnapshot.getString("shopName");

                                    // Call the method to show the transfer order dialog
                                    transferOrderDialog(orderNumber, shopName);
                                }).addOnFailureListener(e -> {
                                    // TODO: Handle the failure to retrieve the document
                                });
                    }
                }).addOnFailureListener(e -> {
                    // TODO: Handle the failure to retrieve the query result
                });
    }


    /**
     * Displays a dialog for order transfer requests.
     */
    private void transferOrderDialog(int orderNumber, String shopName) {
        // Create an AlertDialog.Builder instance
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Get the ViewGroup from the current activity
        ViewGroup viewGroup = findViewById(android.R.id.content);

        // Inflate the layout for the dialog
        final View dialogView = LayoutInflater
                .from(this)
                .inflate(R.layout.order_transfer_request_layout, viewGroup, false);

        // Get the ImageView and MaterialToolbar from the dialog layout
        ImageView imageDismiss = dialogView.findViewById(R.id.image_dismiss);
        // The title carries the order number read from the OrderTransfer document.
        MaterialToolbar toolbarTitle = dialogView.findViewById(R.id.toolbarTitle);

        // Set the toolbar title with the order number
        toolbarTitle.setTitle("Order # " + orderNumber + " Transfer Request");

        // Set a click listener for the image dismiss button
        imageDismiss.setOnClickListener(v -> alertDialog.dismiss());

        // Get the TextView for the instruction description
        TextView instructionDescTv = dialogView.findViewById(R.id.titleMessageDescTv);

        // Set the text with the order number and shop name
        instructionDescTv.setText("Order # " + orderNumber + " is been transferred to you " + "by " + shopName);

        // Get the TextView for the note text
        TextView note_text = dialogView.findViewById(R.id.note_text);
        // The note stays hidden by default and becomes visible only when the transfer carries a
        // non-empty note.
        note_text.setVisibility(View.GONE);

        // Check if the order transfer note is not null or empty
        if (orderTransferNote != null && !orderTransferNote.isEmpty()) {
            // Make the note text visible
            note_text.setVisibility(View.VISIBLE);

            // Set the text with the order transfer note
            note_text.setText(orderTransferNote);

            // Set the text color
            note_text.setTextColor(getResources().getColor(R.color.blue));

            // Add links to the note text
            Linkify.addLinks(note_text, Linkify.WEB_URLS);

            // Enable clicking on the links
            note_text.setLinksClickable(true);
        }


        // Set a click listener for the note text
        note_text.setOnClickListener(new View.OnClickListener() {
            // This listener is always attached, but it can only be reached when the note is
            // visible, that is, when it is non-empty.
            @Override
            public void  onClick(View v) {
                // Open the order transfer note link in the browser
                openLinkInBrowser(orderTransferNote);
            }
        });

        // Get the MaterialButton for the preview order button
        MaterialButton btnPreview = dialogView.findViewById(R.id.btn_preview_transfer);

        // Get the LinearLayout for the preview order
        linearLayoutPreviewOrder = dialogView.findViewById(R.id.linearLayoutPreviewOrder);
        // The preview section stays hidden until getCartItems receives a non-null item list.
        linearLayoutPreviewOrder.setVisibility(View.GONE);

        // Get the ProgressBar
        progressBar = dialogView.findViewById(R.id.progressBar);

        // Get the RecyclerView for the preview order
        recyclerViewPreview = dialogView.findViewById(R.id.recyclerView);

        // Set the layout manager for the RecyclerView
        recyclerViewPreview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // Add an item decoration for the RecyclerView
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerViewPreview.getContext(),
                DividerItemDecoration.VERTICAL);
        // A new decoration is added here because the RecyclerView is inflated fresh with every
        // dialog.
        recyclerViewPreview.addItemDecoration(dividerItemDecoration);

        // Set the RecyclerView to have a fixed size
        recyclerViewPreview.setHasFixedSize(true);

        // Disable nested scrolling for the RecyclerView
        recyclerViewPreview.setNestedScrollingEnabled(false);

        // Get the MaterialButtons for declining and accepting the transfer
        MaterialButton btnDecline = dialogView.findViewById(R.id.btn_decline);
        // Both buttons lead to a confirmation dialog before anything is written.
        MaterialButton btnAccept = dialogView.findViewById(R.id.btn_accept);

        // Set the dialog view
        builder.setView(dialogView);

        // Create the AlertDialog
        alertDialog = builder.create();

        // Set a click listener for the preview order button
        btnPreview.setOnClickListener(new View.OnClickListener() {
            // The items are loaded only on demand, when the user asks for a preview.
            @Override
            public void onClick(View view) {
                // Get the cart items for the preview order
                getCartItems();
            }
        });

        // Set a click listener for the decline button
        btnDecline.setOnClickListener(new View.OnClickListener() {
            // The user is asked to confirm before declining.
            @Override
            public void onClick(View view) {
                // Decline the order transfer
                declineOrderTransfer();
            }
        });

        // Set a click listener for the accept button
        btnAccept.setOnClickListener(new View.OnClickListener() {
            // The user is asked to confirm before accepting.
            @Override
            public void onClick(View view) {
                // Accept the order transfer
                acceptOrderTransfer();
            }
        });

        // Set AlertDialog properties
        alertDialog.setCanceledOnTouchOutside(false);
        // Neither the back button nor an outside touch closes the dialog. It closes only through
        // the dismiss image, accept or decline.
        alertDialog.setCancelable(false);
        // show is called after all listeners are attached, so no button is live without its
        // handler.
        alertDialog.show();
    }


    /**
     * Accepts an order transfer request.
     */
    private void acceptOrderTransfer() {
        // Show an AlertDialog to confirm the transfer request
        new MaterialAlertDialogBuilder(MyOrdersActivity.this)
                .setTitle("Transfer Request")
                .setMessage("Proceed?")
                .setPositiveButton("Accept", (dialog1, which) -> {
                    // Set the ProgressDialog properties
                    progressDialog.setTitle("Transfer Complete");
                    // The same text is reused for both outcomes, and the dialog stays up until
                    // removeProgressDialog is called.
                    progressDialog.setMessage("Transferring...");
                    // The dialog blocks input while the Firestore writes run.
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    // Dismiss the transfer request dialog
                    alertDialog.dismiss();

                    // Dismiss the confirmation dialog
                    dialog1.dismiss();

                    // Process the order transfer
                    processOrderTransfer(1);

                }).show();
    }


    /**
     * Declines an order transfer request.
     */
    private void declineOrderTransfer() {
        // The only button offered is Decline. Closing this confirmation any other way leaves the
        // request pending.
        new MaterialAlertDialogBuilder(MyOrdersActivity.this)
                .setTitle("Transfer Request")
                .setMessage("Proceed?")
                .setNegativeButton("Decline", (dialog1, which) -> {
                    // Set the ProgressDialog properties
                    progressDialog.setTitle("Transfer Complete");
                    // On decline, the title is reused and only the message changes.
                    progressDialog.setMessage("Cancelling Transfer...");
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    // Dismiss the transfer request dialog
                    alertDialog.dismiss();

                    // Dismiss the confirmation dialog
                    dialog1.dismiss();

                    // Process the order transfer
                    processOrderTransfer(-1);

                }).show();
    }


    /**
     * Processes the order transfer request.
     *
     * @param requestStatus the status of the request (1 for accepted, -1 for declined)
     */
    private void processOrderTransfer(int requestStatus) {
        // Create a map to store the request status
        HashMap<String, Object> map = new HashMap<>();
        // 1 means accepted and -1 declined. checkOrderTransfer only picks up requests whose status
        // is still 0, so writing either value keeps this request from being shown again.
        map.put("requestStatus", requestStatus);

        // Check the request status and update the current user's document accordingly
        if (requestStatus == 1) {
            // Request accepted
            db.collection("Users").document(FirebaseAuth.getInstance().getUid()).update(map)
                    .addOnSuccessListener(aVoid -> transferOrder()).addOnFailureListener(e -> {
                // Failure to update request status
                removeProgressDialog();
                Toasty.error(getApplicationContext(), "Order Transfer Error: " + e.getMessage(),
                        Toast.LENGTH_LONG).show();
            });
        } else if (requestStatus == -1) {
            // Request declined
            db.collection("Users").document(FirebaseAuth.getInstance().getUid()).update(map)
                    .addOnSuccessListener(aVoid -> {
                // On decline, the progress dialog closes as soon as the status update succeeds.
                // cancelOrder runs in the background, and the confirmation dialog appears without
                // waiting for it.
                removeProgressDialog();
                cancelOrder();
                // Show a success message
                new MaterialAlertDialogBuilder(MyOrdersActivity.this)
                        .setTitle("Transfer Cancelled")
                        .setMessage("Order Transfer Cancelled")
                        .setPositiveButton("Continue",(dialog1, which) -> {
                            // Reloads only after the user confirms, so the list reflects the
                            // cancelled transfer and the next pending request, if any, is offered.
                            getMyOrders();
                            checkOrderTransfer();
                            dialog1.dismiss();
                        }).show();
            }).addOnFailureListener(e -> {
                // Failure to update request status
                removeProgressDialog();
                Toasty.error(getApplicationContext(), "Order Transfer Error: " + e.getMessage(),
                        Toast.LENGTH_LONG).show();
            });
        }
    }


    /**
     * Transfers an order from the user's Firestore document to the specified shop's Firestore document.
     */
    private void transferOrder() {
        // Create a map to store the order balance
        HashMap<String, Object> onlineOrderBal = new HashMap<>();

        // Get the reference to the user's OrderTransfer document
        DocumentReference orderTransferRef = db
                .collection("Users")
                .document(FirebaseAuth.getInstance().getUid())
                .collection("OrderTransfer")
                .document(orderPath);

        // Get the data from the user's OrderTransfer document
        orderTransferRef.get().addOnSuccessListener(documentSnapshot -> {
            try {
                // Create a map to store the online order data
                HashMap<String, Object> onlineOrderMap = new HashMap<>();

                // Create a new Firestore batch to perform multiple operations atomically
                WriteBatch batch = db.batch();

                // Convert the document data to a FullOrder object
                FullOrder userFullOrder = documentSnapshot.toObject(FullOrder.class);

                // toObject returns null when the OrderTransfer document does not exist. In that
                // case nothing is written, nothing is deleted and the chain stops here.
                if (userFullOrder != null) {
                    // Get the reference to the online order document
                    DocumentReference onlineOrdersRf = db
                            .collection("Orders")
                            .document(userFullOrder.getShopId())
                            .collection("ShopOrders")
                            .document(orderPath);

                    // Create a new FullOrder object for the online order
                    FullOrder fullOrder = new FullOrder();
                    // Only the fields listed here are copied onto the new order. The transfer note
                    // and the sender's name are added separately by the merge below.
                    fullOrder.setUserShippingData(userFullOrder.getUserShippingData());
                    fullOrder.setShopId(userFullOrder.getShopId());
                    fullOrder.setShopName(userFullOrder.getShopName());
                    fullOrder.setOrderStatus(userFullOrder.getOrderStatus());
                    // The customer on the shop order is the current user, who received the
                    // transfer, not a value copied from the source order.
                    fullOrder.setCustomerId(FirebaseAuth.getInstance().getUid());
                    fullOrder.setNoOfItems(userFullOrder.getNoOfItems());
                    fullOrder.setTotalOrderAmount(userFullOrder.getTotalOrderAmount());
                    fullOrder.setOrderPath(userFullOrder.getOrderPath());
                    fullOrder.setDeliveryOption(userFullOrder.isDeliveryOption());
                    fullOrder.setOrderNumber(userFullOrder.getOrderNumber());
                    fullOrder.setOrderDate(userFullOrder.getOrderDate());
                    // fullName comes from the Users request document found in checkOrderTransfer
                    // and is stored under orderTransferShopName.
                    onlineOrderMap.put("orderTransferShopName", fullName);
                    onlineOrderMap.put("orderTransferNote", userFullOrder.getOrderTransferNote());

                    // Add the online order data to the batch
                    batch.set(onlineOrdersRf, fullOrder);
                    // Within one batch, writes apply in the order they were added. The full set
                    // above writes the FullOrder fields, and this merge then adds
                    // orderTransferShopName and orderTransferNote without clearing them. If the
                    // two calls swapped places, the full set would replace the merged fields.
                    batch.set(onlineOrdersRf, onlineOrderMap, SetOptions.merge());

                    // Get the items from the user's OrderTransfer document
                    orderTransferRef.collection("OrderTransferItems")
                            .get()
                            .addOnSuccessListener(queryDocumentSnapshots -> {
                                try {
                                    // Iterate through the items and add them to the batch
                                    for (QueryDocumentSnapshot document : queryDocumentSnapshots) {
                                        // Items land in the shop order under the CartItem's own
                                        // id, not the source document id. The delete below is
                                        // added to the batch, so it only applies with the commit.
                                        CartItem cartItem = document.toObject(CartItem.class);
                                        batch.set(onlineOrdersRf.collection("Items")
                                                .document(cartItem.getId()), cartItem);

                                        // Delete the item from the user's OrderTransfer document
                                        batch.delete(orderTransferRef.collection("OrderTransferItems")
                                                .document(document.getId()));
                                    }

                                    // Get the details from the user's OrderTransfer document
                                    orderTransferRef.collection("OrderTransferDetails")
                                            .get()
                                            .addOnSuccessListener(queryDocumentSnapshots1 -> {
                                                try {
                                                    // Iterate through the details and add them to the batch
                                                    for (QueryDocumentSnapshot documentSnapshot1 :
                                                            queryDocumentSnapshots1) {
                                                        // The detail is also mapped to CartItem only to read
                                                        // its ordersDetailsId. That value becomes the
                                                        // document id under ShopOrdersDetails.
                                                        CartItem cartItem = documentSnapshot1
                                                                .toObject(CartItem.class);

                                                        // Every field below is copied only when the source
                                                        // detail contains it, so absent fields never appear
                                                        // in the written document. Numeric values read with
                                                        // getLong are narrowed to int. A stored 3000000000,
                                                        // for example, would be written as -1294967296.
                                                        if (documentSnapshot1.contains("orderTotalAmount")){
                                                            onlineOrderBal.put("orderTotalAmount",
                                                                    documentSnapshot1
                                                                            .getLong("orderTotalAmount")
                                                                            .intValue());
                                                        }
                                                        if (documentSnapshot1.contains("orderBalance")){
                                                            onlineOrderBal.put("orderBalance",
                                                                    documentSnapshot1
                                                                            .getLong("orderBalance")
                                                                            .intValue());
                                                        }
                                                        if (documentSnapshot1.contains("orderBalanceDateTime")){
                                                            // Dates are copied as Date values, so they are
                                                            // stored as Firestore timestamps.
                                                            onlineOrderBal.put("orderBalanceDateTime",
                                                                    documentSnapshot1
                                                                            .getDate("orderBalanceDateTime"));
                                                        }
                                                        if (documentSnapshot1.contains("date")){
                                                            onlineOrderBal.put("date",
                                                                    documentSnapshot1.getDate("date"));
                                                        }
                                                        if (documentSnapshot1.contains("customerName")){
                                                            onlineOrderBal.put("customerName",
                                                                    documentSnapshot1
                                                                            .get("customerName")
                                                                            .toString());
                                                        }
                                                        if (documentSnapshot1
                                                                .contains("customerPhoneNo")){

                                                            onlineOrderBal.put("customerPhoneNo",
                                                                    documentSnapshot1
                                                                            .get("customerPhoneNo")
                                                                            .toString());
                                                        }
                                                        if (documentSnapshot1.contains("paymentType")){
                                                            onlineOrderBal.put("paymentType",
                                                                    documentSnapshot1
                                                                            .get("paymentType")
                                                                            .toString());
                                                        }
                                                        if (documentSnapshot1.contains("isOrderCleared")){
                                                            // Booleans are copied as read, and a stored null
                                                            // stays null in the written map.
                                                            onlineOrderBal.put("isOrderCleared",
                                                                    documentSnapshot1
                                                                            .getBoolean("isOrderCleared"));
                                                        }
                                                        if (documentSnapshot1.contains("orderHasDebt")){
                                                            onlineOrderBal.put("orderHasDebt",
                                                                    documentSnapshot1
                                                                            .getBoolean("orderHasDebt"));
                                                        }
                                                        if (documentSnapshot1.contains("ordersDetailsId")){
                                                            onlineOrderBal.put("ordersDetailsId",
                                                                    documentSnapshot1
                                                                            .get("ordersDetailsId")
                                                                            .toString());
                                                        }
                                                        // cash, mPesaAmountReceived and discount are written
                                                        // as strings. A numeric 250 in the source is stored
                                                        // as "250".
                                                        if (documentSnapshot1.contains("cash")){
                                                            onlineOrderBal.put("cash",
                                                                    documentSnapshot1
                                                                            .get("cash")
                                                                            .toString());
                                                        }
                                                        if (documentSnapshot1
                                                                .contains("mPesaAmountReceived")){
                                                            onlineOrderBal.put("mPesaAmountReceived",
                                                                    documentSnapshot1
                                                                            .get("mPesaAmountReceived")
                                                                            .toString());
                                                        }
                                                        if (documentSnapshot1.contains("discount")){
                                                            onlineOrderBal.put("discount",
                                                                    documentSnapshot1
                                                                            .get("discount")
                                                                            .toString());
                                                        }

                                                        if (documentSnapshot1
                                                                .contains("balanceInstallment")){
                                                            // The stored value goes through its string form and
                                                            // is parsed as a double, so a stored 500 becomes
                                                            // 500.0. Text that does not parse throws
                                                            // NumberFormatException, which the catch below logs,
                                                            // and the batch is then never committed.
                                                            onlineOrderBal.put("balanceInstallment",
                                                                    Double.parseDouble(
                                                                            documentSnapshot1
                                                                                    .get("balanceInstallment")
                                                                                    .toString()));
                                                        }
                                                        if (documentSnapshot1
                                                                .contains("hasBalanceInstallmentPaid")){

                                                            onlineOrderBal.put("hasBalanceInstallmentPaid",
                                                                    documentSnapshot1
                                                                            .getBoolean("hasBalanceInstallmentPaid"));
                                                        }

                                                        // Add the online order balance data to the batch
                                                        batch.set(onlineOrdersRf.collection("ShopOrdersDetails")
                                                                        .document(cartItem.getOrdersDetailsId()),
                                                                onlineOrderBal);
                                                        // The same map is reused for every detail document.
                                                        // Clearing it after each set keeps fields read from
                                                        // one detail out of the next one, since each block
                                                        // above only adds a key when the source has it.
                                                        onlineOrderBal.clear();

                                                        // Delete the detail from the user's
                                                        // OrderTransfer document
                                                        batch.delete(orderTransferRef
                                                                .collection("OrderTransferDetails")
                                                                .document(documentSnapshot1.getId()));
                                                    }

                                                    // Commit the batch to update the online order
                                                    // and delete the user's OrderTransfer document
                                                    batch.commit().addOnSuccessListener(aVoid -> {
                                                                // Delete the user's OrderTransfer document
                                                                orderTransferRef.delete();
                                                                // This runs only after the commit succeeds. The
                                                                // OrderTransfer document is then deleted, the
                                                                // blocking dialog is removed, and both lists are
                                                                // reloaded so any further pending request gets
                                                                // shown.
                                                                removeProgressDialog();
                                                                // getMyOrders is called again, which shows the
                                                                // refresh spinner until the orders arrive.
                                                                getMyOrders();
                                                                checkOrderTransfer();
                                                            })
                                                            .addOnFailureListener(e -> {
                                                                // The progress dialog cannot be cancelled, so the
                                                                // failure path has to dismiss it before the error
                                                                // toast appears.
                                                                Timber.e(e);
                                                                onTransferFailed(e);
                                                            });
                                                } catch (Exception e) {
                                                    // An exception thrown while building the batch is
                                                    // logged and reported, and nothing is committed.
                                                    Timber.tag("cumulativeTotalsCost").e(e);
                                                    onTransferFailed(e);
                                                }
                                            }).addOnFailureListener(e -> {
                                                Timber.e(e);
                                                onTransferFailed(e);
                                            });
                                } catch (Exception e) {
                                    // Exceptions thrown while copying items are logged and
                                    // reported, and nothing is committed.
                                    Timber.tag("cumulativeTotalsCost").e(e);
                                    onTransferFailed(e);
                                }
                            }).addOnFailureListener(e -> {
                                Timber.e(e);
                                onTransferFailed(e);
                            });
                }
            } catch (Exception e) {
                // Exceptions thrown while reading the OrderTransfer document are logged and reported.
                Timber.tag("cumulativeTotalsCost").e(e);
                onTransferFailed(e);
            }
        }).addOnFailureListener(e -> {
            Timber.e(e);
            onTransferFailed(e);
        });
    }

    /**
     * Closes the progress dialog, shows the error and marks the transfer request as pending again.
     */
    private void onTransferFailed(Exception e) {
        removeProgressDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("requestStatus", 0);
        db.collection("Users").document(FirebaseAuth.getInstance().getUid()).update(map);
        Toasty.error(getApplicationContext(), "Order Transfer Error: " + e.getMessage(),
                Toast.LENGTH_LONG).show();
    }

    /**
     * Cancels an order transfer by deleting the user's OrderTransfer document and its subcollections.
     */
    private void cancelOrder() {
        // Get the reference to the user's OrderTransfer document
        DocumentReference orderTransferRef = db
                .collection("Users")
                .document(FirebaseAuth.getInstance().getUid())
                .collection("OrderTransfer")
                .document(orderPath);

        // Deleting a Firestore document does not delete its subcollections. So the items and
        // details are each fetched and deleted one document at a time. The snapshot fetched here
        // is not read, and the three deletes run in parallel with no ordering between them.
        orderTransferRef.get().addOnSuccessListener(documentSnapshot -> {
            try {

                // Delete the OrderTransferItems subcollection
                orderTransferRef.collection("OrderTransferItems")
                        .get()
                        .addOnSuccessListener(queryDocumentSnapshots -> {
                            try {
                                for (QueryDocumentSnapshot document : queryDocumentSnapshots) {
                                    // Each item document is deleted on its own, and a failure of
                                    // one delete does not stop the others.
                                    orderTransferRef.collection("OrderTransferItems").document(document.getId()).delete();
                                }
                            } catch (Exception e) {
                                Timber.tag("cumulativeTotalsCost").e(e);
                            }
                        }).addOnFailureListener(e -> Timber.e(e));

                // Delete the OrderTransferDetails subcollection
                orderTransferRef.collection("OrderTransferDetails")
                        .get()
                        .addOnSuccessListener(queryDocumentSnapshots1 -> {
                            try {
                                for (QueryDocumentSnapshot documentSnapshot1 : queryDocumentSnapshots1) {
                                    // Each detail document is deleted individually, following the
                                    // same pattern as the items.
                                    orderTransferRef.collection("OrderTransferDetails")
                                            .document(documentSnapshot1.getId()).delete();
                                }
                            } catch (Exception e) {
                                Timber.tag("cumulativeTotalsCost").e(e);
                            }
                        }).addOnFailureListener(e -> Timber.e(e));

                // Delete the user's OrderTransfer document
                orderTransferRef.delete();


            } catch (Exception e) {
                Timber.tag("cumulativeTotalsCost").e(e);
            }
        }).addOnFailureListener(e -> Timber.e(e));
    }

    /**
     * Initializes the toolbar of the activity.
     */
    private void initToolbar() {
        // Find the toolbar view
        Toolbar toolbar = findViewById(R.id.toolbar);

        // Set the toolbar as the action bar
        setSupportActionBar(toolbar);

        // Set the title of the action bar
        getSupportActionBar().setTitle("My Order History");

        // Make the home button visible and enabled
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set the system bar color
        Tools.setSystemBarColor(this);
    }

    /**
     * Initializes the UI components of the activity.
     */
    private void initComponent() {
        // Find the RecyclerView and SwipeRefreshLayout views
        recyclerView = binding.recyclerView;
        // Both views come from the binding. They must exist before getMyOrders runs, because it
        // toggles their visibility and refresh state.
        swipeRefreshLayout = binding.swipeRefreshLayout;

        // Set the layout manager for the RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Make the RecyclerView have a fixed size
        recyclerView.setHasFixedSize(true);

        // Disable nested scrolling for the RecyclerView
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Retrieves the user's orders from the server and displays them in a RecyclerView.
     */
    private void getMyOrders() {
        // Hide the empty layout
        binding.layoutEmpty.setVisibility(View.GONE);

        // Hide the RecyclerView
        recyclerView.setVisibility(View.GONE);

        // Show the refreshing indicator
        swipeRefreshLayout.setRefreshing(true);

        // Fetch the user's orders from the server
        mainViewModel.getUserOrders().observe(this, orders -> {
            // Check if the user's orders are available
            if(orders != null) {
                // Check if the user's orders are empty
                if (orders.isEmpty()) {
                    // Display the empty page
                    showEmptyPage();
                } else {
                    // Set up the adapter to display the user's orders
                    setupAdapter(orders);
                }
            } else {
                // Display the empty page
                showEmptyPage();
            }
        });
    }

    /**
     * Displays the empty page when the user has no orders.
     */
    private void showEmptyPage() {
        // Called for both a null and an empty result, so both cases look the same to the user.
        binding.layoutEmpty.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // Stops the spinner that getMyOrders started.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Sets up the adapter for the RecyclerView to display the user's orders.
     * @param fullOrderList List of orders to display
     */
    private void setupAdapter(List<FullOrder> fullOrderList) {
        // Shows the list and hides the empty state, so only one of the two is ever visible.
        recyclerView.setVisibility(View.VISIBLE);
        binding.layoutEmpty.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        // Each emission builds a new adapter, and the click listeners are attached again to that
        // fresh instance.
        mAdapter = new MyOrdersAdapter(this, fullOrderList);
        recyclerView.setAdapter(mAdapter);

        // Set a click listener for each item in the RecyclerView
        mAdapter.setOnItemClickListener((view, obj, position) -> {

            // Set the order object in a shared preference
            PrefManager prefManager = new PrefManager(getApplicationContext());
            // MyOrderViewActivity receives no extras, so the selected order and its shop id are
            // handed over through preferences.
            prefManager.setUserOrderObject(obj);
            prefManager.setOrderShopId(obj.getShopId());

            // Open a new activity to view the details of the selected order
            Intent moreDetails = new Intent(MyOrdersActivity.this, MyOrderViewActivity.class);
            startActivity(moreDetails);
        });

        // Set a click listener for each "More" button in the RecyclerView
        mAdapter.setOnMoreButtonClickListener((view, obj, item) ->
                openLinkInBrowser(obj.getOrderTransferNote()));
    }

    /**
     * Opens a link with an app chosen by the user.
     * @param url The URL to open
     */
    private void openLinkInBrowser(String url) {
        // Create an intent to view the link
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // Set the data for the intent to the URL
        intent.setData(Uri.parse(url));

        // Check if there is an activity that can handle the intent
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Start the activity to open the link
            startActivity(Intent.createChooser(intent, "Open with..."));
        }
    }

    /**
     * This method is used to retrieve the cart items from the database and display them in the RecyclerView.
     */
    private void getCartItems() {
        try {
            // Retrieve the cart items from the database using the UserViewModel
            mainViewModel.getOrderTransferItems(FirebaseAuth.getInstance().getUid(), orderPath)
                    .observe(this, cartItems -> {
                        // Check if the cart items are not null
                        if(cartItems != null){
                            // Hide the progress bar
                            progressBar.setVisibility(View.GONE);
                            // Show the linear layout containing the preview order details
                            linearLayoutPreviewOrder.setVisibility(View.VISIBLE);
                            // Set up the list adapter with the cart items
                            setupListAdapter(String.valueOf(orderPath), cartItems);
                        } else {
                            // Notify that the product list is empty
                            Toasty.info(getApplicationContext(), "Empty Order Product List", Toast.LENGTH_LONG).show();
                        }
                    });
        } catch (Exception e) {
            // Log any exceptions
            Timber.e(e);
            // Exceptions thrown while the observer is being set up are logged twice, once through
            // Timber and once to the standard stack trace.
            e.printStackTrace();
        }
    }

    /**
     * Set up the list adapter for the RecyclerView.
     * @param orderPath The order path of the cart items.
     * @param items The list of cart items.
     */
    private void setupListAdapter(String orderPath, List<CartItem> items) {
        // Create a new instance of the OrderInfoAdapter and pass in the required data
        OrderInfoAdapter orderInfoAdapter = new OrderInfoAdapter(getApplicationContext(), orderPath, items, false);
        // Set the adapter to the RecyclerView
        recyclerViewPreview.setAdapter(orderInfoAdapter);
    }

    /**
     * Removes the progress dialog from the screen if it is currently shown.
     */
    private void removeProgressDialog() {
        // Both the success and failure paths call this method. The isShowing check turns a second
        // call into a no-op.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
