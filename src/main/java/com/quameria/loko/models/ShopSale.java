package com.quameria.loko.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.firestore.DocumentId;
import com.google.firebase.firestore.PropertyName;
import com.google.firebase.firestore.ServerTimestamp;

import java.util.Date;
import java.util.List;

/**
 * A recorded sale with its line items and payment details. It is stored in Firestore and passed
 * between Android components as a Parcelable.
 */
public class ShopSale implements Parcelable {

    /**
     * Firestore fills this from the document ID on read and does not write it as a document field.
     */
    @DocumentId
    private String id;
    // Warning : use double type for amount
    private Double sale_amount;
    /**
     * sale_date and the two payment timestamps are not part of the parcel, so a copy rebuilt from
     * a parcel has them null.
     */
    private Date sale_date;

    private boolean sale_returned;

    private List<ShopProduct> Items;


    private String salesDetailsId;

    // POS Sales Payments Options
    // Cash payment
    private String cash;
    /**
     * When this is null at write time, Firestore stores the server's time instead.
     */
    @ServerTimestamp
    private Date cashPaymentDateTime;

    // Credit Details
    private String customerName;
    private String customerPin;
    private boolean isSaleDebtPaid;

    @ServerTimestamp
    private Date mPesaAmountPaymentDateTime;

    // Mobile Money Payment Amount
    private String mPesaAmountReceived;
    private String mPesaRef;

    // Sale type/ payment type
    private String  paymentType;
    private String discount;

    // remarks
    private String remarks;

    // sale balance
    private Double saleBalance;

    // whether the sale still has an outstanding balance
    private boolean saleHasDebt;

    // balance installment
    private Double balanceInstallment;
    private boolean hasBalanceInstallmentPaid;

    /**
     * Firestore needs a public no-arg constructor to create instances.
     */
    public ShopSale(){

    }

    /**
     * Reads in exactly the order writeToParcel writes. Note that remarks comes before paymentType
     * here, unlike in the field declarations.
     */
    protected ShopSale(Parcel in) {
        id = in.readString();
        // Each nullable Double is preceded by a flag byte. A 0 means null and no double follows; a
        // 1 means a double follows. Reading the double without checking the flag would misalign
        // every later field.
        if (in.readByte() == 0) {
            sale_amount = null;
        } else {
            sale_amount = in.readDouble();
        }
        sale_returned = in.readByte() != 0;
        // Each item is rebuilt with ShopProduct's own parcel layout, so that class's read and
        // write order matters here too. A null list comes back as null.
        Items = in.createTypedArrayList(ShopProduct.CREATOR);
        salesDetailsId = in.readString();
        cash = in.readString();
        customerName = in.readString();
        customerPin = in.readString();
        mPesaAmountReceived = in.readString();
        mPesaRef = in.readString();
        remarks = in.readString();
        paymentType = in.readString();
        discount = in.readString();
        if (in.readByte() == 0) {
            saleBalance = null;
        } else {
            saleBalance = in.readDouble();
        }
        isSaleDebtPaid = in.readByte() != 0;
        saleHasDebt = in.readByte() != 0;
        hasBalanceInstallmentPaid = in.readByte() != 0;
        if (in.readByte() == 0) {
            balanceInstallment = null;
        } else {
            balanceInstallment = in.readDouble();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the read order of ShopSale(Parcel)
        dest.writeString(id);
        // Null is written as the 0 flag alone. Unboxing sale_amount without this check would throw
        // a NullPointerException.
        if (sale_amount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(sale_amount);
        }
        dest.writeByte((byte) (sale_returned ? 1 : 0));
        dest.writeTypedList(Items);
        dest.writeString(salesDetailsId);
        dest.writeString(cash);
        dest.writeString(customerName);
        dest.writeString(customerPin);
        dest.writeString(mPesaAmountReceived);
        dest.writeString(mPesaRef);
        dest.writeString(remarks);
        dest.writeString(paymentType);
        dest.writeString(discount);
        if (saleBalance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(saleBalance);
        }
        dest.writeByte((byte) (isSaleDebtPaid ? 1 : 0));
        dest.writeByte((byte) (saleHasDebt ? 1 : 0));
        dest.writeByte((byte) (hasBalanceInstallmentPaid ? 1 : 0));
        if (balanceInstallment == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(balanceInstallment);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild ShopSale instances, and arrays of them, from a parcel.
     */
    public static final Creator<ShopSale> CREATOR = new Creator<ShopSale>() {
        @Override
        public ShopSale createFromParcel(Parcel in) {
            return new ShopSale(in);
        }

        @Override
        public ShopSale[] newArray(int size) {
            return new ShopSale[size];
        }
    };

    public String getSalesDetailsId() {
        return salesDetailsId;
    }

    public void setSalesDetailsId(String salesDetailsId) {
        this.salesDetailsId = salesDetailsId;
    }

    public Double getBalanceInstallment() {
        return balanceInstallment;
    }

    public void setBalanceInstallment(Double balanceInstallment) {
        this.balanceInstallment = balanceInstallment;
    }

    public boolean hasBalanceInstallmentPaid() {
        return hasBalanceInstallmentPaid;
    }

    public boolean getHasBalanceInstallmentPaid() {
        return hasBalanceInstallmentPaid;
    }

    public void setHasBalanceInstallmentPaid(boolean hasBalanceInstallmentPaid) {
        this.hasBalanceInstallmentPaid = hasBalanceInstallmentPaid;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public Double getSale_amount() {
        return sale_amount;
    }

    public void setSale_amount(Double sale_amount) {
        this.sale_amount = sale_amount;
    }

    public Date getSale_date() {
        return sale_date;
    }

    public void setSale_date(Date sale_date) {
        this.sale_date = sale_date;
    }

    @PropertyName("Items")
    public List<ShopProduct> getItems() {
        return Items;
    }

    @PropertyName("Items")
    public void setItems(List<ShopProduct> items) {
        Items = items;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSale_returned() {
        return sale_returned;
    }

    public void setSale_returned(boolean sale_returned) {
        this.sale_returned = sale_returned;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public void setCashPaymentDateTime(Date cashPaymentDateTime) {
        this.cashPaymentDateTime = cashPaymentDateTime;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerPin(String customerPin) {
        this.customerPin = customerPin;
    }

    /**
     * The field is named isSaleDebtPaid, but the accessors are setSaleDebtPaid and isSaleDebtPaid,
     * so Firestore maps it under "saleDebtPaid".
     */
    public void setSaleDebtPaid(boolean saleDebtPaid) {
        isSaleDebtPaid = saleDebtPaid;
    }

    public void setmPesaAmountPaymentDateTime(Date mPesaAmountPaymentDateTime) {
        this.mPesaAmountPaymentDateTime = mPesaAmountPaymentDateTime;
    }

    public void setmPesaAmountReceived(String mPesaAmountReceived) {
        this.mPesaAmountReceived = mPesaAmountReceived;
    }

    public void setmPesaRef(String mPesaRef) {
        this.mPesaRef = mPesaRef;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSaleBalance(Double saleBalance) {
        this.saleBalance = saleBalance;
    }

    public void setSaleHasDebt(boolean saleHasDebt) {
        this.saleHasDebt = saleHasDebt;
    }

    public String getCash() {
        return cash;
    }

    public Date getCashPaymentDateTime() {
        return cashPaymentDateTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPin() {
        return customerPin;
    }

    public boolean isSaleDebtPaid() {
        return isSaleDebtPaid;
    }

    public Date getmPesaAmountPaymentDateTime() {
        return mPesaAmountPaymentDateTime;
    }

    public String getmPesaAmountReceived() {
        return mPesaAmountReceived;
    }

    public String getmPesaRef() {
        return mPesaRef;
    }

    public String getRemarks() {
        return remarks;
    }

    public Double getSaleBalance() {
        return saleBalance;
    }

    public boolean isSaleHasDebt() {
        return saleHasDebt;
    }

    @Override
    public String toString() {
        return "ShopSale{" +
                "id='" + id + '\'' +
                ", sale_amount=" + sale_amount +
                ", sale_date=" + sale_date +
                ", sale_returned=" + sale_returned +
                ", Items=" + Items +
                ", salesDetailsId='" + salesDetailsId + '\'' +
                ", cash='" + cash + '\'' +
                ", cashPaymentDateTime=" + cashPaymentDateTime +
                ", customerName='" + customerName + '\'' +
                ", customerPin='" + customerPin + '\'' +
                ", isSaleDebtPaid=" + isSaleDebtPaid +
                ", mPesaAmountPaymentDateTime=" + mPesaAmountPaymentDateTime +
                ", mPesaAmountReceived='" + mPesaAmountReceived + '\'' +
                ", mPesaRef='" + mPesaRef + '\'' +
                ", paymentType='" + paymentType + '\'' +
                ", discount='" + discount + '\'' +
                ", remarks='" + remarks + '\'' +
                ", saleBalance=" + saleBalance +
                ", saleHasDebt=" + saleHasDebt +
                ", balanceInstallment=" + balanceInstallment +
                ", hasBalanceInstallmentPaid=" + hasBalanceInstallmentPaid +
                '}';
    }
}
