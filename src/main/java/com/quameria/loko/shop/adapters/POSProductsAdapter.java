package com.quameria.loko.shop.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;
import com.quameria.loko.R;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.utils.Utils;

import java.util.List;

/**
 * Editable POS cart list, inflated from item_cart_pos. The adapter never changes quantities
 * itself. Typed quantities and the add/subtract taps are reported through the two listener
 * interfaces, and the owner updates the list.
 */
public class POSProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ShopProduct> items;
    private OnItemClickListener mOnItemClickListener;
    private OnProductQuantityChangeListener onProductQuantityChangeListener;
    private boolean showActionButtons = true;
    private Context ctx;

    public void setOnItemClickListener(final POSProductsAdapter.OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public interface OnProductQuantityChangeListener {
        void onProductQuantityChange(int position, String newProductQuantity, ShopProduct shopProducts);
    }

    public void setOnProductQuantityChangeListener(POSProductsAdapter.OnProductQuantityChangeListener onProductQuantityChangeListener) {
        this.onProductQuantityChangeListener = onProductQuantityChangeListener;
    }

    public POSProductsAdapter(Context context, List<ShopProduct> items) {
        this.items = items;
        this.ctx = context;
    }

    /**
     * The shopProduct argument is not used; the list element at pos must already hold the new
     * values before this re-binds the row.
     */
    public void updateItem(ShopProduct shopProduct, int pos) {
        notifyItemChanged(pos);
    }

    public void setShowActionButtons(boolean showActionButtons) {
        this.showActionButtons = showActionButtons;
    }

    /**
     * Removes by index from the caller's own list; the ShopProduct argument is not used. pos
     * outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public void removeItem(ShopProduct shopProduct, int pos) {
        items.remove(pos);
        notifyItemRemoved(pos);
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView txtProductName, txtShopName, txtAmount, txtDiscountAmount, txtItemQuantity, txtTaxIncl;
        View lyt_parent;
        ImageButton imgBtnAdd, imgBtnSubtract;
        public TextInputLayout inputLayoutQuantity;
        CardView cardBtnAdd, cardBtnSubtract;
        TextWatcher quantityWatcher;

        public OriginalViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.imageAvatar);
            txtProductName = (TextView) v.findViewById(R.id.txtProductName);
            txtShopName = (TextView) v.findViewById(R.id.txtShopName);
            txtAmount = (TextView) v.findViewById(R.id.txtAmount);
            txtDiscountAmount = (TextView) v.findViewById(R.id.txtDiscountAmount);
            txtTaxIncl = (TextView) v.findViewById(R.id.txtTaxIncl);
            txtItemQuantity = (TextView) v.findViewById(R.id.txtItemQuantity);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            imgBtnAdd = (ImageButton) v.findViewById(R.id.imgBtnAdd);
            imgBtnSubtract = (ImageButton) v.findViewById(R.id.imgBtnSubtract);
            inputLayoutQuantity = (TextInputLayout) v.findViewById(R.id.inputLayoutQuantity);
            cardBtnAdd = (CardView) v.findViewById(R.id.cardBtnAdd);
            cardBtnSubtract = (CardView) v.findViewById(R.id.cardBtnSubtract);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_pos, parent, false);
        RecyclerView.ViewHolder vh = new POSProductsAdapter.OriginalViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof POSProductsAdapter.OriginalViewHolder) {
            final POSProductsAdapter.OriginalViewHolder view = (POSProductsAdapter.OriginalViewHolder) holder;
            // Hide the discount and tax views by default; they are shown below depending on the product
            view.txtDiscountAmount.setVisibility(View.GONE);
            view.txtTaxIncl.setVisibility(View.GONE);
            final ShopProduct p = items.get(position);

            // set data
            view.txtProductName.setText(p.getName());
            if (p.isProductDiscounted()) {
                view.txtDiscountAmount.setVisibility(View.VISIBLE);
                // A discounted row shows the original price struck through, with the discount
                // price in its own text view beside it.
                view.txtAmount.setPaintFlags(view.txtAmount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                view.txtAmount.setText(Utils.formatAmount(String.valueOf(p.getPrice())));
                view.txtDiscountAmount.setText(Utils.formatAmount(String.valueOf(p.getDiscountPrice())));
            } else {
                view.txtAmount.setPaintFlags(view.txtAmount.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                view.txtAmount.setText(Utils.formatAmount(String.valueOf(p.getPrice())));
            }

            // Only a taxable value of exactly 1 shows the label, e.g. rate 16 and description
            // "Sales tax" give "16% Sales tax incl".
            if (p.getProductTaxable()==1) {
                view.txtTaxIncl.setVisibility(View.VISIBLE);
                view.txtTaxIncl.setText(p.getTaxRate() + "% " + p.getTaxDescription() + " incl");
            }else{
                view.txtTaxIncl.setVisibility(View.GONE);
            }
            view.txtShopName.setText(p.getCategory_name());
            view.txtItemQuantity.setText(p.getPosQuantity() + " item(s)");
            // The field holds the plain number, e.g. "3", while txtItemQuantity shows "3 item(s)".
            if (view.quantityWatcher != null) {
                view.inputLayoutQuantity.getEditText().removeTextChangedListener(view.quantityWatcher);
            }
            view.inputLayoutQuantity.getEditText().setText(String.valueOf(p.getPosQuantity()));
            // load image with glide
            if (p.getImage() != null) {
                Glide.with(ctx).load(p.getImage()).into(view.image);
            } else {
                Glide.with(ctx).clear(view.image);
            }

            // Listen to edit text if it changes then update
            view.quantityWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    int prodQty;
                    String productQty = editable.toString().trim();
                    if (!productQty.equals("")) {
                        try {
                            prodQty = Integer.parseInt(productQty);
                        } catch (NumberFormatException e) {
                            return;
                        }
                    } else {
                        prodQty = 0;
                    }
                    // Track position via holder
                    if (view.getAdapterPosition() >= 0 && view.getAdapterPosition() < items.size()) {
                        onProductQuantityChangeListener.onProductQuantityChange(
                                view.getAdapterPosition(), String.valueOf(prodQty),
                                items.get(view.getAdapterPosition())
                        );

                    }
                }
            };
            view.inputLayoutQuantity.getEditText().addTextChangedListener(view.quantityWatcher);
            try {
                // The position is read from the holder when the tap happens, not taken from the
                // bind-time position. A row that moved after binding therefore reports its current
                // index.
                view.imgBtnAdd.setOnClickListener((View v) -> {
                    if (mOnItemClickListener != null && view.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onIncrementCart(v, items.get(view.getAdapterPosition()), view.getAdapterPosition());
                    }
                });

                view.imgBtnSubtract.setOnClickListener((View v) -> {
                    if (mOnItemClickListener != null && view.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onDecrementCart(v, items.get(view.getAdapterPosition()), view.getAdapterPosition());
                    }
                });
                // The card wrappers fire the same increment/decrement callbacks as the image
                // buttons, so tapping either area has the same effect.
                view.cardBtnAdd.setOnClickListener((View v) -> {
                    if (mOnItemClickListener != null && view.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onIncrementCart(v, items.get(view.getAdapterPosition()), view.getAdapterPosition());
                    }
                });

                view.cardBtnSubtract.setOnClickListener((View v) -> {
                    if (mOnItemClickListener != null && view.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onDecrementCart(v, items.get(view.getAdapterPosition()), view.getAdapterPosition());
                    }
                });
            } catch (IndexOutOfBoundsException ignored) {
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
