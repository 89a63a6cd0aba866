package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quameria.loko.R;

/**
 * Holds the views of the fragment_order_view layout, each looked up once by id. Every field is
 * non-null whenever an instance exists, because bind throws before construction if any required
 * view is absent.
 */
public final class FragmentOrderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btToggleText;

  @NonNull
  public final MaterialCardView cardDeliverOrder;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final CardView cardShopNumber;

  @NonNull
  public final LinearLayout lytExpandText;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView orderText;

  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final ImageView prodImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerTimeline;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView textViewOrderTimeline;

  @NonNull
  public final TextView textViewShopNumber;

  @NonNull
  public final TextView txtNoOrder;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FragmentOrderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btToggleText, @NonNull MaterialCardView cardDeliverOrder,
      @NonNull CardView cardImage, @NonNull CardView cardShopNumber,
      @NonNull LinearLayout lytExpandText, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView orderText, @NonNull RelativeLayout parentView,
      @NonNull ImageView prodImage, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerTimeline, @NonNull RecyclerView recyclerView,
      @NonNull CardView textViewOrderTimeline, @NonNull TextView textViewShopNumber,
      @NonNull TextView txtNoOrder) {
    this.rootView = rootView;
    this.btToggleText = btToggleText;
    this.cardDeliverOrder = cardDeliverOrder;
    this.cardImage = cardImage;
    this.cardShopNumber = cardShopNumber;
    this.lytExpandText = lytExpandText;
    this.nestedScrollView = nestedScrollView;
    this.orderText = orderText;
    this.parentView = parentView;
    this.prodImage = prodImage;
    this.progressBar = progressBar;
    this.recyclerTimeline = recyclerTimeline;
    this.recyclerView = recyclerView;
    this.textViewOrderTimeline = textViewOrderTimeline;
    this.textViewShopNumber = textViewShopNumber;
    this.txtNoOrder = txtNoOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root's layout_ attributes are not turned into
    // LayoutParams for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This passes false and attaches by hand below, so root is always the layout's own
    // RelativeLayout. Passing attachToParent to inflate would return parent instead, and the cast
    // in bind would then be applied to the wrong view.
    View root = inflater.inflate(R.layout.fragment_order_view, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the view that was not
    // found. Lookups run in field order, so when two views are missing only the earlier one is
    // named.
    missingId: {
      id = R.id.bt_toggle_text;
      ImageButton btToggleText = ViewBindings.findChildViewById(rootView, id);
      if (btToggleText == null) {
        break missingId;
      }

      id = R.id.cardDeliverOrder;
      MaterialCardView cardDeliverOrder = ViewBindings.findChildViewById(rootView, id);
      if (cardDeliverOrder == null) {
        break missingId;
      }

      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardShopNumber;
      CardView cardShopNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardShopNumber == null) {
        break missingId;
      }

      id = R.id.lyt_expand_text;
      LinearLayout lytExpandText = ViewBindings.findChildViewById(rootView, id);
      if (lytExpandText == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.orderText;
      TextView orderText = ViewBindings.findChildViewById(rootView, id);
      if (orderText == null) {
        break missingId;
      }

      // The layout root is itself parentView, so it is cast rather than looked up and needs no
      // null check. parentView and getRoot() return the same view. A root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.prod_image;
      ImageView prodImage = ViewBindings.findChildViewById(rootView, id);
      if (prodImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_timeline;
      RecyclerView recyclerTimeline = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTimeline == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewOrderTimeline;
      CardView textViewOrderTimeline = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderTimeline == null) {
        break missingId;
      }

      id = R.id.textViewShopNumber;
      TextView textViewShopNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewShopNumber == null) {
        break missingId;
      }

      id = R.id.txtNoOrder;
      TextView txtNoOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOrder == null) {
        break missingId;
      }

      return new FragmentOrderViewBinding((RelativeLayout) rootView, btToggleText, cardDeliverOrder,
          cardImage, cardShopNumber, lytExpandText, nestedScrollView, orderText, parentView,
          prodImage, progressBar, recyclerTimeline, recyclerView, textViewOrderTimeline,
          textViewShopNumber, txtNoOrder);
    }
    // Reached only through a break. The numeric id becomes its resource name in package:id/name
    // form, ending in id/txtNoOrder when that view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
