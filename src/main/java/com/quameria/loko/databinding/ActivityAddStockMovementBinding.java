package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.quameria.loko.R;

/**
 * Binds the seven child views of activity_add_stock_movement. Any failed lookup in bind throws, so
 * no field is ever null.
 */
public final class ActivityAddStockMovementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonSave;

  @NonNull
  public final Button buttonStockOperations;

  @NonNull
  public final TextInputLayout inputLayoutRemark;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final RecyclerView recViewStockRecord;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final AppBarLayout toolbar;

  private ActivityAddStockMovementBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonSave, @NonNull Button buttonStockOperations,
      @NonNull TextInputLayout inputLayoutRemark, @NonNull LinearLayout loadingLayout,
      @NonNull RecyclerView recViewStockRecord, @NonNull SearchView searchView,
      @NonNull AppBarLayout toolbar) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.buttonStockOperations = buttonStockOperations;
    this.inputLayoutRemark = inputLayoutRemark;
    this.loadingLayout = loadingLayout;
    this.recViewStockRecord = recViewStockRecord;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddStockMovementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddStockMovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_add_stock_movement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddStockMovementBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.buttonSave;
      // buttonSave is an AppCompatButton while buttonStockOperations is a plain Button. The XML
      // element types must be assignable to these, or the assignment throws ClassCastException.
      AppCompatButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.buttonStockOperations;
      Button buttonStockOperations = ViewBindings.findChildViewById(rootView, id);
      if (buttonStockOperations == null) {
        break missingId;
      }

      id = R.id.inputLayoutRemark;
      TextInputLayout inputLayoutRemark = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutRemark == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.recViewStockRecord;
      RecyclerView recViewStockRecord = ViewBindings.findChildViewById(rootView, id);
      if (recViewStockRecord == null) {
        break missingId;
      }

      id = R.id.searchView;
      // This is the AppCompat SearchView, not android.widget.SearchView, so the layout must use
      // the AppCompat element.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root element must be a RelativeLayout. The argument order must follow the
      // constructor's parameters.
      return new ActivityAddStockMovementBinding((RelativeLayout) rootView, buttonSave,
          buttonStockOperations, inputLayoutRemark, loadingLayout, recViewStockRecord, searchView,
          toolbar);
    }
    // id still holds the first ID whose lookup returned null, because each lookup assigns it
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
