package com.quameria.loko.shop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quameria.loko.R;
import com.quameria.loko.utils.DistributorDiscountSlider;
import com.quameria.loko.utils.Tools;

import java.util.List;

/**
 * ViewPager2 pages of distributor discounts. Binding the last page appends a full copy of the list
 * so paging can go on.
 */
public class DistributorDiscountSliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DistributorDiscountSlider> items;

    private DistributorDiscountSliderAdapter.OnItemClickListener mOnItemClickListener;
    private ViewPager2 shopDiscountSlider;
    private Context ctx;

    public interface OnItemClickListener {
        void onItemDetailsClick(View view, DistributorDiscountSlider obj, int position);
    }

    /**
     * Doubles the list in place, for example 3 items become 6, then 12. The caller's list grows
     * with it because it is the same object.
     */
    private Runnable sliderRunnable = new Runnable() {
        @Override
        public void run() {
            items.addAll(items);
            notifyDataSetChanged();
        }
    };

    public void setOnItemClickListener(final DistributorDiscountSliderAdapter.OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public CardView cardViewParent;
        public TextView discountDescription;
        public TextView discountValidDate;
        public ImageView imageAvatar;

        public OriginalViewHolder(View v) {
            super(v);
            cardViewParent = v.findViewById(R.id.cardViewParent);
            discountDescription = (TextView) v.findViewById(R.id.discountDescription);
            discountValidDate = (TextView) v.findViewById(R.id.discountValidDate);
            imageAvatar = (ImageView) v.findViewById(R.id.imageAvatar);
        }
    }

    /**
     * The list is kept by reference and grown by sliderRunnable.
     */
    public DistributorDiscountSliderAdapter(List<DistributorDiscountSlider> shopDiscountSliders, ViewPager2 shopDiscountSlider) {
        this.items = shopDiscountSliders;
        this.shopDiscountSlider = shopDiscountSlider;
        this.ctx = shopDiscountSlider.getContext();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.discount_slider, parent, false);
        RecyclerView.ViewHolder vh = new DistributorDiscountSliderAdapter.OriginalViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DistributorDiscountSliderAdapter.OriginalViewHolder) {
            final DistributorDiscountSliderAdapter.OriginalViewHolder view = (DistributorDiscountSliderAdapter.OriginalViewHolder) holder;
            if (position == (items.size() - 1)) {
                // Posted rather than run directly, because changing the data and notifying while
                // RecyclerView is binding or laying out is not allowed.
                shopDiscountSlider.post(sliderRunnable);
            }
            DistributorDiscountSlider discount = items.get(position);

            view.cardViewParent.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    // Uses the position captured at bind time. It stays valid because growth only
                    // appends after notifyDataSetChanged.
                    mOnItemClickListener.onItemDetailsClick(v, items.get(position), position);
                }
            });

            view.discountDescription.setText(discount.getDiscountDesc());
            view.discountValidDate.setText("Discount valid from " + discount.getDiscountStart() + " to " + discount.getDiscountEnd());

            // Every page shows the same bundled drawable, whatever the item.
            Tools.displayImageOriginal(ctx, view.imageAvatar, R.drawable.airwicklavender);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
