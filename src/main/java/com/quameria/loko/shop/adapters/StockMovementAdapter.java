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
 * Lists stock movements. Each row shows the movement's own type, signed change and date, plus the
 * product's name, stock level and stock status, which are looked up in Firestore on every bind.
 */
public class StockMovementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<StockMovement> items;
    private Context ctx;


    public StockMovementAdapter(Context context, List<StockMovement> stockMovements) {
        this.items = stockMovements;
        this.ctx = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.stock_movement_list, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof OriginalViewHolder) {

            OriginalViewHolder view = (OriginalViewHolder) holder;


            StockMovement stockMovement = items.get(position);
            view.itemView.setTag(stockMovement);
            FirebaseFirestore db  = FirebaseFirestore.getInstance();
            // This query completes asynchronously, after onBindViewHolder has returned, so the
            // movement fields set below reach the screen before the product details.
            db.collection("Products").whereEqualTo("id", stockMovement.getProductId()).get()
                    .addOnSuccessListener(queryDocumentSnapshots -> {
                        // The holder may have been rebound to another movement meanwhile.
                        if (view.itemView.getTag() != stockMovement) return;

                        // If no product has this id, the whole row is hidden.
                        if (queryDocumentSnapshots.isEmpty()){
                            view.lyt_parent.setVisibility(View.GONE);
                        }else {

                            // Visibility is set back explicitly because a reused holder may have
                            // been hidden by an earlier empty result.
                            view.lyt_parent.setVisibility(View.VISIBLE);

                            // fill the row with the matching product's name, stock level and stock status
                            for (QueryDocumentSnapshot document : queryDocumentSnapshots) {
                                String productName = document.getString("name");
                                // currentStock is stored as a Long and narrowed to int here; a missing one counts as 0.
                                Long currentStock = document.getLong("currentStock");
                                int oldStock = currentStock != null ? currentStock.intValue() : 0;
                                String stockCost = document.getString("buyingPrice");
                                String stockValue = document.getString("price");
                                view.productName.setText(productName);
                                view.stockQty.setText(String.valueOf(oldStock));

                                // Bands are 0 for out of stock, 1–5 for critically low and 6–10
                                // for low. Everything else falls to "In Stock", including negative
                                // counts.
                                if (oldStock == 0){
                                    view.stockStatus.setText("Out Of Stock");
                                    view.stockStatus.setTextColor(ctx.getResources().getColor(R.color.red));

                                    view.stockStatusCardView.setCardBackgroundColor(ctx.getResources().getColor(R.color.lightRed));

                                } else if (oldStock >= 1 && oldStock <= 5){
                                    view.stockStatus.setText("Critically Low");
                                    view.stockStatus.setTextColor(ctx.getResources().getColor(R.color.red)); // red
                                    view.stockStatusCardView.setCardBackgroundColor(ctx.getResources().getColor(R.color.lightRed));

                                }else if (oldStock >= 6 && oldStock <= 10){
                                    view.stockStatus.setText("Low Stock");
                                    view.stockStatus.setTextColor(ctx.getResources().getColor(R.color.white)); // white
                                    view.stockStatusCardView.setCardBackgroundColor(ctx.getResources().getColor(R.color.brown_green));

                                } else {
                                    view.stockStatus.setText("In Stock");
                                    view.stockStatus.setTextColor(ctx.getResources().getColor(R.color.green_700)); // green
                                    view.stockStatusCardView.setCardBackgroundColor(ctx.getResources().getColor(R.color.light_green_A400));
                                }

                                Timber.tag("prodDetails").i("ProdDetails-> %s", productName);
                                Timber.tag("prodDetails").i("ProdDetails-> %s", oldStock);
                                Timber.tag("prodDetails").i("ProdDetails-> %s", stockCost);
                                Timber.tag("prodDetails").i("ProdDetails-> %s", stockValue);

                            }
                        }


                    }).addOnFailureListener(e -> {
                Timber.e(e);
                // On failure the product fields keep whatever text the holder already showed.
                Toasty.error(ctx, "OnFailure Error=> " + e.getMessage(), Toast.LENGTH_LONG).show();
            });



            view.movementType.setText(stockMovement.getMovementType());
            int co = stockMovement.getCoefficient();
            int qty = stockMovement.getQuantity();
            // The shown change is coefficient × quantity. For example, coefficient -1 with
            // quantity 4 shows -4, and coefficient 1 with quantity 4 shows 4.
            int stkQty = co * qty;
            view.changedStockQty.setText(String.valueOf(stkQty));


            // A null date makes toString throw NullPointerException. It is caught, and dateTV is
            // cleared.
            try {
                Date smDate = stockMovement.getDate();
                // Date.toString uses the pattern "EEE MMM dd HH:mm:ss zzz yyyy". The replacements
                // below match only those exact literal substrings, so any other zone or time of
                // day leaves the full text unchanged.
                String dateString = smDate.toString();

                // shorten the date text by dropping the time zone part
                String smDateFormatted = dateString.replace(" GMT+03:00 ", ", ").replace(" 03:00:00 EAT ", ", ");

                view.dateTV.setText(smDateFormatted);

            } catch (NullPointerException ignore) {
                view.dateTV.setText("");
            }

        }

    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    public class OriginalViewHolder extends RecyclerView.ViewHolder {


        public TextView productName;
        public TextView stockQty;
        public TextView changedStockQty;
        public TextView movementType;
        public CardView stockStatusCardView;
        public android.widget.LinearLayout lyt_parent;
        public TextView stockStatus;
        public TextView dateTV, openingStock;


        public OriginalViewHolder(View v) {
            super(v);

            productName = (TextView) v.findViewById(R.id.productName);
            stockQty = (TextView) v.findViewById(R.id.stockQty);
            changedStockQty = (TextView) v.findViewById(R.id.changedStockQty);
            movementType = (TextView) v.findViewById(R.id.movementType);
            stockStatusCardView = (CardView) v.findViewById(R.id.stockStatusCardView);
            lyt_parent = (android.widget.LinearLayout) v.findViewById(R.id.lyt_parent);

            stockStatus = (TextView) v.findViewById(R.id.stockStatus);
            dateTV = v.findViewById(R.id.dateTV);
            openingStock = v.findViewById(R.id.openingStock);


        }
    }


}
