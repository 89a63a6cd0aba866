package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Binding for manufacturer_brands_list. It uses the same cardParent and touchView IDs as
 * ManufactureDetailsListBinding, but each lookup is scoped to its own root, so the two layouts do
 * not clash.
 */
public final class ManufacturerBrandsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView brandImage;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final CardView cardParent;

  @NonNull
  public final View touchView;

  private ManufacturerBrandsListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView brandImage, @NonNull TextView brandName, @NonNull CardView cardParent,
      @NonNull View touchView) {
    this.rootView = rootView;
    this.brandImage = brandImage;
    this.brandName = brandName;
    this.cardParent = cardParent;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManufacturerBrandsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManufacturerBrandsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate unattached so bind sees the layout root. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.manufacturer_brands_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManufacturerBrandsListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view. id is left on that view's ID for the error message.
    missingId: {
      id = R.id.brandImage;
      ImageView brandImage = ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }

      id = R.id.brandName;
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.cardParent;
      CardView cardParent = ViewBindings.findChildViewById(rootView, id);
      if (cardParent == null) {
        break missingId;
      }

      id = R.id.touchView;
      View touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      return new ManufacturerBrandsListBinding((LinearLayout) rootView, brandImage, brandName,
          cardParent, touchView);
    }
    // A missing view surfaces here as a NullPointerException carrying its resource name, never as
    // a null field later on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
