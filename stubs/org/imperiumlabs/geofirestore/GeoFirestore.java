// Stand-in for GeoFirestore (org.imperiumlabs), which Maven Central does not serve: keeps a document's place in fields g (geohash) and l (GeoPoint) and answers radius queries, over the Firestore API.
package org.imperiumlabs.geofirestore;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.GeoPoint;
import com.google.firebase.firestore.SetOptions;

import java.util.HashMap;
import java.util.Map;

public class GeoFirestore {
    private static final String BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz";
    private static final int PRECISION = 10;

    private final CollectionReference collectionReference;

    public GeoFirestore(CollectionReference collectionReference) {
        this.collectionReference = collectionReference;
    }

    /** Writes g and l on the document, leaving its other fields as they are. */
    public void setLocation(String documentId, GeoPoint location) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("g", geohash(location.getLatitude(), location.getLongitude()));
        fields.put("l", location);
        collectionReference.document(documentId).set(fields, SetOptions.merge());
    }

    public GeoQuery queryAtLocation(GeoPoint center, double radiusKm) {
        return new GeoQuery(collectionReference, center, radiusKm);
    }

    /** The standard geohash: longitude and latitude bits interleaved, five to a base-32 character. */
    static String geohash(double latitude, double longitude) {
        double[] lat = {-90, 90};
        double[] lng = {-180, 180};
        StringBuilder hash = new StringBuilder();
        boolean evenBit = true;
        int bit = 0;
        int ch = 0;
        while (hash.length() < PRECISION) {
            double[] range = evenBit ? lng : lat;
            double value = evenBit ? longitude : latitude;
            double mid = (range[0] + range[1]) / 2;
            ch <<= 1;
            if (value >= mid) {
                ch |= 1;
                range[0] = mid;
            } else {
                range[1] = mid;
            }
            evenBit = !evenBit;
            if (++bit == 5) {
                hash.append(BASE32.charAt(ch));
                bit = 0;
                ch = 0;
            }
        }
        return hash.toString();
    }
}
