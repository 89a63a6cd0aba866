package com.quameria.loko.shop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quameria.loko.R;
import com.quameria.loko.models.CartItem;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.models.ShopSale;
import com.quameria.loko.utils.ShopUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Shows one profit-and-loss row per product. The row count and the name filter follow the product
 * list only. The sales and order lists are passed separately, and each row takes its product's
 * lines from them.
 */
public class StockPNLRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {


    private  List<ShopProduct> shopProductsItems;
    private List<ShopProduct> shopProductsDataListFiltered;
    private List<ShopSale> shopSalesItems;
    private List<CartItem> orderItems;
    private  Context ctx;


    public StockPNLRecordsAdapter(Context context, List<ShopProduct> shopProducts, List<ShopSale> salesRec, List<CartItem> ordersRec) {
        this.shopProductsItems = shopProducts;
        // Both fields start as the same list reference, so an empty query restores exactly what
        // the constructor received.
        this.shopProductsDataListFiltered = shopProducts;
        this.shopSalesItems = salesRec;
        this.orderItems = ordersRec;
        this.ctx = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.stock_statements, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof OriginalViewHolder) {

            OriginalViewHolder view = (OriginalViewHolder) holder;

            // Positions come from the filtered product list, so the check guards against an index
            // past its end.
            if (shopProductsDataListFiltered != null && position < shopProductsDataListFiltered.size()) {
                ShopProduct shopProduct = shopProductsDataListFiltered.get(position);
                try {
                    view.productName.setText(shopProduct.getName());

                } catch (Exception ignore) {

                }
            }

            // Each row adds up only its own product's lines, from every sale and every order
            // item, so a product with none shows zeros.
            String productId = shopProductsDataListFiltered.get(position).getId();
            if (shopSalesItems != null) {
                double salesRevenue = 0;
                double cogsRevenue = 0;
                double salesQty = 0;
                for (int i = 0; i < shopSalesItems.size(); i++){
                    Timber.i( shopSalesItems.get(i).toString());


                    Timber.i(shopSalesItems.toString());
                    List<ShopProduct> productItems = new ArrayList<>();
                    for (ShopProduct item : shopSalesItems.get(i).getItems()) {
                        if (productId.equals(item.getId())) productItems.add(item);
                    }
                    salesRevenue += ShopUtils.calculatePOSTotals(productItems);
                    cogsRevenue += ShopUtils.calculateCOGSPOSTotals(productItems);
                    salesQty += ShopUtils.salesQty(productItems);
                }
                // Margin is revenue minus cost of goods. For example, revenue 500 and COGS 350
                // gives 150.
                double totalSalesRevenue = salesRevenue - cogsRevenue;


                view.productSalesQty.setText(String.valueOf(salesQty));
                view.productPOSRevenue.setText(String.valueOf(salesRevenue));
                view.productPOSCOGSRevenue.setText(String.valueOf(cogsRevenue));
                view.productTotalSalesRevenue.setText(String.valueOf(totalSalesRevenue));
            }

            if (orderItems != null) {
                double ordersRevenue = 0;
                double cogsOrdersRevenue = 0;
                double ordersQty = 0;
                for (int i = 0; i < orderItems.size(); i++){
                    Timber.i(orderItems.get(i).toString());


                    Timber.i(orderItems.toString());
                    if (!productId.equals(orderItems.get(i).getId())) {
                        continue;
                    }

                    // Price and buyingPrice are strings parsed here, so a non-numeric value throws
                    // NumberFormatException out of the bind. For example, price "120" and quantity
                    // 3 gives 360.0.
                    ordersRevenue += Double.parseDouble(orderItems.get(i).getPrice()) * orderItems.get(i).getQuantity();
                    cogsOrdersRevenue += Double.parseDouble(orderItems.get(i).getBuyingPrice()) * orderItems.get(i).getQuantity();
                    ordersQty += orderItems.get(i).getQuantity();
                }
                // Per-product margin. For example, 360.0 revenue minus 270.0 cost gives 90.0.
                double totalOrdersRevenue = ordersRevenue - cogsOrdersRevenue;


                view.productOrdersQty.setText(String.valueOf(ordersQty));
                view.productOrdersRevenue.setText(String.valueOf(ordersRevenue));
                view.productOrdersCOGSRevenue.setText(String.valueOf(cogsOrdersRevenue));
                view.productTotalOrdersRevenue.setText(String.valueOf(totalOrdersRevenue));
            }

        }

    }


    /**
     * The count depends only on the filtered product list, so the sales and order lists never add
     * or remove rows.
     */
    @Override
    public int getItemCount() {
        return shopProductsDataListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching is a case-insensitive substring test on the product name.
                String charString = charSequence.toString();
                // An empty query brings back the unfiltered list.
                List<ShopProduct> resultList;
                if (charString.isEmpty()) {
                    resultList = shopProductsItems;
                } else {
                    List<ShopProduct> filteredList = new ArrayList<>();
                    for (ShopProduct row : shopProductsItems) {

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
                // The cast requires an ArrayList. On an empty query this is the constructor's list
                // itself, so a different List type there throws ClassCastException.
                shopProductsDataListFiltered = (ArrayList<ShopProduct>) filterResults.values;
                notifyDataSetChanged();
            }
        };

    }


    public class OriginalViewHolder extends RecyclerView.ViewHolder {


        public TextView productName;
        public TextView productSalesQty;
        public TextView productPOSRevenue;
        public TextView productPOSCOGSRevenue;
        public TextView productTotalSalesRevenue;

        public TextView productOrdersQty;
        public TextView productOrdersRevenue;
        public TextView productOrdersCOGSRevenue;
        public TextView productTotalOrdersRevenue;


        public OriginalViewHolder(View v) {
            super(v);

            productName = (TextView) v.findViewById(R.id.productName);
            productSalesQty = (TextView) v.findViewById(R.id.productSalesQty);
            productPOSRevenue = (TextView) v.findViewById(R.id.productPOSRevenue);
            productPOSCOGSRevenue = (TextView) v.findViewById(R.id.productPOSCOGSRevenue);
            productTotalSalesRevenue = (TextView) v.findViewById(R.id.productTotalSalesRevenue);

            productOrdersQty = (TextView) v.findViewById(R.id.productOrdersQty);
            productOrdersRevenue = (TextView) v.findViewById(R.id.productOrdersRevenue);
            productOrdersCOGSRevenue = (TextView) v.findViewById(R.id.productOrdersCOGSRevenue);
            productTotalOrdersRevenue = (TextView) v.findViewById(R.id.productTotalOrdersRevenue);


        }
    }


}
