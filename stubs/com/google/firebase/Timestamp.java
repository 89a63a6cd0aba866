// Stand-in for Firebase's Timestamp (Firebase is Google's backend and can't be had here).
package com.google.firebase;

import androidx.annotation.NonNull;

import java.util.Date;

/**
 * A point in time, the form Firestore stores dates in (to the millisecond here).
 */
public final class Timestamp implements Comparable<Timestamp> {

    private final long millis;

    public Timestamp(@NonNull Date date) {
        millis = date.getTime();
    }

    @NonNull
    public static Timestamp now() {
        return new Timestamp(new Date());
    }

    @NonNull
    public Date toDate() {
        return new Date(millis);
    }

    @Override
    public int compareTo(@NonNull Timestamp other) {
        return Long.compare(millis, other.millis);
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof Timestamp) && ((Timestamp) o).millis == millis;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(millis);
    }

    @NonNull
    @Override
    public String toString() {
        return "Timestamp(seconds=" + Math.floorDiv(millis, 1000) + ", nanoseconds=" + Math.floorMod(millis, 1000) * 1_000_000 + ")";
    }
}
