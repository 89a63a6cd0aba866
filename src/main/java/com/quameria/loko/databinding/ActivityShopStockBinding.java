package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quameria.loko.R;

/**
 * Holds typed references to the views of the activity_shop_stock layout. All nineteen fields are
 * non-null, since bind refuses to construct the binding unless every lookup succeeds.
 */
public final class ActivityShopStockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateTV;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final LinearLayout fabLayout;

  @NonNull
  public final LinearLayout inventoryLayout;

  @NonNull
  public final LinearLayout originalLayout;

  @NonNull
  public final LinearLayout originalLayoutFigures;

  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final LinearLayout productListLayout;

  @NonNull
  public final RecyclerView recViewStockInventory;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final LinearLayout searchedLayout;

  @NonNull
  public final TextView totalCostFigure;

  @NonNull
  public final TextView totalMarginFigure;

  @NonNull
  public final TextView totalSearchedCostFigure;

  @NonNull
  public final TextView totalSearchedMarginFigure;

  @NonNull
  public final TextView totalSearchedValueFigure;

  @NonNull
  public final TextView totalValueFigure;

  @NonNull
  public final TextView tvEmptyProductsList;

  /**
   * Arguments are matched by position only. Eight are TextViews and six are LinearLayouts, so
   * swapping two of the same type still compiles but binds the wrong view. The call at the end of
   * bind must follow this order exactly.
   */
  private ActivityShopStockBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateTV,
      @NonNull FloatingActionButton fabAdd, @NonNull LinearLayout fabLayout,
      @NonNull LinearLayout inventoryLayout, @NonNull LinearLayout originalLayout,
      @NonNull LinearLayout originalLayoutFigures, @NonNull RelativeLayout parentView,
      @NonNull LinearLayout productListLayout, @NonNull RecyclerView recViewStockInventory,
      @NonNull SearchView searchView, @NonNull LinearLayout searchedLayout,
      @NonNull TextView totalCostFigure, @NonNull TextView totalMarginFigure,
      @NonNull TextView totalSearchedCostFigure, @NonNull TextView totalSearchedMarginFigure,
      @NonNull TextView totalSearchedValueFigure, @NonNull TextView totalValueFigure,
      @NonNull TextView tvEmptyProductsList) {
    this.rootView = rootView;
    this.dateTV = dateTV;
    this.fabAdd = fabAdd;
    this.fabLayout = fabLayout;
    this.inventoryLayout = inventoryLayout;
    this.originalLayout = originalLayout;
    this.originalLayoutFigures = originalLayoutFigures;
    this.parentView = parentView;
    this.productListLayout = productListLayout;
    this.recViewStockInventory = recViewStockInventory;
    this.searchView = searchView;
    this.searchedLayout = searchedLayout;
    this.totalCostFigure = totalCostFigure;
    this.totalMarginFigure = totalMarginFigure;
    this.totalSearchedCostFigure = totalSearchedCostFigure;
    this.totalSearchedMarginFigure = totalSearchedMarginFigure;
    this.totalSearchedValueFigure = totalSearchedValueFigure;
    this.totalValueFigure = totalValueFigure;
    this.tvEmptyProductsList = tvEmptyProductsList;
  }

  /**
   * Returns the RelativeLayout at the top of the layout, the same object as parentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not resolved and the root is
   * returned detached.
   */
  @NonNull
  public static ActivityShopStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root, which bind needs,
    // instead of the parent. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_shop_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopStockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id is updated before each one. A break therefore leaves id
    // on the first missing view, and only that one is reported even if several are absent.
    missingId: {
      id = R.id.dateTV;
      TextView dateTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTV == null) {
        break missingId;
      }

      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.fabLayout;
      LinearLayout fabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fabLayout == null) {
        break missingId;
      }

      id = R.id.inventoryLayout;
      LinearLayout inventoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (inventoryLayout == null) {
        break missingId;
      }

      id = R.id.originalLayout;
      LinearLayout originalLayout = ViewBindings.findChildViewById(rootView, id);
      if (originalLayout == null) {
        break missingId;
      }

      id = R.id.originalLayoutFigures;
      LinearLayout originalLayoutFigures = ViewBindings.findChildViewById(rootView, id);
      if (originalLayoutFigures == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up. If the layout's top view is not a
      // RelativeLayout, this throws ClassCastException before the remaining lookups.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.productListLayout;
      LinearLayout productListLayout = ViewBindings.findChildViewById(rootView, id);
      if (productListLayout == null) {
        break missingId;
      }

      id = R.id.recViewStockInventory;
      RecyclerView recViewStockInventory = ViewBindings.findChildViewById(rootView, id);
      if (recViewStockInventory == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searchedLayout;
      LinearLayout searchedLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchedLayout == null) {
        break missingId;
      }

      id = R.id.totalCostFigure;
      TextView totalCostFigure = ViewBindings.findChildViewById(rootView, id);
      if (totalCostFigure == null) {
        break missingId;
      }

      id = R.id.totalMarginFigure;
      TextView totalMarginFigure = ViewBindings.findChildViewById(rootView, id);
      if (totalMarginFigure == null) {
        break missingId;
      }

      id = R.id.totalSearchedCostFigure;
      TextView totalSearchedCostFigure = ViewBindings.findChildViewById(rootView, id);
      if (totalSearchedCostFigure == null) {
        break missingId;
      }

      id = R.id.totalSearchedMarginFigure;
      TextView totalSearchedMarginFigure = ViewBindings.findChildViewById(rootView, id);
      if (totalSearchedMarginFigure == null) {
        break missingId;
      }

      id = R.id.totalSearchedValueFigure;
      TextView totalSearchedValueFigure = ViewBindings.findChildViewById(rootView, id);
      if (totalSearchedValueFigure == null) {
        break missingId;
      }

      id = R.id.totalValueFigure;
      TextView totalValueFigure = ViewBindings.findChildViewById(rootView, id);
      if (totalValueFigure == null) {
        break missingId;
      }

      id = R.id.tvEmptyProductsList;
      TextView tvEmptyProductsList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyProductsList == null) {
        break missingId;
      }

      // Same-typed neighbours make this argument list easy to misorder. Keep it aligned with the
      // constructor.
      return new ActivityShopStockBinding((RelativeLayout) rootView, dateTV, fabAdd, fabLayout,
          inventoryLayout, originalLayout, originalLayoutFigures, parentView, productListLayout,
          recViewStockInventory, searchView, searchedLayout, totalCostFigure, totalMarginFigure,
          totalSearchedCostFigure, totalSearchedMarginFigure, totalSearchedValueFigure,
          totalValueFigure, tvEmptyProductsList);
    }
    // The resource name of the first missing id is put in the message, so the failure points at
    // the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
