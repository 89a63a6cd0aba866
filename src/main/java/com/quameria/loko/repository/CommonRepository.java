package com.quameria.loko.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.quameria.loko.models.ExpenseCategories;
import com.quameria.loko.models.ProductsCategory;
import com.quameria.loko.models.ReceiveOrderOperations;
import com.quameria.loko.models.Services;
import com.quameria.loko.models.StockOperations;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Reads lookup lists from Firestore. Each getter returns its LiveData at once and fills it later
 * from a one-shot get(). Observers see no value until the query completes, and later changes in
 * the collection are not pushed.
 */
public class CommonRepository {

    /**
     * Both fields are set when the repository is constructed. firebaseUser is null if no one is
     * signed in at that moment, and it does not follow later sign-ins or sign-outs.
     */
    private FirebaseFirestore db = FirebaseFirestore.getInstance();
    private FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();


    /**
     * Emits the active services, or null when none are active or the query fails. Null therefore
     * stands for both an empty result and an error.
     */
    public MutableLiveData<List<Services>> getAvailableServices() {
        final MutableLiveData<List<Services>> listLiveData = new MutableLiveData<>();
        // A fresh list is created per call, so each returned LiveData owns its own list.
        final List<Services> items = new ArrayList<>();
        db.collection("Services")
                .whereEqualTo("active", true)
                .get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    // setValue is allowed here because Task listeners added without an executor
                    // run on the main thread.
                    if (queryDocumentSnapshots.isEmpty()) {
                        listLiveData.setValue(null);
                    } else {
                        for (QueryDocumentSnapshot document : queryDocumentSnapshots) {
                            // toObject needs a public no-argument constructor in the model. Fields
                            // missing from the document keep their default values.
                            Services item = document.toObject(Services.class);
                            items.add(item);
                        }
                        listLiveData.setValue(items);
                    }
                })
                .addOnFailureListener(e -> {
                    Timber.e(e);
                    listLiveData.setValue(null);
                });

        return listLiveData;
    }

    /**
     * Emits the same null-or-list result as getAvailableServices, kept to the services whose ids
     * the shop lists in servicesOffered, with null for both empty and failed queries.
     */
    public MutableLiveData<List<Services>> getAvailableServicesByShopId(String shopId) {
        final MutableLiveData<List<Services>> listLiveData = new MutableLiveData<>();
        final List<Services> items = new ArrayList<>();
        db.collection("Shops").document(shopId).get().addOnSuccessListener(shopSnapshot -> {
            List<?> servicesOffered = (List<?>) shopSnapshot.get("servicesOffered");
            db.collection("Services")
                    .whereEqualTo("active", true)
                    .get()
                    .addOnSuccessListener(queryDocumentSnapshots -> {
                        for (QueryDocumentSnapshot document : queryDocumentSnapshots) {
                            Services item = document.toObject(Services.class);
                            if (servicesOffered != null && servicesOffered.contains(item.getId())) {
                                items.add(item);
                            }
                        }
                        listLiveData.setValue(items.isEmpty() ? null : items);
                    })
                    .addOnFailureListener(e -> {
                        Timber.e(e);
                        listLiveData.setValue(null);
                    });
        }).addOnFailureListener(e -> {
            Timber.e(e);
            listLiveData.setValue(null);
        });

        return listLiveData;
    }

    /**
     * The collection name contains a space and must match Firestore exactly: "Products Category".
     */
    public MutableLiveData<List<ProductsCategory>> getProductsCategories() {
        final MutableLiveData<List<ProductsCategory>> listLiveData = new MutableLiveData<>();
        final List<ProductsCategory> items = new ArrayList<>();
        db.collection("Products Category")
                .whereEqualTo("active", true)
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        if (queryDocumentSnapshots.isEmpty()) {
                            listLiveData.setValue(null);
                        } else {
                            for (QueryDocumentSnapshot document : queryDocumentSnapshots) {
                                ProductsCategory item = document.toObject(ProductsCategory.class);
                                items.add(item);
                            }
                            listLiveData.setValue(items);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Timber.e(e);
                        listLiveData.setValue(null);
                    }
                });

        return listLiveData;
    }

    /**
     * Reads "Stock Operations" (with a space). Each document must map onto the StockOperations
     * fields.
     */
    public MutableLiveData<List<StockOperations>> getStockOperations() {
        final MutableLiveData<List<StockOperations>> listLiveData = new MutableLiveData<>();
        final List<StockOperations> items = new ArrayList<>();
        db.collection("Stock Operations")
                .whereEqualTo("active", true)
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        if (queryDocumentSnapshots.isEmpty()) {
                            listLiveData.setValue(null);
                        } else {
                            for (QueryDocumentSnapshot document : queryDocumentSnapshots) {
                                StockOperations item = document.toObject(StockOperations.class);
                                items.add(item);
                                // This logs the whole list on every pass. For n documents the list
                                // is printed n times, growing from 1 to n entries.
                                Timber.tag("stkOp").i("Stock Operations=> %s", items.toString());
                                Timber.tag("stkOp").i("Stock Operations=> %s", item.toString());
                            }
                            listLiveData.setValue(items);
                            Timber.tag("stkOp").i("Stock Operations=> %s", listLiveData.toString());
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Timber.e(e);
                        listLiveData.setValue(null);
                    }
                });

        return listLiveData;
    }


    /**
     * Reads "ManagingOperations" but maps each document onto StockOperations. Those documents need
     * fields that match that model.
     */
    public MutableLiveData<List<StockOperations>> getFewStockOperations() {
        final MutableLiveData<List<StockOperations>> listLiveData = new MutableLiveData<>();
        final List<StockOperations> items = new ArrayList<>();
        db.collection("ManagingOperations")
                .whereEqualTo("active", true)
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        if (queryDocumentSnapshots.isEmpty()) {
                            listLiveData.setValue(null);
                        } else {
                            for (QueryDocumentSnapshot document : queryDocumentSnapshots) {
                                StockOperations item = document.toObject(StockOperations.class);
                                items.add(item);
                                Timber.tag("stkOp").i("Stock Operations=> %s", items.toString());
                                Timber.tag("stkOp").i("Stock Operations=> %s", item.toString());
                            }
                            listLiveData.setValue(items);
                            Timber.tag("stkOp").i("Stock Operations=> %s", listLiveData.toString());
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Timber.e(e);
                        listLiveData.setValue(null);
                    }
                });

        return listLiveData;
    }

    /**
     * Reads "ReceiveOrderOperations" and emits null when it is empty or the query fails.
     */
    public MutableLiveData<List<ReceiveOrderOperations>> getReceiveStockOperations() {
        final MutableLiveData<List<ReceiveOrderOperations>> listLiveData = new MutableLiveData<>();
        final List<ReceiveOrderOperations> items = new ArrayList<>();
        db.collection("ReceiveOrderOperations")
                .whereEqualTo("active", true)
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        if (queryDocumentSnapshots.isEmpty()) {
                            listLiveData.setValue(null);
                        } else {
                            for (QueryDocumentSnapshot document : queryDocumentSnapshots) {
                                ReceiveOrderOperations item = document.toObject(ReceiveOrderOperations.class);
                                items.add(item);
                                Timber.tag("stkOp").i("receiveOperations=> %s", items.toString());
                                Timber.tag("stkOp").i("receiveOperations=> %s", item.toString());
                            }
                            listLiveData.setValue(items);
                            Timber.tag("stkOp").i("Stock Operations=> %s", listLiveData.toString());
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Timber.e(e);
                        listLiveData.setValue(null);
                    }
                });

        return listLiveData;
    }

    /**
     * Filters on "status", not "active" like the other lookups. Expense category documents
     * therefore need a boolean status field set to true to appear.
     */
    public MutableLiveData<List<ExpenseCategories>> getExpenseCategories() {
        final MutableLiveData<List<ExpenseCategories>> listLiveData = new MutableLiveData<>();
        final List<ExpenseCategories> items = new ArrayList<>();
        db.collection("ExpenseCategories")
                .whereEqualTo("status", true)
                .get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    if (queryDocumentSnapshots.isEmpty()) {
                        listLiveData.setValue(null);
                    } else {
                        for (QueryDocumentSnapshot document : queryDocumentSnapshots) {
                            ExpenseCategories item = document.toObject(ExpenseCategories.class);
                            items.add(item);
                        }
                        listLiveData.setValue(items);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Timber.e(e);
                        listLiveData.setValue(null);
                    }
                });

        return listLiveData;
    }

}
