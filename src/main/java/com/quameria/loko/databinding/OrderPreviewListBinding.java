package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Holds the views of the order_preview_list layout, rooted at a LinearLayout. All twelve fields
 * are non-null once bind returns.
 */
public final class OrderPreviewListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardBtnSubtract;

  @NonNull
  public final RelativeLayout layoutLine;

  @NonNull
  public final LinearLayout layoutOffers;

  @NonNull
  public final TextView lineTotal;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView offerQuantity;

  @NonNull
  public final TextView productDiscount;

  @NonNull
  public final TextView productDiscounted;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productNameOffer;

  @NonNull
  public final TextView productSubTotal;

  @NonNull
  public final TextView productTax;

  /**
   * Only bind calls this; lytParent and rootView arrive as the same object.
   */
  private OrderPreviewListBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardBtnSubtract, @NonNull RelativeLayout layoutLine,
      @NonNull LinearLayout layoutOffers, @NonNull TextView lineTotal,
      @NonNull LinearLayout lytParent, @NonNull TextView offerQuantity,
      @NonNull TextView productDiscount, @NonNull TextView productDiscounted,
      @NonNull TextView productName, @NonNull TextView productNameOffer,
      @NonNull TextView productSubTotal, @NonNull TextView productTax) {
    this.rootView = rootView;
    this.cardBtnSubtract = cardBtnSubtract;
    this.layoutLine = layoutLine;
    this.layoutOffers = layoutOffers;
    this.lineTotal = lineTotal;
    this.lytParent = lytParent;
    this.offerQuantity = offerQuantity;
    this.productDiscount = productDiscount;
    this.productDiscounted = productDiscounted;
    this.productName = productName;
    this.productNameOffer = productNameOffer;
    this.productSubTotal = productSubTotal;
    this.productTax = productTax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPreviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderPreviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so bind receives this layout's root, not the parent. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.order_preview_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id. Throws ClassCastException if the root
   * is not a LinearLayout.
   */
  @NonNull
  public static OrderPreviewListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it holds the view that was not found.
    // Lookups run in field order, and only the first gap is reported.
    missingId: {
      id = R.id.cardBtnSubtract;
      CardView cardBtnSubtract = ViewBindings.findChildViewById(rootView, id);
      if (cardBtnSubtract == null) {
        break missingId;
      }

      id = R.id.layoutLine;
      RelativeLayout layoutLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutLine == null) {
        break missingId;
      }

      id = R.id.layoutOffers;
      LinearLayout layoutOffers = ViewBindings.findChildViewById(rootView, id);
      if (layoutOffers == null) {
        break missingId;
      }

      id = R.id.lineTotal;
      TextView lineTotal = ViewBindings.findChildViewById(rootView, id);
      if (lineTotal == null) {
        break missingId;
      }

      // lytParent is the root itself, taken by cast, so it needs no null check and always equals
      // getRoot().
      LinearLayout lytParent = (LinearLayout) rootView;

      id = R.id.offerQuantity;
      TextView offerQuantity = ViewBindings.findChildViewById(rootView, id);
      if (offerQuantity == null) {
        break missingId;
      }

      id = R.id.productDiscount;
      TextView productDiscount = ViewBindings.findChildViewById(rootView, id);
      if (productDiscount == null) {
        break missingId;
      }

      id = R.id.productDiscounted;
      TextView productDiscounted = ViewBindings.findChildViewById(rootView, id);
      if (productDiscounted == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productNameOffer;
      TextView productNameOffer = ViewBindings.findChildViewById(rootView, id);
      if (productNameOffer == null) {
        break missingId;
      }

      id = R.id.productSubTotal;
      TextView productSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (productSubTotal == null) {
        break missingId;
      }

      id = R.id.productTax;
      TextView productTax = ViewBindings.findChildViewById(rootView, id);
      if (productTax == null) {
        break missingId;
      }

      return new OrderPreviewListBinding((LinearLayout) rootView, cardBtnSubtract, layoutLine,
          layoutOffers, lineTotal, lytParent, offerQuantity, productDiscount, productDiscounted,
          productName, productNameOffer, productSubTotal, productTax);
    }
    // getResourceName returns the package:type/entry form, so a missing productTax gives a message
    // ending in ":id/productTax".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
