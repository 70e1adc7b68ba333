// Stand-in for Google Play services' LatLngBounds: a latitude/longitude rectangle. contains()
// handles a rectangle crossing the 180th meridian, but the Builder only takes the smallest and
// largest longitude it was given (it never chooses the way round across that meridian).
// Has no getCenter(), including() or Parcelable.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean contains(LatLng point) {
        double west = southwest.longitude, east = northeast.longitude, lng = point.longitude;
        boolean inLongitude = west <= east ? west <= lng && lng <= east : west <= lng || lng <= east;
        return southwest.latitude <= point.latitude && point.latitude <= northeast.latitude && inLongitude;
    }

    public static final class Builder {
        private double south = Double.POSITIVE_INFINITY, north = Double.NEGATIVE_INFINITY;
        private double west = Double.POSITIVE_INFINITY, east = Double.NEGATIVE_INFINITY;

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
            return this;
        }

        /** Throws IllegalStateException when no point was included, as the real one does. */
        public LatLngBounds build() {
            if (south > north) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
