/*
 * Carries a customer's user id, name, phone, address details and delivery coordinates as seven
 * strings, and implements Parcelable so the object can be passed between screens. The Parcel
 * constructor and writeToParcel must agree on field order, and CREATOR lets the framework rebuild
 * single objects and arrays from a Parcel.
 */
package com.quameria.loko.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A customer's delivery details, kept in the user's "Users" document and nested in each order.
 * userDeliveryLatLng holds "lat,lng".
 */
public class UserShippingData implements Parcelable {
    private String userId;
    private String fullName;
    private String phone;
    private String address;
    private String apartmentName;
    private String houseNo;
    /**
     * Both coordinates share one string, so a reader must split on the comma and parse each half:
     * "1.5,36.8" gives latitude 1.5 and longitude 36.8. Nothing here checks that format.
     */
    private String userDeliveryLatLng;

    public UserShippingData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected UserShippingData(Parcel in) {
        // readString returns null where writeString was given null, so unset fields come back as
        // null after the round trip.
        userId = in.readString();
        fullName = in.readString();
        phone = in.readString();
        address = in.readString();
        apartmentName = in.readString();
        houseNo = in.readString();
        userDeliveryLatLng = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // userId goes first and userDeliveryLatLng last; a field added or moved here must change
        // at the same position in the Parcel constructor, or every later string lands in the wrong
        // field.
        dest.writeString(userId);
        dest.writeString(fullName);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(apartmentName);
        dest.writeString(houseNo);
        dest.writeString(userDeliveryLatLng);
    }

    @Override
    public int describeContents() {
        // Only strings are written, with no file descriptors, so the content flag is zero.
        return 0;
    }

    /**
     * Android locates this public static field by the name CREATOR when unparcelling.
     */
    public static final Creator<UserShippingData> CREATOR = new Creator<UserShippingData>() {
        @Override
        public UserShippingData createFromParcel(Parcel in) {
            return new UserShippingData(in);
        }

        @Override
        public UserShippingData[] newArray(int size) {
            return new UserShippingData[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getApartmentName() {
        return apartmentName;
    }

    public void setApartmentName(String apartmentName) {
        this.apartmentName = apartmentName;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getUserDeliveryLatLng() {
        return userDeliveryLatLng;
    }

    public void setUserDeliveryLatLng(String userDeliveryLatLng) {
        this.userDeliveryLatLng = userDeliveryLatLng;
    }

    @Override
    public String toString() {
        // Prints all seven fields quoted, null shown as null, phone and address included.
        return "UserShippingData{" +
                "userId='" + userId + '\'' +
                ", fullName='" + fullName + '\'' +
                ", phone='" + phone + '\'' +
                ", address='" + address + '\'' +
                ", apartmentName='" + apartmentName + '\'' +
                ", houseNo='" + houseNo + '\'' +
                ", userDeliveryLatLng='" + userDeliveryLatLng + '\'' +
                '}';
    }
}
