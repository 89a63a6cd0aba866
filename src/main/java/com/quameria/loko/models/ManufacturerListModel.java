package com.quameria.loko.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Manufacturer id and name, parcelled as two nullable Strings.
 */
public class ManufacturerListModel implements Parcelable {
    private String manufactureName;
    private String manufactureID;

    public ManufacturerListModel() {
    }

    /**
     * ID is read before name, matching writeToParcel. Swapping only one side silently swaps the
     * two values.
     */
    protected ManufacturerListModel(Parcel in) {
        this.manufactureID = in.readString();
        this.manufactureName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.manufactureID);
        dest.writeString(this.manufactureName);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ManufacturerListModel> CREATOR = new Creator<ManufacturerListModel>() {
        @Override
        public ManufacturerListModel createFromParcel(Parcel in) {
            return new ManufacturerListModel(in);
        }

        @Override
        public ManufacturerListModel[] newArray(int size) {
            return new ManufacturerListModel[size];
        }
    };

    public String getManufactureID() {
        return manufactureID;
    }

    public void setManufactureID(String manufactureID) {
        this.manufactureID = manufactureID;
    }

    public String getName() {
        return manufactureName;
    }

    /**
     * Sets manufactureName.
     */
    public void setName(String manufactureName) {
        this.manufactureName = manufactureName;
    }
}
