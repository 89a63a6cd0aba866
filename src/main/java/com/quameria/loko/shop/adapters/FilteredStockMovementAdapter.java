package com.quameria.loko.shop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.quameria.loko.R;
import com.quameria.loko.models.StockMovement;

import es.dmoral.toasty.Toasty;

import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 * Lists stock movements. Product name, current stock and stock status come from a Firestore lookup
 * on every bind; movement type, signed quantity and date come from the StockMovement itself.
 */
public class FilteredStockMovementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<StockMovement> items;
    private Context ctx;

    public FilteredStockMovementAdapter(Context context, List<StockMovement> stockMovements) {
        this.items = stockMovements;
        ctx = context;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView productName;
        public TextView stockQty;
        public TextView changedStockQty;
        public TextView movementType;
        public TextView dateTV;
        public CardView stockStatusCardView;
        public LinearLayout lyt_parent;
        public TextView stockStatus;
        public TextView openingStock;

        public OriginalViewHolder(View v) {
            super(v);
            productName = v.findViewById(R.id.productName);
            stockQty = v.findViewById(R.id.stockQty);
            changedStockQty = v.findViewById(R.id.changedStockQty);
            movementType = v.findViewById(R.id.movementType);
            stockStatusCardView = v.findViewById(R.id.stockStatusCardView);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            stockStatus = v.findViewById(R.id.stockStatus);
            dateTV = v.findViewById(R.id.dateTV);
            openingStock = v.findViewById(R.id.openingStock);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.stock_movement_filtered_list, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;
            final StockMovement stockMovement = items.get(position);
            view.itemView.setTag(stockMovement);

            //get prodDetails
            FirebaseFirestore.getInstance().collection("Products")
                    .whereEqualTo("id", stockMovement.getProductId())
                    .get()
                    .addOnSuccessListener(queryDocumentSnapshots -> {
                        if (view.itemView.getTag() != stockMovement) {
                            return;
                        }
                        // With no product document for this product id the whole row is hidden.
                        // Holders are reused, so the other branch must set the row visible again.
                        if (queryDocumentSnapshots.isEmpty()) {
                            view.lyt_parent.setVisibility(View.GONE);
                        } else {
                            view.lyt_parent.setVisibility(View.VISIBLE);
                            // If several documents share the id, each one writes the same views
                            // and the last one shown wins.
                            for (QueryDocumentSnapshot documentSnapshot : queryDocumentSnapshots) {
                                String productName = documentSnapshot.getString("name");
                                // currentStock is read as a Firestore Long and narrowed to int for
                                // the threshold checks; a missing one counts as 0.
                                Long currentStock = documentSnapshot.getLong("currentStock");
                                int oldStock = currentStock != null ? currentStock.intValue() : 0;
                                String stockCost = documentSnapshot.getString("buyingPrice");
                                String stockValue = documentSnapshot.getString("price");

                                view.productName.setText(productName);
                                view.stockQty.setText(String.valueOf(oldStock));
                                // Thresholds: 0 is out of stock, 1 to 5 is critically low, 6 to 10
                                // is low, and anything not matched, such as 11 or more, is in
                                // stock. Each branch sets text, text colour and card colour so a
                                // reused holder carries nothing over.
                                if (oldStock == 0) {
                                    view.stockStatus.setText("Out Of Stock");
                                    view.stockStatus.setTextColor(ctx.getResources().getColor(R.color.red));
                                    view.stockStatusCardView.setCardBackgroundColor(ctx.getResources().getColor(R.color.lightRed));
                                } else if (oldStock >= 1 && oldStock <= 5) {
                                    view.stockStatus.setText("Critically Low");
                                    view.stockStatus.setTextColor(ctx.getResources().getColor(R.color.red));
                                    view.stockStatusCardView.setCardBackgroundColor(ctx.getResources().getColor(R.color.lightRed));
                                } else if (oldStock >= 6 && oldStock <= 10) {
                                    view.stockStatus.setText("Low Stock");
                                    view.stockStatus.setTextColor(ctx.getResources().getColor(R.color.white));
                                    view.stockStatusCardView.setCardBackgroundColor(ctx.getResources().getColor(R.color.brown_green));
                                } else {
                                    view.stockStatus.setText("In Stock");
                                    view.stockStatus.setTextColor(ctx.getResources().getColor(R.color.green_700));
                                    view.stockStatusCardView.setCardBackgroundColor(ctx.getResources().getColor(R.color.light_green_A400));
                                }

                                Timber.tag("prodDetails").i("ProdDetails-> %s", productName);
                                Timber.tag("prodDetails").i("ProdDetails-> %s", oldStock);
                                Timber.tag("prodDetails").i("ProdDetails-> %s", stockCost);
                                Timber.tag("prodDetails").i("ProdDetails-> %s", stockValue);
                            }
                        }
                    })
                    .addOnFailureListener(e -> {
                        // When the query fails the row keeps whatever it showed before, and the
                        // error only goes to the log and a long toast.
                        Timber.e(e);
                        Toasty.error(ctx, "OnFailure Error=> " + e.getMessage(), Toast.LENGTH_LONG).show();
                    });

            view.movementType.setText(stockMovement.getMovementType());

            // The coefficient gives the sign of the change. For example, a coefficient of -1 with
            // a quantity of 4 shows -4.
            view.changedStockQty.setText(String.valueOf(stockMovement.getCoefficient()*stockMovement.getQuantity()));

            // get date
            Date smDate = stockMovement.getDate();
            // Date.toString() renders in the device's default time zone. These replacements only
            // change text that contains these exact zone or time fragments; any other zone shows
            // the plain toString() output.
            String smDateFormatted = smDate.toString().replace(" GMT+03:00 ",", ");
            smDateFormatted = smDateFormatted.replace(" 03:00:00 EAT ",", ");
            view.dateTV.setText(smDateFormatted);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
