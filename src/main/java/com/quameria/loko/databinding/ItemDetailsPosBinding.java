package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Holds the views of R.layout.item_details_pos. Its fields are non-null because bind() is the only
 * way to construct it.
 */
public final class ItemDetailsPosBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardImage;

    @NonNull
    public final ImageView imageAvatar;

    @NonNull
    public final CardView lytParent;

    @NonNull
    public final TextView txtAmount;

    @NonNull
    public final TextView txtItemQuantity;

    @NonNull
    public final TextView txtProductName;

    @NonNull
    public final TextView txtShopName;

    @NonNull
    public final TextView txtTaxIncl;

    private ItemDetailsPosBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardImage,
            @NonNull ImageView imageAvatar, @NonNull CardView lytParent,
            @NonNull TextView txtAmount, @NonNull TextView txtItemQuantity,
            @NonNull TextView txtProductName, @NonNull TextView txtShopName,
            @NonNull TextView txtTaxIncl) {
        this.rootView = rootView;
        this.cardImage = cardImage;
        this.imageAvatar = imageAvatar;
        this.lytParent = lytParent;
        this.txtAmount = txtAmount;
        this.txtItemQuantity = txtItemQuantity;
        this.txtProductName = txtProductName;
        this.txtShopName = txtShopName;
        this.txtTaxIncl = txtTaxIncl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailsPosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailsPosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from the parent, but attaching is left to addView below, so the
        // binding wraps the row itself. With attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_details_pos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the layout's root and a RelativeLayout, or the cast throws
     * ClassCastException. The first of the eight lookups to fail ends the search.
     */
    @NonNull
    public static ItemDetailsPosBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id set for the error below.
        int id;
        missingId: {
            id = R.id.card_image;
            CardView cardImage = ViewBindings.findChildViewById(rootView, id);
            if (cardImage == null) {
                break missingId;
            }

            id = R.id.imageAvatar;
            ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imageAvatar == null) {
                break missingId;
            }

            // The id lyt_parent maps to the field lytParent, as card_image maps to cardImage.
            id = R.id.lyt_parent;
            CardView lytParent = ViewBindings.findChildViewById(rootView, id);
            if (lytParent == null) {
                break missingId;
            }

            id = R.id.txtAmount;
            TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
            if (txtAmount == null) {
                break missingId;
            }

            id = R.id.txtItemQuantity;
            TextView txtItemQuantity = ViewBindings.findChildViewById(rootView, id);
            if (txtItemQuantity == null) {
                break missingId;
            }

            id = R.id.txtProductName;
            TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
            if (txtProductName == null) {
                break missingId;
            }

            id = R.id.txtShopName;
            TextView txtShopName = ViewBindings.findChildViewById(rootView, id);
            if (txtShopName == null) {
                break missingId;
            }

            id = R.id.txtTaxIncl;
            TextView txtTaxIncl = ViewBindings.findChildViewById(rootView, id);
            if (txtTaxIncl == null) {
                break missingId;
            }

            return new ItemDetailsPosBinding((RelativeLayout) rootView, cardImage, imageAvatar,
                    lytParent, txtAmount, txtItemQuantity, txtProductName, txtShopName, txtTaxIncl);
        }
        // The message names the view as "package:type/entry", e.g.
        // "com.quameria.loko:id/txtAmount".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
