package cz.calvalor.pef.smartmigration.utils

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

class PermissionUtils {
    companion object {
        /**
         * True when the precise location is granted; a missing activity counts as not granted.
         */
        fun checkLocationPermission(activity: FragmentActivity?): Boolean {
            return activity != null && ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * The answer arrives in onRequestPermissionsResult with the given request code.
         */
        fun requestLocationPermission(activity: FragmentActivity, requestCode: Int) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                requestCode
            )
        }
    }
}
