package com.quameria.loko.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A discount tied to a SKU code and a channel, running from discountStart to discountEnd. The
 * dates and the discount type are kept as unparsed strings. Instances travel in
 * DistributorBrandsListModel's discountsList.
 */
public class DistributorDiscounts implements Parcelable {
    public static final Creator<DistributorDiscounts> CREATOR = new Creator<DistributorDiscounts>() {
        @Override
        public DistributorDiscounts createFromParcel(Parcel in) {
            return new DistributorDiscounts(in);
        }

        @Override
        public DistributorDiscounts[] newArray(int size) {
            return new DistributorDiscounts[size];
        }
    };
    private String discountDesc;
    private String discountStart;
    private String discountEnd;
    private String skuCode;
    private String channel;
    private String discountType;

    public DistributorDiscounts() {
    }

    /**
     * These six strings must be read in the same order writeToParcel writes them. A mismatch here
     * also corrupts the parcel of the containing model, because its typed list is read element by
     * element.
     */
    protected DistributorDiscounts(Parcel in) {
        discountDesc = in.readString();
        discountStart = in.readString();
        discountEnd = in.readString();
        skuCode = in.readString();
        channel = in.readString();
        discountType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(discountDesc);
        dest.writeString(discountStart);
        dest.writeString(discountEnd);
        dest.writeString(skuCode);
        dest.writeString(channel);
        dest.writeString(discountType);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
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
