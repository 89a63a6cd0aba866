// Stand-in for Google Play services' maps API (BitmapDescriptor), because Play services is not on Robolectric.
package com.google.android.gms.maps.model;

/** The image a marker would be drawn with; nothing is drawn here. */
public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
