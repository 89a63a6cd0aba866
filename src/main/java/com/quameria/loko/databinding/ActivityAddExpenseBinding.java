package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quameria.loko.R;

/**
 * Binds the nine child views of activity_add_expense. Every field is non-null because bind throws
 * before the constructor runs if any lookup fails.
 */
public final class ActivityAddExpenseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCategory;

  @NonNull
  public final Button buttonDate;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final TextInputLayout inputAmount;

  @NonNull
  public final TextInputLayout inputDescription;

  @NonNull
  public final TextInputLayout inputRefNo;

  @NonNull
  public final TextInputLayout inputWhatYouPaid;

  @NonNull
  public final TextInputLayout inputWhoYouPaid;

  @NonNull
  public final NestedScrollView nestedScrollView;

  private ActivityAddExpenseBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCategory, @NonNull Button buttonDate, @NonNull Button buttonSave,
      @NonNull TextInputLayout inputAmount, @NonNull TextInputLayout inputDescription,
      @NonNull TextInputLayout inputRefNo, @NonNull TextInputLayout inputWhatYouPaid,
      @NonNull TextInputLayout inputWhoYouPaid, @NonNull NestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.buttonCategory = buttonCategory;
    this.buttonDate = buttonDate;
    this.buttonSave = buttonSave;
    this.inputAmount = inputAmount;
    this.inputDescription = inputDescription;
    this.inputRefNo = inputRefNo;
    this.inputWhatYouPaid = inputWhatYouPaid;
    this.inputWhoYouPaid = inputWhoYouPaid;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so layout_* attributes
    // on the root element are dropped. This overload suits setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build the root's layout params, and attaching is done
    // separately. The parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_add_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddExpenseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the first missing ID. When
      // several views are missing, only the earliest in this order is reported.
      id = R.id.buttonCategory;
      Button buttonCategory = ViewBindings.findChildViewById(rootView, id);
      if (buttonCategory == null) {
        break missingId;
      }

      id = R.id.buttonDate;
      Button buttonDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonDate == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.inputAmount;
      TextInputLayout inputAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputAmount == null) {
        break missingId;
      }

      id = R.id.inputDescription;
      TextInputLayout inputDescription = ViewBindings.findChildViewById(rootView, id);
      if (inputDescription == null) {
        break missingId;
      }

      id = R.id.inputRefNo;
      TextInputLayout inputRefNo = ViewBindings.findChildViewById(rootView, id);
      if (inputRefNo == null) {
        break missingId;
      }

      id = R.id.inputWhatYouPaid;
      TextInputLayout inputWhatYouPaid = ViewBindings.findChildViewById(rootView, id);
      if (inputWhatYouPaid == null) {
        break missingId;
      }

      id = R.id.inputWhoYouPaid;
      TextInputLayout inputWhoYouPaid = ViewBindings.findChildViewById(rootView, id);
      if (inputWhoYouPaid == null) {
        break missingId;
      }

      // The XML ID is nested_scroll_view while the field is nestedScrollView. Renaming the ID in
      // the layout changes the generated field name.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new ActivityAddExpenseBinding((RelativeLayout) rootView, buttonCategory, buttonDate,
          buttonSave, inputAmount, inputDescription, inputRefNo, inputWhatYouPaid,
          inputWhoYouPaid, nestedScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
