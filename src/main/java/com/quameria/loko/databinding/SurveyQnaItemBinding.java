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
 * Holds a direct reference to every view of the survey_qna_item layout, so callers do not repeat
 * findViewById lookups. One item carries the sections for every answer kind at once (short, long,
 * number, check, radio, dropdown, date, location and image), each with its own question and notes
 * text. All of them must be present or bind fails. Instances are created only through inflate or
 * bind.
 */
public final class SurveyQnaItemBinding implements ViewBinding {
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
    public final LinearLayout layoutCheckType;

    @NonNull
    public final LinearLayout layoutDateType;

    @NonNull
    public final LinearLayout layoutDropdownType;

    @NonNull
    public final LinearLayout layoutImageType;

    @NonNull
    public final LinearLayout layoutLocationType;

    @NonNull
    public final LinearLayout layoutLongType;

    @NonNull
    public final LinearLayout layoutNumberType;

    @NonNull
    public final LinearLayout layoutRadioType;

    @NonNull
    public final LinearLayout layoutShortType;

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
     * Private so that bind is the only way in, and bind passes only views it actually found.
     */
    private SurveyQnaItemBinding(@NonNull LinearLayout rootView, @NonNull Button buttonDate,
            @NonNull Button buttonLocation, @NonNull Button buttonSpinner,
            @NonNull MaterialCardView cardImageAttach, @NonNull TextView dateTypeNotes,
            @NonNull TextView dateTypeQuestion, @NonNull TextView dropdownTypeNotes,
            @NonNull TextView dropdownTypeQuestion, @NonNull ImageView imageAttach,
            @NonNull TextView imageTypeNotes, @NonNull TextView imageTypeQuestion,
            @NonNull TextInputLayout inputLayoutLongAns, @NonNull TextInputLayout inputLayoutNoAns,
            @NonNull TextInputLayout inputLayoutShortAns, @NonNull LinearLayout layoutCheckType,
            @NonNull LinearLayout layoutDateType, @NonNull LinearLayout layoutDropdownType,
            @NonNull LinearLayout layoutImageType, @NonNull LinearLayout layoutLocationType,
            @NonNull LinearLayout layoutLongType, @NonNull LinearLayout layoutNumberType,
            @NonNull LinearLayout layoutRadioType, @NonNull LinearLayout layoutShortType,
            @NonNull TextView locationTypeNotes, @NonNull TextView locationTypeQuestion,
            @NonNull TextView longTxtNotes, @NonNull TextView longTxtQuestion,
            @NonNull TextView multipleCheckTypeNotes, @NonNull TextView multipleCheckTypeQuestion,
            @NonNull TextView multipleRadioTypeNotes,
            @NonNull TextView multipleRadioTypeQuestion, @NonNull TextView numberTxtNotes,
            @NonNull TextView numberTxtQuestion,
            @NonNull RecyclerView recViewSurveyCheckOptionsList,
            @NonNull RecyclerView recViewSurveyRadioOptionsList,
            @NonNull TextView shortTxtNotes, @NonNull TextView shortTxtQuestion) {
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
        this.layoutCheckType = layoutCheckType;
        this.layoutDateType = layoutDateType;
        this.layoutDropdownType = layoutDropdownType;
        this.layoutImageType = layoutImageType;
        this.layoutLocationType = layoutLocationType;
        this.layoutLongType = layoutLongType;
        this.layoutNumberType = layoutNumberType;
        this.layoutRadioType = layoutRadioType;
        this.layoutShortType = layoutShortType;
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

    /**
     * Returns the layout's top-level LinearLayout, the view a caller adds to a hierarchy or hands
     * to a RecyclerView holder.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes have no parent to build
     * LayoutParams from and the caller supplies them when attaching.
     */
    @NonNull
    public static SurveyQnaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SurveyQnaItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false here, even when the caller asked to attach. That way
        // parent only shapes the root's LayoutParams, and the inflater returns the item root
        // rather than the parent, which bind needs.
        View root = inflater.inflate(R.layout.survey_qna_item, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required child in a fixed order and stops at the first one missing. Only that
     * id is reported, even if several are absent. The view passed in must be the layout's root
     * LinearLayout, or the cast in the constructor call throws ClassCastException.
     */
    @NonNull
    public static SurveyQnaItemBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Any break out of this block skips the return and falls through to the throw below, with
        // id still holding the id that was not found.
        missingId: {
            // The search covers descendants of rootView, not rootView itself. If rootView is not a
            // ViewGroup nothing is found, and buttonDate is the id reported.
            id = R.id.buttonDate;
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

            id = R.id.layoutCheckType;
            LinearLayout layoutCheckType = ViewBindings.findChildViewById(rootView, id);
            if (layoutCheckType == null) {
                break missingId;
            }

            id = R.id.layoutDateType;
            LinearLayout layoutDateType = ViewBindings.findChildViewById(rootView, id);
            if (layoutDateType == null) {
                break missingId;
            }

            id = R.id.layoutDropdownType;
            LinearLayout layoutDropdownType = ViewBindings.findChildViewById(rootView, id);
            if (layoutDropdownType == null) {
                break missingId;
            }

            id = R.id.layoutImageType;
            LinearLayout layoutImageType = ViewBindings.findChildViewById(rootView, id);
            if (layoutImageType == null) {
                break missingId;
            }

            id = R.id.layoutLocationType;
            LinearLayout layoutLocationType = ViewBindings.findChildViewById(rootView, id);
            if (layoutLocationType == null) {
                break missingId;
            }

            id = R.id.layoutLongType;
            LinearLayout layoutLongType = ViewBindings.findChildViewById(rootView, id);
            if (layoutLongType == null) {
                break missingId;
            }

            id = R.id.layoutNumberType;
            LinearLayout layoutNumberType = ViewBindings.findChildViewById(rootView, id);
            if (layoutNumberType == null) {
                break missingId;
            }

            id = R.id.layoutRadioType;
            LinearLayout layoutRadioType = ViewBindings.findChildViewById(rootView, id);
            if (layoutRadioType == null) {
                break missingId;
            }

            id = R.id.layoutShortType;
            LinearLayout layoutShortType = ViewBindings.findChildViewById(rootView, id);
            if (layoutShortType == null) {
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

            // Reached only when all 37 lookups succeeded. Argument order must match the
            // constructor's parameter order. Many neighbouring parameters share a type (TextView,
            // LinearLayout), so a swap would still compile and bind the wrong view.
            return new SurveyQnaItemBinding((LinearLayout) rootView, buttonDate, buttonLocation,
                    buttonSpinner, cardImageAttach, dateTypeNotes, dateTypeQuestion,
                    dropdownTypeNotes, dropdownTypeQuestion, imageAttach, imageTypeNotes,
                    imageTypeQuestion, inputLayoutLongAns, inputLayoutNoAns, inputLayoutShortAns,
                    layoutCheckType, layoutDateType, layoutDropdownType, layoutImageType,
                    layoutLocationType, layoutLongType, layoutNumberType, layoutRadioType,
                    layoutShortType, locationTypeNotes, locationTypeQuestion, longTxtNotes,
                    longTxtQuestion, multipleCheckTypeNotes, multipleCheckTypeQuestion,
                    multipleRadioTypeNotes, multipleRadioTypeQuestion, numberTxtNotes,
                    numberTxtQuestion, recViewSurveyCheckOptionsList, recViewSurveyRadioOptionsList,
                    shortTxtNotes, shortTxtQuestion);
        }
        // getResourceName gives the full "package:type/entry" form, for example
        // "com.quameria.loko:id/buttonDate", so the message names the missing view by its layout
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so callers are not forced to catch it. It means the inflated
        // layout and this class disagree about which views exist.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
