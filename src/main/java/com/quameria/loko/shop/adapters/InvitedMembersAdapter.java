package com.quameria.loko.shop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quameria.loko.R;
import com.quameria.loko.models.UserInvitation;

import java.util.List;

/**
 * Lists invitation records. Each row's button is labelled with the action for that record's
 * current approval status.
 */
public class InvitedMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<UserInvitation> items;

    private OnItemClickListener mOnItemClickListener;

    private Context ctx;

    public interface OnItemClickListener {
        void onItemClick(View view, UserInvitation obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public InvitedMembersAdapter(Context context, List<UserInvitation> userInvitationList) {
        this.items = userInvitationList;
        ctx = context;
    }

    /**
     * Only re-binds the row at pos. The passed invitation is not stored, so the list entry at pos
     * must already hold the new state.
     */
    public void updateItem(UserInvitation userInvitation, int pos) {
        notifyItemChanged(pos);
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView empName;
        public TextView empPhoneNo;
        public TextView empApprovalStatus;
        public Button changeStatusButton;
        public LinearLayout linearLayout;

        public OriginalViewHolder(View v) {
            super(v);
            empName = v.findViewById(R.id.empName);
            empPhoneNo = v.findViewById(R.id.empPhoneNo);
            empApprovalStatus = v.findViewById(R.id.empApprovalStatus);
            changeStatusButton = v.findViewById(R.id.changeStatusButton);
            linearLayout = v.findViewById(R.id.linearLayout);
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.invited_members_list, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;
            final UserInvitation userInvitation = items.get(position);

            view.empName.setText(userInvitation.getFullName());
            view.empPhoneNo.setText(userInvitation.getPhoneNumber());
            // Status codes: -2 not invited (Invite), -1 disabled (Enable), 0 not approved
            // (Approve), 1 approved (Disable). Any other value sets neither text, so a reused
            // holder keeps the previous row's labels.
            if (userInvitation.getStatus_approval() == -2) {
                view.empApprovalStatus.setText("Not Invited");
                view.changeStatusButton.setText("Invite");
            } else if (userInvitation.getStatus_approval() == -1) {
                view.empApprovalStatus.setText("Disabled");
                view.changeStatusButton.setText("Enable");
            } else if (userInvitation.getStatus_approval() == 0) {
                view.empApprovalStatus.setText("Not_Approved");
                view.changeStatusButton.setText("Approve");
            } else if (userInvitation.getStatus_approval() == 1) {
                view.empApprovalStatus.setText("Approved");
                view.changeStatusButton.setText("Disable");
            }
            // Position is captured at bind time, and the item is looked up again at click time.
            // Without a listener the click does nothing.
            view.changeStatusButton.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, items.get(position), position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
