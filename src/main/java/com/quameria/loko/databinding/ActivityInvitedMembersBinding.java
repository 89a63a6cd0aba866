package com.quameria.loko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameria.loko.R;

/**
 * Holds the views of activity_invited_members. All three are required, so bind throws rather than
 * leaving a field null.
 */
public final class ActivityInvitedMembersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pgEmptyList;

  @NonNull
  public final TextView pgTitle;

  @NonNull
  public final RecyclerView recViewInvitedUsers;

  private ActivityInvitedMembersBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView pgEmptyList, @NonNull TextView pgTitle,
      @NonNull RecyclerView recViewInvitedUsers) {
    this.rootView = rootView;
    this.pgEmptyList = pgEmptyList;
    this.pgTitle = pgTitle;
    this.recViewInvitedUsers = recViewInvitedUsers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitedMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitedMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent still supplies layout params. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_invited_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitedMembersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first one that returns null decides which id the exception
    // names.
    missingId: {
      id = R.id.pgEmptyList;
      TextView pgEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (pgEmptyList == null) {
        break missingId;
      }

      id = R.id.pgTitle;
      TextView pgTitle = ViewBindings.findChildViewById(rootView, id);
      if (pgTitle == null) {
        break missingId;
      }

      id = R.id.recViewInvitedUsers;
      RecyclerView recViewInvitedUsers = ViewBindings.findChildViewById(rootView, id);
      if (recViewInvitedUsers == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new ActivityInvitedMembersBinding((RelativeLayout) rootView, pgEmptyList, pgTitle,
          recViewInvitedUsers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
