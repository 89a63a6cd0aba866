/*
 * Shows a shop's orders with one distributor, fetched over HTTP from that distributor's own
 * server. onCreate takes the distributor's id, name and server URL from the launching Intent, then
 * waits for ShopViewModel to deliver the shop, and each shop delivered triggers getOrders.
 * getOrders posts the distributor id, shop id and optional date range as form fields, turns the
 * JSON array reply into DistributorOrderHistory items, and shows either the list or the empty
 * layout. Pull-to-refresh and a newly picked range rerun the same request with the current fields.
 */
package com.quameria.loko.shop.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.quameria.loko.databinding.ActivityMyDistributorOrdersBinding;
import com.quameria.loko.models.DistributorOrderHistory;
import com.quameria.loko.models.Shop;
import com.quameria.loko.shop.adapters.MyDistributorOrdersAdapter;
import com.quameria.loko.shop.viewmodel.ShopViewModel;
import com.quameria.loko.utils.Constants;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Lists this shop's orders to one distributor from the distributor's server, all of them until a
 * range of days is picked. Tapping one opens MyDistributorOrderViewActivity.
 */
public class MyDistributorOrdersActivity extends AppCompatActivity {

    private ActivityMyDistributorOrdersBinding binding;
    private RequestQueue requestQueue;
    /**
     * Read once from the launching Intent and handed on unchanged to the detail screen;
     * distributorServerUrl is the base that the order path is appended to.
     */
    private String distributorId, distributorName, distributorServerUrl;
    /**
     * Stays null until the ShopViewModel observer delivers a shop; getParams reads its shop id
     * when the request is sent.
     */
    private Shop mMyShopAccount;
    /**
     * First and last day of the range, both included, as "yyyy-MM-dd". Empty means no bound.
     */
    private String startDate = "", endDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyDistributorOrdersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        requestQueue = Volley.newRequestQueue(this);

        distributorId = getIntent().getStringExtra("distributorId");
        distributorName = getIntent().getStringExtra("distributorName");
        distributorServerUrl = getIntent().getStringExtra("distributorServerUrl");

        setTitle("My Orders");

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        // A refresh reuses whatever startDate and endDate hold, so a chosen range survives it.
        binding.swipeRefreshLayout.setOnRefreshListener(this::getOrders);
        binding.dateButton.setOnClickListener(v -> selectDate());

        // Orders are kept under the shop id they were sent with, so they load once the shop is here.
        ShopViewModel shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);
        shopViewModel.getMyShopAccount(getApplicationContext()).observe(this, shop -> {
            if (shop != null) {
                mMyShopAccount = shop;
                getOrders();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers so requests still waiting are not sent after the screen is
        // gone.
        requestQueue.stop();
        super.onDestroy();
    }

    private void selectDate() {
        // The range picker yields a Pair of start and end selections in epoch milliseconds.
        MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
        MaterialDatePicker<Pair<Long, Long>> picker = builder.build();
        picker.show(getSupportFragmentManager(), picker.toString());

        picker.addOnPositiveButtonClickListener(selection -> {
            // The picker gives UTC midnight of each picked day, so the days are formatted in UTC.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            // For example, 0 formats as 1970-01-01 and 86400000 as 1970-01-02; in a zone behind
            // UTC, local formatting would have turned 0 into 1969-12-31.
            startDate = formatter.format(new Date(selection.first));
            endDate = formatter.format(new Date(selection.second));

            // The button label shows the chosen range, e.g. 1970-01-01 - 1970-01-02.
            binding.dateButton.setText(startDate + " - " + endDate);

            getOrders();
        });
    }

    private void getOrders() {
        // Both the list and the empty layout are hidden while the request runs, so only the
        // progress bar shows.
        binding.layoutEmpty.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);

        // Volley sends the map from getParams as a form-encoded POST body to the server URL plus
        // the GET_ALL_ORDER path.
        StringRequest ordersRequest = new StringRequest(Request.Method.POST, distributorServerUrl + Constants.GET_ALL_ORDER, response -> {
            try {
                List<DistributorOrderHistory> distributorOrderHistoryList = new ArrayList<>();
                // The reply must be a JSON array at top level; any other shape throws
                // JSONException and ends on the empty page.
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getString throws when a key is missing, so one incomplete entry drops the
                    // whole list, not just that entry.
                    JSONObject jsonObj = jsonArray.getJSONObject(i);

                    DistributorOrderHistory distributorOrderHistory = new DistributorOrderHistory();
                    distributorOrderHistory.setDistributorName(jsonObj.getString("distributorname"));
                    distributorOrderHistory.setRemoteOrderId(jsonObj.getString("orderid"));
                    distributorOrderHistory.setOutletId(jsonObj.getString("outletid"));
                    distributorOrderHistory.setOrderDate(jsonObj.getString("orderdate"));
                    distributorOrderHistory.setInvoiceNo(jsonObj.getString("invoiceno"));
                    distributorOrderHistory.setTotalOrderAmount(jsonObj.getString("total"));
                    distributorOrderHistory.setStatusText(jsonObj.getString("status"));

                    distributorOrderHistoryList.add(distributorOrderHistory);
                }

                if (distributorOrderHistoryList.isEmpty()) {
                    showEmptyPage();
                } else {
                    setupAdapter(distributorOrderHistoryList);
                }
            } catch (JSONException e) {
                showEmptyPage();
                Timber.e(e);
            }
        }, error -> {
            // Network or HTTP failures get a toast as well as the empty page, unlike a bad JSON
            // reply, which is only logged.
            showEmptyPage();
            Toasty.error(this, "Orders could not be loaded", Toast.LENGTH_SHORT).show();
            Timber.e("Get All Order Failed " + error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("distributorId", distributorId);
                params.put("shopId", mMyShopAccount.getShopId());
                // Empty strings here mean no date bound, and that is what is sent until a range is
                // picked.
                params.put("from", startDate);
                params.put("to", endDate);
                return params;
            }
        };
        requestQueue.add(ordersRequest);
    }

    private void showEmptyPage() {
        binding.layoutEmpty.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        // Stopping the refresh spinner here and in setupAdapter ends a pull-to-refresh whichever
        // way the load finishes.
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    private void setupAdapter(List<DistributorOrderHistory> orders) {
        binding.layoutEmpty.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setRefreshing(false);

        // A fresh adapter is built for each load and replaces the previous one.
        MyDistributorOrdersAdapter mAdapter = new MyDistributorOrdersAdapter(this, orders);
        binding.recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((view, obj, pos) -> {
            Intent intent = new Intent(this, MyDistributorOrderViewActivity.class);
            intent.putExtra("distributorId", distributorId);
            intent.putExtra("distributorName", distributorName);
            intent.putExtra("remoteOrderId", obj.getRemoteOrderId());
            intent.putExtra("outletId", obj.getOutletId());
            intent.putExtra("invoiceNo", obj.getInvoiceNo());
            // The status text travels under the extra name statusCode, and the server URL goes
            // along so the detail screen can reach the same server.
            intent.putExtra("statusCode", obj.getStatusText());
            intent.putExtra("distributorServerUrl", distributorServerUrl);
            startActivity(intent);
        });
    }
}
