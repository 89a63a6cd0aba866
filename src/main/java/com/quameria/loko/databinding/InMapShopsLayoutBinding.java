package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.quameria.loko.R;

/**
 * Holds the views of in_map_shops_layout. The field toolbar is the AppBarLayout and toolbarTitle
 * is the MaterialToolbar, so code that needs toolbar methods must use toolbarTitle.
 */
public final class InMapShopsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageDismiss;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewOnMap;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final MaterialToolbar toolbarTitle;

  private InMapShopsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageDismiss, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewOnMap, @NonNull SearchView searchView,
      @NonNull AppBarLayout toolbar, @NonNull MaterialToolbar toolbarTitle) {
    this.rootView = rootView;
    this.imageDismiss = imageDismiss;
    this.progressBar = progressBar;
    this.recyclerViewOnMap = recyclerViewOnMap;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InMapShopsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InMapShopsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches through addView, so bind always receives the RelativeLayout
    // root. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.in_map_shops_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InMapShopsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned before its lookup, so the exception below names the first view found
    // missing.
    missingId: {
      id = R.id.image_dismiss;
      ImageView imageDismiss = ViewBindings.findChildViewById(rootView, id);
      if (imageDismiss == null) {
        break missingId;
      }

      // progressBar is also an id in fragment_order_view. The lookup only searches beneath
      // rootView, so the shared id causes no clash.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewOnMap;
      RecyclerView recyclerViewOnMap = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOnMap == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the layout root is no longer a RelativeLayout.
      return new InMapShopsLayoutBinding((RelativeLayout) rootView, imageDismiss, progressBar,
          recyclerViewOnMap, searchView, toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
