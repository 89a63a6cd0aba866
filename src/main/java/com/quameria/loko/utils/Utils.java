package com.quameria.loko.utils;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.GeoPoint;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import timber.log.Timber;

/**
 * Static helpers for amounts, the user's stored location, random names and a shop's running
 * numbers.
 */
public class Utils {

    private static final String SALT_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Reads the shop and, in the same transaction, moves its counter field on to the number the
     * caller takes next: first when the field is missing, else one past it. Two callers started
     * together so get two numbers. A missing shop is read as it is.
     */
    public static Task<DocumentSnapshot> reserveNextNumber(FirebaseFirestore db, DocumentReference shopRef, String field, long first) {
        return db.runTransaction(transaction -> {
            DocumentSnapshot documentSnapshot = transaction.get(shopRef);
            if (documentSnapshot.exists()) {
                Long last = documentSnapshot.getLong(field);
                transaction.update(shopRef, field, last == null ? first : last + 1);
            }
            return documentSnapshot;
        });
    }

    /**
     * Formats an amount given as text for display in shillings, e.g. "1234.5" gives
     * "KSh 1,234.50". Text that is not a number is shown as it is after the currency.
     */
    public static String formatAmount(String amount) {
        if (amount == null) {
            return "KSh " + amount;
        }
        try {
            double value = Double.parseDouble(amount.trim());
            DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
            return "KSh " + format.format(value);
        } catch (NumberFormatException e) {
            Timber.e(e, "formatAmount: %s", amount);
            return "KSh " + amount;
        }
    }

    /**
     * The user's location as saved by PrefManager ("lat,lng"), or null when none is saved yet.
     */
    public static LatLng getUserLatLng(Context context) {
        return toLatLng(new PrefManager(context).getUserLocalLocation());
    }

    /**
     * A point stored as "lat,lng", or null when there is none or it does not parse.
     */
    public static LatLng toLatLng(String location) {
        if (location == null) {
            return null;
        }
        try {
            String[] latLng = location.split(",");
            return new LatLng(Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim()));
        } catch (RuntimeException e) {
            Timber.e(e, "toLatLng: %s", location);
            return null;
        }
    }

    /**
     * The user's saved location as a GeoPoint for the nearby queries, or null when none is saved.
     */
    public static GeoPoint getGeoLocation(Context context) {
        LatLng latLng = getUserLatLng(context);
        if (latLng == null) {
            return null;
        }
        return new GeoPoint(latLng.latitude, latLng.longitude);
    }

    /**
     * Straight-line distance between two points, in kilometres.
     */
    public static double calcDistance(LatLng from, LatLng to) {
        float[] results = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        return results[0] / 1000.0;
    }

    /**
     * A random string of upper-case letters and digits, of the given length.
     */
    public static String getSaltString(int length) {
        StringBuilder salt = new StringBuilder();
        while (salt.length() < length) {
            salt.append(SALT_CHARS.charAt(RANDOM.nextInt(SALT_CHARS.length())));
        }
        return salt.toString();
    }
}
