/*
 * Binds a list of timeline entries to cards, one per entry, turning numeric status codes into
 * string resources before they are shown. The constructor keeps the caller's list by reference, so
 * changes to it appear only after the caller notifies the adapter. The Context argument is not
 * stored. A listener set through setOnItemClickListener receives taps on a card, and with none set
 * a tap does nothing.
 */
package com.quameria.loko.shop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quameria.loko.R;
import com.quameria.loko.models.DistributorOrderTimelineModel;

import java.util.List;

/**
 * Status timeline of one distributor order: date, remarks and status text per entry, with a click
 * callback per entry.
 */
public class DistributorOrderTimeline extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Indexed by status code minus one, so code "1" maps to index 0 (status_one) and "6" to index
     * 5. The array must keep exactly six entries in this order for the [1-6] check in binding to
     * stay in range.
     */
    private static final int[] STATUS_TEXTS = {R.string.status_one, R.string.status_two, R.string.status_three,
            R.string.status_four, R.string.status_five, R.string.status_six};

    private List<DistributorOrderTimelineModel> items;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, DistributorOrderTimelineModel obj, int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * The list is stored as given, not copied, and the context is not kept.
     */
    public DistributorOrderTimeline(Context context, List<DistributorOrderTimelineModel> items) {
        this.items = items;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView textTimelineDate;
        public TextView textTimelineMessage;
        public TextView textTimelineStatus;
        public CardView cardViewTimeline;

        public OriginalViewHolder(View v) {
            super(v);
            textTimelineDate = v.findViewById(R.id.text_timeline_date);
            textTimelineMessage = v.findViewById(R.id.text_timeline_message);
            textTimelineStatus = v.findViewById(R.id.text_timeline_status);
            cardViewTimeline = v.findViewById(R.id.card_view_timeline);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.distributor_order_timeline, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;
            final DistributorOrderTimelineModel p = items.get(position);
            view.textTimelineDate.setText(p.getTimelineDate());
            view.textTimelineMessage.setText(p.getTimelineMessage());
            // Same status codes as the order list: "-1"/"-2" lost, "1" to "6" status_one to
            // status_six; any other code shows as it came.
            String status = p.getTimelineStatus();
            // equals is called on the literals, so a null status takes neither of the first two
            // branches without throwing and reaches the last one.
            if ("-1".equals(status) || "-2".equals(status)) {
                view.textTimelineStatus.setText(R.string.status_lost);
            } else if (status != null && status.matches("[1-6]")) {
                view.textTimelineStatus.setText(STATUS_TEXTS[Integer.parseInt(status) - 1]);
            } else {
                view.textTimelineStatus.setText(status);
            }

            view.cardViewTimeline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The entry is read again at click time with the position captured when
                        // the row was bound, so this relies on items and the bound rows staying in
                        // step.
                        mOnItemClickListener.onItemClick(v, items.get(position), position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list directly, because there is no filtering here.
        return items.size();
    }
}
