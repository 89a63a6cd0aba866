// Stand-in for GeoFirestore (org.imperiumlabs), which Maven Central does not serve: finds the collection's documents whose l lies within the radius.
package org.imperiumlabs.geofirestore;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.GeoPoint;

import org.imperiumlabs.geofirestore.listeners.GeoQueryDataEventListener;

import java.util.ArrayList;
import java.util.List;

public class GeoQuery {
    private static final double EARTH_RADIUS_KM = 6371.0;

    private final CollectionReference collectionReference;
    private final GeoPoint center;
    private final double radiusKm;
    private final List<GeoQueryDataEventListener> listeners = new ArrayList<>();

    GeoQuery(CollectionReference collectionReference, GeoPoint center, double radiusKm) {
        this.collectionReference = collectionReference;
        this.center = center;
        this.radiusKm = radiusKm;
    }

    /**
     * Reads the collection once: onDocumentEntered for each document within the radius, then
     * onGeoQueryReady, unless the listener has been removed by then.
     */
    public void addGeoQueryDataEventListener(GeoQueryDataEventListener listener) {
        listeners.add(listener);
        // Reads the whole collection once and filters by distance here. GeoFirestore instead
        // queries geohash ranges and keeps listening, so this stub never reports later entries,
        // exits, moves or changes.
        collectionReference.get()
                .addOnSuccessListener(snapshot -> {
                    if (!listeners.contains(listener)) {
                        return;
                    }
                    for (DocumentSnapshot document : snapshot.getDocuments()) {
                        Object l = document.get("l");
                        if (l instanceof GeoPoint && distanceKm(center, (GeoPoint) l) <= radiusKm) {
                            listener.onDocumentEntered(document, (GeoPoint) l);
                        }
                    }
                    listener.onGeoQueryReady();
                })
                .addOnFailureListener(e -> {
                    if (listeners.contains(listener)) {
                        listener.onGeoQueryError(e);
                    }
                });
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    /** Great-circle distance by the haversine formula. */
    static double distanceKm(GeoPoint a, GeoPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(b.getLatitude()))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
