/*
 * Every field has a getter and setter, and Firestore's object mapping turns their bean names into
 * document keys; isOrderCleared is the one accessor pair renamed by annotation. The Parcelable
 * side writes all fields in one fixed order and reads them back in that same order through the
 * Parcel constructor, so the two lists must change together. readDate and writeDate are the only
 * helpers they share, turning each Date into one long and back.
 */
package com.quameria.loko.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.firestore.IgnoreExtraProperties;
import com.google.firebase.firestore.PropertyName;

import java.util.Date;

/**
 * One product line of a cart or an order, mapped to Firestore through its getters and setters.
 * The same class also reads an order's payment rows (ShopOrdersDetails), so it carries the
 * payment fields as well. Cart documents hold more keys (discount and offer details merged in
 * later) than this class maps, hence IgnoreExtraProperties.
 */
@IgnoreExtraProperties
public class CartItem implements Parcelable {
    /**
     * Filled from a stored id key like any other field; no annotation ties it to the document's
     * own identifier.
     */
    private String id;
    private String name;
    private String image;
    private String description;
    /**
     * The getter getCategory_id keeps the underscore, so the key is category_id; shop_id and
     * shop_name map the same way.
     */
    private String category_id;
    private String shop_id;
    private String shop_name;
    /**
     * Prices are kept as Strings, as in ShopProduct. Callers parse them before doing arithmetic.
     */
    private String price;
    private String buyingPrice;
    private int quantity;
    /**
     * An int rather than a boolean, so the taxable flag is kept as a number and parceled with
     * writeInt.
     */
    private int productTaxable;
    /**
     * taxRate and itemTax are doubles copied through the Parcel with writeDouble; no method here
     * derives itemTax from taxRate.
     */
    private double taxRate;
    private String taxDescription;
    private double itemTax;
    /**
     * Booleans cross the Parcel as one byte each, 1 for true and 0 for false, as do the rating and
     * payment flags below.
     */
    private boolean productOffered;
    /**
     * Nothing here ties minOffer and maxOffer to productOffered or to each other.
     */
    private int minOffer;
    private int maxOffer;
    /**
     * Firestore timestamps arrive here as Date; in the Parcel each becomes a long, as readDate
     * describes.
     */
    private Date offerStartDate;
    private Date offerEndDate;
    /**
     * Two separate flags, so an item can record a cancelled rating dialog and a submitted rating
     * independently.
     */
    private boolean ratingDialogCancelled;
    private boolean ratingSubmitted;

    // Payment row fields
    private String ordersDetailsId;
    private String customerName;
    private String customerPhoneNo;
    private String paymentType;
    private double orderTotalAmount;
    private double orderBalance;
    private Date orderBalanceDateTime;
    /**
     * Stored under the key "isOrderCleared", the key the order code writes.
     */
    private boolean orderCleared;
    /**
     * Payment amounts are mixed: cash, mPesaAmountReceived and discount are Strings, while the
     * total, balance and installment are doubles.
     */
    private String cash;
    private Date cashPaymentDateTime;
    private String mPesaAmountReceived;
    private Date mPesaAmountPaymentDateTime;
    private String discount;
    private Date discountAmountDateTime;
    private double balanceInstallment;
    private boolean hasBalanceInstallmentPaid;

    /**
     * Firestore's toObject needs this no-argument constructor to create the item before calling
     * the setters.
     */
    public CartItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Dates travel as epoch milliseconds, with -1
     * standing for null.
     */
    protected CartItem(Parcel in) {
        id = in.readString();
        name = in.readString();
        image = in.readString();
        description = in.readString();
        category_id = in.readString();
        shop_id = in.readString();
        shop_name = in.readString();
        price = in.readString();
        buyingPrice = in.readString();
        quantity = in.readInt();
        productTaxable = in.readInt();
        taxRate = in.readDouble();
        taxDescription = in.readString();
        itemTax = in.readDouble();
        // Any non-zero byte reads as true, matching the 1 written for true.
        productOffered = in.readByte() != 0;
        minOffer = in.readInt();
        maxOffer = in.readInt();
        offerStartDate = readDate(in);
        offerEndDate = readDate(in);
        ratingDialogCancelled = in.readByte() != 0;
        ratingSubmitted = in.readByte() != 0;
        ordersDetailsId = in.readString();
        customerName = in.readString();
        customerPhoneNo = in.readString();
        paymentType = in.readString();
        orderTotalAmount = in.readDouble();
        orderBalance = in.readDouble();
        orderBalanceDateTime = readDate(in);
        orderCleared = in.readByte() != 0;
        cash = in.readString();
        cashPaymentDateTime = readDate(in);
        mPesaAmountReceived = in.readString();
        mPesaAmountPaymentDateTime = readDate(in);
        discount = in.readString();
        discountAmountDateTime = readDate(in);
        balanceInstallment = in.readDouble();
        hasBalanceInstallmentPaid = in.readByte() != 0;
    }

    /**
     * A field added to the class must be written here and read in the constructor at the same
     * position; a mismatch shifts every later read onto the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(description);
        dest.writeString(category_id);
        dest.writeString(shop_id);
        dest.writeString(shop_name);
        dest.writeString(price);
        dest.writeString(buyingPrice);
        dest.writeInt(quantity);
        dest.writeInt(productTaxable);
        dest.writeDouble(taxRate);
        dest.writeString(taxDescription);
        dest.writeDouble(itemTax);
        dest.writeByte((byte) (productOffered ? 1 : 0));
        dest.writeInt(minOffer);
        dest.writeInt(maxOffer);
        writeDate(dest, offerStartDate);
        writeDate(dest, offerEndDate);
        dest.writeByte((byte) (ratingDialogCancelled ? 1 : 0));
        dest.writeByte((byte) (ratingSubmitted ? 1 : 0));
        dest.writeString(ordersDetailsId);
        dest.writeString(customerName);
        dest.writeString(customerPhoneNo);
        dest.writeString(paymentType);
        dest.writeDouble(orderTotalAmount);
        dest.writeDouble(orderBalance);
        writeDate(dest, orderBalanceDateTime);
        dest.writeByte((byte) (orderCleared ? 1 : 0));
        dest.writeString(cash);
        writeDate(dest, cashPaymentDateTime);
        dest.writeString(mPesaAmountReceived);
        writeDate(dest, mPesaAmountPaymentDateTime);
        dest.writeString(discount);
        writeDate(dest, discountAmountDateTime);
        dest.writeDouble(balanceInstallment);
        dest.writeByte((byte) (hasBalanceInstallmentPaid ? 1 : 0));
    }

    /**
     * Example: a stored 0 becomes the epoch Date, while -1 becomes null.
     */
    private static Date readDate(Parcel in) {
        long time = in.readLong();
        return time == -1 ? null : new Date(time);
    }

    private static void writeDate(Parcel dest, Date date) {
        // Writes exactly one long for every date, null or not, so the read side always consumes
        // the same number of bytes.
        dest.writeLong(date != null ? date.getTime() : -1);
    }

    @Override
    public int describeContents() {
        // Zero marks that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this public static field named CREATOR; newArray lets the platform build
     * typed CartItem arrays.
     */
    public static final Creator<CartItem> CREATOR = new Creator<CartItem>() {
        @Override
        public CartItem createFromParcel(Parcel in) {
            // Runs the Parcel constructor, which must consume exactly what writeToParcel produced.
            return new CartItem(in);
        }

        @Override
        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    /**
     * Returns the raw String, null when the document had no price key.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBuyingPrice() {
        return buyingPrice;
    }

    public void setBuyingPrice(String buyingPrice) {
        this.buyingPrice = buyingPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getProductTaxable() {
        return productTaxable;
    }

    public void setProductTaxable(int productTaxable) {
        this.productTaxable = productTaxable;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public String getTaxDescription() {
        return taxDescription;
    }

    public void setTaxDescription(String taxDescription) {
        this.taxDescription = taxDescription;
    }

    public double getItemTax() {
        return itemTax;
    }

    public void setItemTax(double itemTax) {
        this.itemTax = itemTax;
    }

    public boolean isProductOffered() {
        return productOffered;
    }

    public void setProductOffered(boolean productOffered) {
        this.productOffered = productOffered;
    }

    public int getMinOffer() {
        return minOffer;
    }

    public void setMinOffer(int minOffer) {
        this.minOffer = minOffer;
    }

    public int getMaxOffer() {
        return maxOffer;
    }

    public void setMaxOffer(int maxOffer) {
        this.maxOffer = maxOffer;
    }

    public Date getOfferStartDate() {
        return offerStartDate;
    }

    public void setOfferStartDate(Date offerStartDate) {
        this.offerStartDate = offerStartDate;
    }

    public Date getOfferEndDate() {
        return offerEndDate;
    }

    public void setOfferEndDate(Date offerEndDate) {
        this.offerEndDate = offerEndDate;
    }

    public boolean isRatingDialogCancelled() {
        return ratingDialogCancelled;
    }

    public void setRatingDialogCancelled(boolean ratingDialogCancelled) {
        this.ratingDialogCancelled = ratingDialogCancelled;
    }

    public boolean isRatingSubmitted() {
        return ratingSubmitted;
    }

    public void setRatingSubmitted(boolean ratingSubmitted) {
        this.ratingSubmitted = ratingSubmitted;
    }

    public String getOrdersDetailsId() {
        return ordersDetailsId;
    }

    public void setOrdersDetailsId(String ordersDetailsId) {
        this.ordersDetailsId = ordersDetailsId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhoneNo() {
        return customerPhoneNo;
    }

    public void setCustomerPhoneNo(String customerPhoneNo) {
        this.customerPhoneNo = customerPhoneNo;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public double getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public void setOrderTotalAmount(double orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
    }

    public double getOrderBalance() {
        return orderBalance;
    }

    public void setOrderBalance(double orderBalance) {
        this.orderBalance = orderBalance;
    }

    public Date getOrderBalanceDateTime() {
        return orderBalanceDateTime;
    }

    public void setOrderBalanceDateTime(Date orderBalanceDateTime) {
        this.orderBalanceDateTime = orderBalanceDateTime;
    }

    /**
     * The annotation sits on both accessors because the mapping reads the getter when writing and
     * the setter when reading; without it the is prefix would be dropped and the key would be
     * orderCleared.
     */
    @PropertyName("isOrderCleared")
    public boolean isOrderCleared() {
        return orderCleared;
    }

    @PropertyName("isOrderCleared")
    public void setOrderCleared(boolean orderCleared) {
        this.orderCleared = orderCleared;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public Date getCashPaymentDateTime() {
        return cashPaymentDateTime;
    }

    public void setCashPaymentDateTime(Date cashPaymentDateTime) {
        this.cashPaymentDateTime = cashPaymentDateTime;
    }

    public String getmPesaAmountReceived() {
        return mPesaAmountReceived;
    }

    public void setmPesaAmountReceived(String mPesaAmountReceived) {
        this.mPesaAmountReceived = mPesaAmountReceived;
    }

    public Date getmPesaAmountPaymentDateTime() {
        return mPesaAmountPaymentDateTime;
    }

    public void setmPesaAmountPaymentDateTime(Date mPesaAmountPaymentDateTime) {
        this.mPesaAmountPaymentDateTime = mPesaAmountPaymentDateTime;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public Date getDiscountAmountDateTime() {
        return discountAmountDateTime;
    }

    public void setDiscountAmountDateTime(Date discountAmountDateTime) {
        this.discountAmountDateTime = discountAmountDateTime;
    }

    public double getBalanceInstallment() {
        return balanceInstallment;
    }

    public void setBalanceInstallment(double balanceInstallment) {
        this.balanceInstallment = balanceInstallment;
    }


    /**
     * Not a bean getter, so the flag is only read from Firestore (through its setter), never
     * written with the item.
     */
    public boolean hasBalanceInstallmentPaid() {
        return hasBalanceInstallmentPaid;
    }

    public void setHasBalanceInstallmentPaid(boolean hasBalanceInstallmentPaid) {
        this.hasBalanceInstallmentPaid = hasBalanceInstallmentPaid;
    }

    @Override
    public String toString() {
        // Lists only identifying, price and payment-summary fields; image, description, tax, offer
        // dates and customer details are left out, and orderCleared is labelled with its Firestore
        // key.
        return "CartItem{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", shop_id='" + shop_id + '\'' +
                ", shop_name='" + shop_name + '\'' +
                ", price='" + price + '\'' +
                ", buyingPrice='" + buyingPrice + '\'' +
                ", quantity=" + quantity +
                ", productOffered=" + productOffered +
                ", ordersDetailsId='" + ordersDetailsId + '\'' +
                ", paymentType='" + paymentType + '\'' +
                ", orderTotalAmount=" + orderTotalAmount +
                ", orderBalance=" + orderBalance +
                ", isOrderCleared=" + orderCleared +
                '}';
    }
}
