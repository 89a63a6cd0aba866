package com.quameria.loko.shop.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityOrderViewBinding;
import com.quameria.loko.models.CartItem;
import com.quameria.loko.models.FullOrder;
import com.quameria.loko.models.StockMovement;
import com.quameria.loko.shop.adapters.ShopOrderItemsAdapter;
import com.quameria.loko.shop.fragments.UserOrderShippingDetailsFragment;
import com.quameria.loko.shop.viewmodel.ShopViewModel;
import com.quameria.loko.user.viewmodel.UserViewModel;
import com.quameria.loko.utils.ShopUtils;
import com.quameria.loko.utils.Tools;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

/**
 * Shows one order's items and lets the shop owner or an invited admin change its status.
 * Cancelling also returns stock and deducts revenue.
 */
public class OrderViewActivity extends AppCompatActivity {

    private ActivityOrderViewBinding binding;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    /**
     * Taken from the "extra_user_order" extra in onCreate; order path, shop id and status are all
     * read from it afterwards.
     */
    private FullOrder fullOrder;
    private UserViewModel mainViewModel;
    private ShopViewModel shopViewModel;
    private FirebaseFirestore db;
    private FirebaseUser firebaseUser;
    private boolean cartEmpty = true;
    /**
     * Comes from the "shopId" extra and picks the shop whose IncomeStatement entries are deleted
     * on cancel. The other shop writes use fullOrder.getShopId() or the user id instead.
     */
    private String orderShopId;
    /**
     * Set by the observer in onCreate and read by the cancel path, so it stays null until the
     * first non-null item list arrives.
     */
    private List<CartItem> cartItemList;
    /**
     * Appended to by deductOrderRevenue. The references list drives the delete batch there.
     */
    private List<String> deleteInitialSetId = new ArrayList<>();
    private List<DocumentReference> deleteInitialDocId = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderViewBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        fullOrder = getIntent().getParcelableExtra("extra_user_order");
        orderShopId = getIntent().getStringExtra("shopId");
        mainViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);
        db = FirebaseFirestore.getInstance();
        firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

        // This observer only keeps the latest non-null list for cancellation. getCartItems
        // registers a second observer on the same query for display.
        mainViewModel.getCartItemsOrder(fullOrder.getOrderPath(), fullOrder.getShopId()).observe(this, (List<CartItem> products) -> {
            if (products != null) {
                cartItemList = products;
            }
        });

        initToolbar();
        initComponent();
        // Must follow initComponent, which assigns the recyclerView and progressBar used here.
        getCartItems();
        binding.orderBtn.setText("Change Order Status");
        // Completed and Cancelled are end states, so the button is hidden and no further change
        // can start from here; case is ignored in this check.
        if (fullOrder.getOrderStatus().equalsIgnoreCase("Completed") || fullOrder.getOrderStatus().equalsIgnoreCase("Cancelled")) {
            binding.orderBtn.setVisibility(View.GONE);
        }

        binding.orderBtn.setOnClickListener(v -> {

            // The array shown decides which statuses can be chosen. A New order gets order_status
            // or order_status_no_delivery depending on its delivery option, and any other status
            // gets order_status_no_new. The tapped label is used as the stored status itself.
            if (fullOrder.getOrderStatus().equalsIgnoreCase("New")) {
                if (fullOrder.isDeliveryOption()) {
                    new MaterialAlertDialogBuilder(this)
                            .setTitle("Select New Order Status")
                            .setItems(R.array.order_status, (dialog, which) -> {
                                // which is the index into the same array the dialog was built
                                // from, so re-reading it yields the tapped label.
                                String status = getResources().getStringArray(R.array.order_status)[which];
                                processOrderStatus(status);
                            })
                            .show();
                } else {
                    new MaterialAlertDialogBuilder(this)
                            .setTitle("Select New Order Status")
                            .setItems(R.array.order_status_no_delivery, (dialog, which) -> {
                                String status = getResources().getStringArray(R.array.order_status_no_delivery)[which];
                                processOrderStatus(status);
                            })
                            .show();
                }

            } else {
                new MaterialAlertDialogBuilder(this)
                        .setTitle("Select New Order Status")
                        .setItems(R.array.order_status_no_new, (dialog, which) -> {
                            String status = getResources().getStringArray(R.array.order_status_no_new)[which];
                            processOrderStatus(status);
                        })
                        .show();
            }
        });

        binding.btnDeliveryDetails.setOnClickListener(v -> {
            UserOrderShippingDetailsFragment fragment = UserOrderShippingDetailsFragment.newInstance(fullOrder.getUserShippingData());
            fragment.show(getSupportFragmentManager(), fragment.getTag());
        });

    }

    /**
     * Nothing is written unless the user confirms with Yes.
     */
    private void processOrderStatus(String status) {
        new MaterialAlertDialogBuilder(this)
                .setTitle("Confirm!")
                .setMessage("Change status to " + status)
                .setPositiveButton("Yes", (dialog, which) -> changeOrderStatus(status))
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Only the exact string "Cancelled" reverses stock and revenue; any other status only rewrites
     * the order's status field. The shop owner is recognised by the user id equalling the shop id,
     * and anyone else is checked against the shop's UserInvitation list.
     */
    private void changeOrderStatus(String status) {
        WriteBatch batch = db.batch();
        // Objects.equals is case-sensitive, unlike the equalsIgnoreCase checks in onCreate, so the
        // array text must be exactly "Cancelled".
        if (Objects.equals(status, "Cancelled")) {
            if (cartItemList == null) {
                Toasty.error(OrderViewActivity.this, "Order items are still loading, please try again.", Toasty.LENGTH_SHORT, true).show();
                return;
            }
            if (firebaseUser.getUid().equals(fullOrder.getShopId())) {

                // Create stock movement
                for (CartItem cartItem : cartItemList) {
                    DocumentReference stockMovementRef = db.collection("StockMovement").document();
                    StockMovement stockMovement = new StockMovement();

                    stockMovement.setId(stockMovementRef.getId());
                    stockMovement.setShopId(cartItem.getShop_id());
                    stockMovement.setProductId(cartItem.getId());
                    stockMovement.setQuantity(cartItem.getQuantity());
                    stockMovement.setUnitCost(cartItem.getPrice());
                    stockMovement.setMovementType("RETURN_INWARD");

                    // A coefficient of 1 marks the movement as stock coming back in, with the
                    // quantity kept as ordered.
                    stockMovement.setCoefficient(1);

                    batch.set(stockMovementRef, stockMovement, SetOptions.merge());
                }

                // bulk update inventory
                for (CartItem cartItem : cartItemList) {
                    int orderedQty = cartItem.getQuantity();
                    HashMap<String, Object> updates = new HashMap<>();
                    // The increment is applied on the server, so stock changed by others in the
                    // meantime is added to, not overwritten. For example, returning 3 units to a
                    // product holding 10 gives 13.
                    updates.put("currentStock", FieldValue.increment(orderedQty));
                    updates.put("updated_at", FieldValue.serverTimestamp());
                    DocumentReference productsRef = db.collection("Products").document(cartItem.getId());
                    batch.update(productsRef, updates);
                }

                // Runs its own query and batch, independent of the batch built here, so its
                // deletes and this commit finish in no fixed order.
                deductOrderRevenue(orderShopId, fullOrder.getOrderPath());

                DocumentReference documentReferenceShop = db.collection("Shops").document(firebaseUser.getUid());
                HashMap<String, Object> shopUpdates = new HashMap<>();
                // Negating the order amount turns the increment into a deduction. Merge creates
                // the shop fields if absent instead of failing.
                shopUpdates.put("total_orders_revenue", FieldValue.increment(-fullOrder.getTotalOrderAmount()));
                shopUpdates.put("total_orders_count", FieldValue.increment(-1));
                batch.set(documentReferenceShop, shopUpdates, SetOptions.merge());

                // The status update below is sent only after this batch commits.
                batch.commit().addOnSuccessListener(unused -> sendStatus(status)).addOnFailureListener(this::showError);
            } else {
                // Scans all invitations of the order's shop for one whose inv_firebase_uid is this user and
                // whose phoneNumber is set. If none matches, nothing is written and no message is
                // shown.
                db.collection("Shops").document(fullOrder.getShopId()).collection("UserInvitation").get()
                        .addOnSuccessListener(queryDocumentSnapshots -> {
                            if (!queryDocumentSnapshots.isEmpty()) {
                                for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                                    String phoneNumber = queryDocumentSnapshot.getString("phoneNumber");
                                    String inviteUid = queryDocumentSnapshot.getString("inv_firebase_uid");

                                    if (phoneNumber != null && firebaseUser.getUid().equals(inviteUid)) {
                                        String fullName = queryDocumentSnapshot.getString("fullName");
                                        int statusApproval = queryDocumentSnapshot.getLong("status_approval").intValue();
                                        boolean admin = Boolean.TRUE.equals(queryDocumentSnapshot.getBoolean("admin"));

                                        // Only an invitation with admin true may cancel; a missing
                                        // admin field counts as false.
                                        if (admin) {
                                            for (CartItem cartItem : cartItemList) {
                                                DocumentReference stockMovementRef = db.collection("StockMovement").document();
                                                StockMovement stockMovement = new StockMovement();

                                                stockMovement.setId(stockMovementRef.getId());
                                                stockMovement.setShopId(cartItem.getShop_id());
                                                stockMovement.setProductId(cartItem.getId());
                                                stockMovement.setQuantity(cartItem.getQuantity());
                                                stockMovement.setUnitCost(cartItem.getPrice());
                                                stockMovement.setMovementType("RETURN_INWARD");

                                                stockMovement.setCoefficient(1);

                                                batch.set(stockMovementRef, stockMovement, SetOptions.merge());
                                            }

                                            for (CartItem cartItem : cartItemList) {
                                                HashMap<String, Object> updates = new HashMap<>();
                                                updates.put("currentStock", FieldValue.increment(cartItem.getQuantity()));
                                                updates.put("updated_at", FieldValue.serverTimestamp());
                                                batch.update(db.collection("Products").document(cartItem.getId()), updates);
                                            }

                                            deductOrderRevenue(orderShopId, fullOrder.getOrderPath());

                                            DocumentReference documentReferenceShop = db.collection("Shops").document(fullOrder.getShopId());
                                            HashMap<String, Object> shopUpdates = new HashMap<>();
                                            shopUpdates.put("total_orders_revenue", FieldValue.increment(-fullOrder.getTotalOrderAmount()));
                                            shopUpdates.put("total_orders_count", FieldValue.increment(-1));
                                            batch.set(documentReferenceShop, shopUpdates, SetOptions.merge());

                                            // As for the owner, the status changes only after this batch commits.
                                            batch.commit().addOnSuccessListener(unused -> sendStatus(status)).addOnFailureListener(this::showError);
                                        } else {
                                            new MaterialAlertDialogBuilder(this)
                                                    .setTitle("Permission Denied")
                                                    .setMessage("You do not have the necessary authorization to proceed with this request.")
                                                    .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                                                    .show();
                                        }
                                    }
                                }
                            }
                        }).addOnFailureListener(e -> Timber.e(e));
            }
        } else {
            // Statuses other than Cancelled go straight to the status update, with no ownership
            // check and no stock or revenue change.
            sendStatus(status);
        }


    }


    /**
     * Writes the order's new status. The screen closes only after the status write succeeds; on
     * failure the user stays here and sees the error.
     */
    private void sendStatus(String status) {
        Toasty.info(OrderViewActivity.this, "Changing status to " + status + " ...").show();
        shopViewModel.updateOrderStatus(fullOrder.getOrderPath(), fullOrder.getShopId(), status).addOnSuccessListener(aVoid -> {
            Toasty.success(OrderViewActivity.this, "Order status changed successfully!", Toasty.LENGTH_SHORT, true).show();
            finish();
        }).addOnFailureListener(this::showError);
    }

    private void showError(Exception e) {
        Timber.e(e);
        Toasty.error(OrderViewActivity.this, e.getMessage(), Toasty.LENGTH_SHORT, true).show();
    }

    /**
     * Removes every IncomeStatement entry of the given shop whose orderId equals the order path,
     * so the cancelled order no longer counts as income. The whole collection is read and filtered
     * on the client.
     */
    private void deductOrderRevenue(String shopId, String orderPath) {
        // deduct order revenue
        CollectionReference orderRevenueReference = db.collection("Shops")
                .document(shopId)
                .collection("IncomeStatement");
        orderRevenueReference.get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(@NonNull QuerySnapshot querySnapshot) {
                        for (DocumentSnapshot document : querySnapshot.getDocuments()) {
                            // Every IncomeStatement document is expected to carry orderId; a
                            // missing one throws NullPointerException inside the loop.
                            String orderId = Objects.requireNonNull(document.get("orderId")).toString();
                            if (orderId.equals(orderPath)) {
                                deleteInitialSetId.add(orderId);
                                deleteInitialDocId.add(document.getReference());
                            }
                            Timber.tag("docRef").i(orderId + " = " + orderPath);
                        }
                        Timber.tag("initID").i("InitialID-> %s", deleteInitialSetId);

                        WriteBatch batch = db.batch();

                        // If nothing matched, the batch is empty and its commit writes nothing.
                        for (DocumentReference documentReference : deleteInitialDocId) {
                            batch.delete(documentReference);
                        }

                        batch.commit().addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (!task.isSuccessful()) {
                                    Timber.e(task.getException());
                                    Toast.makeText(OrderViewActivity.this.getApplicationContext(), "Could not remove the order's income entries.", Toast.LENGTH_LONG).show();
                                }
                            }
                        });

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(OrderViewActivity.this.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        Timber.tag("docRef").i("Document Reference Failed-> %s", e.getMessage());
                    }
                });
    }


    /**
     * The list stays hidden behind the progress bar until the first result. A null or empty result
     * shows an empty list and leaves cartEmpty true.
     */
    private void getCartItems() {
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        mainViewModel.getCartItemsOrder(fullOrder.getOrderPath(), fullOrder.getShopId()).observe(this, (List<CartItem> products) -> {

            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            if (products != null && !products.isEmpty()) {
                cartEmpty = false;
                setupListAdapter(products);
            }
        });
    }

    private void initComponent() {

        progressBar = binding.progressBar;
        recyclerView = binding.recyclerView;

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setHasFixedSize(true);
        // for smooth scrolling
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
                break;
        }
        // Home finishes the activity and still passes the item on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar has just been
        // given the layout's toolbar.
        getSupportActionBar().setTitle("Order # " + fullOrder.getOrderNumber());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Tools.setSystemBarColor(this);
    }

    private void setupListAdapter(List<CartItem> products) {
        ShopOrderItemsAdapter shopOrderItemsAdapter = new ShopOrderItemsAdapter(this, products);
        recyclerView.setAdapter(shopOrderItemsAdapter);

        // calculation
        ShopUtils.calculateCartTotals(products);
    }
}
