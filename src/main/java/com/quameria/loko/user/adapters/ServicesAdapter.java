/*
 * Shows Services names in cards and narrows them with a name filter. items keeps the full list and
 * dataListFiltered the one on screen. They start as the same list, and every bind and count uses
 * dataListFiltered. The filter builds its result on a worker thread, and publishResults swaps it
 * in on the main thread and redraws every card.
 */
package com.quameria.loko.user.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameria.loko.databinding.ItemServicesBinding;
import com.quameria.loko.models.Services;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of services with a name filter. A tap hands the service to the click listener.
 */
public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.OriginalViewHolder> implements Filterable {

    private final Context ctx;
    /**
     * The source for every filter pass, so an earlier filter never narrows a later one.
     */
    private final List<Services> items;
    /**
     * What the grid shows, and positions index this list.
     */
    private List<Services> dataListFiltered;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Services obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public ServicesAdapter(Context context, List<Services> items) {
        this.items = items;
        this.dataListFiltered = items;
        ctx = context;
    }

    public static class OriginalViewHolder extends RecyclerView.ViewHolder {
        public final ItemServicesBinding binding;

        public OriginalViewHolder(ItemServicesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public OriginalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context, and RecyclerView attaches the view to the
        // parent itself.
        return new OriginalViewHolder(ItemServicesBinding.inflate(LayoutInflater.from(ctx), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OriginalViewHolder holder, int position) {
        Services s = dataListFiltered.get(position);
        holder.binding.txtCategoryName.setText(s.getName());

        // Captures this bind's service and position for the tap.
        holder.binding.lytParent.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, s, position);
            }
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
                // The query "PLUMB" becomes "plumb", which keeps "Plumbing" and "Plumber" and
                // skips any service with a null name.
                String charString = charSequence.toString().toLowerCase();
                List<Services> filteredList = new ArrayList<>();
                for (Services row : items) {
                    // case-insensitive name match; an empty query keeps every row
                    if (row.getName() != null && row.getName().toLowerCase().contains(charString)) {
                        filteredList.add(row);
                    }
                }
                FilterResults filterResults = new FilterResults();
                // With an empty query the full list itself is shown again.
                filterResults.values = charString.isEmpty() ? items : filteredList;
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Only lists of Services are stored, so the unchecked cast holds.
                dataListFiltered = (List<Services>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
