package com.quameria.loko.user.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.quameria.loko.databinding.FragmentOrderPayViewBinding;
import com.quameria.loko.models.CartItem;
import com.quameria.loko.models.FullOrder;
import com.quameria.loko.models.Shop;
import com.quameria.loko.user.adapters.OrderPaymentAdapter;
import com.quameria.loko.user.viewmodel.UserViewModel;
import com.quameria.loko.utils.PrefManager;

import java.util.List;

/**
 * Lists the payment lines of the order stored in PrefManager and, on tap, shows the shop's till
 * number in a dialog.
 */
public class OrderPaymentViewFragment extends Fragment {

    private FragmentOrderPayViewBinding binding;

    public static OrderPaymentViewFragment newInstance() {
        return new OrderPaymentViewFragment();
    }

    private OrderPaymentAdapter mAdapter;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private UserViewModel mainViewModel;
    private FullOrder fullOrder;
    private String orderShopId;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FirebaseFirestore db = FirebaseFirestore.getInstance();
    private Shop mMyShopAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentOrderPayViewBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        PrefManager prefManager = new PrefManager(requireContext());
        // The order comes from preferences, not arguments. It must be saved before this fragment
        // is shown, because getShopOrdersPaymentDetails reads its shop id and path without a null
        // check.
        fullOrder = prefManager.getUserOrderObject(FullOrder.class);
        orderShopId = prefManager.getOrderShopId();
        mainViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        progressBar = binding.progressBar;
        // Stays hidden until the observer reports an empty or null result.
        binding.layoutEmpty.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initComponent();
        getShopOrdersPaymentDetails();
        // A pull to refresh reruns both the payment query and the shop fetch.
        swipeRefreshLayout.setOnRefreshListener(this::getShopOrdersPaymentDetails);
    }

    private void initComponent() {
        swipeRefreshLayout = binding.swipeRefreshLayout;
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

    }

    /**
     * Every branch of the observer ends the refresh spinner. The non-empty branch does this inside
     * setupListAdapter.
     */
    private void getShopOrdersPaymentDetails() {
        swipeRefreshLayout.setRefreshing(true);
        mainViewModel.getOnlineOrderPaymentDetails(fullOrder.getShopId(), fullOrder.getOrderPath()).observe(getViewLifecycleOwner(), shopPaymentDetails -> {
            if (shopPaymentDetails != null) {
                if (shopPaymentDetails.isEmpty()) {
                    swipeRefreshLayout.setRefreshing(false);
                    recyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    binding.layoutEmpty.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    binding.layoutEmpty.setVisibility(View.GONE);
                    setupListAdapter(shopPaymentDetails);
                }
            } else {
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                binding.layoutEmpty.setVisibility(View.VISIBLE);
            }
        });

        // Runs alongside the payment query. mMyShopAccount changes only when the fetch succeeds
        // and the document exists, and the payment dialog reads its name and till number.
        db.collection("Shops")
                .document(fullOrder.getShopId())
                .get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot doc) {
                        if (doc != null) {
                            if (doc.exists()) {
                                mMyShopAccount = doc.toObject(Shop.class);
                            }
                        }
                    }
                })
                .addOnFailureListener(e -> {

                });
    }

    /**
     * Prepare list adapter and set data.
     */
    private void setupListAdapter(List<CartItem> usersPayments) {
        // Ends the spinner started in getShopOrdersPaymentDetails for the non-empty case.
        swipeRefreshLayout.setRefreshing(false);
        // Each refresh builds a new adapter that replaces the previous one.
        mAdapter = new OrderPaymentAdapter(requireContext(), usersPayments);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OrderPaymentAdapter.OnItemClickListener() {
            @Override
            public void onItemClickMakePayments(View view, CartItem userPayment, int pos) {
                if (mMyShopAccount == null) {
                    return;
                }
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
                builder.setTitle(mMyShopAccount.getName() + " Payment Details")
                        .setMessage("Pay Using Till: " + mMyShopAccount.getMpesaPhoneNumberAccNo())
                        .setPositiveButton("Ok", (dialog, which) -> dialog.dismiss())
                        .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                        .show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
