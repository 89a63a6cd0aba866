package com.quameria.loko.user.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;
import com.quameria.loko.databinding.FragmentOrderViewBinding;
import com.quameria.loko.models.CartItem;
import com.quameria.loko.models.FullOrder;
import com.quameria.loko.models.StockMovement;
import com.quameria.loko.shop.viewmodel.ShopViewModel;
import com.quameria.loko.user.adapters.OrderInfoAdapter;
import com.quameria.loko.user.viewmodel.UserViewModel;
import com.quameria.loko.utils.PrefManager;
import com.quameria.loko.utils.Tools;
import com.quameria.loko.utils.ViewAnimation;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

/**
 * Shows a stored order's items and the shop's phone number. While the order is "New" it also
 * offers cancelling, which returns stock and reverses the shop's order count and revenue.
 */
public class OrderViewFragment extends Fragment {

    private FragmentOrderViewBinding binding;
    private NestedScrollView nested_scroll_view;
    private View lyt_expand_text;
    private ImageButton bt_toggle_text;
    private TextView txtNoOrder, textViewShopNumber;

    public static OrderViewFragment newInstance() {
        return new OrderViewFragment();
    }

    private FirebaseFirestore db;
    private RecyclerView recyclerView, recyclerViewTimeLine;
    private ProgressBar progressBar;
    private UserViewModel mainViewModel;
    private List<CartItem> cartItemList;
    private FullOrder fullOrder;
    private String orderShopId;
    private ShopViewModel shopViewModel;
    private List<String> deleteInitialSetId = new ArrayList<>();
    private List<DocumentReference> deleteInitialDocId = new ArrayList<>();
    private boolean cartEmpty = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentOrderViewBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        PrefManager prefManager = new PrefManager(requireContext());
        // Read from preferences, so an order must be saved before this fragment opens.
        fullOrder = prefManager.getUserOrderObject(FullOrder.class);
        orderShopId =  prefManager.getOrderShopId();
        Timber.tag("orderShopId").i( String.valueOf(prefManager.getUserOrderObject(FullOrder.class)));
        Timber.tag("orderShopId").i( prefManager.getOrderShopId());
        mainViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);
        db = FirebaseFirestore.getInstance();
        // Must run before getCartItems, which uses txtNoOrder, recyclerView and progressBar.
        initComponent();
        getCartItems();
        recyclerViewTimeLine = binding.recyclerTimeline;
        // If getOrderStatus() is null, equals throws. The error is logged and the card stays
        // visible.
        try{
            if(!fullOrder.getOrderStatus().equals("New")){
                binding.cardDeliverOrder.setVisibility(View.GONE);
            }
        }catch (Exception e){
            Timber.e(e);
            e.printStackTrace();
        }

        // The card cancels the order only after the user confirms in the dialog.
        binding.cardDeliverOrder.setOnClickListener(v -> {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
            builder.setTitle("Confirm!")
                    .setMessage("Cancel Order")
                    .setPositiveButton("Yes", (dialog, which) -> {
                        confirmCancelOrder();

                    })
                    .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                    .show();
        });
        recyclerViewTimeLine.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerViewTimeLine.setHasFixedSize(true);
        return view;
    }

    /**
     * The status becomes "Cancelled" first. Only after that succeeds are the stock and shop
     * changes added to one batch. The order is not cancelled until its items have loaded. The toast
     * and back navigation wait for the commit; if it fails, the earlier status is restored.
     */
    private void confirmCancelOrder() {
        if (cartEmpty) {
            Toasty.info(requireContext(), "Order items are still loading").show();
            return;
        }
        //update stock
        WriteBatch batch = db.batch();
        Toasty.info(requireContext(), "Cancelling order..").show();

        shopViewModel.updateOrderStatus(fullOrder.getOrderPath(), fullOrder.getShopId(), "Cancelled").addOnSuccessListener(aVoid -> {
            if (cartItemList != null) {
                for (CartItem cartItem : cartItemList) {
                    Timber.tag("orderShopId").i(orderShopId);
                    // Each item gets a new auto-id movement document. Coefficient 1 with
                    // RETURN_INWARD records the goods coming back into stock.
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

                // Income statement entries are removed in a separate read and batch. They are not
                // part of the commit below.
                deductOrderRevenue(orderShopId, fullOrder.getOrderPath());

                for (CartItem cartItem : cartItemList) {
                    int orderedQty = cartItem.getQuantity();
                    HashMap<String, Object> updates = new HashMap<>();
                    // Adds the ordered quantity back, so stock 10 with 3 ordered becomes 13.
                    updates.put("currentStock", FieldValue.increment(orderedQty));
                    updates.put("updated_at", FieldValue.serverTimestamp());

                    DocumentReference productsRef = db.collection("Products").document(cartItem.getId());
                    // A Firestore batch update requires the product document to exist. If any one
                    // is missing, the whole batch fails, including the movements and shop
                    // counters.
                    batch.update(productsRef, updates);
                }

                // The counters go to orderShopId from preferences, while the other lookups use
                // fullOrder.getShopId().
                DocumentReference documentReferenceShop = db.collection("Shops").document(orderShopId);
                HashMap<String, Object> shopUpdates = new HashMap<>();
                // With merge, missing counter fields are created. An order total of 1500 lowers
                // total_orders_revenue by 1500 and total_orders_count by 1.
                shopUpdates.put("total_orders_count", FieldValue.increment(-1L));
                shopUpdates.put("total_orders_revenue", FieldValue.increment(-fullOrder.getTotalOrderAmount()));
                batch.set(documentReferenceShop, shopUpdates, SetOptions.merge());
            }
            batch.commit().addOnSuccessListener(unused -> {
                Toasty.success(requireContext(), "Order Cancelled successfully!", Toast.LENGTH_SHORT, true).show();
                getActivity().onBackPressed();
            }).addOnFailureListener(e -> {
                Timber.e(e);
                shopViewModel.updateOrderStatus(fullOrder.getOrderPath(), fullOrder.getShopId(), fullOrder.getOrderStatus());
                Toasty.error(requireContext(), e.getMessage(), Toast.LENGTH_SHORT, true).show();
            });
        }).addOnFailureListener(e -> {
            Timber.e(e);
            Toasty.error(requireContext(), e.getMessage(), Toast.LENGTH_SHORT, true).show();
        });

    }

    /**
     * Reads every income statement entry of the shop and deletes each one whose orderId equals the
     * order path, so duplicates are all removed. Matches accumulate in the two field lists.
     */
    private void deductOrderRevenue(String shopId, String orderPath) {
        //Order Removal from Income Statement
        CollectionReference orderRevenueReference = db.collection("Shops").document(shopId).collection("IncomeStatement");
        orderRevenueReference.get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(@NonNull QuerySnapshot querySnapshot) {
                        for (DocumentSnapshot document : querySnapshot.getDocuments()) {
                            // An entry without orderId is skipped.
                            Object orderIdValue = document.get("orderId");
                            if (orderIdValue == null) {
                                continue;
                            }
                            String orderId = orderIdValue.toString();
                            if (orderId.equals(orderPath)) {
                                deleteInitialSetId.add(orderId);
                                deleteInitialDocId.add(document.getReference());
                            }
                            Timber.tag("docRefSimilar").i(orderId + " = " + orderPath);
                        }
                        Timber.tag("initID").i("InitialID-> %s", deleteInitialSetId);

                        WriteBatch batch = db.batch();

                        // With no match the batch is empty, and committing it changes nothing.
                        for (DocumentReference documentReference : deleteInitialDocId) {
                            batch.delete(documentReference);
                        }

                        batch.commit().addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                            }

                        });
                    }

                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (getContext() != null) {
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        Timber.tag("docRef").i("Document Reference Failed-> %s", e.getMessage());
                    }
                });
    }


    private void initComponent() {
        bt_toggle_text = binding.btToggleText;
        progressBar = binding.progressBar;
        recyclerView = binding.recyclerView;
        lyt_expand_text = binding.lytExpandText;
        lyt_expand_text.setVisibility(View.GONE);
        nested_scroll_view = binding.nestedScrollView;
        txtNoOrder = binding.txtNoOrder;
        textViewShopNumber = binding.textViewShopNumber;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        binding.textViewOrderTimeline.setOnClickListener(v -> toggleSectionText(bt_toggle_text));
        bt_toggle_text.setOnClickListener(view -> toggleSectionText(bt_toggle_text));
    }


    private void toggleSectionText(View view) {
        boolean show = toggleArrow(view);
        if (show) {
            ViewAnimation.expand(lyt_expand_text, new ViewAnimation.AnimListener() {
                @Override
                public void onFinish() {
                    // Scrolls only after the expand animation ends, when the section has its full
                    // height.
                    Tools.nestedScrollTo(nested_scroll_view, lyt_expand_text);
                }
            });
        } else {
            ViewAnimation.collapse(lyt_expand_text);
        }
    }


    /**
     * Returns true when the arrow turns from 0 to 180 degrees, which means expand. The check is
     * for exactly 0, so a tap during the 200 ms animation counts as collapse.
     */
    public boolean toggleArrow(View view) {
        if (view.getRotation() == 0) {
            view.animate().setDuration(200).rotation(180);
            return true;
        } else {
            view.animate().setDuration(200).rotation(0);
            return false;
        }
    }


    private void getCartItems() {
        try {
            // The try covers only setting up the calls. Exceptions thrown later inside the
            // callbacks are not caught here.
            txtNoOrder.setText("Order # " + fullOrder.getOrderNumber());
            db.collection("Shops").document(fullOrder.getShopId()).get().addOnSuccessListener(documentSnapshot -> {
                // The cast throws if "phone" is stored as a non-string value.
                String shopPhoneNumber = (String) documentSnapshot.get("phone");
                textViewShopNumber.setText(shopPhoneNumber);
            }).addOnFailureListener(e -> {
                Timber.e(e);
            });

            mainViewModel.getCartItemsOrder(fullOrder.getOrderPath(), fullOrder.getShopId()).observe(getViewLifecycleOwner(), products -> {
                if (products != null) {
                    // An empty result keeps the progress bar showing and leaves cartItemList
                    // unset, so a cancel is then refused.
                    if (products.isEmpty()) {
                        recyclerView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        cartEmpty = false;
                        // Kept so that cancelling the order can return these items to stock
                        cartItemList = products;
                        setupListAdapter(fullOrder.getOrderPath(), products);
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            Timber.e(e);
            e.printStackTrace();
        }
    }

    private void setupListAdapter(String orderPath, List<CartItem> orderedItems) {
        OrderInfoAdapter orderInfoAdapter = new OrderInfoAdapter(requireContext(), orderPath, orderedItems, false);
        recyclerView.setAdapter(orderInfoAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
