// Stand-in for Google Play services' CameraUpdateFactory: only newCameraPosition, newLatLngZoom
// (keeping tilt and bearing) and newLatLngBounds (centres the bounds and picks the largest zoom
// at which they fit the map view less the padding, with tilt and bearing 0). No scroll/zoom-by
// updates.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate((current, view) -> cameraPosition);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, view) -> new CameraPosition(latLng, zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, view) -> {
            double west = Projection.x(bounds.southwest.longitude), east = Projection.x(bounds.northeast.longitude);
            if (east < west) {
                east += 1;
            }
            double north = Projection.y(bounds.northeast.latitude), south = Projection.y(bounds.southwest.latitude);
            // Pixels per world width at which the bounds just fit; a single point gives infinity,
            // which the map clamps to its largest zoom.
            double scale = Math.min(Math.max(1, view.getWidth() - 2 * padding) / (east - west),
                    Math.max(1, view.getHeight() - 2 * padding) / (south - north));
            float zoom = (float) (Math.log(scale / (256 * view.getResources().getDisplayMetrics().density)) / Math.log(2));
            double centerX = (west + east) / 2;
            return new CameraPosition(
                    new LatLng(Projection.latitude((north + south) / 2), centerX * 360 - 180), zoom, 0, 0);
        });
    }
}
