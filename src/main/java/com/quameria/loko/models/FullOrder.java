package com.quameria.loko.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Order summary parcelled between components, carrying a nested UserShippingData and a Date.
 */
public class FullOrder implements Parcelable {

    private String customerId;
    private Date orderDate;
    private int noOfItems;
    private int orderNumber;
    private String orderPath;
    private double totalOrderAmount;
    private String shopId;
    private String orderStatus;
    private boolean deliveryOption;
    private String shopName;
    private boolean orderPaid;
    private UserShippingData userShippingData;
    /**
     * The field keeps the "is" prefix while its accessors are isOrderCleared and setOrderCleared.
     */
    private boolean isOrderCleared, orderHasDebt;
    private String orderClearedSeller_id, orderTransferShopName, orderTransferNote;

  public FullOrder() {
  }

  /**
   * Mirrors writeToParcel field for field. Each boolean travels as one byte, 1 or 0, and any
   * nonzero byte reads back as true. orderDate is rebuilt from epoch milliseconds when its presence
   * byte is set, and is null otherwise.
   */
  protected FullOrder(Parcel in) {
        this.customerId = in.readString();
        this.noOfItems = in.readInt();
        this.orderNumber = in.readInt();
        this.orderPath = in.readString();
        this.totalOrderAmount = in.readDouble();
        this.shopId = in.readString();
        this.orderStatus = in.readString();
        this.deliveryOption = in.readByte() != 0;
        this.shopName = in.readString();
        this.orderPaid = in.readByte() != 0;
        // The class loader lets the framework resolve UserShippingData. A null written by
        // writeParcelable reads back as null.
        this.userShippingData = in.readParcelable(UserShippingData.class.getClassLoader());
        this.orderDate = in.readByte() != 0 ? new Date(in.readLong()) : null;
        this.isOrderCleared = in.readByte() !=0;
        this.orderHasDebt = in.readByte() != 0;
        this.orderClearedSeller_id = in.readString();
        this.orderTransferShopName = in.readString();
        this.orderTransferNote = in.readString();
    }

    /**
     * orderDate is written after userShippingData rather than in declaration order. The
     * constructor depends on this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.customerId);
        dest.writeInt(this.noOfItems);
        dest.writeInt(this.orderNumber);
        dest.writeString(this.orderPath);
        dest.writeDouble(this.totalOrderAmount);
        dest.writeString(this.shopId);
        dest.writeString(this.orderStatus);
        dest.writeByte((byte) (this.deliveryOption ? 1 : 0));
        dest.writeString(this.shopName);
        dest.writeByte((byte) (this.orderPaid ? 1 : 0));
        dest.writeParcelable(this.userShippingData, flags);
        // A presence byte precedes orderDate, and the long follows only when orderDate is set. The
        // value travels as milliseconds since the epoch; for example, new Date(0) is written as
        // 0L.
        dest.writeByte((byte) (this.orderDate != null ? 1 : 0));
        if (this.orderDate != null) {
            dest.writeLong(orderDate.getTime());
        }
        dest.writeByte((byte) (this.isOrderCleared ? 1 : 0));
        dest.writeByte((byte) (this.orderHasDebt ? 1 : 0));
        dest.writeString(this.orderClearedSeller_id);
        dest.writeString(orderTransferShopName);
        dest.writeString(orderTransferNote);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FullOrder> CREATOR = new Creator<FullOrder>() {
        @Override
        public FullOrder createFromParcel(Parcel in) {
            return new FullOrder(in);
        }

        @Override
        public FullOrder[] newArray(int size) {
            return new FullOrder[size];
        }
    };

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public Date getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(Date orderDate) {
        this.orderDate = orderDate;
    }

    public int getNoOfItems() {
        return noOfItems;
    }

    public void setNoOfItems(int noOfItems) {
        this.noOfItems = noOfItems;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderPath() {
        return orderPath;
    }

    public void setOrderPath(String orderPath) {
        this.orderPath = orderPath;
    }

    public double getTotalOrderAmount() {
        return totalOrderAmount;
    }

    public void setTotalOrderAmount(double totalOrderAmount) {
        this.totalOrderAmount = totalOrderAmount;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public UserShippingData getUserShippingData() {
        return userShippingData;
    }

    public void setUserShippingData(UserShippingData userShippingData) {
        this.userShippingData = userShippingData;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public boolean isDeliveryOption() {
        return deliveryOption;
    }

    public void setDeliveryOption(boolean deliveryOption) {
        this.deliveryOption = deliveryOption;
    }

    public boolean isOrderPaid() {
        return orderPaid;
    }

    public void setOrderPaid(boolean orderPaid) {
        this.orderPaid = orderPaid;
    }

    public boolean isOrderCleared() {
        return isOrderCleared;
    }

    public void setOrderCleared(boolean orderCleared) {
        isOrderCleared = orderCleared;
    }

    public boolean isOrderHasDebt() {
        return orderHasDebt;
    }

    public void setOrderHasDebt(boolean orderHasDebt) {
        this.orderHasDebt = orderHasDebt;
    }

    public String getOrderClearedSeller_id() {
        return orderClearedSeller_id;
    }

    public void setOrderClearedSeller_id(String orderClearedSeller_id) {
        this.orderClearedSeller_id = orderClearedSeller_id;
    }

    public String getOrderTransferShopName() {
        return orderTransferShopName;
    }

    public void setOrderTransferShopName(String orderTransferShopName) {
        this.orderTransferShopName = orderTransferShopName;
    }

    public String getOrderTransferNote() {
        return orderTransferNote;
    }

    public void setOrderTransferNote(String orderTransferNote) {
        this.orderTransferNote = orderTransferNote;
    }

    @Override
    public String toString() {
        return "FullOrder{" +
                "customerId='" + customerId + '\'' +
                ", orderDate=" + orderDate +
                ", noOfItems=" + noOfItems +
                ", orderNumber=" + orderNumber +
                ", orderPath='" + orderPath + '\'' +
                ", totalOrderAmount=" + totalOrderAmount +
                ", shopId='" + shopId + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", deliveryOption=" + deliveryOption +
                ", shopName='" + shopName + '\'' +
                ", orderPaid=" + orderPaid +
                ", userShippingData=" + userShippingData +
                '}';
    }
}
