package com.quameria.loko.shop.adapters;

import android.annotation.SuppressLint;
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
 * Lists shop sales and offers a clear-debt button on credit sales. It can be filtered by customer
 * name.
 */
public class SalesDebtsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public interface OnItemClickListener {
        void onItemClickClearDebt(View view, ShopSale obj, int position);
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public MaterialButton buttonClearDebt;
        public TextView saleDate, saleTotalAmount, customerName, saleAmountPaid, salePaymentMode, saleBalance;
        private final CharSequence defaultClearDebtText;

        public OriginalViewHolder(View v) {
            super(v);

            saleDate = v.findViewById(R.id.saleDate);
            saleTotalAmount = v.findViewById(R.id.saleTotalAmount);
            customerName = v.findViewById(R.id.customerName);
            saleAmountPaid = v.findViewById(R.id.saleAmountPaid);
            salePaymentMode = v.findViewById(R.id.salePaymentMode);
            saleBalance = v.findViewById(R.id.saleBalance);
            buttonClearDebt = v.findViewById(R.id.buttonClearDebt);
            defaultClearDebtText = buttonClearDebt.getText();
        }
    }

    private List<ShopSale> itemsDataListFiltered;
    private List<ShopSale> items;
    private OnItemClickListener mOnItemClickListener;
    private Context ctx;

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Both fields share the caller's list until a non-empty filter replaces the shown one.
     */
    public SalesDebtsAdapter(Context context, List<ShopSale> items) {
        this.items = items;
        itemsDataListFiltered = items;
        ctx = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sales_debt_list, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        return vh;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;
            // Hidden first on every bind so a recycled row from a credit sale does not keep the
            // button. Only "Credit" sales make it visible again.
            view.buttonClearDebt.setVisibility(View.GONE);
            ShopSale sale = itemsDataListFiltered.get(position);

            Timber.tag("sale").i(sale.toString());


            if(sale.getSale_date() != null){
                // Uses the default locale and time zone, e.g. four-digit year, month and day
                // joined by hyphens.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String saleDate = formatter.format(sale.getSale_date());
                view.saleDate.setText(saleDate);
            }
            if(sale.getSale_amount() != null){
                view.saleTotalAmount.setText(String.valueOf(sale.getSale_amount()));
            }
            if(sale.getPaymentType() != null){
                // Exact, case-sensitive match on "Credit".
                if (sale.getPaymentType().equals("Credit")){
                    // Whenever an installment has been paid, the button is disabled and reads
                    // "Credit Paid", whatever `isSaleDebtPaid()` says. The listener is cleared as
                    // well.
                    if (sale.isSaleDebtPaid() && sale.hasBalanceInstallmentPaid()){
                        view.buttonClearDebt.setVisibility(View.VISIBLE);
                        view.buttonClearDebt.setText("Credit Paid");
                        view.buttonClearDebt.setEnabled(false);
                        view.buttonClearDebt.setOnClickListener(null);

                    } else if(!sale.isSaleDebtPaid() && sale.hasBalanceInstallmentPaid()){
                        view.buttonClearDebt.setVisibility(View.VISIBLE);
                        view.buttonClearDebt.setText("Credit Paid");
                        view.buttonClearDebt.setEnabled(false);
                        view.buttonClearDebt.setOnClickListener(null);

                    } else {
                        view.buttonClearDebt.setVisibility(View.VISIBLE);
                        view.buttonClearDebt.setText(view.defaultClearDebtText);
                        view.buttonClearDebt.setEnabled(true);
                        // Clickable only when no balance installment has been paid. Position is
                        // from bind time and the list is read at click time.
                        view.buttonClearDebt.setOnClickListener(view1 -> {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClickClearDebt(view1, itemsDataListFiltered.get(position), position);
                            }
                        });
                    }

                }

                view.salePaymentMode.setText(String.valueOf(sale.getPaymentType()));

            }
            if (sale.getCustomerName() != null){
                view.customerName.setText(String.valueOf(sale.getCustomerName()));
            }

            // All three blocks write the same view, so the last non-null one wins: discount over
            // cash over M-Pesa. Each value must parse as a double or this throws
            // `NumberFormatException`; "150" is shown as "150.0".
            if (sale.getmPesaAmountReceived() != null) {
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

            if (sale.getSaleBalance() != null){
                view.saleBalance.setText(String.valueOf(sale.getSaleBalance()));
            }

        }
    }

    @Override
    public int getItemCount() {
        return itemsDataListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // An empty query restores the full, unfiltered list.
                List<ShopSale> resultList;
                if (charString.isEmpty()) {
                    resultList = items;
                } else {
                    List<ShopSale> filteredList = new ArrayList<>();
                    for (ShopSale row : items) {

                        // search filter by name
                        if (row.getCustomerName() != null && row.getCustomerName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // With an empty query `values` is the constructor's list, so that list must be an
                // `ArrayList`.
                itemsDataListFiltered = (ArrayList<ShopSale>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
