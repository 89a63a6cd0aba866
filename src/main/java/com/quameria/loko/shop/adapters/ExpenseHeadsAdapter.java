/*
 * Groups a flat list of expenses by category and shows one row per category with its total.
 * updateItem does the grouping: it rebuilds heads and notifies the adapter. The constructor calls
 * it once, and callers call it again to refresh the rows. Rows bind only from heads, so the
 * caller's list is read but not kept.
 */
package com.quameria.loko.shop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quameria.loko.R;
import com.quameria.loko.models.Expense;
import com.quameria.loko.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The expense heads of the income statement: one item_expense_head row per expense category with
 * the sum of its amounts, in the order the categories first appear.
 */
public class ExpenseHeadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Final and filled in place, so the RecyclerView always reads this one list. Only its contents
     * change.
     */
    private final List<Expense> heads = new ArrayList<>();

    public ExpenseHeadsAdapter(Context context, List<Expense> expenses) {
        updateItem(expenses);
    }

    /**
     * Regroups the given expenses into heads and redraws the list.
     */
    public void updateItem(List<Expense> expenses) {
        // LinkedHashMap keeps first-seen order. For example, the categories Rent, Fuel, Rent give
        // the rows Rent then Fuel.
        Map<String, Double> totals = new LinkedHashMap<>();
        for (Expense expense : expenses) {
            Double total = totals.get(expense.getCategory());
            // For example, Rent 500, Fuel 200 and Rent 300 give Rent 800.0 and Fuel 200.0. A null
            // category is allowed as a key and forms its own head.
            totals.put(expense.getCategory(), (total == null ? 0.0 : total) + expense.getAmount());
        }
        // Cleared only after all totals are computed, so if the grouping loop throws, the old
        // heads stay as they were.
        heads.clear();
        for (Map.Entry<String, Double> entry : totals.entrySet()) {
            Expense head = new Expense();
            head.setCategory(entry.getKey());
            head.setAmount(entry.getValue());
            heads.add(head);
        }
        notifyDataSetChanged();
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView txtExpenseType;
        public TextView amount_text;

        public OriginalViewHolder(View v) {
            super(v);
            txtExpenseType = v.findViewById(R.id.txt_expense_type);
            amount_text = v.findViewById(R.id.amount_text);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expense_head, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;
            Expense head = heads.get(position);
            view.txtExpenseType.setText(head.getCategory());
            // The total is turned into text with String.valueOf before formatting. For example,
            // 800.0 becomes "800.0".
            view.amount_text.setText(Utils.formatAmount(String.valueOf(head.getAmount())));
        }
    }

    @Override
    public int getItemCount() {
        return heads.size();
    }
}
