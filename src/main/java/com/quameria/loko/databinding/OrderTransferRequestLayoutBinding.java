package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.quameria.loko.R;

public final class OrderTransferRequestLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnDecline;

  @NonNull
  public final Button btnPreviewTransfer;

  @NonNull
  public final ImageView imageDismiss;

  @NonNull
  public final LinearLayout linearLayoutPreviewOrder;

  @NonNull
  public final ScrollView nestedScrollView;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleMessageDescTv;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final MaterialToolbar toolbarTitle;

  /**
   * Private, so instances come only from bind, which has found every view; no field is ever null.
   */
  private OrderTransferRequestLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAccept, @NonNull Button btnDecline, @NonNull Button btnPreviewTransfer,
      @NonNull ImageView imageDismiss, @NonNull LinearLayout linearLayoutPreviewOrder,
      @NonNull ScrollView nestedScrollView, @NonNull TextView noteText,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleMessageDescTv, @NonNull AppBarLayout toolbar,
      @NonNull MaterialToolbar toolbarTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnDecline = btnDecline;
    this.btnPreviewTransfer = btnPreviewTransfer;
    this.imageDismiss = imageDismiss;
    this.linearLayoutPreviewOrder = linearLayoutPreviewOrder;
    this.nestedScrollView = nestedScrollView;
    this.noteText = noteText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleMessageDescTv = titleMessageDescTv;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTransferRequestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTransferRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root, not parent, and parent, when
    // given, only supplies layout params. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.order_transfer_request_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTransferRequestLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups follow field order, and that order decides only which missing id is reported, not
      // what gets bound.
      id = R.id.btn_accept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_decline;
      Button btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.btn_preview_transfer;
      Button btnPreviewTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewTransfer == null) {
        break missingId;
      }

      // image_dismiss, nested_scroll_view, toolbar and toolbarTitle are also used by
      // OrderTransferLayoutBinding, bound to the same classes there.
      id = R.id.image_dismiss;
      ImageView imageDismiss = ViewBindings.findChildViewById(rootView, id);
      if (imageDismiss == null) {
        break missingId;
      }

      id = R.id.linearLayoutPreviewOrder;
      LinearLayout linearLayoutPreviewOrder = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPreviewOrder == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      ScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // progressBar is required like the rest. Hiding it in the layout still lets it be found, but
      // removing its id makes bind throw.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // This is the androidx RecyclerView; a layout putting another list class under recyclerView
      // fails the assignment cast with ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleMessageDescTv;
      TextView titleMessageDescTv = ViewBindings.findChildViewById(rootView, id);
      if (titleMessageDescTv == null) {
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

      // All twelve views were found; the root must be a RelativeLayout or this cast throws
      // ClassCastException.
      return new OrderTransferRequestLayoutBinding((RelativeLayout) rootView, btnAccept, btnDecline,
          btnPreviewTransfer, imageDismiss, linearLayoutPreviewOrder, nestedScrollView, noteText,
          progressBar, recyclerView, titleMessageDescTv, toolbar, toolbarTitle);
    }
    // Names only the first missing view in lookup order; for example, a layout lacking both
    // btn_accept and note_text reports btn_accept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
