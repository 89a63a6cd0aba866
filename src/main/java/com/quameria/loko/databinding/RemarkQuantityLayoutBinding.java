package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.quameria.loko.R;

/**
 * Holds the views of remark_quantity_layout that callers use, looked up once. Every field is final
 * and non-null, so a layout lacking any of them fails in bind and never yields a partial binding.
 */
public final class RemarkQuantityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amountBalance;

  @NonNull
  public final LinearLayout cashLayout;

  @NonNull
  public final CheckBox checkboxCash;

  @NonNull
  public final CheckBox checkboxCredit;

  @NonNull
  public final CheckBox checkboxDiscount;

  @NonNull
  public final CheckBox checkboxMpesa;

  @NonNull
  public final LinearLayout creditLayout;

  @NonNull
  public final LinearLayout customerDetailsLayout;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final ImageView imageDismiss;

  @NonNull
  public final TextInputLayout inputLayoutCashReceived;

  @NonNull
  public final TextInputLayout inputLayoutCustomerName;

  @NonNull
  public final TextInputLayout inputLayoutCustomerPin;

  @NonNull
  public final TextInputLayout inputLayoutDiscountedAmount;

  @NonNull
  public final TextInputLayout inputLayoutMpesaAmountReceived;

  @NonNull
  public final TextInputLayout inputLayoutMpesaRefNo;

  @NonNull
  public final TextInputLayout inputLayoutRemarks;

  @NonNull
  public final LinearLayout linearLayoutDiscount;

  @NonNull
  public final LinearLayout mpesaLayout;

  /**
   * Typed as a plain ScrollView; casting it to NestedScrollView throws ClassCastException.
   */
  @NonNull
  public final ScrollView nestedScrollView;

  /**
   * This field is the AppBarLayout. The MaterialToolbar is toolbarTitle, so toolbar-specific calls
   * such as setting a title go on that field.
   */
  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final MaterialToolbar toolbarTitle;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtOk;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private RemarkQuantityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView amountBalance, @NonNull LinearLayout cashLayout,
      @NonNull CheckBox checkboxCash, @NonNull CheckBox checkboxCredit,
      @NonNull CheckBox checkboxDiscount, @NonNull CheckBox checkboxMpesa,
      @NonNull LinearLayout creditLayout, @NonNull LinearLayout customerDetailsLayout,
      @NonNull LinearLayout discountLayout, @NonNull ImageView imageDismiss,
      @NonNull TextInputLayout inputLayoutCashReceived,
      @NonNull TextInputLayout inputLayoutCustomerName,
      @NonNull TextInputLayout inputLayoutCustomerPin,
      @NonNull TextInputLayout inputLayoutDiscountedAmount,
      @NonNull TextInputLayout inputLayoutMpesaAmountReceived,
      @NonNull TextInputLayout inputLayoutMpesaRefNo, @NonNull TextInputLayout inputLayoutRemarks,
      @NonNull LinearLayout linearLayoutDiscount, @NonNull LinearLayout mpesaLayout,
      @NonNull ScrollView nestedScrollView, @NonNull AppBarLayout toolbar,
      @NonNull MaterialToolbar toolbarTitle, @NonNull TextView txtCancel, @NonNull TextView txtOk) {
    this.rootView = rootView;
    this.amountBalance = amountBalance;
    this.cashLayout = cashLayout;
    this.checkboxCash = checkboxCash;
    this.checkboxCredit = checkboxCredit;
    this.checkboxDiscount = checkboxDiscount;
    this.checkboxMpesa = checkboxMpesa;
    this.creditLayout = creditLayout;
    this.customerDetailsLayout = customerDetailsLayout;
    this.discountLayout = discountLayout;
    this.imageDismiss = imageDismiss;
    this.inputLayoutCashReceived = inputLayoutCashReceived;
    this.inputLayoutCustomerName = inputLayoutCustomerName;
    this.inputLayoutCustomerPin = inputLayoutCustomerPin;
    this.inputLayoutDiscountedAmount = inputLayoutDiscountedAmount;
    this.inputLayoutMpesaAmountReceived = inputLayoutMpesaAmountReceived;
    this.inputLayoutMpesaRefNo = inputLayoutMpesaRefNo;
    this.inputLayoutRemarks = inputLayoutRemarks;
    this.linearLayoutDiscount = linearLayoutDiscount;
    this.mpesaLayout = mpesaLayout;
    this.nestedScrollView = nestedScrollView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtCancel = txtCancel;
    this.txtOk = txtOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to resolve against.
   * Use the three-argument form when the target container is known.
   */
  @NonNull
  public static RemarkQuantityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemarkQuantityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the returned view is the layout root and not the
    // parent. Here parent only supplies layout params.
    View root = inflater.inflate(R.layout.remark_quantity_layout, parent, false);
    // Passing true requires a non-null parent; with null this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view not found, or ClassCastException if
   * rootView is not a RelativeLayout.
   */
  @NonNull
  public static RemarkQuantityLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Any lookup that returns null breaks out of this labeled block. The block otherwise ends only
    // by returning, so reaching the code after it always means a view was missing.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. Only one ID is reported even
      // when several views are absent.
      id = R.id.amount_balance;
      TextView amountBalance = ViewBindings.findChildViewById(rootView, id);
      if (amountBalance == null) {
        break missingId;
      }

      id = R.id.cash_layout;
      LinearLayout cashLayout = ViewBindings.findChildViewById(rootView, id);
      if (cashLayout == null) {
        break missingId;
      }

      id = R.id.checkboxCash;
      CheckBox checkboxCash = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCash == null) {
        break missingId;
      }

      id = R.id.checkboxCredit;
      CheckBox checkboxCredit = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCredit == null) {
        break missingId;
      }

      id = R.id.checkboxDiscount;
      CheckBox checkboxDiscount = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDiscount == null) {
        break missingId;
      }

      id = R.id.checkboxMpesa;
      CheckBox checkboxMpesa = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMpesa == null) {
        break missingId;
      }

      id = R.id.creditLayout;
      LinearLayout creditLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditLayout == null) {
        break missingId;
      }

      id = R.id.customer_details_layout;
      LinearLayout customerDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerDetailsLayout == null) {
        break missingId;
      }

      id = R.id.discount_layout;
      LinearLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.image_dismiss;
      ImageView imageDismiss = ViewBindings.findChildViewById(rootView, id);
      if (imageDismiss == null) {
        break missingId;
      }

      id = R.id.inputLayoutCashReceived;
      TextInputLayout inputLayoutCashReceived = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCashReceived == null) {
        break missingId;
      }

      id = R.id.inputLayoutCustomerName;
      TextInputLayout inputLayoutCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCustomerName == null) {
        break missingId;
      }

      id = R.id.inputLayoutCustomerPin;
      TextInputLayout inputLayoutCustomerPin = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCustomerPin == null) {
        break missingId;
      }

      id = R.id.inputLayoutDiscountedAmount;
      TextInputLayout inputLayoutDiscountedAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutDiscountedAmount == null) {
        break missingId;
      }

      id = R.id.inputLayoutMpesaAmountReceived;
      TextInputLayout inputLayoutMpesaAmountReceived = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutMpesaAmountReceived == null) {
        break missingId;
      }

      id = R.id.inputLayoutMpesaRefNo;
      TextInputLayout inputLayoutMpesaRefNo = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutMpesaRefNo == null) {
        break missingId;
      }

      id = R.id.inputLayoutRemarks;
      TextInputLayout inputLayoutRemarks = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutRemarks == null) {
        break missingId;
      }

      id = R.id.linearLayoutDiscount;
      LinearLayout linearLayoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDiscount == null) {
        break missingId;
      }

      id = R.id.mpesa_layout;
      LinearLayout mpesaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mpesaLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      ScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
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

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtOk;
      TextView txtOk = ViewBindings.findChildViewById(rootView, id);
      if (txtOk == null) {
        break missingId;
      }

      // This cast holds only while remark_quantity_layout keeps a RelativeLayout as its root.
      return new RemarkQuantityLayoutBinding((RelativeLayout) rootView, amountBalance, cashLayout,
          checkboxCash, checkboxCredit, checkboxDiscount, checkboxMpesa, creditLayout,
          customerDetailsLayout, discountLayout, imageDismiss, inputLayoutCashReceived,
          inputLayoutCustomerName, inputLayoutCustomerPin, inputLayoutDiscountedAmount,
          inputLayoutMpesaAmountReceived, inputLayoutMpesaRefNo, inputLayoutRemarks,
          linearLayoutDiscount, mpesaLayout, nestedScrollView, toolbar, toolbarTitle, txtCancel,
          txtOk);
    }
    // The resource name is in the "package:id/name" form, which is easier to trace than the raw
    // integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
