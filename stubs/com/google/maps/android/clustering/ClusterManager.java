// Stand-in for Google's Maps SDK utility library (clustering), because Play services is not on Robolectric.
package com.google.maps.android.clustering;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.collections.MarkerManager;

import java.util.ArrayList;
import java.util.List;

/** Keeps items and, on {@link #cluster()}, has its renderer put them on the map as markers of its marker collection. */
public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener {
    private final List<T> items = new ArrayList<>();
    private final MarkerManager.Collection markers;
    private DefaultClusterRenderer<T> renderer;

    public ClusterManager(Context context, GoogleMap map) {
        markers = new MarkerManager(map).newCollection();
        renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer = renderer;
    }

    public boolean addItem(T item) {
        return items.add(item);
    }

    public void clearItems() {
        items.clear();
    }

    /** Renders on the main thread after the current call returns, as the library does once it has clustered. */
    public void cluster() {
        List<T> snapshot = new ArrayList<>(items);
        new Handler(Looper.getMainLooper()).post(() -> renderer.onClustersChanged(snapshot));
    }

    /** The camera has settled: cluster again, as the library does. */
    @Override
    public void onCameraIdle() {
        cluster();
    }

    public MarkerManager.Collection getMarkerCollection() {
        return markers;
    }
}
