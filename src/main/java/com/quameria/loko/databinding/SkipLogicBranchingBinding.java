package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.quameria.loko.R;

/**
 * View binding for the skip_logic_branching layout. Every public field is non-null because bind
 * refuses to build an instance unless all twenty views are found under the root, so callers need
 * no null checks. The nine card/container pairs follow one pattern, one pair per question type.
 */
public final class SkipLogicBranchingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardParentDateType;

  @NonNull
  public final CardView cardParentDropdownType;

  @NonNull
  public final CardView cardParentImageType;

  @NonNull
  public final CardView cardParentLocationType;

  @NonNull
  public final CardView cardParentLongType;

  @NonNull
  public final CardView cardParentMultipleCheckType;

  @NonNull
  public final CardView cardParentMultipleChoiceRadioType;

  @NonNull
  public final CardView cardParentNumberType;

  @NonNull
  public final CardView cardParentShortType;

  @NonNull
  public final ImageView imageDismiss;

  @NonNull
  public final LinearLayout quesContainerDateType;

  @NonNull
  public final LinearLayout quesContainerDropdownType;

  @NonNull
  public final LinearLayout quesContainerImageType;

  @NonNull
  public final LinearLayout quesContainerLocationType;

  @NonNull
  public final LinearLayout quesContainerLongType;

  @NonNull
  public final LinearLayout quesContainerMultipleCheckType;

  @NonNull
  public final LinearLayout quesContainerMultipleChoiceRadioType;

  @NonNull
  public final LinearLayout quesContainerNumberType;

  @NonNull
  public final LinearLayout quesContainerShortType;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final MaterialToolbar toolbarTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private SkipLogicBranchingBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardParentDateType, @NonNull CardView cardParentDropdownType,
      @NonNull CardView cardParentImageType, @NonNull CardView cardParentLocationType,
      @NonNull CardView cardParentLongType, @NonNull CardView cardParentMultipleCheckType,
      @NonNull CardView cardParentMultipleChoiceRadioType, @NonNull CardView cardParentNumberType,
      @NonNull CardView cardParentShortType, @NonNull ImageView imageDismiss,
      @NonNull LinearLayout quesContainerDateType, @NonNull LinearLayout quesContainerDropdownType,
      @NonNull LinearLayout quesContainerImageType, @NonNull LinearLayout quesContainerLocationType,
      @NonNull LinearLayout quesContainerLongType,
      @NonNull LinearLayout quesContainerMultipleCheckType,
      @NonNull LinearLayout quesContainerMultipleChoiceRadioType,
      @NonNull LinearLayout quesContainerNumberType, @NonNull LinearLayout quesContainerShortType,
      @NonNull AppBarLayout toolbar, @NonNull MaterialToolbar toolbarTitle) {
    this.rootView = rootView;
    this.cardParentDateType = cardParentDateType;
    this.cardParentDropdownType = cardParentDropdownType;
    this.cardParentImageType = cardParentImageType;
    this.cardParentLocationType = cardParentLocationType;
    this.cardParentLongType = cardParentLongType;
    this.cardParentMultipleCheckType = cardParentMultipleCheckType;
    this.cardParentMultipleChoiceRadioType = cardParentMultipleChoiceRadioType;
    this.cardParentNumberType = cardParentNumberType;
    this.cardParentShortType = cardParentShortType;
    this.imageDismiss = imageDismiss;
    this.quesContainerDateType = quesContainerDateType;
    this.quesContainerDropdownType = quesContainerDropdownType;
    this.quesContainerImageType = quesContainerImageType;
    this.quesContainerLocationType = quesContainerLocationType;
    this.quesContainerLongType = quesContainerLongType;
    this.quesContainerMultipleCheckType = quesContainerMultipleCheckType;
    this.quesContainerMultipleChoiceRadioType = quesContainerMultipleChoiceRadioType;
    this.quesContainerNumberType = quesContainerNumberType;
    this.quesContainerShortType = quesContainerShortType;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkipLogicBranchingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to be resolved against and are
    // dropped. Use the three-argument form when the view will go into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkipLogicBranchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, so the parent only supplies layout params and bind
    // receives the layout root rather than the parent. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.skip_logic_branching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and either returns a complete binding or throws.
   * rootView must be the root of skip_logic_branching, a RelativeLayout; any other root type fails
   * at the cast with a ClassCastException.
   */
  @NonNull
  public static SkipLogicBranchingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // id is assigned before each lookup, so after a break it names exactly the view that was
    // missing. Any new lookup must keep that assignment ahead of its find call.
    missingId: {
      id = R.id.cardParentDateType;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // rather than throwing when nothing matches.
      CardView cardParentDateType = ViewBindings.findChildViewById(rootView, id);
      if (cardParentDateType == null) {
        break missingId;
      }

      id = R.id.cardParentDropdownType;
      CardView cardParentDropdownType = ViewBindings.findChildViewById(rootView, id);
      if (cardParentDropdownType == null) {
        break missingId;
      }

      id = R.id.cardParentImageType;
      CardView cardParentImageType = ViewBindings.findChildViewById(rootView, id);
      if (cardParentImageType == null) {
        break missingId;
      }

      id = R.id.cardParentLocationType;
      CardView cardParentLocationType = ViewBindings.findChildViewById(rootView, id);
      if (cardParentLocationType == null) {
        break missingId;
      }

      id = R.id.cardParentLongType;
      CardView cardParentLongType = ViewBindings.findChildViewById(rootView, id);
      if (cardParentLongType == null) {
        break missingId;
      }

      id = R.id.cardParentMultipleCheckType;
      CardView cardParentMultipleCheckType = ViewBindings.findChildViewById(rootView, id);
      if (cardParentMultipleCheckType == null) {
        break missingId;
      }

      id = R.id.cardParentMultipleChoiceRadioType;
      CardView cardParentMultipleChoiceRadioType = ViewBindings.findChildViewById(rootView, id);
      if (cardParentMultipleChoiceRadioType == null) {
        break missingId;
      }

      id = R.id.cardParentNumberType;
      CardView cardParentNumberType = ViewBindings.findChildViewById(rootView, id);
      if (cardParentNumberType == null) {
        break missingId;
      }

      id = R.id.cardParentShortType;
      CardView cardParentShortType = ViewBindings.findChildViewById(rootView, id);
      if (cardParentShortType == null) {
        break missingId;
      }

      // The XML id is image_dismiss while the field is imageDismiss. Renaming the id in the layout
      // changes both this constant and the field name.
      id = R.id.image_dismiss;
      ImageView imageDismiss = ViewBindings.findChildViewById(rootView, id);
      if (imageDismiss == null) {
        break missingId;
      }

      id = R.id.quesContainerDateType;
      LinearLayout quesContainerDateType = ViewBindings.findChildViewById(rootView, id);
      if (quesContainerDateType == null) {
        break missingId;
      }

      id = R.id.quesContainerDropdownType;
      LinearLayout quesContainerDropdownType = ViewBindings.findChildViewById(rootView, id);
      if (quesContainerDropdownType == null) {
        break missingId;
      }

      id = R.id.quesContainerImageType;
      LinearLayout quesContainerImageType = ViewBindings.findChildViewById(rootView, id);
      if (quesContainerImageType == null) {
        break missingId;
      }

      id = R.id.quesContainerLocationType;
      LinearLayout quesContainerLocationType = ViewBindings.findChildViewById(rootView, id);
      if (quesContainerLocationType == null) {
        break missingId;
      }

      id = R.id.quesContainerLongType;
      LinearLayout quesContainerLongType = ViewBindings.findChildViewById(rootView, id);
      if (quesContainerLongType == null) {
        break missingId;
      }

      id = R.id.quesContainerMultipleCheckType;
      LinearLayout quesContainerMultipleCheckType = ViewBindings.findChildViewById(rootView, id);
      if (quesContainerMultipleCheckType == null) {
        break missingId;
      }

      id = R.id.quesContainerMultipleChoiceRadioType;
      LinearLayout quesContainerMultipleChoiceRadioType = ViewBindings.findChildViewById(rootView, id);
      if (quesContainerMultipleChoiceRadioType == null) {
        break missingId;
      }

      id = R.id.quesContainerNumberType;
      LinearLayout quesContainerNumberType = ViewBindings.findChildViewById(rootView, id);
      if (quesContainerNumberType == null) {
        break missingId;
      }

      id = R.id.quesContainerShortType;
      LinearLayout quesContainerShortType = ViewBindings.findChildViewById(rootView, id);
      if (quesContainerShortType == null) {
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

      // Reached only when all twenty lookups succeeded.
      return new SkipLogicBranchingBinding((RelativeLayout) rootView, cardParentDateType,
          cardParentDropdownType, cardParentImageType, cardParentLocationType, cardParentLongType,
          cardParentMultipleCheckType, cardParentMultipleChoiceRadioType, cardParentNumberType,
          cardParentShortType, imageDismiss, quesContainerDateType, quesContainerDropdownType,
          quesContainerImageType, quesContainerLocationType, quesContainerLongType,
          quesContainerMultipleCheckType, quesContainerMultipleChoiceRadioType,
          quesContainerNumberType, quesContainerShortType, toolbar, toolbarTitle);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name, so the
    // message points at the id to restore in the layout. Throwing here makes a mismatch between
    // layout and binding fail at bind time instead of later at first use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
