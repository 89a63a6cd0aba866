package com.quameria.loko.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for a distributor discount. Every field, including the start and end of the
 * discount, is kept as a plain String, so no date parsing or validation happens here.
 */
public class DistributorDiscountSlider implements Parcelable {
    private String distributor;
    private String discountDesc;
    private String discountStart;
    private String discountEnd;
    private String skuCode;
    private String channel;
    private String discountType;



    /**
     * Leaves every field null until the setters are called.
     */
    public DistributorDiscountSlider() {
    }



    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side only shifts every later value into the wrong field.
     */
    protected DistributorDiscountSlider(Parcel in) {
        distributor = in.readString();
        discountDesc = in.readString();
        discountStart = in.readString();
        discountEnd = in.readString();
        skuCode = in.readString();
        channel = in.readString();
        discountType = in.readString();
    }

    /**
     * Must write the same seven strings in the same order the Parcel constructor reads them. A
     * null field is written and read back as null, so unset values survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(distributor);
        dest.writeString(discountDesc);
        dest.writeString(discountStart);
        dest.writeString(discountEnd);
        dest.writeString(skuCode);
        dest.writeString(channel);
        dest.writeString(discountType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Android Parcelable mechanism looks up this public static field, named CREATOR, to
     * rebuild instances and arrays from a Parcel.
     */
    public static final Creator<DistributorDiscountSlider> CREATOR = new Creator<DistributorDiscountSlider>() {
        @Override
        public DistributorDiscountSlider createFromParcel(Parcel in) {
            return new DistributorDiscountSlider(in);
        }

        @Override
        public DistributorDiscountSlider[] newArray(int size) {
            return new DistributorDiscountSlider[size];
        }
    };

    public String getDistributor() {
        return distributor;
    }

    public void setDistributor(String distributor) {
        this.distributor = distributor;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public String getDiscountStart() {
        return discountStart;
    }

    public void setDiscountStart(String discountStart) {
        this.discountStart = discountStart;
    }

    public String getDiscountEnd() {
        return discountEnd;
    }

    public void setDiscountEnd(String discountEnd) {
        this.discountEnd = discountEnd;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

}
