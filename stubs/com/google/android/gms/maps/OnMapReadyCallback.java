// Stand-in for Google Play services' maps API (OnMapReadyCallback), because Play services is not on Robolectric.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
