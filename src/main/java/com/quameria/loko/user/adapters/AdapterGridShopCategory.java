/*
 * Binds a list of ProductsCategory items to card views by position, showing each one's name,
 * description and image. The list is held by reference, so changes to it show only after the owner
 * notifies the adapter. The click listener is optional and can be set at any time, because each
 * tap reads the field when it happens.
 */
package com.quameria.loko.user.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameria.loko.databinding.ItemShopCategoryCardBinding;
import com.quameria.loko.models.ProductsCategory;
import com.quameria.loko.utils.Tools;

import java.util.List;

/**
 * Grid of product categories. A tap hands the category to the click listener.
 */
public class AdapterGridShopCategory extends RecyclerView.Adapter<AdapterGridShopCategory.OriginalViewHolder> {

    /**
     * Used to load each card's image.
     */
    private final Context ctx;
    private final List<ProductsCategory> items;

    /**
     * Null until set, and taps before then do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, ProductsCategory obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public AdapterGridShopCategory(Context context, List<ProductsCategory> items) {
        this.items = items;
        ctx = context;
    }

    public static class OriginalViewHolder extends RecyclerView.ViewHolder {
        public final ItemShopCategoryCardBinding binding;

        public OriginalViewHolder(ItemShopCategoryCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public OriginalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OriginalViewHolder(ItemShopCategoryCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OriginalViewHolder holder, int position) {
        ProductsCategory c = items.get(position);
        holder.binding.title.setText(c.getName());
        holder.binding.textDescription.setText(c.getDescription());
        Tools.displayImageOriginal(ctx, holder.binding.image, c.getImage());

        // The lambda keeps this bind's category and position, and a later bind of the same holder
        // replaces it.
        holder.binding.lytParent.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, c, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the live list, so each entry gives one card.
        return items.size();
    }
}
