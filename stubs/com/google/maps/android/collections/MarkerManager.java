// Stand-in for Google's Maps SDK utility library (marker collections), because Play services is not on Robolectric.
package com.google.maps.android.collections;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** Takes the map's info-window taps and hands each to the collection that owns the marker. */
public class MarkerManager implements GoogleMap.OnInfoWindowClickListener {
    private final GoogleMap map;
    private final List<Collection> collections = new ArrayList<>();

    public MarkerManager(GoogleMap map) {
        this.map = map;
        // Only info-window taps are taken; the library also routes marker clicks and drags.
        map.setOnInfoWindowClickListener(this);
    }

    public Collection newCollection() {
        Collection collection = new Collection();
        collections.add(collection);
        return collection;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        for (Collection collection : collections) {
            if (collection.markers.contains(marker) && collection.infoWindowClickListener != null) {
                collection.infoWindowClickListener.onInfoWindowClick(marker);
            }
        }
    }

    public class Collection {
        private final List<Marker> markers = new ArrayList<>();
        private GoogleMap.OnInfoWindowClickListener infoWindowClickListener;

        public Marker addMarker(MarkerOptions options) {
            Marker marker = map.addMarker(options);
            markers.add(marker);
            return marker;
        }

        public void remove(Marker marker) {
            // The library's remove also returns whether the marker was found; this one returns
            // nothing.
            if (markers.remove(marker)) marker.remove();
        }

        public void setOnInfoWindowClickListener(GoogleMap.OnInfoWindowClickListener listener) {
            infoWindowClickListener = listener;
        }
    }
}
