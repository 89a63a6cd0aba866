package com.quameria.loko.shop.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.quameria.loko.models.Expense;
import com.quameria.loko.models.ExpenseCategories;
import com.quameria.loko.repository.CommonRepository;
import com.quameria.loko.shop.repository.ShopRepository;

import java.util.Date;
import java.util.List;

/**
 * Passes expense calls through unchanged to a ShopRepository and a CommonRepository, each created
 * once per ViewModel instance.
 */
public class ExpensesViewModel extends ViewModel {

    private ShopRepository shopRepository;

    private CommonRepository commonRepository;

    public ExpensesViewModel() {
        shopRepository = new ShopRepository();
        commonRepository = new CommonRepository();
    }

    public Task<DocumentReference> addShopExpense(Expense expense) {
        return shopRepository.addShopExpense(expense);
    }

    public MutableLiveData<List<ExpenseCategories>> getExpenseCategories() {
        return commonRepository.getExpenseCategories();
    }

    public MutableLiveData<List<Expense>> getShopExpenses(String shopId) {
        return shopRepository.getShopExpenses(shopId);
    }

    /**
     * The shop id and both date bounds are handed over as given. The repository decides how the
     * range is applied.
     */
    public MutableLiveData<List<Expense>> getExpenses(final String shopId, final Date startDate, final Date endDate) {
        return shopRepository.getExpenses(shopId, startDate, endDate);
    }
}
