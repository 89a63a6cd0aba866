package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quameria.loko.R;

/**
 * Holds the views of R.layout.item_cart_pos. All public fields are non-null, since the private
 * constructor is reached only through bind() after every lookup succeeds.
 */
public final class ItemCartPosBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardBtnAdd;

    @NonNull
    public final CardView cardBtnSubtract;

    @NonNull
    public final CardView cardImage;

    @NonNull
    public final ImageView imageAvatar;

    @NonNull
    public final ImageButton imgBtnAdd;

    @NonNull
    public final ImageButton imgBtnSubtract;

    @NonNull
    public final TextInputLayout inputLayoutQuantity;

    @NonNull
    public final CardView lytParent;

    @NonNull
    public final TextView txtAmount;

    @NonNull
    public final TextView txtDiscountAmount;

    @NonNull
    public final TextView txtItemQuantity;

    @NonNull
    public final TextView txtProductName;

    @NonNull
    public final TextView txtShopName;

    @NonNull
    public final TextView txtTaxIncl;

    private ItemCartPosBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardBtnAdd,
            @NonNull CardView cardBtnSubtract, @NonNull CardView cardImage,
            @NonNull ImageView imageAvatar, @NonNull ImageButton imgBtnAdd,
            @NonNull ImageButton imgBtnSubtract, @NonNull TextInputLayout inputLayoutQuantity,
            @NonNull CardView lytParent, @NonNull TextView txtAmount,
            @NonNull TextView txtDiscountAmount, @NonNull TextView txtItemQuantity,
            @NonNull TextView txtProductName, @NonNull TextView txtShopName,
            @NonNull TextView txtTaxIncl) {
        this.rootView = rootView;
        this.cardBtnAdd = cardBtnAdd;
        this.cardBtnSubtract = cardBtnSubtract;
        this.cardImage = cardImage;
        this.imageAvatar = imageAvatar;
        this.imgBtnAdd = imgBtnAdd;
        this.imgBtnSubtract = imgBtnSubtract;
        this.inputLayoutQuantity = inputLayoutQuantity;
        this.lytParent = lytParent;
        this.txtAmount = txtAmount;
        this.txtDiscountAmount = txtDiscountAmount;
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
    public static ItemCartPosBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so layout_* attributes on the root are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCartPosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching is done by addView below, so the
        // returned binding always wraps the inflated row.
        View root = inflater.inflate(R.layout.item_cart_pos, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the root of an item_cart_pos hierarchy and a RelativeLayout, or the cast
     * below throws ClassCastException.
     */
    @NonNull
    public static ItemCartPosBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id set for the error below.
        int id;
        missingId: {
            // The first absent view in this order ends the search, and only its id is reported.
            id = R.id.cardBtnAdd;
            CardView cardBtnAdd = ViewBindings.findChildViewById(rootView, id);
            if (cardBtnAdd == null) {
                break missingId;
            }

            id = R.id.cardBtnSubtract;
            CardView cardBtnSubtract = ViewBindings.findChildViewById(rootView, id);
            if (cardBtnSubtract == null) {
                break missingId;
            }

            // The id card_image maps to the field cardImage, and lyt_parent maps to lytParent.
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

            id = R.id.imgBtnAdd;
            ImageButton imgBtnAdd = ViewBindings.findChildViewById(rootView, id);
            if (imgBtnAdd == null) {
                break missingId;
            }

            id = R.id.imgBtnSubtract;
            ImageButton imgBtnSubtract = ViewBindings.findChildViewById(rootView, id);
            if (imgBtnSubtract == null) {
                break missingId;
            }

            id = R.id.inputLayoutQuantity;
            TextInputLayout inputLayoutQuantity = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutQuantity == null) {
                break missingId;
            }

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

            id = R.id.txtDiscountAmount;
            TextView txtDiscountAmount = ViewBindings.findChildViewById(rootView, id);
            if (txtDiscountAmount == null) {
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

            // Reached only when all fourteen lookups succeeded.
            return new ItemCartPosBinding((RelativeLayout) rootView, cardBtnAdd, cardBtnSubtract,
                    cardImage, imageAvatar, imgBtnAdd, imgBtnSubtract, inputLayoutQuantity,
                    lytParent, txtAmount, txtDiscountAmount, txtItemQuantity, txtProductName,
                    txtShopName, txtTaxIncl);
        }
        // The message carries the resource name, e.g. "com.quameria.loko:id/txtDiscountAmount", not
        // the numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
