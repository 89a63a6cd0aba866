package com.quameria.loko.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A kind of shop, stored as a map {name, icon} inside each Shops document and listed in the
 * Firestore "ShopTypes" collection.
 */
public class ShopType implements Parcelable {
    private String name;
    private String icon;

    public ShopType() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected ShopType(Parcel in) {
        name = in.readString();
        icon = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(icon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShopType> CREATOR = new Creator<ShopType>() {
        @Override
        public ShopType createFromParcel(Parcel in) {
            return new ShopType(in);
        }

        @Override
        public ShopType[] newArray(int size) {
            return new ShopType[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "ShopType{" +
                "name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
