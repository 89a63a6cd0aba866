/*
 * Shows the user's orders as rows with order number, shop name, relative order time, formatted
 * total, item count and status, plus an optional transfer note with clickable web links. A tap on
 * the row goes to OnItemClickListener and a tap on the note goes to OnMoreButtonClickListener,
 * each with the order at the bound position. The list given to the constructor is read directly,
 * so changes to it appear once the adapter is notified.
 */
package com.quameria.loko.user.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.quameria.loko.R;
import com.quameria.loko.models.FullOrder;
import com.quameria.loko.utils.Utils;

import java.util.List;

public class MyOrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Caller's list, read by reference at bind time and at click time.
     */
    private List<FullOrder> items;

    private OnItemClickListener mOnItemClickListener;
    /**
     * Receives taps on the transfer note text of a row.
     */
    private OnMoreButtonClickListener onMoreButtonClickListener;

    private Context ctx;

    public interface OnItemClickListener {
        void onItemClick(View view, FullOrder obj, int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public interface OnMoreButtonClickListener {
        void onItemClick(View view, FullOrder obj, int pos);
    }

    public void setOnMoreButtonClickListener(final OnMoreButtonClickListener onMoreButtonClickListener) {
        this.onMoreButtonClickListener = onMoreButtonClickListener;
    }


    public MyOrdersAdapter(Context context, List<FullOrder> fullOrderList) {
        this.items = fullOrderList;
        ctx = context;
    }

    /**
     * Looks up every view of item_my_orders once per holder; items_text refers to the
     * items_quantity view.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView txtOrderNo;
        public TextView txtShopName;
        public TextView date;
        public TextView items_text;
        public TextView amount_text;
        public TextView note_text;
        public TextView status;
        public View lyt_parent;

        public OriginalViewHolder(View v) {
            super(v);
            image =  v.findViewById(R.id.image);
            txtOrderNo = v.findViewById(R.id.txtOrderNo);
            txtShopName = v.findViewById(R.id.txtShopName);
            date = v.findViewById(R.id.date);
            items_text = v.findViewById(R.id.items_quantity);
            amount_text = v.findViewById(R.id.amount_text);
            note_text = v.findViewById(R.id.note_text);
            status = v.findViewById(R.id.status);
            lyt_parent = v.findViewById(R.id.lyt_parent);


            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder vh;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_orders, parent, false);
        vh = new OriginalViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;

            final FullOrder p = items.get(position);

            // Hidden first because holders are recycled; it becomes visible again only for an
            // order with a non-empty transfer note.
            view.note_text.setVisibility(View.GONE);
            // Shows the order time relative to now, for example "2 hours ago"; getOrderDate must
            // be non-null, and true asks for a preposition in the form used for older dates.
            view.date.setText(DateUtils.getRelativeTimeSpanString(ctx, p.getOrderDate().getTime(),true));
            view.amount_text.setText(Utils.formatAmount(String.valueOf(p.getTotalOrderAmount())));
            // Produces texts such as "Items: 4" and "Order # 1023" from the order's fields.
            view.items_text.setText("Items: " + p.getNoOfItems());
            view.status.setText(p.getOrderStatus());
            view.txtOrderNo.setText("Order # " + p.getOrderNumber());
            view.txtShopName.setText(p.getShopName());

            //show transfer note if available
            if(p.getOrderTransferNote() != null && !p.getOrderTransferNote().isEmpty()){
                // Both a null and an empty note leave the note hidden by the reset above.
                view.note_text.setVisibility(View.VISIBLE);
                view.note_text.setText(p.getOrderTransferNote());
                view.note_text.setTextColor(ctx.getResources().getColor(R.color.blue));
                // Turns web addresses inside the note into tappable links.
                Linkify.addLinks(view.note_text, Linkify.WEB_URLS);
                view.note_text.setLinksClickable(true);

            }


            // Uses the bound position, so if the list changes without a rebind the tap reports the
            // order now at that index.
            view.note_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onMoreButtonClickListener != null){
                        onMoreButtonClickListener.onItemClick(v, items.get(position), position);
                    }
                }
            });

            // A tap anywhere on the row layout reports the order to mOnItemClickListener when one
            // is set.
            view.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(v, items.get(position), position);
                    }
                }
            });

        }
    }


    private void onMoreButtonClick(final View view, final FullOrder p) {
        PopupMenu popupMenu = new PopupMenu(ctx, view);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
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
