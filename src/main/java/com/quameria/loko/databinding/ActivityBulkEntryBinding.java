package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.quameria.loko.R;

/**
 * Binds the twelve child views of activity_bulk_entry. All are required, so a layout variant
 * lacking any of them makes bind throw.
 */
public final class ActivityBulkEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar activityProgressBar;

  @NonNull
  public final Button buttonCategory;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final TextView emptyLog;

  @NonNull
  public final TextView emptyLog1;

  @NonNull
  public final EditText etLink;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final AppCompatButton loadProductCardView;

  @NonNull
  public final TextView pgTitle;

  @NonNull
  public final RecyclerView recViewData;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final AppBarLayout toolbar;

  private ActivityBulkEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar activityProgressBar, @NonNull Button buttonCategory,
      @NonNull ImageView emptyImg, @NonNull TextView emptyLog, @NonNull TextView emptyLog1,
      @NonNull EditText etLink, @NonNull LinearLayout firstLayout,
      @NonNull AppCompatButton loadProductCardView, @NonNull TextView pgTitle,
      @NonNull RecyclerView recViewData, @NonNull RelativeLayout secondLayout,
      @NonNull AppBarLayout toolbar) {
    this.rootView = rootView;
    this.activityProgressBar = activityProgressBar;
    this.buttonCategory = buttonCategory;
    this.emptyImg = emptyImg;
    this.emptyLog = emptyLog;
    this.emptyLog1 = emptyLog1;
    this.etLink = etLink;
    this.firstLayout = firstLayout;
    this.loadProductCardView = loadProductCardView;
    this.pgTitle = pgTitle;
    this.recViewData = recViewData;
    this.secondLayout = secondLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBulkEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBulkEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_bulk_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBulkEntryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // The lookups run in field order, and the first missing view stops binding and is the only one
    // named in the error.
    missingId: {
      id = R.id.activityProgressBar;
      ProgressBar activityProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activityProgressBar == null) {
        break missingId;
      }

      id = R.id.buttonCategory;
      Button buttonCategory = ViewBindings.findChildViewById(rootView, id);
      if (buttonCategory == null) {
        break missingId;
      }

      id = R.id.emptyImg;
      ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      // The ID emptyLog binds to the field emptyLog.
      id = R.id.emptyLog;
      TextView emptyLog = ViewBindings.findChildViewById(rootView, id);
      if (emptyLog == null) {
        break missingId;
      }

      // empty_log is a separate ID from emptyLog above. Both camel-case to emptyLog, so this one
      // becomes emptyLog1, and both views must be present.
      id = R.id.empty_log;
      TextView emptyLog1 = ViewBindings.findChildViewById(rootView, id);
      if (emptyLog1 == null) {
        break missingId;
      }

      id = R.id.etLink;
      EditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.loadProductCardView;
      // Despite its ID, this view is bound as an AppCompatButton. The XML element must be
      // assignable to it, or the assignment throws ClassCastException.
      AppCompatButton loadProductCardView = ViewBindings.findChildViewById(rootView, id);
      if (loadProductCardView == null) {
        break missingId;
      }

      id = R.id.pgTitle;
      TextView pgTitle = ViewBindings.findChildViewById(rootView, id);
      if (pgTitle == null) {
        break missingId;
      }

      id = R.id.recViewData;
      RecyclerView recViewData = ViewBindings.findChildViewById(rootView, id);
      if (recViewData == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      // secondLayout must be a RelativeLayout below the root, distinct from the root itself,
      // because the root is not matched by this lookup.
      RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root element must be a RelativeLayout. emptyLog and emptyLog1 are both TextViews, so
      // swapping them here would still compile but bind the wrong views.
      return new ActivityBulkEntryBinding((RelativeLayout) rootView, activityProgressBar,
          buttonCategory, emptyImg, emptyLog, emptyLog1, etLink, firstLayout, loadProductCardView,
          pgTitle, recViewData, secondLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
