package com.quameria.loko.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.firestore.DocumentId;

/**
 * A stock movement type with its coefficient and active flag, read from Firestore and passed
 * around as a Parcelable.
 */
public class StockOperations implements Parcelable {

    private String movementType;
    private int coefficient;
    private boolean active;

    /**
     * Filled from the Firestore document ID on read, and not written as a document field.
     */
    @DocumentId
    private String operation_id;

    /**
     * Public no-arg constructor required by Firestore's object mapping.
     */
    public StockOperations(){

    }

    /**
     * Parcel order is active, movementType, coefficient, operation_id, which differs from the
     * field declarations. writeToParcel must use this same order.
     */
    protected StockOperations(Parcel in) {
        active = in.readByte() != 0;
        movementType = in.readString();
        coefficient = in.readInt();
        operation_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(movementType);
        dest.writeInt(coefficient);
        dest.writeString(operation_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StockOperations> CREATOR = new Creator<StockOperations>() {
        @Override
        public StockOperations createFromParcel(Parcel in) {
            return new StockOperations(in);
        }

        @Override
        public StockOperations[] newArray(int size) {
            return new StockOperations[size];
        }
    };

    public String getMovementType() {
        return movementType;
    }

    public int getCoefficient() {
        return coefficient;
    }

    public boolean isActive() {
        return active;
    }

    public void setMovementType(String movementType) {
        this.movementType = movementType;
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
                "movementType='" + movementType + '\'' +
                ", coefficient='" + coefficient + '\'' +
                ", active=" + active +
                ", operation_id='" + operation_id + '\'' +
                '}';
    }
}
