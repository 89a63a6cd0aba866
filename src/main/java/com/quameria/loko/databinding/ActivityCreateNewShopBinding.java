package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Create-shop screen binding: a RelativeLayout root with one required button.
 */
public final class ActivityCreateNewShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCreateShop;

  private ActivityCreateNewShopBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCreateShop) {
    this.rootView = rootView;
    this.btnCreateShop = btnCreateShop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateNewShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. Inflation is always detached, and the view
   * is added afterwards.
   */
  @NonNull
  public static ActivityCreateNewShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_new_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateNewShopBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    // With a single lookup, btnCreateShop is the only id the error can name. The RelativeLayout
    // cast of the root happens after that lookup succeeds.
    missingId: {
      id = R.id.btnCreateShop;
      Button btnCreateShop = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateShop == null) {
        break missingId;
      }

      return new ActivityCreateNewShopBinding((RelativeLayout) rootView, btnCreateShop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
