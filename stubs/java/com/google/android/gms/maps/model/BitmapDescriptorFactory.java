// Stand-in for Google Play services' BitmapDescriptorFactory: only fromBitmap, wrapping the
// bitmap as it is. No default markers, hues or resource/asset loading.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
