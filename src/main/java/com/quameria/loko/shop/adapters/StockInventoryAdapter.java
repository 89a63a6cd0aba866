package com.quameria.loko.shop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.quameria.loko.R;
import com.quameria.loko.models.ShopProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows stock cost, value and profit for each ShopProduct and filters by name. items holds the
 * full list and dataListFiltered the displayed one. Both start as the same list object.
 */
public class StockInventoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private OnItemClickListener mOnItemClickListener;
    private List<ShopProduct> items;
    private List<ShopProduct> dataListFiltered;
    private AllTotalFigures allTotalFigures;
    private Context ctx;

    /**
     * Totals of the rows in the filtered list, worked out again on every bind.
     */
    private double totalCost = 0;
    private double totalValue = 0;
    private double totalMargin = 0;


    public interface OnItemClickListener {
        void onItemClick(View view, ShopProduct obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public interface AllTotalFigures {
        void onTotalFigures(double totalCost, double totalValue, double profit);
    }

    public void setAllTotalFiguresCallback(AllTotalFigures callback) {
        this.allTotalFigures = callback;
    }

    public StockInventoryAdapter(Context context, List<ShopProduct> shopProducts) {
        this.items = shopProducts;
        this.dataListFiltered = shopProducts;
        this.ctx = context;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {

        public CardView stockInventoryCardView;
        public TextView productName;
        public TextView productQty;
        public TextView productCost;
        public TextView productValue;
        public TextView productProfit;

        public OriginalViewHolder(View v) {
            super(v);
            stockInventoryCardView = (CardView) v.findViewById(R.id.stockInventoryCardView);
            productName = (TextView) v.findViewById(R.id.productName);
            productQty = (TextView) v.findViewById(R.id.productQty);
            productCost = (TextView) v.findViewById(R.id.productCost);
            productValue = (TextView) v.findViewById(R.id.productValue);
            productProfit = (TextView) v.findViewById(R.id.productProfit);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.stock_inventory_list, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;
             try {
                 // position indexes the filtered list, not items.
                 ShopProduct shopProduct = dataListFiltered.get(position);
                 view.productName.setText(shopProduct.getName());

                 int oldStock = shopProduct.getCurrentStock();
                 view.productQty.setText(String.valueOf(oldStock));

                 // Stock times price. For example, 10 units at a buying price of 25.0 give a cost
                 // of 250.0. At a price of 40.0 they give a value of 400.0 and a profit of 150.0.
                 // A price whose text does not parse as a number throws, and the catch skips the
                 // rest of this row.
                 double cumulativeCost = oldStock * Double.parseDouble(String.valueOf(shopProduct.getBuyingPrice()));
                 double cumulativeValue = oldStock * Double.parseDouble(String.valueOf(shopProduct.getPrice()));


                 view.productCost.setText(String.valueOf(cumulativeCost));
                 view.productValue.setText(String.valueOf(cumulativeValue));

                 double profit = cumulativeValue - cumulativeCost;
                 view.productProfit.setText(String.valueOf(profit));


                 // The totals cover every row of the filtered list, so a row that is bound again
                 // while scrolling is not counted again.
                 totalCost = 0;
                 totalValue = 0;
                 for (ShopProduct row : dataListFiltered) {
                     totalCost += row.getCurrentStock() * Double.parseDouble(row.getBuyingPrice());
                     totalValue += row.getCurrentStock() * Double.parseDouble(row.getPrice());
                 }
                 totalMargin = totalValue - totalCost;

                 // The callback receives the filtered list's cost, value and profit. It fires once
                 // per bind.
                 if (allTotalFigures != null) {
                     allTotalFigures.onTotalFigures(totalCost,
                             totalValue,
                             totalMargin);
                 }

                 // The listener keeps the bind-time position and reads dataListFiltered when
                 // clicked.
                 view.stockInventoryCardView.setOnClickListener(v -> {
                     if (mOnItemClickListener != null) {
                         mOnItemClickListener.onItemClick(v, dataListFiltered.get(position), position);
                     }
                 });
             } catch (Exception e) {
             }

        }
    }

    @Override
    public int getItemCount() {
        return dataListFiltered.size();
    }


    @Override
    public Filter getFilter() {
        // An empty query shows the full items list again. Any other query keeps, in items order,
        // the rows whose name contains it ignoring case. For example, "mil" matches "Fresh Milk".
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                FirebaseFirestore.getInstance();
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
