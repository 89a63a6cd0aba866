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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.quameria.loko.R;

/**
 * Holds fifteen child views of activity_my_distributor_order_view, plus parentView, which is the
 * root itself. bind leaves no field null.
 */
public final class ActivityMyDistributorOrderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btToggleImg;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final CardView cardViewOrderTimeline;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final LinearLayout lytExpandLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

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
  public final AppBarLayout toolbar;

  @NonNull
  public final MaterialToolbar toolbarTitle;

  @NonNull
  public final MaterialToolbar tvAcknowledgeOrder;

  @NonNull
  public final TextView txtNoOrder;

  private ActivityMyDistributorOrderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btToggleImg, @NonNull CardView cardImage,
      @NonNull CardView cardViewOrderTimeline, @NonNull ImageView imageBack,
      @NonNull LinearLayout lytExpandLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull RelativeLayout parentView, @NonNull ImageView prodImage,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerTimeline,
      @NonNull RecyclerView recyclerView, @NonNull AppBarLayout toolbar,
      @NonNull MaterialToolbar toolbarTitle, @NonNull MaterialToolbar tvAcknowledgeOrder,
      @NonNull TextView txtNoOrder) {
    this.rootView = rootView;
    this.btToggleImg = btToggleImg;
    this.cardImage = cardImage;
    this.cardViewOrderTimeline = cardViewOrderTimeline;
    this.imageBack = imageBack;
    this.lytExpandLayout = lytExpandLayout;
    this.nestedScrollView = nestedScrollView;
    this.parentView = parentView;
    this.prodImage = prodImage;
    this.progressBar = progressBar;
    this.recyclerTimeline = recyclerTimeline;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvAcknowledgeOrder = tvAcknowledgeOrder;
    this.txtNoOrder = txtNoOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDistributorOrderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDistributorOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_distributor_order_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDistributorOrderViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out names the first missing view in this
    // order. A view present under the id but of another type throws ClassCastException at the
    // assignment, not the missing-view exception.
    missingId: {
      id = R.id.bt_toggle_img;
      ImageButton btToggleImg = ViewBindings.findChildViewById(rootView, id);
      if (btToggleImg == null) {
        break missingId;
      }

      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardViewOrderTimeline;
      CardView cardViewOrderTimeline = ViewBindings.findChildViewById(rootView, id);
      if (cardViewOrderTimeline == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.lyt_expand_layout;
      LinearLayout lytExpandLayout = ViewBindings.findChildViewById(rootView, id);
      if (lytExpandLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // parentView is the root taken by cast, not by lookup, because findChildViewById only
      // searches below rootView. No id is set here, so a failure at this step is a cast error, not
      // a missing view.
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

      // toolbar and toolbarTitle are separate ids with separate types. toolbar must be an
      // AppBarLayout, toolbarTitle a MaterialToolbar.
      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      MaterialToolbar toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The layout must hold a MaterialToolbar under tvAcknowledgeOrder. Any other type fails at
      // this assignment.
      id = R.id.tvAcknowledgeOrder;
      MaterialToolbar tvAcknowledgeOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvAcknowledgeOrder == null) {
        break missingId;
      }

      id = R.id.txtNoOrder;
      TextView txtNoOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOrder == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Two ImageViews, two CardViews,
      // two RecyclerViews and two MaterialToolbars would still compile if swapped.
      return new ActivityMyDistributorOrderViewBinding((RelativeLayout) rootView, btToggleImg,
          cardImage, cardViewOrderTimeline, imageBack, lytExpandLayout, nestedScrollView,
          parentView, prodImage, progressBar, recyclerTimeline, recyclerView, toolbar, toolbarTitle,
          tvAcknowledgeOrder, txtNoOrder);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
