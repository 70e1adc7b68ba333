/*
 * Converts density-independent pixels to physical pixels for the device's screen.
 */
package cz.calvalor.pef.smartmigration.utils

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

class DpUtils {
    companion object {
        fun convertDpToPixel(dp: Float, context: Context): Float {
            val resources: Resources = context.getResources()
            val metrics = resources.displayMetrics
            // Scales by screen dpi over the 160 dpi baseline; 10 dp at 480 dpi gives 30 px.
            return dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        }
    }
}
