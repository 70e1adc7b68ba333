// Stand-in for Google Play services' Marker: a marker's state kept in memory (position, title,
// snippet, icon, visibility, whether its info window is shown). At most one marker of a map shows
// its info window; no window is drawn. remove() takes it off the map's list. The public
// constructor is the stand-in GoogleMap's way to make one; there are no tags, ids, alpha,
// anchor, rotation, z-index or dragging.
package com.google.android.gms.maps.model;

import java.util.List;

public class Marker {
    private final List<Marker> mapMarkers;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private boolean visible = true;
    private boolean infoWindowShown;

    /** Made by the stand-in GoogleMap.addMarker, which passes its own list of markers. */
    public Marker(MarkerOptions options, List<Marker> mapMarkers) {
        this.mapMarkers = mapMarkers;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void showInfoWindow() {
        for (Marker marker : mapMarkers) {
            marker.infoWindowShown = false;
        }
        infoWindowShown = mapMarkers.contains(this);
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        infoWindowShown = false;
        mapMarkers.remove(this);
    }
}
