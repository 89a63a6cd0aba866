package com.quameria.loko.shop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.quameria.loko.R;
import com.quameria.loko.models.DistributorOrderHistory;

import java.util.List;
import java.util.Objects;

/**
 * Shows the shop's orders to distributors, with a row click callback and a popup menu callback.
 */
public class MyDistributorOrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DistributorOrderHistory> items;

    private OnItemClickListener mOnItemClickListener;
    private OnMoreButtonClickListener onMoreButtonClickListener;

    private Context ctx;

    public interface OnItemClickListener {
        void onItemClick(View view, DistributorOrderHistory obj, int pos);
    }
    
    public interface OnMoreButtonClickListener {
        void onItemClick(View view, DistributorOrderHistory obj, MenuItem item);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public void setOnMoreButtonClickListener(final OnMoreButtonClickListener onMoreButtonClickListener) {
        this.onMoreButtonClickListener = onMoreButtonClickListener;
    }

    public MyDistributorOrdersAdapter(Context context, List<DistributorOrderHistory> distributorOrderHistoryList) {
        this.items = distributorOrderHistoryList;
        ctx = context;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView txtDistName;
        public TextView date;
        public TextView amount_text;
        public View lyt_parent;
        public TextView txtInvoiceNo;
        public TextView status;

        public OriginalViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.image);
            txtDistName = v.findViewById(R.id.txtDistName);
            date = v.findViewById(R.id.date);
            amount_text = v.findViewById(R.id.amount_text);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            txtInvoiceNo = v.findViewById(R.id.txtInvoiceNo);
            status = v.findViewById(R.id.status);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_distributor_orders, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;
            final DistributorOrderHistory p = items.get(position);
            view.txtDistName.setText(p.getDistributorName());
            view.date.setText(p.getOrderDate());
            view.txtInvoiceNo.setText(p.getInvoiceNo());
            // The total is inserted with %s, so it appears exactly as its string form. For
            // example, 1500 reads "KSh 1500".
            view.amount_text.setText(String.format("KSh %s", p.getTotalOrderAmount()));
            // statusText holds string codes. "-1" and "-2" both show status_lost, and "1" to "6"
            // map to status_one to status_six. Objects.equals tolerates null. An unmatched or null
            // code clears the status text.
            if (Objects.equals(p.getStatusText(), "-1")) {
                view.status.setText(R.string.status_lost);
            } else if (Objects.equals(p.getStatusText(), "-2")) {
                view.status.setText(R.string.status_lost);
            } else if (Objects.equals(p.getStatusText(), "1")) {
                view.status.setText(R.string.status_one);
            } else if (Objects.equals(p.getStatusText(), "2")) {
                view.status.setText(R.string.status_two);
            } else if (Objects.equals(p.getStatusText(), "3")) {
                view.status.setText(R.string.status_three);
            } else if (Objects.equals(p.getStatusText(), "4")) {
                view.status.setText(R.string.status_four);
            } else if (Objects.equals(p.getStatusText(), "5")) {
                view.status.setText(R.string.status_five);
            } else if (Objects.equals(p.getStatusText(), "6")) {
                view.status.setText(R.string.status_six);
            } else {
                view.status.setText("");
            }
            // Position is fixed at bind, and the item is looked up again when clicked. Without a
            // listener the click is ignored.
            view.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, items.get(position), position);
                    }
                }
            });
        }
    }

    /**
     * Opens menu_product_more anchored on view and passes the chosen item, with this order, to
     * onMoreButtonClickListener. That listener is called without a null check, so it must be set
     * before the menu is shown.
     */
    private void onMoreButtonClick(final View view, final DistributorOrderHistory p) {
        PopupMenu popupMenu = new PopupMenu(ctx, view);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onMoreButtonClickListener.onItemClick(view, p, item);
                // Returning true marks the menu click as handled.
                return true;
            }
        });
        popupMenu.inflate(R.menu.menu_product_more);
        popupMenu.show();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
