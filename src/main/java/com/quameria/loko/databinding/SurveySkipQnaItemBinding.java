package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.quameria.loko.R;

/**
 * Holds direct references to the views of R.layout.survey_skip_qna_item. Instances come only from
 * bind(), which fills every field or throws, so no field is ever null after construction and none
 * can be reassigned.
 */
public final class SurveySkipQnaItemBinding implements ViewBinding {
  /**
   * The same LinearLayout that bind() received; getRoot() hands back this instance every time.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDate;

  @NonNull
  public final Button buttonLocation;

  @NonNull
  public final Button buttonSpinner;

  @NonNull
  public final MaterialCardView cardImageAttach;

  @NonNull
  public final TextView dateTypeNotes;

  @NonNull
  public final TextView dateTypeQuestion;

  @NonNull
  public final TextView dropdownTypeNotes;

  @NonNull
  public final TextView dropdownTypeQuestion;

  @NonNull
  public final ImageView imageAttach;

  @NonNull
  public final TextView imageTypeNotes;

  @NonNull
  public final TextView imageTypeQuestion;

  @NonNull
  public final TextInputLayout inputLayoutLongAns;

  @NonNull
  public final TextInputLayout inputLayoutNoAns;

  @NonNull
  public final TextInputLayout inputLayoutShortAns;

  @NonNull
  public final LinearLayout layoutSkipCheckType;

  @NonNull
  public final LinearLayout layoutSkipDateType;

  @NonNull
  public final LinearLayout layoutSkipDropdownType;

  @NonNull
  public final LinearLayout layoutSkipImageType;

  @NonNull
  public final LinearLayout layoutSkipLocationType;

  @NonNull
  public final LinearLayout layoutSkipLongType;

  @NonNull
  public final LinearLayout layoutSkipNumberType;

  @NonNull
  public final LinearLayout layoutSkipRadioType;

  @NonNull
  public final LinearLayout layoutSkipShortType;

  @NonNull
  public final TextView locationTypeNotes;

  @NonNull
  public final TextView locationTypeQuestion;

  @NonNull
  public final TextView longTxtNotes;

  @NonNull
  public final TextView longTxtQuestion;

  @NonNull
  public final TextView multipleCheckTypeNotes;

  @NonNull
  public final TextView multipleCheckTypeQuestion;

  @NonNull
  public final TextView multipleRadioTypeNotes;

  @NonNull
  public final TextView multipleRadioTypeQuestion;

  @NonNull
  public final TextView numberTxtNotes;

  @NonNull
  public final TextView numberTxtQuestion;

  @NonNull
  public final RecyclerView recViewSurveyCheckOptionsList;

  @NonNull
  public final RecyclerView recViewSurveyRadioOptionsList;

  @NonNull
  public final TextView shortTxtNotes;

  @NonNull
  public final TextView shortTxtQuestion;

  /**
   * Private so that the lookups and null checks in bind() cannot be bypassed. Arguments are stored
   * as given, with no further checks here.
   */
  private SurveySkipQnaItemBinding(@NonNull LinearLayout rootView, @NonNull Button buttonDate,
      @NonNull Button buttonLocation, @NonNull Button buttonSpinner,
      @NonNull MaterialCardView cardImageAttach, @NonNull TextView dateTypeNotes,
      @NonNull TextView dateTypeQuestion, @NonNull TextView dropdownTypeNotes,
      @NonNull TextView dropdownTypeQuestion, @NonNull ImageView imageAttach,
      @NonNull TextView imageTypeNotes, @NonNull TextView imageTypeQuestion,
      @NonNull TextInputLayout inputLayoutLongAns, @NonNull TextInputLayout inputLayoutNoAns,
      @NonNull TextInputLayout inputLayoutShortAns, @NonNull LinearLayout layoutSkipCheckType,
      @NonNull LinearLayout layoutSkipDateType, @NonNull LinearLayout layoutSkipDropdownType,
      @NonNull LinearLayout layoutSkipImageType, @NonNull LinearLayout layoutSkipLocationType,
      @NonNull LinearLayout layoutSkipLongType, @NonNull LinearLayout layoutSkipNumberType,
      @NonNull LinearLayout layoutSkipRadioType, @NonNull LinearLayout layoutSkipShortType,
      @NonNull TextView locationTypeNotes, @NonNull TextView locationTypeQuestion,
      @NonNull TextView longTxtNotes, @NonNull TextView longTxtQuestion,
      @NonNull TextView multipleCheckTypeNotes, @NonNull TextView multipleCheckTypeQuestion,
      @NonNull TextView multipleRadioTypeNotes, @NonNull TextView multipleRadioTypeQuestion,
      @NonNull TextView numberTxtNotes, @NonNull TextView numberTxtQuestion,
      @NonNull RecyclerView recViewSurveyCheckOptionsList,
      @NonNull RecyclerView recViewSurveyRadioOptionsList, @NonNull TextView shortTxtNotes,
      @NonNull TextView shortTxtQuestion) {
    this.rootView = rootView;
    this.buttonDate = buttonDate;
    this.buttonLocation = buttonLocation;
    this.buttonSpinner = buttonSpinner;
    this.cardImageAttach = cardImageAttach;
    this.dateTypeNotes = dateTypeNotes;
    this.dateTypeQuestion = dateTypeQuestion;
    this.dropdownTypeNotes = dropdownTypeNotes;
    this.dropdownTypeQuestion = dropdownTypeQuestion;
    this.imageAttach = imageAttach;
    this.imageTypeNotes = imageTypeNotes;
    this.imageTypeQuestion = imageTypeQuestion;
    this.inputLayoutLongAns = inputLayoutLongAns;
    this.inputLayoutNoAns = inputLayoutNoAns;
    this.inputLayoutShortAns = inputLayoutShortAns;
    this.layoutSkipCheckType = layoutSkipCheckType;
    this.layoutSkipDateType = layoutSkipDateType;
    this.layoutSkipDropdownType = layoutSkipDropdownType;
    this.layoutSkipImageType = layoutSkipImageType;
    this.layoutSkipLocationType = layoutSkipLocationType;
    this.layoutSkipLongType = layoutSkipLongType;
    this.layoutSkipNumberType = layoutSkipNumberType;
    this.layoutSkipRadioType = layoutSkipRadioType;
    this.layoutSkipShortType = layoutSkipShortType;
    this.locationTypeNotes = locationTypeNotes;
    this.locationTypeQuestion = locationTypeQuestion;
    this.longTxtNotes = longTxtNotes;
    this.longTxtQuestion = longTxtQuestion;
    this.multipleCheckTypeNotes = multipleCheckTypeNotes;
    this.multipleCheckTypeQuestion = multipleCheckTypeQuestion;
    this.multipleRadioTypeNotes = multipleRadioTypeNotes;
    this.multipleRadioTypeQuestion = multipleRadioTypeQuestion;
    this.numberTxtNotes = numberTxtNotes;
    this.numberTxtQuestion = numberTxtQuestion;
    this.recViewSurveyCheckOptionsList = recViewSurveyCheckOptionsList;
    this.recViewSurveyRadioOptionsList = recViewSurveyRadioOptionsList;
    this.shortTxtNotes = shortTxtNotes;
    this.shortTxtQuestion = shortTxtQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build LayoutParams for the root, so the layout_*
   * attributes on the root element are dropped. Use the three-argument form when the row's size
   * matters.
   */
  @NonNull
  public static SurveySkipQnaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, or parent.addView throws a
   * NullPointerException. Pass false when a RecyclerView or another container adds the view
   * itself.
   */
  @NonNull
  public static SurveySkipQnaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when a parent is given. The parent is used
    // only to create LayoutParams, and inflate then returns the inflated root rather than the
    // parent, which bind() needs.
    View root = inflater.inflate(R.layout.survey_skip_qna_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout inflated from this layout, or a view tree with the same ids.
   * Lookups go through rootView's descendants, and each id must resolve to a view of the declared
   * type. Otherwise the generic assignment throws ClassCastException.
   */
  @NonNull
  public static SurveySkipQnaItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; on the first missing one, breaks out with its id.
    int id;
    // The block label and the String local at the bottom share a name without clashing, because
    // labels have their own namespace in Java. On every break, id still holds the id of the lookup
    // that just failed.
    missingId: {
      id = R.id.buttonDate;
      // Lookups run in field order and stop at the first miss. Only one missing id is reported per
      // call, so adding several views to the layout at once can surface its errors one at a time.
      Button buttonDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonDate == null) {
        break missingId;
      }

      id = R.id.buttonLocation;
      Button buttonLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocation == null) {
        break missingId;
      }

      id = R.id.buttonSpinner;
      Button buttonSpinner = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpinner == null) {
        break missingId;
      }

      id = R.id.cardImageAttach;
      MaterialCardView cardImageAttach = ViewBindings.findChildViewById(rootView, id);
      if (cardImageAttach == null) {
        break missingId;
      }

      id = R.id.dateTypeNotes;
      TextView dateTypeNotes = ViewBindings.findChildViewById(rootView, id);
      if (dateTypeNotes == null) {
        break missingId;
      }

      id = R.id.dateTypeQuestion;
      TextView dateTypeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (dateTypeQuestion == null) {
        break missingId;
      }

      id = R.id.dropdownTypeNotes;
      TextView dropdownTypeNotes = ViewBindings.findChildViewById(rootView, id);
      if (dropdownTypeNotes == null) {
        break missingId;
      }

      id = R.id.dropdownTypeQuestion;
      TextView dropdownTypeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (dropdownTypeQuestion == null) {
        break missingId;
      }

      id = R.id.imageAttach;
      ImageView imageAttach = ViewBindings.findChildViewById(rootView, id);
      if (imageAttach == null) {
        break missingId;
      }

      id = R.id.imageTypeNotes;
      TextView imageTypeNotes = ViewBindings.findChildViewById(rootView, id);
      if (imageTypeNotes == null) {
        break missingId;
      }

      id = R.id.imageTypeQuestion;
      TextView imageTypeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (imageTypeQuestion == null) {
        break missingId;
      }

      id = R.id.inputLayoutLongAns;
      TextInputLayout inputLayoutLongAns = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLongAns == null) {
        break missingId;
      }

      id = R.id.inputLayoutNoAns;
      TextInputLayout inputLayoutNoAns = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNoAns == null) {
        break missingId;
      }

      id = R.id.inputLayoutShortAns;
      TextInputLayout inputLayoutShortAns = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutShortAns == null) {
        break missingId;
      }

      id = R.id.layoutSkipCheckType;
      LinearLayout layoutSkipCheckType = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkipCheckType == null) {
        break missingId;
      }

      id = R.id.layoutSkipDateType;
      LinearLayout layoutSkipDateType = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkipDateType == null) {
        break missingId;
      }

      id = R.id.layoutSkipDropdownType;
      LinearLayout layoutSkipDropdownType = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkipDropdownType == null) {
        break missingId;
      }

      id = R.id.layoutSkipImageType;
      LinearLayout layoutSkipImageType = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkipImageType == null) {
        break missingId;
      }

      id = R.id.layoutSkipLocationType;
      LinearLayout layoutSkipLocationType = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkipLocationType == null) {
        break missingId;
      }

      id = R.id.layoutSkipLongType;
      LinearLayout layoutSkipLongType = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkipLongType == null) {
        break missingId;
      }

      id = R.id.layoutSkipNumberType;
      LinearLayout layoutSkipNumberType = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkipNumberType == null) {
        break missingId;
      }

      id = R.id.layoutSkipRadioType;
      LinearLayout layoutSkipRadioType = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkipRadioType == null) {
        break missingId;
      }

      id = R.id.layoutSkipShortType;
      LinearLayout layoutSkipShortType = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkipShortType == null) {
        break missingId;
      }

      id = R.id.locationTypeNotes;
      TextView locationTypeNotes = ViewBindings.findChildViewById(rootView, id);
      if (locationTypeNotes == null) {
        break missingId;
      }

      id = R.id.locationTypeQuestion;
      TextView locationTypeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (locationTypeQuestion == null) {
        break missingId;
      }

      id = R.id.longTxtNotes;
      TextView longTxtNotes = ViewBindings.findChildViewById(rootView, id);
      if (longTxtNotes == null) {
        break missingId;
      }

      id = R.id.longTxtQuestion;
      TextView longTxtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (longTxtQuestion == null) {
        break missingId;
      }

      id = R.id.multipleCheckTypeNotes;
      TextView multipleCheckTypeNotes = ViewBindings.findChildViewById(rootView, id);
      if (multipleCheckTypeNotes == null) {
        break missingId;
      }

      id = R.id.multipleCheckTypeQuestion;
      TextView multipleCheckTypeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (multipleCheckTypeQuestion == null) {
        break missingId;
      }

      id = R.id.multipleRadioTypeNotes;
      TextView multipleRadioTypeNotes = ViewBindings.findChildViewById(rootView, id);
      if (multipleRadioTypeNotes == null) {
        break missingId;
      }

      id = R.id.multipleRadioTypeQuestion;
      TextView multipleRadioTypeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (multipleRadioTypeQuestion == null) {
        break missingId;
      }

      id = R.id.numberTxtNotes;
      TextView numberTxtNotes = ViewBindings.findChildViewById(rootView, id);
      if (numberTxtNotes == null) {
        break missingId;
      }

      id = R.id.numberTxtQuestion;
      TextView numberTxtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (numberTxtQuestion == null) {
        break missingId;
      }

      id = R.id.recViewSurveyCheckOptionsList;
      RecyclerView recViewSurveyCheckOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (recViewSurveyCheckOptionsList == null) {
        break missingId;
      }

      id = R.id.recViewSurveyRadioOptionsList;
      RecyclerView recViewSurveyRadioOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (recViewSurveyRadioOptionsList == null) {
        break missingId;
      }

      id = R.id.shortTxtNotes;
      TextView shortTxtNotes = ViewBindings.findChildViewById(rootView, id);
      if (shortTxtNotes == null) {
        break missingId;
      }

      id = R.id.shortTxtQuestion;
      TextView shortTxtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (shortTxtQuestion == null) {
        break missingId;
      }

      // Reached only when all 38 child lookups succeeded. The cast throws ClassCastException if
      // the layout's root element is changed from LinearLayout, even though every child was found.
      return new SurveySkipQnaItemBinding((LinearLayout) rootView, buttonDate, buttonLocation,
          buttonSpinner, cardImageAttach, dateTypeNotes, dateTypeQuestion, dropdownTypeNotes,
          dropdownTypeQuestion, imageAttach, imageTypeNotes, imageTypeQuestion, inputLayoutLongAns,
          inputLayoutNoAns, inputLayoutShortAns, layoutSkipCheckType, layoutSkipDateType,
          layoutSkipDropdownType, layoutSkipImageType, layoutSkipLocationType, layoutSkipLongType,
          layoutSkipNumberType, layoutSkipRadioType, layoutSkipShortType, locationTypeNotes,
          locationTypeQuestion, longTxtNotes, longTxtQuestion, multipleCheckTypeNotes,
          multipleCheckTypeQuestion, multipleRadioTypeNotes, multipleRadioTypeQuestion,
          numberTxtNotes, numberTxtQuestion, recViewSurveyCheckOptionsList,
          recViewSurveyRadioOptionsList, shortTxtNotes, shortTxtQuestion);
    }
    // getResourceName gives the full "package:type/entry" form, so the message names the exact id
    // that was not found, e.g. ending in "id/buttonDate".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException instead of returning null, which keeps the @NonNull contract
    // of bind() and every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
