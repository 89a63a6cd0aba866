/*
 * Shows the shop's product names and narrows them with the Filter returned by getFilter. items is
 * the full list and dataListFiltered the visible one. Both start as the same reference, and only
 * publishResults replaces dataListFiltered. Tapping a row passes the bound product and its
 * position within the filtered list to OnItemClickListener.
 */
package com.quameria.loko.shop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quameria.loko.R;
import com.quameria.loko.models.ShopProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's products by name, one stock_list row each, for picking a product in the stock_select
 * dialog. A name filter narrows the list.
 */
public class StockListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * The full product list, which every search scans.
     */
    private List<ShopProduct> items;
    /**
     * The rows shown; binding and the item count both use this list.
     */
    private List<ShopProduct> dataListFiltered;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, ShopProduct obj, int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public StockListAdapter(Context context, List<ShopProduct> items) {
        this.items = items;
        // Starts as the same reference as items, so every product shows before a search.
        this.dataListFiltered = items;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView txtProdName;
        public View lytProdName;

        public OriginalViewHolder(View v) {
            super(v);
            txtProdName = v.findViewById(R.id.txtProdName);
            lytProdName = v.findViewById(R.id.lytProdName);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.stock_list, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;
            // position indexes the filtered list.
            final ShopProduct p = dataListFiltered.get(position);
            view.txtProdName.setText(p.getName());
            view.lytProdName.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    // Passes the product captured at bind time instead of looking it up again, so
                    // the callback gets exactly the row that was drawn.
                    mOnItemClickListener.onItemClick(v, p, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<ShopProduct> filteredList = new ArrayList<>();
                for (ShopProduct row : items) {
                    // case-insensitive name match; an empty query keeps every product
                    if (row.getName() != null && row.getName().toLowerCase().contains(charString.toLowerCase())) {
                        // For example, "SUG" matches "Sugar 1kg" because both strings are
                        // lowercased.
                        filteredList.add(row);
                    }
                }
                FilterResults filterResults = new FilterResults();
                // An empty query still runs the loop, but its result is dropped in favour of items
                // itself. Because of that, products with a null name show only while the query is
                // empty.
                filterResults.values = charString.isEmpty() ? items : filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Installs the new visible list on the main thread and redraws every row.
                dataListFiltered = (List<ShopProduct>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
