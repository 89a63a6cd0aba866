package com.quameria.loko.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.quameria.loko.R;
import com.quameria.loko.models.MyMarker;

/**
 * Both views are inflated once and reused. Each call overwrites the marker view's text, so it only
 * ever shows the last marker asked for.
 */
public class CustomMarkerInfoWindowView implements GoogleMap.InfoWindowAdapter {
    private final View markerItemView;
    private final View clusterItemView;
    private LayoutInflater layoutInflater;


    public CustomMarkerInfoWindowView(Context mcontext) {
        layoutInflater = LayoutInflater.from(mcontext);

        clusterItemView = layoutInflater.inflate(R.layout.single_cluster_marker_view, null);
        markerItemView = layoutInflater.inflate(R.layout.marker_info_window, null);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The tag must be a MyMarker or absent, since any other tag type makes this cast throw.
        MyMarker myItem = (MyMarker) marker.getTag();
        // Markers without a tag are cluster markers
        if (myItem == null) {
            return clusterItemView;
        }
        TextView itemNameTextView = (TextView) markerItemView.findViewById(R.id.itemNameTextView);
        TextView itemAddressTextView = (TextView) markerItemView.findViewById(R.id.itemAddressTextView);
        itemNameTextView.setText(marker.getTitle());
        itemAddressTextView.setText(myItem.getSnippet());
        return markerItemView;
    }

    @Override
    public View getInfoContents(Marker marker) {

        // getInfoWindow never returns null, so the map never falls back to this method.
        return null;
    }
}
