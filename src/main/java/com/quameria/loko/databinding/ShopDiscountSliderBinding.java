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
 * Holds typed references to the eight views of the shop_discount_slider layout. Each is set once
 * by the private constructor and is non-null.
 */
public final class ShopDiscountSliderBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout root must stay that type or binding fails
   * with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewParent;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final TextView productCategory;

  @NonNull
  public final TextView productDiscount;

  @NonNull
  public final TextView productDiscountedPrice;

  @NonNull
  public final TextView productNameDiscounted;

  @NonNull
  public final TextView productOriginalPrice;

  @NonNull
  public final TextView productShopName;

  private ShopDiscountSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewParent, @NonNull ImageView imageAvatar,
      @NonNull TextView productCategory, @NonNull TextView productDiscount,
      @NonNull TextView productDiscountedPrice, @NonNull TextView productNameDiscounted,
      @NonNull TextView productOriginalPrice, @NonNull TextView productShopName) {
    this.rootView = rootView;
    this.cardViewParent = cardViewParent;
    this.imageAvatar = imageAvatar;
    this.productCategory = productCategory;
    this.productDiscount = productDiscount;
    this.productDiscountedPrice = productDiscountedPrice;
    this.productNameDiscounted = productNameDiscounted;
    this.productOriginalPrice = productOriginalPrice;
    this.productShopName = productShopName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopDiscountSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Parent goes to the inflater only for
   * layout params. The root is added afterwards, so bind gets the inflated view and not the
   * parent.
   */
  @NonNull
  public static ShopDiscountSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shop_discount_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopDiscountSliderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break it names the first missing view in this
    // order. A full match returns from inside the block.
    missingId: {
      id = R.id.cardViewParent;
      CardView cardViewParent = ViewBindings.findChildViewById(rootView, id);
      if (cardViewParent == null) {
        break missingId;
      }

      id = R.id.imageAvatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.productCategory;
      TextView productCategory = ViewBindings.findChildViewById(rootView, id);
      if (productCategory == null) {
        break missingId;
      }

      id = R.id.productDiscount;
      TextView productDiscount = ViewBindings.findChildViewById(rootView, id);
      if (productDiscount == null) {
        break missingId;
      }

      id = R.id.productDiscountedPrice;
      TextView productDiscountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (productDiscountedPrice == null) {
        break missingId;
      }

      id = R.id.productNameDiscounted;
      TextView productNameDiscounted = ViewBindings.findChildViewById(rootView, id);
      if (productNameDiscounted == null) {
        break missingId;
      }

      id = R.id.productOriginalPrice;
      TextView productOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (productOriginalPrice == null) {
        break missingId;
      }

      id = R.id.productShopName;
      TextView productShopName = ViewBindings.findChildViewById(rootView, id);
      if (productShopName == null) {
        break missingId;
      }

      return new ShopDiscountSliderBinding((RelativeLayout) rootView, cardViewParent, imageAvatar,
          productCategory, productDiscount, productDiscountedPrice, productNameDiscounted,
          productOriginalPrice, productShopName);
    }
    // This is reached only by a break. The id is resolved to its resource name just for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
