package com.quameria.loko.shop.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityDistributorCartBinding;
import com.quameria.loko.models.DistributorCart;
import com.quameria.loko.models.DistributorCartUOMList;
import com.quameria.loko.models.Shop;
import com.quameria.loko.shop.adapters.DistributorCartAdapter;
import com.quameria.loko.shop.viewmodel.ShopViewModel;
import com.quameria.loko.user.viewmodel.UserViewModel;
import com.quameria.loko.utils.ShopUtils;
import com.quameria.loko.utils.Tools;
import com.quameria.loko.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * This screen shows the distributor cart held per user in Firestore. It lets quantities and UOM be
 * changed and posts the cart to the distributor's server for a priced preview. If the server
 * answers with a false status, the shop is registered as an outlet and the order is sent again.
 */
public class DistributorCartActivity extends AppCompatActivity {
    private ActivityDistributorCartBinding binding;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private ShopViewModel shopViewModel;
    private UserViewModel mainViewModel;
    /**
     * This list is a copy of the last non-empty cart emission. Checkout, the empty-cart guard and
     * clearCart all read from it.
     */
    private ArrayList<DistributorCart> distributorCartList = new ArrayList<>();
    private RequestQueue requestQueue;
    private RequestQueue requestQueryQueue;
    private RequestQueue requestPostQueue;
    private LiveData<? extends List<DistributorCart>> cartItemsLiveData;
    private boolean outletSubmitted;
    private DistributorCartAdapter distributorCartAdapter;
    private double cartTotal;
    private FirebaseFirestore firebaseFirestore;
    private String distributorId;
    private String distributorName;
    /**
     * -1 means no UOM has been chosen in the open dialog.
     */
    private int selectedUOM = -1;
    private String distributorsBrandID;
    private String distributorBrandName;
    private String distributorServerUrl;
    private Shop mMyShopAccount;
    private String fcmToken;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityDistributorCartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar();
        initComponent();
        requestQueue = Volley.newRequestQueue(this);
        requestQueryQueue = Volley.newRequestQueue(this);
        requestPostQueue = Volley.newRequestQueue(this);
        progressDialog = new ProgressDialog(this);

        shopViewModel= new ViewModelProvider(this).get(ShopViewModel.class);
        // Both createOrderJSON and createShopJSON dereference mMyShopAccount. A null emission is
        // ignored, so the field keeps the last non-null shop.
        shopViewModel.getMyShopAccount(getApplicationContext()).observe(this, shop -> {
            if (shop!=null){
                mMyShopAccount=shop;
            }
        });

        mainViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        firebaseFirestore=FirebaseFirestore.getInstance();

        // These extras are passed on unchanged to SingleBrandProductsActivity and
        // DistributorOrderPreview, so both screens receive the same distributor context.
        distributorId=getIntent().getStringExtra("distributorId");
        distributorName=getIntent().getStringExtra("distributorName");
        distributorsBrandID=getIntent().getStringExtra("distributorsBrandID");
        distributorBrandName =getIntent().getStringExtra("distributorBrandName");
        distributorServerUrl =getIntent().getStringExtra("distributorServerUrl");

        // The token arrives asynchronously and fcmToken stays null until then. A null value passed
        // to JSONObject.put removes the key, so an order built before this listener runs has no
        // "fcmtoken" field.
        firebaseFirestore.collection("FCM").document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        if(documentSnapshot != null && documentSnapshot.exists()){
                            String fcm_token=documentSnapshot.getString("fcm_token");
                            Timber.tag("fcmToken").i(fcm_token);
                            fcmToken=fcm_token;
                        }
                    }
                });

        getCartItems();

        binding.cardCheckout.setOnClickListener(v -> {
            // The list is only filled by the cart observer, so checkout is refused until at least
            // one cart item has been loaded.
            if (distributorCartList.isEmpty()){
                Toasty.info(getApplicationContext(),"Please add items to the cart for checkout",Toasty.LENGTH_LONG).show();
            }else {
                progressDialog.setTitle("Please wait");
                progressDialog.setMessage("Sending Order For Preview...");
                progressDialog.show();
                outletSubmitted=false;
                JSONObject orderJsonData = createOrderJSON();
                submitOrder(orderJsonData);
            }

        });

        binding.btnContinueShopping.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), SingleBrandProductsActivity.class);
            intent.putExtra("distributorId",distributorId);
            intent.putExtra("distributorName",distributorName);
            intent.putExtra("distributorsBrandID",distributorsBrandID);
            intent.putExtra("distributorBrandName", distributorBrandName);
            intent.putExtra("distributorServerUrl", distributorServerUrl);
            startActivity(intent);
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart is reloaded when returning here, since other screens may have changed it.
        getCartItems();
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        requestQueryQueue.stop();
        requestPostQueue.stop();
        super.onDestroy();
    }

    /**
     * A null or empty result shows the empty page. A non-empty result replaces distributorCartList
     * and rebuilds the adapter over the new items.
     */
    private void getCartItems(){
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        if (cartItemsLiveData != null) {
            cartItemsLiveData.removeObservers(this);
        }
        cartItemsLiveData = mainViewModel.getDistributorCartItems(this);
        cartItemsLiveData.observe(this, distributorCartsItems -> {
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            if (distributorCartsItems != null){
                if (distributorCartsItems.isEmpty()){
                    showEmptyPage();
                }else {
                    distributorCartList.clear();
                    distributorCartList.addAll(distributorCartsItems);
                    setupListAdapter(distributorCartsItems);
                }
            }else {
                showEmptyPage();
            }

        });

    }

    private void showEmptyPage() {
        binding.layoutEmpty.setVisibility(View.VISIBLE);
        binding.cardCheckout.setVisibility(View.GONE);
        binding.layoutCartTotal.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    private void initComponent() {
        progressBar = binding.progressBar;
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        // A fixed size is declared because item changes do not resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void initToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Cart");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Tools.setSystemBarColor(this, R.color.grey_5);
        Tools.setSystemBarLight(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.distributor_cart_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if(item.getItemId()==R.id.action_clear_distributor_cart){
            clearCart();
        }else{
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * products is the list the adapter displays. Totals are recomputed from it after every change,
     * so edits made through the adapter are reflected in the total.
     */
    private void setupListAdapter(List<DistributorCart> products){
        distributorCartAdapter=new DistributorCartAdapter(this,products,true);
        recyclerView.setAdapter(distributorCartAdapter);
        distributorCartAdapter.setOnItemClickListener(new DistributorCartAdapter.OnItemClickListener() {
            @Override
            public void onIncrementCart(View view, DistributorCart obj, int position) {
                // Quantities are kept as strings, so they are parsed, incremented and written
                // back. For example, "3" becomes "4". The same object is then saved through the
                // view model.
                int quantity=Integer.parseInt(obj.getProductQuantityInCart());
                obj.setProductQuantityInCart(String.valueOf(quantity+1));
                distributorCartAdapter.updateCartItem(obj,position);
                mainViewModel.updateDistributorCartItem(obj);
                cartTotal=ShopUtils.calculateDistributorCartTotals(products);
                binding.txtTotalAmount.setText(Utils.formatAmount(String.valueOf(cartTotal)));
            }

            @Override
            public void onDecrementCart(View view, DistributorCart obj, int position) {
                Timber.d("onDecrementCart");
                int quantity=Integer.parseInt(obj.getProductQuantityInCart());
                // A quantity of 1 is never decremented to 0. Instead, the user is asked whether to
                // remove the line.
                if (quantity==1){
                    new MaterialAlertDialogBuilder(DistributorCartActivity.this)
                            .setTitle("Confirm!")
                            .setMessage("Remove "+obj.getBrandName()+" from cart?")
                            .setPositiveButton("Select", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    distributorCartAdapter.removeItem(obj,position);
                                    mainViewModel.removeDistributorCartItem(obj);
                                    cartTotal=ShopUtils.calculateDistributorCartTotals(products);
                                    binding.txtTotalAmount.setText(Utils.formatAmount(String.valueOf(cartTotal)));
                                }
                            })
                            .setNegativeButton("Cancel", (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .show();
                    // show() returns at once, so this total is computed before the user answers
                    // the dialog. Removing the item changes the list only later, inside the
                    // positive-button callback.
                    cartTotal=ShopUtils.calculateDistributorCartTotals(products);
                    binding.txtTotalAmount.setText(Utils.formatAmount(String.valueOf(cartTotal)));
                }else {
                    quantity-=1;
                    obj.setProductQuantityInCart(String.valueOf(quantity));
                    distributorCartAdapter.updateCartItem(obj,position);
                    mainViewModel.updateDistributorCartItem(obj);
                    cartTotal=ShopUtils.calculateDistributorCartTotals(products);
                    binding.txtTotalAmount.setText(Utils.formatAmount(String.valueOf(cartTotal)));
                }
            }

            @Override
            public void onSpinnerClicked(View view, DistributorCart obj, int position) {
                if(obj.getUomLists()==null){
                    Toast.makeText(DistributorCartActivity.this, "No UOM", Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<CharSequence> charSequenceArrayList=new ArrayList<>();
                for (DistributorCartUOMList uom:obj.getUomLists()){
                    charSequenceArrayList.add(uom.getUom());
                }
                CharSequence[] array=charSequenceArrayList.toArray(new CharSequence[]{});
                // The choice is reset before every dialog so that a selection from an earlier
                // dialog is not applied to this item. -1 matches the "no checked item" index given
                // to setSingleChoiceItems.
                selectedUOM=-1;
                new MaterialAlertDialogBuilder(DistributorCartActivity.this)
                        .setTitle("Select UOM")
                        .setPositiveButton("Select", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (selectedUOM==-1){
                                    Toast.makeText(DistributorCartActivity.this, "No UOM selected", Toast.LENGTH_SHORT).show();
                                }else {
                                    HashMap<String, Object> updates = new HashMap<>();
                                    // selectedUOM indexes uomLists directly. This works because
                                    // the dialog's labels were built from uomLists in the same
                                    // order.
                                    updates.put("uom", obj.getUomLists().get(selectedUOM).getUom());
                                    updates.put("sellingPricePerUOM", obj.getUomLists().get(selectedUOM).getUomSellingPrice());
                                    updates.put("brandProductTaxRate", obj.getUomLists().get(selectedUOM).getUomBrandProductTaxRate());
                                    // The path is the same in every write on this screen:
                                    // "Distributor Cart" / uid / "Pending Order Items" / SKU code.
                                    DocumentReference reference = firebaseFirestore.collection("Distributor Cart")
                                            .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                            .collection("Pending Order Items")
                                            .document(obj.getSkuCode());
                                    // update() only changes an existing document; it does not
                                    // create one. The cart document for this SKU must already
                                    // exist under the current user's "Pending Order Items".
                                    reference.update(updates);
                                }
                            }
                        })
                        .setNegativeButton("Cancel", (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .setSingleChoiceItems(array, -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                selectedUOM=which;
                            }
                        })
                        .show();
            }
        });
        cartTotal=ShopUtils.calculateDistributorCartTotals(products);
        binding.txtTotalAmount.setText(Utils.formatAmount(String.valueOf(cartTotal)));
    }

    /**
     * This builds the preview-order body from distributorCartList and the cached shop and returns
     * null if a JSONException occurs. Each line sends only its SKU, UOM, price and quantity.
     */
    private JSONObject createOrderJSON() {
        JSONObject orderJson = null;
        try {
        Date currentDate = new Date();
        // "HH" is the 24-hour hour field, so 13:05:09 formats as "2024-01-01 13:05:09"-style
        // text. The device's default time zone is used.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String yearMonthDate = formatter.format(currentDate);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("distributorId", distributorId);
            jsonObject.put("shopid", mMyShopAccount.getShopId());
            jsonObject.put("shopname", mMyShopAccount.getName());
            jsonObject.put("orderdate", yearMonthDate);
            jsonObject.put("fcmtoken", fcmToken);

            JSONArray jsonCartArray = new JSONArray();
            for (int i = 0; i < distributorCartList.size(); i++) {
                DistributorCart item = distributorCartList.get(i);
                JSONObject jsonCartObject = new JSONObject();

                jsonCartObject.put("skucode", item.getSkuCode());
                jsonCartObject.put("uom", item.getUom());

                //sub total
                double sellingPrice=Double.parseDouble(item.getSellingPricePerUOM());
                double prodQty=Double.parseDouble(item.getProductQuantityInCart());
                double prodSubTotal=sellingPrice*prodQty;

                //get tax
                double prodTaxRate=Double.parseDouble(item.getBrandProductTaxRate());
                double prodTaxInPrice=prodTaxRate*prodSubTotal;

                double prodTotalAmount=prodSubTotal+prodTaxInPrice;

                // The price is sent as the parsed double, while the quantity is sent as the stored
                // string. For example, price "120" and quantity "3" go out as 120.0 and "3".
                jsonCartObject.put("sellingpricePerUOM", sellingPrice);
                jsonCartObject.put("productQuantityInCart", item.getProductQuantityInCart());

                jsonCartArray.put(jsonCartObject);
            }
            jsonObject.put("orderitems", jsonCartArray);

            orderJson=jsonObject;
        } catch (JSONException e) {
            Timber.e(e);
        }
        return orderJson;
    }

    private void submitOrder(JSONObject jsonObject) {
        // The endpoint name is appended directly, so distributorServerUrl must end with "/". For
        // example, ".../api/" gives ".../api/postPreviewOrder".
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
            distributorServerUrl + "postPreviewOrder", jsonObject,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Timber.tag("prodDiscount").i(String.valueOf(response));
                try {
                    // A true status means the preview was accepted. Any other value is treated as
                    // an unknown shop.
                    if (response.getBoolean("status")){
                        // getString throws JSONException when a key is absent, so all eight keys
                        // are required. A thrown exception lands in the catch below, which only
                        // logs it. getString also never returns null, so the null checks on the
                        // items and offers always pass.
                        String docNo=response.getString("documentno");
                        String orderId=response.getString("orderid");
                        String invoiceSubtotal=response.getString("invoice_subtotal");
                        String invoiceTax=response.getString("invoice_tax");
                        String invoiceDiscount=response.getString("invoice_discount");
                        String invoiceGrandTotal=response.getString("invoice_grandtotal");
                        String invoiceItems=response.getString("items");
                        String invoiceOffers=response.getString("offers");

                        if (invoiceItems!=null){
                            //handle items
                            JSONArray jsonItemsArray= response.getJSONArray("items");
                            for(int i = 0; i < jsonItemsArray.length(); i++){
                                JSONObject item=jsonItemsArray.getJSONObject(i);
                                String skuCode=item.getString("skucode");
                                String skuDiscount=item.getString("skudiscount");
                                String skuGross=item.getString("PxQty");
                                String skuTax=item.getString("skutax");
                                String skuNet=item.getString("linetotal");
                                String skuDiscounted=item.getString("discounted");

                                HashMap<String, Object> updates = new HashMap<>();
                                updates.put("discountDesc", skuDiscount);
                                updates.put("pxQty", skuGross);
                                updates.put("skuTax", skuTax);
                                updates.put("lineTotal", skuNet);
                                updates.put("skuDiscounted", skuDiscounted);
                                // The server's per-line discount, gross, tax and net values are
                                // written back onto the matching cart document, keyed by SKU code.
                                // A SKU the server returns with no cart document is not created,
                                // because update() needs an existing document.
                                DocumentReference reference = firebaseFirestore.collection("Distributor Cart")
                                        .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                        .collection("Pending Order Items")
                                        .document(skuCode);
                                reference.update(updates);
                            }
                        }

                        if(invoiceOffers!=null){
                            //handle offers
                            JSONArray jsonOffersArray= response.getJSONArray("offers");
                            for(int i = 0; i < jsonOffersArray.length(); i++){
                                JSONObject item=jsonOffersArray.getJSONObject(i);
                                String skuCode=item.getString("skucode");
                                String skuQty=item.getString("skuqty");

                                HashMap<String, Object> updates = new HashMap<>();
                                updates.put("offerQuantity", skuQty);
                                // Offer quantities are stored on the cart document of the offered
                                // SKU. The same rule applies: the document must already exist for
                                // the write to succeed.
                                DocumentReference reference = firebaseFirestore.collection("Distributor Cart")
                                        .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                        .collection("Pending Order Items")
                                        .document(skuCode);
                                reference.update(updates);
                            }
                        }

                        // The dialog is dismissed here on success, or in the error listener. The
                        // outlet path keeps it open while the order is resent.
                        removeProgressDialog();
                        Toasty.success(DistributorCartActivity.this,"Order No: "+orderId+" Sent For Preview...",Toasty.LENGTH_LONG).show();

                        Intent orderPreview =new Intent(getApplicationContext(), DistributorOrderPreview.class);
                        orderPreview.putExtra("distributorId",distributorId);
                        orderPreview.putExtra("distributorName",distributorName);
                        orderPreview.putExtra("distributorsBrandID",distributorsBrandID);
                        orderPreview.putExtra("distributorBrandName", distributorBrandName);
                        orderPreview.putExtra("orderId", orderId);
                        orderPreview.putExtra("invoiceSubtotal", invoiceSubtotal);
                        orderPreview.putExtra("invoiceTax", invoiceTax);
                        orderPreview.putExtra("invoiceDiscount", invoiceDiscount);
                        orderPreview.putExtra("invoiceGrandTotal", invoiceGrandTotal);
                        orderPreview.putExtra("distributorServerUrl", distributorServerUrl);
                        startActivity(orderPreview);
                        // The preview screen receives the server totals as strings through extras,
                        // and this cart screen is closed.
                        finish();
                    }else if (outletSubmitted) {
                        removeProgressDialog();
                        Toasty.error(DistributorCartActivity.this,"Order preview was not accepted",Toasty.LENGTH_LONG).show();
                    }else {
                        // Shop is not yet known to the distributor: register it as an outlet, then resend the order
                        outletSubmitted=true;
                        JSONObject shopJsonData = createShopJSON();
                        submitShopAsOutlet(shopJsonData);
                    }
                } catch (JSONException e) {
                    Timber.e(e);
                    removeProgressDialog();
                    Toasty.error(DistributorCartActivity.this,"Order preview could not be read",Toasty.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toasty.error(DistributorCartActivity.this, "Order failed, Please Check Your Internet."+error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                removeProgressDialog();
                error.printStackTrace();
            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * This builds the outlet registration body from the cached Shop and returns null if JSON
     * building fails. getDate_joined, getUpdated_at and getShopType must be non-null. Dates are
     * sent in their toString form, and counters are sent as strings.
     */
    private JSONObject createShopJSON() {
        JSONObject shopJson = null;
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
            // servicesOffered is always sent as an empty string here.
            jsonObject.put("servicesOffered", "");
            jsonObject.put("shopAvatarImage", mMyShopAccount.getShopAvatarImage());
            jsonObject.put("shopId", mMyShopAccount.getShopId());
            jsonObject.put("shopMapLatitude", mMyShopAccount.getShopMapLatitude());
            jsonObject.put("shopMapLongitude", mMyShopAccount.getShopMapLongitude());

            JSONObject jsonMapObject = new JSONObject();
            jsonMapObject.put("icon", mMyShopAccount.getShopType().getIcon());
            jsonMapObject.put("name", mMyShopAccount.getShopType().getName());

            jsonObject.put("shopType", jsonMapObject);

            jsonObject.put("total_cogs_sales_revenue", String.valueOf(mMyShopAccount.getTotal_cogs_sales_revenue()));
            jsonObject.put("total_orders_count", String.valueOf(mMyShopAccount.getTotal_orders_count()));
            jsonObject.put("total_orders_revenue", String.valueOf(mMyShopAccount.getTotal_orders_revenue()));
            jsonObject.put("total_sales_count", String.valueOf(mMyShopAccount.getTotal_sales_count()));
            jsonObject.put("total_sales_revenue", String.valueOf(mMyShopAccount.getTotal_sales_revenue()));
            jsonObject.put("updated_at", mMyShopAccount.getUpdated_at().toString());

            shopJson=jsonObject;
        } catch (JSONException e) {
            Timber.tag("tryCreateJsonExc").e(e);
        }
        return shopJson;
    }

    private void submitShopAsOutlet(JSONObject jsonObject) {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                distributorServerUrl + "postOutlet",
                jsonObject,
                response -> {
                    try {
                        // Only a true status resends the order. The order body is rebuilt from the
                        // current cart list and token, not reused from the first attempt.
                        if (response.getBoolean("status")){
                            String userId=response.getString("userid");
                            String firebaseId=response.getString("firebaseid");
                            Timber.tag("jsonResponse").i(userId);
                            Timber.tag("jsonResponse").i(firebaseId);

                            JSONObject orderJsonData = createOrderJSON();
                            submitOrder(orderJsonData);
                        }else {
                            removeProgressDialog();
                            Toasty.error(this, "Outlet registration was not accepted", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Timber.tag("trySubmitJsonExc").e(e);
                        removeProgressDialog();
                        Toasty.error(this, "Outlet registration could not be read", Toast.LENGTH_SHORT).show();
                    }
                }, error -> {
                    // A failed registration request dismisses the dialog, so the user can try
                    // checkout again.
                    removeProgressDialog();
                    Toasty.error(this, "POST failed: " + String.valueOf(error), Toast.LENGTH_SHORT).show();
                    Timber.tag("submitJsonExc").e("POST failed: " + String.valueOf(error));
                });
        // Add the request to the RequestQueue.
        requestPostQueue.add(jsonObjectRequest);
    }

    private void clearCart(){
        WriteBatch batch = firebaseFirestore.batch();
        CollectionReference cartCollection=firebaseFirestore.collection("Distributor Cart")
                .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .collection("Pending Order Items");

        // One delete is queued per SKU in the local list, and the batch commits them together or
        // not at all. Documents not in distributorCartList are left untouched. Firestore caps a
        // batch at 500 writes. An empty list commits an empty batch.
        for (DistributorCart item:distributorCartList){
            batch.delete(cartCollection.document(item.getSkuCode()));
        }
        batch.commit()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // The cart is reloaded through the view model so the screen reflects the
                        // deletions.
                        getCartItems();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toasty.error(DistributorCartActivity.this, "Could not clear the cart", Toasty.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Every exit path calls this, including ones where the dialog may not be showing, so the check
     * prevents dismissing a dialog that isn't displayed.
     */
    private void removeProgressDialog() {
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
}
