package com.quameria.loko.shop.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityAddExpenseBinding;
import com.quameria.loko.models.Expense;
import com.quameria.loko.models.ExpenseCategories;
import com.quameria.loko.shop.viewmodel.ExpensesViewModel;
import com.quameria.loko.utils.DateUtils;
import com.quameria.loko.utils.Tools;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 * Screen for recording one shop expense. A single Expense instance is held for the activity's
 * lifetime, and the form fills it field by field before saving through ExpensesViewModel.
 */
public class AddExpenseActivity extends AppCompatActivity {

    private ActivityAddExpenseBinding binding;
    private int selectedCategory = -1;
    private Button btnSave;
    private String firebaseUserId;

    private ExpensesViewModel expensesViewModel;
    private Expense expense;
    private ExpenseCategories expenseCategory;
    private List<ExpenseCategories> expenseCategoriesList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddExpenseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initToolbar();
        //ViewModel initialised
        expensesViewModel = new ViewModelProvider(AddExpenseActivity.this).get(ExpensesViewModel.class);
        // Requires a signed-in user. With none, getCurrentUser() returns null and this line
        // throws.
        firebaseUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();

        expense = new Expense();

        //get data from repo
        getRequiredData();

        btnSave = binding.buttonSave;
        binding.buttonCategory.setOnClickListener(view -> showCategoriesList());
        btnSave.setOnClickListener((view) -> collectFormData());
        binding.buttonDate.setOnClickListener(view -> selectDate());
    }

    private void selectDate() {
        MaterialDatePicker<Long> datePicker =
                MaterialDatePicker.Builder.datePicker()
                        .setTitleText("Select date")
                        .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                        .build();

        datePicker.show(getSupportFragmentManager(), "datePicker");
        // The selection is the chosen day as UTC-midnight milliseconds, the same form as
        // todayInUtcMilliseconds(). It replaces the default date set in getRequiredData.
        datePicker.addOnPositiveButtonClickListener(selection -> {
            Timber.d(String.valueOf(selection));
            expense.setDate(new Date(selection));
            String date = DateUtils.format(DateUtils.DATEFORMAT, expense.getDate());
            binding.buttonDate.setText("Date: " + date);
        });
    }

    /**
     * Fields are checked in form order and the method stops at the first empty one, so only that
     * field shows an error. Fields set before the stop stay set on the shared Expense.
     */
    private void collectFormData() {
        expense.setShopId(firebaseUserId);
        expense.setSeller_id(FirebaseAuth.getInstance().getCurrentUser().getUid());
        if (expenseCategory == null) {
            Toasty.error(AddExpenseActivity.this, "Please select expense category.").show();
            return;
        } else {
            expense.setCategory(expenseCategory.getName());
        }

        String descriptionTxt = binding.inputDescription.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(descriptionTxt)) {
            binding.inputDescription.setError("Enter description");
            return;
        } else {
            binding.inputDescription.setErrorEnabled(false);
            expense.setDescription(descriptionTxt);
        }

        String paidToTxt = binding.inputWhoYouPaid.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(paidToTxt)) {
            binding.inputWhoYouPaid.setError("Enter value");
            return;
        } else {
            binding.inputWhoYouPaid.setErrorEnabled(false);
            expense.setPaidTo(paidToTxt);
        }

        String paidForTxt = binding.inputWhatYouPaid.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(paidForTxt)) {
            binding.inputWhatYouPaid.setError("Enter value");
            return;
        } else {
            binding.inputWhatYouPaid.setErrorEnabled(false);
            expense.setPaidFor(paidForTxt);
        }

        String refNoTxt = binding.inputRefNo.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(refNoTxt)) {
            binding.inputRefNo.setError("Enter value");
            return;
        } else {
            binding.inputRefNo.setErrorEnabled(false);
            expense.setRefNo(refNoTxt);
        }

        String amount = binding.inputAmount.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            binding.inputAmount.setError("Enter amount");
            return;
        } else {
            binding.inputAmount.setErrorEnabled(false);

            // The amount must parse as a double, for example "12.50" gives 12.5. Integer text such
            // as "300" gives 300.0.
            double paidTemp;
            try {
                paidTemp = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                binding.inputAmount.setError("Enter amount");
                return;
            }
            expense.setAmount(paidTemp);
        }

        // The screen closes only on success. On failure it stays open with the form intact so the
        // same Expense can be resubmitted.
        btnSave.setEnabled(false);
        expensesViewModel.addShopExpense(expense)
                .addOnSuccessListener((DocumentReference documentReference) -> {
                    Toasty.success(AddExpenseActivity.this, "Expense Added").show();
                    finish();
                })
                .addOnFailureListener((@NonNull Exception e) -> {
                    Timber.e(e);
                    Toasty.error(AddExpenseActivity.this, "Add Expense Failed").show();
                    btnSave.setEnabled(true);
                });
    }

    private void getRequiredData() {
        //get category
        expense.setDate(new Date());
        String date = DateUtils.format(DateUtils.DATEFORMAT, expense.getDate());
        binding.buttonDate.setText("Date: " + date);

        // The list starts empty rather than null, so the category button shows "Categories
        // Loading..." until the observer delivers data.
        expenseCategoriesList = new ArrayList<>();
        expensesViewModel.getExpenseCategories().observe(this, expenseCategories -> {
            // Each emission replaces the whole list. A null emission makes showCategoriesList
            // report that no categories are available.
            expenseCategoriesList = expenseCategories;
        });
    }


    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Add Expense");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Tools.setSystemBarColor(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        // Home closes the screen and any other item only shows its title. In both cases the call
        // still goes on to super.
        return super.onOptionsItemSelected(item);
    }

    private void showCategoriesList() {
        if (expenseCategoriesList == null) {
            Toast.makeText(AddExpenseActivity.this, "No categories available", Toast.LENGTH_SHORT).show();
            return;
        } else if (expenseCategoriesList.isEmpty()) {
            Toast.makeText(AddExpenseActivity.this, "Categories Loading...", Toast.LENGTH_SHORT).show();
        } else {
            ArrayList<CharSequence> charSequenceArrayList = new ArrayList<>();
            for (ExpenseCategories expenseCategories : expenseCategoriesList) {
                charSequenceArrayList.add(expenseCategories.getName());
            }

            CharSequence[] categoryNameArray = charSequenceArrayList.toArray(new CharSequence[0]);
            // This is reset on every open so a choice from an earlier dialog is not reused; -1
            // means nothing picked.
            selectedCategory = -1;

            new MaterialAlertDialogBuilder(AddExpenseActivity.this)
                    .setTitle("Select expense category")
                    .setPositiveButton("Select", (dialog, which) -> {
                        // positive action
                        if (selectedCategory == -1) {
                            showToast("No category is selected");
                        } else {
                            // The index is valid here because the dialog names were built from
                            // this list in the same order.
                            expenseCategory = expenseCategoriesList.get(selectedCategory);
                            Timber.d(expenseCategory.getName());
                            binding.buttonCategory.setText(expenseCategory.getName());
                        }
                    })
                    .setNegativeButton("Cancel", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setSingleChoiceItems(categoryNameArray, -1, (dialog, which) -> {
                        //which is the position of the toggled item
                        selectedCategory = which;
                    })
                    .show();
        }
    }

    private void showToast(String message) {
        Toast.makeText(AddExpenseActivity.this, message, Toast.LENGTH_SHORT).show();
    }
}
