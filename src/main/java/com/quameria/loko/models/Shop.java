package com.quameria.loko.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.firestore.GeoPoint;
import com.google.firebase.firestore.ServerTimestamp;

import java.util.ArrayList;
import java.util.Date;

/**
 * A shop record mapped to Firestore through its getters and setters, and also sent through a
 * Parcel. The two paths do not carry the same fields.
 */
public class Shop implements Parcelable {
    public static final Creator<Shop> CREATOR = new Creator<Shop>() {
        @Override
        public Shop createFromParcel(Parcel in) {
            return new Shop(in);
        }

        @Override
        public Shop[] newArray(int size) {
            return new Shop[size];
        }
    };
    private String shopAvatarImage;
    private boolean active;
    private String shopId;
    private String outletId;
    private String shopStatus;
    private String shopPassword;
    private String name;
    private String address;
    private String phone;
    private String email;
    private String deliveryFee;
    private String returnOption;
    /**
     * Zero when never set or when absent from the document.
     */
    private int returnDuration;
    private String returnReason;
    private String returnPeriod;
    private String returnOptionalNotes;
    private String mpesaPhoneNumber;
    private String mpesaPhoneNumberAccNo;
    private String deliveryContact;
    /**
     * Coordinates are kept as strings, apart from propertyGeoPoint. Setting them here does not
     * change the GeoPoint.
     */
    private String shopMapLatitude;
    private String shopMapLongitude;
    private ShopType shopType;
    private ArrayList<String> servicesOffered;
    /**
     * These totals are plain fields filled by setters or by Firestore. Nothing in this class adds
     * to them.
     */
    private int total_sales_count;
    private double total_sales_revenue;
    private double total_cogs_sales_revenue;
    private int total_orders_count;
    private double total_orders_revenue;
    @ServerTimestamp
    private Date date_joined;
    @ServerTimestamp
    private Date updated_at;
    /**
     * This field is transient and not parcelled, so an unparcelled copy has it null. MyMarker
     * reads it and needs it set.
     */
    private transient GeoPoint propertyGeoPoint;

    /**
     * Firestore needs this public no-argument constructor to build a Shop from a document.
     */
    public Shop() {
    }

    /**
     * Reads must follow writeToParcel exactly, type for type. Adding, dropping or reordering a
     * field on one side shifts every later read. date_joined, updated_at and propertyGeoPoint are
     * never written, so they come back null.
     */
    protected Shop(Parcel in) {
        shopAvatarImage = in.readString();
        // The boolean travels as one byte, and any nonzero value reads as true.
        active = in.readByte() != 0;
        shopId = in.readString();
        outletId = in.readString();
        shopStatus = in.readString();
        shopPassword = in.readString();
        name = in.readString();
        address = in.readString();
        phone = in.readString();
        email = in.readString();
        deliveryFee = in.readString();
        returnOption = in.readString();
        returnDuration = in.readInt();
        returnReason = in.readString();
        returnPeriod = in.readString();
        returnOptionalNotes = in.readString();
        mpesaPhoneNumber = in.readString();
        mpesaPhoneNumberAccNo = in.readString();
        deliveryContact = in.readString();
        shopMapLatitude = in.readString();
        shopMapLongitude = in.readString();
        // Shop's class loader is passed so the ShopType creator can be found. A null shopType
        // reads back as null.
        shopType = in.readParcelable(getClass().getClassLoader());
        // A null list is written with length -1 and comes back as null, not as an empty list.
        servicesOffered = in.createStringArrayList();
        total_sales_count = in.readInt();
        total_sales_revenue = in.readDouble();
        total_cogs_sales_revenue = in.readDouble();
        total_orders_count = in.readInt();
        total_orders_revenue = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the Parcel layout that the Parcel constructor reads back.
        dest.writeString(shopAvatarImage);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(shopId);
        dest.writeString(outletId);
        dest.writeString(shopStatus);
        dest.writeString(shopPassword);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(deliveryFee);
        dest.writeString(returnOption);
        dest.writeInt(returnDuration);
        dest.writeString(returnReason);
        dest.writeString(returnPeriod);
        dest.writeString(returnOptionalNotes);
        dest.writeString(mpesaPhoneNumber);
        dest.writeString(mpesaPhoneNumberAccNo);
        dest.writeString(deliveryContact);
        dest.writeString(shopMapLatitude);
        dest.writeString(shopMapLongitude);
        dest.writeParcelable(shopType, flags);
        dest.writeStringList(servicesOffered);
        dest.writeInt(total_sales_count);
        dest.writeDouble(total_sales_revenue);
        dest.writeDouble(total_cogs_sales_revenue);
        dest.writeInt(total_orders_count);
        dest.writeDouble(total_orders_revenue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getOutletId() {
        return outletId;
    }

    public void setOutletId(String outletId) {
        this.outletId = outletId;
    }

    public String getShopPassword() {
        return shopPassword;
    }

    public void setShopPassword(String shopPassword) {
        this.shopPassword = shopPassword;
    }

    public String getReturnOption() {
        return returnOption;
    }

    public void setReturnOption(String returnOption) {
        this.returnOption = returnOption;
    }

    public String getReturnPeriod() {
        return returnPeriod;
    }

    public void setReturnPeriod(String returnPeriod) {
        this.returnPeriod = returnPeriod;
    }

    public int getReturnDuration() {
        return returnDuration;
    }

    public void setReturnDuration(int returnDuration) {
        this.returnDuration = returnDuration;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }

    public String getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(String shopStatus) {
        this.shopStatus = shopStatus;
    }

    public String getReturnOptionalNotes() {
        return returnOptionalNotes;
    }

    public void setReturnOptionalNotes(String returnOptionalNotes) {
        this.returnOptionalNotes = returnOptionalNotes;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String shopName) {
        this.name = shopName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public String getMpesaPhoneNumber() {
        return mpesaPhoneNumber;
    }

    public String getMpesaPhoneNumberAccNo() {
        return mpesaPhoneNumberAccNo;
    }

    public void setMpesaPhoneNumber(String mpesaPhoneNumber) {
        this.mpesaPhoneNumber = mpesaPhoneNumber;
    }

    public void setMpesaPhoneNumberAccNo(String mpesaPhoneNumberAccNo) {
        this.mpesaPhoneNumberAccNo = mpesaPhoneNumberAccNo;
    }

    public Date getDate_joined() {
        return date_joined;
    }

    public void setDate_joined(Date date_joined) {
        this.date_joined = date_joined;
    }

    public Date getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(Date updated_at) {
        this.updated_at = updated_at;
    }

    public String getShopMapLatitude() {
        return shopMapLatitude;
    }

    public void setShopMapLatitude(String shopMapLatitude) {
        this.shopMapLatitude = shopMapLatitude;
    }

    public String getShopMapLongitude() {
        return shopMapLongitude;
    }

    public void setShopMapLongitude(String shopMapLongitude) {
        this.shopMapLongitude = shopMapLongitude;
    }

    public GeoPoint getPropertyGeoPoint() {
        return propertyGeoPoint;
    }

    public void setPropertyGeoPoint(GeoPoint propertyGeoPoint) {
        this.propertyGeoPoint = propertyGeoPoint;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getShopAvatarImage() {
        return shopAvatarImage;
    }

    public void setShopAvatarImage(String shopAvatarImage) {
        this.shopAvatarImage = shopAvatarImage;
    }

    public ShopType getShopType() {
        return shopType;
    }

    public void setShopType(ShopType shopType) {
        this.shopType = shopType;
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this shop.
     */
    public ArrayList<String> getServicesOffered() {
        return servicesOffered;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setServicesOffered(ArrayList<String> servicesOffered) {
        this.servicesOffered = servicesOffered;
    }

    public String getDeliveryContact() {
        return deliveryContact;
    }

    public void setDeliveryContact(String deliveryContact) {
        this.deliveryContact = deliveryContact;
    }

    /**
     * Lists only some of the fields. outletId, shopStatus, shopPassword, mpesaPhoneNumberAccNo,
     * deliveryContact, the return settings and the sales and order totals are left out.
     */
    @Override
    public String toString() {
        return "Shop{" +
                "shopAvatarImage='" + shopAvatarImage + '\'' +
                ", active=" + active +
                ", shopId='" + shopId + '\'' +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", deliveryFee='" + deliveryFee + '\'' +
                ", mpesaPhoneNumber='" + mpesaPhoneNumber + '\'' +
                ", date_joined=" + date_joined +
                ", updated_at=" + updated_at +
                ", shopMapLatitude='" + shopMapLatitude + '\'' +
                ", shopMapLongitude='" + shopMapLongitude + '\'' +
                ", propertyGeoPoint=" + propertyGeoPoint +
                ", shopType=" + shopType +
                ", servicesOffered=" + servicesOffered +
                '}';
    }

    public int getTotal_sales_count() {
        return total_sales_count;
    }

    public void setTotal_sales_count(int total_sales_count) {
        this.total_sales_count = total_sales_count;
    }

    public double getTotal_sales_revenue() {
        return total_sales_revenue;
    }

    public void setTotal_sales_revenue(double total_sales_revenue) {
        this.total_sales_revenue = total_sales_revenue;
    }

    public double getTotal_cogs_sales_revenue() {
        return total_cogs_sales_revenue;
    }

    public void setTotal_cogs_sales_revenue(double total_cogs_sales_revenue) {
        this.total_cogs_sales_revenue = total_cogs_sales_revenue;
    }

    public int getTotal_orders_count() {
        return total_orders_count;
    }

    public void setTotal_orders_count(int total_orders_count) {
        this.total_orders_count = total_orders_count;
    }

    public double getTotal_orders_revenue() {
        return total_orders_revenue;
    }

    public void setTotal_orders_revenue(double total_orders_revenue) {
        this.total_orders_revenue = total_orders_revenue;
    }
}
