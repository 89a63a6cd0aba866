/*
 * Lists a shop's services by name, each with a delete icon. The list is kept by reference. Tapping
 * the icon passes the service at that position to OnItemClickListener, and the adapter removes
 * nothing itself, so the caller must change the list and notify the adapter.
 */
package com.quameria.loko.shop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quameria.loko.R;
import com.quameria.loko.models.Services;

import java.util.List;

/**
 * The services a shop offers, one item_shop_services row each. The delete icon reports its row
 * through OnItemClickListener.
 */
public class ShopServicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Services> items;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Services obj, int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public ShopServicesAdapter(Context context, List<Services> items) {
        // The context is not used, and the list is stored without copying.
        this.items = items;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView txtCategoryName;
        public ImageView imageDelete;

        public OriginalViewHolder(View v) {
            super(v);
            txtCategoryName = v.findViewById(R.id.txtCategoryName);
            imageDelete = v.findViewById(R.id.imageDelete);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_services, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;
            final Services service = items.get(position);
            view.txtCategoryName.setText(service.getName());
            // Only the delete icon takes clicks; the row itself has no listener.
            view.imageDelete.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    // The service is read at click time with the position from binding. After
                    // removing an entry the caller has to notify the adapter so that the rows
                    // rebind with the new positions.
                    mOnItemClickListener.onItemClick(v, items.get(position), position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
