package com.quameria.loko.user.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameria.loko.R;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.user.activities.ShoppingProductDetails;
import com.quameria.loko.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists products and filters them by a case-insensitive substring match on the name.
 */
public class SearchProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private final Context ctx;
    /**
     * The displayed list. It starts as the same reference as items and is swapped for a new list
     * on each non-empty query.
     */
    private List<ShopProduct> dataListFiltered;
    private final List<ShopProduct> items;

    private OnMoreButtonClickListener onMoreButtonClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, ShopProduct obj);
    }

    public interface OnMoreButtonClickListener {
        void onItemClick(View view, ShopProduct obj, MenuItem item);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public void setOnMoreButtonClickListener(OnMoreButtonClickListener onMoreButtonClickListener) {
        this.onMoreButtonClickListener = onMoreButtonClickListener;
    }

    public SearchProductsAdapter(Context context, List<ShopProduct> items) {
        this.items = items;
        // items is never modified here, so clearing the query restores the full list.
        this.dataListFiltered = items;
        ctx = context;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageAvatar;
        public TextView txtProductName, txtProductCategory;
        public View lyt_parent;


        public OriginalViewHolder(View v) {
            super(v);
            imageAvatar = v.findViewById(R.id.imageAvatar);
            txtProductName = v.findViewById(R.id.txtProductName);
            txtProductCategory = v.findViewById(R.id.txtProductCategory);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_bar_item, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        return vh;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;
            ShopProduct p = dataListFiltered.get(position);

            view.txtProductName.setText(p.getName());
            view.txtProductCategory.setText(p.getCategory_name());

            Tools.displayImageOriginal(ctx,view.imageAvatar,p.getImage());

            view.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent moreDetails = new Intent(ctx,ShoppingProductDetails.class);
                    // Reads from the filtered list with the position captured at bind time.
                    moreDetails.putExtra("extra_product",dataListFiltered.get(position));
                    ctx.startActivity(moreDetails);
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
                // An empty query shows the full list. A null query throws here.
                String charString = charSequence.toString();
                List<ShopProduct> resultList;
                if (charString.isEmpty()) {
                    // The displayed list is only assigned in publishResults, on the UI thread.
                    resultList = items;
                } else {
                    List<ShopProduct> filteredList = new ArrayList<>();
                    for (ShopProduct row : items) {

                        // name match condition
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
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
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // On an empty query the values are items itself, so this cast requires items to be
                // an ArrayList or it throws ClassCastException.
                dataListFiltered = (ArrayList<ShopProduct>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
