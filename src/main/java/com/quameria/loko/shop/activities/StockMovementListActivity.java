package com.quameria.loko.shop.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityStockMovementListBinding;
import com.quameria.loko.models.StockMovement;
import com.quameria.loko.models.StockOperations;
import com.quameria.loko.repository.CommonRepository;
import com.quameria.loko.shop.adapters.FilteredStockMovementAdapter;
import com.quameria.loko.shop.adapters.StockMovementAdapter;
import com.quameria.loko.shop.viewmodel.ShopViewModel;
import com.quameria.loko.utils.DateUtils;
import com.quameria.loko.utils.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * Shows a shop's stock movements. The full list is loaded on start and on resume. Two floating
 * buttons switch to a filtered view, by date range or by stock operation, and its clear link
 * switches back and reloads the full list.
 */
public class StockMovementListActivity extends AppCompatActivity {

    private StockMovementAdapter mAdapter;
    private FilteredStockMovementAdapter fAdapter;
    private ShopViewModel shopViewModel;

    private List<StockOperations> availableStockOperations;

    private RecyclerView recViewStockMovement, recViewFilteredStockRecord;

    private ActivityStockMovementListBinding binding;
    private String stkOperationId, movementType;

    /**
     * -1 means no operation is chosen in the single-choice dialog. Any other value is an index
     * into availableStockOperations.
     */
    private int selectedOperation = -1;

    private Date dateStart, dateEnd;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityStockMovementListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);

        initToolbar(); // Toolbar initialization
        initComponent(); // Recyclers initialization

        // Shown until the first full-list result arrives. Every branch of that observer dismisses
        // it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Generating Full Report...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        getAllStockMovement(); // Showing data in the recyclers

        // Get Stock Operations
        availableStockOperations = new ArrayList<>();
        // Until the first emission the list stays the empty list above, so the dialog shows no
        // items. The null check in showStockOperationsList only catches a null emission.
        shopViewModel.getStockOperations(new CommonRepository()).observe(this, stockOperations -> availableStockOperations = stockOperations);

        // Switches to the filtered layout before the picker opens. The clear link restores the
        // main layout.
        binding.fabFilterDate.setOnClickListener(v -> {
            binding.detailsLayout.setVisibility(View.GONE);
            binding.fabLayout.setVisibility(View.GONE);
            binding.filteredLayout.setVisibility(View.VISIBLE);
            selectDate();
        });
        // Same layout switch as the date filter, followed by the operation chooser.
        binding.fabFilterOperation.setOnClickListener(v -> {
            binding.detailsLayout.setVisibility(View.GONE);
            binding.fabLayout.setVisibility(View.GONE);
            binding.filteredLayout.setVisibility(View.VISIBLE);
            showStockOperationsList();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the full list each time the screen returns to the foreground, so changes made
        // elsewhere appear.
        getAllStockMovement();
    }

    private void initComponent() {
        recViewStockMovement = binding.recViewStockMovement;
        recViewStockMovement.setLayoutManager(new LinearLayoutManager(this));
        recViewStockMovement.setHasFixedSize(true);
        recViewStockMovement.setNestedScrollingEnabled(false);

        recViewFilteredStockRecord = binding.recViewFilteredStockRecord;
        recViewFilteredStockRecord.setLayoutManager(new LinearLayoutManager(this));
        recViewFilteredStockRecord.setHasFixedSize(true);
        recViewFilteredStockRecord.setNestedScrollingEnabled(false);
    }

    /**
     * Shows full stock movement record
     */
    private void getAllStockMovement() {
        // Data is requested only on API 24 and above. Below that, no observer is registered here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Observing with this activity removes the observer when the activity is destroyed.
            shopViewModel.getShopStockMovement(getApplicationContext()).observe(this, stockMovements -> {
                // A null result and an empty result both show the empty-list text instead of the
                // list.
                if (stockMovements != null) {
                    removeProgressDialog();
                    if (stockMovements.isEmpty()) {
                        // hide the main list
                        removeProgressDialog();
                        binding.tvEmptyList.setVisibility(View.VISIBLE);
                        binding.listLayout.setVisibility(View.GONE);
                    } else {
                        removeProgressDialog();
                        setupAllAdapter(stockMovements);
                        binding.tvEmptyList.setVisibility(View.GONE);
                        binding.listLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    removeProgressDialog();
                    // hide the main list
                    binding.tvEmptyList.setVisibility(View.VISIBLE);
                    binding.listLayout.setVisibility(View.GONE);


                }

            });

        }
    }

    /**
     * Each call builds a new adapter, replacing the previous list contents.
     */
    private void setupAllAdapter(List<StockMovement> stockMovements) {
        removeProgressDialog();
        mAdapter = new StockMovementAdapter(this, stockMovements);
        recViewStockMovement.setAdapter(mAdapter);
    }

    /**
     * Toolbar initializations including the action bar icons
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar is available here.
        getSupportActionBar().setTitle("Stock Movement");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Tools.setSystemBarColor(this);
    }

    /**
     * Inflate menu for toolbar
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.inventory_menu, menu);
        return true;
    }

    /**
     * Action bar functions
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_back_to_inventory) {
            // Finishing after starting the inventory screen keeps Back from returning to this
            // list.
            startActivity(new Intent(this, ShopStockMovementActivity.class));
            finish();
        } else {
            // Items with no handler only echo their title.
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows an alert to select stock operation to apply
     */
    private void showStockOperationsList() {
        if (availableStockOperations == null) {
            Toast.makeText(this, "No Stock Operation available", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<CharSequence> charSequenceArrayList = new ArrayList<>();
        for (StockOperations stockOperation : availableStockOperations) {
            charSequenceArrayList.add(stockOperation.getMovementType());
        }
        CharSequence[] sequences = charSequenceArrayList.toArray(new CharSequence[]{});

        // Reset on every opening so a choice from an earlier dialog is not reused when the user
        // presses Select without choosing.
        selectedOperation = -1;
        // Pressing Select closes the dialog even with nothing chosen. In that case only a toast is
        // shown and no filter runs.
        new MaterialAlertDialogBuilder(this).setTitle("Select Stock Operation").setPositiveButton("Select", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Check if item is selected
                if (selectedOperation == -1) {
                    Toast.makeText(StockMovementListActivity.this, "No Stock Operation is selected", Toast.LENGTH_LONG).show();

                } else {
                    // Set selected state
                    Timber.d(availableStockOperations.get(selectedOperation).toString());

                    // The id and type are kept in fields so the change link and the label can
                    // reuse them later.
                    stkOperationId = availableStockOperations.get(selectedOperation).getOperation_id();
                    movementType = availableStockOperations.get(selectedOperation).getMovementType();

                    getDataByMovementType();
                }
            }
        }).setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss()).
                setSingleChoiceItems(sequences, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Indices in `sequences` follow the order of availableStockOperations, so
                        // `which` can be used directly as an index into that list at selection
                        // time.
                        selectedOperation = which;
                    }
                }).show();
    }

    /**
     * Date selection function
     */
    private void selectDate() {
        // MaterialDatePicker works in UTC millis, so the constraint bounds are built in UTC. The
        // end bound is the current moment.
        Calendar cEnd = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Calendar cStart = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Calendar months are zero-based, so the 6 here is the seventh month. Days before this
        // start cannot be picked.
        cStart.set(2020, 6, 24);

        MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
        CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
        constraintsBuilder.setEnd(cEnd.getTimeInMillis());
        constraintsBuilder.setStart(cStart.getTimeInMillis());
        builder.setCalendarConstraints(constraintsBuilder.build());
        MaterialDatePicker<?> picker = builder.build();

        // The listener is attached after show(). It still runs because it fires only on the later
        // button press.
        picker.show(getSupportFragmentManager(), picker.toString());

        picker.addOnPositiveButtonClickListener(selection -> {
            // The builder is a dateRangePicker, so the selection is a Pair of UTC-midnight millis:
            // first is the start day, second is the end day.
            Pair<Long, Long> selected = (Pair<Long, Long>) selection;
            dateStart = new Date(selected.first);
            dateEnd = new Date(selected.second);

            Timber.d("dateStart =>> %s", dateStart.toString());
            Timber.d("dateEnd =>> %s", dateEnd.toString());

            getDataByDateRange();
        });
    }

    /**
     * Stock movement data filtering by specific date range
     */
    private void getDataByDateRange() {
        // This replaces the field, so removeProgressDialog can only dismiss the most recently
        // created dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Applying Filter...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        Timber.tag("todaysDate").i(dateStart + "\n" + dateEnd);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // dateStart and dateEnd are the UTC midnights of the picked days, so the query runs
            // from local midnight of the first day to local midnight after the last one.
            shopViewModel.filterStockMovementByDate(getApplicationContext(), DateUtils.localMidnight(dateStart.getTime(), 0), DateUtils.localMidnight(dateEnd.getTime(), 1)).observe(this, stockMovements -> {
                if (stockMovements != null) {
                    if (stockMovements.isEmpty()) {
                        // Show a popup indicating no records were found
                        new MaterialAlertDialogBuilder(this).setTitle("Filter Detected!").setMessage("Empty Records For Selected Date Range.")
                                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss()).show();

                        // Change the filter date
                        binding.changeFilterTV.setOnClickListener(v -> selectDate());
                        // Clear the date filter
                        binding.clearFilterTV.setOnClickListener(v -> {
                            // Show the main layout
                            binding.detailsLayout.setVisibility(View.VISIBLE);
                            binding.fabLayout.setVisibility(View.VISIBLE);

                            // Hide the filtered layout view
                            binding.filteredLayout.setVisibility(View.GONE);
                            getAllStockMovement();
                        });

                        removeProgressDialog();

                        // Hide the main list
                        binding.tvEmptyList.setVisibility(View.VISIBLE);
                        binding.listLayout.setVisibility(View.GONE);

                        // The filter label is also set here, so the empty state still shows which
                        // range was searched.
                        String startDate = dateStart.toString();
                        // Date.toString() prints in the device time zone. The picker gives UTC
                        // midnight, which shows as 03:00:00 in a +03:00 zone, so "EEE MMM dd
                        // 03:00:00 EAT yyyy" becomes "EEE MMM dd, yyyy". In any other zone the
                        // text stays unchanged.
                        String startDateFormatted = startDate.toString().replace(" 03:00:00 GMT+03:00 ", ", ").replace(" 03:00:00 EAT ", ", ");

                        String endDate = dateEnd.toString();
                        String endDateFormatted = endDate.toString().replace(" 03:00:00 GMT+03:00 ", ", ").replace(" 03:00:00 EAT ", ", ");
                        binding.filteredDateFromTV.setText(startDateFormatted + " - " + endDateFormatted);
                    } else {
                        removeProgressDialog();
                        // The main list is hidden while the filtered rows show in the filtered
                        // layout.
                        binding.tvEmptyList.setVisibility(View.VISIBLE);
                        binding.listLayout.setVisibility(View.GONE);

                        for (StockMovement stockMovement : stockMovements) {
                            Timber.i(stockMovement.toString());
                        }
                        setupFilteredAdapterByDate(stockMovements);
                    }
                } else {
                    // Show a popup indicating no records were found
                    new MaterialAlertDialogBuilder(this).setTitle("Filter Detected!").setMessage("No Records For Selected Date Range.")
                            .setPositiveButton("OK", (dialog, which) -> dialog.dismiss()).show();

                    // Change the filter date
                    binding.changeFilterTV.setOnClickListener(v -> selectDate());
                    // Clear the date filter
                    binding.clearFilterTV.setOnClickListener(v -> {
                        // Show the main layout
                        binding.detailsLayout.setVisibility(View.VISIBLE);
                        binding.fabLayout.setVisibility(View.VISIBLE);

                        // Hide the filtered layout view
                        binding.filteredLayout.setVisibility(View.GONE);
                        getAllStockMovement();
                    });

                    removeProgressDialog();

                    // Hide the main list
                    binding.tvEmptyList.setVisibility(View.VISIBLE);
                    binding.listLayout.setVisibility(View.GONE);

                    String startDate = dateStart.toString();
                    String startDateFormatted = startDate.toString().replace(" 03:00:00 GMT+03:00 ", ", ").replace(" 03:00:00 EAT ", ", ");

                    String endDate = dateEnd.toString();
                    String endDateFormatted = endDate.toString().replace(" 03:00:00 GMT+03:00 ", ", ").replace(" 03:00:00 EAT ", ", ");
                    binding.filteredDateFromTV.setText(startDateFormatted + " - " + endDateFormatted);

                }
            });
        }
    }

    /**
     * Movement type data filtering function
     */
    private void getDataByMovementType() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Applying Filter...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shopViewModel.filterStockMovementByMovementType(getApplicationContext(), movementType).observe(this, stockMovements -> {
                if (stockMovements != null) {
                    // Unlike the date filter, this empty case leaves tvEmptyList and listLayout as
                    // they were.
                    if (stockMovements.isEmpty()) {
                        removeProgressDialog();
                        // Show a popup indicating no records were found
                        new MaterialAlertDialogBuilder(this).setTitle("Filter Detected!").setMessage("Empty Records For Selected Movement Type Range.")
                                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss()).show();
                        binding.filteredDateFromTV.setText("Data Filtered by \'" + movementType + "\'");
                        // Change reopens the operation list rather than the date picker, because
                        // this view was filtered by movement type.
                        binding.changeFilterTV.setOnClickListener(v -> showStockOperationsList());
                        // Clear the filter
                        binding.clearFilterTV.setOnClickListener(v -> {
                            // Show the main layout
                            binding.detailsLayout.setVisibility(View.VISIBLE);
                            binding.fabLayout.setVisibility(View.VISIBLE);

                            // Hide the filtered layout view
                            binding.filteredLayout.setVisibility(View.GONE);
                            getAllStockMovement();
                        });
                    } else {
                        for (StockMovement stockMovement : stockMovements) {
                            Timber.i(stockMovement.toString());
                        }
                        // The progress dialog is dismissed inside setupFilteredAdapterByMovement
                        // after the adapter is set.
                        setupFilteredAdapterByMovement(stockMovements);

                    }
                } else {
                    removeProgressDialog();
                    // Show a popup indicating no records were found
                    new MaterialAlertDialogBuilder(this).setTitle("Filter Detected!").setMessage("No Records For Selected Movement Type Range.")
                            .setPositiveButton("OK", (dialog, which) -> dialog.dismiss()).show();

                    binding.filteredDateFromTV.setText("Data Filtered by \'" + movementType + "\'");
                    // Change the filter operation
                    binding.changeFilterTV.setOnClickListener(v -> showStockOperationsList());
                    // Clear the filter
                    binding.clearFilterTV.setOnClickListener(v -> {
                        // Show the main layout
                        binding.detailsLayout.setVisibility(View.VISIBLE);
                        binding.fabLayout.setVisibility(View.VISIBLE);

                        // Hide the filtered layout view
                        binding.filteredLayout.setVisibility(View.GONE);
                        getAllStockMovement();
                    });
                }
            });
        }
    }

    /**
     * Function to set data on the filtered adapter
     */
    private void setupFilteredAdapterByDate(List<StockMovement> stockMovements) {

        // The same trimming as in getDataByDateRange, so both the empty and non-empty results
        // label the range alike.
        String startDate = dateStart.toString();
        String startDateFormatted = startDate.toString().replace(" 03:00:00 GMT+03:00 ", ", ").replace(" 03:00:00 EAT ", ", ");

        String endDate = dateEnd.toString();
        String endDateFormatted = endDate.toString().replace(" 03:00:00 GMT+03:00 ", ", ").replace(" 03:00:00 EAT ", ", ");

        binding.filteredDateFromTV.setText(startDateFormatted + " - " + endDateFormatted);

        // Change the filter date
        binding.changeFilterTV.setOnClickListener(v -> selectDate());
        // Clear the date filter
        binding.clearFilterTV.setOnClickListener(v -> {
            // Show the main layout
            binding.detailsLayout.setVisibility(View.VISIBLE);
            binding.fabLayout.setVisibility(View.VISIBLE);

            // Hide the filtered layout view
            binding.filteredLayout.setVisibility(View.GONE);
            getAllStockMovement();
        });

        // A new adapter replaces the previous filtered results rather than adding to them.
        fAdapter = new FilteredStockMovementAdapter(this, stockMovements);
        recViewFilteredStockRecord.setAdapter(fAdapter);
        removeProgressDialog();
    }

    /**
     * Function to set data on the filtered adapter
     */
    private void setupFilteredAdapterByMovement(List<StockMovement> stockMovements) {
        binding.filteredDateFromTV.setText("Data Filtered by \'" + movementType + "\'");
        // Change the filter operation
        binding.changeFilterTV.setOnClickListener(v -> showStockOperationsList());
        // Clear the filter
        binding.clearFilterTV.setOnClickListener(v -> {
            // Show the main layout
            binding.detailsLayout.setVisibility(View.VISIBLE);
            binding.fabLayout.setVisibility(View.VISIBLE);

            // Hide the filtered layout view
            binding.filteredLayout.setVisibility(View.GONE);
            getAllStockMovement();
        });

        fAdapter = new FilteredStockMovementAdapter(this, stockMovements);
        recViewFilteredStockRecord.setAdapter(fAdapter);
        removeProgressDialog();
    }

    /**
     * Helping function to dismiss progress dialogs
     */
    private void removeProgressDialog() {
        // The null and isShowing checks let this be called repeatedly from several branches
        // without error.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        }
    }
}
