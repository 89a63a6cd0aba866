package com.quameria.loko.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One alternative unit of measure for a cart line: its own SKU code, tax rate, unit name and
 * selling price, all kept as strings. Instances travel inside DistributorCart's typed list, so
 * their parcel layout is part of that parcel's layout.
 */
public class DistributorCartUOMList implements Parcelable {
    public static final Creator<DistributorCartUOMList> CREATOR = new Creator<DistributorCartUOMList>() {
        @Override
        public DistributorCartUOMList createFromParcel(Parcel in) {
            return new DistributorCartUOMList(in);
        }

        @Override
        public DistributorCartUOMList[] newArray(int size) {
            return new DistributorCartUOMList[size];
        }
    };
    private String uomSkuCode;
    private String uomBrandProductTaxRate;
    private String uom;
    private String uomSellingPrice;

    public DistributorCartUOMList() {
    }

    /**
     * The read order must match writeToParcel. writeTypedList and readTypedList depend on each
     * element reading back exactly the four strings it wrote.
     */
    protected DistributorCartUOMList(Parcel in) {
        uomSkuCode = in.readString();
        uomBrandProductTaxRate = in.readString();
        uom = in.readString();
        uomSellingPrice = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uomSkuCode);
        dest.writeString(uomBrandProductTaxRate);
        dest.writeString(uom);
        dest.writeString(uomSellingPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUomSkuCode() {
        return uomSkuCode;
    }

    public void setUomSkuCode(String uomSkuCode) {
        this.uomSkuCode = uomSkuCode;
    }

    public String getUomBrandProductTaxRate() {
        return uomBrandProductTaxRate;
    }

    public void setUomBrandProductTaxRate(String uomBrandProductTaxRate) {
        this.uomBrandProductTaxRate = uomBrandProductTaxRate;
    }


    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getUomSellingPrice() {
        return uomSellingPrice;
    }

    public void setUomSellingPrice(String uomSellingPrice) {
        this.uomSellingPrice = uomSellingPrice;
    }

}
