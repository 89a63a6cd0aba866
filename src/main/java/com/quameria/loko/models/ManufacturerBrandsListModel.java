package com.quameria.loko.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A manufacturer paired with one of its brands, parcelled as four nullable Strings.
 */
public class ManufacturerBrandsListModel implements Parcelable {
    private String manufacturerName;
    private String manufacturerID;
    private String brandId, brandName;

    public ManufacturerBrandsListModel() {
    }

    /**
     * ID comes before name, then brandId and brandName, matching writeToParcel exactly.
     */
    protected ManufacturerBrandsListModel(Parcel in) {
        this.manufacturerID = in.readString();
        this.manufacturerName = in.readString();
        this.brandId = in.readString();
        this.brandName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.manufacturerID);
        dest.writeString(this.manufacturerName);
        dest.writeString(this.brandId);
        dest.writeString(this.brandName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ManufacturerBrandsListModel> CREATOR = new Creator<ManufacturerBrandsListModel>() {
        @Override
        public ManufacturerBrandsListModel createFromParcel(Parcel in) {
            return new ManufacturerBrandsListModel(in);
        }

        @Override
        public ManufacturerBrandsListModel[] newArray(int size) {
            return new ManufacturerBrandsListModel[size];
        }
    };

    /**
     * Returns manufacturerName under the generic accessor name getName.
     */
    public String getName() {
        return manufacturerName;
    }

    /**
     * Sets manufacturerName.
     */
    public void setName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getManufacturerID() {
        return manufacturerID;
    }

    public void setManufacturerID(String ManufacturerID) {
        this.manufacturerID = ManufacturerID;
    }

    public String getBrandId() {
      return brandId;
    }

    public void setBrandId(String brandId) {
      this.brandId = brandId;
    }

    public String getBrandName() {
      return brandName;
    }

    public void setBrandName(String brandName) {
      this.brandName = brandName;
    }
}
