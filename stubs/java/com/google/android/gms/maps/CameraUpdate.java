// Stand-in for Google Play services' CameraUpdate: a change of camera, made by
// CameraUpdateFactory and applied by GoogleMap.moveCamera/animateCamera to the camera and view
// size of that moment.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition current, View mapView);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
