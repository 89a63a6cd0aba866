/*
 * Shows ShopProduct cards from a list that a name filter can narrow. items holds the full list and
 * dataListFiltered holds the list on screen. Both start as the same list, and every bind and count
 * reads dataListFiltered. getFilter matches names on a worker thread, and publishResults then
 * swaps the shown list and redraws every card. Card taps and overflow menu choices go to two
 * optional listeners.
 */
package com.quameria.loko.user.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.quameria.loko.R;
import com.quameria.loko.databinding.ItemShopProductCardBinding;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of product cards with a per-card overflow menu and a name filter.
 */
public class AdapterGridShopProductCard extends RecyclerView.Adapter<AdapterGridShopProductCard.OriginalViewHolder> implements Filterable {

    private final Context ctx;
    /**
     * The full list; only the constructor and the filter read it, so earlier filters never narrow
     * later ones.
     */
    private final List<ShopProduct> items;
    /**
     * Each filter result replaces this list whole; it is never changed in place.
     */
    private List<ShopProduct> dataListFiltered;

    private OnItemClickListener mOnItemClickListener;
    private OnMoreButtonClickListener onMoreButtonClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, ShopProduct obj, int position);
    }

    public interface OnMoreButtonClickListener {
        void onItemClick(View view, ShopProduct obj, MenuItem item);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public void setOnMoreButtonClickListener(final OnMoreButtonClickListener onMoreButtonClickListener) {
        this.onMoreButtonClickListener = onMoreButtonClickListener;
    }

    public AdapterGridShopProductCard(Context context, List<ShopProduct> items) {
        this.items = items;
        this.dataListFiltered = items;
        ctx = context;
    }

    public static class OriginalViewHolder extends RecyclerView.ViewHolder {
        public final ItemShopProductCardBinding binding;

        public OriginalViewHolder(ItemShopProductCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public OriginalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OriginalViewHolder(ItemShopProductCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OriginalViewHolder holder, int position) {
        ShopProduct p = dataListFiltered.get(position);
        holder.binding.title.setText(p.getName());
        // A price of 250 shows as "KSh 250", because %s prints the value in its own string form.
        holder.binding.price.setText(String.format("KSh %s", p.getPrice()));
        holder.binding.textShopName.setText(p.getShop_name());
        Tools.displayImageOriginal(ctx, holder.binding.image, p.getImage());

        holder.binding.lytParent.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, p, position);
            }
        });

        // Without a listener the overflow button shows no menu.
        holder.binding.more.setOnClickListener(view -> {
            if (onMoreButtonClickListener == null) return;
            PopupMenu popupMenu = new PopupMenu(ctx, view);
            popupMenu.inflate(R.menu.menu_product_more);
            popupMenu.setOnMenuItemClickListener(item -> {
                // The listener gets the chosen menu item, so it decides what each entry of
                // menu_product_more does; returning true marks the click as handled.
                onMoreButtonClickListener.onItemClick(view, p, item);
                return true;
            });
            popupMenu.show();
        });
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
                // Lowercased once, so each row only needs its own name lowercased: "ShOe" becomes
                // "shoe" and matches "Running Shoes".
                String charString = charSequence.toString().toLowerCase();
                List<ShopProduct> filteredList = new ArrayList<>();
                for (ShopProduct row : items) {
                    // case-insensitive name match; an empty query keeps every row
                    if (row.getName() != null && row.getName().toLowerCase().contains(charString)) {
                        filteredList.add(row);
                    }
                }
                FilterResults filterResults = new FilterResults();
                // An empty query shows the full list itself rather than a copy, so the shown list
                // and the source list are one list again.
                filterResults.values = charString.isEmpty() ? items : filteredList;
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering only stores lists of ShopProduct.
                dataListFiltered = (List<ShopProduct>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
