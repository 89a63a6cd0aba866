package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.glide.slider.library.SliderLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quameria.loko.R;

/**
 * Holds direct references to the id'd views of R.layout.activity_shopping_product_details. Every
 * field is non-null once an instance exists, because bind checks each view before constructing it.
 */
public final class ActivityShoppingProductDetailsBinding implements ViewBinding {
  /**
   * The layout root. It is the same object as parentView, because the root itself carries that id.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final AppCompatButton btAddToCart;

  @NonNull
  public final AppCompatImageButton btAddToWishlist;

  @NonNull
  public final CardView cardViewOffers;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView dottedLine;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView offerDescription;

  @NonNull
  public final TextView offerItem;

  @NonNull
  public final LinearLayout offerLayout;

  /**
   * This is an alias of rootView, not a separate child. Setting it up never needs a lookup.
   */
  @NonNull
  public final CoordinatorLayout parentView;

  @NonNull
  public final AppCompatRatingBar ratingViewWidget;

  @NonNull
  public final CardView returnPolicyLayout;

  @NonNull
  public final TextView returnPolicyText;

  @NonNull
  public final SliderLayout slider;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textNumberOfRatings;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textPriceDiscounted;

  @NonNull
  public final TextView textProductName;

  @NonNull
  public final TextView textShopClosedOpen;

  @NonNull
  public final TextView textShopName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtOfferValid;

  /**
   * Private: instances come only from bind, which has already rejected every null argument.
   */
  private ActivityShoppingProductDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout bottom,
      @NonNull AppCompatButton btAddToCart, @NonNull AppCompatImageButton btAddToWishlist,
      @NonNull CardView cardViewOffers, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView dottedLine, @NonNull ImageView imageAvatar,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView offerDescription,
      @NonNull TextView offerItem, @NonNull LinearLayout offerLayout,
      @NonNull CoordinatorLayout parentView, @NonNull AppCompatRatingBar ratingViewWidget,
      @NonNull CardView returnPolicyLayout, @NonNull TextView returnPolicyText,
      @NonNull SliderLayout slider, @NonNull TextView textDescription,
      @NonNull TextView textNumberOfRatings, @NonNull TextView textPrice,
      @NonNull TextView textPriceDiscounted, @NonNull TextView textProductName,
      @NonNull TextView textShopClosedOpen, @NonNull TextView textShopName,
      @NonNull Toolbar toolbar, @NonNull TextView txtOfferValid) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottom = bottom;
    this.btAddToCart = btAddToCart;
    this.btAddToWishlist = btAddToWishlist;
    this.cardViewOffers = cardViewOffers;
    this.collapsingToolbar = collapsingToolbar;
    this.dottedLine = dottedLine;
    this.imageAvatar = imageAvatar;
    this.nestedScrollView = nestedScrollView;
    this.offerDescription = offerDescription;
    this.offerItem = offerItem;
    this.offerLayout = offerLayout;
    this.parentView = parentView;
    this.ratingViewWidget = ratingViewWidget;
    this.returnPolicyLayout = returnPolicyLayout;
    this.returnPolicyText = returnPolicyText;
    this.slider = slider;
    this.textDescription = textDescription;
    this.textNumberOfRatings = textNumberOfRatings;
    this.textPrice = textPrice;
    this.textPriceDiscounted = textPriceDiscounted;
    this.textProductName = textProductName;
    this.textShopClosedOpen = textShopClosedOpen;
    this.textShopName = textShopName;
    this.toolbar = toolbar;
    this.txtOfferValid = txtOfferValid;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout params are not resolved against any container.
   */
  @NonNull
  public static ActivityShoppingProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent. Otherwise addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityShoppingProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, so bind receives the
    // CoordinatorLayout rather than the parent. The parent is still passed so the root gets layout
    // params suited to it.
    View root = inflater.inflate(R.layout.activity_shopping_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view under rootView in a fixed order: 25 lookups plus the root cast. The
   * first view absent stops the search, and only that one is reported; later ids are not checked.
   */
  @NonNull
  public static ActivityShoppingProductDetailsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById casts to the declared type unchecked. A view of another type under this
      // id throws ClassCastException here instead of yielding null.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bt_add_to_cart;
      AppCompatButton btAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btAddToCart == null) {
        break missingId;
      }

      id = R.id.bt_add_to_wishlist;
      AppCompatImageButton btAddToWishlist = ViewBindings.findChildViewById(rootView, id);
      if (btAddToWishlist == null) {
        break missingId;
      }

      id = R.id.cardViewOffers;
      CardView cardViewOffers = ViewBindings.findChildViewById(rootView, id);
      if (cardViewOffers == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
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

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.offerDescription;
      TextView offerDescription = ViewBindings.findChildViewById(rootView, id);
      if (offerDescription == null) {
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

      // findChildViewById searches only the root's children, so the root's own id would never be
      // found; the root is cast instead. If the root is not a CoordinatorLayout,
      // ClassCastException is raised here, before the remaining lookups run.
      CoordinatorLayout parentView = (CoordinatorLayout) rootView;

      id = R.id.ratingViewWidget;
      AppCompatRatingBar ratingViewWidget = ViewBindings.findChildViewById(rootView, id);
      if (ratingViewWidget == null) {
        break missingId;
      }

      id = R.id.returnPolicyLayout;
      CardView returnPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnPolicyLayout == null) {
        break missingId;
      }

      id = R.id.returnPolicyText;
      TextView returnPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (returnPolicyText == null) {
        break missingId;
      }

      id = R.id.slider;
      SliderLayout slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_number_of_ratings;
      TextView textNumberOfRatings = ViewBindings.findChildViewById(rootView, id);
      if (textNumberOfRatings == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_price_discounted;
      TextView textPriceDiscounted = ViewBindings.findChildViewById(rootView, id);
      if (textPriceDiscounted == null) {
        break missingId;
      }

      id = R.id.text_product_name;
      TextView textProductName = ViewBindings.findChildViewById(rootView, id);
      if (textProductName == null) {
        break missingId;
      }

      id = R.id.text_shop_closed_open;
      TextView textShopClosedOpen = ViewBindings.findChildViewById(rootView, id);
      if (textShopClosedOpen == null) {
        break missingId;
      }

      id = R.id.text_shop_name;
      TextView textShopName = ViewBindings.findChildViewById(rootView, id);
      if (textShopName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtOfferValid;
      TextView txtOfferValid = ViewBindings.findChildViewById(rootView, id);
      if (txtOfferValid == null) {
        break missingId;
      }

      return new ActivityShoppingProductDetailsBinding((CoordinatorLayout) rootView, appBarLayout,
          bottom, btAddToCart, btAddToWishlist, cardViewOffers, collapsingToolbar, dottedLine,
          imageAvatar, nestedScrollView, offerDescription, offerItem, offerLayout, parentView,
          ratingViewWidget, returnPolicyLayout, returnPolicyText, slider, textDescription,
          textNumberOfRatings, textPrice, textPriceDiscounted, textProductName, textShopClosedOpen,
          textShopName, toolbar, txtOfferValid);
    }
    // id still holds the lookup that failed. With only R.id.bottom absent, the message ends in
    // "<package>:id/bottom".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing a required view surfaces as an unchecked NullPointerException. Callers
    // wanting to recover must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
