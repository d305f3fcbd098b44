// Stand-in for Google Maps' GoogleMap: a marker is its title shown on the stand-in MapView.
package com.google.android.gms.maps;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

    private final MapView mapView;

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Returns no Marker, unlike the library; the title becomes a centred TextView.
     */
    public void addMarker(MarkerOptions options) {
        TextView marker = new TextView(mapView.getContext());
        marker.setText(options.getTitle());
        mapView.addView(marker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    // Without tiles there is nothing to move: the marker stays in the centre.
    public void moveCamera(CameraUpdate update) {}
}
