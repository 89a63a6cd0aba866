package com.quameria.loko.shop.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.quameria.loko.R;
import com.quameria.loko.models.FullOrder;
import com.quameria.loko.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Lists shop orders and can be filtered by customer name or phone. `items` holds the full list and
 * `dataListFiltered` is what the RecyclerView shows.
 */
public class PendingOrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public interface OnItemClickListener {
        void onItemClick(View view, FullOrder obj, int position);
        void onItemPayClick(View view, FullOrder obj, int position);
        void onItemOrderTransfer(View view, FullOrder obj, int position);
    }

    public interface OnMoreButtonClickListener {
        void onItemClick(View view, FullOrder obj, MenuItem item);
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public MaterialButton orderDetailsButton,btn_pay,btn_order_transfer;
        public ImageView image;
        public TextView txtOrderNo, customer_name_text,customer_name_phone, date, amount_text,items_text, status,ref_no_label,ref_no_text;
        public View lyt_parent;

        public OriginalViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.image);
            txtOrderNo = v.findViewById(R.id.txtOrderNo);
            customer_name_text = v.findViewById(R.id.customer_name_text);
            customer_name_phone = v.findViewById(R.id.customer_name_phone);
            date = v.findViewById(R.id.date);
            items_text = v.findViewById(R.id.items_quantity);
            amount_text = v.findViewById(R.id.amount_text);
            status = v.findViewById(R.id.status);
            ref_no_label = v.findViewById(R.id.ref_no_label);
            ref_no_text = v.findViewById(R.id.ref_no_text);
            orderDetailsButton = v.findViewById(R.id.button_details);
            btn_pay = v.findViewById(R.id.btn_pay);
            btn_order_transfer = v.findViewById(R.id.btn_order_transfer);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    /**
     * Every row lookup, click and count reads this list. At first it is the same list object as
     * `items`, and the filter replaces it.
     */
    private List<FullOrder> dataListFiltered;
    private List<FullOrder> items;
    private PendingOrdersAdapter.OnItemClickListener mOnItemClickListener;
    private PendingOrdersAdapter.OnMoreButtonClickListener onMoreButtonClickListener;
    private Context ctx;
    private String itemName;

    public void setOnItemClickListener(final PendingOrdersAdapter.OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public void setOnMoreButtonClickListener(final PendingOrdersAdapter.OnMoreButtonClickListener onMoreButtonClickListener) {
        this.onMoreButtonClickListener = onMoreButtonClickListener;
    }

    /**
     * Both fields hold the caller's list, so changes the caller makes to it show up until a
     * non-empty filter swaps in a new list.
     */
    public PendingOrdersAdapter(Context context, List<FullOrder> items) {
        this.items = items;
        dataListFiltered = items;
        ctx = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pending_orders, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        return vh;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;

            // `position` indexes the filtered list, not `items`.
            FullOrder p = dataListFiltered.get(position);
            if (p.getOrderTransferShopName() != null) {
                view.txtOrderNo.setText("Order No #: " + p.getOrderNumber() + " (Transferred to " + p.getOrderTransferShopName() + ")");
            } else {
                view.txtOrderNo.setText("Order No #: " + p.getOrderNumber());

            }
            view.customer_name_text.setText(p.getUserShippingData().getFullName());
            view.customer_name_phone.setText(p.getUserShippingData().getPhone());
            // Shows a relative span such as "5 minutes ago". `getOrderDate()` must be non-null
            // here.
            view.date.setText(DateUtils.getRelativeTimeSpanString(ctx, p.getOrderDate().getTime(), true));
            view.amount_text.setText(Utils.formatAmount(String.valueOf(p.getTotalOrderAmount())));
            view.items_text.setText(String.valueOf(p.getNoOfItems()));
            view.status.setText(p.getOrderStatus());

            // The lambda keeps the position from bind time and reads the filtered list when
            // clicked, so it gets whatever order is at that index then.
            view.orderDetailsButton.setOnClickListener(view1 -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view1, dataListFiltered.get(position), position);
                }
            });

            view.btn_pay.setOnClickListener(view1 -> {
                if (mOnItemClickListener == null) {
                    return;
                }
                mOnItemClickListener.onItemPayClick(view1, dataListFiltered.get(position), position);
            });

            // If order status is not new, hide the transfer order button
            if (!p.getOrderStatus().equalsIgnoreCase("New")) {
                view.btn_order_transfer.setVisibility(View.GONE);
            } else {
                view.btn_order_transfer.setVisibility(View.VISIBLE);
            }

            view.btn_order_transfer.setOnClickListener(view1 -> {
                if (mOnItemClickListener == null) {
                    return;
                }
                mOnItemClickListener.onItemOrderTransfer(view1, dataListFiltered.get(position), position);
            });

            // A non-null cleared-seller id marks the order as paid: the pay button is relabelled
            // and the reference row shows "CLEARED". Otherwise the pay button is "Pay" again and
            // the reference row is hidden.
            if (p.getOrderClearedSeller_id() != null) {
                view.btn_pay.setText("Paid");
                view.btn_pay.setIcon(ctx.getDrawable(R.drawable.ic_check_24dp));

                view.ref_no_label.setVisibility(View.VISIBLE);
                view.ref_no_text.setVisibility(View.VISIBLE);
                view.ref_no_text.setText("CLEARED");
            } else {
                view.btn_pay.setText("Pay");
                view.btn_pay.setIcon(null);
                view.ref_no_label.setVisibility(View.GONE);
                view.ref_no_text.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Shows the product popup menu and forwards the chosen item with the order.
     * `onMoreButtonClickListener` is called without a null check, so it must be set before a menu
     * item is chosen.
     */
    private void onMoreButtonClick(final View view, final FullOrder p) {
        PopupMenu popupMenu = new PopupMenu(ctx, view);
        popupMenu.setOnMenuItemClickListener(item -> {
            onMoreButtonClickListener.onItemClick(view, p, item);
            return true;
        });
        popupMenu.inflate(R.menu.menu_product_more);
        popupMenu.show();
    }

    @Override
    public int getItemCount() {
        return dataListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter. An empty query restores the full list; any other query
        // keeps rows whose name or phone contains it.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<FullOrder> result;
                if (charString.isEmpty()) {
                    // Points back at the same `items` object, not a copy.
                    result = items;
                } else {
                    List<FullOrder> filteredList = new ArrayList<>();
                    for (FullOrder row : items) {

                        // fetch the order's item names; they are only logged
                        CollectionReference orderItemsRef = FirebaseFirestore.getInstance()
                                .collection("Orders")
                                .document(row.getShopId())
                                .collection("ShopOrders")
                                .document(row.getOrderPath())
                                .collection("Items");

                        // The query is asynchronous and does not affect which rows match.
                        // `itemName` is overwritten by each document, so it ends up holding the
                        // last name received.
                        orderItemsRef.get()
                                .addOnSuccessListener(queryDocumentSnapshots -> {
                                    if (!queryDocumentSnapshots.isEmpty()){
                                        for(QueryDocumentSnapshot document : queryDocumentSnapshots){
                                             itemName = document.getString("name");
                                            Timber.tag("refNoName").i("OrderDetails-> %s", itemName);
                                        }
                                    }
                                })
                                .addOnFailureListener(Timber::e);


                        // search filter by name or phone
                        if (row.getUserShippingData().getFullName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        } else if (row.getUserShippingData().getPhone().toLowerCase().contains(charString.toLowerCase())){
                            filteredList.add(row);
                        }
                    }

                    // This runs on the filter's worker thread; `publishResults` assigns the field
                    // on the UI thread.
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // With an empty query `values` is the constructor's list, so this cast requires
                // that list to be an `ArrayList`.
                dataListFiltered = (ArrayList<FullOrder>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * `fullOrder` is not stored. The list must already hold the updated order at `pos`, and this
     * only re-binds that row.
     */
    public void updateItem(FullOrder fullOrder, int pos){

        notifyItemChanged(pos);
    }
}
