package com.quameria.loko.shop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quameria.loko.R;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Product grid for point of sale. Rows with zero or less stock are greyed out and ignore taps. A
 * name filter can narrow the list.
 */
public class MyShopPOSProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private List<ShopProduct> items;
    /**
     * Starts as the same list object as items, so until a non-empty filter runs, changes made
     * through items show up in getItemCount.
     */
    private List<ShopProduct> dataListFiltered;
    private OnItemClickListener mOnItemClickListener;
    private OnMoreButtonClickListener onMoreButtonClickListener;
    private Context ctx;

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public void setOnMoreButtonClickListener(final OnMoreButtonClickListener onMoreButtonClickListener) {
        this.onMoreButtonClickListener = onMoreButtonClickListener;
    }

    public static class OriginalViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageAvatar;
        public TextView txtProductName, txtAmount, txtStock, txtProductCategory, noImageTxt;
        public CardView txtStockStatus, lyt_parent, cardAvatar;

        public OriginalViewHolder(View v) {
            super(v);

            imageAvatar = v.findViewById(R.id.imageAvatar);
            txtProductName = v.findViewById(R.id.txtProductName);
            txtStockStatus = v.findViewById(R.id.txtStockStatus);
            cardAvatar = v.findViewById(R.id.cardAvatar);
            txtProductCategory = v.findViewById(R.id.txtProductCategory);
            txtStock = v.findViewById(R.id.txtStock);
            noImageTxt = v.findViewById(R.id.noImageTxt);
            txtAmount = v.findViewById(R.id.txtAmount);
            lyt_parent = v.findViewById(R.id.lyt_parent);

        }
    }

    /**
     * Both fields keep the caller's list itself, so the caller and this adapter share one list.
     */
    public MyShopPOSProductsAdapter(Context context, List<ShopProduct> shopProductList) {
        this.items = shopProductList;
        this.dataListFiltered = shopProductList;
        ctx = context;
    }


    /**
     * Only redraws the row at pos. The product argument is not stored, so the caller must already
     * have changed the object held in the list.
     */
    public void updateItem(ShopProduct shopProduct, int pos) {
        notifyItemChanged(pos);
    }

    /**
     * Removes by index from the full list, while binding and counting read dataListFiltered. The
     * two agree only while they are the same list, that is, while no non-empty filter is applied.
     */
    public void removeItem(ShopProduct shopProduct, int pos) {
        ShopProduct removed = dataListFiltered.remove(pos);
        if (dataListFiltered != items) {
            items.remove(removed);
        }
        notifyItemRemoved(pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_shop_pos_product_card, parent, false);
        RecyclerView.ViewHolder vh = new MyShopPOSProductsAdapter.OriginalViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyShopPOSProductsAdapter.OriginalViewHolder) {
            MyShopPOSProductsAdapter.OriginalViewHolder view = (MyShopPOSProductsAdapter.OriginalViewHolder) holder;

            // position indexes the filtered list, not items.
            final ShopProduct p = dataListFiltered.get(position);
            view.txtProductName.setText(p.getName());
            // The price is shown unformatted after the currency prefix, e.g. 150 shows as "KSh
            // 150".
            view.txtAmount.setText(String.format("KSh %s", p.getPrice()));
            view.txtStock.setText(String.format("Stock: %s", p.getCurrentStock()));

            // Rows are recycled, so each branch resets the click listener, the stock badge and
            // both card colours. Clearing the listener stops a reused row from an in-stock product
            // still reacting to taps.
            if (p.getCurrentStock() <= 0) {
                // out of stock: greyed out and not clickable
                view.lyt_parent.setOnClickListener(null);
                view.txtStockStatus.setVisibility(View.VISIBLE);
                view.lyt_parent.setCardBackgroundColor(ctx.getResources().getColor(R.color.grey));
                view.cardAvatar.setCardBackgroundColor(ctx.getResources().getColor(R.color.grey));
            } else  if (p.getCurrentStock() >= 1) {
                view.txtStockStatus.setVisibility(View.GONE);
                view.lyt_parent.setCardBackgroundColor(ctx.getResources().getColor(R.color.white));
                view.cardAvatar.setCardBackgroundColor(ctx.getResources().getColor(R.color.white));
                view.lyt_parent.setOnClickListener(clickedView -> {
                    int pos = holder.getAdapterPosition();
                    if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        // The lambda reads the current adapter position and the filtered list
                        // at click time.
                        mOnItemClickListener.onItemClick(clickedView, dataListFiltered.get(pos), pos);
                    }
                });
            }else {
                view.lyt_parent.setOnClickListener(clickedView -> {
                    int pos = holder.getAdapterPosition();
                    if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(clickedView, dataListFiltered.get(pos), pos);
                    }
                });
            }

            view.txtProductCategory.setText(p.getCategory_name());

            // The product image is requested first. The placeholder calls below replace it when
            // the image value is null or empty.
            Tools.displayImageOriginal(ctx, view.imageAvatar, p.getImage());

            if (p.getImage() != null) {
                if (!p.getImage().isEmpty()) {
                    view.noImageTxt.setVisibility(View.GONE);
                }else {
                    view.noImageTxt.setVisibility(View.VISIBLE);
                    Tools.displayImageOriginal(ctx, view.imageAvatar, R.drawable.placeholder);
                }
            }else {
                view.noImageTxt.setVisibility(View.VISIBLE);
                Tools.displayImageOriginal(ctx, view.imageAvatar, R.drawable.placeholder);
            }
        }
    }

    private void onMoreButtonClick(final View view, final ShopProduct p, int position) {
        final PopupMenu popupMenu = new PopupMenu(ctx, view);
        popupMenu.setOnMenuItemClickListener(item -> {
                onMoreButtonClickListener.onItemClick(view, p, item, position);
                    return true;
                }
        );
        popupMenu.inflate(R.menu.menu_product_more);
        popupMenu.show();
    }

    @Override
    public int getItemCount() {
        return dataListFiltered.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ShopProduct obj, int pos);
    }

    public interface OnMoreButtonClickListener {
        void onItemClick(View view, ShopProduct obj, MenuItem item, int pos);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query puts back the full list object itself, not a copy.
                String charString = charSequence.toString();
                List<ShopProduct> result;
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    List<ShopProduct> filteredList = new ArrayList<>();
                    for (ShopProduct row : items) {

                        // case-insensitive name match
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                            // Case-insensitive substring match, e.g. "SUG" keeps "Brown Sugar".
                            // Every row needs a non-null name.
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
                // The cast needs values to be an ArrayList. notifyDataSetChanged then rebinds
                // every row.
                dataListFiltered = (ArrayList<ShopProduct>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
