// Stand-in for Google Play services' BitmapDescriptor: holds the marker image it was made from.
// Nothing draws it (the stand-in map renders no markers).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
