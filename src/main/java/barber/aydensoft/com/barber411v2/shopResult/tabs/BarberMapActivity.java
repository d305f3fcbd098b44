/*
 * Map tab of the shop screen. It inflates the tab layout, reads the shop's lat, lng and name from
 * the fragment arguments, and adds a marker once the map is ready. The hosting lifecycle calls are
 * forwarded to the MapView, which only works while kept in step with the fragment.
 */
package barber.aydensoft.com.barber411v2.shopResult.tabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import barber.aydensoft.com.barber411v2.R;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Map tab: the shop as a marker titled with its name, the camera on it.
 */
public class BarberMapActivity extends Fragment {

    private MapView mapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot set to false the view is returned unattached, and the fragment
        // machinery adds it to the container. The arguments must hold lat and lng as decimal
        // strings, because Double.valueOf fails on null or non-numeric text.
        View v = inflater.inflate(R.layout.barber_map_tab,container, false);
        // lat, lng and name come from the arguments PagerAdapter sets for position 0.
        final LatLng shopLatLng = new LatLng(Double.valueOf(getArguments().getString("lat")),
                Double.valueOf(getArguments().getString("lng")));
        final String name = getArguments().getString("name");

        mapView = v.findViewById(R.id.map_view);
        // The MapView must get onCreate, with the saved state, before getMapAsync and the other
        // lifecycle calls.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // Both the marker and the camera are set inside the callback, because the
                // GoogleMap only exists once the map is ready. Zoom 15 centres closely on the
                // shop.
                googleMap.addMarker(new MarkerOptions().position(shopLatLng).title(name));
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(shopLatLng, 15));
            }
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // The map is paused before the fragment, the reverse of the resume order.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // mapView belongs to this fragment's view, so it is destroyed with that view. onCreateView
        // makes a fresh one the next time.
        mapView.onDestroy();
        super.onDestroyView();
    }
}
