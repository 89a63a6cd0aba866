package com.quameria.loko.shop.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.quameria.loko.R;
import com.quameria.loko.models.ShopProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists products, each with a quantity field, and reports every edit through
 * OnProductQuantityChangeListener. items holds the full list and dataListFiltered the displayed
 * one, and both start as the same list object.
 */
public class StockManagementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private List<ShopProduct> items;
    private List<ShopProduct> dataListFiltered;
    private OnProductQuantityChangeListener onProductQuantityChangeListener;

    private Context ctx;

    public interface OnProductQuantityChangeListener {
        void onProductQuantityChange(int position, String qty, ShopProduct product);
    }

    public void setOnProductQuantityChangeListener(OnProductQuantityChangeListener onProductQuantityChangeListener) {
        this.onProductQuantityChangeListener = onProductQuantityChangeListener;
    }

    public StockManagementAdapter(Context context, List<ShopProduct> items) {
        this.items = items;
        this.dataListFiltered = items;
        this.ctx = context;
    }

    /**
     * Only pos is used; the row rebinds from whatever product is at that index.
     */
    public void updateItem(ShopProduct product, int pos) {
        notifyItemChanged(pos);
    }

    public static class OriginalViewHolder extends RecyclerView.ViewHolder {

        public TextView stockName;
        public TextView currentStock;
        public TextInputLayout inputLayoutQuantity;
        public CardView lyt_parent;
        public TextWatcher quantityWatcher;

        public OriginalViewHolder(View v) {
            super(v);
            stockName = v.findViewById(R.id.stockName);
            currentStock = v.findViewById(R.id.currentStock);
            inputLayoutQuantity = v.findViewById(R.id.inputLayoutQuantity);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stock_management_list, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;
            // position indexes the filtered list, not items.
            ShopProduct p = dataListFiltered.get(position);
            view.stockName.setText(p.getName());
            // For a current stock of 12 this reads "12 Units".
            view.currentStock.setText(String.valueOf(p.getCurrentStock() + " Units"));

            // The watcher keeps the bind-time position, so an edit is reported against that index.
            if (view.quantityWatcher != null) {
                view.inputLayoutQuantity.getEditText().removeTextChangedListener(view.quantityWatcher);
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
                        // Blank input after trimming counts as 0. " 007 " is reported as "7", and
                        // "-3" as "-3".
                        String s = editable.toString().trim();
                        int productQty;
                        if (!s.equals("")) {
                            productQty = Integer.parseInt(s);
                        } else {
                            productQty = 0;
                        }
                        // Skips reporting if the filtered list has shrunk below this position
                        // since the row was bound.
                        if (position >= 0 && position < dataListFiltered.size()) {
                            // There is no null check, so the listener must be set before the user
                            // can type.
                            onProductQuantityChangeListener.onProductQuantityChange(
                                    position, String.valueOf(productQty), dataListFiltered.get(position)
                            );
                        }
                    } catch (NumberFormatException ne) {
                        //Do nothing
                    }
                }
            };
            view.inputLayoutQuantity.getEditText().addTextChangedListener(view.quantityWatcher);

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
                // An empty query shows the full items list again. Any other query keeps, in items
                // order, the rows whose name contains it ignoring case. For example, "sug" matches
                // "Brown Sugar".
                String charString = charSequence.toString();
                List<ShopProduct> resultList;
                if (charString.isEmpty()) {
                    resultList = items;
                } else {
                    List<ShopProduct> filteredList = new ArrayList<>();
                    for (ShopProduct row : items) {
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
                dataListFiltered = (ArrayList<ShopProduct>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

}
