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
import com.quameria.loko.models.DistributorOrderHistory;
import com.quameria.loko.utils.Utils;

import java.util.List;

/**
 * Read-only rows of a distributor order with name, price and ordered versus delivered quantity.
 */
public class DistributorOrderDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DistributorOrderHistory> items;
    private Context ctx;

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

    /**
     * The list is kept by reference, so the caller must notify this adapter after changing it.
     */
    public DistributorOrderDetailsAdapter(Context context, List<DistributorOrderHistory> items) {
        this.items = items;
        this.ctx = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_distributor_order_details, parent, false);
        RecyclerView.ViewHolder vh = new DistributorOrderDetailsAdapter.OriginalViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DistributorOrderDetailsAdapter.OriginalViewHolder) {
            final DistributorOrderDetailsAdapter.OriginalViewHolder view = (DistributorOrderDetailsAdapter.OriginalViewHolder) holder;
            final DistributorOrderHistory p = items.get(position);

            view.txtProductName.setText(p.getSkuName());
            // Price is passed through as a string. Formatting is left to Utils.formatAmount.
            view.txtAmount.setText(Utils.formatAmount(p.getPrice()));

            // Only the exact text "0.00" counts as nothing delivered. Any other string, such as
            // "0", shows the delivered count. A null delivered quantity throws here.
            if (!p.getDeliveredQuantity().equalsIgnoreCase("0.00")) {
                view.txtItemQuantity.setText(p.getQuantity() + " item(s) " + p.getDeliveredQuantity() + " item(s) delivered");
            } else {
                view.txtItemQuantity.setText(p.getQuantity() + " item(s)");
            }

            // Every row shows the same placeholder image.
            Glide.with(ctx).load(R.drawable.imageplaceholder).into(view.image);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
