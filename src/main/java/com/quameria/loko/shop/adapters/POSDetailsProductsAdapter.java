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
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.utils.Utils;

import java.util.List;

/**
 * Read-only list of the products in a POS sale, inflated from item_details_pos. It shows each
 * product's quantity and tax label. It holds the caller's list itself, not a copy.
 */
public class POSDetailsProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ShopProduct> items;
    private POSDetailsProductsAdapter.OnItemClickListener mOnItemClickListener;
    private boolean showActionButtons = true;
    private Context ctx;

    public void setOnItemClickListener(POSDetailsProductsAdapter.OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public POSDetailsProductsAdapter(Context context, List<ShopProduct> items) {
        this.items = items;
        this.ctx = context;
    }

    /**
     * The shopProduct argument is not used, so the caller must already have changed the list
     * element at pos. This only re-binds that row.
     */
    public void updateItem(ShopProduct shopProduct, int pos) {
        notifyItemChanged(pos);
    }

    public void setShowActionButtons(boolean showActionButtons) {
        this.showActionButtons = showActionButtons;
    }

    /**
     * Removes by index; the ShopProduct argument is not used. pos must be within 0 to size-1, or
     * List.remove throws IndexOutOfBoundsException. The caller sees the removal in its own list,
     * since it is the same list.
     */
    public void removeItem(ShopProduct shopProduct, int pos) {
        items.remove(pos);
        notifyItemRemoved(pos);
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView txtProductName, txtShopName, txtAmount, txtItemQuantity, txtTaxIncl;
        View lyt_parent;

        public OriginalViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.imageAvatar);
            txtProductName = (TextView) v.findViewById(R.id.txtProductName);
            txtShopName = (TextView) v.findViewById(R.id.txtShopName);
            txtAmount = (TextView) v.findViewById(R.id.txtAmount);
            txtTaxIncl = (TextView) v.findViewById(R.id.txtTaxIncl);
            txtItemQuantity = (TextView) v.findViewById(R.id.txtItemQuantity);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_details_pos, parent, false);
        RecyclerView.ViewHolder vh = new POSDetailsProductsAdapter.OriginalViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof POSDetailsProductsAdapter.OriginalViewHolder) {
            final POSDetailsProductsAdapter.OriginalViewHolder view = (POSDetailsProductsAdapter.OriginalViewHolder) holder;
            final ShopProduct p = items.get(position);

            // set data
            view.txtProductName.setText(p.getName());
            view.txtAmount.setText(Utils.formatAmount(String.valueOf(p.getPrice())));
            view.txtShopName.setText(p.getCategory_name());
            // A quantity of 3 shows as "3 item(s)".
            view.txtItemQuantity.setText(p.getPosQuantity() + " item(s)");
            // load image with glide
            if (p.getImage() != null) {
                if (!p.getImage().isEmpty()) {
                    Glide.with(ctx).load(p.getImage()).into(view.image);
                } else {
                    Glide.with(ctx).load(R.drawable.placeholder).into(view.image);
                }
            } else {
                Glide.with(ctx).load(R.drawable.placeholder).into(view.image);
            }

            // Only a taxable value of exactly 1 shows the label. For example, rate 16 with
            // description "Sales tax" reads "16% Sales tax incl". Both branches set visibility, so
            // a recycled row cannot keep a stale label.
            if (p.getProductTaxable()==1) {
                view.txtTaxIncl.setVisibility(View.VISIBLE);
                view.txtTaxIncl.setText(p.getTaxRate() + "% " + p.getTaxDescription() + " incl");
            }else{
                view.txtTaxIncl.setVisibility(View.GONE);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ShopProduct obj, int pos);

        void onIncrementCart(View view, ShopProduct obj, int pos);

        void onDecrementCart(View view, ShopProduct obj, int pos);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
