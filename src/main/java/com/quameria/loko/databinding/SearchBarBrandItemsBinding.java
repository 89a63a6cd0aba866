package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Binding for search_bar_brand_items. All four child views must exist under a RelativeLayout root.
 */
public final class SearchBarBrandItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView txtProductDistributor;

  @NonNull
  public final TextView txtProductName;

  private SearchBarBrandItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lytParent, @NonNull ImageView productImage,
      @NonNull TextView txtProductDistributor, @NonNull TextView txtProductName) {
    this.rootView = rootView;
    this.lytParent = lytParent;
    this.productImage = productImage;
    this.txtProductDistributor = txtProductDistributor;
    this.txtProductName = txtProductName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBrandItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored. Use the parent overload for
    // list rows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBrandItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root. attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.search_bar_brand_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBrandItemsBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the exception can name it.
    int id;
    missingId: {
      // In this layout lyt_parent is a child of the root, so it is searched for and can be
      // missing.
      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.txtProductDistributor;
      TextView txtProductDistributor = ViewBindings.findChildViewById(rootView, id);
      if (txtProductDistributor == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      // A root other than a RelativeLayout throws ClassCastException.
      return new SearchBarBrandItemsBinding((RelativeLayout) rootView, lytParent, productImage,
          txtProductDistributor, txtProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
