/*
 * Displays brand cards with a name and a logo, and lets a search narrow them by brand name.
 * Binding, counting and click callbacks all use dataListFiltered, which the Filter from getFilter
 * replaces. The new list is built in performFiltering off the main thread and installed in
 * publishResults. A card tap passes the brand shown at that position to OnItemClickListener, and
 * with no listener set a tap does nothing.
 */
package com.quameria.loko.shop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quameria.loko.R;
import com.quameria.loko.models.DistributorBrandsListModel;
import com.quameria.loko.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Searchable grid of a distributor's brands with their logos. items holds the full list and
 * dataListFiltered holds the rows shown.
 */
public class DistributorsBrandsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private List<DistributorBrandsListModel> items;
    private List<DistributorBrandsListModel> dataListFiltered;

    private OnItemClickListener mOnItemClickListener;

    private Context ctx;

    public interface OnItemClickListener {
        void onItemClick(View v, DistributorBrandsListModel obj, int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public DistributorsBrandsAdapter(Context context, List<DistributorBrandsListModel> items) {
        this.items = items;
        // Starts as the same reference as items, so the whole list shows until a search narrows
        // it.
        this.dataListFiltered = items;
        // Needed to load each card's logo during binding.
        ctx = context;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView brandName;
        public ImageView brandImage;
        public CardView cardParent;

        public OriginalViewHolder(View v) {
            super(v);
            brandName = v.findViewById(R.id.brandName);
            brandImage = v.findViewById(R.id.brandImage);
            cardParent = v.findViewById(R.id.cardParent);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.distributor_brands_list, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;
            // The position refers to the filtered list.
            final DistributorBrandsListModel p = dataListFiltered.get(position);
            view.brandName.setText(p.getBrandName());
            // Each card loads the logo its own model carries.
            Tools.displayImageOriginal(ctx, view.brandImage, p.getBrandLogo());

            view.cardParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // The brand is looked up again at click time. It matches the bound row
                        // because every filter result is followed by notifyDataSetChanged, which
                        // rebinds the rows.
                        mOnItemClickListener.onItemClick(view, dataListFiltered.get(position), position);
                    }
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
                List<DistributorBrandsListModel> result;
                if (charString.isEmpty()) {
                    // An empty query gives back items itself, which restores the full list.
                    result = items;
                } else {
                    List<DistributorBrandsListModel> filteredList = new ArrayList<>();
                    for (DistributorBrandsListModel row : items) {

                        // case-insensitive match on the brand name
                        if (row.getBrandName().toLowerCase().contains(charString.toLowerCase())) {
                            // For example, the query "cow" matches a brand named "Brown Cow",
                            // since both strings are lowercased.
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
                // Swaps in the new visible rows and redraws them all, because any position may
                // have changed.
                dataListFiltered = (List<DistributorBrandsListModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
