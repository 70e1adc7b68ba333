// Stand-in for Google Play services' Projection: converts between LatLng and pixels of the map
// view with a Web Mercator projection of the camera at the time getProjection() was called
// (a world 256 dp wide at zoom 0, the camera target at the view's centre). Tilt and bearing
// are ignored.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final double centerX;
    private final double centerY;
    private final int width;
    private final int height;
    /** Pixels across the whole world at the camera's zoom. */
    private final double scale;

    Projection(CameraPosition camera, int width, int height, float density) {
        centerX = x(camera.target.longitude);
        centerY = y(camera.target.latitude);
        this.width = width;
        this.height = height;
        scale = 256 * density * Math.pow(2, camera.zoom);
    }

    public Point toScreenLocation(LatLng location) {
        double dx = x(location.longitude) - centerX;
        dx -= Math.rint(dx); // the copy of the world nearest the centre
        return new Point((int) Math.round(dx * scale + width / 2.0),
                (int) Math.round((y(location.latitude) - centerY) * scale + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double worldX = centerX + (point.x - width / 2.0) / scale;
        double worldY = centerY + (point.y - height / 2.0) / scale;
        return new LatLng(latitude(worldY), worldX * 360 - 180);
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(
                fromScreenLocation(new Point(0, height)), fromScreenLocation(new Point(width, 0))));
    }

    /** Longitude to a world x from 0 (180° W) to 1 (180° E). */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude to a world y from 0 (north) to 1 (south). */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
