package com.quameria.loko.shop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;
import com.quameria.loko.R;
import com.quameria.loko.models.DistributorCart;
import com.quameria.loko.utils.Utils;

import java.util.List;

/**
 * Lists distributor cart lines with unit price, line subtotal, tax and total. All of these are
 * derived from string fields on each DistributorCart.
 */
public class DistributorCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DistributorCart> items;
    private Context ctx;
    private OnItemClickListener mOnItemClickListener;
    private DistributorCartAdapter.OnProductQuantityChangeListener onProductQuantityChangeListener;

    private String uomSelected;

    private boolean actionsEnabled;

    /**
     * Every callback receives the item and its adapter position as read at click time.
     */
    public interface OnItemClickListener {
        void onIncrementCart(View view, DistributorCart obj, int position);

        void onDecrementCart(View view, DistributorCart obj, int position);

        void onSpinnerClicked(View view, DistributorCart obj, int position);
    }

    public void setOnItemClickListener(final DistributorCartAdapter.OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public interface OnProductQuantityChangeListener {
        void onProductQuantityChange(int position, String quantity, DistributorCart order);
    }

    public void setOnProductQuantityChangeListener(final DistributorCartAdapter.OnProductQuantityChangeListener onProductQuantityChangeListener) {
        this.onProductQuantityChangeListener = onProductQuantityChangeListener;
    }

    /**
     * Only rebinds the row. The caller must already have changed the item in the shared list, and
     * obj is not used.
     */
    public void updateCartItem(DistributorCart obj, int position) {
        notifyItemChanged(position);
    }

    /**
     * Removes the item from the list passed to the constructor, so the caller's list shrinks too.
     * position must be a valid index, or remove throws.
     */
    public void removeItem(DistributorCart obj, int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public static class OriginalViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView txtProductName;
        TextView txtAmount;
        TextView txtItemQuantity;
        TextView txtSellingPrice;
        TextView txtSubTotal;
        TextView txtDiscount;
        TextView txtTax;
        Button buttonUOM;
        View lyt_parent;
        ImageButton imgBtnAdd;
        ImageButton imgBtnSubtract;

        CardView cardBtnAdd;

        public TextInputLayout inputLayoutQuantity;

        CardView cardBtnSubtract;

        OriginalViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.imageAvatar);
            txtProductName = (TextView) v.findViewById(R.id.txtProductName);
            txtAmount = (TextView) v.findViewById(R.id.txtAmount);
            txtItemQuantity = (TextView) v.findViewById(R.id.txtItemQuantity);
            txtSellingPrice = (TextView) v.findViewById(R.id.txtSellingPrice);
            txtSubTotal = (TextView) v.findViewById(R.id.txtSubTotal);
            txtDiscount = (TextView) v.findViewById(R.id.txtDiscount);
            txtTax = (TextView) v.findViewById(R.id.txtTax);
            buttonUOM = (Button) v.findViewById(R.id.buttonUOM);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            imgBtnAdd = v.findViewById(R.id.imgBtnAdd);
            imgBtnSubtract = v.findViewById(R.id.imgBtnSubtract);
            cardBtnAdd = v.findViewById(R.id.cardBtnAdd);
            inputLayoutQuantity = v.findViewById(R.id.inputLayoutQuantity);
            cardBtnSubtract = v.findViewById(R.id.cardBtnSubtract);
        }
    }

    public DistributorCartAdapter(Context context, List<DistributorCart> items, boolean actionsEnabled) {
        this.items = items;
        this.ctx = context;
        this.actionsEnabled = actionsEnabled;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_distributor_cart, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final DistributorCartAdapter.OriginalViewHolder view = (DistributorCartAdapter.OriginalViewHolder) holder;

            // INVISIBLE keeps the buttons' space, so rows line up the same whether actions are
            // enabled or not.
            if (actionsEnabled) {
                view.imgBtnAdd.setVisibility(View.VISIBLE);
                view.imgBtnSubtract.setVisibility(View.VISIBLE);
            } else {
                view.imgBtnAdd.setVisibility(View.INVISIBLE);
                view.imgBtnSubtract.setVisibility(View.INVISIBLE);
            }

            final DistributorCart p = items.get(position);
            view.txtProductName.setText(p.getBrandName());

            // parseDouble throws on null or non-numeric text. The tax rate is a fraction, not a
            // percent. For example, price 100, quantity 3 and rate 0.16 give subtotal 300, tax 48
            // and total 348.
            double sellingPrice = Double.parseDouble(p.getSellingPricePerUOM());
            double prodQty = Double.parseDouble(p.getProductQuantityInCart());
            double prodSubTotal = sellingPrice * prodQty;
            double prodTaxRate = Double.parseDouble(p.getBrandProductTaxRate());
            double prodTaxInPrice = prodTaxRate * prodSubTotal;
            double totalTotalAmount = prodSubTotal + prodTaxInPrice;

            view.txtAmount.setText(Utils.formatAmount(String.valueOf(totalTotalAmount)));
            view.txtSellingPrice.setText(Utils.formatAmount(String.valueOf(sellingPrice)));
            view.txtSubTotal.setText(Utils.formatAmount(String.valueOf(prodSubTotal)));

            // Any non-null discount only shows a note. No discount is applied to the amounts
            // computed here.
            if (p.getDiscountDesc() != null) {
                view.txtDiscount.setText("*Displayed on Preview");
            } else {
                view.txtDiscount.setText("0%");
            }

            view.txtTax.setText(Utils.formatAmount(String.valueOf(prodTaxInPrice)) + " (" + prodTaxRate + ")");

            view.buttonUOM.setText(p.getUom());

            view.txtItemQuantity.setText(p.getProductQuantityInCart());
            view.inputLayoutQuantity.getEditText().setText(String.valueOf(p.getProductQuantityInCart()));

            view.buttonUOM.setOnClickListener(v -> {
                if (mOnItemClickListener != null && view.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // The position is read at click time rather than bind time, so rows shifted by
                    // removeItem report their current index.
                    mOnItemClickListener.onSpinnerClicked(v, items.get(view.getAdapterPosition()), view.getAdapterPosition());
                }
            });

            // Any non-empty image value shows the same bundled drawable. Null or empty shows the
            // placeholder.
            if (p.getImage() != null) {
                if (!p.getImage().isEmpty()) {
                    Glide.with(ctx).load(R.drawable.blueband1).into(view.image);
                } else {
                    Glide.with(ctx).load(R.drawable.placeholder).into(view.image);
                }
            } else {
                Glide.with(ctx).load(R.drawable.placeholder).into(view.image);
            }

            try {
                view.imgBtnAdd.setOnClickListener(v -> {
                    if (mOnItemClickListener != null && view.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onIncrementCart(v, items.get(view.getAdapterPosition()), view.getAdapterPosition());
                    }
                });

                view.imgBtnSubtract.setOnClickListener(v -> {
                    if (mOnItemClickListener != null && view.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onDecrementCart(v, items.get(view.getAdapterPosition()), view.getAdapterPosition());
                    }
                });

                view.cardBtnAdd.setOnClickListener(v -> {
                    if (mOnItemClickListener != null && view.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onIncrementCart(v, items.get(view.getAdapterPosition()), view.getAdapterPosition());
                    }
                });

                view.cardBtnSubtract.setOnClickListener(v -> {
                    if (mOnItemClickListener != null && view.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onDecrementCart(v, items.get(view.getAdapterPosition()), view.getAdapterPosition());
                    }
                });

            } catch (IndexOutOfBoundsException e) {

            }

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
