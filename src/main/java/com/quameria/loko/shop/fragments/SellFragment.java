package com.quameria.loko.shop.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.SetOptions;
import com.quameria.loko.databinding.SellFragmentBinding;
import com.quameria.loko.models.Shop;
import com.quameria.loko.shop.activities.DistributorActivity;
import com.quameria.loko.shop.activities.IncomeStatement;
import com.quameria.loko.shop.activities.OrdersActivity;
import com.quameria.loko.shop.activities.POSActivity;
import com.quameria.loko.shop.activities.PosSalesActivity;
import com.quameria.loko.shop.activities.ShopAccountActivity;
import com.quameria.loko.shop.activities.ShopExpensesActivity;
import com.quameria.loko.shop.activities.ShopProductsActivity;
import com.quameria.loko.shop.activities.ShopServicesActivity;
import com.quameria.loko.shop.activities.ShopStockMovementActivity;
import com.quameria.loko.shop.viewmodel.ShopViewModel;
import com.quameria.loko.utils.PrefManager;
import com.quameria.loko.utils.Utils;
import com.quameria.loko.viewmodels.SellViewModel;

import es.dmoral.toasty.Toasty;

import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

/**
 * Shop dashboard for the signed-in user. It finds the user's shop, decides whether the user may
 * see it as owner or approved invitee, and wires each card to its screen.
 */
public class SellFragment extends Fragment {

    /**
     * No arguments are passed; all state is loaded from Firestore and PrefManager after the view
     * is created.
     */
    public static SellFragment newInstance() {
        return new SellFragment();
    }

    /**
     * Request code for the shop-account flow. onActivityResult ignores results that carry any
     * other code.
     */
    private static final int CREATE_ACCOUNT = 25;

    private SellViewModel mViewModel;
    private SellFragmentBinding binding;

    private Shop mMyShopAccount;
    private FirebaseFirestore db;
    private FirebaseUser firebaseUser;
    private Date dateStart;
    private Date dateEnd ;
    private NestedScrollView nestedScrollView;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ShopViewModel shopViewModel;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = SellFragmentBinding.inflate(inflater, container, false);
        nestedScrollView = binding.nestedScrollView;
        progressBar = binding.progressBar;
        View v = binding.getRoot();
        swipeRefreshLayout = binding.swipeRefreshLayout;
        // Pull-to-refresh reruns the whole shop resolution, using the cached shop id when there is
        // one.
        swipeRefreshLayout.setOnRefreshListener(this::getShopAccount);
        // The day range is recomputed here, in onActivityCreated and in onResume, so it follows
        // the current date.
        getDates();
        // The uninvited message starts hidden. Only the -1 approval path in getShopAccount makes
        // it visible.
        binding.uninvitedUserTV.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment, so the ViewModel is kept across configuration changes for as
        // long as this fragment lives.
        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);
        db = FirebaseFirestore.getInstance();
        // The code below calls getUid() on this user without a null check, so a signed-in user is
        // assumed whenever the fragment is shown.
        firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        // Must come after db and firebaseUser are assigned, because the lookup reads both at once.
        getShopAccount();
        getDates();
        Log.i("onActCtd", "On Activity Created");
        Log.i("getShopAcc", "Get Shop "+ shopViewModel);
        binding.uninvitedUserTV.setVisibility(View.GONE);

        // Both card handlers modify mMyShopAccount. That field is assigned only after a shop load
        // in getShopAccount has succeeded.
        binding.cardOpenShop.setOnClickListener(view -> {
            openShop();
        });

        binding.cardCloseShop.setOnClickListener(view -> {
            closeShop();
        });
    }

    /**
     * Updates the screen and the local status first, then writes to Firestore. A failed write is
     * reported by a toast only; the hidden dashboard and the "Closed" status stay as set.
     */
    private void closeShop() {
        binding.nestedScrollView.setVisibility(View.GONE);
        binding.layoutOpenShop.setVisibility(View.VISIBLE);
        // This exact string is what showShopButtons looks for.
        mMyShopAccount.setShopStatus("Closed");

        // Create the AlertDialog instance
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("Shop Closed")
                .setMessage("Your shop is now closed.")
                .setNegativeButton("OK", (dialog, which) -> dialog.dismiss());

        AlertDialog dialog = builder.create();

        // Set the canceledOnTouchOutside attribute to false
        dialog.setCanceledOnTouchOutside(false);

        // Show the dialog
        dialog.show();

        PrefManager prefManager = new PrefManager(requireContext());
        // Uses the same target as getShopAccount: the cached shop id, or the user's uid when
        // nothing is cached yet.
        String shopId = prefManager.getShopIdValue();
        Timber.tag("idShp").i("ShopId-> %s", shopId);
        if(shopId != null) {
            // SetOptions.merge writes the Shop object's fields into the existing document and
            // keeps fields that the object does not carry.
            db.collection("Shops").document(shopId).set(mMyShopAccount, SetOptions.merge())
                    .addOnSuccessListener(aVoid -> {
                        // Shop account updated successfully
                    })
                    .addOnFailureListener(e -> {
                        Timber.e(e);
                        Toasty.error(requireContext(), e.getMessage(), Toasty.LENGTH_SHORT).show();
                    });
        }else {
            // Without a cached id the user's own uid is the document id, which matches the owner
            // case in getShopAccount.
            db.collection("Shops").document(firebaseUser.getUid()).set(mMyShopAccount, SetOptions.merge())
                    .addOnSuccessListener(aVoid -> {
                        // Shop account updated successfully
                    })
                    .addOnFailureListener(e -> {
                        Timber.e(e);
                        Toasty.error(requireContext(), e.getMessage(), Toasty.LENGTH_SHORT).show();
                    });
        }

    }

    /**
     * Mirrors closeShop with the "Opened" status: screen first, then a merge write, with failure
     * shown only by a toast.
     */
    private void openShop() {
        binding.nestedScrollView.setVisibility(View.VISIBLE);
        binding.layoutOpenShop.setVisibility(View.GONE);
        // Must equal the "Opened" string checked in showShopButtons.
        mMyShopAccount.setShopStatus("Opened");

        // Create the AlertDialog instance
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("Shop Opened")
                .setMessage("Your shop is now open.")
                .setNegativeButton("OK", (dialog, which) -> dialog.dismiss());

        AlertDialog dialog = builder.create();

        // Set the canceledOnTouchOutside attribute to false
        dialog.setCanceledOnTouchOutside(false);

        // Show the dialog
        dialog.show();

        PrefManager prefManager = new PrefManager(requireContext());
        String shopId = prefManager.getShopIdValue();
        Timber.tag("idShp").i("ShopId-> %s", shopId);
        if(shopId != null) {
            // Same document choice as closeShop: cached shop id first, user's uid otherwise.
            db.collection("Shops").document(shopId).set(mMyShopAccount, SetOptions.merge())
                    .addOnSuccessListener(aVoid -> {
                        // Shop account updated successfully
                    })
                    .addOnFailureListener(e -> {
                        Timber.e(e);
                        Toasty.error(requireContext(), e.getMessage(), Toasty.LENGTH_SHORT).show();
                    });
        }else {
            db.collection("Shops").document(firebaseUser.getUid()).set(mMyShopAccount, SetOptions.merge())
                    .addOnSuccessListener(aVoid -> {
                        // Shop account updated successfully
                    })
                    .addOnFailureListener(e -> {
                        Timber.e(e);
                        Toasty.error(requireContext(), e.getMessage(), Toasty.LENGTH_SHORT).show();
                    });
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding holds the view hierarchy, which is gone after this point. Code running later
        // must not rely on binding.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the shop each time the fragment resumes, for example after returning from an
        // activity opened by one of the cards. Status and totals then reflect changes made there.
        getShopAccount();
        getDates();
    }

    /**
     * Computes the current local day as the half-open range [dateStart, dateEnd). For example, at
     * 14:37:12.345 local time, dateStart is 00:00:00.000 of that day and dateEnd is 00:00:00.000
     * of the next. The method is called again on every resume, so the range follows the clock when
     * the fragment comes back on a later day.
     */
    private void getDates() {
        // Start of the current day
        Calendar cStart = Calendar.getInstance();
        Timber.d("C START 1 ==> %s", cStart.getTime());
        // HOUR_OF_DAY (0–23) is used rather than HOUR (0–11), so the result is midnight whether
        // the current time is AM or PM.
        cStart.set(Calendar.HOUR_OF_DAY, 0);
        cStart.set(Calendar.MINUTE, 0);
        cStart.set(Calendar.SECOND, 0);
        cStart.set(Calendar.MILLISECOND, 0);
        Timber.d("C START 2 ==> %s", cStart.getTime());
        // Calendar.getTime() returns a new Date. The day added to cStart below therefore does not
        // move dateStart.
        dateStart = cStart.getTime();

        // Start of the following day
        cStart.add(Calendar.DAY_OF_MONTH, 1);
        Timber.d("C START 3 ==> %s", cStart.getTime());
        dateEnd = cStart.getTime();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CREATE_ACCOUNT) {
            if (resultCode == Activity.RESULT_OK) {
                // User created a shop account successfully
                showShopButtons();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // User canceled the shop account creation
                binding.nestedScrollView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Switches the visible layout from mMyShopAccount's status. "Closed" shows the open-shop
     * layout. "Opened" shows the dashboard and hides the progress bar. Any other value changes
     * nothing.
     */
    public void showShopButtons(){
        // If no shop is loaded yet or its status is null, the NullPointerException is caught and
        // the views stay as they were.
        try {
            // Statuses are compared as exact, case-sensitive strings. They must match what
            // openShop and closeShop write.
            if(mMyShopAccount.getShopStatus().equals("Closed")){
                binding.nestedScrollView.setVisibility(View.GONE);
                binding.layoutOpenShop.setVisibility(View.VISIBLE);
            }else if(mMyShopAccount.getShopStatus().equals("Opened")){
                // Only the "Opened" branch stops the refresh indicator here. The load paths in
                // getShopAccount also stop it after calling this method.
                swipeRefreshLayout.setRefreshing(false);
                if(nestedScrollView!=null && progressBar != null) {
                    binding.nestedScrollView.setVisibility(View.VISIBLE);
                    binding.progressBar.setVisibility(View.GONE);
                    binding.uninvitedUserTV.setVisibility(View.GONE);
                }
            }

        }catch (NullPointerException e){

        }
    }

    /**
     * Resolves which shop to show, in this order:
     */
    private void getShopAccount(){
        // The refresh indicator is turned off only by paths that end in the dashboard or the
        // uninvited message. Failed or empty lookups leave it on.
        swipeRefreshLayout.setRefreshing(true);
        binding.uninvitedUserTV.setVisibility(View.GONE);

        PrefManager prefManager = new PrefManager(requireContext());
        // A stored id skips the FCM lookup. Once cached, the same shop is reused on every refresh
        // until the stored value changes.
        String shopId = prefManager.getShopIdValue();
        // The try covers only the synchronous part: reading the stored id and starting the
        // queries. Exceptions thrown later inside the success listeners run after this method has
        // returned, so this catch never sees them.
        try {
            if(shopId != null){
                Timber.tag("shopIdOne").i(shopId);
                db.collection("Shops").document(shopId)
                        .get()
                        .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                            @Override
                            public void onSuccess(DocumentSnapshot documentSnapshot) {
                                // The view may be gone before the shop arrives; then there is nothing to show.
                                if (binding == null) return;
                                // A missing or nonexistent shop document changes nothing on
                                // screen.
                                if(documentSnapshot != null && documentSnapshot.exists()){
                                    // toObject maps document fields onto Shop's bean properties.
                                    // mMyShopAccount only receives the result if the ownership or
                                    // invitation checks below pass.
                                    Shop myShopAccount = documentSnapshot.toObject(Shop.class);
                                    // Ownership test: the user owns the shop when the shop
                                    // document id equals their uid. Owners skip the invitation
                                    // lookup entirely.
                                    if(shopId.equals(firebaseUser.getUid())) {
                                        Timber.tag("shopIdOneOwner").i(shopId);
                                        mMyShopAccount = myShopAccount;
                                        showShopButtons();
                                        swipeRefreshLayout.setRefreshing(false);
                                        // Listeners are reassigned on every successful load,
                                        // replacing earlier ones. They capture this load's
                                        // myShopAccount, so each card opens with the shop from the
                                        // most recent load.
                                        binding.cardMyStore.setOnClickListener(v -> {
                                            Intent shopAccountIntent = new Intent(requireContext(), ShopAccountActivity.class);
                                            // The "firebaseUserId" extra carries the shop's id
                                            // from getShopId(), not the signed-in user's uid. For
                                            // an invited member the two differ, so the receiving
                                            // screens get the shop they act on.
                                            shopAccountIntent.putExtra("firebaseUserId", myShopAccount.getShopId());
                                            startActivity(shopAccountIntent);
                                        });
                                        binding.cardProducts.setOnClickListener(v -> {
                                            Intent shopProductsIntent = new Intent(requireContext(), ShopProductsActivity.class);
                                            shopProductsIntent.putExtra("firebaseUserId", myShopAccount.getShopId());
                                            startActivity(shopProductsIntent);
                                        });
                                        binding.cardServices.setOnClickListener(v -> {
                                            startActivity(new Intent(requireContext(), ShopServicesActivity.class));
                                        });
                                        binding.cardOrders.setOnClickListener(v -> {
                                            startActivity(new Intent(requireContext(), OrdersActivity.class));
                                        });
                                        binding.cardPos.setOnClickListener(v -> {
                                            startActivity(new Intent(requireContext(), POSActivity.class));
                                        });
                                        binding.cardPosSales.setOnClickListener(v -> {
                                            startActivity(new Intent(requireContext(), PosSalesActivity.class));
                                        });
                                        binding.cardExpenses.setOnClickListener(v -> {
                                            startActivity(new Intent(requireContext(), ShopExpensesActivity.class));
                                        });
                                        binding.cardStock.setOnClickListener(v -> {
                                            Intent shopStockMovementIntent = new Intent(requireContext(), ShopStockMovementActivity.class);
                                            shopStockMovementIntent.putExtra("firebaseUserId", myShopAccount.getShopId());
                                            startActivity(shopStockMovementIntent);
                                        });
                                        binding.cardIncomeStatement.setOnClickListener(v -> {
                                            startActivity(new Intent(requireContext(), IncomeStatement.class));
                                        });
                                        binding.cardDistributor.setOnClickListener(v -> {
                                            startActivity(new Intent(requireContext(), DistributorActivity.class));
                                        });
                                        // Counts are shown raw with a suffix. Revenues are turned
                                        // into strings and passed through Utils.formatAmount for
                                        // display.
                                        binding.txtTotalSales.setText(myShopAccount.getTotal_sales_count() + " Sales");
                                        binding.txtRevenue.setText(Utils.formatAmount(String.valueOf(myShopAccount.getTotal_sales_revenue())));
                                        binding.txtTotalOrders.setText(myShopAccount.getTotal_orders_count() + " Orders");
                                        binding.txtOrdersRevenue.setText(Utils.formatAmount(String.valueOf(myShopAccount.getTotal_orders_revenue())));
                                    }
                                    else {
                                        Timber.tag("shopIdOneEmp").i(shopId);
                                        // The whole UserInvitation subcollection is fetched and
                                        // filtered on the device by inv_firebase_uid. An empty result, or
                                        // no matching entry, leaves the views unchanged and the
                                        // refresh indicator running.
                                        db.collection("Shops").document(shopId).collection("UserInvitation").get().addOnSuccessListener(queryDocumentSnapshots -> {
                                            if (binding == null) return;
                                            if (!queryDocumentSnapshots.isEmpty()) {
                                                // Every invitation in the subcollection is visited.
                                                // If more than one matching invitation carries the
                                                // current uid, each updates the view in turn and the
                                                // last one in query order decides what is shown.
                                                for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                                                    // Get the invitee's information
                                                    String phoneNumber = queryDocumentSnapshot.getString("phoneNumber");
                                                    // Invitations without a phoneNumber field are
                                                    // skipped, even when their inv_firebase_uid matches the
                                                    // current user.
                                                    if (phoneNumber != null) {
                                                        String fullName = queryDocumentSnapshot.getString("fullName");
                                                        String inv_uid = queryDocumentSnapshot.getString("inv_firebase_uid");
                                                        if (!firebaseUser.getUid().equals(inv_uid)) {
                                                            continue;
                                                        }
                                                        // A matching invitation is expected to hold a
                                                        // numeric status_approval. Long.intValue() keeps
                                                        // only the low 32 bits of the stored number.
                                                        int status_approval = queryDocumentSnapshot.getLong("status_approval").intValue();
                                                        Boolean admin = Boolean.TRUE.equals(queryDocumentSnapshot.getBoolean("admin"));

                                                            // -1 is the only value treated as not approved. It
                                                            // hides the dashboard and shows the uninvited
                                                            // message instead.
                                                            if (status_approval == -1) {
                                                                binding.nestedScrollView.setVisibility(View.GONE);
                                                                binding.uninvitedUserTV.setVisibility(View.VISIBLE);
                                                                binding.progressBar.setVisibility(View.GONE);
                                                                swipeRefreshLayout.setRefreshing(false);
                                                            }else {
                                                                // Any status_approval other than -1, including 0,
                                                                // gives the member the same dashboard and card
                                                                // actions as the owner.
                                                                mMyShopAccount = myShopAccount;
                                                                showShopButtons();
                                                                swipeRefreshLayout.setRefreshing(false);
                                                                binding.cardMyStore.setOnClickListener(v -> {
                                                                    Intent shopAccountIntent = new Intent(requireContext(), ShopAccountActivity.class);
                                                                    shopAccountIntent.putExtra("firebaseUserId", myShopAccount.getShopId());
                                                                    startActivity(shopAccountIntent);
                                                                });
                                                                binding.cardProducts.setOnClickListener(v -> {
                                                                    Intent shopProductsIntent = new Intent(requireContext(), ShopProductsActivity.class);
                                                                    shopProductsIntent.putExtra("firebaseUserId", myShopAccount.getShopId());
                                                                    startActivity(shopProductsIntent);
                                                                });
                                                                binding.cardServices.setOnClickListener(v -> {
                                                                    startActivity(new Intent(requireContext(), ShopServicesActivity.class));
                                                                });
                                                                binding.cardOrders.setOnClickListener(v -> {
                                                                    startActivity(new Intent(requireContext(), OrdersActivity.class));
                                                                });
                                                                binding.cardPos.setOnClickListener(v -> {
                                                                    startActivity(new Intent(requireContext(), POSActivity.class));
                                                                });
                                                                binding.cardPosSales.setOnClickListener(v -> {
                                                                    startActivity(new Intent(requireContext(), PosSalesActivity.class));
                                                                });
                                                                binding.cardExpenses.setOnClickListener(v -> {
                                                                    startActivity(new Intent(requireContext(), ShopExpensesActivity.class));
                                                                });
                                                                binding.cardStock.setOnClickListener(v -> {
                                                                    Intent shopStockMovementIntent = new Intent(requireContext(), ShopStockMovementActivity.class);
                                                                    shopStockMovementIntent.putExtra("firebaseUserId", myShopAccount.getShopId());
                                                                    startActivity(shopStockMovementIntent);
                                                                });
                                                                binding.cardIncomeStatement.setOnClickListener(v -> {
                                                                    startActivity(new Intent(requireContext(), IncomeStatement.class));
                                                                });
                                                                binding.cardDistributor.setOnClickListener(v -> {
                                                                    startActivity(new Intent(requireContext(), DistributorActivity.class));
                                                                });
                                                                binding.txtTotalSales.setText(myShopAccount.getTotal_sales_count() + " Sales");
                                                                binding.txtRevenue.setText(Utils.formatAmount(String.valueOf(myShopAccount.getTotal_sales_revenue())));
                                                                binding.txtTotalOrders.setText(myShopAccount.getTotal_orders_count() + " Orders");
                                                                binding.txtOrdersRevenue.setText(Utils.formatAmount(String.valueOf(myShopAccount.getTotal_orders_revenue())));
                                                            }
                                                    }
                                                }
                                            }
                                        }).addOnFailureListener(e -> Timber.e(e));
                                    }
                                }
                            }
                        }).addOnFailureListener(e -> {
                            // A failed shop read is only logged. The refresh indicator keeps
                            // running and the previous view stays.
                            Log.i("outhere", "#####Here");
                            Timber.e(e);
                        });
            }else {
                Timber.tag("shopIdTwo").i(shopId);
                // FCM/<uid> links a user to the shop they belong to through its shop_id field.
                db.collection("FCM").document(firebaseUser.getUid())
                        .get()
                        .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                            @Override
                            public void onSuccess(DocumentSnapshot documentSnapshot) {
                                // If the FCM document does not exist, nothing is cached and no
                                // shop is loaded on this pass.
                                if(documentSnapshot != null && documentSnapshot.exists()){
                                    String shop_id = documentSnapshot.getString("shop_id");
                                    if(shop_id!=null) {
                                        // The shop id is cached before the shop document is
                                        // fetched. Every later call takes the stored-id branch,
                                        // even if this fetch fails or the document is missing.
                                        prefManager.setShopIdValue(shop_id);
                                        db.collection("Shops").document(shop_id)
                                                .get()
                                                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                                    @Override
                                                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                                                        if (binding == null) return;
                                                        if (documentSnapshot != null && documentSnapshot.exists()) {
                                                            Shop myShopAccount = documentSnapshot.toObject(Shop.class);
                                                            // Same ownership rule as the stored-id path: the
                                                            // resolved shop id must equal the user's uid.
                                                            if (shop_id.equals(firebaseUser.getUid())) {
                                                                mMyShopAccount = myShopAccount;
                                                                showShopButtons();
                                                                swipeRefreshLayout.setRefreshing(false);
                                                                binding.cardMyStore.setOnClickListener(v -> {
                                                                    Intent shopAccountIntent = new Intent(requireContext(), ShopAccountActivity.class);
                                                                    shopAccountIntent.putExtra("firebaseUserId", myShopAccount.getShopId());
                                                                    startActivity(shopAccountIntent);
                                                                });
                                                                binding.cardProducts.setOnClickListener(v -> {
                                                                    Intent shopProductsIntent = new Intent(requireContext(), ShopProductsActivity.class);
                                                                    shopProductsIntent.putExtra("firebaseUserId", myShopAccount.getShopId());
                                                                    startActivity(shopProductsIntent);
                                                                });
                                                                binding.cardServices.setOnClickListener(v -> {
                                                                    startActivity(new Intent(requireContext(), ShopServicesActivity.class));
                                                                });
                                                                binding.cardOrders.setOnClickListener(v -> {
                                                                    startActivity(new Intent(requireContext(), OrdersActivity.class));
                                                                });
                                                                binding.cardPos.setOnClickListener(v -> {
                                                                    startActivity(new Intent(requireContext(), POSActivity.class));
                                                                });
                                                                binding.cardPosSales.setOnClickListener(v -> {
                                                                    startActivity(new Intent(requireContext(), PosSalesActivity.class));
                                                                });
                                                                binding.cardExpenses.setOnClickListener(v -> {
                                                                    startActivity(new Intent(requireContext(), ShopExpensesActivity.class));
                                                                });
                                                                binding.cardStock.setOnClickListener(v -> {
                                                                    Intent shopStockMovementIntent = new Intent(requireContext(), ShopStockMovementActivity.class);
                                                                    shopStockMovementIntent.putExtra("firebaseUserId", myShopAccount.getShopId());
                                                                    startActivity(shopStockMovementIntent);
                                                                });
                                                                binding.cardIncomeStatement.setOnClickListener(v -> {
                                                                    startActivity(new Intent(requireContext(), IncomeStatement.class));
                                                                });
                                                                binding.cardDistributor.setOnClickListener(v -> {
                                                                    startActivity(new Intent(requireContext(), DistributorActivity.class));
                                                                });
                                                                binding.txtTotalSales.setText(myShopAccount.getTotal_sales_count() + " Sales");
                                                                binding.txtRevenue.setText(Utils.formatAmount(String.valueOf(myShopAccount.getTotal_sales_revenue())));
                                                                binding.txtTotalOrders.setText(myShopAccount.getTotal_orders_count() + " Orders");
                                                                binding.txtOrdersRevenue.setText(Utils.formatAmount(String.valueOf(myShopAccount.getTotal_orders_revenue())));
                                                            } else {
                                                                db.collection("Shops").document(shop_id)
                                                                        .collection("UserInvitation").get()
                                                                        .addOnSuccessListener(queryDocumentSnapshots -> {
                                                                            if (binding == null) return;
                                                                            if (!queryDocumentSnapshots.isEmpty()) {
                                                                                for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                                                                                    // Get the invitee's information
                                                                                    String phoneNumber = queryDocumentSnapshot.getString("phoneNumber");
                                                                                    if (phoneNumber != null) {
                                                                                        String fullName = queryDocumentSnapshot.getString("fullName");
                                                                                        String inv_uid = queryDocumentSnapshot.getString("inv_firebase_uid");
                                                                                        if (!firebaseUser.getUid().equals(inv_uid)) {
                                                                                            continue;
                                                                                        }
                                                                                        int status_approval = queryDocumentSnapshot.getLong("status_approval").intValue();
                                                                                        Boolean admin = Boolean.TRUE.equals(queryDocumentSnapshot.getBoolean("admin"));
                                                                                        if (status_approval == -1) {
                                                                                            binding.nestedScrollView.setVisibility(View.GONE);
                                                                                            binding.uninvitedUserTV.setVisibility(View.VISIBLE);
                                                                                            binding.progressBar.setVisibility(View.GONE);
                                                                                            swipeRefreshLayout.setRefreshing(false);
                                                                                        } else {
                                                                                            mMyShopAccount = myShopAccount;
                                                                                            showShopButtons();
                                                                                            swipeRefreshLayout.setRefreshing(false);
                                                                                            binding.cardMyStore.setOnClickListener(v -> {
                                                                                                Intent shopAccountIntent = new Intent(requireContext(), ShopAccountActivity.class);
                                                                                                shopAccountIntent.putExtra("firebaseUserId", myShopAccount.getShopId());
                                                                                                startActivity(shopAccountIntent);
                                                                                            });
                                                                                            binding.cardProducts.setOnClickListener(v -> {
                                                                                                Intent shopProductsIntent = new Intent(requireContext(), ShopProductsActivity.class);
                                                                                                shopProductsIntent.putExtra("firebaseUserId", myShopAccount.getShopId());
                                                                                                startActivity(shopProductsIntent);
                                                                                            });
                                                                                            binding.cardServices.setOnClickListener(v -> {
                                                                                                startActivity(new Intent(requireContext(), ShopServicesActivity.class));
                                                                                            });
                                                                                            binding.cardOrders.setOnClickListener(v -> {
                                                                                                startActivity(new Intent(requireContext(), OrdersActivity.class));
                                                                                            });
                                                                                            binding.cardPos.setOnClickListener(v -> {
                                                                                                startActivity(new Intent(requireContext(), POSActivity.class));
                                                                                            });
                                                                                            binding.cardPosSales.setOnClickListener(v -> {
                                                                                                startActivity(new Intent(requireContext(), PosSalesActivity.class));
                                                                                            });
                                                                                            binding.cardExpenses.setOnClickListener(v -> {
                                                                                                startActivity(new Intent(requireContext(), ShopExpensesActivity.class));
                                                                                            });
                                                                                            binding.cardStock.setOnClickListener(v -> {
                                                                                                Intent shopStockMovementIntent = new Intent(requireContext(), ShopStockMovementActivity.class);
                                                                                                shopStockMovementIntent.putExtra("firebaseUserId", myShopAccount.getShopId());
                                                                                                startActivity(shopStockMovementIntent);
                                                                                            });
                                                                                            binding.cardIncomeStatement.setOnClickListener(v -> {
                                                                                                startActivity(new Intent(requireContext(), IncomeStatement.class));
                                                                                            });
                                                                                            binding.cardDistributor.setOnClickListener(v -> {
                                                                                                startActivity(new Intent(requireContext(), DistributorActivity.class));
                                                                                            });
                                                                                            binding.txtTotalSales.setText(myShopAccount.getTotal_sales_count() + " Sales");
                                                                                            binding.txtRevenue.setText(Utils.formatAmount(String.valueOf(myShopAccount.getTotal_sales_revenue())));
                                                                                            binding.txtTotalOrders.setText(myShopAccount.getTotal_orders_count() + " Orders");
                                                                                            binding.txtOrdersRevenue.setText(Utils.formatAmount(String.valueOf(myShopAccount.getTotal_orders_revenue())));
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }).addOnFailureListener(e -> Timber.e(e));
                                                            }
                                                        }
                                                    }
                                                }).addOnFailureListener(e -> {
                                                    Log.i("outhere", "#####Here");
                                                    Timber.e(e);
                                                });
                                        }else{
                                            // With no shop_id in the FCM document, the user's own
                                            // uid is treated as the shop id and cached. This
                                            // matches the owner rule that a shop's document id
                                            // equals its owner's uid.
                                            prefManager.setShopIdValue(firebaseUser.getUid());
                                            db.collection("Shops").document(firebaseUser.getUid())
                                                    .get()
                                                    .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                                        @Override
                                                        public void onSuccess(DocumentSnapshot documentSnapshot) {
                                                            if (binding == null) return;
                                                            if (documentSnapshot != null && documentSnapshot.exists()) {
                                                                Shop myShopAccount = documentSnapshot.toObject(Shop.class);
                                                                if (firebaseUser.getUid().equals(firebaseUser.getUid())) {
                                                                    mMyShopAccount = myShopAccount;
                                                                    showShopButtons();
                                                                    swipeRefreshLayout.setRefreshing(false);
                                                                    binding.cardMyStore.setOnClickListener(v -> {
                                                                        Intent shopAccountIntent = new Intent(requireContext(), ShopAccountActivity.class);
                                                                        shopAccountIntent.putExtra("firebaseUserId", myShopAccount.getShopId());
                                                                        startActivity(shopAccountIntent);
                                                                    });
                                                                    binding.cardProducts.setOnClickListener(v -> {
                                                                        Intent shopProductsIntent = new Intent(requireContext(), ShopProductsActivity.class);
                                                                        shopProductsIntent.putExtra("firebaseUserId", myShopAccount.getShopId());
                                                                        startActivity(shopProductsIntent);
                                                                    });
                                                                    binding.cardServices.setOnClickListener(v -> {
                                                                        startActivity(new Intent(requireContext(), ShopServicesActivity.class));
                                                                    });
                                                                    binding.cardOrders.setOnClickListener(v -> {
                                                                        startActivity(new Intent(requireContext(), OrdersActivity.class));
                                                                    });
                                                                    binding.cardPos.setOnClickListener(v -> {
                                                                        startActivity(new Intent(requireContext(), POSActivity.class));
                                                                    });
                                                                    binding.cardPosSales.setOnClickListener(v -> {
                                                                        startActivity(new Intent(requireContext(), PosSalesActivity.class));
                                                                    });
                                                                    binding.cardExpenses.setOnClickListener(v -> {
                                                                        startActivity(new Intent(requireContext(), ShopExpensesActivity.class));
                                                                    });
                                                                    binding.cardStock.setOnClickListener(v -> {
                                                                        Intent shopStockMovementIntent = new Intent(requireContext(), ShopStockMovementActivity.class);
                                                                        shopStockMovementIntent.putExtra("firebaseUserId", myShopAccount.getShopId());
                                                                        startActivity(shopStockMovementIntent);
                                                                    });
                                                                    binding.cardIncomeStatement.setOnClickListener(v -> {
                                                                        startActivity(new Intent(requireContext(), IncomeStatement.class));
                                                                    });
                                                                    binding.cardDistributor.setOnClickListener(v -> {
                                                                        startActivity(new Intent(requireContext(), DistributorActivity.class));
                                                                    });
                                                                    binding.txtTotalSales.setText(myShopAccount.getTotal_sales_count() + " Sales");
                                                                    binding.txtRevenue.setText(Utils.formatAmount(String.valueOf(myShopAccount.getTotal_sales_revenue())));
                                                                    binding.txtTotalOrders.setText(myShopAccount.getTotal_orders_count() + " Orders");
                                                                    binding.txtOrdersRevenue.setText(Utils.formatAmount(String.valueOf(myShopAccount.getTotal_orders_revenue())));
                                                                } else {
                                                                    db.collection("Shops").document(firebaseUser.getUid())
                                                                            .collection("UserInvitation").get()
                                                                            .addOnSuccessListener(queryDocumentSnapshots -> {
                                                                                if (binding == null) return;
                                                                                if (!queryDocumentSnapshots.isEmpty()) {
                                                                                    for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                                                                                        // Get the invitee's information
                                                                                        String phoneNumber = queryDocumentSnapshot.getString("phoneNumber");
                                                                                        if (phoneNumber != null) {
                                                                                            String fullName = queryDocumentSnapshot.getString("fullName");
                                                                                            String inv_uid = queryDocumentSnapshot.getString("inv_firebase_uid");
                                                                                            if (!firebaseUser.getUid().equals(inv_uid)) {
                                                                                                continue;
                                                                                            }
                                                                                            int status_approval = queryDocumentSnapshot.getLong("status_approval").intValue();
                                                                                            Boolean admin = Boolean.TRUE.equals(queryDocumentSnapshot.getBoolean("admin"));
                                                                                            if (status_approval == -1) {
                                                                                                binding.nestedScrollView.setVisibility(View.GONE);
                                                                                                binding.uninvitedUserTV.setVisibility(View.VISIBLE);
                                                                                                binding.progressBar.setVisibility(View.GONE);
                                                                                                swipeRefreshLayout.setRefreshing(false);
                                                                                            } else {
                                                                                                mMyShopAccount = myShopAccount;
                                                                                                showShopButtons();
                                                                                                swipeRefreshLayout.setRefreshing(false);
                                                                                                binding.cardMyStore.setOnClickListener(v -> {
                                                                                                    Intent shopAccountIntent = new Intent(requireContext(), ShopAccountActivity.class);
                                                                                                    shopAccountIntent.putExtra("firebaseUserId", myShopAccount.getShopId());
                                                                                                    startActivity(shopAccountIntent);
                                                                                                });
                                                                                                binding.cardProducts.setOnClickListener(v -> {
                                                                                                    Intent shopProductsIntent = new Intent(requireContext(), ShopProductsActivity.class);
                                                                                                    shopProductsIntent.putExtra("firebaseUserId", myShopAccount.getShopId());
                                                                                                    startActivity(shopProductsIntent);
                                                                                                });
                                                                                                binding.cardServices.setOnClickListener(v -> {
                                                                                                    startActivity(new Intent(requireContext(), ShopServicesActivity.class));
                                                                                                });
                                                                                                binding.cardOrders.setOnClickListener(v -> {
                                                                                                    startActivity(new Intent(requireContext(), OrdersActivity.class));
                                                                                                });
                                                                                                binding.cardPos.setOnClickListener(v -> {
                                                                                                    startActivity(new Intent(requireContext(), POSActivity.class));
                                                                                                });
                                                                                                binding.cardPosSales.setOnClickListener(v -> {
                                                                                                    startActivity(new Intent(requireContext(), PosSalesActivity.class));
                                                                                                });
                                                                                                binding.cardExpenses.setOnClickListener(v -> {
                                                                                                    startActivity(new Intent(requireContext(), ShopExpensesActivity.class));
                                                                                                });
                                                                                                binding.cardStock.setOnClickListener(v -> {
                                                                                                    Intent shopStockMovementIntent = new Intent(requireContext(), ShopStockMovementActivity.class);
                                                                                                    shopStockMovementIntent.putExtra("firebaseUserId", myShopAccount.getShopId());
                                                                                                    startActivity(shopStockMovementIntent);
                                                                                                });
                                                                                                binding.cardIncomeStatement.setOnClickListener(v -> {
                                                                                                    startActivity(new Intent(requireContext(), IncomeStatement.class));
                                                                                                });
                                                                                                binding.cardDistributor.setOnClickListener(v -> {
                                                                                                    startActivity(new Intent(requireContext(), DistributorActivity.class));
                                                                                                });
                                                                                                binding.txtTotalSales.setText(myShopAccount.getTotal_sales_count() + " Sales");
                                                                                                binding.txtRevenue.setText(Utils.formatAmount(String.valueOf(myShopAccount.getTotal_sales_revenue())));
                                                                                                binding.txtTotalOrders.setText(myShopAccount.getTotal_orders_count() + " Orders");
                                                                                                binding.txtOrdersRevenue.setText(Utils.formatAmount(String.valueOf(myShopAccount.getTotal_orders_revenue())));
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }).addOnFailureListener(e -> Timber.e(e));
                                                                }
                                                            }
                                                        }
                                                    }).addOnFailureListener(e -> {
                                                        Log.i("outhere", "#####Here");
                                                        Timber.e(e);
                                                    });
                                        }
                                }
                            }
                        }).addOnFailureListener(e -> Timber.e(e,"onFailure"));
            }
        }catch (Exception e){

        }
    }
}
