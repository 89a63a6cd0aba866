package com.quameria.loko.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A service a shop can offer, from the Firestore "Services" lookup list. Shops keep the ids of
 * the services they offer in servicesOffered.
 */
public class Services implements Parcelable {
    private String id;
    private String name;

    public Services() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected Services(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Services> CREATOR = new Creator<Services>() {
        @Override
        public Services createFromParcel(Parcel in) {
            return new Services(in);
        }

        @Override
        public Services[] newArray(int size) {
            return new Services[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Services{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
