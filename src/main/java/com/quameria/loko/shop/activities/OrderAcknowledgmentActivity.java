package com.quameria.loko.shop.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityOrderAcknowledgmentBinding;
import com.quameria.loko.models.DistributorOrderHistory;
import com.quameria.loko.models.ReceiveOrderOperations;
import com.quameria.loko.models.Shop;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.models.StockMovement;
import com.quameria.loko.repository.CommonRepository;
import com.quameria.loko.shop.adapters.OrderAcknowledgementAdapter;
import com.quameria.loko.shop.adapters.StockListAdapter;
import com.quameria.loko.shop.viewmodel.ShopViewModel;
import com.quameria.loko.user.viewmodel.UserViewModel;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Screen for receiving a distributor order. It loads the order's SKUs from the distributor server
 * and stages them per user in Firestore. The user maps each SKU to a shop product, picks a receive
 * operation and enters remarks. On confirmation, shop stock and stock movements are updated and
 * the receipt is posted back to the server.
 */
public class OrderAcknowledgmentActivity extends AppCompatActivity {

    private ActivityOrderAcknowledgmentBinding binding;
    private FirebaseFirestore firebaseFirestore;
    private ShopViewModel shopViewModel;
    private UserViewModel mainViewModel;
    private RecyclerView recyclerView, recViewStockList;
    private LinearLayout loadingLayout;
    private ProgressDialog progressDialog;
    private OrderAcknowledgementAdapter mAdapter;
    private StockListAdapter sAdapter;
    private SearchView searchStockView;
    private DistributorOrderHistory mItemObj;
    private int mItemPosition;
    private Shop mMyShopAccount;
    private ArrayList<DistributorOrderHistory> distributorOrderDetails = new ArrayList<>();
    private ArrayList<DistributorOrderHistory> receiveOrderList = new ArrayList<>();
    private List<ReceiveOrderOperations> operationsList;
    /**
     * operationId, nameType and selectedOperation are set together in showOperationsList and
     * describe the same chosen operation.
     */
    private String nameType, statusCode, operationId;
    private int selectedOperation = -1;
    private String remoteOrderId, distributorName, distributorId, orderRemarks;
    private String outletId, distributorServerUrl, invoiceNo;
    /**
     * One instance is reused for every movement written in receiveOrderToSystem.
     */
    private StockMovement stockMovement = new StockMovement();
    private DocumentReference stockMovementRef;
    private RequestQueue requestQueue;
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderAcknowledgmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);
        mainViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        firebaseFirestore = FirebaseFirestore.getInstance();
        progressDialog = new ProgressDialog(this);

        // mMyShopAccount stays null until this observer delivers a shop, and later steps read its
        // shop id.
        shopViewModel.getMyShopAccount(getApplicationContext()).observe(OrderAcknowledgmentActivity.this, shop -> {
            if (shop != null) {
                mMyShopAccount = shop;
            }
        });

        operationsList = new ArrayList<>();

        distributorId = getIntent().getStringExtra("distributorId");
        distributorName = getIntent().getStringExtra("distributorName");
        remoteOrderId = getIntent().getStringExtra("remoteOrderId");
        outletId = getIntent().getStringExtra("outletId");
        invoiceNo = getIntent().getStringExtra("invoiceNo");
        distributorServerUrl = getIntent().getStringExtra("distributorServerUrl");

        loadingLayout = binding.loadingLayout;
        requestQueue = Volley.newRequestQueue(this);
        initComponent();
        getOrderDetails();
        loadingLayout.setVisibility(View.VISIBLE);
        // This replaces the empty list from above once the repository delivers its operations.
        shopViewModel.getReceiveStockOperations(new CommonRepository()).observe(OrderAcknowledgmentActivity.this, receiveOperationsList -> {
            operationsList = receiveOperationsList;
        });

        binding.imageBack.setOnClickListener(v -> onBackPressed());

        binding.toolbarTitle.setTitle("Receive Order No #" + invoiceNo);

        binding.tvAcknowledgeOrder.setOnClickListener(v -> {

            orderRemarks = binding.inputLayoutOrderRemark.getEditText().getText().toString().trim();

            if (TextUtils.isEmpty(orderRemarks)) {
                binding.inputLayoutOrderRemark.setError("Enter Remarks");
            } else {
                binding.inputLayoutOrderRemark.setErrorEnabled(false);

                // The checks run in order: remarks, then an operation, then at least one row
                // opened in the product picker (mItemObj).
                if (operationId == null) {
                    Toasty.info(getApplicationContext(),
                            "Select Receive Order Operation", Toast.LENGTH_SHORT).show();
                } else if (mItemObj == null) {
                    new MaterialAlertDialogBuilder(this)
                            .setTitle("Store Product Selection")
                            .setMessage("Confirm all receiving products have been selected accordingly")
                            .setNegativeButton("Cancel", (dialog2, which2) -> dialog2.dismiss())
                            .show();
                } else {
                    new MaterialAlertDialogBuilder(this)
                            .setTitle("Proceed?")
                            .setMessage("Confirm Receive Order No #" + invoiceNo)
                            .setPositiveButton("Confirm", (dialog11, which1) -> {

                                // Clearing first rebuilds the list for this submission from the
                                // items the observer delivers.
                                receiveOrderList.clear();

                                progressDialog.setTitle("Please wait");
                                progressDialog.setMessage("Receiving order...");
                                progressDialog.show();

                                // The receive order items are submitted once they have loaded,
                                // with their first delivery.
                                MutableLiveData<List<DistributorOrderHistory>> receiveOrderItems = mainViewModel.getReceiveOrderItems(OrderAcknowledgmentActivity.this);
                                receiveOrderItems.observe(OrderAcknowledgmentActivity.this, new Observer<List<DistributorOrderHistory>>() {
                                    @Override
                                    public void onChanged(List<DistributorOrderHistory> receiveOrderItemsList) {
                                        receiveOrderItems.removeObserver(this);
                                        if (receiveOrderItemsList != null) {
                                            receiveOrderList.clear();
                                            receiveOrderList.addAll(receiveOrderItemsList);
                                        }

                                        // Stock updates and the server payload both read the same
                                        // receiveOrderList. The payload is built once it has loaded
                                        // and stock is updated once the server accepts it, before
                                        // the activity finishes.

                                        JSONObject orderReceiveJsonData = createOrderReceiveJsonData();
                                        submitOrderReceiveJsonData(orderReceiveJsonData);
                                    }
                                });
                            })
                            .setNegativeButton("Cancel", (dialog2, which2) -> dialog2.dismiss())
                            .show();
                }
            }
        });

        binding.buttonOperations.setOnClickListener(v -> {
            showOperationsList();
        });
    }

    private void initComponent() {
        recyclerView = binding.recViewReceiveOrderList;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void showOperationsList() {
        // operationsList starts as an empty list and is null only if the operations observer
        // delivers null. An empty list still opens a dialog with no items.
        if (operationsList == null) {
            Toast.makeText(OrderAcknowledgmentActivity.this, "No Operation available", Toast.LENGTH_SHORT).show();
        } else {
            ArrayList<CharSequence> charSequenceArrayList = new ArrayList<>();
            for (ReceiveOrderOperations receiveOrderOperations : operationsList) {
                charSequenceArrayList.add(receiveOrderOperations.getName());
            }
            // Dialog item indices match operationsList indices, which lets the chosen index read
            // the operation directly.
            final CharSequence[] items = charSequenceArrayList.toArray(new CharSequence[charSequenceArrayList.size()]);

            // The choice is reset each time the dialog opens, so pressing Select without a pick is
            // reported as no operation selected.
            selectedOperation = -1;
            MaterialAlertDialogBuilder mAlertDialogBuilder = new MaterialAlertDialogBuilder(this)
                    .setTitle("Select Operation")
                    .setPositiveButton("Select", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (selectedOperation == -1) {
                                Toast.makeText(OrderAcknowledgmentActivity.this, "No Operation is selected", Toast.LENGTH_LONG).show();
                            } else {
                                operationId = operationsList.get(selectedOperation).getOperation_id();
                                nameType = operationsList.get(selectedOperation).getName();

                                binding.buttonOperations.setText(nameType);

                            }
                        }
                    })
                    .setNegativeButton("Cancel", ((dialog, which) -> dialog.dismiss()))
                    .setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectedOperation = which;
                        }
                    });
            mAlertDialogBuilder.show();

        }
    }

    private void getOrderDetails() {
        // This is a form POST with remoteOrderId and outletId. The response body must be a JSON
        // array. The endpoint path is appended directly, so distributorServerUrl must end with its
        // own separator.
        StringRequest jsonArrayRequest = new StringRequest(Request.Method.POST, distributorServerUrl + "getOrderDetails", response -> {
            try {
                JSONArray jsonArray = new JSONArray(response);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);

                    String skuCode = jsonObj.getString("skucode");
                    String skuName = jsonObj.getString("skuname");
                    String quantity = jsonObj.getString("quantity");
                    String deliveredQuantity = jsonObj.getString("deli_qty");

                    DistributorOrderHistory distributorOrderHistory = new DistributorOrderHistory();

                    distributorOrderHistory.setSkuCode(skuCode);
                    distributorOrderHistory.setSkuName(skuName);

                    // Rows with a positive delivered quantity are split by what remains. With
                    // quantity "10.00" and deli_qty "4.00", the remainder is 6.0, so quantity
                    // becomes "6" and delivered becomes "10". With deli_qty "10.00", the
                    // remainder is exactly zero, so quantity stays "10.00" and delivered becomes
                    // "10".
                    if (Double.parseDouble(deliveredQuantity) > Double.parseDouble("0.00")) {

                        double remainingQuantity = (Double.parseDouble(quantity) - Double.parseDouble(deliveredQuantity));

                        // String.valueOf(double) yields "0.0" only for an exact zero remainder, so
                        // any fractional remainder takes the else branch.
                        if (((String.valueOf(remainingQuantity)).equalsIgnoreCase("0.0"))) {
                            distributorOrderHistory.setQuantity(quantity);
                            // The cast to int truncates the delivered text, for example "10.00"
                            // becomes "10", so later Integer.parseInt calls can read it.
                            distributorOrderHistory.setDeliveredQuantity(String.valueOf(((int) Double.parseDouble(deliveredQuantity))));
                        } else {
                            distributorOrderHistory.setQuantity(String.valueOf(((int) remainingQuantity)));
                            distributorOrderHistory.setDeliveredQuantity(String.valueOf(((int) Double.parseDouble(quantity))));
                        }
                    } else {
                        // Rows with nothing delivered keep the ordered quantity, and their
                        // delivered quantity is not set here.
                        distributorOrderHistory.setQuantity(quantity);
                    }
                    // Each SKU is staged under the signed-in user's uid with skuCode as the
                    // document id. Reloading the same order therefore writes to the same documents
                    // instead of adding new ones. getCurrentUser() must be non-null here.
                    firebaseFirestore.collection("Receive Stock Movement")
                            .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                            .collection("Receiving Order Items")
                            .document(skuCode)
                            //set data to the document reference
                            .set(distributorOrderHistory, SetOptions.merge())

                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    Timber.i("success to receive col");
                                }
                            })
                            //if there's any issue provide the exception
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    Toasty.error(getApplicationContext(), "ReStkMvt Failed...", Toast.LENGTH_LONG).show();
                                }
                            });

                    distributorOrderDetails.add(distributorOrderHistory);
                }
                getMyOrderDetails(distributorOrderDetails);
            } catch (JSONException e) {
                showEmptyPage();
                Timber.e(e);
            }
        }, error -> {
            showEmptyPage();
            Timber.e("Get All Order Failed " + error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("remoteOrderId", remoteOrderId);
                params.put("outletId", outletId);
                return params;
            }
        };
        requestQueue.add(jsonArrayRequest);
    }

    private void showEmptyPage() {
        recyclerView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    private void getMyOrderDetails(List<DistributorOrderHistory> distributorOrderHistory) {
        recyclerView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);

        // An order with no SKU rows shows the empty page instead of an adapter.
        if (distributorOrderHistory.isEmpty()) {
            showEmptyPage();
        } else {
            mainViewModel.getReceiveOrderItems(OrderAcknowledgmentActivity.this).observe(OrderAcknowledgmentActivity.this, receiveOrderItemsList -> {
                if (receiveOrderItemsList != null) {
                    receiveOrderList.clear();
                    receiveOrderList.addAll(receiveOrderItemsList);
                }
            });
            setupAdapter(distributorOrderHistory);
        }
    }

    private void setupAdapter(List<DistributorOrderHistory> distributorHistoryList) {
        recyclerView.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        mAdapter = new OrderAcknowledgementAdapter(this, distributorHistoryList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnSpinnerClickedListener((view, obj, position) -> {
            mItemObj = obj;
            mItemPosition = position;

            AlertDialog.Builder builder = new AlertDialog.Builder(OrderAcknowledgmentActivity.this);
            ViewGroup viewGroup = findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(OrderAcknowledgmentActivity.this).inflate(R.layout.stock_select, viewGroup, false);

            ImageView imageDismiss = dialogView.findViewById(R.id.image_dismiss);
            searchStockView = dialogView.findViewById(R.id.searchStockView);
            recViewStockList = dialogView.findViewById(R.id.recViewStockList);
            recViewStockList.setLayoutManager(new LinearLayoutManager(OrderAcknowledgmentActivity.this));
            recViewStockList.setHasFixedSize(true);
            recViewStockList.setNestedScrollingEnabled(false);

            builder.setView(dialogView);
            alertDialog = builder.create();
            alertDialog.show();

            imageDismiss.setOnClickListener(v -> alertDialog.dismiss());

            getSpinnerProducts(obj, position);
        });

        mAdapter.setOnProductQuantityChangeListener((position, productQty, obj) -> {
            // Quantity edits are acted on only for the row last opened in the product picker.
            // mItemPosition starts at 0.
            if (mItemPosition == position) {
                // When a delivered quantity is known, the entered quantity is capped by it.
                // Otherwise it is capped by the ordered quantity. Both values and productQty must
                // parse as integers.
                if (obj.getDeliveredQuantity() != null) {
                    if (!obj.getDeliveredQuantity().equalsIgnoreCase("0.00")) {
                        if ((Integer.parseInt(productQty)) > (Integer.parseInt(obj.getDeliveredQuantity()))) {
                            new Handler().postDelayed(() -> {
                                new MaterialAlertDialogBuilder(this)
                                        .setTitle("Quantity Surplus")
                                        .setMessage("Quantity entered for " + obj.getSkuName() + " is exceeding the quantity received")
                                        .setNegativeButton("Cancel", (dialog2, which2) -> dialog2.dismiss())
                                        .show();
                            }, 1000);
                        } else {
                            new Handler().postDelayed(() -> mainViewModel.updateReceiveOrderItem(obj, productQty), 500);
                        }
                    }
                } else {
                    if ((Integer.parseInt(productQty)) > (Integer.parseInt(obj.getQuantity()))) {
                        new Handler().postDelayed(() -> {
                            new MaterialAlertDialogBuilder(this)
                                    .setTitle("Quantity Surplus")
                                    .setMessage("Quantity entered for " + obj.getSkuName() + " is exceeding the quantity ordered")
                                    .setNegativeButton("Cancel", (dialog2, which2) -> dialog2.dismiss())
                                    .show();
                        }, 1000);
                    } else {
                        new Handler().postDelayed(() -> mainViewModel.updateReceiveOrderItem(obj, productQty), 500);
                    }
                }
            }
        });
    }

    private void getSpinnerProducts(DistributorOrderHistory orderHistory, int position) {

        mainViewModel.getShopProducts(OrderAcknowledgmentActivity.this).observe(OrderAcknowledgmentActivity.this, shopProducts -> {
            if (shopProducts != null) {
                Timber.tag("shopArrived").i("Shop items arrived. Total => %s", shopProducts.size());
                if (!shopProducts.isEmpty()) {

                    setupSpinnerSearch();
                    setupSpinnerAdapter(shopProducts, orderHistory, position);
                }
            } else {
                recViewStockList.setVisibility(View.GONE);
            }
        });
    }

    private void setupSpinnerSearch() {
        searchStockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("setOnClickListener");
                searchStockView.setIconified(false);
            }
        });

        searchStockView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // sAdapter is assigned in setupSpinnerAdapter right after this method runs, before
                // any query text can arrive.
                sAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                sAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    private void setupSpinnerAdapter(List<ShopProduct> shopProductList,
                                     DistributorOrderHistory orderHistory,
                                     int histPosition) {
        sAdapter = new StockListAdapter(this, shopProductList);
        recViewStockList.setAdapter(sAdapter);
        sAdapter.setOnItemClickListener((view, objP, position) -> {

            new MaterialAlertDialogBuilder(OrderAcknowledgmentActivity.this)
                    .setTitle("Product Mapping")
                    .setMessage("You are about to map your selected shop's product: " + objP.getName() + " for receiving from Order Product: " + orderHistory.getSkuName() + ". Confirm?")
                    .setPositiveButton("Confirm", (dialog11, which1) -> {
                        // The mapping is saved through the view model, then the row is refreshed
                        // in place, then the picker closes.
                        mainViewModel.updateReceiveOrderItemProduct(orderHistory, objP);
                        mAdapter.updateItem(objP, histPosition);
                        alertDialog.dismiss();
                    })
                    .setNegativeButton("Cancel", (dialog2, which2) -> dialog2.dismiss())
                    .show();

        });
    }

    private void receiveOrderToSystem() {
        Timber.tag("receiveOrderList").i(String.valueOf(receiveOrderList.size()));
        for (int i = 0; i < receiveOrderList.size(); i++) {
            DistributorOrderHistory item = receiveOrderList.get(i);

            // Only items carrying an outlet id touch shop stock. Unmapped items still go into the
            // server payload built in createOrderReceiveJsonData.
            if (item.getOutletId() != null) {
                final HashMap<String, Object> updates = new HashMap<>();

                // The quantity text is read as a number and truncated to an integer, so "10.00"
                // reads as 10. A quantity of "5" with currentStock 12 writes 17.
                updates.put("currentStock", ((int) Double.parseDouble(item.getQuantity())) + item.getCurrentStock());
                updates.put("updated_at", FieldValue.serverTimestamp());

                firebaseFirestore.collection("Products")
                        .document(item.getOutletId())
                        .update(updates);

                // A new document id is created per item. The single stockMovement object is
                // refilled each time, and set() serializes its state at the moment of the call.
                stockMovementRef = firebaseFirestore.collection("StockMovement")
                        .document();

                stockMovement.setId(stockMovementRef.getId());
                // This depends on the shop account observer having delivered a non-null shop
                // before confirmation.
                stockMovement.setShopId(mMyShopAccount.getShopId());
                stockMovement.setProductId(item.getOutletId());
                stockMovement.setUnitCost(item.getPrice());
                stockMovement.setRemarks(orderRemarks + ": Ref No - " + invoiceNo + " from Loko - " + distributorName);
                stockMovement.setQuantity(((int) Double.parseDouble(item.getQuantity())));
                stockMovement.setMovementType(nameType);
                // The coefficient comes from the operation whose id is in operationId, the same
                // operation named in nameType.
                stockMovement.setCoefficient(getChosenOperation().getCoefficient());
                stockMovementRef.set(stockMovement, SetOptions.merge());
            }
        }
    }

    private ReceiveOrderOperations getChosenOperation() {
        for (ReceiveOrderOperations operation : operationsList) {
            if (operationId.equals(operation.getOperation_id())) {
                return operation;
            }
        }
        return operationsList.get(selectedOperation);
    }

    private JSONObject createOrderReceiveJsonData() {
        // This returns null if any put fails.
        JSONObject receiveOrderJson = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("distributorId", distributorId);
            jsonObject.put("shopId", mMyShopAccount.getShopId());
            jsonObject.put("orderId", remoteOrderId);
            jsonObject.put("remarks", orderRemarks);
            JSONArray jsonOrderSKUArray = new JSONArray();

            // Every collected item is sent, with skucode and its current quantity text, whether or
            // not it was mapped to a shop product.
            for (int i = 0; i < receiveOrderList.size(); i++) {
                DistributorOrderHistory item = receiveOrderList.get(i);

                JSONObject jsonCartObject = new JSONObject();
                jsonCartObject.put("skucode", item.getSkuCode());
                jsonCartObject.put("quantity", item.getQuantity());
                jsonOrderSKUArray.put(jsonCartObject);
            }
            jsonObject.put("skus", jsonOrderSKUArray);
            receiveOrderJson = jsonObject;
        } catch (JSONException e) {
            Timber.e(e);
        }
        return receiveOrderJson;
    }

    private void submitOrderReceiveJsonData(JSONObject jsonObject) {
        // Staged items are deleted only when the server reports status true. On false or on a
        // request error, they remain in Firestore.
        WriteBatch batch = firebaseFirestore.batch();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, distributorServerUrl + "acknowledgeOrder", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    boolean isSuccess = response.getBoolean("status");
                    String message = response.getString("message");
                    if (isSuccess) {
                        receiveOrderToSystem();
                        CollectionReference cartCollection = firebaseFirestore
                                .collection("Receive Stock Movement")
                                .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                .collection("Receiving Order Items");
                        for (DistributorOrderHistory item : receiveOrderList) {
                            // Each delete targets the document id written in getOrderDetails,
                            // which is the skuCode.
                            batch.delete(cartCollection.document(item.getSkuCode()));
                        }

                        // The activity finishes without waiting for this commit to complete.
                        batch.commit()
                                .addOnSuccessListener(aVoid -> {
                                })
                                .addOnFailureListener(e -> {
                                });
                        removeProgressDialog();
                        Toasty.success(OrderAcknowledgmentActivity.this, message, Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        removeProgressDialog();
                        Toasty.error(OrderAcknowledgmentActivity.this, "Order Receive Failed: " + message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                removeProgressDialog();
                Toasty.error(OrderAcknowledgmentActivity.this, "Order failed, Please Check Your Internet." + error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                error.printStackTrace();
            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    private void removeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }

    @Override
    public void onBackPressed() {
        // Leaving the screen discards the staged items for this order. Only items already
        // collected in receiveOrderList are deleted, all in one batch, and a Firestore batch is
        // limited to 500 operations.
        WriteBatch batch = firebaseFirestore.batch();

        CollectionReference cartCollection = firebaseFirestore
                .collection("Receive Stock Movement")
                .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .collection("Receiving Order Items");

        for (DistributorOrderHistory item : receiveOrderList) {
            batch.delete(cartCollection.document(item.getSkuCode()));
        }

        batch.commit()
                .addOnSuccessListener(aVoid -> {
                })
                .addOnFailureListener(e -> {
                });

        // The deletes are queued before the activity closes, and the commit result is not awaited.
        super.onBackPressed();
    }
}
