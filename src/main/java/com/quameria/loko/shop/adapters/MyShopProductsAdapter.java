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
import androidx.recyclerview.widget.RecyclerView;

import com.quameria.loko.R;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Owner's product list with an active or disabled badge, a per-row overflow menu and a name
 * filter.
 */
public class MyShopProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private List<ShopProduct> items = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;
    private OnMoreButtonClickListener onMoreButtonClickListener;
    private Context ctx;
    private List<ShopProduct> dataListFiltered;

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public void setOnMoreButtonClickListener(final OnMoreButtonClickListener onMoreButtonClickListener) {
        this.onMoreButtonClickListener = onMoreButtonClickListener;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView noImageTxt;
        public TextView title, price, txt_stock, status;
        public ImageButton more;
        public View lyt_parent;

        public OriginalViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.image);
            noImageTxt = v.findViewById(R.id.noImageTxt);
            title = v.findViewById(R.id.title);
            txt_stock = v.findViewById(R.id.txt_stock);
            status = v.findViewById(R.id.status);
            price = v.findViewById(R.id.price);
            more = v.findViewById(R.id.more);
            lyt_parent = v.findViewById(R.id.lyt_parent);

        }
    }

    /**
     * items and dataListFiltered both keep the caller's list, so an empty filter shows it
     * directly.
     */
    public MyShopProductsAdapter(Context context, List<ShopProduct> items) {
        this.items = items;
        dataListFiltered = items;
        ctx = context;
    }

    public void updateItem(ShopProduct shopProduct, int pos) {
        notifyItemChanged(pos);
    }
    /**
     * Holds the name of whichever product was bound last. Binding follows scrolling, so it does
     * not track a tapped row.
     */
    String name;
    public String getProdName(){
        return name;
    }

    /**
     * Removes the shown product at pos from dataListFiltered and, when a filter is applied,
     * from the full list as well.
     */
    public void removeItem(ShopProduct shopProduct, int pos) {
        ShopProduct removed = dataListFiltered.remove(pos);
        if (dataListFiltered != items) items.remove(removed);
        notifyItemRemoved(pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_shop_product_card, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;

            final ShopProduct p = dataListFiltered.get(position);
            name = p.getName();
            view.title.setText(p.getName());
            view.price.setText(String.format("KSh %s", p.getPrice()));
            // e.g. a stock of 12 shows "Stock (12)".
            view.txt_stock.setText( "Stock (" + p.getCurrentStock() + ")");

            Tools.displayImageOriginal(ctx, view.image, p.getImage());

            // The no-image label is hidden only for a non-null, non-empty image value.
            view.noImageTxt.setVisibility(View.VISIBLE);
            if (p.getImage() != null) {
                if (!p.getImage().isEmpty()) {
                    view.noImageTxt.setVisibility(View.GONE);
                }
            }

            // Both branches set text and background, so a recycled row never keeps the previous
            // product's status.
            if (p.isActive()) {
                view.status.setText("Active");
                view.status.setBackgroundResource(R.drawable.account_status_active);

            } else  {
                view.status.setText("Disabled");
                view.status.setBackgroundResource(R.drawable.account_status_disabled);
            }

            view.lyt_parent.setOnClickListener(clickedView -> {
                int pos = view.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(clickedView, dataListFiltered.get(pos), pos);
                }
            });

            view.more.setOnClickListener(clickedView -> {
                // Returning here also keeps onMoreButtonClick from calling a null listener from
                // the menu.
                if (onMoreButtonClickListener == null) return;
                onMoreButtonClick(clickedView, p, position);
            });
        }
    }

    /**
     * Menu anchored to the tapped button. Every item is passed on with the product and its
     * bind-time position and reported as handled.
     */
    private void onMoreButtonClick(final View view, final ShopProduct p, int position) {
        final PopupMenu popupMenu = new PopupMenu(ctx, view);
        popupMenu.inflate(R.menu.menu_product_more);
        popupMenu.setOnMenuItemClickListener(item -> {
            onMoreButtonClickListener.onItemClick(view, p, item, position);
            return true;
        });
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
                String charString = charSequence.toString();
                List<ShopProduct> result;
                // An empty query shows the full list object. Otherwise rows are kept by
                // case-insensitive name match.
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    List<ShopProduct> filteredList = new ArrayList<>();
                    for (ShopProduct row : items) {

                        // case-insensitive name match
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
                dataListFiltered = (ArrayList<ShopProduct>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
