package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.quameria.loko.R;

/**
 * Binds the 22 child views of activity_add_product. Instances come only from bind, so every field
 * holds a view that was actually found.
 */
public final class ActivityAddProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCategory;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final MaterialCardView cardImage1;

  @NonNull
  public final MaterialCardView cardImage2;

  @NonNull
  public final MaterialCardView cardImage3;

  @NonNull
  public final MaterialCardView cardImage4;

  @NonNull
  public final CheckBox checkboxProdTax;

  @NonNull
  public final TextView checkboxTitle;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final TextInputLayout inputLayoutBPPrice;

  @NonNull
  public final TextInputLayout inputLayoutPDescription;

  @NonNull
  public final TextInputLayout inputLayoutPName;

  @NonNull
  public final TextInputLayout inputLayoutPPrice;

  @NonNull
  public final TextInputLayout inputLayoutPStock;

  @NonNull
  public final TextInputLayout inputLayoutTaxDescription;

  @NonNull
  public final TextInputLayout inputLayoutTaxRate;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout taxLayout;

  @NonNull
  public final TextView textViewAddPhoto;

  private ActivityAddProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCategory, @NonNull Button buttonSave,
      @NonNull MaterialCardView cardImage1, @NonNull MaterialCardView cardImage2,
      @NonNull MaterialCardView cardImage3, @NonNull MaterialCardView cardImage4,
      @NonNull CheckBox checkboxProdTax, @NonNull TextView checkboxTitle, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull TextInputLayout inputLayoutBPPrice,
      @NonNull TextInputLayout inputLayoutPDescription,
      @NonNull TextInputLayout inputLayoutPName, @NonNull TextInputLayout inputLayoutPPrice,
      @NonNull TextInputLayout inputLayoutPStock,
      @NonNull TextInputLayout inputLayoutTaxDescription,
      @NonNull TextInputLayout inputLayoutTaxRate, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout taxLayout, @NonNull TextView textViewAddPhoto) {
    this.rootView = rootView;
    this.buttonCategory = buttonCategory;
    this.buttonSave = buttonSave;
    this.cardImage1 = cardImage1;
    this.cardImage2 = cardImage2;
    this.cardImage3 = cardImage3;
    this.cardImage4 = cardImage4;
    this.checkboxProdTax = checkboxProdTax;
    this.checkboxTitle = checkboxTitle;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.inputLayoutBPPrice = inputLayoutBPPrice;
    this.inputLayoutPDescription = inputLayoutPDescription;
    this.inputLayoutPName = inputLayoutPName;
    this.inputLayoutPPrice = inputLayoutPPrice;
    this.inputLayoutPStock = inputLayoutPStock;
    this.inputLayoutTaxDescription = inputLayoutTaxDescription;
    this.inputLayoutTaxRate = inputLayoutTaxRate;
    this.nestedScrollView = nestedScrollView;
    this.taxLayout = taxLayout;
    this.textViewAddPhoto = textViewAddPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the root element are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so the parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddProductBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // The order of the lookups decides which ID the error names. For example, if both cardImage2
    // and image4 are absent, only cardImage2 is reported.
    missingId: {
      id = R.id.buttonCategory;
      // findChildViewById skips rootView itself, so a root carrying this ID does not satisfy the
      // lookup.
      Button buttonCategory = ViewBindings.findChildViewById(rootView, id);
      if (buttonCategory == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.cardImage1;
      MaterialCardView cardImage1 = ViewBindings.findChildViewById(rootView, id);
      if (cardImage1 == null) {
        break missingId;
      }

      id = R.id.cardImage2;
      MaterialCardView cardImage2 = ViewBindings.findChildViewById(rootView, id);
      if (cardImage2 == null) {
        break missingId;
      }

      id = R.id.cardImage3;
      MaterialCardView cardImage3 = ViewBindings.findChildViewById(rootView, id);
      if (cardImage3 == null) {
        break missingId;
      }

      id = R.id.cardImage4;
      MaterialCardView cardImage4 = ViewBindings.findChildViewById(rootView, id);
      if (cardImage4 == null) {
        break missingId;
      }

      id = R.id.checkboxProdTax;
      // The result is cast to the declared type at assignment. If the XML element is not a
      // CheckBox, this throws ClassCastException rather than reporting a missing view.
      CheckBox checkboxProdTax = ViewBindings.findChildViewById(rootView, id);
      if (checkboxProdTax == null) {
        break missingId;
      }

      id = R.id.checkboxTitle;
      TextView checkboxTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTitle == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      // The field is image2, but the ID is image_2, unlike image1, image3 and image4. The layout
      // must keep the ID image_2 for this lookup to succeed.
      id = R.id.image_2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.inputLayoutBPPrice;
      TextInputLayout inputLayoutBPPrice = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutBPPrice == null) {
        break missingId;
      }

      id = R.id.inputLayoutPDescription;
      TextInputLayout inputLayoutPDescription = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPDescription == null) {
        break missingId;
      }

      id = R.id.inputLayoutPName;
      TextInputLayout inputLayoutPName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPName == null) {
        break missingId;
      }

      id = R.id.inputLayoutPPrice;
      TextInputLayout inputLayoutPPrice = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPPrice == null) {
        break missingId;
      }

      id = R.id.inputLayoutPStock;
      TextInputLayout inputLayoutPStock = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPStock == null) {
        break missingId;
      }

      id = R.id.inputLayoutTaxDescription;
      TextInputLayout inputLayoutTaxDescription = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTaxDescription == null) {
        break missingId;
      }

      id = R.id.inputLayoutTaxRate;
      TextInputLayout inputLayoutTaxRate = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTaxRate == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The ID tax_layout maps to the field taxLayout, and nested_scroll_view above maps to
      // nestedScrollView.
      id = R.id.tax_layout;
      LinearLayout taxLayout = ViewBindings.findChildViewById(rootView, id);
      if (taxLayout == null) {
        break missingId;
      }

      id = R.id.textViewAddPhoto;
      TextView textViewAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddPhoto == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout. The argument order must match the
      // constructor. Four MaterialCardViews, four ImageViews and seven TextInputLayouts share
      // types, so a swap still compiles but binds the wrong views.
      return new ActivityAddProductBinding((ConstraintLayout) rootView, buttonCategory, buttonSave,
          cardImage1, cardImage2, cardImage3, cardImage4, checkboxProdTax, checkboxTitle, image1,
          image2, image3, image4, inputLayoutBPPrice, inputLayoutPDescription, inputLayoutPName,
          inputLayoutPPrice, inputLayoutPStock, inputLayoutTaxDescription, inputLayoutTaxRate,
          nestedScrollView, taxLayout, textViewAddPhoto);
    }
    // getResourceName gives the full package:type/entry form, so the message names the exact ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
