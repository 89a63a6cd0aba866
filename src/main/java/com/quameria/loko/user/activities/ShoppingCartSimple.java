package com.quameria.loko.user.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityShoppingCartSimpleBinding;
import com.quameria.loko.models.CartItem;
import com.quameria.loko.user.adapters.CartItemAdapter;
import com.quameria.loko.user.viewmodel.UserViewModel;
import com.quameria.loko.utils.ShopUtils;
import com.quameria.loko.utils.Tools;
import com.quameria.loko.utils.Utils;

import java.util.List;

import timber.log.Timber;

public class ShoppingCartSimple extends AppCompatActivity {

    private ActivityShoppingCartSimpleBinding binding;
    private ProgressBar progressBar;
    private UserViewModel mainViewModel;
    private RecyclerView recyclerView;
    private CartItemAdapter cartItemAdapter;
    /**
     * Checkout is refused while this is true. It starts true, and only a load that returns at
     * least one item sets it to false.
     */
    private boolean cartEmpty=true;
    // The list most recently handed to the adapter.
    private List<CartItem> cartProducts;

    private FirebaseFirestore db = FirebaseFirestore.getInstance();
    private FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityShoppingCartSimpleBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        mainViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        initToolbar();
        initComponent();

        binding.cardCheckout.setOnClickListener(view1 -> {
            if (cartEmpty) {
                Toast.makeText(this, "Please add items to the cart for checkout", Toast.LENGTH_SHORT).show();
            } else {
                startActivity(new Intent(this, CheckoutActivity.class));
            }
        });
        binding.btnContinueShopping.setOnClickListener(view12 -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart is read again every time the screen returns to the foreground, not only when it
        // is first created.
        getCartItems();
    }

    // loads the cart items and shows either the list or the empty page
    private void getCartItems() {
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        mainViewModel.getCartItems(this).observe(this, products -> {
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            // A null list and an empty list both lead to the empty page.
            if (products != null) {
                if (products.isEmpty()) {
                    showEmptyPage();
                } else {
                    cartEmpty=false;
                    binding.layoutEmpty.setVisibility(View.GONE);
                    binding.cardCheckout.setVisibility(View.VISIBLE);
                    binding.layoutCartTotal.setVisibility(View.VISIBLE);
                    setupListAdapter(products);
                }
            } else {
                showEmptyPage();
            }
        });
    }

    /**
     * Hides checkout, the total and the list together, leaving only the empty layout visible.
     */
    private void showEmptyPage() {
        cartEmpty=true;
        binding.layoutEmpty.setVisibility(View.VISIBLE);
        //hide other items
        binding.cardCheckout.setVisibility(View.GONE);
        binding.layoutCartTotal.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    private void initComponent() {
        progressBar = binding.progressBar;
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Cart");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Tools.setSystemBarColor(this, R.color.grey_5);
        Tools.setSystemBarLight(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupListAdapter(List<CartItem> products) {
        Timber.d("=====================");
        Timber.d("products size === "+products.size());
        Timber.d("products === "+products.toString());

        Timber.d("=====================");

        cartProducts = products;

        // The adapter and its click listener are built on the first non-empty load only. Later
        // loads hand the new list to the existing adapter.
        if (cartItemAdapter == null) {
            cartItemAdapter = new CartItemAdapter(this, products, true);
            recyclerView.setAdapter(cartItemAdapter);
            cartItemAdapter.setOnItemClickListener(new CartItemAdapter.OnItemClickListener() {
                @Override
                public void onIncrementCart(View view, CartItem obj, int position) {
                    // The quantity is raised and saved through the view model before the stock
                    // lookup. The lookup only warns; the raised quantity is kept either way.
                    int quantity = obj.getQuantity();
                    quantity += 1;
                    obj.setQuantity(quantity);
                    cartItemAdapter.updateCartItem(obj, position);
                    mainViewModel.updateCartItem(obj);
                    // A copy for the lambda, since quantity is reassigned and lambdas need
                    // effectively final locals.
                    int finalQuantity = quantity;
                    db.collection("Products").whereEqualTo("id", obj.getId())
                            .get()
                            .addOnSuccessListener(queryDocumentSnapshots -> {
                                // Reads the first product whose "id" field matches the cart item.
                                // For example, a quantity of 4 against a currentStock of 3 shows
                                // the dialog.
                                if (queryDocumentSnapshots.isEmpty()) {
                                    return;
                                }
                                Long stock = queryDocumentSnapshots.getDocuments().get(0).getLong("currentStock");
                                if (stock == null) {
                                    return;
                                }
                                int currentStock = stock.intValue();
                                if (finalQuantity >currentStock){
                                    new MaterialAlertDialogBuilder(ShoppingCartSimple.this)
                                            .setTitle("Insufficient Stock")
                                            .setMessage("Reduce the quantity for item "+obj.getName()+" since it's more than that in-stock quantity")
                                            .setNegativeButton("OK",((dialog, which) -> {
                                                dialog.dismiss();
                                            }))
                                            .show();
                                }
                            })
                            .addOnFailureListener(e -> Timber.e(e));

                    // The total is recomputed from products straight away, without waiting for the
                    // stock query.
                    double cartTotal = ShopUtils.calculateCartTotals(cartProducts);
                    binding.txtTotalAmount.setText(Utils.formatAmount(String.valueOf(cartTotal)));
                }

                @Override
                public void onDecrementCart(View view, CartItem obj, int position) {
                    Timber.d("onDecrementCart");
                    int quantity = obj.getQuantity();
                    // At quantity 1, a decrement turns into a removal that happens only after the
                    // user confirms, so this path never takes the quantity below 1.
                    if (quantity == 1) {
                        //remove item
                        new MaterialAlertDialogBuilder(ShoppingCartSimple.this)
                                .setTitle("Confirm!")
                                .setMessage("Remove " + obj.getName() + " from cart?")
                                .setPositiveButton("Select", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        cartItemAdapter.removeItem(obj, position);
                                        mainViewModel.removeCartItem(obj);
                                        double cartTotal = ShopUtils.calculateCartTotals(cartProducts);
                                        binding.txtTotalAmount.setText(Utils.formatAmount(String.valueOf(cartTotal)));
                                        if (cartItemAdapter.getItemCount() == 0) {
                                            showEmptyPage();
                                        }
                                    }
                                })
                                .setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.dismiss())
                                .show();

                    } else {
                        quantity -= 1;
                        obj.setQuantity(quantity);
                        cartItemAdapter.updateCartItem(obj, position);
                        mainViewModel.updateCartItem(obj);
                    }
                    // calculate the new cart value
                    double cartTotal = ShopUtils.calculateCartTotals(cartProducts);
                    binding.txtTotalAmount.setText(Utils.formatAmount(String.valueOf(cartTotal)));
                }
            });

            // calculate the cart value
            double cartTotal = ShopUtils.calculateCartTotals(products);
            binding.txtTotalAmount.setText(Utils.formatAmount(String.valueOf(cartTotal)));

        } else {
            cartItemAdapter.updateAllItems(products);
        }

        // calculate the cart value
        double cartTotal = ShopUtils.calculateCartTotals(products);
        // This runs after both branches, so the shown total matches the latest list on every load.
        binding.txtTotalAmount.setText(Utils.formatAmount(String.valueOf(cartTotal)));
    }
}
