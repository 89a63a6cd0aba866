package com.quameria.loko.shop.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.quameria.loko.R;
import com.quameria.loko.models.DistributorOrderHistory;
import com.quameria.loko.models.ShopProduct;

import es.dmoral.toasty.Toasty;

import java.util.List;

/**
 * Lines of a distributor order being received. Each row shows the ordered quantity in an editable
 * field, and a button picks the matching store product unless the line is fully delivered.
 */
public class OrderAcknowledgementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DistributorOrderHistory> items;

    private Context ctx;
    private OnSpinnerClicked mOnSpinnerClicked;
    private OnProductQuantityChangeListener onProductQuantityChangeListener;
    public void setOnSpinnerClickedListener(OnSpinnerClicked onSpinnerClicked) {
        this.mOnSpinnerClicked = onSpinnerClicked;
    }
    public void setOnProductQuantityChangeListener(OnProductQuantityChangeListener onProductQuantityChangeListener) {
        this.onProductQuantityChangeListener = onProductQuantityChangeListener;
    }
    public static class OriginalViewHolder extends RecyclerView.ViewHolder {

        public TextView stockName;
        public TextInputLayout inputLayoutQuantity;
        public Button buttonStockProds;
        private TextWatcher quantityWatcher;

        public OriginalViewHolder(View v) {
            super(v);
            stockName = v.findViewById(R.id.stockName);
            inputLayoutQuantity = v.findViewById(R.id.inputLayoutQuantity);
            buttonStockProds = v.findViewById(R.id.buttonStockProds);

        }
    }

    public OrderAcknowledgementAdapter(Context context, List<DistributorOrderHistory> distributorOrderHistoryList) {
        items = distributorOrderHistoryList;
        ctx = context;
    }
    /**
     * The store product name picked for each row, by position. Each row shows its own pick.
     */
    private final SparseArray<String> storeProdNames = new SparseArray<>();
    /**
     * Only the row at pos is redrawn now. The name is kept for that row alone.
     */
    public void updateItem(ShopProduct p, int pos){
        storeProdNames.put(pos, p.getName());
        notifyItemChanged(pos);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_receive_list, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;
             final DistributorOrderHistory p = items.get(position);

            view.stockName.setText(p.getSkuName());

            if (view.quantityWatcher != null) {
                view.inputLayoutQuantity.getEditText().removeTextChangedListener(view.quantityWatcher);
            }

            view.inputLayoutQuantity.getEditText().setText(p.getQuantity());

                // Quantities are compared as text, ignoring case, so "5" and "05" count as
                // different. A line with no delivered quantity is open for receiving.
                if (p.getDeliveredQuantity() != null && p.getDeliveredQuantity().equalsIgnoreCase(p.getQuantity())) {
                    view.inputLayoutQuantity.getEditText().setText(p.getDeliveredQuantity());
                    view.inputLayoutQuantity.getEditText().setEnabled(false);
                    view.buttonStockProds.setText("Product Fully Delivered");
                    view.buttonStockProds.setOnClickListener(clickedView -> Toasty.info(ctx, p.getSkuName()+" has been fully delivered", Toast.LENGTH_LONG ).show());
                } else {
                    view.inputLayoutQuantity.getEditText().setEnabled(true);
                    view.inputLayoutQuantity.getEditText().setText(p.getQuantity());
                    String rowProdName = storeProdNames.get(position);
                    if (rowProdName != null) {
                        view.buttonStockProds.setText(rowProdName);
                    } else {
                        view.buttonStockProds.setText("Select Store Product");
                    }
                    // The listener reads items at the bind-time position when tapped.
                    view.buttonStockProds.setOnClickListener(clickedView -> {
                        if (mOnSpinnerClicked != null) {
                            mOnSpinnerClicked.onSpinnerClicked(clickedView, items.get(position), position);
                        }
                    });
                }

            view.quantityWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        // Blank input is reported as "0". Non-numeric input such as "5a" throws
                        // and is dropped without calling the listener. The parsed number is sent
                        // back as text, so "007" arrives as "7".
                        String productQty = editable.toString().trim();
                        int prodQty = 0;
                        if (!productQty.equals("")) {
                            prodQty = Integer.parseInt(productQty);
                        }

                        // The bind-time position may be out of range if the list shrank after
                        // binding.
                        if (position >= 0 && position < items.size()
                                && onProductQuantityChangeListener != null) {
                            onProductQuantityChangeListener.onProductQuantityChange(position, String.valueOf(prodQty), items.get(position));
                        }
                    } catch (NumberFormatException ignored) {

                    }
                }
            };
            view.inputLayoutQuantity.getEditText().addTextChangedListener(view.quantityWatcher);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnSpinnerClicked{
        void onSpinnerClicked(View view, DistributorOrderHistory obj, int position);

    }
    public interface OnProductQuantityChangeListener {
        void onProductQuantityChange(int position, String stockQty, DistributorOrderHistory obj);
    }

}
