package com.quameria.loko.shop.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quameria.loko.R;
import com.quameria.loko.models.DistributorMetaDataList;
import com.quameria.loko.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Lists distributor products for brand search. Results are matched on product name and sorted by
 * it.
 */
public class SearchBrandProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public interface OnItemClickListener {
        void onItemClick(View view, DistributorMetaDataList obj, int position);
    }

    public interface OnMoreButtonClickListener {
        void onItemClick(View view, DistributorMetaDataList obj, MenuItem item);
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImage;
        public TextView txtProductName, txtProductDistributor;
        public View lyt_parent;

        public OriginalViewHolder(View v) {
            super(v);
            productImage = v.findViewById(R.id.productImage);
            txtProductName = v.findViewById(R.id.txtProductName);
            txtProductDistributor = v.findViewById(R.id.txtProductDistributor);
            lyt_parent = v.findViewById(R.id.lyt_parent);

        }

    }
    private List<DistributorMetaDataList> dataListFiltered;
    /**
     * The full list is final and never replaced; only `dataListFiltered` changes.
     */
    private final List<DistributorMetaDataList> items;
    private OnItemClickListener mOnItemClickListener;
    private OnMoreButtonClickListener onMoreButtonClickListener;
    private final Context ctx;

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public void setOnMoreButtonClickListener(final OnMoreButtonClickListener onMoreButtonClickListener) {
        this.onMoreButtonClickListener = onMoreButtonClickListener;
    }

    public SearchBrandProductsAdapter(Context context, List<DistributorMetaDataList> items) {
        this.items = items;
        dataListFiltered = items;
        ctx = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_bar_brand_items, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;
            // If `position` is past the end of the current filtered list, the error is logged and
            // the row keeps its old contents.
            try {
                // set the data in items
                DistributorMetaDataList p = dataListFiltered.get(position);

                view.txtProductDistributor.setText(p.getDistName());
                view.txtProductName.setText(p.getDistProdName());

                // Every row shows the same logo drawable; no per-product image is loaded.
                Tools.displayImageOriginal(ctx, view.productImage, R.drawable.lokologo);
                view.lyt_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mOnItemClickListener != null){
                            mOnItemClickListener.onItemClick(view, dataListFiltered.get(position), position);
                        }
                    }
                });
            } catch (IndexOutOfBoundsException exception) {
                Timber.e(exception);
            }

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
                // Unlike the other adapters, this does not touch `dataListFiltered`; only
                // `publishResults` changes it.
                List<DistributorMetaDataList> filteredList = new ArrayList<>();
                if (charString.isEmpty()) {
                    // An empty query returns `items` itself, unsorted and in its original order.
                    filteredList = items;
                } else {
                    for (DistributorMetaDataList row : items) {

                        // match on the product name
                        if (row.getDistProdName().toLowerCase().contains(charString.toLowerCase())){
                            filteredList.add(row);
                        }

                    }
                    // Only filtered results are sorted, case-insensitively by product name, so
                    // "apple" comes before "Banana".
                    Collections.sort(filteredList, (distributorMetaDataListOne, distributorMetaDataListTwo) -> distributorMetaDataListOne.getDistProdName().compareToIgnoreCase(distributorMetaDataListTwo.getDistProdName()));
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                try {
                    // An empty query yields `items`, so it must be an `ArrayList`. A
                    // `ClassCastException` is not caught by the catch below.
                    dataListFiltered = (ArrayList<DistributorMetaDataList>) filterResults.values;
                    notifyDataSetChanged();
                } catch (IndexOutOfBoundsException exception) {
                    Timber.e(exception);
                }
            }
        };
    }
}
