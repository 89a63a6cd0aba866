// Stand-in for Google Play services' maps API (Marker), because Play services is not on Robolectric.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private final LatLng position;
    private final String title;
    private BitmapDescriptor icon;
    private Object tag;
    private boolean infoWindowShown;

    /** Made by {@link GoogleMap#addMarker(MarkerOptions)}. */
    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.getPosition();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * This only sets a flag. Unlike Play services, which shows one info window at a time, it does
     * not close other markers' windows.
     */
    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        infoWindowShown = false;
        map.removeMarker(this);
    }
}
