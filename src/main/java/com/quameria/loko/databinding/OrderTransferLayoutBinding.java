package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class OrderTransferLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCommitTransfer;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final TextView finalInstructionDescTv;

  @NonNull
  public final ImageView imageDismiss;

  @NonNull
  public final TextInputLayout inputLayoutNote;

  @NonNull
  public final TextInputLayout inputLayoutUserPhoneNo;

  @NonNull
  public final TextView instructionDescTv;

  @NonNull
  public final LinearLayout linearLayoutUserFound;

  @NonNull
  public final ScrollView nestedScrollView;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final MaterialToolbar toolbarTitle;

  @NonNull
  public final View touchView;

  private OrderTransferLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCommitTransfer, @NonNull Button btnSearch,
      @NonNull TextView finalInstructionDescTv, @NonNull ImageView imageDismiss,
      @NonNull TextInputLayout inputLayoutNote, @NonNull TextInputLayout inputLayoutUserPhoneNo,
      @NonNull TextView instructionDescTv, @NonNull LinearLayout linearLayoutUserFound,
      @NonNull ScrollView nestedScrollView, @NonNull AppBarLayout toolbar,
      @NonNull MaterialToolbar toolbarTitle, @NonNull View touchView) {
    this.rootView = rootView;
    this.btnCommitTransfer = btnCommitTransfer;
    this.btnSearch = btnSearch;
    this.finalInstructionDescTv = finalInstructionDescTv;
    this.imageDismiss = imageDismiss;
    this.inputLayoutNote = inputLayoutNote;
    this.inputLayoutUserPhoneNo = inputLayoutUserPhoneNo;
    this.instructionDescTv = instructionDescTv;
    this.linearLayoutUserFound = linearLayoutUserFound;
    this.nestedScrollView = nestedScrollView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTransferLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTransferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root, and parent, if given, only sets
    // its layout params. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.order_transfer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTransferLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.btn_commit_transfer;
      // The result is cast to the variable's type on assignment, so a view with this id but
      // another class throws ClassCastException rather than taking the missing-view path.
      Button btnCommitTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnCommitTransfer == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.finalInstructionDescTv;
      TextView finalInstructionDescTv = ViewBindings.findChildViewById(rootView, id);
      if (finalInstructionDescTv == null) {
        break missingId;
      }

      // Every view here is required: removing image_dismiss or any other id from the layout makes
      // bind throw instead of leaving a field null.
      id = R.id.image_dismiss;
      ImageView imageDismiss = ViewBindings.findChildViewById(rootView, id);
      if (imageDismiss == null) {
        break missingId;
      }

      id = R.id.inputLayoutNote;
      TextInputLayout inputLayoutNote = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNote == null) {
        break missingId;
      }

      id = R.id.inputLayoutUserPhoneNo;
      TextInputLayout inputLayoutUserPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutUserPhoneNo == null) {
        break missingId;
      }

      id = R.id.instructionDescTv;
      TextView instructionDescTv = ViewBindings.findChildViewById(rootView, id);
      if (instructionDescTv == null) {
        break missingId;
      }

      id = R.id.linearLayoutUserFound;
      LinearLayout linearLayoutUserFound = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutUserFound == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      ScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // toolbar is bound as the AppBarLayout and toolbarTitle as the MaterialToolbar; each id in
      // the layout must carry exactly that widget class.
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

      id = R.id.touchView;
      // Typed as plain View, so a widget of any class with id touchView passes this check.
      View touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the root must be a RelativeLayout or this
      // cast throws.
      return new OrderTransferLayoutBinding((RelativeLayout) rootView, btnCommitTransfer, btnSearch,
          finalInstructionDescTv, imageDismiss, inputLayoutNote, inputLayoutUserPhoneNo,
          instructionDescTv, linearLayoutUserFound, nestedScrollView, toolbar, toolbarTitle,
          touchView);
    }
    // id holds the id of the check that broke out, because each break happens before id is
    // reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
