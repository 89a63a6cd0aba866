package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Holds the invite_dialog views: a done button and three LinearLayout rows. All four are non-null
 * once constructed, because bind rejects a layout lacking any of them.
 */
public final class InviteDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton doneBtn;

  @NonNull
  public final LinearLayout gmailLayout;

  @NonNull
  public final LinearLayout smsLayout;

  @NonNull
  public final LinearLayout whatsappLayout;

  private InviteDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton doneBtn,
      @NonNull LinearLayout gmailLayout, @NonNull LinearLayout smsLayout,
      @NonNull LinearLayout whatsappLayout) {
    this.rootView = rootView;
    this.doneBtn = doneBtn;
    this.gmailLayout = gmailLayout;
    this.smsLayout = smsLayout;
    this.whatsappLayout = whatsappLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation followed by addView keeps root the LinearLayout that bind casts. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.invite_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so the first missing view is reported. If both smsLayout and
    // whatsappLayout are absent, the message names smsLayout.
    missingId: {
      id = R.id.doneBtn;
      AppCompatButton doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.gmailLayout;
      LinearLayout gmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (gmailLayout == null) {
        break missingId;
      }

      id = R.id.smsLayout;
      LinearLayout smsLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsLayout == null) {
        break missingId;
      }

      id = R.id.whatsappLayout;
      LinearLayout whatsappLayout = ViewBindings.findChildViewById(rootView, id);
      if (whatsappLayout == null) {
        break missingId;
      }

      return new InviteDialogBinding((LinearLayout) rootView, doneBtn, gmailLayout, smsLayout,
          whatsappLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
