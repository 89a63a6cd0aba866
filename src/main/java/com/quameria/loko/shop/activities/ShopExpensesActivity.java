package com.quameria.loko.shop.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityShopExpensesBinding;
import com.quameria.loko.models.Expense;
import com.quameria.loko.models.ShopSale;
import com.quameria.loko.shop.adapters.ShopExpensesAdapter;
import com.quameria.loko.shop.viewmodel.ExpensesViewModel;
import com.quameria.loko.utils.DateUtils;
import com.quameria.loko.utils.PrefManager;
import com.quameria.loko.utils.Tools;
import com.quameria.loko.utils.Utils;

import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 * Lists the shop's expenses with a count and a total, and opens AddExpenseActivity from the
 * floating button.
 */
public class ShopExpensesActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private ShopExpensesAdapter mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FloatingActionButton fab;

    private ActivityShopExpensesBinding binding;

    private String firebaseUserId;
    private ExpensesViewModel expensesViewModel;
    private LiveData<List<Expense>> expensesLiveData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityShopExpensesBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        initToolbar();

        initComponent();

        fab = binding.fab;

        fab.setOnClickListener((View v) -> {
            Intent intent = new Intent(ShopExpensesActivity.this, AddExpenseActivity.class);
            startActivity(intent);
        });

        // Requires a signed-in user, because getCurrentUser() returns null otherwise.
        firebaseUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();

        expensesViewModel = new ViewModelProvider(this).get(ExpensesViewModel.class);

        swipeRefreshLayout.setOnRefreshListener(this::getExpenses);

        getExpenses();

        String date = DateUtils.format(DateUtils.MONTHYEARFORMAT, new Date());
        binding.txtDate.setText(date);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every return to the screen, so an expense added in AddExpenseActivity shows
        // up. On first start the list loads both from onCreate and here.
        getExpenses();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Expenses");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Tools.setSystemBarColor(this);
    }

    private void initComponent() {
        recyclerView = binding.recyclerView;
        swipeRefreshLayout = binding.swipeRefreshLayout;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void getExpenses() {
        binding.layoutEmpty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);

        // The saved shop id is preferred. When none is stored, the Firebase user id is used as the
        // expenses key.
        PrefManager prefManager = new PrefManager(getApplicationContext());
        String shopId = prefManager.getShopIdValue();

        Timber.tag("idShp").i("ShopId-> %s", shopId);

        if (expensesLiveData != null) {
            expensesLiveData.removeObservers(this);
        }

        if (shopId != null) {
            expensesLiveData = expensesViewModel.getShopExpenses(shopId);
            expensesLiveData.observe(this, expenses -> {
                if (expenses != null) {
                    if (expenses.isEmpty()) {
                        showEmptyPage();
                    } else {
                        setupAdapter(expenses);
                    }
                } else {
                    showEmptyPage();
                }
            });

        } else {
            expensesLiveData = expensesViewModel.getShopExpenses(firebaseUserId);
            expensesLiveData.observe(this, expenses -> {
                if (expenses != null) {
                    if (expenses.isEmpty()) {
                        showEmptyPage();
                    } else {
                        setupAdapter(expenses);
                    }
                } else {
                    showEmptyPage();
                }
            });

        }
    }

    private void showEmptyPage() {
        binding.layoutEmpty.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    private void setupAdapter(List<Expense> expenses) {

        // Count and total are set only here, so the empty page leaves their previous text in
        // place.
        binding.txtExpenseNumber.setText(String.format("%s expenses", expenses.size()));

        // For example, amounts of 100, 250.5 and 49.5 give 400.0, which reaches formatAmount as
        // "400.0".
        double total = 0;
        for (Expense e : expenses) {
            total += e.getAmount();
        }

        binding.txtTotalAmount.setText(Utils.formatAmount(String.valueOf(total)));

        recyclerView.setVisibility(View.VISIBLE);
        binding.layoutEmpty.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        mAdapter = new ShopExpensesAdapter(ShopExpensesActivity.this, expenses);
        recyclerView.setAdapter(mAdapter);

        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }

        // on item list clicked
        mAdapter.setOnItemClickListener(new ShopExpensesAdapter.OnItemClickListener() {

            @Override
            public void onItemDetailsClick(View view, ShopSale shopSales, int pos) {

            }

            @Override
            public void onItemPrintClick(View view, ShopSale shopSales, int pos) {

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scrolling down (dy > 0) hides the button and scrolling up shows it; a dy of 0
                // changes nothing.
                if (dy > 0 && fab.getVisibility() == View.VISIBLE) {
                    fab.hide();
                } else if (dy < 0 && fab.getVisibility() != View.VISIBLE) {
                    fab.show();
                }

            }
        });

    }
}
