package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Holds the views of one invited_members_list entry: name, phone and approval status text, a
 * status button, a card and a row layout. Fields are non-null because bind checks every view
 * before constructing.
 */
public final class InvitedMembersListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final AppCompatButton changeStatusButton;

  @NonNull
  public final TextView empApprovalStatus;

  @NonNull
  public final TextView empName;

  @NonNull
  public final TextView empPhoneNo;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Private, so only bind creates instances, and only after all six lookups succeed.
   */
  private InvitedMembersListBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardImage,
      @NonNull AppCompatButton changeStatusButton, @NonNull TextView empApprovalStatus,
      @NonNull TextView empName, @NonNull TextView empPhoneNo, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.changeStatusButton = changeStatusButton;
    this.empApprovalStatus = empApprovalStatus;
    this.empName = empName;
    this.empPhoneNo = empPhoneNo;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitedMembersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitedMembersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so root stays the RelativeLayout that bind casts. The optional addView requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.invited_members_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitedMembersListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the current lookup, so a break reports the first missing view in field order.
    missingId: {
      // card_image is also an id in fragment_order_view. The lookup is limited to rootView's own
      // views, so each layout finds its own card.
      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.changeStatusButton;
      AppCompatButton changeStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (changeStatusButton == null) {
        break missingId;
      }

      id = R.id.empApprovalStatus;
      TextView empApprovalStatus = ViewBindings.findChildViewById(rootView, id);
      if (empApprovalStatus == null) {
        break missingId;
      }

      id = R.id.empName;
      TextView empName = ViewBindings.findChildViewById(rootView, id);
      if (empName == null) {
        break missingId;
      }

      id = R.id.empPhoneNo;
      TextView empPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (empPhoneNo == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // A root changed from RelativeLayout fails here with ClassCastException.
      return new InvitedMembersListBinding((RelativeLayout) rootView, cardImage, changeStatusButton,
          empApprovalStatus, empName, empPhoneNo, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
