/*
 * Lists shops with name and address and lets the user narrow them by a case-insensitive name
 * search through getFilter. items keeps the full list while dataListFiltered holds what is shown.
 * Both start as the same reference, and publishResults swaps in the filter result and then
 * refreshes every row. The details and map buttons report the shown shop and its position to two
 * separate listeners.
 */
package com.quameria.loko.user.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quameria.loko.R;
import com.quameria.loko.models.Shop;

import java.util.ArrayList;
import java.util.List;

public class InMapShopsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Full list the filter always searches; the constructor replaces this initial empty list with
     * its argument.
     */
    private List<Shop> items = new ArrayList<>();
    /**
     * Rows currently displayed; binding, the click listeners and getItemCount all read this list,
     * not items.
     */
    private List<Shop> dataListFiltered;
    private OnItemBuyClickListener mOnItemBuyClickListener;
    private OnMapButtonClickListener onMapButtonClickListener;
    private Context ctx;

    public InMapShopsAdapter(Context context, List<Shop> items) {
        this.items = items;
        this.dataListFiltered = items;
        ctx = context;
    }

    public interface OnItemBuyClickListener {
        void onItemClick(View view, Shop obj, int pos);
    }

    public interface OnMapButtonClickListener {
        void onItemClick(View view, Shop obj, int pos);
    }

    public void setOnItemBuyClickListener(final OnItemBuyClickListener mItemClickListener) {
        this.mOnItemBuyClickListener = mItemClickListener;
    }

    public void setOnMapButtonClickListener(final OnMapButtonClickListener onMapButtonClickListener) {
        this.onMapButtonClickListener = onMapButtonClickListener;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView txtShopName;
        public TextView txtShopLocation;
        public Button buttonShopDetails;
        public Button buttonOnMap;

        public OriginalViewHolder(View v) {
            super(v);

            txtShopName =  v.findViewById(R.id.txtShopName);
            txtShopLocation = v.findViewById(R.id.txtShopLocation);
            buttonShopDetails = v.findViewById(R.id.buttonShopDetails);
            buttonOnMap = v.findViewById(R.id.buttonOnMap);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder vh;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_in_maps, parent, false);
        vh = new OriginalViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;
            Shop p = dataListFiltered.get(position);
            view.txtShopName.setText(p.getName());
            view.txtShopLocation.setText(p.getAddress());

            // Both listeners capture the bound position and read dataListFiltered at tap time, so
            // they report whatever shop sits at that index in the current filtered list.
            view.buttonShopDetails.setOnClickListener(view1 -> {
                if (mOnItemBuyClickListener != null) {
                    mOnItemBuyClickListener.onItemClick(view1, dataListFiltered.get(position), position);
                }
            });

            view.buttonOnMap.setOnClickListener(view1 -> {
                if (onMapButtonClickListener != null) {
                    onMapButtonClickListener.onItemClick(view1, dataListFiltered.get(position), position);
                }
            });

        }
    }

    /**
     * Counts only the rows that passed the last filter.
     */
    @Override
    public int getItemCount() {
        return dataListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // Runs on the Filter's worker thread; its result reaches publishResults on the main
            // thread.
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Shop> resultList;
                // An empty query returns the full list object itself, not a copy, so
                // dataListFiltered and items become the same list again.
                if (charString.isEmpty()) {
                    resultList = items;
                } else {
                    List<Shop> filteredList = new ArrayList<>();
                    for (Shop row : items) {
                        // Matches substrings of the name, lowercased on both sides: searching
                        // "cafe" keeps "Corner Cafe" but not "Bakery"; addresses are not searched.
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())){
                            filteredList.add(row);
                        }
                    }
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the displayed list and redraws every row, since the change is not
                // broken down per item.
                dataListFiltered = (ArrayList<Shop>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
