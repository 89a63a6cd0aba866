package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.quameria.loko.R;

/**
 * Holds the views of fragment_manufactures that have ids, found once in bind so callers do not
 * look them up again. Every field is non-null because bind builds no instance when any of these
 * views is missing.
 */
public final class FragmentManufacturesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardParent;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final NestedScrollView manufactureLayout;

  @NonNull
  public final RelativeLayout noInternetLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvManufactureList;

  @NonNull
  public final AppBarLayout searchAppBar;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final View touchView;

  private FragmentManufacturesBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardParent, @NonNull TextView emptyText, @NonNull TextView loadingText,
      @NonNull NestedScrollView manufactureLayout, @NonNull RelativeLayout noInternetLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvManufactureList,
      @NonNull AppBarLayout searchAppBar, @NonNull SearchView searchView, @NonNull View touchView) {
    this.rootView = rootView;
    this.cardParent = cardParent;
    this.emptyText = emptyText;
    this.loadingText = loadingText;
    this.manufactureLayout = manufactureLayout;
    this.noInternetLayout = noInternetLayout;
    this.progressBar = progressBar;
    this.rvManufactureList = rvManufactureList;
    this.searchAppBar = searchAppBar;
    this.searchView = searchView;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManufacturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManufacturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but never attached here, so it gets the parent's layout
    // params and the add happens only in the step below.
    View root = inflater.inflate(R.layout.fragment_manufactures, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManufacturesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before the lookup, so a break leaves id on the first view that was
    // not found and the exception names that view. The order of steps only decides which missing
    // view is reported first.
    missingId: {
      id = R.id.cardParent;
      CardView cardParent = ViewBindings.findChildViewById(rootView, id);
      if (cardParent == null) {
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

      id = R.id.manufactureLayout;
      NestedScrollView manufactureLayout = ViewBindings.findChildViewById(rootView, id);
      if (manufactureLayout == null) {
        break missingId;
      }

      id = R.id.noInternetLayout;
      RelativeLayout noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvManufactureList;
      RecyclerView rvManufactureList = ViewBindings.findChildViewById(rootView, id);
      if (rvManufactureList == null) {
        break missingId;
      }

      id = R.id.search_app_bar;
      AppBarLayout searchAppBar = ViewBindings.findChildViewById(rootView, id);
      if (searchAppBar == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.touchView;
      View touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentManufacturesBinding((RelativeLayout) rootView, cardParent, emptyText,
          loadingText, manufactureLayout, noInternetLayout, progressBar, rvManufactureList,
          searchAppBar, searchView, touchView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
