package com.quameria.loko.utils;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.quameria.loko.models.MyMarker;

/**
 * Renders shop markers as the default renderer does (title and snippet from the MyMarker) and
 * tags each marker with its MyMarker, which the map screens read back when an info window is
 * tapped.
 */
public class MarkerClusterRenderer2 extends DefaultClusterRenderer<MyMarker> {

    public MarkerClusterRenderer2(Context context, GoogleMap map, ClusterManager<MyMarker> clusterManager) {
        super(context, map, clusterManager);
    }

    @Override
    protected void onClusterItemRendered(MyMarker clusterItem, Marker marker) {
        marker.setTag(clusterItem);
    }
}
