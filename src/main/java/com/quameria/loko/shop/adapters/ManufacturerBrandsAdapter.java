package com.quameria.loko.shop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quameria.loko.R;
import com.quameria.loko.models.ManufacturerBrandsListModel;
import com.quameria.loko.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Searchable brand list. items holds the full list and dataListFiltered holds the rows actually
 * shown and counted.
 */
public class ManufacturerBrandsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private List<ManufacturerBrandsListModel> items;
    private List<ManufacturerBrandsListModel> dataListFiltered;

    private OnItemClickListener mOnItemClickListener;

    private Context ctx;
    
    public interface OnItemClickListener {
        void onItemClick(View v, ManufacturerBrandsListModel obj, int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public ManufacturerBrandsAdapter(Context context, List<ManufacturerBrandsListModel> items) {
        this.items = items;
        // Both fields start as the same list reference, so with no filter the adapter shows the
        // caller's list directly.
        this.dataListFiltered = items;
        ctx = context;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView brandName;
        public ImageView brandImage;

        public OriginalViewHolder(View v) {
            super(v);
            brandName = v.findViewById(R.id.brandName);
            brandImage = v.findViewById(R.id.brandImage);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.manufacturer_brands_list, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;
            final ManufacturerBrandsListModel p = dataListFiltered.get(position);
            try {
                view.brandName.setText(p.getBrandName());
                // Every row shows the same drawable. If either call throws NullPointerException,
                // the row stays partly bound.
                Tools.displayImageOriginal(ctx, view.brandImage, R.drawable.blueband);
            } catch (NullPointerException e) {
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
                // An empty query restores the full list. A non-empty query builds a new list,
                // leaving items untouched.
                List<ManufacturerBrandsListModel> result;
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    List<ManufacturerBrandsListModel> filteredList = new ArrayList<>();
                    for (ManufacturerBrandsListModel row : items) {

                        // case-insensitive match on the brand name
                        if (row.getBrandName().toLowerCase().contains(charString.toLowerCase())) {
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
                // The cast needs an ArrayList. After an empty query the value is items itself, so
                // the caller's list must be an ArrayList too.
                dataListFiltered = (ArrayList<ManufacturerBrandsListModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
