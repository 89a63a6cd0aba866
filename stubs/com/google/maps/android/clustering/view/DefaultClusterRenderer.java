// Stand-in for Google's Maps SDK utility library (clustering), because Play services is not on Robolectric: each item becomes one marker (nothing is drawn, so nothing is grouped).
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Puts a cluster manager's items on its map. */
public class DefaultClusterRenderer<T extends ClusterItem> {
    private final ClusterManager<T> clusterManager;
    private final List<Marker> drawn = new ArrayList<>();

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.clusterManager = clusterManager;
    }

    /** Replaces the markers of the last rendering with one marker per item. */
    public void onClustersChanged(Collection<T> items) {
        for (Marker marker : drawn) clusterManager.getMarkerCollection().remove(marker);
        drawn.clear();
        for (T item : items) {
            Marker marker = clusterManager.getMarkerCollection()
                    .addMarker(new MarkerOptions().position(item.getPosition()).title(item.getTitle()));
            drawn.add(marker);
            onClusterItemRendered(item, marker);
        }
    }

    /** Called once the item's marker is on the map. */
    protected void onClusterItemRendered(T clusterItem, Marker marker) {
    }
}
