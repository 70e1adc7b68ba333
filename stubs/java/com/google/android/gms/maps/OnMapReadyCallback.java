// Stand-in for Google Play services' OnMapReadyCallback: told by SupportMapFragment.getMapAsync
// when the stand-in map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
