package com.quameria.loko.shop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quameria.loko.R;
import com.quameria.loko.models.CartItem;
import com.quameria.loko.utils.Utils;

import java.util.List;

import timber.log.Timber;

/**
 * Shows the cart lines of a shop order. The list is the caller's own, so removeItem and
 * updateAllItems change it in place.
 */
public class ShopOrderItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CartItem> items;
    private Context ctx;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onIncrementCart(View view, CartItem obj, int position);
        void onDecrementCart(View view, CartItem obj, int position);
    }

    /**
     * Only position is used; the row rebinds from whatever CartItem is at that index.
     */
    public void updateCartItem(CartItem item, int position) {
        notifyItemChanged(position);
    }

    /**
     * The item is removed before notifying, so getItemCount already gives the smaller size when
     * the view asks.
     */
    public void removeItem(CartItem cartItem, int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Replaces the contents without sending any change notification. If products is this same
     * list, clear empties it first and the list ends up empty.
     */
    public void updateAllItems(List<CartItem> products) {
        items.clear();
        items.addAll(products);
        Timber.d("=====================");
        Timber.d(items.toString());
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public ShopOrderItemsAdapter(Context context, List<CartItem> items) {
        this.items = items;
        this.ctx = context;
    }

    public static class OriginalViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        TextView txtProductName;
        TextView txtAmount;
        TextView txtItemQuantity;
        View lyt_parent;


        OriginalViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.imageAvatar);
            txtProductName = (TextView) v.findViewById(R.id.txtProductName);
            txtAmount = (TextView) v.findViewById(R.id.txtAmount);
            txtItemQuantity = (TextView) v.findViewById(R.id.txtItemQuantity);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shop_order_cart, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;
            CartItem p = items.get(position);
            view.txtProductName.setText(p.getName());
            view.txtAmount.setText(Utils.formatAmount(p.getPrice()));
            // For a quantity of 3 this reads "Quantity : (3)".
            view.txtItemQuantity.setText("Quantity : (" + p.getQuantity() + ")");

            // With a null image no load is started, and the ImageView is cleared of whatever it
            // last showed.
            if (p.getImage() != null)
                Glide.with(ctx).load(p.getImage()).into(view.image);
            else
                Glide.with(ctx).clear(view.image);

        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

}
