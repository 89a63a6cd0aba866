/*
 * Reads and writes the app's Firestore data for shoppers and shops, and hands read results back
 * through a new MutableLiveData per call that Firestore or GeoFirestore callbacks fill in later.
 * Most reads publish the mapped list on success, null when the query returns no documents, and
 * null on failure, so observers cannot tell "nothing found" from "request failed". The shop to act
 * for is the shop id saved in PrefManager, or the signed-in user's uid when none is saved. Nearby
 * lookups run GeoFirestore radius queries with a radius read from preferences and publish once the
 * first result set is ready. Writes that touch several documents, such as order submission and
 * order clearing, go into one WriteBatch per call so they commit or fail together.
 */
package com.quameria.loko.user.repository;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.GeoPoint;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;
import com.quameria.loko.models.CartItem;
import com.quameria.loko.models.DistributorCart;
import com.quameria.loko.models.DistributorOrderHistory;
import com.quameria.loko.models.FullOrder;
import com.quameria.loko.models.Images;
import com.quameria.loko.models.IncomeStatementModel;
import com.quameria.loko.models.PaymentType;
import com.quameria.loko.models.ProductsCategory;
import com.quameria.loko.models.Shop;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.models.ShopType;
import com.quameria.loko.models.StockMovement;
import com.quameria.loko.models.Timeline;
import com.quameria.loko.models.UserShippingData;
import com.quameria.loko.utils.PrefManager;
import com.quameria.loko.utils.ShopUtils;
import com.quameria.loko.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.imperiumlabs.geofirestore.GeoFirestore;
import org.imperiumlabs.geofirestore.GeoQuery;
import org.imperiumlabs.geofirestore.listeners.GeoQueryDataEventListener;

import timber.log.Timber;

/**
 * Keeps no cache: each call starts its own Firestore requests and returns a new LiveData, so two
 * calls for the same data make two reads and give two independent observables.
 */
public class UserRepository {
    /**
     * Shared Firestore entry point. Every query and batch in this class goes through it, except
     * the geo queries, which look up FirebaseFirestore.getInstance() again for their collection
     * reference.
     */
    private FirebaseFirestore db = FirebaseFirestore.getInstance();
    /**
     * Read once when the repository is built. A later sign-in or sign-out is not seen by methods
     * that use this field, while methods that call FirebaseAuth.getInstance().getCurrentUser()
     * directly see the user at the time of the call.
     */
    private FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
    /**
     * Reassigned from the given Context by every geo-query method before it reads the radius. The
     * product-listing and order-clearing methods build their own local PrefManager instead of
     * touching this field.
     */
    private PrefManager prefManager;

    /**
     * Stock totals filled by getShopProductsByLoggedInShop and then copied into preferences. They
     * live on the instance, not in the call, so two overlapping calls on one repository reset and
     * add into the same three fields.
     */
    private int totalCost = 0 , totalValue = 0, totalMargin = 0;

    /**
     * Reads one document from Shops by id and maps it to Shop. A missing document returns early
     * without setting a value, so observers get no callback at all in that case; only a failed
     * read publishes null.
     */
    public MutableLiveData<Shop> getShopAccountById(String shopId) {
        final MutableLiveData<Shop> shopMutableLiveData = new MutableLiveData<>();

        // With no user captured at construction, null is published right away, but the read below
        // still runs, and its result can replace that null.
        if(firebaseUser == null){
            shopMutableLiveData.setValue(null);
        }


        db.collection("Shops").document(shopId)
                .get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        // A snapshot that is null or marks a non-existent document ends the
                        // callback without touching the LiveData, so it keeps whatever it held
                        // before (null, or nothing).
                        if (documentSnapshot == null || !documentSnapshot.exists()) {
                            return;
                        }
                        // toObject maps the document's fields onto Shop by name. Unlike the geo
                        // product queries, the document id is not copied onto the object here.
                        shopMutableLiveData.setValue(documentSnapshot.toObject(Shop.class));
                    }
                }).addOnFailureListener(e -> {
                    // A failed read is logged and turned into null, the same value the no-user
                    // branch publishes.
                    Timber.e(e);
                    shopMutableLiveData.setValue(null);
                });


        return shopMutableLiveData;
    }

    /**
     * Loads the signed-in user's Users document, keyed by uid, as UserShippingData. This is the
     * document that submitOrder later merges the shipping data back into.
     */
    public MutableLiveData<UserShippingData> getMyAccount() {
        final MutableLiveData<UserShippingData> userShippingDataMutableLiveData = new MutableLiveData<>();

        // Returns at once with null when no user was captured at construction, so no query is made
        // with a null uid.
        if(firebaseUser == null){
            userShippingDataMutableLiveData.setValue(null);
            return userShippingDataMutableLiveData;
        }
        db.collection("Users").document(firebaseUser.getUid())
                .get().addOnSuccessListener(documentSnapshot -> {
                    // A missing profile document leaves the LiveData unset instead of publishing
                    // null, so "no profile yet" and "still loading" look the same to observers.
                    if (documentSnapshot == null || !documentSnapshot.exists()) {
                        return;
                    }

                    UserShippingData userShippingData=  documentSnapshot.toObject(UserShippingData.class);

                    userShippingDataMutableLiveData.setValue(userShippingData);
                }).addOnFailureListener(e -> {
                    Timber.e(e);
                    userShippingDataMutableLiveData.setValue(null);
                });
        return userShippingDataMutableLiveData;
    }

    /**
     * Collects every active product inside the saved radius around geoPoint. The list is published
     * once, when GeoFirestore reports that its initial result set is loaded, and is not updated
     * later.
     */
    public MutableLiveData<List<ShopProduct>> getAllNearbyShopProducts(Context context, GeoPoint geoPoint) {
        final MutableLiveData<List<ShopProduct>> listLiveData = new MutableLiveData<>();
        prefManager = new PrefManager(context);

        // The radius is kept as a string in preferences and parsed with Double.parseDouble below.
        // A non-numeric value throws NumberFormatException and a null value throws
        // NullPointerException, both synchronously from this method before any query is set up.
        String RADIUS_IN_KM = prefManager.getRadiusInKm();

        // Filled across many onDocumentEntered callbacks and published only from onGeoQueryReady,
        // so observers never see a half-built list.
        List<ShopProduct> items = new ArrayList<>();

        // The geo query runs over the whole Products collection; shop, category and active
        // filtering all happen on the client in the callbacks.
        CollectionReference ref = FirebaseFirestore.getInstance().collection("Products");

        // Create a GeoFirestore reference
        GeoFirestore geoFirestore = new GeoFirestore(ref);

        // Creates a new query around a geographic location
        GeoQuery geoQuery = geoFirestore.queryAtLocation(geoPoint, Double.parseDouble(RADIUS_IN_KM));

        // Add a listener to the query
        geoQuery.addGeoQueryDataEventListener(new GeoQueryDataEventListener() {
            // Called once for each document found inside the radius during the initial load.
            @Override
            public void onDocumentEntered(DocumentSnapshot documentSnapshot, GeoPoint geoPoint) {
                // A document is kept only when it maps to an object and its "active" field is the
                // boolean true. A missing or null "active" field drops the product, because
                // Boolean.TRUE.equals returns false for null.
                ShopProduct shopProduct = documentSnapshot.toObject(ShopProduct.class);
                if (shopProduct != null && Boolean.TRUE.equals(documentSnapshot.getBoolean("active"))) {
                    // The Firestore document id is copied onto the product here, so ids in this
                    // list always match the document keys, whatever the stored fields say.
                    shopProduct.setId(documentSnapshot.getId());
                    items.add(shopProduct);
                }
            }

            // Exit, move and change events are ignored. The listeners are removed as soon as the
            // first result set is ready, so these would only matter in the short window before
            // that.
            @Override
            public void onDocumentExited(DocumentSnapshot documentSnapshot) {

            }

            @Override
            public void onDocumentMoved(DocumentSnapshot documentSnapshot, GeoPoint geoPoint) {
            }

            @Override
            public void onDocumentChanged(DocumentSnapshot documentSnapshot, GeoPoint geoPoint) {
            }

            @Override
            public void onGeoQueryReady() {
                // Removing the listeners first makes the published list a one-time snapshot:
                // nothing can add to items after the observers have received it. An area with no
                // active products publishes an empty list, not null.
                geoQuery.removeAllListeners();
                listLiveData.setValue(items);
            }

            @Override
            public void onGeoQueryError(Exception e) {
                Timber.e(e);
                geoQuery.removeAllListeners();
                listLiveData.setValue(null);
            }
        });

        return listLiveData;
    }

    /**
     * Lists every product of the current shop and, as a side effect, works out stock cost, stock
     * value and margin and saves them in preferences. The shop is the saved shop id, or the
     * signed-in user's uid when none is saved.
     */
    public MutableLiveData<List<ShopProduct>> getShopProductsByLoggedInShop(Context context) {

        PrefManager prefManager = new PrefManager(context);
        String shopId = prefManager.getShopIdValue();

        // Logs which shop id was read from preferences, under its own log tag.
        Timber.tag("idShp").i("ShopId-> %s", shopId);

        final MutableLiveData<List<ShopProduct>> listLiveData = new MutableLiveData<>();
        // Guarded by the field captured at construction. Without a user, the else branch at the
        // bottom publishes null.
        if (firebaseUser != null) {

            // One list per call, filled by whichever branch's query succeeds.
            List<ShopProduct> items = new ArrayList<>();

            // A saved shop id takes precedence over the user's uid. The two branches differ only
            // in the value used for the "shop_id" filter.
            if (shopId != null) {
                db.collection("Products")
                        .whereEqualTo("shop_id", shopId)
                        .get()
                        .addOnSuccessListener(queryDocumentSnapshots -> {
                            // No matching products publishes null and leaves both the totals
                            // fields and the saved preference values as they were.
                            if (queryDocumentSnapshots.isEmpty()) {
                                listLiveData.setValue(null);
                            } else {
                                // Resetting here, and not at the start of the method, means a
                                // failed or empty query keeps the previous totals. totalMargin is
                                // not reset because it is fully recomputed after the loop.
                                totalCost = 0; totalValue = 0;
                                try {
                                    for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                                        ShopProduct shopProduct = queryDocumentSnapshot.toObject(ShopProduct.class);
                                        items.add(shopProduct);

                                        DocumentSnapshot documentSnapshot = queryDocumentSnapshot;
                                        // getLong returns null when "currentStock" is missing, and
                                        // that case counts as zero stock. Its cost and value then
                                        // add nothing, but the product is still listed.
                                        Long stockValue = documentSnapshot.getLong("currentStock");
                                        int currentStock = stockValue != null ? stockValue.intValue() : 0;
                                        // Both prices are stored as strings. A product missing
                                        // either one is still added to the list but is left out of
                                        // the totals.
                                        String buyingPrice = documentSnapshot.getString("buyingPrice");
                                        String price = documentSnapshot.getString("price");



                                        if (buyingPrice != null && price != null) {

                                            // Stock times unit price, in double. For example, 3
                                            // units at buyingPrice "12.5" and price "20" give a
                                            // cost of 37.5 and a value of 60.0.
                                            double cumulativeCost = currentStock * Double.parseDouble(buyingPrice);
                                            double cumulativeValue = currentStock * Double.parseDouble(price);

                                            // The running total is cast to int after each
                                            // addition, so fractions are dropped product by
                                            // product. With the example above, totalCost goes from
                                            // 0 to 37, and a second product costing 37.5 takes it
                                            // to 74, not 75.
                                            totalCost = (int) (totalCost + cumulativeCost);
                                            totalValue = (int) (totalValue + cumulativeValue);
                                        }

                                    }
                                } catch (RuntimeException e) {
                                    // A price string that does not parse, or a mapping error,
                                    // throws out of the loop. Products read before that point stay
                                    // in the list, and the totals built so far are still saved
                                    // below.
                                    String TAG = "cumulativeTotalsCost";
                                    Timber.tag(TAG).e(e);
                                }
                                // Margin is value minus cost, from the truncated totals. With cost
                                // 37 and value 60 it is 23, and it is negative when stock is
                                // valued below what it cost.
                                totalMargin = totalValue - totalCost;
                                Timber.tag("cumulativeTotalsCost").i(String.valueOf(totalCost));
                                Timber.tag("cumulativeTotalsValue").i(String.valueOf(totalValue));
                                Timber.tag("cumulativeTotalsMargin").i(String.valueOf(totalMargin));

                                // Saved as strings in preferences, so screens can show the last
                                // totals without running the query again. The list is published
                                // only after these are saved.
                                prefManager.setTotalCostValue(String.valueOf(totalCost));
                                prefManager.setTotalValue(String.valueOf(totalValue));
                                prefManager.setTotalMarginValue(String.valueOf(totalMargin));

                                listLiveData.setValue(items);

                            }

                        }).addOnFailureListener(e -> {
                            Timber.e(e);
                            listLiveData.setValue(null);
                        });
            } else {
                // Same query, totals and side effects as the branch above, but filtered on the
                // signed-in user's uid. This branch is taken when no shop id is saved.
                db.collection("Products")
                        .whereEqualTo("shop_id", firebaseUser.getUid())
                        .get()
                        .addOnSuccessListener(queryDocumentSnapshots -> {
                            if (queryDocumentSnapshots.isEmpty()) {
                                listLiveData.setValue(null);
                            } else {
                                totalCost = 0; totalValue = 0;
                                try {
                                    for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                                        ShopProduct shopProduct = queryDocumentSnapshot.toObject(ShopProduct.class);
                                        items.add(shopProduct);

                                        DocumentSnapshot documentSnapshot = queryDocumentSnapshot;
                                        Long stockValue = documentSnapshot.getLong("currentStock");
                                        int currentStock = stockValue != null ? stockValue.intValue() : 0;
                                        String buyingPrice = documentSnapshot.getString("buyingPrice");
                                        String price = documentSnapshot.getString("price");

                                        if (buyingPrice != null && price != null) {

                                            double cumulativeCost = currentStock * Double.parseDouble(buyingPrice);
                                            double cumulativeValue = currentStock * Double.parseDouble(price);

                                            totalCost = (int) (totalCost + cumulativeCost);
                                            totalValue = (int) (totalValue + cumulativeValue);
                                        }
                                    }
                                } catch (RuntimeException e) {
                                    String TAG = "cumulativeTotalsCost";
                                    Timber.tag(TAG).e(e);
                                }
                                totalMargin = totalValue - totalCost;
                                Timber.tag("cumulativeTotalsCost").i(String.valueOf(totalCost));
                                Timber.tag("cumulativeTotalsValue").i(String.valueOf(totalValue));
                                Timber.tag("cumulativeTotalsMargin").i(String.valueOf(totalMargin));

                                prefManager.setTotalCostValue(String.valueOf(totalCost));
                                prefManager.setTotalValue(String.valueOf(totalValue));
                                prefManager.setTotalMarginValue(String.valueOf(totalMargin));

                                listLiveData.setValue(items);
                            }

                        }).addOnFailureListener(e -> {
                            Timber.e(e);
                            listLiveData.setValue(null);
                        });

            }
        } else {
            // postValue is used here while every other path uses setValue. postValue hands the
            // null to the main thread, so observers see it after this method returns.
            listLiveData.postValue(null);
        }
        return listLiveData;

    }

    /**
     * Looks up a product of the current shop by its stored "id" field. The result is a list
     * because the query matches on a field, not on the document key, so several documents can
     * match.
     */
    public MutableLiveData<List<ShopProduct>> getShopProductsByProductId(Context context, String productId) {
        PrefManager prefManager = new PrefManager(context);
        String shopId = prefManager.getShopIdValue();
        Timber.tag("idShp").i("ShopId-> %s", shopId);
        final MutableLiveData<List<ShopProduct>> listLiveData = new MutableLiveData<>();
        if (firebaseUser != null) {
            List<ShopProduct> items = new ArrayList<>();
            if (shopId != null) {

                // Both equality filters must match. An empty result, for example when the product
                // belongs to another shop, publishes null.
                db.collection("Products")
                        .whereEqualTo("shop_id", shopId)
                        .whereEqualTo("id", productId)
                        .get()
                        .addOnSuccessListener(queryDocumentSnapshots -> {
                            if (queryDocumentSnapshots.isEmpty()) {
                                listLiveData.setValue(null);
                            } else {
                                // Mapping failures stop the loop but keep the products read so
                                // far. The log tag is the same as the one used for the stock
                                // totals, though nothing is summed here.
                                try {
                                    for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                                        ShopProduct shopProduct = queryDocumentSnapshot.toObject(ShopProduct.class);
                                        items.add(shopProduct);
                                    }
                                } catch (Exception e) {
                                    String TAG = "cumulativeTotalsCost";
                                    Timber.tag(TAG).e(e);
                                }
                                listLiveData.setValue(items);

                            }

                        }).addOnFailureListener(e -> {
                            Timber.e(e);
                            listLiveData.setValue(null);
                        });

            } else {
                // Same lookup, with the signed-in user's uid used as the shop id because no shop
                // id is saved.
                db.collection("Products")
                        .whereEqualTo("shop_id", firebaseUser.getUid())
                        .whereEqualTo("id", productId)
                        .get()
                        .addOnSuccessListener(queryDocumentSnapshots -> {
                            if (queryDocumentSnapshots.isEmpty()) {
                                listLiveData.setValue(null);
                            } else {
                                try {
                                    for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                                        ShopProduct shopProduct = queryDocumentSnapshot.toObject(ShopProduct.class);
                                        items.add(shopProduct);
                                    }
                                } catch (Exception e) {
                                    String TAG = "cumulativeTotalsCost";
                                    Timber.tag(TAG).e(e);
                                }
                                listLiveData.setValue(items);

                            }

                        }).addOnFailureListener(e -> {
                            Timber.e(e);
                            listLiveData.setValue(null);
                        });

            }
        } else {
            listLiveData.postValue(null);
        }
        return listLiveData;
    }

    /**
     * Lists every product whose "shop_id" equals the given id. There is no sign-in check and no
     * "active" filter, so inactive products are returned too.
     */
    public MutableLiveData<List<ShopProduct>> getShopProductsByShopID(String shopId) {
        final MutableLiveData<List<ShopProduct>> listLiveData = new MutableLiveData<>();
        List<ShopProduct> items = new ArrayList<>();

        db.collection("Products")
                .whereEqualTo("shop_id", shopId)
                .get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    if (queryDocumentSnapshots.isEmpty()) {
                        listLiveData.setValue(null);
                    } else {
                        try {
                            for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                                ShopProduct shopProduct = queryDocumentSnapshot.toObject(ShopProduct.class);
                                items.add(shopProduct);
                            }
                        } catch (Exception e) {
                            String TAG = "cumulativeTotalsCost";
                            Timber.tag(TAG).e(e);
                        }
                        listLiveData.setValue(items);

                    }

                }).addOnFailureListener(e -> {
                    Timber.e(e);
                    listLiveData.setValue(null);
                });
        return listLiveData;
    }

    /**
     * Active products inside the saved radius that also belong to one category. category_id must
     * not be null, because equals is called on it for every document found.
     */
    public MutableLiveData<List<ShopProduct>> getNearbyShopProducts(Context context, GeoPoint geoPoint, String category_id) {
        prefManager = new PrefManager(context);

        String RADIUS_IN_KM = prefManager.getRadiusInKm();

        final MutableLiveData<List<ShopProduct>> listLiveData = new MutableLiveData<>();
        List<ShopProduct> items = new ArrayList<>();

        CollectionReference ref = FirebaseFirestore.getInstance().collection("Products");

        // Create a GeoFirestore reference
        GeoFirestore geoFire = new GeoFirestore(ref);

        // Creates a new query around the given location within the saved radius
        GeoQuery geoQuery = geoFire.queryAtLocation(geoPoint, Double.parseDouble(RADIUS_IN_KM));

        // Add a listener to the query
        geoQuery.addGeoQueryDataEventListener(new GeoQueryDataEventListener() {
            @Override
            public void onDocumentEntered(DocumentSnapshot documentSnapshot, GeoPoint geoPoint) {
                //noinspection ConstantConditions
                ShopProduct shopProduct = documentSnapshot.toObject(ShopProduct.class);
                // All three tests must pass: the document maps, "active" is true, and the stored
                // "category_id" equals the argument. A stored value that is not a string never
                // equals the String argument, so such products are dropped.
                if (shopProduct != null && Boolean.TRUE.equals(documentSnapshot.getBoolean("active"))
                        && category_id.equals(documentSnapshot.get("category_id"))) {
                    shopProduct.setId(documentSnapshot.getId());
                    items.add(shopProduct);
                }
            }

            @Override
            public void onDocumentExited(DocumentSnapshot documentSnapshot) {

            }

            @Override
            public void onDocumentMoved(DocumentSnapshot documentSnapshot, GeoPoint geoPoint) {

            }

            @Override
            public void onDocumentChanged(DocumentSnapshot documentSnapshot, GeoPoint geoPoint) {

            }

            @Override
            public void onGeoQueryReady() {
                // An area or category with no matches publishes an empty list, not null.
                geoQuery.removeAllListeners();
                listLiveData.setValue(items);
            }

            @Override
            public void onGeoQueryError(Exception e) {
                Timber.e(e);
                geoQuery.removeAllListeners();
                listLiveData.setValue(null);
            }
        });

        return listLiveData;
    }

    /**
     * Same filters and behaviour as getNearbyShopProducts: active products in one category within
     * the saved radius, published once when the geo query is ready.
     */
    public MutableLiveData<List<ShopProduct>> getNearShopProducts(Context context, GeoPoint geoPoint, String category_id) {

        prefManager = new PrefManager(context);

        String RADIUS_IN_KM = prefManager.getRadiusInKm();

        final MutableLiveData<List<ShopProduct>> listLiveData = new MutableLiveData<>();
        List<ShopProduct> items = new ArrayList<>();

        CollectionReference ref = FirebaseFirestore.getInstance().collection("Products");

        // Create a GeoFirestore reference
        GeoFirestore geoFire = new GeoFirestore(ref);

        // Creates a new query around the given location within the saved radius
        GeoQuery geoQuery = geoFire.queryAtLocation(geoPoint, Double.parseDouble(RADIUS_IN_KM));

        // Add a listener to the query
        geoQuery.addGeoQueryDataEventListener(new GeoQueryDataEventListener() {
            @Override
            public void onDocumentEntered(DocumentSnapshot documentSnapshot, GeoPoint geoPoint) {
                ShopProduct shopProduct = documentSnapshot.toObject(ShopProduct.class);
                // Like the other category filter, this calls equals on category_id, so a null
                // argument throws inside the callback.
                if (shopProduct != null && Boolean.TRUE.equals(documentSnapshot.getBoolean("active"))
                        && category_id.equals(documentSnapshot.get("category_id"))) {
                    shopProduct.setId(documentSnapshot.getId());
                    items.add(shopProduct);
                }
            }

            @Override
            public void onDocumentExited(DocumentSnapshot documentSnapshot) {

            }

            @Override
            public void onDocumentMoved(DocumentSnapshot documentSnapshot, GeoPoint geoPoint) {

            }

            @Override
            public void onDocumentChanged(DocumentSnapshot documentSnapshot, GeoPoint geoPoint) {

            }

            @Override
            public void onGeoQueryReady() {
                geoQuery.removeAllListeners();
                listLiveData.setValue(items);
            }

            @Override
            public void onGeoQueryError(Exception e) {
                Timber.e(e);
                geoQuery.removeAllListeners();
                listLiveData.setValue(null);
            }
        });

        return listLiveData;
    }

    /**
     * Active shops inside the saved radius around geoPoint, published once the geo query's first
     * result set is ready.
     */
    public MutableLiveData<List<Shop>> getNearbyShops(GeoPoint geoPoint, Context context) {
        prefManager = new PrefManager(context);

        String RADIUS_IN_KM = prefManager.getRadiusInKm();

        final MutableLiveData<List<Shop>> listLiveData = new MutableLiveData<>();
        List<Shop> items = new ArrayList<>();

        CollectionReference ref = FirebaseFirestore.getInstance().collection("Shops");

        // Create a GeoFirestore reference
        GeoFirestore geoFire = new GeoFirestore(ref);

        // Creates a new query around the given location within the saved radius
        GeoQuery geoQuery = geoFire.queryAtLocation(geoPoint, Double.parseDouble(RADIUS_IN_KM));


        // Add a listener to the query
        geoQuery.addGeoQueryDataEventListener(new GeoQueryDataEventListener() {
            @Override
            public void onDocumentEntered(DocumentSnapshot documentSnapshot, GeoPoint geoPoint) {
                // Unlike the product queries, the document id is not copied onto the Shop, so
                // callers see only what the mapped fields hold.
                Shop shop = documentSnapshot.toObject(Shop.class);

                // The same "active must be true" rule as for products; a shop without the field is
                // left out.
                if (shop != null && Boolean.TRUE.equals(documentSnapshot.getBoolean("active"))) {
                    items.add(shop);
                }
            }

            @Override
            public void onDocumentExited(DocumentSnapshot documentSnapshot) {

            }

            @Override
            public void onDocumentMoved(DocumentSnapshot documentSnapshot, GeoPoint geoPoint) {

            }

            @Override
            public void onDocumentChanged(DocumentSnapshot documentSnapshot, GeoPoint geoPoint) {

            }

            @Override
            public void onGeoQueryReady() {
                geoQuery.removeAllListeners();
                // An empty area publishes null here, while the product geo queries publish an
                // empty list, so observers of this method must handle null as "no shops".
                if (!items.isEmpty()) {
                    listLiveData.setValue(items);
                } else {
                    listLiveData.setValue(null);
                }
            }

            @Override
            public void onGeoQueryError(Exception exception) {
                Timber.e(exception);
                geoQuery.removeAllListeners();
                listLiveData.setValue(null);
            }
        });
        return listLiveData;

    }

    /**
     * Lists shop types whose "status" field equals true; no results publishes null.
     */
    public MutableLiveData<List<ShopType>> getShopTypes() {
        final MutableLiveData<List<ShopType>> listLiveData = new MutableLiveData<>();
        List<ShopType> items = new ArrayList<>();

        db.collection("ShopTypes")
                .whereEqualTo("status", true)
                .get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    if (queryDocumentSnapshots.isEmpty()) {
                        listLiveData.setValue(null);
                    } else {
                        for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                            ShopType shopType = queryDocumentSnapshot.toObject(ShopType.class);
                            items.add(shopType);
                        }
                        listLiveData.setValue(items);

                    }

                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Timber.e(e);
                        listLiveData.setValue(null);

                    }
                });

        return listLiveData;

    }

    /**
     * Lists payment types whose "status" field equals true. The collection name is singular,
     * unlike ShopTypes.
     */
    public MutableLiveData<List<PaymentType>> getPaymentTypes() {
        final MutableLiveData<List<PaymentType>> listLiveData = new MutableLiveData<>();
        List<PaymentType> items = new ArrayList<>();

        db.collection("PaymentType")
                .whereEqualTo("status", true)
                .get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    if (queryDocumentSnapshots.isEmpty()) {
                        listLiveData.setValue(null);
                    } else {
                        for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                            PaymentType paymentType = queryDocumentSnapshot.toObject(PaymentType.class);
                            items.add(paymentType);
                        }
                        listLiveData.setValue(items);

                    }

                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Timber.e(e);
                        listLiveData.setValue(null);

                    }
                });

        return listLiveData;

    }

    /**
     * Lists the categories marked active. The collection name contains a space and must be spelled
     * exactly this way for the query to match.
     */
    public MutableLiveData<List<ProductsCategory>> getProductCategories() {
        final MutableLiveData<List<ProductsCategory>> listLiveData = new MutableLiveData<>();
        List<ProductsCategory> items = new ArrayList<>();

        db.collection("Products Category")
                .whereEqualTo("active", true)
                .get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    if (queryDocumentSnapshots.isEmpty()) {
                        listLiveData.setValue(null);
                    } else {
                        for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                            ProductsCategory shopCategory = queryDocumentSnapshot.toObject(ProductsCategory.class);
                            items.add(shopCategory);
                        }
                        listLiveData.setValue(items);

                    }

                }).addOnFailureListener(e -> {
                    Timber.e(e);
                    listLiveData.setValue(null);
                });

        return listLiveData;

    }

    /**
     * For each id in categoryIds, starts a separate read of all active categories and keeps the
     * entries whose category id equals that id. Every read adds into the one shared list and
     * publishes it, so observers see it grow as each read finishes.
     */
    public MutableLiveData<List<ProductsCategory>> getLocalityProductCategories(List<String> categoryIds) {
        final MutableLiveData<List<ProductsCategory>> listLiveData = new MutableLiveData<>();
        List<ProductsCategory> items = new ArrayList<>();

        // n ids make n full reads of the active categories. An empty categoryIds list starts no
        // reads, and the LiveData is returned without a value.
        for (String categoryId : categoryIds) {

            db.collection("Products Category")
                    .whereEqualTo("active", true)
                    .get()
                    .addOnSuccessListener(queryDocumentSnapshots -> {
                        if (queryDocumentSnapshots.isEmpty()) {
                            // When no active categories exist, every read publishes null. That can
                            // follow a list an earlier read already published.
                            listLiveData.setValue(null);
                        } else {
                            for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                                ProductsCategory shopCategory = queryDocumentSnapshot.toObject(ProductsCategory.class);
                                // This comparison reads getCategory_id() from the stored category
                                // and calls equals on it, so a category saved without that value
                                // throws inside this callback.
                                if (shopCategory.getCategory_id().equals(categoryId)) {
                                    items.add(shopCategory);
                                }
                            }
                            // Published after each read, with the matches of every read that has
                            // finished so far. The last read to finish decides the final value.
                            listLiveData.setValue(items);

                        }

                    }).addOnFailureListener(e -> {
                        Timber.e(e);
                        listLiveData.setValue(null);
                    });

        }
        return listLiveData;

    }

    /**
     * Lists images from CategoriesImages whose "status" is true, for a scrolling banner. No
     * results publishes null.
     */
    public MutableLiveData<List<Images>> getScrollImages() {
        final MutableLiveData<List<Images>> listLiveData = new MutableLiveData<>();
        List<Images> items = new ArrayList<>();
        db.collection("CategoriesImages")
                .whereEqualTo("status", true)
                .get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    if (queryDocumentSnapshots.isEmpty()) {
                        listLiveData.setValue(null);
                    } else {
                        for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                            Images image = queryDocumentSnapshot.toObject(Images.class);
                            items.add(image);
                        }
                        listLiveData.setValue(items);

                    }

                }).addOnFailureListener(e -> {
                    Timber.e(e);
                    listLiveData.setValue(null);
                });

        return listLiveData;

    }

    /**
     * Reads the signed-in user's cart items from Cart/{uid}/items once. The current user is looked
     * up at call time, not taken from the cached field.
     */
    public MutableLiveData<List<CartItem>> getCartItems(Activity activity) {
        final MutableLiveData<List<CartItem>> listLiveData = new MutableLiveData<>();
        List<CartItem> items = new ArrayList<>();

        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            Timber.e("user not logged in");
            // setValue is called on the calling thread, so this method must be called on the main
            // thread when no user is signed in.
            listLiveData.setValue(null);
        } else {
            db.collection("Cart").document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                    .collection("items")
                    .get()
                    .addOnSuccessListener(queryDocumentSnapshots -> {
                        if (queryDocumentSnapshots.isEmpty()) {
                            // An empty cart publishes null, not an empty list.
                            listLiveData.setValue(null);
                        } else {
                            try {
                                for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                                    CartItem cartItem = queryDocumentSnapshot.toObject(CartItem.class);
                                    items.add(cartItem);
                                }
                            } catch (Exception err) {
                                String TAG = "cumulativeTotalsCost";
                                Timber.tag(TAG).e(err);
                            }
                            listLiveData.setValue(items);

                        }

                    }).addOnFailureListener(e -> {
                        Timber.e(e);
                        listLiveData.setValue(null);
                    });

        }

        return listLiveData;
    }

    /**
     * Listens to the user's distributor cart and publishes a new list on every change. The
     * listener is tied to the given Activity, so Firestore removes it when that Activity stops.
     */
    public MutableLiveData<List<DistributorCart>> getDistributorCartItems(Activity activity) {
        final MutableLiveData<List<DistributorCart>> listLiveData = new MutableLiveData<>();


        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            Timber.e("user not logged in");
            listLiveData.postValue(null);
        } else {
            db.collection("Distributor Cart").document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                    .collection("Pending Order Items")
                    .addSnapshotListener(activity, (value, e) -> {
                        // A listener error publishes null and skips this event. Firestore does not
                        // send more events to a listener after it reports an error.
                        if (e != null) {
                            Timber.e(e, "Listen failed.");
                            listLiveData.setValue(null);
                            return;
                        }

                        if (value == null) {
                            Timber.e("Listen failed.");
                            listLiveData.setValue(null);
                            return;
                        }
                        // A new list is built for each event, so each value the observers get
                        // reflects the whole collection at that moment. An empty cart publishes an
                        // empty list, not null.
                        List<DistributorCart> items = new ArrayList<>();

                        try {
                            for (QueryDocumentSnapshot doc : value) {
                                DistributorCart distributorCart = doc.toObject(DistributorCart.class);
                                items.add(distributorCart);
                            }
                        } catch (Exception err) {
                            String TAG = "cumulativeTotalsCost";
                            Timber.tag(TAG).e(err);
                        }
                        listLiveData.setValue(items);


                    });

        }

        return listLiveData;
    }

    /**
     * Listens to the user's items waiting to be received into stock. It follows the same
     * Activity-scoped pattern as getDistributorCartItems, with one fresh list per change.
     */
    public MutableLiveData<List<DistributorOrderHistory>> getReceiveOrderItems(Activity activity) {
        final MutableLiveData<List<DistributorOrderHistory>> listLiveData = new MutableLiveData<>();

        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            Timber.e("user not logged in");
            listLiveData.postValue(null);
        } else {
            db.collection("Receive Stock Movement").document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                    .collection("Receiving Order Items")
                    .addSnapshotListener(activity, (value, e) -> {
                        if (e != null) {
                            Timber.e(e, "Listen failed.");
                            listLiveData.setValue(null);
                            return;
                        }

                        if (value == null) {
                            Timber.e("Listen failed.");
                            listLiveData.setValue(null);
                            return;
                        }
                        List<DistributorOrderHistory> items = new ArrayList<>();

                        try {
                            for (QueryDocumentSnapshot doc : value) {
                                DistributorOrderHistory orderItem = doc.toObject(DistributorOrderHistory.class);
                                items.add(orderItem);
                            }
                        } catch (Exception err) {
                            String TAG = "cumulativeTotalsCost";
                            Timber.tag(TAG).e(err);
                        }
                        listLiveData.setValue(items);


                    });

        }

        return listLiveData;
    }

    /**
     * Gathers the items of every order this shop placed as a customer between start and end, for
     * profit and loss reports. A collection-group query finds the orders, then each order's Items
     * subcollection is read separately.
     */
    public MutableLiveData<List<CartItem>> getCartItemsOrderPnlReports(Context context, Date start, Date end) {

        PrefManager prefManager = new PrefManager(context);
        String shopId = prefManager.getShopIdValue();
        Timber.tag("getShopSaleIdShp").i("ShopId-> %s", shopId);


        final MutableLiveData<List<CartItem>> listLiveData = new MutableLiveData<>();
        List<CartItem> items = new ArrayList<>();
        // The saved shop id, when present, is used as the customer id. Otherwise the signed-in
        // user's uid is used.
        if (shopId != null) {

            Timber.tag("getShopSalesPnlReports").i("Orders-> %s", "If statement one");

            // The collection-group query searches every ShopOrders subcollection under all shops.
            // The equality filter plus the range and ordering on orderDate need a matching
            // composite index in Firestore for the query to run.
            db.collectionGroup("ShopOrders")
                    .orderBy("orderDate", Query.Direction.DESCENDING)
                    .whereEqualTo("customerId", shopId)
                    .whereLessThanOrEqualTo("orderDate", end)
                    .whereGreaterThanOrEqualTo("orderDate", start)
                    .get()
                    .addOnSuccessListener(queryDocSnapshots -> {
                        if (queryDocSnapshots.isEmpty()) {
                            listLiveData.setValue(null);
                        } else {
                            try {
                                for (QueryDocumentSnapshot queryDocSnapshot : queryDocSnapshots) {
                                    FullOrder fullOrder = queryDocSnapshot.toObject(FullOrder.class);
                                    // One extra read per order, started without waiting for the
                                    // others, and every read appends to the same items list. The
                                    // order of items therefore follows completion order, not order
                                    // date.
                                    queryDocSnapshot.getReference().collection("Items")
                                            .get()
                                            .addOnSuccessListener(queryDocumentSnapshots -> {
                                                if (queryDocumentSnapshots.isEmpty()) {
                                                    Timber.tag("getShopSalesPnlReports").i("Orders-> %s", "If statement one_1");
                                                    // An order with no items still republishes the
                                                    // shared list, so observers get another callback
                                                    // with the same contents.
                                                    listLiveData.setValue(items);
                                                } else {
                                                    Timber.tag("getShopSalesPnlReports").i("Orders-> %s", "If statement one_2");
                                                    try {
                                                        for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                                                            CartItem cartItem = queryDocumentSnapshot.toObject(CartItem.class);
                                                            Timber.tag("getShopSalesPnlReports").i("Orders-> %s", cartItem.getQuantity());
                                                            items.add(cartItem);
                                                        }
                                                    } catch (Exception err) {
                                                        String TAG = "cumulativeTotalsCost";
                                                        Timber.tag(TAG).e(err);
                                                    }
                                                    // Each finished item read republishes the growing
                                                    // list. The value held after the last read completes
                                                    // is the full set of items for the period.
                                                    listLiveData.setValue(items);

                                                }

                                            }).addOnFailureListener(e -> {
                                                Timber.e(e);
                                                // A failed item read publishes null, which can
                                                // replace items already shown until another read
                                                // finishes and publishes the list again.
                                                listLiveData.setValue(null);
                                            });
                                }
                            } catch (Exception err) {
                                String TAG = "cumulativeTotalsCost";
                                Timber.tag(TAG).e(err);
                            }
                            // Runs right after the item reads are started, before any of them
                            // finish, so the first value observers see here is usually an empty
                            // list.
                            listLiveData.setValue(items);

                        }

                    }).addOnFailureListener(e -> {
                        Timber.e(e);
                        listLiveData.setValue(null);
                    });

        } else {

            Timber.tag("getShopSalesPnlReports").i("Orders-> %s", "If statement two");


            // Same report for the case where no shop id is saved, using the signed-in user's uid
            // as the customer id.
            db.collectionGroup("ShopOrders")
                    .orderBy("orderDate", Query.Direction.DESCENDING)
                    .whereEqualTo("customerId", FirebaseAuth.getInstance().getCurrentUser().getUid())
                    .whereLessThanOrEqualTo("orderDate", end)
                    .whereGreaterThanOrEqualTo("orderDate", start)
                    .get()
                    .addOnSuccessListener(queryDocSnapshots -> {
                        if (queryDocSnapshots.isEmpty()) {
                            listLiveData.setValue(null);
                        } else {
                            try {
                                for (QueryDocumentSnapshot queryDocSnapshot : queryDocSnapshots) {
                                    FullOrder fullOrder = queryDocSnapshot.toObject(FullOrder.class);
                                    queryDocSnapshot.getReference()
                                            .collection("Items")
                                            .get()
                                            .addOnSuccessListener(queryDocumentSnapshots -> {
                                                if (queryDocumentSnapshots.isEmpty()) {
                                                    Timber.tag("getShopSalesPnlReports").i("Orders-> %s", "If statement one_1");
                                                    listLiveData.setValue(items);
                                                } else {
                                                    Timber.tag("getShopSalesPnlReports").i("Orders-> %s", "If statement one_2");
                                                    try {
                                                        for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                                                            CartItem cartItem = queryDocumentSnapshot.toObject(CartItem.class);
                                                            Timber.tag("getShopSalesPnlReports").i("Orders-> %s", cartItem.getQuantity());
                                                            items.add(cartItem);
                                                        }
                                                    } catch (Exception err) {
                                                        String TAG = "cumulativeTotalsCost";
                                                        Timber.tag(TAG).e(err);
                                                    }
                                                    listLiveData.setValue(items);

                                                }

                                            }).addOnFailureListener(e -> {
                                                Timber.e(e);
                                                listLiveData.setValue(null);
                                            });
                                }
                            } catch (Exception err) {
                                String TAG = "cumulativeTotalsCost";
                                Timber.tag(TAG).e(err);
                            }
                            listLiveData.setValue(items);

                        }

                    }).addOnFailureListener(e -> {
                        Timber.e(e);
                        listLiveData.setValue(null);
                    });
        }

        return listLiveData;
    }

    /**
     * Reads the items of one order at Orders/{shopId}/ShopOrders/{orderPath}/Items, the same
     * subcollection submitOrder writes each cart line into.
     */
    public MutableLiveData<List<CartItem>> getCartItemsOrder(String orderPath, String shopId) {
        CollectionReference reference = db.collection("Orders").document(shopId)
                .collection("ShopOrders").document(orderPath).collection("Items");
        final MutableLiveData<List<CartItem>> listLiveData = new MutableLiveData<>();
        List<CartItem> items = new ArrayList<>();

        reference
                .get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    if (queryDocumentSnapshots.isEmpty()) {
                        listLiveData.setValue(null);
                    } else {
                        try {
                            for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                                CartItem cartItem = queryDocumentSnapshot.toObject(CartItem.class);
                                items.add(cartItem);
                            }
                        } catch (Exception err) {
                            String TAG = "cumulativeTotalsCost";
                            Timber.tag(TAG).e(err);
                        }
                        listLiveData.setValue(items);

                    }

                }).addOnFailureListener(e -> {
                    Timber.e(e);
                    listLiveData.setValue(null);
                });

        return listLiveData;
    }

    /**
     * Reads the items of one order transfer stored under the given user's OrderTransfer document.
     */
    public MutableLiveData<List<CartItem>> getOrderTransferItems(String userId, String order_number) {
        CollectionReference reference = db.collection("Users").document(userId)
                .collection("OrderTransfer").document(order_number).collection("OrderTransferItems");
        final MutableLiveData<List<CartItem>> listLiveData = new MutableLiveData<>();
        List<CartItem> items = new ArrayList<>();

        reference
                .get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    if (queryDocumentSnapshots.isEmpty()) {
                        listLiveData.setValue(null);
                    } else {
                        try {
                            for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                                CartItem cartItem = queryDocumentSnapshot.toObject(CartItem.class);
                                items.add(cartItem);
                            }
                        } catch (Exception err) {
                            String TAG = "cumulativeTotalsCost";
                            Timber.tag(TAG).e(err);
                        }
                        listLiveData.setValue(items);

                    }

                }).addOnFailureListener(e -> {
                    Timber.e(e);
                    listLiveData.setValue(null);
                });

        return listLiveData;
    }

    /**
     * Reads an order's Timeline entries sorted by "time", oldest first. Entries without a "time"
     * field are left out by Firestore's ordering.
     */
    public MutableLiveData<List<Timeline>> getOrderTimeline(String orderPath, String shopId) {
        CollectionReference reference = db.collection("Orders").document(shopId)
                .collection("ShopOrders").document(orderPath).collection("Timeline");
        final MutableLiveData<List<Timeline>> listLiveData = new MutableLiveData<>();
        List<Timeline> items = new ArrayList<>();

        reference
                .orderBy("time", Query.Direction.ASCENDING)
                .get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    if (queryDocumentSnapshots.isEmpty()) {
                        listLiveData.setValue(null);
                    } else {
                        try {
                            for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                                Timeline timeline = queryDocumentSnapshot.toObject(Timeline.class);
                                items.add(timeline);
                            }
                        } catch (Exception err) {
                            String TAG = "cumulativeTotalsCost";
                            Timber.tag(TAG).e(err);
                        }
                        listLiveData.setValue(items);

                    }

                }).addOnFailureListener(e -> {
                    Timber.e(e);
                    listLiveData.setValue(null);
                });

        return listLiveData;
    }

    /**
     * Reads the payment-detail documents of one order and maps each onto CartItem, then copies the
     * payment fields by hand so that whatever type is stored ends up in the string or number the
     * setters expect.
     */
    public MutableLiveData<List<CartItem>> getOnlineOrderPaymentDetails(String shopId, String orderPath) {
        CollectionReference reference = db.collection("Orders").document(shopId)
                .collection("ShopOrders").document(orderPath).collection("ShopOrdersDetails");
        final MutableLiveData<List<CartItem>> listLiveData = new MutableLiveData<>();
        List<CartItem> items = new ArrayList<>();

        reference
                .get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    if (queryDocumentSnapshots.isEmpty()) {
                        listLiveData.setValue(null);
                    } else {
                        try {
                            for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                                CartItem shopPaymentDetails = queryDocumentSnapshot.toObject(CartItem.class);
                                // A number such as 1500 is stored on the item as the string "1500"
                                // through toString. A field present with a null value throws here,
                                // which ends the loop and keeps only the rows read so far.
                                if (queryDocumentSnapshot.contains("cash")) {
                                    shopPaymentDetails.setCash(queryDocumentSnapshot.get("cash").toString());
                                }
                                if (queryDocumentSnapshot.contains("mPesaAmountReceived")) {
                                    shopPaymentDetails.setmPesaAmountReceived(queryDocumentSnapshot.get("mPesaAmountReceived").toString());
                                }
                                if (queryDocumentSnapshot.contains("discount")) {
                                    shopPaymentDetails.setDiscount(queryDocumentSnapshot.get("discount").toString());
                                }
                                if (queryDocumentSnapshot.contains("balanceInstallment")) {
                                    // The value goes through its string form before being parsed,
                                    // so both a stored number and a numeric string end up as a
                                    // double. For example 250 becomes 250.0.
                                    shopPaymentDetails.setBalanceInstallment(Double.parseDouble(queryDocumentSnapshot.get("balanceInstallment").toString()));
                                }
                                if (queryDocumentSnapshot.contains("hasBalanceInstallmentPaid")) {
                                    shopPaymentDetails.setHasBalanceInstallmentPaid(queryDocumentSnapshot.getBoolean("hasBalanceInstallmentPaid"));
                                }
                                items.add(shopPaymentDetails);
                            }
                        } catch (Exception err) {
                            String TAG = "cumulativeTotalsCost";
                            Timber.tag(TAG).e(err);
                        }
                        listLiveData.setValue(items);

                    }

                }).addOnFailureListener(e -> {
                    Timber.e(e);
                    listLiveData.setValue(null);
                });

        return listLiveData;
    }

    /**
     * Marks an order as cleared or not and records its payment rows in one batch. The order
     * document gets the clear flags, the given detail row is updated with the rest of orderClear,
     * and each map in orderClearList becomes a new detail row. Callers' maps are changed in place.
     */
    public Task<Void> updateShopOrderDetails(Context context, List<HashMap<String, Object>> orderClearList,
                                             HashMap<String, Object> orderClear, String orderNumber, String ordersDetailsId) {
        WriteBatch batch = db.batch();
        HashMap<String, Object> posSale = new HashMap<>();
        String TAG = "idShp";

        PrefManager prefManager = new PrefManager(context);
        String shopId = prefManager.getShopIdValue();
        Timber.tag(TAG).i("ShopId-> %s", shopId);
        // A saved shop id decides whose Orders tree is written. Otherwise the signed-in user's uid
        // is used for both the path and the seller fields.
        if (shopId != null) {
            DocumentReference documentReferenceSale = db.collection("Orders").document(shopId)
                    .collection("ShopOrders").document(orderNumber);

            // The three order-level flags are copied out of orderClear before they are removed
            // below. Reversing these steps would write nulls to the order document.
            posSale.put("isOrderCleared", orderClear.get("isOrderCleared"));
            posSale.put("orderClearedDateTime", orderClear.get("orderClearedDateTime"));
            posSale.put("orderHasDebt", orderClear.get("orderHasDebt"));
            posSale.put("orderClearedSeller_id", shopId);
            posSale.put("seller_id", shopId);

            // Merge leaves the order's other fields as they are and creates the document if it is
            // missing.
            batch.set(documentReferenceSale, posSale, SetOptions.merge());

            DocumentReference docRefSaleDetails = db.collection("Orders").document(shopId)
                    .collection("ShopOrders").document(orderNumber).collection("ShopOrdersDetails")
                    .document(ordersDetailsId);
            // Removing the order-level keys means the detail row gets only the payment fields left
            // in orderClear. This changes the caller's map.
            orderClear.remove("isOrderCleared");
            orderClear.remove("orderClearedDateTime");
            orderClear.remove("orderHasDebt");
            // update, unlike set, fails when the detail document does not exist, and because it is
            // in the batch, the whole commit then fails with nothing written.
            batch.update(docRefSaleDetails, orderClear);
            for (HashMap<String, Object> sale : orderClearList) {
                DocumentReference docRefSale = db.collection("Orders").document(shopId)
                        .collection("ShopOrders").document(orderNumber).collection("ShopOrdersDetails")
                        .document();
                sale.put("ordersDetailsId", docRefSale.getId());
                sale.put("seller_id", shopId);
                batch.set(docRefSale, sale, SetOptions.merge());
            }
        } else {
            // Same three steps, keyed on the signed-in user's uid because no shop id is saved.
            DocumentReference documentReferenceSale = db.collection("Orders").document(firebaseUser.getUid())
                    .collection("ShopOrders").document(orderNumber);

            posSale.put("isOrderCleared", orderClear.get("isOrderCleared"));
            posSale.put("orderClearedDateTime", orderClear.get("orderClearedDateTime"));
            posSale.put("orderHasDebt", orderClear.get("orderHasDebt"));
            posSale.put("orderClearedSeller_id", FirebaseAuth.getInstance().getCurrentUser().getUid());
            posSale.put("seller_id", FirebaseAuth.getInstance().getCurrentUser().getUid());

            batch.set(documentReferenceSale, posSale, SetOptions.merge());

            DocumentReference docRefSaleDetails = db.collection("Orders").document(firebaseUser.getUid())
                    .collection("ShopOrders").document(orderNumber).collection("ShopOrdersDetails")
                    .document(ordersDetailsId);
            orderClear.remove("isOrderCleared");
            orderClear.remove("orderClearedDateTime");
            orderClear.remove("orderHasDebt");
            batch.update(docRefSaleDetails, orderClear);
            for (HashMap<String, Object> sale : orderClearList) {
                DocumentReference docRefSale = db.collection("Orders").document(firebaseUser.getUid())
                        .collection("ShopOrders").document(orderNumber).collection("ShopOrdersDetails")
                        .document();
                sale.put("ordersDetailsId", docRefSale.getId());
                sale.put("seller_id", FirebaseAuth.getInstance().getCurrentUser().getUid());
                batch.set(docRefSale, sale, SetOptions.merge());
            }
        }

        // The returned Task completes only after every write in the batch is applied. A single
        // failing write, such as the update of a missing detail row, rejects all of them.
        return batch.commit();
    }

    /**
     * Records a payment against an order's balance: updates the given detail row with orderClear
     * and adds each map in orderClearList as a new detail row. The order document itself is not
     * touched, unlike updateShopOrderDetails.
     */
    public Task<Void> updateShopOrderDetailsWithBal(Context context, List<HashMap<String, Object>> orderClearList,
                                                    HashMap<String, Object> orderClear, String orderNumber, String ordersDetailsId) {
        WriteBatch batch = db.batch();

        PrefManager prefManager = new PrefManager(context);
        String shopId = prefManager.getShopIdValue();
        Timber.tag("idShp").i("ShopId-> %s", shopId);
        if (shopId != null) {
            DocumentReference docRefSaleDetails = db.collection("Orders").document(shopId)
                    .collection("ShopOrders").document(orderNumber).collection("ShopOrdersDetails")
                    .document(ordersDetailsId);

            // orderClear is applied as it is, because no order-level flags are taken out of it
            // here. The update fails the whole batch if the detail row does not exist.
            batch.update(docRefSaleDetails, orderClear);
            for (HashMap<String, Object> order : orderClearList) {
                DocumentReference docRefSale = db.collection("Orders").document(shopId)
                        .collection("ShopOrders").document(orderNumber).collection("ShopOrdersDetails")
                        .document();
                // The same id-stamping as in updateShopOrderDetails, so each new row records its
                // own document id and the seller it was written for.
                order.put("ordersDetailsId", docRefSale.getId());
                order.put("seller_id", shopId);
                batch.set(docRefSale, order, SetOptions.merge());
            }
        } else {
            DocumentReference docRefSaleDetails = db.collection("Orders").document(firebaseUser.getUid())
                    .collection("ShopOrders").document(orderNumber).collection("ShopOrdersDetails")
                    .document(ordersDetailsId);

            batch.update(docRefSaleDetails, orderClear);
            for (HashMap<String, Object> order : orderClearList) {
                DocumentReference docRefSale = db.collection("Orders").document(firebaseUser.getUid())
                        .collection("ShopOrders").document(orderNumber).collection("ShopOrdersDetails")
                        .document();
                order.put("ordersDetailsId", docRefSale.getId());
                order.put("seller_id", FirebaseAuth.getInstance().getCurrentUser().getUid());
                batch.set(docRefSale, order, SetOptions.merge());
            }
        }

        return batch.commit();
    }

    /**
     * Finds active shops inside the saved radius whose servicesOffered contains serviceId, and
     * publishes the list once the geo query's first result set is ready.
     */
    public MutableLiveData<List<Shop>> getAvailableShopForService(Context context, String serviceId, GeoPoint geoPoint) {
        prefManager = new PrefManager(context);

        String RADIUS_IN_KM = prefManager.getRadiusInKm();

        final MutableLiveData<List<Shop>> shopLiveData = new MutableLiveData<>();
        List<Shop> items = new ArrayList<>();

        CollectionReference ref = db.collection("Shops");

        // Create a GeoFirestore reference
        GeoFirestore geoFire = new GeoFirestore(ref);

        // Creates a new query around the given location within the saved radius
        GeoQuery geoQuery = geoFire.queryAtLocation(geoPoint, Double.parseDouble(RADIUS_IN_KM));


        // Add a listener to the query
        geoQuery.addGeoQueryDataEventListener(new GeoQueryDataEventListener() {
            @Override
            public void onDocumentEntered(DocumentSnapshot documentSnapshot, GeoPoint geoPoint) {
                // Entered documents normally exist. If one does not, null is published right away,
                // but onGeoQueryReady later replaces it with the collected list.
                if (documentSnapshot.exists()) {
                    Shop shop = documentSnapshot.toObject(Shop.class);
                    // A shop with no servicesOffered is skipped instead of throwing. Matching uses
                    // contains, so serviceId must equal an entry exactly.
                    if (shop != null && Boolean.TRUE.equals(documentSnapshot.getBoolean("active"))
                            && shop.getServicesOffered() != null && shop.getServicesOffered().contains(serviceId)) {
                        items.add(shop);
                    }

                } else {
                    Timber.i("No Service providers around you");
                    shopLiveData.setValue(null);
                }
            }

            @Override
            public void onDocumentExited(DocumentSnapshot documentSnapshot) {

            }

            @Override
            public void onDocumentMoved(DocumentSnapshot documentSnapshot, GeoPoint geoPoint) {

            }

            @Override
            public void onDocumentChanged(DocumentSnapshot documentSnapshot, GeoPoint geoPoint) {

            }

            @Override
            public void onGeoQueryReady() {
                geoQuery.removeAllListeners();
                // An area with no matching providers publishes an empty list.
                shopLiveData.setValue(items);
            }

            @Override
            public void onGeoQueryError(Exception e) {
                Timber.e(e);
                geoQuery.removeAllListeners();
                shopLiveData.setValue(null);
            }
        });

        return shopLiveData;
    }

    /**
     * Places one order per shop from the cart, with each shop's writes in its own batch: the order
     * document, a balance payment row, income-statement rows, order items, cart removal, shop and
     * product counters, stock movements and the user's shipping data. The returned value starts as
     * null and becomes true or false as batches finish; with several shops, the last result to
     * arrive is what observers keep.
     */
    public MutableLiveData<Boolean> submitOrder(List<CartItem> cartItemList, UserShippingData userShippingData,
                                                boolean deliveryOption) {
        final MutableLiveData<Boolean> liveDataResponse = new MutableLiveData<>();
        // null here means "in progress". It must be set on the main thread, so this method must be
        // called there.
        liveDataResponse.setValue(null);
        // These three collections are created once per call and shared by every shop's callback.
        // They are filled for one shop and cleared after its detail row is queued, so each shop
        // starts from empty only if the callbacks run one after another.
        HashMap<String, Object> onlineOrder = new HashMap<>();
        HashMap<String, Object> onlineOrderBal = new HashMap<>();
        List<HashMap<String, Object>> paymentsList = new ArrayList<>();

        // Group the cart items by shop
        HashMap<String, List<CartItem>> map = new HashMap<>();
        // Groups the cart by shop_id. For example, items A and B from shop S1 and item C from S2
        // give {S1: [A, B], S2: [C]}. A null shop_id is grouped under a null key like any other.
        for (CartItem cartItem : cartItemList) {

            String shopId = cartItem.getShop_id();

            if (map.containsKey(shopId)) { // map contains cartItems of shopId
                Timber.d("Map contains shopId => %s", shopId);
                List<CartItem> oldList = map.get(shopId);
                // Defensive only: a key is added here only together with a non-null list, so get
                // cannot return null for a key that is present.
                if (oldList == null) oldList = new ArrayList<>();

                oldList.add(cartItem);

                //save list
                map.put(shopId, oldList);
            } else {
                Timber.d("Map has no shopId => %s", shopId);
                //create new list
                List<CartItem> newList = new ArrayList<>();
                //add current item
                newList.add(cartItem);
                //save list
                map.put(shopId, newList);
            }
        }

        // One asynchronous chain per shop. The chains are not ordered, so shops can finish, and
        // set the result, in any order.
        for (String shopId : map.keySet()) {

            // Each shop gets its own batch, so a failure for one shop does not undo another shop's
            // order.
            WriteBatch batch = db.batch();

            // The shop's next order number is taken as it is read, so orders submitted together
            // get two numbers and two order documents.
            Utils.reserveNextNumber(db, db.collection("Shops").document(shopId), "last_order_id", 0)
                    .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                @Override
                public void onSuccess(DocumentSnapshot documentSnapshot) {
                    // A missing shop document stops that shop's order before anything is queued,
                    // and reports false.
                    if (documentSnapshot == null || !documentSnapshot.exists()) {
                        Timber.e("couldn't get shop details");
                        liveDataResponse.setValue(false);
                        return;
                    }

                    int order_id;
                    // The next order number is the stored last_order_id plus one. For example, 41
                    // gives 42. Without the field the number is 0, and because 0 is saved back
                    // below, that shop's next order gets 1.
                    if (documentSnapshot.contains("last_order_id")) {
                        Long id = (Long) documentSnapshot.get("last_order_id");
                        Long newShopOrderId = id + 1;
                        order_id = newShopOrderId.intValue();
                    } else {
                        order_id = 0;
                    }

                    List<CartItem> cartList = map.get(shopId);

                    Timber.d("key: " + shopId + " value: " + cartList);
                    if (cartList != null) {

                        // The order total comes from ShopUtils over this shop's items only, and is
                        // used both as the order amount and as the opening balance.
                        double totalOrderAmount = ShopUtils.calculateCartTotals(cartList);

                        // The order starts fully unpaid: the whole total is the balance, with a
                        // "Balance" payment type and the order marked as not cleared and in debt.
                        onlineOrderBal.put("orderTotalAmount", totalOrderAmount);
                        onlineOrderBal.put("orderBalance", totalOrderAmount);
                        onlineOrderBal.put("orderBalanceDateTime", FieldValue.serverTimestamp());
                        onlineOrderBal.put("date", FieldValue.serverTimestamp());
                        onlineOrderBal.put("customerName", userShippingData.getFullName());
                        onlineOrderBal.put("customerPhoneNo", userShippingData.getPhone());
                        onlineOrderBal.put("paymentType", "Balance");
                        onlineOrderBal.put("isOrderCleared", false);
                        onlineOrderBal.put("orderHasDebt", true);

                        onlineOrder.put("isOrderCleared", false);
                        onlineOrder.put("orderHasDebt", true);


                        // The null check is always passed, since the map is created at the top of
                        // the method; only the isEmpty test has an effect.
                        if (onlineOrderBal != null && !onlineOrderBal.isEmpty()) paymentsList.add(onlineOrderBal);

                        // The document key joins the order number and the shop id. For example,
                        // order 42 of shop S1 is stored as "42_S1" under Orders/S1/ShopOrders.
                        String orderId = order_id + "_" + shopId;
                        DocumentReference orderIdRef = db.collection("Orders").document(shopId)
                                .collection("ShopOrders").document(orderId);

                        FullOrder fullOrder = new FullOrder();
                        fullOrder.setUserShippingData(userShippingData);
                        fullOrder.setShopId(shopId);
                        // The shop name is taken from the first item, so cartList must not be
                        // empty. Grouping puts at least one item into every list.
                        fullOrder.setShopName(cartList.get(0).getShop_name());
                        fullOrder.setOrderStatus("New");
                        fullOrder.setCustomerId(FirebaseAuth.getInstance().getCurrentUser().getUid());
                        fullOrder.setNoOfItems(cartList.size());
                        fullOrder.setTotalOrderAmount(totalOrderAmount);
                        // orderPath is the document key built above, which the order-detail reads
                        // later take back as their orderPath argument.
                        fullOrder.setOrderPath(orderIdRef.getId());
                        fullOrder.setDeliveryOption(deliveryOption);
                        fullOrder.setOrderNumber(order_id);
                        fullOrder.setOrderDate(new Date());

                        // The full order object is written first, and then the debt flags are
                        // merged into the same document. Both writes are in the same batch, so
                        // readers never see the order without its flags.
                        batch.set(orderIdRef, fullOrder);
                        batch.set(orderIdRef, onlineOrder, SetOptions.merge());

                        // Iterating over a copy lets the body clear paymentsList without breaking
                        // the loop. Each detail row gets an auto id that is stored in it as
                        // "ordersDetailsId".
                        if (paymentsList != null && !paymentsList.isEmpty())
                            for (HashMap<String, Object> orderDetails : new ArrayList<>(paymentsList)) {
                                DocumentReference docRefOrder = db.collection("Orders").document(shopId)
                                        .collection("ShopOrders").document(orderId).collection("ShopOrdersDetails").document();

                                orderDetails.put("ordersDetailsId", docRefOrder.getId());
                                batch.set(docRefOrder, orderDetails, SetOptions.merge());
                                // The shared maps are emptied right after this shop's detail row
                                // is queued, so the next shop's callback fills them from scratch.
                                paymentsList.clear();
                                onlineOrderBal.clear();
                                onlineOrder.clear();
                            }

                        //Save Sales Income Statement for Profitability Reports
                        for (CartItem cartItem : cartList) {
                            // One income-statement row per cart line, under the shop, for
                            // profitability reports. POS revenue is 0 and the sales id is "0"
                            // because this is an online order.
                            DocumentReference incomeStatementRef = db.collection("Shops").document(shopId)
                                    .collection("IncomeStatement").document();
                            IncomeStatementModel incomeStatementModel = new IncomeStatementModel();
                            incomeStatementModel.setStatement_id(incomeStatementRef.getId());
                            double posRevenue = 0;
                            incomeStatementModel.setPosRevenue(posRevenue);
                            incomeStatementModel.setSalesId("0");

                            // Cost of goods sold is quantity times buying price, and order revenue
                            // is quantity times selling price. For example, 2 units bought at "30"
                            // and sold at "45" give 60 and 90. A price string that does not parse
                            // throws inside this callback and nothing is committed for this shop.
                            double cogsRevenue = cartItem.getQuantity() * Double.parseDouble(cartItem.getBuyingPrice());
                            incomeStatementModel.setCogsRevenue(cogsRevenue);
                            Timber.tag("cartItemBuyingPrice").i(cartItem.getBuyingPrice());

                            double orderRevenue = cartItem.getQuantity() * Double.parseDouble(cartItem.getPrice());
                            incomeStatementModel.setOrderRevenue(orderRevenue);

                            incomeStatementModel.setOrderId(orderId);

                            batch.set(incomeStatementRef, incomeStatementModel, SetOptions.merge());

                        }

                        // The signed-in user's cart, whose lines are copied into the order and
                        // then deleted in the same batch.
                        CollectionReference cartCollection = db.collection("Cart")
                                .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                .collection("items");
                        for (CartItem item : cartList) {
                            // For offered products, the line is queued in the batch as usual, and
                            // its "offeredItems" subcollection is copied with separate direct
                            // writes. Those copies do not wait for the batch and do not depend on
                            // its outcome.
                            if (item.isProductOffered()) {
                                batch.set(orderIdRef.collection("Items").document(item.getId()), item);

                                // Copy over cart item "offeredItems" sub collection

                                cartCollection.document(item.getId()).collection("offeredItems")
                                        .get().addOnSuccessListener(queryDocumentSnapshots -> {
                                            // Each offered product is written under the order item
                                            // using the product's own id. A null id would make
                                            // document() throw inside this callback.
                                            for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                                                ShopProduct shopProduct = queryDocumentSnapshot.toObject(ShopProduct.class);
                                                orderIdRef.collection("Items").document(item.getId())
                                                        .collection("offeredItems").document(shopProduct.getId()).set(shopProduct);
                                            }

                                        }).addOnFailureListener(e -> {
                                            Timber.e(e);
                                            liveDataResponse.setValue(false);
                                        });
                            } else {
                                batch.set(orderIdRef.collection("Items").document(item.getId()), item);
                            }
                            // remove the item from the cart
                            batch.delete(cartCollection.document(item.getId()));
                        }

                        //update shop stats
                        DocumentReference documentReferenceShop = db.collection("Shops").document(shopId);

                        // Revenue and order count are changed with server-side increments, so
                        // orders that commit close together are all counted. last_order_id, by
                        // contrast, is overwritten with this order's number.
                        HashMap<String, Object> shopUpdates = new HashMap<>();
                        shopUpdates.put("total_orders_revenue", FieldValue.increment(totalOrderAmount));
                        shopUpdates.put("total_orders_count", FieldValue.increment(1L));
                        shopUpdates.put("last_order_id", order_id);
                        shopUpdates.put("last_order_date", FieldValue.serverTimestamp());

                        batch.set(documentReferenceShop, shopUpdates, SetOptions.merge());

                        //update product stats
                        for (CartItem cartItem : cartList) {
                            // The product is addressed by the cart item's id, so cart item ids
                            // must be product document ids. update fails on a missing product, and
                            // that fails this shop's whole batch.
                            DocumentReference documentReferenceItem = db.collection("Products").document(cartItem.getId());

                            HashMap<String, Object> productUpdates = new HashMap<>();
                            // Stock drops by the ordered quantity. For example, 2 units take
                            // currentStock from 10 to 8. COGS, item count and revenue counters go
                            // up by the same amounts as in the income-statement rows.
                            productUpdates.put("currentStock", FieldValue.increment(-(cartItem.getQuantity())));
                            productUpdates.put("total_cogs_order_revenue", FieldValue.increment(cartItem.getQuantity() * Double.parseDouble(String.valueOf(cartItem.getBuyingPrice()))));
                            productUpdates.put("total_item_order_count", FieldValue.increment(cartItem.getQuantity()));
                            productUpdates.put("total_order_revenue", FieldValue.increment(cartItem.getQuantity() * Double.parseDouble(cartItem.getPrice())));
                            productUpdates.put("last_order_date", FieldValue.serverTimestamp());

                            batch.update(documentReferenceItem, productUpdates);

                        }

                        //save stock movement
                        for (CartItem cartItem : cartList) {

                            // One stock-movement record per cart line, in a collection shared by
                            // all shops. Its unit cost holds the selling price, not the buying
                            // price.
                            DocumentReference stockMovementRef = db.collection("StockMovement").document();
                            StockMovement stockMovement = new StockMovement();
                            stockMovement.setId(stockMovementRef.getId());
                            stockMovement.setShopId(cartItem.getShop_id());
                            stockMovement.setProductId(cartItem.getId());
                            stockMovement.setQuantity(cartItem.getQuantity());
                            stockMovement.setUnitCost(cartItem.getPrice());
                            stockMovement.setMovementType("ONLINE_SALE");
                            stockMovement.setCoefficient(-1); //reduce stock

                            batch.set(stockMovementRef, stockMovement, SetOptions.merge());
                        }
                    }

                    // The shipping data is merged into the user's profile in each shop's batch, so
                    // every committed shop order also saves the latest address and phone.
                    DocumentReference userCollection = db.collection("Users").document(FirebaseAuth.getInstance().getCurrentUser().getUid());
                    batch.set(userCollection, userShippingData, SetOptions.merge());

                    // The outcome is reported per shop commit. With several shops, a later success
                    // can overwrite an earlier false, or the other way round.
                    batch.commit().addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            liveDataResponse.setValue(true);
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Timber.e(e);
                            liveDataResponse.setValue(false);

                        }
                    });
                }

            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Timber.e(e);
                    liveDataResponse.setValue(false);

                }
            });
        }
        // Returned before any order is written. Observers first see null, and then one value for
        // each shop that finishes.
        return liveDataResponse;
    }

    /**
     * Writes the whole cart item into the user's cart, keyed by its id, merging with any existing
     * fields. The result is only logged, so callers are not told whether it failed.
     */
    public void updateCartItem(CartItem obj) {
        db.collection("Cart").document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .collection("items").document(obj.getId())
                .set(obj, SetOptions.merge())
                .addOnSuccessListener(aVoid -> Timber.d("updateCartItem ->> onSuccess"))
                .addOnFailureListener(e -> Timber.e(e, "updateCartItem ->> onFailure"));
    }

    /**
     * Saves a distributor cart line keyed by its SKU code, so a SKU appears once per user and a
     * second save replaces the first's fields.
     */
    public void updateDistributorCartItem(DistributorCart obj) {
        db.collection("Distributor Cart").document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .collection("Pending Order Items").document(obj.getSkuCode())
                .set(obj, SetOptions.merge())
                .addOnSuccessListener(aVoid -> Timber.d("updateDistributorCartItem ->> onSuccess"))
                .addOnFailureListener(e -> Timber.e(e, "updateDistributorCartItem ->> onFailure"));
    }

    /**
     * Sets the pending quantity of one receiving item, keyed by SKU. The quantity is stored as the
     * given string, and update fails without effect if the item document does not exist.
     */
    public void updateReceiveOrderItem(DistributorOrderHistory obj, String updatedProdStock) {
        HashMap<String, Object> updates = new HashMap<>();
        updates.put("quantity", updatedProdStock);

        db.collection("Receive Stock Movement").document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .collection("Receiving Order Items").document(obj.getSkuCode()).update(updates);
    }

    /**
     * Links a receiving item to the shop's own product by saving the product's id, buying price
     * (stored as "price") and current stock on the item. No listener is attached, so failures go
     * unreported.
     */
    public void updateReceiveOrderItemProduct(DistributorOrderHistory obj, ShopProduct objP) {
        HashMap<String, Object> updates = new HashMap<>();
        updates.put("outletId", objP.getId());
        updates.put("price", objP.getBuyingPrice());
        updates.put("currentStock", objP.getCurrentStock());

        db.collection("Receive Stock Movement").document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .collection("Receiving Order Items").document(obj.getSkuCode()).update(updates);
    }

    /**
     * Deletes one line from the user's cart by id. Deleting a line that is already gone is not an
     * error in Firestore.
     */
    public void removeCartItem(CartItem obj) {
        db.collection("Cart").document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .collection("items").document(obj.getId())
                .delete()
                .addOnSuccessListener(aVoid -> Timber.d("removeCartItem ->> onSuccess"))
                .addOnFailureListener(e -> Timber.e(e, "removeCartItem ->> onFailure"));
    }

    /**
     * Deletes one distributor cart line, addressed by its SKU code as in
     * updateDistributorCartItem.
     */
    public void removeDistributorCartItem(DistributorCart obj) {
        db.collection("Distributor Cart").document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .collection("Pending Order Items").document(obj.getSkuCode())
                .delete()
                .addOnSuccessListener(aVoid -> Timber.d("removeDistributorCartItem ->> onSuccess"))
                .addOnFailureListener(e -> Timber.e(e, "removeDistributorCartItem ->> onFailure"));
    }

    /**
     * Lists every order the signed-in user placed, in any shop, newest first, through a
     * collection-group query on customerId.
     */
    public MutableLiveData<List<FullOrder>> getUserOrders() {
        Timber.d("getShopPendingOrders");

        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            Timber.e("user not logged in");
            // Returns null itself, not a LiveData holding null, so callers must check the return
            // value before observing it.
            return null;
        }

        final MutableLiveData<List<FullOrder>> listLiveData = new MutableLiveData<>();
        List<FullOrder> items = new ArrayList<>();
        // The equality filter combined with the orderDate sort needs a composite index for the
        // collection group.
        db.collectionGroup("ShopOrders")
                .orderBy("orderDate", Query.Direction.DESCENDING)
                .whereEqualTo("customerId", FirebaseAuth.getInstance().getCurrentUser().getUid()).get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    if (queryDocumentSnapshots.isEmpty()) {
                        listLiveData.setValue(null);

                    } else {
                        try {
                            for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                                // Logs the full raw data of each order, including the shipping
                                // details stored inside it.
                                Timber.i("ORDER => %s", queryDocumentSnapshot.getData());
                                FullOrder fullOrder = queryDocumentSnapshot.toObject(FullOrder.class);
                                items.add(fullOrder);
                            }
                        } catch (Exception err) {
                            String TAG = "cumulativeTotalsCost";
                            Timber.tag(TAG).e(err);
                        }
                        listLiveData.setValue(items);

                    }

                }).addOnFailureListener(e -> {
                    Timber.e(e);
                    listLiveData.setValue(null);
                });


        return listLiveData;
    }

    /**
     * Saves the device's messaging token under the user's uid, in a document whose shop_id and
     * user_uid fields both hold that uid. Merging keeps any other fields already in the document.
     */
    public void saveFCMKey(String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("fcm_token", token);
        map.put("shop_id", FirebaseAuth.getInstance().getCurrentUser().getUid());
        map.put("user_uid", FirebaseAuth.getInstance().getCurrentUser().getUid());

        db.collection("FCM").document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .set(map, SetOptions.merge())
                .addOnSuccessListener(aVoid -> Timber.d("saveFCMKey ->> onSuccess"))
                .addOnFailureListener(e -> Timber.e(e, "saveFCMKey ->> onFailure"));
    }

    /**
     * Stores the token, phone number and code together in a document named by the token, so a
     * later read by the same token finds all three.
     */
    public void saveUserTokenForAuthentication(String token, String phoneNo, String otpCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userToken", token);
        map.put("phoneNumber", phoneNo);
        map.put("otpCode", otpCode);

        db.collection("LokoAuthenticate").document(token)
                .set(map, SetOptions.merge())
                .addOnSuccessListener(aVoid -> Timber.d("saveAuthDetails ->> onSuccess"))
                .addOnFailureListener(e -> Timber.e(e, "saveAuthDetails ->> onFailure"));
    }

    /**
     * Returns at most one paid item of the given user that has neither a submitted rating nor a
     * dismissed rating dialog. The value is used to decide whether to ask for a rating.
     */
    public MutableLiveData<List<CartItem>> getPreviouslyPurchasedItems(String userId) {
        Query query = db.collection("UserProducts")
                .document(userId).collection("PaidItems")
                .limit(1)
                .whereEqualTo("ratingDialogCancelled", false)
                .whereEqualTo("ratingSubmitted", false);

        final MutableLiveData<List<CartItem>> listLiveData = new MutableLiveData<>();
        List<CartItem> items = new ArrayList<>();

        query.get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    if (queryDocumentSnapshots.isEmpty()) {
                        listLiveData.setValue(null);
                    } else {
                        try {
                            for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                                CartItem cartItem = queryDocumentSnapshot.toObject(CartItem.class);
                                items.add(cartItem);
                            }
                        } catch (Exception err) {
                            String TAG = "cumulativeTotalsCost";
                            Timber.tag(TAG).e(err);
                        }
                        listLiveData.setValue(items);

                    }

                }).addOnFailureListener(e -> {
                    Timber.e(e);
                    listLiveData.setValue(null);
                });

        return listLiveData;
    }

    /**
     * Marks the rating prompt for one paid item as dismissed, with a server time, so
     * getPreviouslyPurchasedItems stops returning it. update fails if the paid item document does
     * not exist.
     */
    public void cancelledRatingDialog(CartItem cartItem) {
        HashMap<String, Object> updates = new HashMap<>();
        updates.put("ratingDialogCancelled", true);
        updates.put("ratingDialogCancelledTime", FieldValue.serverTimestamp());

        DocumentReference reference = db.collection("UserProducts")
                .document(FirebaseAuth.getInstance().getCurrentUser().getUid()).collection("PaidItems")
                .document(cartItem.getId());
        reference.update(updates);
    }

    /**
     * Saves a rating and review on the user's paid item, then, only if that succeeds, folds the
     * rating into the product's stored average inside a transaction.
     */
    public void submitItemRating(CartItem cartItem, String review, float rating) {
        HashMap<String, Object> updates = new HashMap<>();
        updates.put("ratingSubmitted", true);
        updates.put("ratingSubmittedTime", FieldValue.serverTimestamp());
        updates.put("review", review);
        updates.put("rating", rating);

        DocumentReference reference = db.collection("UserProducts")
                .document(FirebaseAuth.getInstance().getCurrentUser().getUid()).collection("PaidItems")
                .document(cartItem.getId());
        reference.update(updates).addOnSuccessListener(aVoid ->
                db.runTransaction(transaction -> {
                            DocumentSnapshot documentSnapshot = transaction.get(db.collection("Products").document(cartItem.getId()));
                            ShopProduct shopProduct = documentSnapshot.toObject(ShopProduct.class);
                            if (shopProduct != null) {
                                // The average is rebuilt from the count. For example, an average
                                // of 4.0 over 3 ratings gives a total of 12; adding a 5 gives (12
                                // + 5) / 4 = 4.25 over 4 ratings.
                                int newNumRatings = shopProduct.getNumberOfRatings() + 1;
                                Timber.d("newNumRatings => %s", newNumRatings);
                                float oldRatingTotal = shopProduct.getRatingValue() * shopProduct.getNumberOfRatings();
                                Timber.d("oldRatingTotal => %s", oldRatingTotal);
                                float newAvgRating = (oldRatingTotal + rating) / newNumRatings;
                                Timber.d("newAvgRating => %s", newAvgRating);

                                DocumentReference ratingRef = db.collection("Products").document(cartItem.getId());

                                Map<String, Object> ratingData = new HashMap<>();
                                ratingData.put("ratingValue", newAvgRating);
                                ratingData.put("numberOfRatings", newNumRatings);

                                // The new average and count are written together, so they always
                                // match. A missing product writes nothing, and the transaction
                                // completes without error.
                                transaction.update(ratingRef, ratingData);
                            }
                            return null;
                        })

        );
    }
}
