package com.quameria.loko.shop.adapters;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quameria.loko.R;
import com.quameria.loko.models.FullOrder;
import com.quameria.loko.models.ShopSale;
import com.quameria.loko.utils.Utils;

import java.util.List;

/**
 * Lists ShopSale rows. The details, print and payments buttons forward to mOnItemClickListener,
 * but only when one is set.
 */
public class ShopSalesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ShopSale> items;

    private Context ctx;
    private OnItemClickListener mOnItemClickListener;
    private OnMoreButtonClickListener onMoreButtonClickListener;

    public interface OnItemClickListener {
        void onItemPrintClick(View v, ShopSale obj, int position);
        void onItemDetailsClick(View v, ShopSale obj, int pos);
        void onItemPaymentsClick(View v, ShopSale obj, int pos);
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

    public ShopSalesAdapter(Context context, List<ShopSale> shopSales) {
        this.items = shopSales;
        this.ctx = context;
    }

    /**
     * Only pos is used; the row rebinds from whatever ShopSale is at that index.
     */
    public void updateItem(FullOrder order, int pos) {
        notifyItemChanged(pos);
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView date;
        public TextView amount_text;
        public MaterialButton orderDetailsButton;
        public MaterialButton btnPrint;
        public MaterialButton buttonPayments;
        public TextView status;
        public TextView items_text;
        public View lyt_parent;

        public OriginalViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.title);
            date = (TextView) v.findViewById(R.id.date);
            items_text = (TextView) v.findViewById(R.id.items_quantity);
            amount_text = (TextView) v.findViewById(R.id.amount_text);
            orderDetailsButton = (MaterialButton) v.findViewById(R.id.button_details);
            btnPrint = (MaterialButton)v.findViewById(R.id.button_print);
            buttonPayments = v.findViewById(R.id.button_payments);
            status = (TextView) v.findViewById(R.id.status);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sales, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;
            ShopSale sale = items.get(position);
            // For an id of 42 this reads "Sale # 42".
            view.title.setText(String.format("Sale # %s", sale.getId()));

            // Sales within a week of now are shown relative to now at minute resolution. Older
            // ones are shown as a date.
            view.date.setText(DateUtils.getRelativeDateTimeString(
                    ctx,
                    sale.getSale_date().getTime(),
                    DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.WEEK_IN_MILLIS,
                    DateUtils.FORMAT_12HOUR));

            view.amount_text.setText(Utils.formatAmount(String.valueOf(sale.getSale_amount())));
            // Shows how many entries getItems() holds, not the sum of their quantities.
            view.items_text.setText(String.valueOf(sale.getItems().size()));
            // Both branches set the visibility because holders are recycled. Otherwise a returned
            // sale's status would carry over to the next sale bound to this holder.
            if (sale.isSale_returned()) {
                view.status.setVisibility(View.VISIBLE);
            } else {
                view.status.setVisibility(View.GONE);
            }

            // Each lambda keeps the bind-time position and reads items when clicked. A click
            // therefore reports whatever sale sits at that index then. The listener field is read
            // on click, so a listener set after binding still receives clicks.
            view.orderDetailsButton.setOnClickListener(view1 -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemDetailsClick(view1, items.get(position), position);
                }
            });
            view.btnPrint.setOnClickListener(view1 -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemPrintClick(view1, items.get(position), position);
                }
            });
            view.buttonPayments.setOnClickListener(view1 -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemPaymentsClick(view1, items.get(position), position);
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

}
