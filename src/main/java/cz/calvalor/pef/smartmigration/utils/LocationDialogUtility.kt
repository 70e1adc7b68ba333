/*
 * Keeps the once-only state of the location explanation behind two static calls and builds that
 * explanation as an AlertDialog. A caller first asks shouldShowLocationDialog, shows the dialog
 * with its own OK and cancel listeners when it returns true, and calls setLocationDialogShown to
 * change the stored answer.
 */
package cz.calvalor.pef.smartmigration.utils

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.sharedpreferences.SharedPreferencesManager

/**
 * The dialog that explains why the app asks for the location, shown before the system prompt
 * until it has been accepted once.
 */
class LocationDialogUtility {
    companion object {
        fun shouldShowLocationDialog(context: Context): Boolean {
            return SharedPreferencesManager().shouldShowLocationExplanationDialog(context)
        }

        fun setLocationDialogShown(context: Context) {
            SharedPreferencesManager().setShouldShowLocationExplanationDialog(context)
        }

        /**
         * Only builds and shows the dialog. It stores nothing and asks for no permission, so what
         * follows each button is left entirely to the listeners passed in.
         */
        fun showLocationDialog(
            activity: FragmentActivity,
            positive: DialogInterface.OnClickListener,
            negative: DialogInterface.OnClickListener
        ) {
            // Built on the activity rather than the application context, so the dialog takes the
            // activity's theme and window.
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(activity.getString(R.string.location))
            builder.setMessage(activity.getString(R.string.location_dialog_message))
            builder.setPositiveButton(activity.getString(android.R.string.ok), positive)
            builder.setNegativeButton(activity.getString(R.string.cancel), negative)
            builder.create().show()
        }
    }
}
