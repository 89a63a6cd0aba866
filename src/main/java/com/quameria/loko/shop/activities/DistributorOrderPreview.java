package com.quameria.loko.shop.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityDistributorOrderPreviewBinding;
import com.quameria.loko.models.DistributorCart;
import com.quameria.loko.models.Shop;
import com.quameria.loko.shop.adapters.OrderPreviewAdapter;
import com.quameria.loko.shop.viewmodel.ShopViewModel;
import com.quameria.loko.user.viewmodel.UserViewModel;
import com.quameria.loko.utils.Tools;
import com.quameria.loko.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Shows a pending distributor order before it is sent. Checkout confirms the order on the
 * distributor server, and cancel or back cancels it there. The intent extras carry the invoice
 * figures and the server base URL.
 */
public class DistributorOrderPreview extends AppCompatActivity {

    /**
     * Confirm and cancel share requestQueue, the outlet lookup uses requestQueryQueue, and outlet
     * registration uses requestPostQueue.
     */
    private RequestQueue requestQueue, requestQueryQueue, requestPostQueue;
    private FirebaseFirestore firebaseFirestore;
    private ProgressDialog progressDialog;
    private String distributorId, distributorName, distributorsBrandID, distributorBrandName,
            orderId, invoiceSubtotal, invoiceTax, invoiceDiscount, invoiceGrandTotal, distributorServerUrl;
    private ArrayList<DistributorCart> distributorCartList = new ArrayList<>();
    private OrderPreviewAdapter orderPreviewAdapter;
    private ShopViewModel shopViewModel;
    private UserViewModel mainViewModel;
    private RecyclerView recViewOrderPreview;
    private Shop mMyShopAccount;
    private ActivityDistributorOrderPreviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDistributorOrderPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mainViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueryQueue = Volley.newRequestQueue(getApplicationContext());
        requestPostQueue = Volley.newRequestQueue(getApplicationContext());

        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);
        // The shop account arrives asynchronously. createShopJSON reads mMyShopAccount, so it must
        // have been delivered before checkout needs to register an outlet.
        shopViewModel.getMyShopAccount(getApplicationContext()).observe(this, retrievedShopAccount -> {
            if (retrievedShopAccount != null) {
                mMyShopAccount = retrievedShopAccount;
            }
        });
        firebaseFirestore = FirebaseFirestore.getInstance();

        distributorId = getIntent().getStringExtra("distributorId");
        distributorName = getIntent().getStringExtra("distributorName");
        distributorsBrandID = getIntent().getStringExtra("distributorsBrandID");
        distributorBrandName = getIntent().getStringExtra("distributorBrandName");
        orderId = getIntent().getStringExtra("orderId");
        invoiceSubtotal = getIntent().getStringExtra("invoiceSubtotal");
        invoiceTax = getIntent().getStringExtra("invoiceTax");
        invoiceDiscount = getIntent().getStringExtra("invoiceDiscount");
        invoiceGrandTotal = getIntent().getStringExtra("invoiceGrandTotal");
        distributorServerUrl = getIntent().getStringExtra("distributorServerUrl");

        initToolbar();
        initComponent();

        getCartItemsForPreview();

        // The amounts are formatted from the strings passed in the intent. Nothing is recalculated
        // from the cart items.
        binding.txtInvoiceSubtotal.setText(Utils.formatAmount(invoiceSubtotal));
        binding.txtInvoiceDiscount.setText(Utils.formatAmount(invoiceDiscount));
        binding.txtInvoiceTax.setText(Utils.formatAmount(invoiceTax));
        binding.txtInvoiceGrand.setText(Utils.formatAmount(invoiceGrandTotal));

        // Checkout is a chain: look up the outlet, register it if needed, then confirm the order.
        // The dialog stays up until a later step dismisses it.
        binding.cardOrderCheckout.setOnClickListener(view -> {
            progressDialog.setTitle("Please wait");
            progressDialog.setMessage("Sending order...");
            progressDialog.show();
            outletExistenceQuery();
        });

        binding.cardCancelOrder.setOnClickListener(view -> {
            JSONObject cancelOrderJSON = createCancelOrderJSON();

            cancelOrder(cancelOrderJSON);
        });

    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title uses the orderId extra, the same id sent in the confirm and cancel bodies.
        getSupportActionBar().setTitle("Order " + orderId + " Preview");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Tools.setSystemBarColor(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // Leaving by back or the up arrow cancels the preview order on the server. The response
        // handler then opens another screen.
        JSONObject cancelOrderJSON = createCancelOrderJSON();

        cancelOrder(cancelOrderJSON);

        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCartItemsForPreview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
        requestQueryQueue.stop();
        requestPostQueue.stop();
    }

    private void initComponent() {
        progressDialog = new ProgressDialog(this);

        recViewOrderPreview = binding.recViewOrderPreview;
        recViewOrderPreview.setLayoutManager(new LinearLayoutManager(this));
        recViewOrderPreview.setHasFixedSize(true);
        recViewOrderPreview.setNestedScrollingEnabled(false);
    }

    /**
     * The list is cleared and refilled from the cart LiveData. submitOrder deletes exactly these
     * items from Firestore after a successful confirm, so the list must match the current cart.
     */
    private void getCartItemsForPreview() {
        distributorCartList.clear();
        recViewOrderPreview.setVisibility(View.VISIBLE);

        mainViewModel.getDistributorCartItems(this).observe(DistributorOrderPreview.this, distributorCartsItems -> {

            recViewOrderPreview.setVisibility(View.VISIBLE);

            if (distributorCartsItems != null) {
                distributorCartList.clear();
                distributorCartList.addAll(distributorCartsItems);
                setupListAdapter(distributorCartsItems);
            }
        });
    }

    private void setupListAdapter(List<DistributorCart> previewItems) {
        orderPreviewAdapter = new OrderPreviewAdapter(DistributorOrderPreview.this, previewItems);
        recViewOrderPreview.setAdapter(orderPreviewAdapter);
    }

    private void outletExistenceQuery() {

        // The Firebase uid is appended directly to distributorServerUrl, so the URL must already
        // end with a path separator.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, distributorServerUrl + "getOutletByFID/" + FirebaseAuth.getInstance().getCurrentUser().getUid(), null, response -> {
            try {
                // An empty array means this shop is not yet an outlet on the distributor server.
                if (response == null || response.length() == 0) {

                    //if not registered, register as new outlet
                    JSONObject shopJsonData = createShopJSON();

                    submitShopAsOutlet(shopJsonData);

                } else {

                    JSONObject jsonObj = response.getJSONObject(0);
                    String outletId = jsonObj.getString("outletid");
                    String outletName = jsonObj.getString("outletname");
                    String firebaseId = jsonObj.getString("firebaseid");

                    Timber.tag("outletDetails").i(outletId);
                    Timber.tag("outletDetails").i(outletName);
                    Timber.tag("outletDetails").i(firebaseId);
                    Timber.tag("outletDetails").i(String.valueOf(FirebaseAuth.getInstance().getCurrentUser().getUid().equals(firebaseId)));

                    // The order is confirmed only when the outlet's firebaseid matches the
                    // signed-in uid. Otherwise no further request is sent from here.
                    if (outletId != null && outletName != null && firebaseId != null && FirebaseAuth.getInstance().getCurrentUser().getUid().equals(firebaseId)) {
                        //if registered, confirm order
                        JSONObject orderJsonData = createConfirmOrderJSON();
                        submitOrder(orderJsonData);
                    } else {
                        removeProgressDialog();
                        Toasty.error(DistributorOrderPreview.this, "Order failed, outlet does not match this account.", Toast.LENGTH_SHORT).show();
                    }
                }

            } catch (Exception e) {
                // A parse failure is logged here, and the dialog is dismissed.
                removeProgressDialog();
                Toasty.error(DistributorOrderPreview.this, "Order failed, Please try again.", Toast.LENGTH_SHORT).show();
                Timber.tag("tryVolleyExc").e(e.getMessage());
            }

        }, error -> {

            //register shop as outlet, then order
            JSONObject shopJsonData = createShopJSON();

            // Any failure of the lookup, not only a missing outlet, leads to a registration POST.
            submitShopAsOutlet(shopJsonData);

            Timber.tag("volleyExc").e(error.getMessage());
        });

        requestQueryQueue.add(jsonArrayRequest);
    }

    /**
     * Builds the outlet registration body from the shop account. It returns null if the shop
     * account has not arrived or a put throws. Its dates and its shop type must be non-null, or
     * this throws a NullPointerException.
     */
    private JSONObject createShopJSON() {
        JSONObject shopJson = null;
        if (mMyShopAccount == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("active", true);
            jsonObject.put("address", mMyShopAccount.getAddress());
            jsonObject.put("date_joined", mMyShopAccount.getDate_joined().toString());
            jsonObject.put("deliveryContact", mMyShopAccount.getDeliveryContact());
            jsonObject.put("deliveryFee", mMyShopAccount.getDeliveryFee());
            jsonObject.put("email", mMyShopAccount.getEmail());
            jsonObject.put("mpesaPhoneNumber", mMyShopAccount.getMpesaPhoneNumber());
            jsonObject.put("mpesaPhoneNumberAccNo", mMyShopAccount.getMpesaPhoneNumberAccNo());
            jsonObject.put("name", mMyShopAccount.getName());
            jsonObject.put("phone", mMyShopAccount.getPhone());
            // servicesOffered is always sent as an empty string.
            jsonObject.put("servicesOffered", "");
            jsonObject.put("shopAvatarImage", mMyShopAccount.getShopAvatarImage());
            jsonObject.put("shopId", mMyShopAccount.getShopId());
            jsonObject.put("shopMapLatitude", mMyShopAccount.getShopMapLatitude());
            jsonObject.put("shopMapLongitude", mMyShopAccount.getShopMapLongitude());
            JSONObject jsonMapObject = new JSONObject();
            jsonMapObject.put("icon", mMyShopAccount.getShopType().getIcon());
            jsonMapObject.put("name", mMyShopAccount.getShopType().getName());
            jsonObject.put("shopType", jsonMapObject);
            // The totals are sent as strings, not numbers.
            jsonObject.put("total_cogs_sales_revenue", String.valueOf(mMyShopAccount.getTotal_cogs_sales_revenue()));
            jsonObject.put("total_orders_count", String.valueOf(mMyShopAccount.getTotal_orders_count()));
            jsonObject.put("total_orders_revenue", String.valueOf(mMyShopAccount.getTotal_orders_revenue()));
            jsonObject.put("total_sales_count", String.valueOf(mMyShopAccount.getTotal_sales_count()));
            jsonObject.put("total_sales_revenue", String.valueOf(mMyShopAccount.getTotal_sales_revenue()));
            jsonObject.put("updated_at", mMyShopAccount.getUpdated_at().toString());

            shopJson = jsonObject;
        } catch (JSONException e) {
            Timber.tag("tryCreateJsonExc").e(e);
        }
        return shopJson;
    }

    private void submitShopAsOutlet(JSONObject jsonObject) {
        if (jsonObject == null) {
            removeProgressDialog();
            Toasty.error(DistributorOrderPreview.this, "Shop details are not loaded yet, Please try again.", Toast.LENGTH_SHORT).show();
            return;
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, distributorServerUrl + "postOutlet", jsonObject, jsonResponse -> {
            try {

                // Only a true status goes on to confirm the order. The error branch dismisses the
                // dialog.
                if (jsonResponse.getBoolean("status")) {
                    String userId = jsonResponse.getString("userid");
                    String firebaseId = jsonResponse.getString("firebaseid");

                    Timber.tag("jsonResponse").i(userId);
                    Timber.tag("jsonResponse").i(firebaseId);

                    // After registration the same preview orderId is confirmed.
                    JSONObject orderJsonData = createConfirmOrderJSON();
                    submitOrder(orderJsonData);
                } else {
                    removeProgressDialog();
                    Toasty.error(DistributorOrderPreview.this, "Outlet registration failed, Please try again.", Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {

                removeProgressDialog();
                Toasty.error(DistributorOrderPreview.this, "Outlet registration failed, Please try again.", Toast.LENGTH_SHORT).show();
                Timber.tag("trySubmitJsonExc").e(e);

            }
        }, error -> {

            removeProgressDialog();
            Timber.tag("submitJsonExc").e("POST failed: " + error);
        });

        requestPostQueue.add(jsonObjectRequest);
    }

    /**
     * The body holds only the orderId, the same shape as the cancel body.
     */
    private JSONObject createConfirmOrderJSON() {
        JSONObject orderJson = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderId", orderId);
            orderJson = jsonObject;

        } catch (JSONException e) {
            Timber.e(e);
        }
        return orderJson;
    }

    private void submitOrder(JSONObject jsonObject) {

        //Get a write batch so that we re going to make changes to firebase ...
        WriteBatch batch = firebaseFirestore.batch();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, distributorServerUrl + "confirmPreviewOrder", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonResponse) {

                try {

                    String message = jsonResponse.getString("message");

                    // Only the exact message "success" counts as confirmed. Any other message
                    // leaves this screen open.
                    if (message.equals("success")) {

                        String docNo = jsonResponse.getString("documentno");
                        // This local variable shadows the field. The toast shows the id returned
                        // by the server.
                        String orderId = jsonResponse.getString("orderid");

                        //removes progress dialogue
                        removeProgressDialog();

                        Toasty.success(DistributorOrderPreview.this, "Order No: " + orderId + " was sent successfully", Toast.LENGTH_LONG).show();

                        Timber.tag("jsonResponse").i(orderId);
                        Timber.tag("jsonResponse").i(docNo);
                        Timber.tag("jsonResponse").i(message);

                        //Delete all pending cart items from Firebase Firestore

                        CollectionReference cartCollection = firebaseFirestore.
                                collection("Distributor Cart").
                                document(
                                        FirebaseAuth.getInstance().
                                                getCurrentUser().
                                                getUid()).
                                collection("Pending Order Items");

                        // Cart documents are keyed by SKU code under the user's uid. A Firestore
                        // batch commits all deletes at once and is limited to 500 operations.
                        for (DistributorCart item : distributorCartList) {
                            batch.delete(cartCollection.document(item.getSkuCode()));
                        }

                        // The commit result is not awaited. Navigation below runs whether or not
                        // the deletes succeed.
                        batch.commit()
                                .addOnSuccessListener(unused -> {
                                })
                                .addOnFailureListener(e -> {
                                    Timber.e(e, "Cart items delete failed");
                                    Toasty.error(getApplicationContext(), "Order sent, but the cart could not be cleared.", Toast.LENGTH_LONG).show();
                                });

                        // The history screen receives the distributor extras but not the order id.
                        Intent distributorHistory = new Intent(getApplicationContext(), MyDistributorOrdersActivity.class);
                        distributorHistory.putExtra("distributorId", distributorId);
                        distributorHistory.putExtra("distributorName", distributorName);
                        distributorHistory.putExtra("distributorsBrandID", distributorsBrandID);
                        distributorHistory.putExtra("distributorBrandName", distributorBrandName);
                        distributorHistory.putExtra("distributorServerUrl", distributorServerUrl);

                        startActivity(distributorHistory);
                        finish();
                    } else {
                        removeProgressDialog();
                        Toasty.error(DistributorOrderPreview.this, "Order failed, Please try again.", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    removeProgressDialog();
                    Toasty.error(DistributorOrderPreview.this, "Order failed, Please try again.", Toast.LENGTH_SHORT).show();
                    Timber.e(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                //removes progress dialog
                removeProgressDialog();

                Toasty.error(DistributorOrderPreview.this, "Order failed, Please Check Your Internet.", Toast.LENGTH_SHORT).show();
                Timber.e("Order failed " + error);
            }
        });

        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Same body as createConfirmOrderJSON. Only the endpoint differs.
     */
    private JSONObject createCancelOrderJSON() {
        JSONObject orderJson = null;

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderId", orderId);
            orderJson = jsonObject;
        } catch (JSONException e) {
            Timber.e(e);
        }
        return orderJson;
    }

    /**
     * Status 1 returns to the cart screen, and any other status goes to the brand products screen.
     */
    private void cancelOrder(JSONObject jsonObject) {

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, distributorServerUrl + "cancelPreviewOrder", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                try {
                    if (jsonObject.getInt("status") == 1) {
                        // getString throws if a key is missing, so a response without these fields
                        // skips navigation and is only logged.
                        String docNo = jsonObject.getString("documentno");
                        String orderId = jsonObject.getString("orderid");
                        String message = jsonObject.getString("message");

                        removeProgressDialog();

                        Intent distributorSimpleCart = new Intent(getApplicationContext(), DistributorCartActivity.class);
                        distributorSimpleCart.putExtra("distributorId", distributorId);
                        distributorSimpleCart.putExtra("distributorName", distributorName);
                        distributorSimpleCart.putExtra("distributorsBrandID", distributorsBrandID);
                        distributorSimpleCart.putExtra("distributorBrandName", distributorBrandName);
                        distributorSimpleCart.putExtra("distributorServerUrl", distributorServerUrl);

                        startActivity(distributorSimpleCart);
                        finish();

                    } else {
                        String docNo = jsonObject.getString("documentno");
                        String orderId = jsonObject.getString("orderid");
                        String message = jsonObject.getString("message");

                        Intent intent = new Intent(getApplicationContext(), SingleBrandProductsActivity.class);

                        intent.putExtra("distributorId", distributorId);
                        intent.putExtra("distributorName", distributorName);
                        intent.putExtra("distributorsBrandID", distributorsBrandID);
                        intent.putExtra("distributorBrandName", distributorBrandName);
                        intent.putExtra("distributorServerUrl", distributorServerUrl);

                        startActivity(intent);
                        finish();

                        removeProgressDialog();
                    }

                } catch (JSONException e) {
                    Timber.e(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                //removes progress dialog
                removeProgressDialog();

                Toasty.error(DistributorOrderPreview.this, "Order Cancellation failed", Toast.LENGTH_SHORT).show();
                Timber.e("Order Cancellation failed " + error);
            }
        });

        requestQueue.add(jsonObjectRequest);
    }

    /**
     * This may be called when the dialog was never shown or was already dismissed.
     */
    private void removeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
