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
 * Binding for search_bar_item. It needs imageAvatar, lyt_parent and both text views under a
 * RelativeLayout root.
 */
public final class SearchBarItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView txtProductCategory;

  @NonNull
  public final TextView txtProductName;

  private SearchBarItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageAvatar,
      @NonNull LinearLayout lytParent, @NonNull TextView txtProductCategory,
      @NonNull TextView txtProductName) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.lytParent = lytParent;
    this.txtProductCategory = txtProductCategory;
    this.txtProductName = txtProductName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not applied. Use the parent overload
    // inside a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added manually so the returned value stays the layout root. Attaching with a
    // null parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.search_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarItemBinding bind(@NonNull View rootView) {
    // The last ID tried stays here so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.imageAvatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      // lyt_parent sits below the root here, so it goes through the same null check as the other
      // views.
      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.txtProductCategory;
      TextView txtProductCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtProductCategory == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      // Succeeds only while search_bar_item keeps a RelativeLayout at its root.
      return new SearchBarItemBinding((RelativeLayout) rootView, imageAvatar, lytParent,
          txtProductCategory, txtProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
