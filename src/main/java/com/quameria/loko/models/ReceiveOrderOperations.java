package com.quameria.loko.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.firestore.DocumentId;

/**
 * A Firestore-mapped operation record that can also travel through a Parcel.
 */
public class ReceiveOrderOperations implements Parcelable {
    public static final Creator<ReceiveOrderOperations> CREATOR = new Creator<ReceiveOrderOperations>() {
        @Override
        public ReceiveOrderOperations createFromParcel(Parcel in) {
            return new ReceiveOrderOperations(in);
        }

        @Override
        public ReceiveOrderOperations[] newArray(int size) {
            return new ReceiveOrderOperations[size];
        }
    };
    private boolean active;
    private String name;
    private int coefficient;

    /**
     * Filled from the Firestore document's ID when the object is read, not from a field inside the
     * document.
     */
    @DocumentId
    private String operation_id;

    /**
     * Firestore needs this no-argument constructor to build the object from a document.
     */
    public ReceiveOrderOperations() {
    }

    /**
     * Must read in the same order as writeToParcel: active as a byte, then name, coefficient and
     * operation_id.
     */
    protected ReceiveOrderOperations(Parcel in) {
        active = in.readByte() != 0;
        name = in.readString();
        coefficient = in.readInt();
        operation_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(name);
        dest.writeInt(coefficient);
        dest.writeString(operation_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public int getCoefficient() {
        return coefficient;
    }

    public boolean isActive() {
        return active;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCoefficient(int coefficient) {
        this.coefficient = coefficient;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getOperation_id() {
        return operation_id;
    }

    public void setOperation_id(String operation_id) {
        this.operation_id = operation_id;
    }

    @Override
    public String toString() {
        return "StockOperations{" +
                "name='" + name + '\'' +
                ", coefficient='" + coefficient + '\'' +
                ", active=" + active +
                ", operation_id='" + operation_id + '\'' +
                '}';
    }
}
