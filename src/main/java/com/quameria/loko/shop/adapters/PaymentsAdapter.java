package com.quameria.loko.shop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quameria.loko.R;
import com.quameria.loko.models.ShopSale;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Lists sales and their payments, filterable by customer name. items is the full list and
 * itemsDataListFiltered is the one shown. Every position this adapter hands out indexes the
 * filtered list.
 */
public class PaymentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private List<ShopSale> items;
    private List<ShopSale> itemsDataListFiltered = null;
    private Context ctx;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickClearDebt(View view, ShopSale obj, int pos);
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView saleTotalAmount, customerName, saleAmountPaid, salePaymentMode,
                saleDate;
        public TextView saleId, saleBalance;
        public MaterialButton buttonClearDebt;

        public OriginalViewHolder(View v) {
            super(v);
            saleDate = (TextView) v.findViewById(R.id.saleDate);
            saleId = (TextView) v.findViewById(R.id.saleId);
            saleTotalAmount = (TextView) v.findViewById(R.id.saleTotalAmount);
            customerName = (TextView) v.findViewById(R.id.customerName);
            saleAmountPaid = (TextView) v.findViewById(R.id.saleAmountPaid);
            salePaymentMode = (TextView) v.findViewById(R.id.salePaymentMode);
            saleBalance = (TextView) v.findViewById(R.id.saleBalance);
            buttonClearDebt = (MaterialButton) v.findViewById(R.id.buttonClearDebt);
            buttonClearDebt.setTag(buttonClearDebt.getText());
        }
    }

    public PaymentsAdapter(Context context, List<ShopSale> shopSales) {
        this.items = shopSales;
        // Both fields start as the same list, so until a filter runs the shown list is the full
        // list.
        this.itemsDataListFiltered = shopSales;
        this.ctx = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflating the Layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.payments_list, parent, false);
        // sets the view to OriginalViewHolder
        RecyclerView.ViewHolder vh = new PaymentsAdapter.OriginalViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PaymentsAdapter.OriginalViewHolder) {
            final PaymentsAdapter.OriginalViewHolder view = (PaymentsAdapter.OriginalViewHolder) holder;
            // Hide the button so it can be enabled based on the credit
            view.buttonClearDebt.setVisibility(View.GONE);
            // Get the sale object from the filtered list
            ShopSale sale = this.itemsDataListFiltered.get(position);
            // Logs every bound sale under the "sale" tag.
            Timber.tag("sale").i(sale.toString());
            // Set the value on the views
            // Set the date
            if (sale.getSale_date() != null) {
                // format date before displaying
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                // Formats as year-month-day with zero-padded month and day, in the device's
                // default time zone. A null date leaves whatever text the recycled view already
                // had.
                String saleDate = formatter.format(sale.getSale_date());
                view.saleDate.setText(saleDate);
            }
            // Set the sale id
            if (sale.getId() != null) {
                view.saleId.setText(sale.getId());
            }
            // Set the total amount
            if (sale.getSale_amount() != null) {
                view.saleTotalAmount.setText(String.valueOf(sale.getSale_amount()));
            }
            // Set the customer name
            if (sale.getCustomerName() != null) {
                view.customerName.setText(String.valueOf(sale.getCustomerName()));
            }

            // Set amount paid
            if (sale.getmPesaAmountReceived() != null) {
                // These amounts are strings parsed with parseDouble; a non-numeric value throws
                // NumberFormatException. "1500" displays as "1500.0". Each non-null field
                // overwrites the text, so the last non-null one among M-Pesa, cash and discount is
                // what shows.
                double mpesa = Double.parseDouble(sale.getmPesaAmountReceived());
                view.saleAmountPaid.setText(String.valueOf(mpesa));
            }
            if (sale.getCash() != null) {
                double cash = Double.parseDouble(sale.getCash());
                view.saleAmountPaid.setText(String.valueOf(cash));
            }
            if (sale.getDiscount() != null) {
                double discount = Double.parseDouble(sale.getDiscount());
                view.saleAmountPaid.setText(String.valueOf(discount));
            }
            // Set the debt balance
            if (sale.getSaleBalance() != null) {
                view.saleBalance.setText(String.valueOf(sale.getSaleBalance()));
            }

            // Set the payment mode
            if (sale.getPaymentType() != null) {
                // if payment is credit then enable clear debt button
                if (sale.getPaymentType().equals("Credit")) {
                    // Whenever a balance installment has been paid, the button is a disabled
                    // "Credit Paid", whatever the debt flag says. The click listener is cleared
                    // because a recycled view may still carry the clear-debt listener from an
                    // earlier row.
                    if (sale.isSaleDebtPaid() && sale.hasBalanceInstallmentPaid()) {
                        // There is no amount left to pay
                        view.buttonClearDebt.setVisibility(View.VISIBLE);
                        view.buttonClearDebt.setText("Credit Paid");
                        view.buttonClearDebt.setEnabled(false);
                        view.buttonClearDebt.setOnClickListener(null);
                    } else if (!sale.isSaleDebtPaid() && sale.hasBalanceInstallmentPaid()) {
                        view.buttonClearDebt.setVisibility(View.VISIBLE);
                        view.buttonClearDebt.setText("Credit Paid");
                        view.buttonClearDebt.setEnabled(false);
                        view.buttonClearDebt.setOnClickListener(null);
                    } else {
                        // Only a credit sale with no balance installment paid gets an active
                        // clear-debt button.
                        view.buttonClearDebt.setVisibility(View.VISIBLE);
                        view.buttonClearDebt.setText((CharSequence) view.buttonClearDebt.getTag());
                        view.buttonClearDebt.setEnabled(true);
                        view.buttonClearDebt.setOnClickListener((View v) -> {
                            // Trigger action on the interface
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClickClearDebt(v, itemsDataListFiltered.get(position), position);
                            }
                        });
                    }
                }
                view.salePaymentMode.setText(String.valueOf(sale.getPaymentType()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return itemsDataListFiltered.size();
    }

    // Filter the sale list
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<ShopSale> resultList;
                // An empty query restores the full list.
                if (charString.isEmpty()) {
                    resultList = items;
                } else {
                    List<ShopSale> filteredList = new ArrayList<>();
                    for (ShopSale row : items) {
                        // customer name match condition
                        if (row.getCustomerName() != null
                                && row.getCustomerName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // With an empty query the values are the original items list, so that list must be
                // an ArrayList or this cast throws ClassCastException.
                itemsDataListFiltered = (ArrayList<ShopSale>) filterResults.values;
                // A full refresh is used because filtering can change both the length and the
                // contents of the shown list.
                notifyDataSetChanged();
            }
        };
    }
}
