// Stand-in for Google's Maps SDK utility library (clustering), because Play services is not on Robolectric.
package com.google.maps.android.clustering;

import java.util.Collection;

/** Puts a cluster manager's items on its map. */
public interface ClusterRenderer<T extends ClusterItem> {
    void onClustersChanged(Collection<T> items);
}
