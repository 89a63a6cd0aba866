/*
 * Feeds a ViewPager2 with discount cards. The adapter shares its list with the caller and keeps
 * the pager. When the last card is bound, it posts sliderRunnable, which grows the list and
 * redraws, so the pager always has further pages. Each card shows the name, the struck-out selling
 * price, the discount price, the discount label, the shop, the category and an image. A tap starts
 * ShoppingProductDetails with the card's product.
 */
package com.quameria.loko.user.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quameria.loko.databinding.ShopDiscountSliderBinding;
import com.quameria.loko.user.activities.ShoppingProductDetails;
import com.quameria.loko.utils.ShopDiscountSlider;
import com.quameria.loko.utils.Tools;

import java.util.ArrayList;

/**
 * ViewPager2 pages of discounted products near the user. Binding the last page appends a full copy
 * of the list so paging can go on; a tap opens the product.
 */
public class ShopDiscountSliderAdapter extends RecyclerView.Adapter<ShopDiscountSliderAdapter.OriginalViewHolder> {

    private final ArrayList<ShopDiscountSlider> items;
    /**
     * Used only to post the list growth onto the main thread's queue.
     */
    private final ViewPager2 shopDiscountSlider;
    private final Context ctx;

    /**
     * Doubles the list in place, so the caller's list grows with it.
     */
    private final Runnable sliderRunnable = new Runnable() {
        @Override
        public void run() {
            // ArrayList.addAll copies its argument to an array first, so adding the list to itself
            // doubles it: 3 cards become 6, and index 3 repeats card 0.
            items.addAll(items);
            notifyDataSetChanged();
        }
    };

    public ShopDiscountSliderAdapter(ArrayList<ShopDiscountSlider> shopDiscountSliders, ViewPager2 shopDiscountSlider, Context context) {
        this.items = shopDiscountSliders;
        this.shopDiscountSlider = shopDiscountSlider;
        this.ctx = context;
    }

    public static class OriginalViewHolder extends RecyclerView.ViewHolder {
        public final ShopDiscountSliderBinding binding;

        public OriginalViewHolder(ShopDiscountSliderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public OriginalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OriginalViewHolder(ShopDiscountSliderBinding.inflate(LayoutInflater.from(ctx), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OriginalViewHolder holder, int position) {
        // After the doubling, the old last position is no longer last, so the next post waits
        // until the new last card is bound.
        if (position == (items.size() - 1)) {
            // Posted, because the data may not change while RecyclerView is binding.
            shopDiscountSlider.post(sliderRunnable);
        }
        ShopDiscountSlider s = items.get(position);
        ShopDiscountSliderBinding view = holder.binding;

        view.productNameDiscounted.setText(s.getProductName());
        view.productOriginalPrice.setText(String.format("KSh %s", s.getSellingPrice()));
        // OR-ing the flag keeps the view's other paint flags while adding the strike-through.
        view.productOriginalPrice.setPaintFlags(view.productOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        view.productDiscountedPrice.setText(String.format("KSh %s", s.getDiscountPrice()));
        // The discount type is "%" or "Ksh": "10% OFF" or "Ksh 50 OFF".
        view.productDiscount.setText("%".equals(s.getDiscountType())
                ? s.getDiscountValue() + "% OFF" : s.getDiscountType() + " " + s.getDiscountValue() + " OFF");
        view.productShopName.setText(s.getShopName());
        view.productCategory.setText(s.getCategoryName());
        Tools.displayImageOriginal(ctx, view.imageAvatar, s.getProductImage());

        // The lambda captures this bind's entry, so a recycled card opens the product it last
        // showed.
        view.cardViewParent.setOnClickListener(v -> {
            Intent moreDetails = new Intent(ctx, ShoppingProductDetails.class);
            moreDetails.putExtra("extra_product", s.getShopProduct());
            ctx.startActivity(moreDetails);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
