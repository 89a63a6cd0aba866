/*
 * Shows a brand's products as cards and lets the user narrow them by SKU name through the Filter
 * returned by getFilter. items keeps the full list, while binding, counting and click callbacks
 * all index dataListFiltered. Both start as the same reference, and filtering replaces only
 * dataListFiltered. The matching list is computed in performFiltering off the main thread and
 * swapped in by publishResults on the main thread. A card tap goes to OnItemClickListener. The
 * more button opens a popup menu whose chosen item goes to OnMoreButtonClickListener together with
 * the product and its position.
 */
package com.quameria.loko.shop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quameria.loko.R;
import com.quameria.loko.models.DistributorBrandsListModel;
import com.quameria.loko.utils.Tools;
import com.quameria.loko.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Searchable grid of a brand's products (one card per SKU) with a per-card menu to download the
 * product into the shop or add it to the order cart.
 */
public class DistributorsBrandProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * The full, unfiltered list, which every search scans.
     */
    private List<DistributorBrandsListModel> items;
    /**
     * The rows currently shown. It is the items list itself until a non-empty query is published,
     * and becomes items again once the query is emptied.
     */
    private List<DistributorBrandsListModel> dataListFiltered;

    private OnItemClickListener mOnItemClickListener;
    private OnMoreButtonClickListener onMoreButtonClickListener;

    /**
     * Kept because the popup menu and the image loading both need a Context.
     */
    private Context ctx;

    public interface OnItemClickListener {
        void onItemClick(View view, DistributorBrandsListModel obj, int pos);
    }

    /**
     * Receives the product, the MenuItem chosen in the popup and the row position, so callers tell
     * the actions apart by the item.
     */
    public interface OnMoreButtonClickListener {
        void onItemClick(View view, DistributorBrandsListModel obj, MenuItem item, int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public void setOnMoreButtonClickListener(final OnMoreButtonClickListener onMoreButtonClickListener) {
        this.onMoreButtonClickListener = onMoreButtonClickListener;
    }

    public DistributorsBrandProductsAdapter(Context context, List<DistributorBrandsListModel> items) {
        this.items = items;
        // Starts as the same reference as items, so every product shows before any search.
        this.dataListFiltered = items;
        ctx = context;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public ImageView brandImage;
        public TextView brandProductName, brandProductPrice, brandProductDistributor;
        public ImageButton moreMenu;
        public CardView cardParent;

        public OriginalViewHolder(View v) {
            super(v);
            brandImage = v.findViewById(R.id.brandImage);
            brandProductName = v.findViewById(R.id.brandProductName);
            brandProductPrice = v.findViewById(R.id.brandProductPrice);
            brandProductDistributor = v.findViewById(R.id.brandProductDistributor);
            moreMenu = v.findViewById(R.id.moreMenu);
            cardParent = v.findViewById(R.id.cardParent);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.brands_products_list, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;

            // The position indexes the filtered list, not items.
            final DistributorBrandsListModel p = dataListFiltered.get(position);
            view.brandProductName.setText(p.getBrandProductSKUName());
            // e.g. 1200 per CASE shows the formatted amount followed by " / CASE".
            view.brandProductPrice.setText(Utils.formatAmount(p.getBrandProductSellingPrice()) + " / " + p.getBrandProductUOM());
            view.brandProductDistributor.setText(p.getName());
            // Every card shows the same product image, the one the cart also uses.
            Tools.displayImageOriginal(ctx, view.brandImage, R.drawable.blueband1);

            view.cardParent.setOnClickListener(clickedView -> {
                if (mOnItemClickListener != null) {
                    // The row is looked up again at click time in whatever list is visible then.
                    // This stays consistent because publishResults calls notifyDataSetChanged,
                    // which rebinds the rows.
                    mOnItemClickListener.onItemClick(clickedView, dataListFiltered.get(position), position);
                }
            });

            view.moreMenu.setOnClickListener(clickedView -> {
                // With no listener the button does nothing and no menu is built, so a chosen item
                // is never passed to a null listener.
                if (onMoreButtonClickListener == null) return;
                onMoreButtonClick(clickedView, p, position);
            });
        }
    }

    /**
     * Menu anchored to the tapped button. The chosen item (action_download or action_quick_cart)
     * is passed on with the product and its position.
     */
    private void onMoreButtonClick(final View view, final DistributorBrandsListModel p, int position) {
        final PopupMenu popupMenu = new PopupMenu(ctx, view);
        popupMenu.inflate(R.menu.menu_brand_product_more);
        popupMenu.setOnMenuItemClickListener(item -> {
            // Every menu item triggers the same call, and the listener tells them apart by the
            // item's id. Returning true marks the click as handled.
            onMoreButtonClickListener.onItemClick(view, p, item, position);
            return true;
        });
        popupMenu.show();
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
                List<DistributorBrandsListModel> result;
                // An empty query returns the items list itself rather than a copy, so clearing the
                // search restores the full list.
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    List<DistributorBrandsListModel> filteredList = new ArrayList<>();
                    for (DistributorBrandsListModel row : items) {

                        // case-insensitive match on the SKU name shown on the card
                        if (row.getBrandProductSKUName().toLowerCase().contains(charString.toLowerCase())) {
                            // For example, the query "BAND" matches an SKU named "Blue Band 500g"
                            // because both sides are lowercased before contains.
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The unchecked cast holds because performFiltering always stores a List of this
                // model in values. A full redraw follows, since the new list may differ at any
                // position.
                dataListFiltered = (List<DistributorBrandsListModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
