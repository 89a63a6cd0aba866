package com.quameria.loko.shop.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityMyDistributorOrderViewBinding;
import com.quameria.loko.models.DistributorOrderHistory;
import com.quameria.loko.models.DistributorOrderTimelineModel;
import com.quameria.loko.shop.adapters.DistributorOrderDetailsAdapter;
import com.quameria.loko.shop.adapters.DistributorOrderTimeline;
import com.quameria.loko.utils.Tools;
import com.quameria.loko.utils.ViewAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Shows the line items and the status timeline of one distributor order. Both are fetched from the
 * distributorServerUrl passed in the intent. Acknowledgment is offered only for status codes "4"
 * and "5".
 */
public class MyDistributorOrderViewActivity extends AppCompatActivity {
    private ActivityMyDistributorOrderViewBinding binding;
    private DistributorOrderDetailsAdapter mAdapter;
    private DistributorOrderTimeline distributorOrderTimeline;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private RecyclerView recyclerViewTimeLine;
    private RequestQueue requestQueue;
    private RequestQueue requestTimeLineQueue;
    private String remoteOrderId, outletId, invoiceNo, distributorId, distributorName, statusCode, distributorServerUrl;
    private ArrayList<DistributorOrderHistory> distributorOrderDetails = new ArrayList<>();
    private ArrayList<DistributorOrderTimelineModel> distributorOrderTimelineModelArrayList = new ArrayList<>();

    private ImageButton bt_toggle_img;
    private View lyt_expand_layout;
    private NestedScrollView nested_scroll_view;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyDistributorOrderViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        progressBar = binding.progressBar;
        requestQueue = Volley.newRequestQueue(MyDistributorOrderViewActivity.this);
        // Separate queues let the details and timeline requests run side by side. Each response
        // updates only its own list.
        requestTimeLineQueue = Volley.newRequestQueue(MyDistributorOrderViewActivity.this);
        distributorId = getIntent().getStringExtra("distributorId");
        distributorName = getIntent().getStringExtra("distributorName");
        remoteOrderId = getIntent().getStringExtra("remoteOrderId");
        outletId = getIntent().getStringExtra("outletId");
        invoiceNo = getIntent().getStringExtra("invoiceNo");
        statusCode = getIntent().getStringExtra("statusCode");
        // Endpoint names are appended directly to this value, so it must end with "/". For
        // example, a base ending in "api/" gives "api/getOrderDetails".
        distributorServerUrl = getIntent().getStringExtra("distributorServerUrl");

        initComponent();

        getOrderDetails();
        // Volley delivers responses on the main thread after onCreate returns, so the progress bar
        // shown at the end of onCreate is visible before any callback hides it.
        getDistributorOrderTimeline();

        binding.imageBack.setOnClickListener(v-> onBackPressed());

        binding.toolbarTitle.setTitle("Invoice No #"+invoiceNo);
        binding.tvAcknowledgeOrder.setVisibility(View.GONE);
        // Objects.equals treats a missing statusCode extra (null) as matching neither code, so the
        // button stays hidden.
        if(Objects.equals(statusCode, "4") || Objects.equals(statusCode, "5")){
            binding.tvAcknowledgeOrder.setVisibility(View.VISIBLE);
            // Forwards every extra unchanged, then finishes this screen so that Back from the
            // acknowledgment does not return here.
            binding.tvAcknowledgeOrder.setOnClickListener(v->{
                Intent receiveOrder = new Intent(this, OrderAcknowledgmentActivity.class);
                receiveOrder.putExtra("distributorId", distributorId);
                receiveOrder.putExtra("distributorName", distributorName);
                receiveOrder.putExtra("remoteOrderId", remoteOrderId);
                receiveOrder.putExtra("outletId", outletId);
                receiveOrder.putExtra("invoiceNo", invoiceNo);
                receiveOrder.putExtra("statusCode", statusCode);
                receiveOrder.putExtra("distributorServerUrl", distributorServerUrl);
                startActivity(receiveOrder);
                finish();
            });
        }else{
            binding.tvAcknowledgeOrder.setVisibility(View.GONE);
        }

        binding.txtNoOrder.setText("Invoice No #"+invoiceNo);

        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        requestTimeLineQueue.stop();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu_item) {
        if (menu_item.getItemId() == android.R.id.home) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), menu_item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        // The super call still runs after finish() or the toast, so the base class also sees the
        // selection.
        return super.onOptionsItemSelected(menu_item);
    }

    private void initComponent() {

        bt_toggle_img = binding.btToggleImg;
        nested_scroll_view = binding.nestedScrollView;
        lyt_expand_layout = binding.lytExpandLayout;
        // The timeline section starts collapsed. Tapping the card or the arrow toggles it.
        lyt_expand_layout.setVisibility(View.GONE);

        binding.cardViewOrderTimeline.setOnClickListener(v->toggleSectionView(bt_toggle_img));
        bt_toggle_img.setOnClickListener(view -> {
            toggleSectionView(bt_toggle_img);
        });

        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(MyDistributorOrderViewActivity.this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);


        recyclerViewTimeLine = binding.recyclerTimeline;
        recyclerViewTimeLine.setLayoutManager(new LinearLayoutManager(MyDistributorOrderViewActivity.this));
        recyclerViewTimeLine.setHasFixedSize(true);
    }

    /**
     * Whether to expand or collapse is decided solely by the arrow's current rotation.
     */
    private void toggleSectionView(View view){
        boolean show = toggleArrow(view);
        if (show) {
            ViewAnimation.expand(lyt_expand_layout, new ViewAnimation.AnimListener() {
                @Override
                public void onFinish() {
                    // Scrolls only after the expand animation ends, when the section's full height
                    // is known.
                    Tools.nestedScrollTo(nested_scroll_view, lyt_expand_layout);
                }
            });
        } else {
            ViewAnimation.collapse(lyt_expand_layout);
        }
    }

    /**
     * A rotation of 0 means collapsed: the arrow turns to 180 and the method returns true to
     * expand. A tap during the 200 ms animation reads a rotation between 0 and 180 and is treated
     * as a collapse.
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

    private void getDistributorOrderTimeline(){
        // POSTs form fields and expects the body to be a JSON array of status rows.
        StringRequest jsonArrayRequest = new StringRequest(Request.Method.POST, distributorServerUrl+"getOrderTimeline", response -> {
            try {

                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    String orderTimelineDate = jsonObj.getString("os_date");
                    // These values are discarded, but getString throws when a key is absent, so
                    // each row must contain all of them.
                    jsonObj.getString("os_oid");
                    String orderTimelineStatus = jsonObj.getString("os_status");
                    String orderTimelineRemarks = jsonObj.getString("os_remarks");
                    jsonObj.getString("os_invoiceno");
                    jsonObj.getString("os_coid");
                    String orderTimelineUser = jsonObj.getString("os_user");
                    jsonObj.getString("os_notified");

                    DistributorOrderTimelineModel distributorOrderTimelineModel = new DistributorOrderTimelineModel();
                    distributorOrderTimelineModel.setTimelineDate(orderTimelineDate);
                    distributorOrderTimelineModel.setTimelineStatus(orderTimelineStatus);
                    distributorOrderTimelineModel.setTimelineMessage(orderTimelineRemarks);
                    distributorOrderTimelineModel.setTimelineUser(orderTimelineUser);
                    // The list is not cleared first, because this request is made only once, from
                    // onCreate.
                    distributorOrderTimelineModelArrayList.add(distributorOrderTimelineModel);

                }

                getMyOrdersTimeLine(distributorOrderTimelineModelArrayList);

            } catch (JSONException e) {
                // One malformed row hides the whole timeline, including rows already parsed.
                showEmptyTimeLinePage();
                Timber.e(e);
            }
        }, error -> {
            showEmptyTimeLinePage();
            Timber.e("Get All Order Failed " + error);
        }){
            @Override
            protected Map<String, String> getParams(){
                Map<String,String> params = new HashMap<>();
                params.put("distributorId", distributorId);
                // This endpoint names the order field "orderId", while getOrderDetails sends the
                // same value as "remoteOrderId".
                params.put("orderId", remoteOrderId);
                return params;
            }
        };
        requestTimeLineQueue.add(jsonArrayRequest);
    }

    private void getOrderDetails() {

        StringRequest jsonArrayRequest = new StringRequest(Request.Method.POST, distributorServerUrl+"getOrderDetails", response -> {
            try {

                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    // Every field is kept as a string. getString turns numeric JSON values into
                    // text, so 3 becomes "3".
                    String skuCode = jsonObj.getString("skucode");
                    String skuName = jsonObj.getString("skuname");
                    String quantity = jsonObj.getString("quantity");
                    String deliveredQuantity = jsonObj.getString("deli_qty");
                    String price = jsonObj.getString("price");
                    String lineTotal = jsonObj.getString("linetotal");
                    String lineTax = jsonObj.getString("linetax");
                    String lineDiscount = jsonObj.getString("linediscount");

                    DistributorOrderHistory distributorOrderHistory = new DistributorOrderHistory();
                    distributorOrderHistory.setSkuCode(skuCode);
                    distributorOrderHistory.setSkuName(skuName);
                    distributorOrderHistory.setQuantity(quantity);
                    distributorOrderHistory.setDeliveredQuantity(deliveredQuantity);
                    distributorOrderHistory.setPrice(price);
                    distributorOrderHistory.setLineTotal(lineTotal);
                    distributorOrderHistory.setLineTax(lineTax);
                    distributorOrderHistory.setLineDiscount(lineDiscount);

                    distributorOrderDetails.add(distributorOrderHistory);

                }

                getMyOrderDetails(distributorOrderDetails);

            } catch (JSONException e) {
                // Parse or network failure hides both the list and the spinner, and no message is
                // shown.
                showEmptyPage();
                Timber.e(e);
            }
        }, error -> {
            showEmptyPage();
            Timber.e("Get All Order Failed " + error);
        }){
            @Override
            protected Map<String, String> getParams(){
                Map<String,String> params = new HashMap<>();
                params.put("remoteOrderId", remoteOrderId);
                params.put("outletId", outletId);
                return params;
            }
        };
        requestQueue.add(jsonArrayRequest);
    }

    private void showEmptyPage() {
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    private void getMyOrderDetails(List<DistributorOrderHistory> distributorOrderHistory) {
        recyclerView.setVisibility(View.GONE);
        // The spinner shown here is hidden again straight away by either branch below.
        progressBar.setVisibility(View.VISIBLE);

        if (distributorOrderHistory.isEmpty()) {
            showEmptyPage();
        } else {
            setupAdapter(distributorOrderHistory);
        }
    }

    private void setupAdapter(List<DistributorOrderHistory> distributorHistoryList) {
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // specify an adapter
        mAdapter = new DistributorOrderDetailsAdapter(this, distributorHistoryList);
        recyclerView.setAdapter(mAdapter);
    }

    private void showEmptyTimeLinePage() {
        // Hides the section without resetting the arrow's rotation.
        binding.lytExpandLayout.setVisibility(View.GONE);
        recyclerViewTimeLine.setVisibility(View.GONE);
    }

    private void getMyOrdersTimeLine(List<DistributorOrderTimelineModel> distributorOrderTimelineList) {
        recyclerViewTimeLine.setVisibility(View.GONE);

        if (distributorOrderTimelineList.isEmpty()) {
            showEmptyTimeLinePage();
        } else {
            setupTimeLineAdapter(distributorOrderTimelineList);
        }
    }

    private void setupTimeLineAdapter(List<DistributorOrderTimelineModel> distributorOrderTimelineList) {
        // Shows the section directly, without animation, and turns the arrow to match so that the
        // next toggle runs the collapse path.
        binding.lytExpandLayout.setVisibility(View.VISIBLE);
        bt_toggle_img.setRotation(180);
        recyclerViewTimeLine.setVisibility(View.VISIBLE);
        // specify an adapter
        distributorOrderTimeline = new DistributorOrderTimeline(this, distributorOrderTimelineList);
        recyclerViewTimeLine.setAdapter(distributorOrderTimeline);
        distributorOrderTimeline.setOnItemClickListener((view, obj, position) -> {
            BottomSheetDialog fragment = BottomSheetDialog.newInstance(obj);
            fragment.show(getSupportFragmentManager(), fragment.getTag());
        });
    }

    /**
     * Bottom sheet showing the date and status of one timeline entry. The entry travels as a
     * Parcelable under "order_timeline", which requires DistributorOrderTimelineModel to be
     * Parcelable.
     */
    public static class BottomSheetDialog extends BottomSheetDialogFragment {
        private TextView dateDetails;
        private TextView txtStatusDetails;

        private DistributorOrderTimelineModel orderTimeline;

        /**
         * The entry is passed through arguments rather than a constructor so that it survives when
         * the framework recreates the fragment.
         */
        public static BottomSheetDialog newInstance(DistributorOrderTimelineModel orderTimeline) {
            Bundle args = new Bundle();
            args.putParcelable("order_timeline", orderTimeline);
            BottomSheetDialog fragment = new BottomSheetDialog();
            fragment.setArguments(args);
            return fragment;
        }

        private void readBundle(Bundle bundle) {
            if (bundle != null) {
                // With no arguments, orderTimeline stays null.
                orderTimeline = bundle.getParcelable("order_timeline");
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.order_timeline_data, container, false);

            dateDetails = view.findViewById(R.id.dateDetails);
            txtStatusDetails = view.findViewById(R.id.txtStatusDetails);

            return view;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Read here rather than in onCreateView because the text views assigned there must
            // exist before they are filled.
            readBundle(getArguments());

            dateDetails.setText(orderTimeline.getTimelineDate());

            // Only status codes "1" to "6" have a text. Any other value leaves the layout's
            // default text in place.
            if (Objects.equals(orderTimeline.getTimelineStatus(), "1")) {
                txtStatusDetails.setText(R.string.status_one);
            } else if (Objects.equals(orderTimeline.getTimelineStatus(), "2")) {
                txtStatusDetails.setText(R.string.status_two);
            } else if (Objects.equals(orderTimeline.getTimelineStatus(), "3")) {
                txtStatusDetails.setText(R.string.status_three);
            } else if (Objects.equals(orderTimeline.getTimelineStatus(), "4")) {
                txtStatusDetails.setText(R.string.status_four);
            } else if (Objects.equals(orderTimeline.getTimelineStatus(), "5")) {
                txtStatusDetails.setText(R.string.status_five);
            } else if (Objects.equals(orderTimeline.getTimelineStatus(), "6")) {
                txtStatusDetails.setText(R.string.status_six);
            }
        }
    }


}
