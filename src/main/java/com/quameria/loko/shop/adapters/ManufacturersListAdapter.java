package com.quameria.loko.shop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quameria.loko.R;
import com.quameria.loko.models.ManufacturerListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Searchable manufacturer list with a click callback per card. items holds the full list and
 * dataListFiltered holds what is displayed.
 */
public class ManufacturersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private List<ManufacturerListModel> items;
    private List<ManufacturerListModel> dataListFiltered;

    private OnItemClickListener mOnItemClickListener;

    private Context ctx;
    
    public interface OnItemClickListener {
        void onItemClick(View v, ManufacturerListModel obj, int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public ManufacturersListAdapter(Context context, List<ManufacturerListModel> items) {
        this.items = items;
        // Both fields start as the same list reference until the first non-empty query replaces
        // dataListFiltered.
        this.dataListFiltered = items;
        ctx = context;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView manufactureName;
        public CardView cardParent;

        public OriginalViewHolder(View v) {
            super(v);
            manufactureName = v.findViewById(R.id.manufactureName);
            cardParent = v.findViewById(R.id.cardParent);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.manufacture_details_list, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;
            final ManufacturerListModel p = dataListFiltered.get(position);
            view.manufactureName.setText(p.getName());

            // pos and the reported object refer to the filtered list at bind time, not to items.
            // While a filter is active the position differs from the index in the full list.
            view.cardParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // Here view is the clicked card, not the holder.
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
                List<ManufacturerListModel> result;
                // An empty query shows every manufacturer again. Otherwise a new list is built and
                // items stays unchanged.
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    List<ManufacturerListModel> filteredList = new ArrayList<>();
                    for (ManufacturerListModel row : items) {

                        // case-insensitive match on the manufacturer name
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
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
                // The cast needs an ArrayList. An empty query returns items itself, so the
                // caller's list must be an ArrayList as well.
                dataListFiltered = (ArrayList<ManufacturerListModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
