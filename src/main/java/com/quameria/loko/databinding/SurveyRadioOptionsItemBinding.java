package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Holds the survey_radio_options_item layout: a LinearLayout root with one required RadioButton.
 */
public final class SurveyRadioOptionsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton radioBtnOptions;

    private SurveyRadioOptionsItemBinding(@NonNull LinearLayout rootView,
            @NonNull RadioButton radioBtnOptions) {
        this.rootView = rootView;
        this.radioBtnOptions = radioBtnOptions;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SurveyRadioOptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SurveyRadioOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, and attaching is done by hand, so the returned view is
        // the item root rather than the parent.
        View root = inflater.inflate(R.layout.survey_radio_options_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SurveyRadioOptionsItemBinding bind(@NonNull View rootView) {
        // With a single required view, a missing one throws at once with its resource name.
        int id = R.id.radioBtnOptions;
        RadioButton radioBtnOptions = ViewBindings.findChildViewById(rootView, id);
        if (radioBtnOptions == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView must be the layout's LinearLayout root; any other view type fails this cast
        // with ClassCastException.
        return new SurveyRadioOptionsItemBinding((LinearLayout) rootView, radioBtnOptions);
    }
}
