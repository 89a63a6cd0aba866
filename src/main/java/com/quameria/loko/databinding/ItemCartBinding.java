package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Holds the views of R.layout.item_cart so callers reach them through fields instead of repeated
 * lookups. Every public field is non-null once an instance exists, because bind() is the only way
 * to reach the private constructor and it rejects any absent view.
 */
public final class ItemCartBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardBtnAdd;

    @NonNull
    public final CardView cardBtnSubtract;

    @NonNull
    public final CardView cardImage;

    @NonNull
    public final CardView cardViewOffers;

    @NonNull
    public final ImageView dottedLine;

    @NonNull
    public final ImageView imageAvatar;

    @NonNull
    public final ImageView imageOfferAvatar;

    @NonNull
    public final ImageButton imgBtnAdd;

    @NonNull
    public final ImageButton imgBtnSubtract;

    @NonNull
    public final TextInputLayout inputLayoutQuantity;

    @NonNull
    public final CardView lytParent;

    @NonNull
    public final TextView offerItem;

    @NonNull
    public final LinearLayout offerLayout;

    @NonNull
    public final TextView txtAmount;

    @NonNull
    public final TextView txtItemQuantity;

    @NonNull
    public final TextView txtOfferItemQuantity;

    @NonNull
    public final TextView txtProductName;

    @NonNull
    public final TextView txtShopName;

    @NonNull
    public final TextView txtTaxIncl;

    /**
     * Kept private so bind() stays the single entry point; the constructor stores the references
     * as given and checks nothing itself.
     */
    private ItemCartBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardBtnAdd,
            @NonNull CardView cardBtnSubtract, @NonNull CardView cardImage,
            @NonNull CardView cardViewOffers, @NonNull ImageView dottedLine,
            @NonNull ImageView imageAvatar, @NonNull ImageView imageOfferAvatar,
            @NonNull ImageButton imgBtnAdd, @NonNull ImageButton imgBtnSubtract,
            @NonNull TextInputLayout inputLayoutQuantity, @NonNull CardView lytParent,
            @NonNull TextView offerItem, @NonNull LinearLayout offerLayout,
            @NonNull TextView txtAmount, @NonNull TextView txtItemQuantity,
            @NonNull TextView txtOfferItemQuantity, @NonNull TextView txtProductName,
            @NonNull TextView txtShopName, @NonNull TextView txtTaxIncl) {
        this.rootView = rootView;
        this.cardBtnAdd = cardBtnAdd;
        this.cardBtnSubtract = cardBtnSubtract;
        this.cardImage = cardImage;
        this.cardViewOffers = cardViewOffers;
        this.dottedLine = dottedLine;
        this.imageAvatar = imageAvatar;
        this.imageOfferAvatar = imageOfferAvatar;
        this.imgBtnAdd = imgBtnAdd;
        this.imgBtnSubtract = imgBtnSubtract;
        this.inputLayoutQuantity = inputLayoutQuantity;
        this.lytParent = lytParent;
        this.offerItem = offerItem;
        this.offerLayout = offerLayout;
        this.txtAmount = txtAmount;
        this.txtItemQuantity = txtItemQuantity;
        this.txtOfferItemQuantity = txtOfferItemQuantity;
        this.txtProductName = txtProductName;
        this.txtShopName = txtShopName;
        this.txtTaxIncl = txtTaxIncl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes are not resolved against a
     * container and the view stays detached until the caller adds it.
     */
    @NonNull
    public static ItemCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params are built from it. Attaching stays false here
        // and is done by addView below, so the binding always wraps the inflated row, never the
        // parent.
        View root = inflater.inflate(R.layout.item_cart, parent, false);
        // With attachToParent true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already inflated item_cart hierarchy. Lookups search only below rootView, so
     * rootView must be the layout's root. It must also be a RelativeLayout, or the cast at
     * construction throws ClassCastException.
     */
    @NonNull
    public static ItemCartBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id set for the error below.
        int id;
        missingId: {
            // Checks run in this order and stop at the first absent view, so only that one id is
            // reported even when several are missing.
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

            // The ids card_image and lyt_parent differ from their field names; renaming either id
            // in the layout must be matched here.
            id = R.id.card_image;
            CardView cardImage = ViewBindings.findChildViewById(rootView, id);
            if (cardImage == null) {
                break missingId;
            }

            id = R.id.cardViewOffers;
            CardView cardViewOffers = ViewBindings.findChildViewById(rootView, id);
            if (cardViewOffers == null) {
                break missingId;
            }

            id = R.id.dottedLine;
            ImageView dottedLine = ViewBindings.findChildViewById(rootView, id);
            if (dottedLine == null) {
                break missingId;
            }

            id = R.id.imageAvatar;
            ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imageAvatar == null) {
                break missingId;
            }

            id = R.id.imageOfferAvatar;
            ImageView imageOfferAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imageOfferAvatar == null) {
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

            id = R.id.offerItem;
            TextView offerItem = ViewBindings.findChildViewById(rootView, id);
            if (offerItem == null) {
                break missingId;
            }

            id = R.id.offerLayout;
            LinearLayout offerLayout = ViewBindings.findChildViewById(rootView, id);
            if (offerLayout == null) {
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

            id = R.id.txtOfferItemQuantity;
            TextView txtOfferItemQuantity = ViewBindings.findChildViewById(rootView, id);
            if (txtOfferItemQuantity == null) {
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

            // Reached only when all nineteen lookups found their view.
            return new ItemCartBinding((RelativeLayout) rootView, cardBtnAdd, cardBtnSubtract,
                    cardImage, cardViewOffers, dottedLine, imageAvatar, imageOfferAvatar, imgBtnAdd,
                    imgBtnSubtract, inputLayoutQuantity, lytParent, offerItem, offerLayout,
                    txtAmount, txtItemQuantity, txtOfferItemQuantity, txtProductName, txtShopName,
                    txtTaxIncl);
        }
        // getResourceName yields the "package:type/entry" form, e.g.
        // "com.quameria.loko:id/txtTaxIncl", so the message names the view rather than a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
