package com.quameria.loko.shop.adapters;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quameria.loko.R;
import com.quameria.loko.models.Expense;
import com.quameria.loko.models.FullOrder;
import com.quameria.loko.models.ShopSale;
import com.quameria.loko.utils.Utils;

import java.util.List;

/**
 * Binds each Expense to an item_expense row. The list is kept as the caller passed it, so changes
 * to it appear only after a notify call.
 */
public class ShopExpensesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Expense> items;

    private Context ctx;
    private OnItemClickListener mOnItemClickListener;
    private OnMoreButtonClickListener onMoreButtonClickListener;

    public interface OnItemClickListener {
        void onItemPrintClick(View v, ShopSale obj, int position);
        void onItemDetailsClick(View v, ShopSale obj, int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public interface OnMoreButtonClickListener {
        void onItemClick(View view, ShopSale obj, MenuItem item);
    }

    public void setOnMoreButtonClickListener(final OnMoreButtonClickListener onMoreButtonClickListener) {
        this.onMoreButtonClickListener = onMoreButtonClickListener;
    }

    public ShopExpensesAdapter(Context context, List<Expense> expenses) {
        this.items = expenses;
        this.ctx = context;
    }

    /**
     * Only pos is used. The order argument is ignored, and the row rebinds from whatever Expense
     * is at that index.
     */
    public void updateItem(FullOrder order, int pos) {
        notifyItemChanged(pos);
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {

        public TextView txtExpenseType;
        public TextView date;
        public TextView txtPaidTo;
        public TextView amount_text;
        public TextView txtPaidFor;
        public TextView txtRefNo;
        public TextView txtDesc;
        public View lyt_parent;

        public OriginalViewHolder(View v) {
            super(v);
            txtExpenseType = (TextView) v.findViewById(R.id.txt_expense_type);
            date = (TextView) v.findViewById(R.id.date);
            txtPaidTo = v.findViewById(R.id.txt_paid_to);
            amount_text = (TextView) v.findViewById(R.id.amount_text);
            txtPaidFor = v.findViewById(R.id.txt_paid_for);
            txtRefNo = v.findViewById(R.id.txt_ref_no);
            txtDesc = v.findViewById(R.id.txt_desc);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_expense, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever creates OriginalViewHolder, so this check always passes
        // here.
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;
            Expense expense = items.get(position);
            view.txtExpenseType.setText(expense.getCategory());

            // Dates within a week of now are shown relative to now at minute resolution. Older
            // ones are shown as a date.
            view.date.setText(DateUtils.getRelativeDateTimeString(
                    ctx,
                    expense.getDate().getTime(),
                    DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.WEEK_IN_MILLIS,
                    DateUtils.FORMAT_12HOUR));

            // The amount is turned into text with String.valueOf before formatAmount sees it.
            view.amount_text.setText(Utils.formatAmount(String.valueOf(expense.getAmount())));
            // String concatenation prints a null field as the literal "null", for example "Paid to
            // null".
            view.txtPaidTo.setText("Paid to " + expense.getPaidTo());
            view.txtPaidFor.setText("Paid for " + expense.getPaidFor());
            view.txtRefNo.setText("Ref No. " + expense.getRefNo());
            view.txtDesc.setText("Description: " + expense.getDescription());


        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

}
