package com.quameria.loko.shop.repository;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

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
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;
import com.quameria.loko.models.CartItem;
import com.quameria.loko.models.Expense;
import com.quameria.loko.models.FullOrder;
import com.quameria.loko.models.IncomeStatementModel;
import com.quameria.loko.models.Services;
import com.quameria.loko.models.Shop;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.models.ShopSale;
import com.quameria.loko.models.StockMovement;
import com.quameria.loko.models.UserInvitation;
import com.quameria.loko.shop.activities.CreateNewShop;
import com.quameria.loko.utils.PrefManager;
import com.quameria.loko.utils.ShopUtils;
import com.quameria.loko.utils.Utils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.imperiumlabs.geofirestore.GeoFirestore;

import timber.log.Timber;

/**
 * Firestore reads and writes for one shop. Most methods take the shop id stored by PrefManager and
 * fall back to the signed-in user's id when none is stored. Loaders return a new LiveData per
 * call, filled later from Firestore callbacks on the main thread, where setValue is allowed. A
 * null value means no documents or a failed read.
 */
public class ShopRepository {
    /**
     * The user is read once when the repository is created. Methods using this field keep that
     * user, while others ask FirebaseAuth each time.
     */
    private FirebaseFirestore db = FirebaseFirestore.getInstance();
    private FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

    /**
     * Resolves the shop in this order: the id stored in preferences, then shop_id from the user's
     * FCM document, then the user's own id. The LiveData is returned at once and filled when the
     * reads finish. When no shop document is found, the CreateNewShop screen is opened and no
     * value is posted.
     */
    public MutableLiveData<Shop> getMyShopAccount(final Context context) {
        final MutableLiveData<Shop> shopMutableLiveData = new MutableLiveData<>();
        if (firebaseUser == null) {
            shopMutableLiveData.setValue(null);
        }

        final PrefManager prefManager = new PrefManager(context);
        String shopId = prefManager.getShopIdValue();

        Timber.tag("idShp").i("ShopId-> %s", shopId);

        if (shopId != null) {
            db.collection("Shops").document(shopId).get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                @Override
                public void onSuccess(DocumentSnapshot documentSnapshot) {
                    if (documentSnapshot != null && documentSnapshot.exists()) {
                        shopMutableLiveData.setValue(documentSnapshot.toObject(Shop.class));
                    } else {
                        Intent accountIntent = new Intent(context, CreateNewShop.class);
                        // NEW_TASK is needed because context may not be an Activity, and starting
                        // an activity from another context without this flag throws.
                        accountIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(accountIntent);
                    }
                }
            }).addOnFailureListener(e-> {
                Log.i("outhere", "#####Here");
                Timber.e(e);
                shopMutableLiveData.setValue(null);
            });
        } else {
            // Reached only when no shop id is stored, and it reads firebaseUser, so without a
            // signed-in user it returns the null value set above.
            if (firebaseUser == null) {
                return shopMutableLiveData;
            }
            db.collection("FCM").document(firebaseUser.getUid()).get()
                    .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                        @Override
                        public void onSuccess(DocumentSnapshot documentSnapshot) {
                            if (documentSnapshot != null && documentSnapshot.exists()) {
                                String shop_id = documentSnapshot.getString("shop_id");
                                if (shop_id != null) {
                                    // The id is stored before the shop is read, so later calls
                                    // take the first branch even if this read fails.
                                    prefManager.setShopIdValue(shop_id);
                                    db.collection("Shops").document(shop_id).get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                        @Override
                                        public void onSuccess(DocumentSnapshot documentSnapshot) {
                                            // With an FCM shop_id but no shop document, the
                                            // CreateNewShop screen is opened and no value is posted.
                                            if (documentSnapshot != null && documentSnapshot.exists()) {
                                                Shop mMyShopAccount = documentSnapshot.toObject(Shop.class);

                                                shopMutableLiveData.setValue(mMyShopAccount);

                                                Log.i("inhere", "#####Yes-> Doc Snap " + documentSnapshot.getData());
                                                Log.i("inhere", "#####Yes-> Shop Acc " + mMyShopAccount);
                                                Log.i("inhere", "#####Yes-> Live Data " + shopMutableLiveData.getValue());
                                            } else {
                                                Intent accountIntent = new Intent(context, CreateNewShop.class);
                                                accountIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                context.startActivity(accountIntent);
                                            }
                                        }
                                    }).addOnFailureListener(e-> {
                                        Log.i("outhere", "#####Here");
                                        Timber.e(e);
                                        shopMutableLiveData.setValue(null);
                                    });
                                } else {
                                    // Without a shop_id in the FCM document, the user's own id is
                                    // taken as the shop id and stored.
                                    prefManager.setShopIdValue(firebaseUser.getUid());
                                    db.collection("Shops").document(firebaseUser.getUid()).get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                        @Override
                                        public void onSuccess(DocumentSnapshot documentSnapshot) {
                                            if (documentSnapshot != null && documentSnapshot.exists()) {
                                                Shop mMyShopAccount = documentSnapshot.toObject(Shop.class);

                                                shopMutableLiveData.setValue(mMyShopAccount);

                                                Log.i("inhere", "#####Yes-> Doc Snap " + documentSnapshot.getData());
                                                Log.i("inhere", "#####Yes-> Shop Acc " + mMyShopAccount);
                                                Log.i("inhere", "#####Yes-> Live Data " + shopMutableLiveData.getValue());
                                            } else {
                                                Intent accountIntent = new Intent(context, CreateNewShop.class);
                                                accountIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                context.startActivity(accountIntent);
                                            }
                                        }
                                    }).addOnFailureListener(e-> {
                                        Log.i("outhere", "#####Here");
                                        Timber.e(e);
                                        shopMutableLiveData.setValue(null);
                                    });
                                }
                            }  else {
                                Intent accountIntent = new Intent(context, CreateNewShop.class);
                                accountIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(accountIntent);
                            }
                        }
                    }).addOnFailureListener(e -> {
                        Timber.e(e, "onFailure");
                        shopMutableLiveData.setValue(null);
                    });
        }

        return shopMutableLiveData;
    }

    /**
     * Reads income statement entries whose statement_date lies between start and end, both ends
     * included. It also stores running totals of POS, order and cost revenue in preferences as
     * strings. An empty result posts null rather than an empty list.
     */
    public MutableLiveData<List<IncomeStatementModel>> getMyIncomeStatementDetailsByDate(final Context context, final Date start,
                                                                                         final Date end) {
        final PrefManager prefManager = new PrefManager(context);
        String shopId = prefManager.getShopIdValue();

        Timber.tag("idShp").i("ShopId-> %s", shopId);

        final MutableLiveData<List<IncomeStatementModel>> listLiveData = new MutableLiveData<>();
        final List<IncomeStatementModel> items = new ArrayList<>();

        if (shopId != null) {
            db.collection("Shops").document(shopId).collection("IncomeStatement").whereLessThanOrEqualTo("statement_date", end).whereGreaterThanOrEqualTo("statement_date", start).get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
                if (queryDocumentSnapshots.isEmpty()) {
                    listLiveData.setValue(null);
                } else {
                    double totalPosRevenue = 0;
                    double totalOrderRevenue = 0;
                    double totalCogsRevenue = 0;

                    for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                        IncomeStatementModel incomeStatementModel = queryDocumentSnapshot.toObject(IncomeStatementModel.class);

                        // Each value keeps its fraction when summed, e.g. 149.75 counts as
                        // 149.75. All three fields must be present as numbers; getDouble returns
                        // null for a missing one, and the unboxing then throws.
                        double cogsRevenue = queryDocumentSnapshot.getDouble("cogsRevenue");
                        double orderRevenue = queryDocumentSnapshot.getDouble("orderRevenue");
                        double posRevenue = queryDocumentSnapshot.getDouble("posRevenue");

                        if (String.valueOf(cogsRevenue) != null || String.valueOf(orderRevenue) != null || String.valueOf(posRevenue) != null) {
                            totalPosRevenue = totalPosRevenue + posRevenue;
                            totalOrderRevenue = totalOrderRevenue + orderRevenue;
                            totalCogsRevenue = totalCogsRevenue + cogsRevenue;

                            Timber.tag("totalsPosRev").i(String.valueOf(totalPosRevenue));
                            Timber.tag("totalsOrderRev").i(String.valueOf(totalOrderRevenue));
                            Timber.tag("totalsCogsRev").i(String.valueOf(totalCogsRevenue));

                            // Totals are saved after every entry, so after the loop preferences
                            // hold the sum over all entries, e.g. POS values 100.5 and 50.25 store
                            // "150.75".
                            prefManager.setTotalPosRevenue(String.valueOf(totalPosRevenue));
                            prefManager.setTotalOrderRevenue(String.valueOf(totalOrderRevenue));
                            prefManager.setTotalCogsRevenue(String.valueOf(totalCogsRevenue));
                        } else {
                            prefManager.setTotalPosRevenue(String.valueOf(0));
                            prefManager.setTotalOrderRevenue(String.valueOf(0));
                            prefManager.setTotalCogsRevenue(String.valueOf(0));
                        }

                        items.add(incomeStatementModel);
                    }

                    listLiveData.setValue(items);
                }
            }).addOnFailureListener(e -> {
                Timber.e(e);
                listLiveData.setValue(null);
            });
        } else {
            db.collection("Shops").document(firebaseUser.getUid()).collection("IncomeStatement").whereLessThanOrEqualTo("statement_date", end).whereGreaterThanOrEqualTo("statement_date", start).get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
                if (queryDocumentSnapshots.isEmpty()) {
                    listLiveData.setValue(null);
                } else {
                    double totalPosRevenue = 0;
                    double totalOrderRevenue = 0;
                    double totalCogsRevenue = 0;

                    for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                        IncomeStatementModel incomeStatementModel = queryDocumentSnapshot.toObject(IncomeStatementModel.class);

                        double cogsRevenue = queryDocumentSnapshot.getDouble("cogsRevenue");
                        double orderRevenue = queryDocumentSnapshot.getDouble("orderRevenue");
                        double posRevenue = queryDocumentSnapshot.getDouble("posRevenue");

                        if (String.valueOf(cogsRevenue) != null || String.valueOf(orderRevenue) != null || String.valueOf(posRevenue) != null) {
                            totalPosRevenue = totalPosRevenue + posRevenue;
                            totalOrderRevenue = totalOrderRevenue + orderRevenue;
                            totalCogsRevenue = totalCogsRevenue + cogsRevenue;

                            Timber.tag("totalsPosRev").i(String.valueOf(totalPosRevenue));
                            Timber.tag("totalsOrderRev").i(String.valueOf(totalOrderRevenue));
                            Timber.tag("totalsCogsRev").i(String.valueOf(totalCogsRevenue));

                            prefManager.setTotalPosRevenue(String.valueOf(totalPosRevenue));
                            prefManager.setTotalOrderRevenue(String.valueOf(totalOrderRevenue));
                            prefManager.setTotalCogsRevenue(String.valueOf(totalCogsRevenue));
                        } else {
                            prefManager.setTotalPosRevenue(String.valueOf(0));
                            prefManager.setTotalOrderRevenue(String.valueOf(0));
                            prefManager.setTotalCogsRevenue(String.valueOf(0));
                        }

                        items.add(incomeStatementModel);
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
     * Posts the shop's last_sale_id, or 0 when the shop or the field is missing, so the first sale
     * created from it gets id 1. The id after it is taken for the caller's sale (see
     * Utils.reserveNextNumber). A failed read posts null.
     */
    public MutableLiveData<Integer> getShopSaleLastId(final Context context) {
        final MutableLiveData<Integer> lastSaleIdLiveData = new MutableLiveData<>();
        if (firebaseUser == null) {
            lastSaleIdLiveData.setValue(null);
        }

        final PrefManager prefManager = new PrefManager(context);
        String shopId = prefManager.getShopIdValue();

        Timber.tag("idShp").i("ShopId-> %s", shopId);

        if (shopId != null) {
            Utils.reserveNextNumber(db, db.collection("Shops").document(shopId), "last_sale_id", 1).addOnSuccessListener(documentSnapshot -> {
                Integer defaultId = 0;

                if (documentSnapshot != null && documentSnapshot.exists()) {
                    if (documentSnapshot.contains("last_sale_id")) {
                        // Firestore returns whole numbers as Long, so the cast holds for integers;
                        // a fractional value stored here would come back as Double, and the cast
                        // would throw. intValue keeps only the low 32 bits of values above
                        // Integer.MAX_VALUE.
                        Long lastSaleId = (Long) documentSnapshot.get("last_sale_id");
                        lastSaleIdLiveData.setValue(lastSaleId.intValue());
                    } else {
                        lastSaleIdLiveData.setValue(defaultId);
                    }
                } else {
                        lastSaleIdLiveData.setValue(defaultId);
                }
            }).addOnFailureListener(e-> {
                Timber.e(e);
                lastSaleIdLiveData.setValue(null);
            });
        } else {
            Utils.reserveNextNumber(db, db.collection("Shops").document(firebaseUser.getUid()), "last_sale_id", 1).addOnSuccessListener(documentSnapshot -> {
                Integer defaultId = 0;

                if (documentSnapshot != null && documentSnapshot.exists()) {
                    if (documentSnapshot.contains("last_sale_id")) {
                        Long lastSaleId = (Long) documentSnapshot.get("last_sale_id");
                        lastSaleIdLiveData.setValue(lastSaleId.intValue());
                    } else {
                        lastSaleIdLiveData.setValue(defaultId);
                    }
                } else {
                    lastSaleIdLiveData.setValue(defaultId);
                }
            }).addOnFailureListener(e-> {
                Timber.e(e);
                lastSaleIdLiveData.setValue(null);
            });
        }

        return lastSaleIdLiveData;
    }

    /*Add new shop product*/
    public Task<Void> addShopProduct(ShopProduct shopProduct, DocumentReference productsRef) {
        // shop_id is overwritten with the signed-in user's id whatever the caller set, and set
        // replaces the whole document at productsRef.
        shopProduct.setShop_id(firebaseUser.getUid());
        return productsRef.set(shopProduct);
    }

    /*update discounted item type*/
    public Task<Void> addShopProductDiscount(ShopProduct shopProduct) {
        // Merge writes only these six fields, so stock, prices and totals on the product stay as
        // they are. The product must carry its document id.
        HashMap<String, Object> updates = new HashMap<>();
        updates.put("discountStartDate", shopProduct.getDiscountStartDate());
        updates.put("discountEndDate", shopProduct.getDiscountEndDate());
        updates.put("productDiscounted", shopProduct.isProductDiscounted());
        updates.put("discountType", shopProduct.getDiscountType());
        updates.put("discountValue", shopProduct.getDiscountValue());
        updates.put("discountPrice", shopProduct.getDiscountPrice());

        return db.collection("Products").document(shopProduct.getId()).set(updates, SetOptions.merge());
    }

    /*add offered item type*/
    public Task<Void> addShopProductOffer(ShopProduct offeredItemShopProduct, ShopProduct shopProduct) {
        // The offered product is stored under the main product, keyed by its own id, so offering
        // the same item again merges into one entry. This write starts on its own; the returned
        // Task covers only the offer fields on the main product.
        db.collection("Products").document(shopProduct.getId()).collection("OfferedProduct").document(offeredItemShopProduct.getId()).set(offeredItemShopProduct, SetOptions.merge());

        HashMap<String, Object> updates = new HashMap<>();
        updates.put("productOffered", shopProduct.isProductOffered());
        updates.put("offerStartDate", shopProduct.getOfferStartDate());
        updates.put("offerEndDate", shopProduct.getOfferEndDate());
        updates.put("minOffer", shopProduct.getMinOffer());
        updates.put("maxOffer", shopProduct.getMaxOffer());
        return db.collection("Products").document(shopProduct.getId()).set(updates, SetOptions.merge());
    }

    /*Edit shop product*/
    public Task<Void> editShopProduct(ShopProduct shopProduct) {
        // Merge keeps fields that exist on the server but are not part of ShopProduct.
        return db.collection("Products").document(shopProduct.getId()).set(shopProduct, SetOptions.merge());
    }

    /**
     * GeoFirestore stores the location on the Products document with this id, next to the
     * product's fields. No Task is returned, so completion cannot be awaited.
     */
    public void addShopProductLocation(String shopProductId, GeoPoint shopGeoPoint) {
        CollectionReference products = db.collection("Products");
        GeoFirestore geoFire = new GeoFirestore(products);
        geoFire.setLocation(shopProductId, new GeoPoint(shopGeoPoint.getLatitude(), shopGeoPoint.getLongitude()));
    }

    /*Add new shop service*/
    public Task<Void> addShopService(Services service) {
        // arrayUnion adds the service id only if it is absent, so adding it twice leaves one
        // entry. Merge creates the shop document if missing and keeps its other fields. The path
        // always uses the signed-in user's id.
        HashMap<String, Object> updates = new HashMap<>();
        updates.put("servicesOffered", FieldValue.arrayUnion(service.getId()));
        updates.put("updated_at", FieldValue.serverTimestamp());

        return db.collection("Shops").document(firebaseUser.getUid()).set(updates, SetOptions.merge());
    }

    /*Remove shop service*/
    public Task<Void> removeShopService(Services service) {
        // arrayRemove takes out every occurrence of the id. Removing an absent id changes only
        // updated_at.
        HashMap<String, Object> updates = new HashMap<>();
        updates.put("servicesOffered", FieldValue.arrayRemove(service.getId()));
        updates.put("updated_at", FieldValue.serverTimestamp());

        return db.collection("Shops").document(firebaseUser.getUid()).set(updates, SetOptions.merge());
    }

    /*Add new shop sale*/
    public Task<Void> createShopSale(final Context context, List<HashMap<String, Object>> posSaleList, HashMap<String, Object> pos_sale, List<ShopProduct> shopPOSProductList, int shopSaleId) {
        // All writes of one sale share a single batch, so the sale document, its detail entries,
        // the shop totals, every product update, stock movement and income statement entry are
        // committed together or not at all. A batch holds at most 500 writes. Each call uses 2 + d
        // + 3 × p writes for d detail entries and p products, e.g. 2 details and 5 products give 2
        // + 2 + 15 = 19.
        WriteBatch batch = db.batch();
        // The new sale id is one past the last id the caller read, e.g. a last id of 41 writes
        // sale document "42" and stores 42 as last_sale_id. getShopSaleLastId has already taken
        // that id for this sale, so no other sale is built from the same last id.
        int newShopSaleId = shopSaleId + 1;
        double salesTotalAmount = ShopUtils.calculatePOSTotals(shopPOSProductList);
        double salesCOGSTotalAmount = ShopUtils.calculateCOGSPOSTotals(shopPOSProductList);
        HashMap<String, Object> posSale = new HashMap<>();

        final PrefManager prefManager = new PrefManager(context);
        String shopId = prefManager.getShopIdValue();

        Boolean saleReturned = false;

        Timber.tag("idShp").i("ShopId-> %s", shopId);

        if (shopId != null) {
            /*create a sale*/
            DocumentReference documentReferenceSale = db.collection("Sales").document(shopId).collection("ShopSales").document(String.valueOf(newShopSaleId));

            // Every product in the caller's list gets the current time for its four discount and
            // offer dates before the list is stored as Items, so the caller's objects are changed.
            // The four matching fields on the sale take the dates of the last product. With an
            // empty list they are not put at all.
            for (ShopProduct product : shopPOSProductList) {
                product.setDiscountStartDate(new Date());
                product.setDiscountEndDate(new Date());
                product.setOfferStartDate(new Date());
                product.setOfferEndDate(new Date());

                posSale.put("discountStartDate", product.getDiscountStartDate());
                posSale.put("discountEndDate", product.getDiscountEndDate());
                posSale.put("offerStartDate", product.getOfferStartDate());
                posSale.put("offerEndDate", product.getOfferEndDate());
            }

            posSale.put("Items", shopPOSProductList);
            posSale.put("isSaleDebtPaid", pos_sale.get("isSaleDebtPaid"));
            posSale.put("saleHasDebt", pos_sale.get("saleHasDebt"));
            // The sale date is set by the server at commit. The sale_date range queries below
            // filter and order on this value.
            posSale.put("sale_date", FieldValue.serverTimestamp());
            posSale.put("sale_amount", salesTotalAmount);
            posSale.put("sale_returned", saleReturned);
            posSale.put("saleId", String.valueOf(newShopSaleId));
            // seller_id on the sale is the signed-in user, while each detail entry below records
            // the shop id under the same key.
            posSale.put("seller_id", FirebaseAuth.getInstance().getCurrentUser().getUid());

            batch.set(documentReferenceSale, posSale, SetOptions.merge());

            /*create sale details*/
            if (posSaleList != null && !posSaleList.isEmpty()) {
                for (HashMap<String, Object> sale : posSaleList) {
                    DocumentReference docRefSale = db.collection("Sales").document(shopId).collection("ShopSales").document(String.valueOf(newShopSaleId)).collection("ShopSalesDetails").document();
                    sale.put("salesDetailsId", docRefSale.getId());
                    sale.put("seller_id", shopId);

                    batch.set(docRefSale, sale, SetOptions.merge());
                }
            }

            /*update shop totals*/
            DocumentReference documentReferenceShop = db.collection("Shops").document(shopId);
            HashMap<String, Object> shopUpdates = new HashMap<>();
            // Increments are applied on the server, so sales committed from two devices add up
            // instead of overwriting each other. total_sales_count grows by one per sale, whatever
            // the number of lines.
            shopUpdates.put("total_sales_revenue", FieldValue.increment(salesTotalAmount));
            shopUpdates.put("total_cogs_sales_revenue", FieldValue.increment(salesCOGSTotalAmount));
            shopUpdates.put("total_sales_count", FieldValue.increment(1));
            // last_sale_id is set, not incremented, so the next getShopSaleLastId returns exactly
            // this sale's number.
            shopUpdates.put("last_sale_id", newShopSaleId);
            shopUpdates.put("last_sale_date", FieldValue.serverTimestamp());

            batch.set(documentReferenceShop, shopUpdates, SetOptions.merge());

            /*Update totals for item*/
            for (ShopProduct shopProduct : shopPOSProductList) {
                DocumentReference documentReferenceItem = db.collection("Products").document(shopProduct.getId());
                HashMap<String, Object> productUpdates = new HashMap<>();
                // Price and buying price pass through String.valueOf and parseDouble, so either a
                // number or a numeric string works. A value that does not parse throws before
                // commit, and nothing is written. Example: quantity 3 at price 250 and buying
                // price 180 adds 750.0 to revenue and 540.0 to cost of goods.
                productUpdates.put("total_sales_revenue", FieldValue.increment(shopProduct.getPosQuantity() * Double.parseDouble(String.valueOf(shopProduct.getPrice()))));
                productUpdates.put("total_cogs_sales_revenue", FieldValue.increment(shopProduct.getPosQuantity() * Double.parseDouble(String.valueOf(shopProduct.getBuyingPrice()))));
                // total_sales_count counts the sales that contain the product, and
                // total_item_sales_count counts units. One sale of 3 units adds 1 to the first and
                // 3 to the second.
                productUpdates.put("total_sales_count", FieldValue.increment(1));
                productUpdates.put("total_item_sales_count", FieldValue.increment(shopProduct.getPosQuantity()));
                // Stock drops by the quantity sold, e.g. 10 in stock with 3 sold leaves 7. The
                // server increment has no floor, so selling more than the stock leaves a negative
                // number.
                productUpdates.put("currentStock", FieldValue.increment(-(shopProduct.getPosQuantity())));
                productUpdates.put("last_sale_date", FieldValue.serverTimestamp());

                // update, unlike set, needs the product document to exist. One missing product
                // makes the whole batch fail, and the sale is not recorded.
                batch.update(documentReferenceItem, productUpdates);

                /*Update stock movement for item*/
                DocumentReference stockMovementRef = db.collection("StockMovement").document();
                // Each product line also gets a stock movement with its own generated id.
                // Coefficient -1 marks the quantity as leaving stock, and unitCost is taken from
                // the selling price as a string.
                StockMovement stockMovement = new StockMovement();
                stockMovement.setId(stockMovementRef.getId());
                stockMovement.setShopId(shopId);
                stockMovement.setProductId(shopProduct.getId());
                stockMovement.setQuantity(shopProduct.getPosQuantity());
                stockMovement.setUnitCost(String.valueOf(shopProduct.getPrice()));
                stockMovement.setMovementType("POS_SALE");
                int coefficient = -1;
                stockMovement.setCoefficient(coefficient);

                batch.set(stockMovementRef, stockMovement, SetOptions.merge());

                /*Update PNLReport for shop*/
                DocumentReference incomeStatementRef = db.collection("Shops").document(shopId).collection("IncomeStatement").document();
                IncomeStatementModel incomeStatementModel = new IncomeStatementModel();
                incomeStatementModel.setStatement_id(incomeStatementRef.getId());
                incomeStatementModel.setPosRevenue(shopProduct.getPosQuantity() * Double.parseDouble(String.valueOf(shopProduct.getPrice())));
                incomeStatementModel.setCogsRevenue(shopProduct.getPosQuantity() * Double.parseDouble(String.valueOf(shopProduct.getBuyingPrice())));
                incomeStatementModel.setSalesId(String.valueOf(newShopSaleId));
                incomeStatementModel.setOrderRevenue(0);
                incomeStatementModel.setOrderId("0");

                batch.set(incomeStatementRef, incomeStatementModel, SetOptions.merge());
            }

        } else {
            /*create a sale*/
            DocumentReference documentReferenceSale = db.collection("Sales").document(firebaseUser.getUid()).collection("ShopSales").document(String.valueOf(newShopSaleId));

            posSale.put("seller_id", FirebaseAuth.getInstance().getCurrentUser().getUid());

            for (ShopProduct product : shopPOSProductList) {
                product.setDiscountStartDate(new Date());
                product.setDiscountEndDate(new Date());
                product.setOfferStartDate(new Date());
                product.setOfferEndDate(new Date());

                posSale.put("discountStartDate", product.getDiscountStartDate());
                posSale.put("discountEndDate", product.getDiscountEndDate());
                posSale.put("offerStartDate", product.getOfferStartDate());
                posSale.put("offerEndDate", product.getOfferEndDate());
            }

            posSale.put("Items", shopPOSProductList);
            posSale.put("isSaleDebtPaid", pos_sale.get("isSaleDebtPaid"));
            posSale.put("saleHasDebt", pos_sale.get("saleHasDebt"));
            posSale.put("saleId", String.valueOf(newShopSaleId));
            posSale.put("sale_date", FieldValue.serverTimestamp());
            posSale.put("sale_amount", salesTotalAmount);
            posSale.put("sale_returned", saleReturned);

            batch.set(documentReferenceSale, posSale, SetOptions.merge());

            /*create sale details*/
            for (HashMap<String, Object> sale : posSaleList) {
                // This branch stores everything under the signed-in user's id instead of a stored
                // shop id. posSaleList is iterated without a null check here, so a list must be
                // passed.
                DocumentReference docRefSale = db.collection("Sales").document(firebaseUser.getUid()).collection("ShopSales").document(String.valueOf(newShopSaleId)).collection("ShopSalesDetails").document();
                sale.put("salesDetailsId", docRefSale.getId());
                sale.put("seller_id", FirebaseAuth.getInstance().getCurrentUser().getUid());

                batch.set(docRefSale, sale, SetOptions.merge());
            }

            /*update shop totals*/
            DocumentReference documentReferenceShop = db.collection("Shops").document(firebaseUser.getUid());
            HashMap<String, Object> shopUpdates = new HashMap<>();
            shopUpdates.put("total_sales_revenue", FieldValue.increment(salesTotalAmount));
            shopUpdates.put("total_cogs_sales_revenue", FieldValue.increment(salesCOGSTotalAmount));
            shopUpdates.put("total_sales_count", FieldValue.increment(1));
            shopUpdates.put("last_sale_id", newShopSaleId);
            shopUpdates.put("last_sale_date", FieldValue.serverTimestamp());

            batch.set(documentReferenceShop, shopUpdates, SetOptions.merge());

            /*Update totals for item*/
            for (ShopProduct shopProduct : shopPOSProductList) {
                DocumentReference documentReferenceItem = db.collection("Products").document(shopProduct.getId());
                HashMap<String, Object> productUpdates = new HashMap<>();
                productUpdates.put("total_sales_revenue", FieldValue.increment(shopProduct.getPosQuantity() * Double.parseDouble(String.valueOf(shopProduct.getPrice()))));
                productUpdates.put("total_cogs_sales_revenue", FieldValue.increment(shopProduct.getPosQuantity() * Double.parseDouble(String.valueOf(shopProduct.getBuyingPrice()))));
                productUpdates.put("total_sales_count", FieldValue.increment(1));
                productUpdates.put("total_item_sales_count", FieldValue.increment(shopProduct.getPosQuantity()));
                productUpdates.put("currentStock", FieldValue.increment(-(shopProduct.getPosQuantity())));
                productUpdates.put("last_sale_date", FieldValue.serverTimestamp());

                batch.update(documentReferenceItem, productUpdates);

                /*Update stock movement for item*/
                DocumentReference stockMovementRef = db.collection("StockMovement").document();
                StockMovement stockMovement = new StockMovement();
                stockMovement.setId(stockMovementRef.getId());
                // In this branch the movement's shopId comes from the product's own shop_id.
                stockMovement.setShopId(shopProduct.getShop_id());
                stockMovement.setProductId(shopProduct.getId());
                stockMovement.setQuantity(shopProduct.getPosQuantity());
                stockMovement.setUnitCost(String.valueOf(shopProduct.getPrice()));
                stockMovement.setMovementType("POS_SALE");
                int coefficient = -1;
                stockMovement.setCoefficient(coefficient);

                batch.set(stockMovementRef, stockMovement, SetOptions.merge());

                /*Update PNLReport for shop*/
                DocumentReference incomeStatementRef = db.collection("Shops").document(firebaseUser.getUid()).collection("IncomeStatement").document();
                IncomeStatementModel incomeStatementModel = new IncomeStatementModel();
                incomeStatementModel.setStatement_id(incomeStatementRef.getId());
                incomeStatementModel.setPosRevenue(shopProduct.getPosQuantity() * Double.parseDouble(String.valueOf(shopProduct.getPrice())));
                incomeStatementModel.setCogsRevenue(shopProduct.getPosQuantity() * Double.parseDouble(String.valueOf(shopProduct.getBuyingPrice())));
                incomeStatementModel.setSalesId(String.valueOf(newShopSaleId));
                incomeStatementModel.setOrderRevenue(0);

                batch.set(incomeStatementRef, incomeStatementModel, SetOptions.merge());
            }
        }

        // The returned Task fails if any single write in the batch is rejected.
        return batch.commit();
    }

    /*Update a shop sale bal*/
    public Task<Void> updateShopSaleWithBal(final Context context, List<HashMap<String, Object>> posSaleList, HashMap<String, Object> pos_sale, String shopSalesId, String salesDetailsId) {
        // Updates one existing detail entry and adds the remaining ones in a single batch. If the
        // detail document salesDetailsId does not exist, the update fails and none of the new
        // entries are written.
        WriteBatch batch = db.batch();
        final PrefManager prefManager = new PrefManager(context);
        String shopId = prefManager.getShopIdValue();

        Timber.tag("idShp").i("ShopId-> %s", shopId);

        if (shopId != null) {
            /*update sale details first*/
            DocumentReference docRefSaleDetails = db.collection("Sales").document(shopId).collection("ShopSales").document(shopSalesId).collection("ShopSalesDetails").document(salesDetailsId);
            batch.update(docRefSaleDetails, pos_sale);

            /*create the remaining items*/
            for (HashMap<String, Object> sale : posSaleList) {
                DocumentReference docRefSale = db.collection("Sales").document(shopId).collection("ShopSales").document(shopSalesId).collection("ShopSalesDetails").document();
                // Each new entry stores its generated id, so later reads and updates can address
                // it by salesDetailsId.
                sale.put("salesDetailsId", docRefSale.getId());
                sale.put("seller_id", FirebaseAuth.getInstance().getCurrentUser().getUid());

                batch.set(docRefSale, sale, SetOptions.merge());
            }
        } else {
            /*update sale details first*/
            DocumentReference docRefSaleDetails = db.collection("Sales").document(firebaseUser.getUid()).collection("ShopSales").document(shopSalesId).collection("ShopSalesDetails").document(salesDetailsId);
            batch.update(docRefSaleDetails, pos_sale);

            /*create the remaining items*/
            for (HashMap<String, Object> sale : posSaleList) {
                DocumentReference docRefSale = db.collection("Sales").document(firebaseUser.getUid()).collection("ShopSales").document(shopSalesId).collection("ShopSalesDetails").document();
                sale.put("salesDetailsId", docRefSale.getId());
                sale.put("seller_id", FirebaseAuth.getInstance().getCurrentUser().getUid());

                batch.set(docRefSale, sale, SetOptions.merge());
            }
        }

        return batch.commit();
    }

    /*Update a shop sale*/
    public Task<Void> updateShopSale(final Context context, List<HashMap<String, Object>> posSaleList, HashMap<String, Object> pos_sale, String shopSalesId, String salesDetailsId) {
        // Splits pos_sale in two within one batch. The debt fields go to the sale document, the
        // rest go to the chosen detail entry, and the entries in posSaleList are added as new
        // details.
        WriteBatch batch = db.batch();
        HashMap<String, Object> posSale = new HashMap<>();
        final PrefManager prefManager = new PrefManager(context);
        String shopId = prefManager.getShopIdValue();

        Timber.tag("idShp").i("ShopId-> %s", shopId);

        if (shopId != null) {
            /*update sale feilds first*/
            DocumentReference documentReferenceSale = db.collection("Sales").document(shopId).collection("ShopSales").document(shopSalesId);

            // The three debt fields must be copied out of pos_sale before they are removed below,
            // or the sale document would receive nulls for them.
            posSale.put("isSaleDebtPaid", pos_sale.get("isSaleDebtPaid"));
            posSale.put("saleDebtPaidDateTime", pos_sale.get("saleDebtPaidDateTime"));
            posSale.put("saleHasDebt", pos_sale.get("saleHasDebt"));
            // Both the payer of the debt and seller_id on the sale are set to the signed-in user,
            // replacing the seller recorded when the sale was made.
            posSale.put("saleDebtPaidSeller_id", FirebaseAuth.getInstance().getCurrentUser().getUid());
            posSale.put("seller_id", FirebaseAuth.getInstance().getCurrentUser().getUid());

            batch.set(documentReferenceSale, posSale, SetOptions.merge());

            /*update sale details*/
            DocumentReference docRefSaleDetails = db.collection("Sales").document(shopId).collection("ShopSales").document(shopSalesId).collection("ShopSalesDetails").document(salesDetailsId);

            // Removing the debt keys changes the caller's map, so after the call pos_sale no
            // longer holds them. They are removed so the detail entry keeps only its own fields.
            pos_sale.remove("isSaleDebtPaid");
            pos_sale.remove("saleDebtPaidDateTime");
            pos_sale.remove("saleHasDebt");
            batch.update(docRefSaleDetails, pos_sale);

            /*create the remaining items*/
            for (HashMap<String, Object> sale : posSaleList) {
                DocumentReference docRefSale = db.collection("Sales").document(shopId).collection("ShopSales").document(shopSalesId).collection("ShopSalesDetails").document();
                sale.put("salesDetailsId", docRefSale.getId());
                sale.put("seller_id", FirebaseAuth.getInstance().getCurrentUser().getUid());

                batch.set(docRefSale, sale, SetOptions.merge());
            }
        } else {
            /*update sale feilds first*/
            DocumentReference documentReferenceSale = db.collection("Sales").document(firebaseUser.getUid()).collection("ShopSales").document(shopSalesId);

            posSale.put("isSaleDebtPaid", pos_sale.get("isSaleDebtPaid"));
            posSale.put("saleDebtPaidDateTime", pos_sale.get("saleDebtPaidDateTime"));
            posSale.put("saleHasDebt", pos_sale.get("saleHasDebt"));
            posSale.put("saleDebtPaidSeller_id", FirebaseAuth.getInstance().getCurrentUser().getUid());
            posSale.put("seller_id", FirebaseAuth.getInstance().getCurrentUser().getUid());

            batch.set(documentReferenceSale, posSale, SetOptions.merge());

            /*update sale details*/
            DocumentReference docRefSaleDetails = db.collection("Sales").document(firebaseUser.getUid()).collection("ShopSales").document(shopSalesId).collection("ShopSalesDetails").document(salesDetailsId);

            pos_sale.remove("isSaleDebtPaid");
            pos_sale.remove("saleDebtPaidDateTime");
            pos_sale.remove("saleHasDebt");
            batch.update(docRefSaleDetails, pos_sale);

            /*create the remaining items*/
            for (HashMap<String, Object> sale : posSaleList) {
                DocumentReference docRefSale = db.collection("Sales").document(firebaseUser.getUid()).collection("ShopSales").document(shopSalesId).collection("ShopSalesDetails").document();
                sale.put("salesDetailsId", docRefSale.getId());
                sale.put("seller_id", FirebaseAuth.getInstance().getCurrentUser().getUid());

                batch.set(docRefSale, sale, SetOptions.merge());
            }
        }

        return batch.commit();
    }

    /**
     * Marks the sale as returned with a server time and leaves stock, totals and income statement
     * entries as they were. The path always uses the signed-in user's id, and update fails if the
     * sale does not exist.
     */
    public Task<Void> returnShopPOSSale(String shopSaleId) {
        DocumentReference documentReferenceSale = db.collection("Sales").document(firebaseUser.getUid()).collection("ShopSales").document(String.valueOf(shopSaleId));

        HashMap<String, Object> posSaleReturn = new HashMap<>();
        posSaleReturn.put("sale_return_date", FieldValue.serverTimestamp());
        posSaleReturn.put("sale_returned", true);
        return documentReferenceSale.update(posSaleReturn);
    }

    /**
     * The generated document id is available only from the returned DocumentReference; the product
     * object does not receive it here. shop_id is forced to the signed-in user.
     */
    public Task<DocumentReference> addShopProduct(ShopProduct shopProduct) {
        shopProduct.setShop_id(firebaseUser.getUid());

        return db.collection("Products").add(shopProduct);
    }

    //get shop new orders
    public MutableLiveData<List<FullOrder>> getShopNewOrders() {
        // Reads the top-level Orders collection for this user's shop with status "New". Without a
        // signed-in user it returns null instead of a LiveData, so callers must check. An empty
        // result posts null.
        Timber.d("getShopPendingOrders");

        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            Timber.e("user not logged in");
            return null;
        }

        final MutableLiveData<List<FullOrder>> listLiveData = new MutableLiveData<>();
        final List<FullOrder> items = new ArrayList<>();

        db.collection("Orders").whereEqualTo("shopId", FirebaseAuth.getInstance().getCurrentUser().getUid()).whereEqualTo("orderStatus", "New").get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
            if (queryDocumentSnapshots.isEmpty()) {
                listLiveData.setValue(null);
            } else {
                // A document that fails to map ends the loop, but the orders mapped before it are
                // still posted.
                try {
                    for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                        Timber.i("ORDER => %s", queryDocumentSnapshot.getData());
                        FullOrder fullOrder = queryDocumentSnapshot.toObject(FullOrder.class);
                        items.add(fullOrder);
                    }
                } catch (Exception err) {
                    Timber.tag("cumulativeTotalsCost").e(err);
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
     * Returns null without a signed-in user. The equality on shopId plus the order on date needs a
     * composite index. An empty result, or one where every document is filtered out, posts null.
     */
    public MutableLiveData<List<StockMovement>> getShopStockMovement(Context context) {
        final PrefManager prefManager = new PrefManager(context);
        String shopId = prefManager.getShopIdValue();
        Timber.tag("idShp").i("ShopId-> %s", shopId);

        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            Timber.e("user not logged in");
            return null;
        }

        final MutableLiveData<List<StockMovement>> listLiveData = new MutableLiveData<>();
        final List<StockMovement> items = new ArrayList<>();

        if (shopId != null) {
            db.collection("StockMovement").whereEqualTo("shopId", shopId).orderBy("date", Query.Direction.DESCENDING).get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
                if (queryDocumentSnapshots.isEmpty()) {
                    listLiveData.setValue(null);
                } else {
                    try {
                        for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                            StockMovement stockMovement = queryDocumentSnapshot.toObject(StockMovement.class);
                            // The shopId is checked again on the mapped object. A document without
                            // shopId throws here and ends the loop, but the movements read before
                            // it are still posted.
                            if (stockMovement.getShopId().equals(shopId)) {
                                items.add(stockMovement);
                            }
                        }
                    } catch (RuntimeException runtimeException) {
                        Timber.e(runtimeException);
                    }

                    if (items.isEmpty()) {
                        listLiveData.setValue(null);
                    } else {
                        // The sort by product id is stable, so entries of one product keep the
                        // date-descending order of the query. The list is grouped by product,
                        // newest first within each group. Case is ignored, so "Milk" and "milk"
                        // sort as one id. Every kept movement needs a product id, because the
                        // comparator runs outside the try.
                        List<StockMovement> sortedItems = items.stream()
                                .sorted(Comparator.comparing(StockMovement::getProductId, String.CASE_INSENSITIVE_ORDER))
                                .collect(Collectors.toList());
                        listLiveData.setValue(sortedItems);
                    }
                }
            }).addOnFailureListener(e -> {
                Timber.e(e);
                listLiveData.setValue(null);
            });
        } else {
            db.collection("StockMovement").whereEqualTo("shopId", firebaseUser.getUid()).orderBy("date", Query.Direction.DESCENDING).get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
                if (queryDocumentSnapshots.isEmpty()) {
                    listLiveData.setValue(null);
                } else {
                    try {
                        for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                            StockMovement stockMovement = queryDocumentSnapshot.toObject(StockMovement.class);
                            if (stockMovement.getShopId().equals(firebaseUser.getUid())) {
                                items.add(stockMovement);
                            }
                        }
                    } catch (Exception err) {
                        Timber.tag("cumulativeTotalsCost").e(err);
                    }

                    if (items.isEmpty()) {
                        listLiveData.setValue(null);
                    } else {
                        List<StockMovement> sortedItems = items.stream()
                                .sorted(Comparator.comparing(StockMovement::getProductId, String.CASE_INSENSITIVE_ORDER))
                                .collect(Collectors.toList());
                        listLiveData.setValue(sortedItems);
                    }
                }
            }).addOnFailureListener(e -> {
                Timber.e(e);
                listLiveData.setValue(null);
            });
        }

        return listLiveData;
    }

    /**
     * Filters on productId equal to the given id. Documents that fail to map are dropped silently,
     * and the list keeps Firestore's default order by document id. An empty result posts null.
     */
    public MutableLiveData<List<StockMovement>> getStockMovementByProductId(final Context context, final String productId) {
        final PrefManager prefManager = new PrefManager(context);
        String shopId = prefManager.getShopIdValue();
        Timber.tag("idShp").i("ShopId-> %s", shopId);

        final MutableLiveData<List<StockMovement>> listLiveData = new MutableLiveData<>();
        final List<StockMovement> items = new ArrayList<>();

        if (shopId != null) {
            db.collection("StockMovement").whereEqualTo("shopId", shopId).whereEqualTo("productId", productId).get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
                if (queryDocumentSnapshots.isEmpty()) {
                    listLiveData.setValue(null);
                } else {
                    for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                        try {
                            StockMovement stockMovement = queryDocumentSnapshot.toObject(StockMovement.class);
                            items.add(stockMovement);
                        } catch (Exception ignored) {
                        }
                    }

                    listLiveData.setValue(items);
                }
            }).addOnFailureListener(e -> {
                Timber.e(e);
                listLiveData.setValue(null);
            });
        } else {
            db.collection("StockMovement").whereEqualTo("shopId", firebaseUser.getUid()).whereEqualTo("productId", productId).get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
                if (queryDocumentSnapshots.isEmpty()) {
                    listLiveData.setValue(null);
                } else {
                    for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                        try {
                            StockMovement stockMovement = queryDocumentSnapshot.toObject(StockMovement.class);
                            items.add(stockMovement);
                        } catch (Exception ignored) {
                        }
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

    //get all invited users of the shop
    public MutableLiveData<List<UserInvitation>> getAllInvitedUsers() {
        // Returns null without a signed-in user. Invitations are read under the shop keyed by the
        // signed-in user's id, not the stored shop id. An empty result posts null.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            Timber.e("user not logged in");
            return null;
        }

        final MutableLiveData<List<UserInvitation>> listLiveData = new MutableLiveData<>();
        final List<UserInvitation> items = new ArrayList<>();

        db.collection("Shops").document(firebaseUser.getUid()).collection("UserInvitation").get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
            if (queryDocumentSnapshots.isEmpty()) {
                listLiveData.setValue(null);
            } else {
                try {
                    for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                        UserInvitation userInvitation = queryDocumentSnapshot.toObject(UserInvitation.class);
                        items.add(userInvitation);
                    }
                } catch (Exception err) {
                    Timber.tag("cumulativeTotalsCost").e(err);
                }

                listLiveData.setValue(items);
            }
        }).addOnFailureListener(e -> {
            Timber.e(e);
            listLiveData.setValue(null);
        });

        return listLiveData;
    }

    /*Get all sales payments for debts*/
    public MutableLiveData<List<ShopSale>> getShopSalesPayments(Context context, Date start, Date end) {
        // Lists one ShopSale per detail entry of every sale in the date range that has a debt,
        // both ends included. Each row combines the sale's id, debt-paid flag and sale_date with
        // the detail's own amounts. Equality on saleHasDebt together with the order and range on
        // sale_date needs a composite index in Firestore.
        final PrefManager prefManager = new PrefManager(context);
        String shopId = prefManager.getShopIdValue();

        Timber.tag("getShopSaleIdShp").i("ShopId-> %s", shopId);

        final MutableLiveData<List<ShopSale>> listLiveData = new MutableLiveData<>();
        final List<ShopSale> items = new ArrayList<>();

        if (shopId != null) {
            db.collection("Sales").document(shopId).collection("ShopSales").orderBy("sale_date", Query.Direction.DESCENDING).whereLessThanOrEqualTo("sale_date", end).whereGreaterThanOrEqualTo("sale_date", start).whereEqualTo("saleHasDebt", true).get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
                if (queryDocumentSnapshots.isEmpty()) {
                    listLiveData.setValue(null);
                } else {
                    final int[] pending = {queryDocumentSnapshots.size()};
                    try {
                        for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                            // One details read is started per sale, and the reads run
                            // concurrently. A counter tracks their completion, and they finish in
                            // any order, so the rows are not in date order.
                            db.collection("Sales").document(shopId).collection("ShopSales").document(queryDocumentSnapshot.getId()).collection("ShopSalesDetails").get().addOnSuccessListener((QuerySnapshot queryDocSnapshots) -> {
                                try {
                                    for (QueryDocumentSnapshot queryDocSnapshot : queryDocSnapshots) {
                                        ShopSale shopSale = new ShopSale();
                                        shopSale.setId(queryDocumentSnapshot.getId());
                                        shopSale.setSaleDebtPaid(queryDocumentSnapshot.getBoolean("isSaleDebtPaid"));
                                        shopSale.setSale_date(queryDocumentSnapshot.getTimestamp("sale_date").toDate());

                                        // salesDetailsId, salesAmount, customerName, saleBalance
                                        // and paymentType are required. If one is missing, the
                                        // read throws, the error is logged, and the remaining
                                        // details of that sale are skipped. cash,
                                        // mPesaAmountReceived, discount, balanceInstallment and
                                        // hasBalanceInstallmentPaid are optional.
                                        shopSale.setSalesDetailsId(queryDocSnapshot.get("salesDetailsId").toString());
                                        shopSale.setSale_amount(Double.parseDouble(queryDocSnapshot.get("salesAmount").toString()));
                                        shopSale.setCustomerName(queryDocSnapshot.get("customerName").toString());
                                        if (queryDocSnapshot.contains("cash"))
                                            shopSale.setCash(queryDocSnapshot.get("cash").toString());
                                        if (queryDocSnapshot.contains("mPesaAmountReceived"))
                                            shopSale.setmPesaAmountReceived(queryDocSnapshot.get("mPesaAmountReceived").toString());
                                        if (queryDocSnapshot.contains("discount"))
                                            shopSale.setDiscount(queryDocSnapshot.get("discount").toString());

                                        String saleBalance = queryDocSnapshot.get("saleBalance").toString();
                                        shopSale.setSaleBalance(Double.parseDouble(saleBalance));
                                        shopSale.setPaymentType(queryDocSnapshot.get("paymentType").toString());
                                        if (queryDocSnapshot.contains("balanceInstallment"))
                                            shopSale.setBalanceInstallment(Double.parseDouble(queryDocSnapshot.get("balanceInstallment").toString()));
                                        if (queryDocSnapshot.contains("hasBalanceInstallmentPaid"))
                                            shopSale.setHasBalanceInstallmentPaid(queryDocSnapshot.getBoolean("hasBalanceInstallmentPaid"));

                                        items.add(shopSale);
                                    }
                                } catch (Exception err1) {
                                    Timber.tag("cumulativeTotalsCost").e(err1);
                                }
                            }).addOnFailureListener(e -> {
                                // A failed details read posts null at once, but the post after
                                // the last read later replaces it with the rows gathered so far.
                                listLiveData.setValue(null);
                            }).addOnCompleteListener(task -> {
                                if (--pending[0] == 0) {
                                    listLiveData.setValue(items);
                                }
                            });
                        }

                    } catch (Exception err) {
                        Timber.tag("cumulativeTotalsCost").e(err);
                    }

                    // The list is published once, when the last details read completes, holding
                    // every detail row read. Firestore listeners run on the main thread.
                }
            }).addOnFailureListener(e -> {
                Timber.e(e);
                listLiveData.setValue(null);
            });
        } else {
            db.collection("Sales").document(FirebaseAuth.getInstance().getCurrentUser().getUid()).collection("ShopSales").orderBy("sale_date", Query.Direction.DESCENDING).whereLessThanOrEqualTo("sale_date", end).whereGreaterThanOrEqualTo("sale_date", start).whereEqualTo("saleHasDebt", true).get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
                if (queryDocumentSnapshots.isEmpty()) {
                    listLiveData.setValue(null);
                } else {
                    final int[] pending = {queryDocumentSnapshots.size()};
                    try {
                        for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                            db.collection("Sales").document(FirebaseAuth.getInstance().getCurrentUser().getUid()).collection("ShopSales").document(queryDocumentSnapshot.getId()).collection("ShopSalesDetails").get().addOnSuccessListener((QuerySnapshot queryDocSnapshots) -> {
                                try {
                                    for (QueryDocumentSnapshot queryDocSnapshot : queryDocSnapshots) {
                                        ShopSale shopSale = new ShopSale();
                                        shopSale.setId(queryDocumentSnapshot.getId());
                                        shopSale.setSaleDebtPaid(queryDocumentSnapshot.getBoolean("isSaleDebtPaid"));
                                        shopSale.setSale_date(queryDocumentSnapshot.getTimestamp("sale_date").toDate());

                                        shopSale.setSalesDetailsId(queryDocSnapshot.get("salesDetailsId").toString());
                                        shopSale.setSale_amount(Double.parseDouble(queryDocSnapshot.get("salesAmount").toString()));
                                        shopSale.setCustomerName(queryDocSnapshot.get("customerName").toString());
                                        if (queryDocSnapshot.contains("cash"))
                                            shopSale.setCash(queryDocSnapshot.get("cash").toString());
                                        if (queryDocSnapshot.contains("mPesaAmountReceived"))
                                            shopSale.setmPesaAmountReceived(queryDocSnapshot.get("mPesaAmountReceived").toString());
                                        if (queryDocSnapshot.contains("discount"))
                                            shopSale.setDiscount(queryDocSnapshot.get("discount").toString());

                                        String saleBalance = queryDocSnapshot.get("saleBalance").toString();
                                        shopSale.setSaleBalance(Double.parseDouble(saleBalance));
                                        shopSale.setPaymentType(queryDocSnapshot.get("paymentType").toString());
                                        if (queryDocSnapshot.contains("balanceInstallment"))
                                            shopSale.setBalanceInstallment(Double.parseDouble(queryDocSnapshot.get("balanceInstallment").toString()));
                                        if (queryDocSnapshot.contains("hasBalanceInstallmentPaid"))
                                            shopSale.setHasBalanceInstallmentPaid(queryDocSnapshot.getBoolean("hasBalanceInstallmentPaid"));

                                        items.add(shopSale);
                                    }
                                } catch (Exception err1) {
                                    Timber.tag("cumulativeTotalsCost").e(err1);
                                }
                            }).addOnFailureListener(e -> {
                                listLiveData.setValue(null);
                            }).addOnCompleteListener(task -> {
                                if (--pending[0] == 0) {
                                    listLiveData.setValue(items);
                                }
                            });
                        }

                    } catch (Exception err) {
                        Timber.tag("cumulativeTotalsCost").e(err);
                    }
                }
            }).addOnFailureListener(e -> {
                Timber.e(e);
                listLiveData.setValue(null);
            });
        }

        return listLiveData;
    }

    /*Get all sales payments for debts by mode of payment*/
    public MutableLiveData<List<ShopSale>> getShopSalesPaymentsByPaymentMode(Context context, String paymentType) {
        // Works like getShopSalesPayments without a date range. Each sale's details are filtered
        // by paymentType, so a sale with no matching detail adds nothing. The list is published
        // when the last details read completes.
        final PrefManager prefManager = new PrefManager(context);
        String shopId = prefManager.getShopIdValue();

        Timber.tag("getShopSaleIdShp").i("ShopId-> %s", shopId);

        final MutableLiveData<List<ShopSale>> listLiveData = new MutableLiveData<>();
        final List<ShopSale> items = new ArrayList<>();

        if (shopId != null) {
            db.collection("Sales").document(shopId).collection("ShopSales").whereEqualTo("saleHasDebt", true).get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
                if (queryDocumentSnapshots.isEmpty()) {
                    listLiveData.setValue(null);
                } else {
                    final int[] pending = {queryDocumentSnapshots.size()};
                    try {
                        for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                            db.collection("Sales").document(shopId).collection("ShopSales").document(queryDocumentSnapshot.getId()).collection("ShopSalesDetails").whereEqualTo("paymentType", paymentType).get().addOnSuccessListener((QuerySnapshot queryDocSnapshots) -> {
                                try {
                                    for (QueryDocumentSnapshot queryDocSnapshot : queryDocSnapshots) {
                                        ShopSale shopSale = new ShopSale();
                                        shopSale.setId(queryDocumentSnapshot.getId());
                                        shopSale.setSaleDebtPaid(queryDocumentSnapshot.getBoolean("isSaleDebtPaid"));
                                        shopSale.setSale_date(queryDocumentSnapshot.getTimestamp("sale_date").toDate());

                                        shopSale.setSalesDetailsId(queryDocSnapshot.get("salesDetailsId").toString());
                                        shopSale.setSale_amount(Double.parseDouble(queryDocSnapshot.get("salesAmount").toString()));
                                        shopSale.setCustomerName(queryDocSnapshot.get("customerName").toString());
                                        if (queryDocSnapshot.contains("cash"))
                                            shopSale.setCash(queryDocSnapshot.get("cash").toString());
                                        if (queryDocSnapshot.contains("mPesaAmountReceived"))
                                            shopSale.setmPesaAmountReceived(queryDocSnapshot.get("mPesaAmountReceived").toString());
                                        if (queryDocSnapshot.contains("discount"))
                                            shopSale.setDiscount(queryDocSnapshot.get("discount").toString());

                                        String saleBalance = queryDocSnapshot.get("saleBalance").toString();
                                        shopSale.setSaleBalance(Double.parseDouble(saleBalance));
                                        shopSale.setPaymentType(queryDocSnapshot.get("paymentType").toString());
                                        if (queryDocSnapshot.contains("balanceInstallment"))
                                            shopSale.setBalanceInstallment(Double.parseDouble(queryDocSnapshot.get("balanceInstallment").toString()));
                                        if (queryDocSnapshot.contains("hasBalanceInstallmentPaid"))
                                            shopSale.setHasBalanceInstallmentPaid(queryDocSnapshot.getBoolean("hasBalanceInstallmentPaid"));

                                        items.add(shopSale);
                                    }
                                } catch (Exception err1) {
                                    Timber.tag("cumulativeTotalsCost").e(err1);
                                }
                            }).addOnFailureListener(e -> {
                                listLiveData.setValue(null);
                            }).addOnCompleteListener(task -> {
                                if (--pending[0] == 0) {
                                    listLiveData.setValue(items);
                                }
                            });
                        }

                    } catch (Exception err) {
                        Timber.tag("cumulativeTotalsCost").e(err);
                    }
                }
            }).addOnFailureListener(e -> {
                Timber.e(e);
                listLiveData.setValue(null);
            });
        } else {
            db.collection("Sales").document(FirebaseAuth.getInstance().getCurrentUser().getUid()).collection("ShopSales").whereEqualTo("saleHasDebt", true).get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
                if (queryDocumentSnapshots.isEmpty()) {
                    listLiveData.setValue(null);
                } else {
                    final int[] pending = {queryDocumentSnapshots.size()};
                    try {
                        for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                            db.collection("Sales").document(FirebaseAuth.getInstance().getCurrentUser().getUid()).collection("ShopSales").document(queryDocumentSnapshot.getId()).collection("ShopSalesDetails").whereEqualTo("paymentType", paymentType).get().addOnSuccessListener((QuerySnapshot queryDocSnapshots) -> {
                                try {
                                    for (QueryDocumentSnapshot queryDocSnapshot : queryDocSnapshots) {
                                        ShopSale shopSale = new ShopSale();
                                        shopSale.setId(queryDocumentSnapshot.getId());
                                        shopSale.setSaleDebtPaid(queryDocumentSnapshot.getBoolean("isSaleDebtPaid"));
                                        shopSale.setSale_date(queryDocumentSnapshot.getTimestamp("sale_date").toDate());

                                        shopSale.setSalesDetailsId(queryDocSnapshot.get("salesDetailsId").toString());
                                        shopSale.setSale_amount(Double.parseDouble(queryDocSnapshot.get("salesAmount").toString()));
                                        shopSale.setCustomerName(queryDocSnapshot.get("customerName").toString());
                                        if (queryDocSnapshot.contains("cash"))
                                            shopSale.setCash(queryDocSnapshot.get("cash").toString());
                                        if (queryDocSnapshot.contains("mPesaAmountReceived"))
                                            shopSale.setmPesaAmountReceived(queryDocSnapshot.get("mPesaAmountReceived").toString());
                                        if (queryDocSnapshot.contains("discount"))
                                            shopSale.setDiscount(queryDocSnapshot.get("discount").toString());

                                        String saleBalance = queryDocSnapshot.get("saleBalance").toString();
                                        shopSale.setSaleBalance(Double.parseDouble(saleBalance));
                                        shopSale.setPaymentType(queryDocSnapshot.get("paymentType").toString());
                                        if (queryDocSnapshot.contains("balanceInstallment"))
                                            shopSale.setBalanceInstallment(Double.parseDouble(queryDocSnapshot.get("balanceInstallment").toString()));
                                        if (queryDocSnapshot.contains("hasBalanceInstallmentPaid"))
                                            shopSale.setHasBalanceInstallmentPaid(queryDocSnapshot.getBoolean("hasBalanceInstallmentPaid"));

                                        items.add(shopSale);
                                    }
                                } catch (Exception err1) {
                                    Timber.tag("cumulativeTotalsCost").e(err1);
                                }
                            }).addOnFailureListener(e -> {
                                listLiveData.setValue(null);
                            }).addOnCompleteListener(task -> {
                                if (--pending[0] == 0) {
                                    listLiveData.setValue(items);
                                }
                            });
                        }

                    } catch (Exception err) {
                        Timber.tag("cumulativeTotalsCost").e(err);
                    }
                }
            }).addOnFailureListener(e -> {
                Timber.e(e);
                listLiveData.setValue(null);
            });
        }

        return listLiveData;
    }

    /*Get all sales payments for debts by saleId*/
    public MutableLiveData<List<ShopSale>> getShopSalesDebts(Context context, String saleId) {
        // Finds the sale whose saleId field equals saleId, then reads the details of the document
        // with that same id. This relies on sale documents being named after their saleId;
        // createShopSale writes the same string to both.
        final PrefManager prefManager = new PrefManager(context);
        String shopId = prefManager.getShopIdValue();

        Timber.tag("getShopSaleIdShp").i("ShopId-> %s", shopId);

        final MutableLiveData<List<ShopSale>> listLiveData = new MutableLiveData<>();
        final List<ShopSale> items = new ArrayList<>();

        if (shopId != null) {
            db.collection("Sales").document(shopId).collection("ShopSales").whereEqualTo("saleId", saleId).get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
                if (queryDocumentSnapshots.isEmpty()) {
                    listLiveData.setValue(null);
                } else {
                    try {
                        for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                            // Every matching sale reads this same details collection, so two sale
                            // documents sharing a saleId would list each detail twice.
                            db.collection("Sales").document(shopId).collection("ShopSales").document(saleId).collection("ShopSalesDetails").get().addOnSuccessListener((QuerySnapshot queryDocSnapshots) -> {
                                if (queryDocSnapshots.isEmpty()) {
                                    // An empty details collection posts null. If that happens
                                    // before the outer delayed post, observers then see null
                                    // followed by an empty list.
                                    listLiveData.setValue(null);
                                } else {
                                    try {
                                        for (QueryDocumentSnapshot queryDocSnapshot : queryDocSnapshots) {
                                            ShopSale shopSale = new ShopSale();
                                            shopSale.setId(saleId);
                                            shopSale.setSaleDebtPaid(queryDocumentSnapshot.getBoolean("isSaleDebtPaid"));
                                            shopSale.setSale_date(queryDocumentSnapshot.getTimestamp("sale_date").toDate());

                                            shopSale.setSalesDetailsId(queryDocSnapshot.get("salesDetailsId").toString());
                                            shopSale.setSale_amount(Double.parseDouble(queryDocSnapshot.get("salesAmount").toString()));
                                            shopSale.setCustomerName(queryDocSnapshot.get("customerName").toString());
                                            if (queryDocSnapshot.contains("cash"))
                                                shopSale.setCash(queryDocSnapshot.get("cash").toString());
                                            if (queryDocSnapshot.contains("mPesaAmountReceived"))
                                                shopSale.setmPesaAmountReceived(queryDocSnapshot.get("mPesaAmountReceived").toString());
                                            if (queryDocSnapshot.contains("discount"))
                                                shopSale.setDiscount(queryDocSnapshot.get("discount").toString());

                                            String saleBalance = queryDocSnapshot.get("saleBalance").toString();
                                            shopSale.setSaleBalance(Double.parseDouble(saleBalance));
                                            shopSale.setPaymentType(queryDocSnapshot.get("paymentType").toString());
                                            if (queryDocSnapshot.contains("balanceInstallment"))
                                                shopSale.setBalanceInstallment(Double.parseDouble(queryDocSnapshot.get("balanceInstallment").toString()));
                                            if (queryDocSnapshot.contains("hasBalanceInstallmentPaid"))
                                                shopSale.setHasBalanceInstallmentPaid(queryDocSnapshot.getBoolean("hasBalanceInstallmentPaid"));

                                            items.add(shopSale);
                                        }
                                    } catch (Exception err1) {
                                        Timber.tag("cumulativeTotalsCost").e(err1);
                                    }

                                    // Two delayed posts publish the same list object. This one
                                    // fires 2000 ms after the details arrive, and the outer one
                                    // 2000 ms after the sale query. Each shows the rows gathered
                                    // at that moment.
                                    new Handler().postDelayed(() -> listLiveData.setValue(items), 2000);
                                }
                            }).addOnFailureListener(e -> {
                                listLiveData.setValue(null);
                            });
                        }

                    } catch (Exception err) {
                        Timber.tag("cumulativeTotalsCost").e(err);
                    }

                    new Handler().postDelayed(() -> listLiveData.setValue(items), 2000);
                }
            }).addOnFailureListener(e -> {
                Timber.e(e);
                listLiveData.setValue(null);
            });
        } else {
            db.collection("Sales").document(FirebaseAuth.getInstance().getCurrentUser().getUid()).collection("ShopSales").whereEqualTo("saleId", saleId).get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
                if (queryDocumentSnapshots.isEmpty()) {
                    listLiveData.setValue(null);
                } else {
                    try {
                        for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                            db.collection("Sales").document(FirebaseAuth.getInstance().getCurrentUser().getUid()).collection("ShopSales").document(saleId).collection("ShopSalesDetails").get().addOnSuccessListener((QuerySnapshot queryDocSnapshots) -> {
                                if (queryDocSnapshots.isEmpty()) {
                                    listLiveData.setValue(null);
                                } else {
                                    try {
                                        for (QueryDocumentSnapshot queryDocSnapshot : queryDocSnapshots) {
                                            ShopSale shopSale = new ShopSale();
                                            shopSale.setId(saleId);
                                            shopSale.setSaleDebtPaid(queryDocumentSnapshot.getBoolean("isSaleDebtPaid"));
                                            shopSale.setSale_date(queryDocumentSnapshot.getTimestamp("sale_date").toDate());

                                            shopSale.setSalesDetailsId(queryDocSnapshot.get("salesDetailsId").toString());
                                            shopSale.setSale_amount(Double.parseDouble(queryDocSnapshot.get("salesAmount").toString()));
                                            shopSale.setCustomerName(queryDocSnapshot.get("customerName").toString());
                                            if (queryDocSnapshot.contains("cash"))
                                                shopSale.setCash(queryDocSnapshot.get("cash").toString());
                                            if (queryDocSnapshot.contains("mPesaAmountReceived"))
                                                shopSale.setmPesaAmountReceived(queryDocSnapshot.get("mPesaAmountReceived").toString());
                                            if (queryDocSnapshot.contains("discount"))
                                                shopSale.setDiscount(queryDocSnapshot.get("discount").toString());

                                            String saleBalance = queryDocSnapshot.get("saleBalance").toString();
                                            shopSale.setSaleBalance(Double.parseDouble(saleBalance));
                                            shopSale.setPaymentType(queryDocSnapshot.get("paymentType").toString());
                                            if (queryDocSnapshot.contains("balanceInstallment"))
                                                shopSale.setBalanceInstallment(Double.parseDouble(queryDocSnapshot.get("balanceInstallment").toString()));
                                            if (queryDocSnapshot.contains("hasBalanceInstallmentPaid"))
                                                shopSale.setHasBalanceInstallmentPaid(queryDocSnapshot.getBoolean("hasBalanceInstallmentPaid"));

                                            items.add(shopSale);
                                        }
                                    } catch (Exception err1) {
                                        Timber.tag("cumulativeTotalsCost").e(err1);
                                    }

                                    new Handler().postDelayed(() -> listLiveData.setValue(items), 2000);
                                }
                            }).addOnFailureListener(e -> {
                                listLiveData.setValue(null);
                            });
                        }

                    } catch (Exception err) {
                        Timber.tag("cumulativeTotalsCost").e(err);
                    }

                    new Handler().postDelayed(() -> listLiveData.setValue(items), 2000);
                }
            }).addOnFailureListener(e -> {
                Timber.e(e);
                listLiveData.setValue(null);
            });
        }

        return listLiveData;
    }

    /*Get all sales payments for debts by saleId and paymentType*/
    public MutableLiveData<List<ShopSale>> getShopSalesDebtsByPaymentMode(Context context, String saleId, String paymentType) {
        // Works like getShopSalesDebts, with the details filtered by paymentType. A sale with no
        // detail of that type posts null, and the outer delayed post may follow with an empty
        // list.
        final PrefManager prefManager = new PrefManager(context);
        String shopId = prefManager.getShopIdValue();

        Timber.tag("getShopSaleIdShp").i("ShopId-> %s", shopId);

        final MutableLiveData<List<ShopSale>> listLiveData = new MutableLiveData<>();
        final List<ShopSale> items = new ArrayList<>();

        if (shopId != null) {
            db.collection("Sales").document(shopId).collection("ShopSales").whereEqualTo("saleId", saleId).get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
                if (queryDocumentSnapshots.isEmpty()) {
                    listLiveData.setValue(null);
                } else {
                    try {
                        for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                            db.collection("Sales").document(shopId).collection("ShopSales").document(saleId).collection("ShopSalesDetails").whereEqualTo("paymentType", paymentType).get().addOnSuccessListener((QuerySnapshot queryDocSnapshots) -> {
                                if (queryDocSnapshots.isEmpty()) {
                                    listLiveData.setValue(null);
                                } else {
                                    try {
                                        for (QueryDocumentSnapshot queryDocSnapshot : queryDocSnapshots) {
                                            ShopSale shopSale = new ShopSale();
                                            shopSale.setId(saleId);
                                            shopSale.setSaleDebtPaid(queryDocumentSnapshot.getBoolean("isSaleDebtPaid"));
                                            shopSale.setSale_date(queryDocumentSnapshot.getTimestamp("sale_date").toDate());

                                            shopSale.setSalesDetailsId(queryDocSnapshot.get("salesDetailsId").toString());
                                            shopSale.setSale_amount(Double.parseDouble(queryDocSnapshot.get("salesAmount").toString()));
                                            shopSale.setCustomerName(queryDocSnapshot.get("customerName").toString());
                                            if (queryDocSnapshot.contains("cash"))
                                                shopSale.setCash(queryDocSnapshot.get("cash").toString());
                                            if (queryDocSnapshot.contains("mPesaAmountReceived"))
                                                shopSale.setmPesaAmountReceived(queryDocSnapshot.get("mPesaAmountReceived").toString());
                                            if (queryDocSnapshot.contains("discount"))
                                                shopSale.setDiscount(queryDocSnapshot.get("discount").toString());

                                            String saleBalance = queryDocSnapshot.get("saleBalance").toString();
                                            shopSale.setSaleBalance(Double.parseDouble(saleBalance));
                                            shopSale.setPaymentType(queryDocSnapshot.get("paymentType").toString());
                                            if (queryDocSnapshot.contains("balanceInstallment"))
                                                shopSale.setBalanceInstallment(Double.parseDouble(queryDocSnapshot.get("balanceInstallment").toString()));
                                            if (queryDocSnapshot.contains("hasBalanceInstallmentPaid"))
                                                shopSale.setHasBalanceInstallmentPaid(queryDocSnapshot.getBoolean("hasBalanceInstallmentPaid"));

                                            items.add(shopSale);
                                        }
                                    } catch (Exception err1) {
                                        Timber.tag("cumulativeTotalsCost").e(err1);
                                    }

                                    new Handler().postDelayed(() -> listLiveData.setValue(items), 2000);
                                }
                            }).addOnFailureListener(e -> {
                                listLiveData.setValue(null);
                            });
                        }

                    } catch (Exception err) {
                        Timber.tag("cumulativeTotalsCost").e(err);
                    }

                    new Handler().postDelayed(() -> listLiveData.setValue(items), 2000);
                }
            }).addOnFailureListener(e -> {
                Timber.e(e);
                listLiveData.setValue(null);
            });
        } else {
            db.collection("Sales").document(FirebaseAuth.getInstance().getCurrentUser().getUid()).collection("ShopSales").whereEqualTo("saleId", saleId).get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
                if (queryDocumentSnapshots.isEmpty()) {
                    listLiveData.setValue(null);
                } else {
                    try {
                        for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                            db.collection("Sales").document(FirebaseAuth.getInstance().getCurrentUser().getUid()).collection("ShopSales").document(saleId).collection("ShopSalesDetails").whereEqualTo("paymentType", paymentType).get().addOnSuccessListener((QuerySnapshot queryDocSnapshots) -> {
                                if (queryDocSnapshots.isEmpty()) {
                                    listLiveData.setValue(null);
                                } else {
                                    try {
                                        for (QueryDocumentSnapshot queryDocSnapshot : queryDocSnapshots) {
                                            ShopSale shopSale = new ShopSale();
                                            shopSale.setId(saleId);
                                            shopSale.setSaleDebtPaid(queryDocumentSnapshot.getBoolean("isSaleDebtPaid"));
                                            shopSale.setSale_date(queryDocumentSnapshot.getTimestamp("sale_date").toDate());

                                            shopSale.setSalesDetailsId(queryDocSnapshot.get("salesDetailsId").toString());
                                            shopSale.setSale_amount(Double.parseDouble(queryDocSnapshot.get("salesAmount").toString()));
                                            shopSale.setCustomerName(queryDocSnapshot.get("customerName").toString());
                                            if (queryDocSnapshot.contains("cash"))
                                                shopSale.setCash(queryDocSnapshot.get("cash").toString());
                                            if (queryDocSnapshot.contains("mPesaAmountReceived"))
                                                shopSale.setmPesaAmountReceived(queryDocSnapshot.get("mPesaAmountReceived").toString());
                                            if (queryDocSnapshot.contains("discount"))
                                                shopSale.setDiscount(queryDocSnapshot.get("discount").toString());

                                            String saleBalance = queryDocSnapshot.get("saleBalance").toString();
                                            shopSale.setSaleBalance(Double.parseDouble(saleBalance));
                                            shopSale.setPaymentType(queryDocSnapshot.get("paymentType").toString());
                                            if (queryDocSnapshot.contains("balanceInstallment"))
                                                shopSale.setBalanceInstallment(Double.parseDouble(queryDocSnapshot.get("balanceInstallment").toString()));
                                            if (queryDocSnapshot.contains("hasBalanceInstallmentPaid"))
                                                shopSale.setHasBalanceInstallmentPaid(queryDocSnapshot.getBoolean("hasBalanceInstallmentPaid"));

                                            items.add(shopSale);
                                        }
                                    } catch (Exception err1) {
                                        Timber.tag("cumulativeTotalsCost").e(err1);
                                    }

                                    new Handler().postDelayed(() -> listLiveData.setValue(items), 2000);
                                }
                            }).addOnFailureListener(e -> {
                                listLiveData.setValue(null);
                            });
                        }

                    } catch (Exception err) {
                        Timber.tag("cumulativeTotalsCost").e(err);
                    }

                    new Handler().postDelayed(() -> listLiveData.setValue(items), 2000);
                }
            }).addOnFailureListener(e -> {
                Timber.e(e);
                listLiveData.setValue(null);
            });
        }

        return listLiveData;
    }

    /*Get all sales details for shop*/
    public MutableLiveData<List<ShopSale>> getShopSales(Context context, Date start, Date end) {
        // Lists sales between start and end, both ends included, newest first. Items is read for
        // logging, so a sale without Items throws and ends the loop, and only the sales before it
        // are posted. An empty result posts null.
        final PrefManager prefManager = new PrefManager(context);
        String shopId = prefManager.getShopIdValue();
        Timber.tag("getShopSaleIdShp").i("ShopId-> %s", shopId);

        final MutableLiveData<List<ShopSale>> listLiveData = new MutableLiveData<>();
        final List<ShopSale> items = new ArrayList<>();

        if (shopId != null) {
            Timber.tag("getShopSalesPnlReports").i("Sales-> %s", "If statement one");
            db.collection("Sales").document(shopId).collection("ShopSales").orderBy("sale_date", Query.Direction.DESCENDING).whereLessThanOrEqualTo("sale_date", end).whereGreaterThanOrEqualTo("sale_date", start).get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
                if (queryDocumentSnapshots.isEmpty()) {
                    Timber.tag("getShopSalesPnlReports").i("Sales-> %s", "If statement one_1");
                    listLiveData.setValue(null);
                } else {
                    Timber.tag("getShopSalesPnlReports").i("Sales-> %s", "If statement one_2");
                    try {
                        for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                            ShopSale shopSale = queryDocumentSnapshot.toObject(ShopSale.class);
                            Timber.tag("getShopSalesPnlReports").i("Sales-> %s", shopSale.getItems().toString());
                            items.add(shopSale);
                        }
                    } catch (Exception err) {
                        Timber.tag("cumulativeTotalsCost").e(err);
                    }

                    listLiveData.setValue(items);
                }
            }).addOnFailureListener(e -> {
                Timber.e(e);
                listLiveData.setValue(null);
            });
        } else {
            Timber.tag("getShopSalesPnlReports").i("Sales-> %s", "If statement two");
            db.collection("Sales").document(FirebaseAuth.getInstance().getCurrentUser().getUid()).collection("ShopSales").orderBy("sale_date", Query.Direction.DESCENDING).whereLessThanOrEqualTo("sale_date", end).whereGreaterThanOrEqualTo("sale_date", start).get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
                if (queryDocumentSnapshots.isEmpty()) {
                    Timber.tag("getShopSalesPnlReports").i("Sales-> %s", "If statement two_1");
                    listLiveData.setValue(null);
                } else {
                    Timber.tag("getShopSalesPnlReports").i("Sales-> %s", "If statement two_2");
                    try {
                        for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                            ShopSale shopSale = queryDocumentSnapshot.toObject(ShopSale.class);
                            Timber.tag("getShopSalesPnlReports").i("Sales-> %s", shopSale.getItems().toString());
                            items.add(shopSale);
                        }
                    } catch (Exception err) {
                        Timber.tag("cumulativeTotalsCost").e(err);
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

    /*Get shop sale item details from sales document id*/
    public MutableLiveData<List<ShopSale>> getShopSalesItems(Context context, String shopSaleId) {
        // Wraps the single sale in a one-element list. A missing sale posts null, and a sale that
        // fails to map posts an empty list.
        final PrefManager prefManager = new PrefManager(context);
        String shopId = prefManager.getShopIdValue();
        Timber.tag("getShopSaleIdShp").i("ShopId-> %s", shopId);

        final MutableLiveData<List<ShopSale>> listLiveData = new MutableLiveData<>();
        final List<ShopSale> items = new ArrayList<>();

        if (shopId != null) {
            Timber.tag("getShopSalesPnlReports").i("Sales-> %s", "If statement one");
            db.collection("Sales").document(shopId).collection("ShopSales").document(shopSaleId).get().addOnSuccessListener(documentSnapshot -> {
                if (documentSnapshot != null && documentSnapshot.exists()) {
                    Timber.tag("getShopSalesPnlReports").i("Sales-> %s", "If statement one_2");
                    try {
                        ShopSale shopSale = documentSnapshot.toObject(ShopSale.class);
                        Timber.tag("getShopSalesPnlReports").i("Sales-> %s", shopSale.getItems().toString());
                        items.add(shopSale);
                    } catch (Exception err) {
                        Timber.tag("cumulativeTotalsCost").e(err);
                    }

                    listLiveData.setValue(items);
                } else {
                    Timber.tag("getShopSalesPnlReports").i("Sales-> %s", "If statement one_1");
                    listLiveData.setValue(null);
                }
            }).addOnFailureListener(e -> {
                Timber.e(e);
                listLiveData.setValue(null);
            });
        } else {
            Timber.tag("getShopSalesPnlReports").i("Sales-> %s", "If statement two");
            db.collection("Sales").document(FirebaseAuth.getInstance().getCurrentUser().getUid()).collection("ShopSales").document(shopSaleId).get().addOnSuccessListener(documentSnapshot -> {
                if (documentSnapshot != null && documentSnapshot.exists()) {
                    Timber.tag("getShopSalesPnlReports").i("Sales-> %s", "If statement one_2");
                    try {
                        ShopSale shopSale = documentSnapshot.toObject(ShopSale.class);
                        Timber.tag("getShopSalesPnlReports").i("Sales-> %s", shopSale.getItems().toString());
                        items.add(shopSale);
                    } catch (Exception err) {
                        Timber.tag("cumulativeTotalsCost").e(err);
                    }

                    listLiveData.setValue(items);
                } else {
                    Timber.tag("getShopSalesPnlReports").i("Sales-> %s", "If statement one_1");
                    listLiveData.setValue(null);
                }
            }).addOnFailureListener(e -> {
                Timber.e(e);
                listLiveData.setValue(null);
            });
        }

        return listLiveData;
    }

    /**
     * Lists the shop's movements between start and end, both ends included. Equality on shopId
     * with the order and range on date needs a composite index. The result is grouped by product
     * id, newest first within each product. An empty result posts null.
     */
    public MutableLiveData<List<StockMovement>> filterStockMovementByDate(Context context, Date start, Date end) {
        final PrefManager prefManager = new PrefManager(context);
        String shopId = prefManager.getShopIdValue();
        Timber.tag("idShp").i("ShopId-> %s", shopId);

        final MutableLiveData<List<StockMovement>> listLiveData = new MutableLiveData<>();
        final List<StockMovement> items = new ArrayList<>();

        if (shopId != null) {
            db.collection("StockMovement").whereEqualTo("shopId", shopId).orderBy("date", Query.Direction.DESCENDING).whereLessThanOrEqualTo("date", end).whereGreaterThanOrEqualTo("date", start).get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
                if (queryDocumentSnapshots.isEmpty()) {
                    listLiveData.setValue(null);
                } else {
                    try {
                        for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                            StockMovement stockMovement = queryDocumentSnapshot.toObject(StockMovement.class);
                            if (stockMovement.getShopId().equals(shopId)) {
                                items.add(stockMovement);
                            }
                        }
                    } catch (RuntimeException runtimeException) {
                        Timber.e(runtimeException);
                    }

                    if (items.isEmpty()) {
                        listLiveData.setValue(null);
                    } else {
                        List<StockMovement> sortedItems = items.stream()
                                .sorted(Comparator.comparing(StockMovement::getProductId, String.CASE_INSENSITIVE_ORDER))
                                .collect(Collectors.toList());
                        listLiveData.setValue(sortedItems);
                    }
                }
            }).addOnFailureListener(e -> {
                Timber.e(e);
                listLiveData.setValue(null);
            });
        } else {
            db.collection("StockMovement").whereEqualTo("shopId", firebaseUser.getUid()).orderBy("date", Query.Direction.DESCENDING).whereLessThanOrEqualTo("date", end).whereGreaterThanOrEqualTo("date", start).get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
                if (queryDocumentSnapshots.isEmpty()) {
                    listLiveData.setValue(null);
                } else {
                    try {
                        for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                            StockMovement stockMovement = queryDocumentSnapshot.toObject(StockMovement.class);
                            // Here a movement without shopId is skipped instead of ending the
                            // loop.
                            if (stockMovement.getShopId() != null && stockMovement.getShopId().equals(firebaseUser.getUid())) {
                                items.add(stockMovement);
                            }
                        }
                    } catch (Exception err) {
                        Timber.tag("cumulativeTotalsCost").e(err);
                    }

                    if (items.isEmpty()) {
                        listLiveData.setValue(null);
                    } else {
                        List<StockMovement> sortedItems = items.stream()
                                .sorted(Comparator.comparing(StockMovement::getProductId, String.CASE_INSENSITIVE_ORDER))
                                .collect(Collectors.toList());
                        listLiveData.setValue(sortedItems);
                    }
                }
            }).addOnFailureListener(e -> {
                Timber.e(e);
                listLiveData.setValue(null);
            });
        }

        return listLiveData;
    }

    /**
     * Returns null without a signed-in user. movementType is compared as stored, e.g. "POS_SALE"
     * from createShopSale. The result is sorted by product id; within one product it keeps the
     * query's default order by document id.
     */
    public MutableLiveData<List<StockMovement>> filterStockMovementByMovementType(Context context, String movementType) {
        final PrefManager prefManager = new PrefManager(context);
        String shopId = prefManager.getShopIdValue();
        Timber.tag("idShp").i("ShopId-> %s", shopId);

        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            Timber.e("user not logged in");
            return null;
        }

        final MutableLiveData<List<StockMovement>> listLiveData = new MutableLiveData<>();
        final List<StockMovement> items = new ArrayList<>();

        if (shopId != null) {
            db.collection("StockMovement").whereEqualTo("shopId", shopId).whereEqualTo("movementType", movementType).get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
                if (queryDocumentSnapshots.isEmpty()) {
                    listLiveData.setValue(null);
                } else {
                    try {
                        for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                            StockMovement stockMovement = queryDocumentSnapshot.toObject(StockMovement.class);
                            items.add(stockMovement);
                        }
                    } catch (RuntimeException runtimeException) {
                        Timber.e(runtimeException);
                    }

                    if (items.isEmpty()) {
                        listLiveData.setValue(null);
                    } else {
                        List<StockMovement> sortedItems = items.stream()
                                .sorted(Comparator.comparing(StockMovement::getProductId, String.CASE_INSENSITIVE_ORDER))
                                .collect(Collectors.toList());
                        listLiveData.setValue(sortedItems);
                    }
                }
            }).addOnFailureListener(e -> {
                Timber.e(e);
                listLiveData.setValue(null);
            });
        } else {
            db.collection("StockMovement").whereEqualTo("shopId", firebaseUser.getUid()).whereEqualTo("movementType", movementType).get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
                if (queryDocumentSnapshots.isEmpty()) {
                    listLiveData.setValue(null);
                } else {
                    try {
                        for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                            StockMovement stockMovement = queryDocumentSnapshot.toObject(StockMovement.class);
                            items.add(stockMovement);
                        }
                    } catch (Exception err) {
                        Timber.tag("cumulativeTotalsCost").e(err);
                    }

                    if (items.isEmpty()) {
                        listLiveData.setValue(null);
                    } else {
                        List<StockMovement> sortedItems = items.stream()
                                .sorted(Comparator.comparing(StockMovement::getProductId, String.CASE_INSENSITIVE_ORDER))
                                .collect(Collectors.toList());
                        listLiveData.setValue(sortedItems);
                    }
                }
            }).addOnFailureListener(e -> {
                Timber.e(e);
                listLiveData.setValue(null);
            });
        }

        return listLiveData;
    }

    //get shop completed orders
    public MutableLiveData<List<FullOrder>> getShopCompletedOrders() {
        // Reads the top-level Orders collection for this user's shop with status "Completed". It
        // returns null without a signed-in user, and an empty result posts null.
        Timber.d("getShopProcessedOrders");

        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            Timber.e("user not logged in");
            return null;
        }

        final MutableLiveData<List<FullOrder>> listLiveData = new MutableLiveData<>();
        final List<FullOrder> items = new ArrayList<>();

        db.collection("Orders").whereEqualTo("shopId", FirebaseAuth.getInstance().getCurrentUser().getUid()).whereEqualTo("orderStatus", "Completed").get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
            if (queryDocumentSnapshots.isEmpty()) {
                listLiveData.setValue(null);
            } else {
                try {
                    for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                        Timber.i("ORDER => %s", queryDocumentSnapshot.getData());
                        FullOrder fullOrder = queryDocumentSnapshot.toObject(FullOrder.class);
                        items.add(fullOrder);
                    }
                } catch (Exception err) {
                    Timber.tag("cumulativeTotalsCost").e(err);
                }

                listLiveData.setValue(items);
            }
        }).addOnFailureListener(e -> {
            Timber.e(e);
            listLiveData.setValue(null);
        });

        return listLiveData;
    }

    //get shop orders, filtered by status when a key is given
    public MutableLiveData<List<FullOrder>> getShopOrderTypes(final Context context, String orderTypeKey) {
        // Reads orders under Orders/{shop}/ShopOrders, a different place from the top-level Orders
        // read by getShopNewOrders and getShopCompletedOrders. A null orderTypeKey returns every
        // order of the shop; otherwise only orders whose orderStatus equals the key. Returns null
        // without a signed-in user, and an empty result posts null.
        Timber.d("getShopOrderTypes");

        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            Timber.e("user not logged in");
            return null;
        }

        final MutableLiveData<List<FullOrder>> listLiveData = new MutableLiveData<>();
        final List<FullOrder> items = new ArrayList<>();

        final PrefManager prefManager = new PrefManager(context);
        String shopId = prefManager.getShopIdValue();

        Timber.tag("idShp").i("ShopId-> %s", shopId);

        if (shopId != null) {
            if (orderTypeKey != null) {
                db.collection("Orders").document(shopId).collection("ShopOrders").whereEqualTo("orderStatus", orderTypeKey).get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
                    if (queryDocumentSnapshots.isEmpty()) {
                        listLiveData.setValue(null);
                    } else {
                        try {
                            for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                                Timber.i("ORDER => %s", queryDocumentSnapshot.getData());
                                FullOrder fullOrder = queryDocumentSnapshot.toObject(FullOrder.class);
                                items.add(fullOrder);
                            }
                        } catch (Exception err) {
                            Timber.tag("cumulativeTotalsCost").e(err);
                        }

                        listLiveData.setValue(items);
                    }
                }).addOnFailureListener(e -> {
                    Timber.e(e);
                    listLiveData.setValue(null);
                });
            } else {
                db.collection("Orders").document(shopId).collection("ShopOrders").get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
                    if (queryDocumentSnapshots.isEmpty()) {
                        listLiveData.setValue(null);
                    } else {
                        try {
                            for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                                Timber.i("ORDER => %s", queryDocumentSnapshot.getData());
                                FullOrder fullOrder = queryDocumentSnapshot.toObject(FullOrder.class);
                                items.add(fullOrder);
                            }
                        } catch (Exception err) {
                            Timber.tag("cumulativeTotalsCost").e(err);
                        }

                        listLiveData.setValue(items);
                    }
                }).addOnFailureListener(e -> {
                    Timber.e(e);
                    listLiveData.setValue(null);
                });
            }
        } else {
            if (orderTypeKey != null) {
                db.collection("Orders").document(FirebaseAuth.getInstance().getCurrentUser().getUid()).collection("ShopOrders").whereEqualTo("orderStatus", orderTypeKey).get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
                    if (queryDocumentSnapshots.isEmpty()) {
                        listLiveData.setValue(null);
                    } else {
                        try {
                            for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                                Timber.i("ORDER => %s", queryDocumentSnapshot.getData());
                                FullOrder fullOrder = queryDocumentSnapshot.toObject(FullOrder.class);
                                items.add(fullOrder);
                            }
                        } catch (Exception err) {
                            Timber.tag("cumulativeTotalsCost").e(err);
                        }

                        listLiveData.setValue(items);
                    }
                }).addOnFailureListener(e -> {
                    Timber.e(e);
                    listLiveData.setValue(null);
                });
            } else {
                db.collection("Orders").document(FirebaseAuth.getInstance().getCurrentUser().getUid()).collection("ShopOrders").get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
                    if (queryDocumentSnapshots.isEmpty()) {
                        listLiveData.setValue(null);
                    } else {
                        try {
                            for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                                Timber.i("ORDER => %s", queryDocumentSnapshot.getData());
                                FullOrder fullOrder = queryDocumentSnapshot.toObject(FullOrder.class);
                                items.add(fullOrder);
                            }
                        } catch (Exception err) {
                            Timber.tag("cumulativeTotalsCost").e(err);
                        }

                        listLiveData.setValue(items);
                    }
                }).addOnFailureListener(e -> {
                    Timber.e(e);
                    listLiveData.setValue(null);
                });
            }
        }

        return listLiveData;
    }

    //update order status
    public Task<Void> updateOrderStatus(String orderPath, String shopId, String orderStatus) {
        // The timeline entry and the status change share one batch. update needs the order to
        // exist, so for a missing order neither is written. shopId comes from the caller, not from
        // preferences.
        WriteBatch batch = db.batch();

        //add timeline entry
        CollectionReference timeline = db.collection("Orders").document(shopId).collection("ShopOrders").document(orderPath).collection("Timeline");
        // Each call adds a timeline entry with a generated id, so setting the same status twice
        // leaves two entries.
        HashMap<String, Object> timelineUpdates = new HashMap<>();
        timelineUpdates.put("message", orderStatus);
        timelineUpdates.put("time", FieldValue.serverTimestamp());

        batch.set(timeline.document(), timelineUpdates);

        //update status field
        HashMap<String, Object> updates = new HashMap<>();
        updates.put("orderStatus", orderStatus);
        updates.put("updated_at", FieldValue.serverTimestamp());
        // seller_id records the user who last changed the status.
        updates.put("seller_id", FirebaseAuth.getInstance().getCurrentUser().getUid());

        DocumentReference updatesRef = db.collection("Orders").document(shopId).collection("ShopOrders").document(orderPath);

        batch.update(updatesRef, updates);

        return batch.commit();
    }

    //update order
    public Task<Void> markOrderAsPaid(final Context context, final FullOrder fullOrder, String paymentMode) {
        // Makes two independent writes. The returned Task covers only marking the order paid.
        // Copying the items to the customer's paid list runs separately, and only a failed read of
        // the items is logged, so either write can succeed without the other.
        final PrefManager prefManager = new PrefManager(context);
        String shopId = prefManager.getShopIdValue();
        Timber.tag("idShp").i("ShopId-> %s", shopId);

        //update status field
        HashMap<String, Object> updates = new HashMap<>();
        updates.put("orderPaid", true);
        updates.put("paymentMode", paymentMode);
        updates.put("updated_at", FieldValue.serverTimestamp());

        CollectionReference reference = db.collection("Orders").document(fullOrder.getShopId()).collection("ShopOrders").document(fullOrder.getOrderPath()).collection("Items");

        reference.get().addOnSuccessListener(queryDocumentSnapshots -> {
            // An order without items copies nothing but is still marked paid.
            if (!queryDocumentSnapshots.isEmpty()) {
                WriteBatch batch = db.batch();

                for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                    CartItem cartItem = queryDocumentSnapshot.toObject(CartItem.class);
                    // Rating flags are reset, so an item the customer paid for before is offered
                    // for rating again. PaidItems are keyed by item id and merged, so a repeat
                    // purchase updates the one entry.
                    cartItem.setRatingDialogCancelled(false);
                    cartItem.setRatingSubmitted(false);

                    DocumentReference userPayedItems = db.collection("UserProducts").document(fullOrder.getCustomerId()).collection("PaidItems").document(cartItem.getId());
                    batch.set(userPayedItems, cartItem, SetOptions.merge());
                }

                batch.commit();
            }
        }).addOnFailureListener(Timber::e);

        return db.collection("Orders").document(fullOrder.getShopId()).collection("ShopOrders").document(fullOrder.getOrderPath()).update(updates);
    }

    //update order
    public Task<Void> markOrderAsMpesaPaid(final Context context, final FullOrder fullOrder, String paymentMode, String refNo) {
        // Works like markOrderAsPaid and also stores the payment reference number.
        final PrefManager prefManager = new PrefManager(context);
        String shopId = prefManager.getShopIdValue();
        Timber.tag("idShp").i("ShopId-> %s", shopId);

        //update status field
        HashMap<String, Object> updates = new HashMap<>();
        updates.put("orderPaid", true);
        updates.put("paymentMode", paymentMode);
        updates.put("refNo", refNo);
        updates.put("updated_at", FieldValue.serverTimestamp());

        CollectionReference reference = db.collection("Orders").document(fullOrder.getShopId()).collection("ShopOrders").document(fullOrder.getOrderPath()).collection("Items");

        reference.get().addOnSuccessListener(queryDocumentSnapshots -> {
            if (!queryDocumentSnapshots.isEmpty()) {
                WriteBatch batch = db.batch();

                for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                    CartItem cartItem = queryDocumentSnapshot.toObject(CartItem.class);
                    cartItem.setRatingDialogCancelled(false);
                    cartItem.setRatingSubmitted(false);

                    DocumentReference userPayedItems = db.collection("UserProducts").document(fullOrder.getCustomerId()).collection("PaidItems").document(cartItem.getId());
                    batch.set(userPayedItems, cartItem, SetOptions.merge());
                }

                batch.commit();
            }
        }).addOnFailureListener(Timber::e);

        return db.collection("Orders").document(fullOrder.getShopId()).collection("ShopOrders").document(fullOrder.getOrderPath()).update(updates);
    }

    //update invitation approval status
    public Task<Void> changeStatusApproval(UserInvitation userInvitation, int statusApproval) {
        //update status field
        HashMap<String, Object> updates = new HashMap<>();
        // update needs the invitation to exist under the shop keyed by the signed-in user's id,
        // addressed by inv_uid.
        updates.put("status_approval", statusApproval);
        updates.put("updated_at", FieldValue.serverTimestamp());

        return db.collection("Shops").document(firebaseUser.getUid()).collection("UserInvitation").document(userInvitation.getInv_uid()).update(updates);
    }

    /*enable or disable shop product*/
    public Task<Void> disableProduct(ShopProduct shopProduct, boolean active) {
        // update fails for a missing product instead of creating one.
        HashMap<String, Object> updates = new HashMap<>();
        updates.put("active", active);
        updates.put("updated_at", FieldValue.serverTimestamp());

        return db.collection("Products").document(shopProduct.getId()).update(updates);
    }

    /*edit or add stock to the shop product*/
    public Task<Void> editOrAddStock(ShopProduct shopProduct, int stock) {
        // Sets currentStock to an absolute value, not an increment. A sale committed between
        // reading the stock and this write is overwritten: with 10 shown, 15 set and 3 sold in
        // between, the result is 15, not 12.
        HashMap<String, Object> updates = new HashMap<>();
        updates.put("currentStock", stock);
        updates.put("updated_at", FieldValue.serverTimestamp());

        return db.collection("Products").document(shopProduct.getId()).update(updates);
    }

    /*move the shop product to deleted products*/
    public Task<Void> deleteProduct(ShopProduct shopProduct) {
        // Copy and delete share a batch, so the product is never removed without its copy in
        // DeletedProducts. The copy holds the values in shopProduct as passed in, not a fresh read
        // of the product document. set without merge replaces an earlier copy with the same id.
        WriteBatch batch = db.batch();

        DocumentReference productRef = db.collection("Products").document(shopProduct.getId());

        DocumentReference deletedProductRef = db.collection("DeletedProducts").document(shopProduct.getId());

        batch.set(deletedProductRef, shopProduct);

        batch.delete(productRef);

        return batch.commit();
    }

    /**
     * The generated id is available only from the returned DocumentReference.
     */
    public Task<DocumentReference> addShopExpense(Expense expense) {
        return db.collection("Expenses").add(expense);
    }

    /**
     * Equality on shopId with the order on date needs a composite index. Expenses come newest
     * first, and an empty result posts null.
     */
    public MutableLiveData<List<Expense>> getShopExpenses(String shopId) {
        final MutableLiveData<List<Expense>> listLiveData = new MutableLiveData<>();
        final List<Expense> items = new ArrayList<>();

        db.collection("Expenses").whereEqualTo("shopId", shopId).orderBy("date", Query.Direction.DESCENDING).get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
            if (queryDocumentSnapshots.isEmpty()) {
                listLiveData.setValue(null);
            } else {
                try {
                    for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                        Expense expense = queryDocumentSnapshot.toObject(Expense.class);
                        items.add(expense);
                        Timber.d(expense.toString());
                    }
                } catch (Exception err) {
                    Timber.tag("cumulativeTotalsCost").e(err);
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
     * Lists expenses between start and end, both ends included. Unlike the other loaders, an empty
     * result posts an empty list, not null. Equality on shopId with the range on date needs a
     * composite index.
     */
    public MutableLiveData<List<Expense>> getExpenses(String shopId, Date start, Date end) {
        final MutableLiveData<List<Expense>> listLiveData = new MutableLiveData<>();
        final List<Expense> items = new ArrayList<>();

        db.collection("Expenses").whereEqualTo("shopId", shopId).whereLessThanOrEqualTo("date", end).whereGreaterThanOrEqualTo("date", start).get().addOnSuccessListener((QuerySnapshot queryDocumentSnapshots) -> {
            try {
                for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                    Expense expense = queryDocumentSnapshot.toObject(Expense.class);
                    items.add(expense);
                    Timber.d(expense.toString());
                }
            } catch (Exception err) {
                Timber.tag("cumulativeTotalsCost").e(err);
            }

            listLiveData.setValue(items);
        }).addOnFailureListener(e -> {
            Timber.e(e);
            listLiveData.setValue(null);
        });

        return listLiveData;
    }
}
