package com.quameria.loko.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.firestore.ServerTimestamp;

import java.util.Date;

/**
 * Invitation record stored in Firestore and passed between Android components as a Parcelable.
 */
public class UserInvitation implements Parcelable {
    private boolean isAdmin;
    private String inv_uid;
    private String fullName;
    private String phoneNumber;
    private int status_approval;

    /**
     * If this is null when the object is written, Firestore stores the server's time. It is never
     * written to the Parcel, so a copy rebuilt from a Parcel has a null date_invited.
     */
    @ServerTimestamp
    private Date date_invited;

    /**
     * Firestore needs a public no-argument constructor to map documents onto this class.
     */
    public UserInvitation() {    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 or 0. Fields are written in a fixed order that the
        // Parcel constructor must read back identically.
        dest.writeByte(this.isAdmin ? (byte) 1 : (byte) 0);
        dest.writeString(this.inv_uid);
        dest.writeString(this.fullName);
        dest.writeString(this.phoneNumber);
        dest.writeInt(this.status_approval);
    }

    /**
     * The read order must match writeToParcel exactly. Any other order shifts values into the
     * wrong fields or fails when a type does not match.
     */
    protected UserInvitation(Parcel in) {
        this.isAdmin = in.readByte() != 0;
        this.inv_uid = in.readString();
        this.fullName = in.readString();
        this.phoneNumber = in.readString();
        this.status_approval = in.readInt();
    }

    public static final Creator<UserInvitation> CREATOR = new Creator<UserInvitation>() {
        @Override
        public UserInvitation createFromParcel(Parcel source) {
            return new UserInvitation(source);
        }

        @Override
        public UserInvitation[] newArray(int size) {
            return new UserInvitation[size];
        }
    };

    public String getInv_uid() {
        return inv_uid;
    }

    public void setInv_uid(String inv_uid) {
        this.inv_uid = inv_uid;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Date getDate_invited() {
        return date_invited;
    }

    public void setDate_invited(Date date_invited) {
        this.date_invited = date_invited;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public int getStatus_approval() {
        return status_approval;
    }

    public void setStatus_approval(int status_approval) {
        this.status_approval = status_approval;
    }

    @Override
    public String toString() {
        return "Shop{" +
                ", active=" + isAdmin +
                ", shopId='" + inv_uid + '\'' +
                ", name='" + fullName + '\'' +
                ", total_sales_count='" + status_approval + '\'' +
                ", mpesaPhoneNumber='" + phoneNumber + '\'' +
                ", date_joined=" + date_invited +
                '}';
    }
}
