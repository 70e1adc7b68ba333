/*
 * Shows long-duration Snackbar messages anchored to the activity's R.id.mainParentView view. By
 * default each message is shifted upward by 55dp, converted to pixels through DpUtils. The
 * overloads with a noPadding flag can leave the bar at its normal position.
 */
package cz.calvalor.pef.smartmigration.utils

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import cz.calvalor.pef.smartmigration.R

class SnackBarUtils {
    companion object {
        fun showMessage(activity: FragmentActivity, message: String) {
            val snackbar = Snackbar.make(activity.findViewById(R.id.mainParentView), message, Snackbar.LENGTH_LONG)
            val snackBarView: View = snackbar.view
            // A negative translationY moves the bar up by the pixel equivalent of 55dp. On a
            // screen where one dp equals three pixels, that is 165 pixels.
            snackBarView.translationY = -(DpUtils.convertDpToPixel(55f, activity))
            snackbar.show()
        }

        fun showMessage(activity: FragmentActivity, message: Int, noPadding: Boolean) {
            // Here the message is a string resource id, resolved with getString before the bar is
            // built.
            val snackbar = Snackbar.make(activity.findViewById(R.id.mainParentView), activity.getString(message), Snackbar.LENGTH_LONG)
            val snackBarView: View = snackbar.view
            // When noPadding is true, no translation is applied, so the bar keeps the position
            // Snackbar gives it.
            if (!noPadding) {
                snackBarView.translationY = -(DpUtils.convertDpToPixel(55f, activity))
            }
            snackbar.show()
        }

        fun showMessage(activity: FragmentActivity, message: String, noPadding: Boolean) {
            val snackbar = Snackbar.make(activity.findViewById(R.id.mainParentView), message, Snackbar.LENGTH_LONG)
            val snackBarView: View = snackbar.view
            if (!noPadding) {
                snackBarView.translationY = -(DpUtils.convertDpToPixel(55f, activity))
            }
            snackbar.show()
        }
    }
}
