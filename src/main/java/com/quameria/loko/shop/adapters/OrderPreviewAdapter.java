package com.quameria.loko.shop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quameria.loko.R;
import com.quameria.loko.models.DistributorCart;

import java.util.List;

/**
 * Read-only preview of distributor cart lines with discount, tax, line total and an optional offer
 * block.
 */
public class OrderPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DistributorCart> items;

    private Context ctx;

    public OrderPreviewAdapter(Context context, List<DistributorCart> distributorCartList){
        items = distributorCartList;
        ctx = context;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {

        public TextView productName;
        public TextView productNameOffer;
        public TextView productDiscount;
        public TextView productDiscounted;
        public TextView productTax;
        public TextView productSubTotal;
        public TextView lineTotal;
        public TextView offerQuantity;
        public LinearLayout layoutOffers;
        public RelativeLayout layoutLine;

        public OriginalViewHolder(View v) {
            super(v);
            layoutOffers = v.findViewById(R.id.layoutOffers);
            productName = v.findViewById(R.id.productName);
            productNameOffer = v.findViewById(R.id.productNameOffer);
            productDiscount = v.findViewById(R.id.productDiscount);
            productDiscounted= v.findViewById(R.id.productDiscounted);
            productTax = v.findViewById(R.id.productTax);
            productSubTotal = v.findViewById(R.id.productSubTotal);
            lineTotal = v.findViewById(R.id.lineTotal);
            offerQuantity = v.findViewById(R.id.offerQuantity);
            layoutLine = v.findViewById(R.id.layoutLine);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_preview_list, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;
            final DistributorCart distributorCart = items.get(position);

            view.productName.setText(distributorCart.getBrandName());
            // The getPxQty value is shown in the subtotal field.
            view.productSubTotal.setText(String.valueOf(distributorCart.getPxQty()));
            // A missing discounted price arrives as the text "null" in any case. getSkuDiscounted
            // must not be null here, unlike getDiscountDesc below.
            if(!distributorCart.getSkuDiscounted().equalsIgnoreCase("null")){
                view.productDiscounted.setVisibility(View.VISIBLE);
                view.productDiscounted.setText(distributorCart.getSkuDiscounted());}else {
                view.productDiscounted.setVisibility(View.GONE);
            }

            // A missing discount, whether null or the text "null", shows as "0%".
            if(distributorCart.getDiscountDesc() == null || distributorCart.getDiscountDesc().equalsIgnoreCase("null")){
                view.productDiscount.setText("0%");

            }else{

                view.productDiscount.setText(distributorCart.getDiscountDesc());
            }
            view.productTax.setText(String.valueOf(distributorCart.getSkuTax()));
            view.lineTotal.setText(distributorCart.getLineTotal());


            // The offer block and its divider line show only when an offer quantity exists and are
            // both hidden otherwise.
            if(distributorCart.getOfferQuantity() != null){
                view.layoutOffers.setVisibility(View.VISIBLE);
                view.layoutLine.setVisibility(View.VISIBLE);
                view.productNameOffer.setText(distributorCart.getBrandName());
                view.offerQuantity.setText(distributorCart.getOfferQuantity());
            }else {
                view.layoutOffers.setVisibility(View.GONE);
                view.layoutLine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
