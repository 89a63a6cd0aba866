package com.quameria.loko.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * Position is copied once from the shop's GeoPoint, so later changes to it don't move the marker.
 * The shop must have a GeoPoint set.
 */
public class MyMarker implements ClusterItem {
    private final LatLng position;
    private final String title;
    private final String snippet;

    private Shop shop;

    public MyMarker(Shop shop, String title, String snippet) {
        position = new LatLng(shop.getPropertyGeoPoint().getLatitude(), shop.getPropertyGeoPoint().getLongitude());
        this.title = title;
        this.snippet = snippet;
        this.shop = shop;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    public Shop getShop() {
        return shop;
    }
}
