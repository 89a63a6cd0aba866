package com.quameria.loko.shop.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;
import com.quameria.loko.databinding.ActivityAddStockMovementBinding;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.models.StockMovement;
import com.quameria.loko.models.StockOperations;
import com.quameria.loko.repository.CommonRepository;
import com.quameria.loko.shop.adapters.StockManagementAdapter;
import com.quameria.loko.shop.viewmodel.ShopViewModel;
import com.quameria.loko.user.viewmodel.UserViewModel;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Screen for recording stock movements. The user picks a stock operation and enters a remark, then
 * edits product quantities. Each quantity edit is written after a 3-second pause.
 */
public class AddStockMovementActivity extends AppCompatActivity {

    private ActivityAddStockMovementBinding binding;
    private UserViewModel mainViewModel;
    private ShopViewModel shopViewModel;
    private CountDownTimer countDownTimer;
    private SearchView searchView;
    private RecyclerView recyclerView;
    private StockManagementAdapter mAdapter;
    private FirebaseFirestore db;
    private WriteBatch batch;
    private DocumentReference stockMovementRef;
    private String objId;
    private String stkOperationId;
    private String productRemarks;
    private String movementType;
    private int selectedOperation = -1;
    private List<StockOperations> availableStockOperations;
    private StockOperations chosenStockOperation;
    private final Map<Object, CountDownTimer> pendingTimers = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddStockMovementBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        //ViewModel initialised
        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);
        mainViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        StockMovement stockMovement = new StockMovement();

        availableStockOperations = new ArrayList<>();
        // While the list is empty the operations dialog has no entries. A null emission makes
        // showStockOperationsList report that none are available.
        shopViewModel.getFewStockOperations(new CommonRepository()).observe(AddStockMovementActivity.this, stockOperations -> availableStockOperations = stockOperations);
        //receive arguments
        objId = getIntent().getStringExtra("product_id");
        if (objId != null) {
            getMyProductsById(objId);
        } else {
            getMyProducts();
        }

        binding.inputLayoutRemark.clearFocus();
        binding.buttonStockOperations.setOnClickListener(view1 -> showStockOperationsList());

        searchView = binding.searchView;
        recyclerView = binding.recViewStockRecord;
        db = FirebaseFirestore.getInstance();

        // The save button writes nothing itself. It checks the remark, then after 3000 ms opens
        // StockMovementListActivity and closes this screen. Writes happen in the quantity
        // countdown.
        binding.buttonSave.setOnClickListener(view1 -> {
            productRemarks = binding.inputLayoutRemark.getEditText().getText().toString().trim();
            if (TextUtils.isEmpty(productRemarks)) {
                binding.inputLayoutRemark.setError("Enter Remarks/Reference");
                return;
            } else {
                binding.inputLayoutRemark.setErrorEnabled(false);
            }
            Toasty.success(this.getApplicationContext(), "Saving Changes", Toast.LENGTH_LONG).show();

            // Delay of 3 seconds
            Handler handler =  new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(AddStockMovementActivity.this, StockMovementListActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 3000);
        });

    }

    private void showStockOperationsList() {
        if (availableStockOperations == null) {
            Toast.makeText(AddStockMovementActivity.this, "No Stock Operation available", Toast.LENGTH_SHORT).show();
            return;
        } else {
            ArrayList<CharSequence> charSequenceArrayList = new ArrayList<>();
            for (StockOperations stockOperation : availableStockOperations) {
                charSequenceArrayList.add(stockOperation.getMovementType());
            }

            CharSequence[] operationArray = charSequenceArrayList.toArray(new CharSequence[0]);
            // This is reset on every open; -1 means no operation picked.
            selectedOperation = -1;

            new MaterialAlertDialogBuilder(AddStockMovementActivity.this)
                    .setTitle("Select Stock Operation")
                    .setPositiveButton("Select", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // positive action
                            if (selectedOperation == -1) {
                                Toast.makeText(AddStockMovementActivity.this, "No Stock Operation is selected", Toast.LENGTH_LONG).show();
                            } else {

                                Timber.tag("opSel").d(availableStockOperations.get(selectedOperation).toString());
                                // stkOperationId stays null until an operation is chosen, and both
                                // timer callbacks test it before using movementType. The two are
                                // always set together, so movementType is non-null whenever
                                // stkOperationId is.
                                chosenStockOperation = availableStockOperations.get(selectedOperation);
                                stkOperationId = availableStockOperations.get(selectedOperation).getOperation_id();
                                movementType = availableStockOperations.get(selectedOperation).getMovementType();
                                binding.buttonStockOperations.setText(movementType);
                            }
                        }
                    })
                    .setNegativeButton("Cancel", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setSingleChoiceItems(operationArray, -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //which is the position of the toggled item
                            selectedOperation = which;
                        }
                    })
                    .show();
        }
    }

    /**
     * The loading layout stays visible while the list is null or empty. Every non-empty emission
     * rebuilds search and replaces the adapter.
     */
    private void getMyProducts() {
        mainViewModel.getShopProducts(this).observe(this, shopProducts -> {
            if (shopProducts != null) {
                Timber.tag("shopArrived").i("Shop items arrived. Total => %s", shopProducts.size());
                if (!shopProducts.isEmpty()) {
                    //if products are available
                    binding.loadingLayout.setVisibility(View.GONE);
                    setupSearch();
                    setupAdapter(shopProducts);
                } else {
                    //otherwise
                    binding.loadingLayout.setVisibility(View.VISIBLE);
                }
            } else {
                binding.loadingLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * This has the same display rules as getMyProducts, limited to the product id passed in.
     */
    private void getMyProductsById(String prodId) {
        mainViewModel.getShopProductsByProductId(getApplicationContext(), prodId).observe(this, shopProducts -> {
            if (shopProducts != null) {
                Timber.tag("shopArrived").i("Shop items arrived. Total => %s", shopProducts.size());
                if (!shopProducts.isEmpty()) {
                    //if products are available
                    binding.loadingLayout.setVisibility(View.GONE);
                    setupSearch();
                    setupAdapter(shopProducts);
                } else {
                    //otherwise
                    binding.loadingLayout.setVisibility(View.VISIBLE);
                }
            } else {
                binding.loadingLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Both callers run setupAdapter right after this, so mAdapter is set before any query can
     * arrive. Returning false leaves SearchView's default handling in place.
     */
    private void setupSearch() {
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.d("setOnClickListener");
                searchView.setIconified(false);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                mAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    private void setupAdapter(List<ShopProduct> shopProducts) {
        // One StockMovement is shared by every quantity change on this adapter. Each write
        // overwrites its fields and gives it a new document id.
        StockMovement stockMovement = new StockMovement();
        mAdapter = new StockManagementAdapter(this, shopProducts);

        recyclerView.setAdapter(mAdapter);
        // This debounces edits: each change cancels the pending timer for the same product and
        // starts a new 3-second one, so only the last quantity entered for a product within 3
        // seconds is written.
        mAdapter.setOnProductQuantityChangeListener((position, productQty, obj) -> {
            //begin count-down
            //reset countdown
            CountDownTimer pendingTimer = pendingTimers.get(obj.getId());
            if (pendingTimer != null) {
                pendingTimer.cancel();
            }

            // The total is 3000 ms with 1000 ms ticks, so onTick runs about once a second before
            // onFinish. While the remark is empty, each tick shows the warning dialog again.
            countDownTimer = new CountDownTimer(3000, 1000) {//num,interval -- 3 secs
                @Override
                public void onTick(long millisUntilFinished) {
                    productRemarks = binding.inputLayoutRemark.getEditText().getText().toString().trim();

                    if (TextUtils.isEmpty(productRemarks)) {
                        binding.inputLayoutRemark.setError("Enter Remarks/Reference");
                        new MaterialAlertDialogBuilder(AddStockMovementActivity.this)
                                .setTitle("Missing Remark/Reference")
                                .setMessage("Please Fill In The Highlighted Section First Before Making Any Changes.")
                                .setNegativeButton("Cancel", (dialog, which) -> {
                                    dialog.dismiss();
                                })
                                .show();
                        return;
                    } else {
                        binding.inputLayoutRemark.setErrorEnabled(false);

                    }

                    // Here a missing operation only triggers a warning. onFinish then skips the
                    // write without any message.
                    if (stkOperationId == null) {
                        new MaterialAlertDialogBuilder(AddStockMovementActivity.this)
                                .setTitle("Missing Stock Movement Type")
                                .setMessage("Please Select Stock Operation First Before Making Any Changes.")
                                .setNegativeButton("Cancel", (dialog, which) -> {
                                    dialog.dismiss();
                                })
                                .show();
                    } else {
                        if (Integer.parseInt(productQty) != 0) {
                            if (movementType.equals("RETURN_OUTWARD")) {
                            } else if (movementType.equals("RECEIPT")) {
                            }

                        }


                    }
                    //quantity is changing, as the timer keeps ticking
                }

                @Override
                public void onFinish() {
                    // The remark is read again at the end, so text typed during the countdown
                    // still counts.
                    productRemarks = binding.inputLayoutRemark.getEditText().getText().toString().trim();

                    if (TextUtils.isEmpty(productRemarks)) {
                        binding.inputLayoutRemark.setError("Enter Remarks/Reference");
                        return;
                    } else {
                        binding.inputLayoutRemark.setErrorEnabled(false);

                    }
                    // Only RETURN_OUTWARD and RECEIPT write anything. Other movement types and a
                    // zero quantity leave stock unchanged.
                    if (stkOperationId != null) {
                        if (movementType.equals("RETURN_OUTWARD")) {
                            if (Integer.parseInt(productQty) != 0) {
                                // An outward return cannot drop stock below zero. With stock 10, a
                                // quantity of 12 is refused and a quantity of 4 leaves 6.
                                if (Integer.parseInt(productQty) > obj.getCurrentStock()) {
                                    new MaterialAlertDialogBuilder(AddStockMovementActivity.this)
                                            .setTitle("Insufficient Stock!")
                                            .setMessage("Sorry, but the requested quantity exceeds the available stock units.")
                                            .setNegativeButton("Cancel", (dialog, which) -> {
                                                dialog.dismiss();
                                            })
                                            .show();
                                } else {
                                    int deductedUnit = obj.getCurrentStock() - Integer.parseInt(productQty);
                                    Timber.tag("deductedUnit").i(" %s", deductedUnit);
                                    // The product stock update is separate from this batch, so the
                                    // stock change and the movement record succeed or fail
                                    // independently.
                                    editProductStock(obj, position, deductedUnit);
                                    batch = db.batch();
                                    // document() with no path generates a new id, so every commit
                                    // creates a new movement record. That id is also stored in the
                                    // record's own id field.
                                    stockMovementRef = db.collection("StockMovement").document();

                                    stockMovement.setId(stockMovementRef.getId());
                                    stockMovement.setShopId(obj.getShop_id());
                                    stockMovement.setProductId(obj.getId());
                                    stockMovement.setUnitCost(String.valueOf(obj.getBuyingPrice()));
                                    stockMovement.setRemarks(productRemarks);
                                    stockMovement.setQuantity(Integer.parseInt(productQty));
                                    stockMovement.setMovementType(movementType);
                                    // The coefficient comes from the operation entry saved
                                    // when it was chosen.
                                    stockMovement.setCoefficient(chosenStockOperation.getCoefficient());
                                    batch.set(stockMovementRef, stockMovement, SetOptions.merge());
                                    // Success is only logged. A failure shows a toast with the
                                    // exception message.
                                    batch.commit().addOnCompleteListener((onComplete) -> {
                                        Timber.tag("onSuccess").i("On Complete=> %s", onComplete.isComplete());
                                        Timber.tag("onSuccess").i("On Success=> %s", onComplete.isSuccessful());
                                    }).addOnFailureListener((@NonNull Exception onFailure) -> {
                                        Toasty.error(AddStockMovementActivity.this.getApplicationContext(), "Details Captured Failed: " + onFailure.getMessage(), Toast.LENGTH_LONG).show();
                                    });
                                }

                            }
                        } else if (movementType.equals("RECEIPT")) {
                            if (Integer.parseInt(productQty) != 0) {
                                // A receipt adds to stock with no upper limit: stock 10 plus a
                                // quantity of 5 gives 15.
                                int addedUnit = Integer.parseInt(productQty) + obj.getCurrentStock();

                                Timber.tag("addedUnit").i(" %s", addedUnit);
                                editProductStock(obj, position, addedUnit);
                                batch = db.batch();
                                stockMovementRef = db.collection("StockMovement").document();

                                stockMovement.setId(stockMovementRef.getId());
                                stockMovement.setShopId(obj.getShop_id());
                                stockMovement.setProductId(obj.getId());
                                stockMovement.setUnitCost(String.valueOf(obj.getBuyingPrice()));
                                stockMovement.setRemarks(productRemarks);
                                stockMovement.setQuantity(Integer.parseInt(productQty));
                                stockMovement.setMovementType(movementType);
                                stockMovement.setCoefficient(chosenStockOperation.getCoefficient());
                                batch.set(stockMovementRef, stockMovement, SetOptions.merge());
                                batch.commit().addOnCompleteListener(onComplete -> {
                                    Timber.tag("onSuccess").i("On Complete=> %s", onComplete.isComplete());
                                    Timber.tag("onSuccess").i("On Success=> %s", onComplete.isSuccessful());
                                }).addOnFailureListener((@NonNull Exception onFailure) -> {
                                    Toasty.error(AddStockMovementActivity.this.getApplicationContext(), "Details Captured Failed: " + onFailure.getMessage(), Toast.LENGTH_LONG).show();
                                });
                            }
                        }
                    }


                }
            };
            countDownTimer.start();
            pendingTimers.put(obj.getId(), countDownTimer);
        });
    }

    /**
     * unit is the new absolute stock level, not a change. The local object and adapter row are
     * updated only after the view-model write succeeds, so the list never shows a count that
     * failed to save.
     */
    private void editProductStock(ShopProduct obj, int position, int unit) {
        shopViewModel.editOrAddStock(obj, unit)
                .addOnFailureListener((@NonNull Exception e) -> Toasty.error(AddStockMovementActivity.this, e.getMessage()).show()).addOnSuccessListener(aVoid -> {
                    //Update here
                    obj.setCurrentStock(unit);
                    mAdapter.updateItem(obj, position);
                });
    }

}
