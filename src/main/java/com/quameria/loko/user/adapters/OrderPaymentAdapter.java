package com.quameria.loko.user.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quameria.loko.R;
import com.quameria.loko.models.CartItem;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * One row per payment record of an order. The button appears only for records whose payment type
 * is "Balance".
 */
public class OrderPaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<CartItem> items;

    private Context ctx;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClickMakePayments (View view, CartItem obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public OrderPaymentAdapter(Context context, List<CartItem> paymentDetails) {
        this.items = paymentDetails;
        this.ctx = context;
    }

        public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView saleDate, saleTotalAmount,saleAmountPaid,
                salePaymentMode,saleBalance;

        public MaterialButton buttonClearDebt;
        private CharSequence clearDebtLabel;

        public OriginalViewHolder(View v) {
            super(v);
            saleDate = v.findViewById(R.id.saleDate);
            saleTotalAmount = v.findViewById(R.id.saleTotalAmount);
            saleAmountPaid = v.findViewById(R.id.saleAmountPaid);
            salePaymentMode = v.findViewById(R.id.salePaymentMode);
            saleBalance = v.findViewById(R.id.saleBalance);
            buttonClearDebt = v.findViewById(R.id.buttonClearDebt);
            clearDebtLabel = buttonClearDebt.getText();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_payment_list, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        return vh;

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;
            // Hidden first because holders are recycled; only the Balance branch below shows it
            // again.
            view.buttonClearDebt.setVisibility(View.GONE);
            view.saleDate.setText("");
            view.saleTotalAmount.setText("");
            view.saleAmountPaid.setText("");
            view.saleBalance.setText("");

            CartItem item = items.get(position);

            // The dated blocks run in this order: balance, M-Pesa, cash, discount. Each one
            // overwrites the date and the paid amount, so the last non-null one wins. A record
            // with both cash and discount shows the discount.
            if (item.getOrderBalanceDateTime()!=null) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String saleDate = formatter.format(item.getOrderBalanceDateTime());
                view.saleDate.setText(saleDate);
            }

            // A zero total or zero balance leaves the field blank.
            if (item.getOrderTotalAmount()!=0){
                view.saleTotalAmount.setText(String.valueOf(item.getOrderTotalAmount()));
            }

            if (item.getmPesaAmountReceived()!=null){
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String saleDate = formatter.format(item.getmPesaAmountPaymentDateTime());
                view.saleDate.setText(saleDate);
                // Amounts are stored as strings. parseDouble throws NumberFormatException on
                // non-numeric text.
                double mpesa = Double.parseDouble(item.getmPesaAmountReceived());
                view.saleAmountPaid.setText(String.valueOf(mpesa));
            }

            if (item.getCash() != null){
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String saleDate = formatter.format(item.getCashPaymentDateTime());
                view.saleDate.setText(saleDate);
                double cash = Double.parseDouble(item.getCash());
                view.saleAmountPaid.setText(String.valueOf(cash));
            }

            if (item.getDiscount() != null){
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String saleDate = formatter.format(item.getDiscountAmountDateTime());
                view.saleDate.setText(saleDate);
                double discount = Double.parseDouble(item.getDiscount());
                view.saleAmountPaid.setText(String.valueOf(discount));
            }

            if (item.getOrderBalance()!=0) {
                view.saleBalance.setText(String.valueOf(item.getOrderBalance()));
            }

            if (item.getPaymentType()!=null){
                if (item.getPaymentType().equals("Balance")){
                    // Both branches give the same disabled "Balance Paid" label, so only
                    // hasBalanceInstallmentPaid changes the outcome.
                    if (item.isOrderCleared() && item.hasBalanceInstallmentPaid()){
                        //installment paid
                        view.buttonClearDebt.setVisibility(View.VISIBLE);
                        view.buttonClearDebt.setText("Balance\nPaid");
                        view.buttonClearDebt.setEnabled(false);
                        // Drops any click listener left on the recycled button.
                        view.buttonClearDebt.setOnClickListener(null);

                    } else if (!item.isOrderCleared() && item.hasBalanceInstallmentPaid()) {
                        //installment paid
                        view.buttonClearDebt.setVisibility(View.VISIBLE);
                        view.buttonClearDebt.setText("Balance\nPaid");
                        view.buttonClearDebt.setEnabled(false);
                        view.buttonClearDebt.setOnClickListener(null);
                    }else {

                        view.buttonClearDebt.setVisibility(View.VISIBLE);
                        view.buttonClearDebt.setText(view.clearDebtLabel);
                        view.buttonClearDebt.setEnabled(true);
                        view.buttonClearDebt.setOnClickListener(view1 -> {
                            if (mOnItemClickListener != null) {
                                // position is the one captured at bind time.
                                mOnItemClickListener.onItemClickMakePayments(view1, items.get(position), position);
                            }
                        });
                    }

                }

                view.salePaymentMode.setText(String.valueOf(item.getPaymentType()));
            }



        }

    }

    @Override
    public int getItemCount() {
        return items.size(); //Size of list
    }

}
