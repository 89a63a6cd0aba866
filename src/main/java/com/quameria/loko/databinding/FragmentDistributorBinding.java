package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Binding for fragment_distributor: the search view, the offline card, the distributors list
 * inside a SwipeRefreshLayout and the search results group.
 */
public final class FragmentDistributorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardParent;

  @NonNull
  public final LinearLayout displaySearchedItems;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDistributorList;

  @NonNull
  public final RecyclerView rvSearchBrandProds;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentDistributorBinding(@NonNull LinearLayout rootView, @NonNull CardView cardParent,
      @NonNull LinearLayout displaySearchedItems, @NonNull TextView emptyText,
      @NonNull TextView loadingText, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvDistributorList, @NonNull RecyclerView rvSearchBrandProds,
      @NonNull SearchView searchView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.cardParent = cardParent;
    this.displaySearchedItems = displaySearchedItems;
    this.emptyText = emptyText;
    this.loadingText = loadingText;
    this.progressBar = progressBar;
    this.rvDistributorList = rvDistributorList;
    this.rvSearchBrandProds = rvSearchBrandProds;
    this.searchView = searchView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDistributorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentDistributorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_distributor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDistributorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    // Lookups run in field order, and the error names the first id that is not found. The
    // LinearLayout cast follows the last lookup.
    missingId: {
      id = R.id.cardParent;
      CardView cardParent = ViewBindings.findChildViewById(rootView, id);
      if (cardParent == null) {
        break missingId;
      }

      // The layout id display_searched_items maps to the field displaySearchedItems.
      id = R.id.display_searched_items;
      LinearLayout displaySearchedItems = ViewBindings.findChildViewById(rootView, id);
      if (displaySearchedItems == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The layout id rv_distributor_list maps to the field rvDistributorList.
      id = R.id.rv_distributor_list;
      RecyclerView rvDistributorList = ViewBindings.findChildViewById(rootView, id);
      if (rvDistributorList == null) {
        break missingId;
      }

      // The layout id rv_search_brand_prods maps to the field rvSearchBrandProds.
      id = R.id.rv_search_brand_prods;
      RecyclerView rvSearchBrandProds = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchBrandProds == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The layout id swipe_refresh_layout maps to the field swipeRefreshLayout.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentDistributorBinding((LinearLayout) rootView, cardParent,
          displaySearchedItems, emptyText, loadingText, progressBar, rvDistributorList,
          rvSearchBrandProds, searchView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
