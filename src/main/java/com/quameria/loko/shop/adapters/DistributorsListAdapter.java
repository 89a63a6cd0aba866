/*
 * Binds distributor models to cards that show the name, the location and a single-letter badge.
 * The list is kept by reference and is never filtered, so positions index the caller's list
 * directly. A card tap goes to OnItemClickListener when one is set.
 */
package com.quameria.loko.shop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quameria.loko.R;
import com.quameria.loko.models.DistributorListModel;

import java.util.List;

/**
 * Distributor list with name, location and the name's first letter as an icon, and a click
 * callback per card.
 */
public class DistributorsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DistributorListModel> items;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, DistributorListModel obj, int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public DistributorsListAdapter(Context context, List<DistributorListModel> items) {
        // The context is not used, and the list is stored without copying.
        this.items = items;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView distributorName;
        public TextView distributorLocation;
        public TextView txtAbbreviation;
        public CardView cardParent;

        public OriginalViewHolder(View v) {
            super(v);
            distributorName = v.findViewById(R.id.distributorName);
            distributorLocation = v.findViewById(R.id.distributorLocation);
            txtAbbreviation = v.findViewById(R.id.txtAbbreviation);
            cardParent = v.findViewById(R.id.cardParent);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.distributor_details_list, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;
            final DistributorListModel p = items.get(position);
            view.distributorName.setText(p.getName());
            view.distributorLocation.setText(p.getDistributorLocation());
            // e.g. "Mombasa Traders" shows "M".
            if (p.getName() != null && !p.getName().isEmpty()) {
                view.txtAbbreviation.setText(p.getName().substring(0, 1).toUpperCase());
            } else {
                // Setting blank text here is needed because holders are reused, and a recycled
                // card would otherwise keep the previous distributor's letter.
                view.txtAbbreviation.setText("");
            }

            view.cardParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // The distributor is read again at click time with the position from
                        // binding, so the caller's list must not change without notifying the
                        // adapter.
                        mOnItemClickListener.onItemClick(view, items.get(position), position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
