package com.quameria.loko.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for event details. Every field is a String, including the date and the geo
 * value, and none is parsed or checked here.
 */
public class UsersDetails implements Parcelable {
    private String eventName;
    private String eventId;
    private String eventOutletName;
    private String eventUserid;
    /**
     * The date is kept as the text it was given in, so ordering or comparing dates is left to
     * callers.
     */
    private String eventDate;
    private String eventOutletId;
    private String eventGeo;
    private String seller;
    private String salesgroup;
    private String stockist;
//    event name, event id, event outlet name, event user id, event date, event outlet id, event geo, seller, salesgroup, stockist
    public UsersDetails() {    }


    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the Parcel layout. Because all ten fields are Strings, a mismatch
        // with the constructor below would not fail. It would silently move values into the wrong
        // fields.
        dest.writeString(this.eventName);
        dest.writeString(this.eventId);
        dest.writeString(this.eventOutletName);
        dest.writeString(this.eventUserid);
        dest.writeString(this.eventDate);
        dest.writeString(this.eventOutletId);
        dest.writeString(this.eventGeo);
        dest.writeString(this.seller);
        dest.writeString(this.salesgroup);
        dest.writeString(this.stockist);
    }

    /**
     * Reads in exactly the order writeToParcel writes. writeString and readString carry null, so
     * unset fields come back as null rather than empty.
     */
    protected UsersDetails(Parcel in) {
        this.eventName = in.readString();
        this.eventId = in.readString();
        this.eventOutletName = in.readString();
        this.eventUserid = in.readString();
        this.eventDate = in.readString();
        this.eventOutletId = in.readString();
        this.eventGeo = in.readString();
        this.seller = in.readString();
        this.salesgroup = in.readString();
        this.stockist = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<UsersDetails> CREATOR = new Creator<UsersDetails>() {
        @Override
        public UsersDetails createFromParcel(Parcel source) {
            return new UsersDetails(source);
        }

        @Override
        public UsersDetails[] newArray(int size) {
            return new UsersDetails[size];
        }
    };

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventOutletName() {
        return eventOutletName;
    }

    public void setEventOutletName(String eventOutletName) {
        this.eventOutletName = eventOutletName;
    }

    public String getEventUserid() {
        return eventUserid;
    }

    public void setEventUserid(String eventUserid) {
        this.eventUserid = eventUserid;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getEventOutletId() {
        return eventOutletId;
    }

    public void setEventOutletId(String eventOutletId) {
        this.eventOutletId = eventOutletId;
    }

    public String getEventGeo() {
        return eventGeo;
    }

    public void setEventGeo(String eventGeo) {
        this.eventGeo = eventGeo;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getSalesgroup() {
        return salesgroup;
    }

    public void setSalesgroup(String salesgroup) {
        this.salesgroup = salesgroup;
    }

    public String getStockist() {
        return stockist;
    }

    public void setStockist(String stockist) {
        this.stockist = stockist;
    }
}
