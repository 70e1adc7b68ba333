/*
 * Static shortcuts to the map camera state kept by SharedPreferencesManager. Saving takes the
 * caller's context, while clearing uses the application context, so it can run without one.
 */
package cz.calvalor.pef.smartmigration.utils

import android.content.Context
import com.google.android.gms.maps.model.CameraPosition
import cz.calvalor.pef.smartmigration.SMApplication
import cz.calvalor.pef.smartmigration.sharedpreferences.SharedPreferencesManager

class MapStateUtils {
    companion object {
        fun saveMapState(context: Context, cameraPosition: CameraPosition) {
            SharedPreferencesManager().saveMapState(context, cameraPosition)
        }

        fun clearMapState() {
            SharedPreferencesManager().clearMapState(SMApplication.appContext)
        }
    }
}
