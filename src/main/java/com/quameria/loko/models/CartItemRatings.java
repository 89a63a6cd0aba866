package com.quameria.loko.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.firestore.IgnoreExtraProperties;

/**
 * Firestore mapping ignores document fields that have no matching property instead of failing. The
 * class carries two flags across a Parcel.
 */
@IgnoreExtraProperties
public class CartItemRatings implements Parcelable {
    public static final Creator<CartItemRatings> CREATOR = new Creator<CartItemRatings>() {
        @Override
        public CartItemRatings createFromParcel(Parcel in) {
            return new CartItemRatings(in);
        }

        @Override
        public CartItemRatings[] newArray(int size) {
            return new CartItemRatings[size];
        }
    };
    private boolean ratingDialogCancelled;
    private boolean ratingSubmitted;

    /**
     * Both flags start false.
     */
    public CartItemRatings(){

    }

    protected CartItemRatings(Parcel in) {
        // The read order must match writeToParcel: cancelled first, then submitted. Each flag
        // takes one byte, and any nonzero byte reads as true.
        ratingDialogCancelled = in.readByte() != 0;
        ratingSubmitted = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (ratingDialogCancelled ? 1 : 0));
        dest.writeByte((byte) (ratingSubmitted ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isRatingDialogCancelled() {
        return ratingDialogCancelled;
    }

    public void setRatingDialogCancelled(boolean ratingDialogCancelled) {
        this.ratingDialogCancelled = ratingDialogCancelled;
    }

    public boolean isRatingSubmitted() {
        return ratingSubmitted;
    }

    public void setRatingSubmitted(boolean ratingSubmitted) {
        this.ratingSubmitted = ratingSubmitted;
    }
}
