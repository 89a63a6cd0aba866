// Stand-in for Google's Maps SDK utility library (clustering), because Play services is not on Robolectric.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
