// Stand-in for Google Play services' FusedLocationProviderClient, which has no location without
// the Play services app. getLastLocation answers Android's LocationManager last known location
// from the GPS, then the network, then the passive provider, or null when none has one. Like
// LocationManager it needs the location permission (it throws SecurityException without it,
// where the real client fails the task). No location updates, requests or settings.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Location> getLastLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[] {
                LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return Tasks.forResult(location);
            }
        }
        return Tasks.forResult(null);
    }
}
