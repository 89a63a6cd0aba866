package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.quameria.loko.R;

/**
 * Holds typed references to the views of the sell_fragment layout. Every field is set once by the
 * private constructor, so instances come only from bind or inflate, and each reference is non-null
 * once built.
 */
public final class SellFragmentBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so a layout whose root is any other type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardCloseShop;

  @NonNull
  public final CardView cardDistributor;

  @NonNull
  public final CardView cardExpenses;

  @NonNull
  public final CardView cardIncomeStatement;

  @NonNull
  public final CardView cardMyStore;

  @NonNull
  public final CardView cardOpenShop;

  @NonNull
  public final CardView cardOrders;

  @NonNull
  public final CardView cardPos;

  @NonNull
  public final CardView cardPosSales;

  @NonNull
  public final CardView cardProducts;

  @NonNull
  public final CardView cardServices;

  @NonNull
  public final CardView cardStock;

  @NonNull
  public final LinearLayout layoutOpenShop;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView txtOrdersRevenue;

  @NonNull
  public final TextView txtRevenue;

  @NonNull
  public final TextView txtTotalOrders;

  @NonNull
  public final TextView txtTotalSales;

  @NonNull
  public final TextView uninvitedUserTV;

  @NonNull
  public final ViewPager viewPager;

  private SellFragmentBinding(@NonNull LinearLayout rootView, @NonNull CardView cardCloseShop,
      @NonNull CardView cardDistributor, @NonNull CardView cardExpenses,
      @NonNull CardView cardIncomeStatement, @NonNull CardView cardMyStore,
      @NonNull CardView cardOpenShop, @NonNull CardView cardOrders, @NonNull CardView cardPos,
      @NonNull CardView cardPosSales, @NonNull CardView cardProducts, @NonNull CardView cardServices,
      @NonNull CardView cardStock, @NonNull LinearLayout layoutOpenShop,
      @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppBarLayout toolbar,
      @NonNull TextView txtOrdersRevenue, @NonNull TextView txtRevenue,
      @NonNull TextView txtTotalOrders, @NonNull TextView txtTotalSales,
      @NonNull TextView uninvitedUserTV, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.cardCloseShop = cardCloseShop;
    this.cardDistributor = cardDistributor;
    this.cardExpenses = cardExpenses;
    this.cardIncomeStatement = cardIncomeStatement;
    this.cardMyStore = cardMyStore;
    this.cardOpenShop = cardOpenShop;
    this.cardOrders = cardOrders;
    this.cardPos = cardPos;
    this.cardPosSales = cardPosSales;
    this.cardProducts = cardProducts;
    this.cardServices = cardServices;
    this.cardStock = cardStock;
    this.layoutOpenShop = layoutOpenShop;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.txtOrdersRevenue = txtOrdersRevenue;
    this.txtRevenue = txtRevenue;
    this.txtTotalOrders = txtTotalOrders;
    this.txtTotalSales = txtTotalSales;
    this.uninvitedUserTV = uninvitedUserTV;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static SellFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used to add the root.
   */
  @NonNull
  public static SellFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it. Passing false keeps the
    // returned view as the layout root rather than the parent.
    View root = inflater.inflate(R.layout.sell_fragment, parent, false);
    // The root is attached by hand after inflation, so bind always receives the inflated root and
    // never the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view under rootView and throws if any is absent. A partial binding is
   * never returned.
   */
  @NonNull
  public static SellFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching. After a break out of this block, id therefore
    // holds the first view found missing, in the order below.
    missingId: {
      id = R.id.cardCloseShop;
      CardView cardCloseShop = ViewBindings.findChildViewById(rootView, id);
      if (cardCloseShop == null) {
        break missingId;
      }

      id = R.id.card_distributor;
      CardView cardDistributor = ViewBindings.findChildViewById(rootView, id);
      if (cardDistributor == null) {
        break missingId;
      }

      id = R.id.card_expenses;
      CardView cardExpenses = ViewBindings.findChildViewById(rootView, id);
      if (cardExpenses == null) {
        break missingId;
      }

      id = R.id.card_income_statement;
      CardView cardIncomeStatement = ViewBindings.findChildViewById(rootView, id);
      if (cardIncomeStatement == null) {
        break missingId;
      }

      id = R.id.card_my_store;
      CardView cardMyStore = ViewBindings.findChildViewById(rootView, id);
      if (cardMyStore == null) {
        break missingId;
      }

      id = R.id.cardOpenShop;
      CardView cardOpenShop = ViewBindings.findChildViewById(rootView, id);
      if (cardOpenShop == null) {
        break missingId;
      }

      id = R.id.card_orders;
      CardView cardOrders = ViewBindings.findChildViewById(rootView, id);
      if (cardOrders == null) {
        break missingId;
      }

      id = R.id.card_pos;
      CardView cardPos = ViewBindings.findChildViewById(rootView, id);
      if (cardPos == null) {
        break missingId;
      }

      id = R.id.card_pos_sales;
      CardView cardPosSales = ViewBindings.findChildViewById(rootView, id);
      if (cardPosSales == null) {
        break missingId;
      }

      id = R.id.card_products;
      CardView cardProducts = ViewBindings.findChildViewById(rootView, id);
      if (cardProducts == null) {
        break missingId;
      }

      id = R.id.card_services;
      CardView cardServices = ViewBindings.findChildViewById(rootView, id);
      if (cardServices == null) {
        break missingId;
      }

      id = R.id.card_stock;
      CardView cardStock = ViewBindings.findChildViewById(rootView, id);
      if (cardStock == null) {
        break missingId;
      }

      id = R.id.layoutOpenShop;
      LinearLayout layoutOpenShop = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenShop == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtOrdersRevenue;
      TextView txtOrdersRevenue = ViewBindings.findChildViewById(rootView, id);
      if (txtOrdersRevenue == null) {
        break missingId;
      }

      id = R.id.txtRevenue;
      TextView txtRevenue = ViewBindings.findChildViewById(rootView, id);
      if (txtRevenue == null) {
        break missingId;
      }

      id = R.id.txtTotalOrders;
      TextView txtTotalOrders = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalOrders == null) {
        break missingId;
      }

      id = R.id.txtTotalSales;
      TextView txtTotalSales = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalSales == null) {
        break missingId;
      }

      id = R.id.uninvitedUserTV;
      TextView uninvitedUserTV = ViewBindings.findChildViewById(rootView, id);
      if (uninvitedUserTV == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This is reached only when all 23 lookups succeeded, and it is the only way out of the
      // block without a break.
      return new SellFragmentBinding((LinearLayout) rootView, cardCloseShop, cardDistributor,
          cardExpenses, cardIncomeStatement, cardMyStore, cardOpenShop, cardOrders, cardPos,
          cardPosSales, cardProducts, cardServices, cardStock, layoutOpenShop, nestedScrollView,
          progressBar, swipeRefreshLayout, toolbar, txtOrdersRevenue, txtRevenue, txtTotalOrders,
          txtTotalSales, uninvitedUserTV, viewPager);
    }
    // The id is turned into its resource name only on failure, so the message shows a readable
    // name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
