/*
 * Reports whether the app's current configuration is in night mode.
 */
package cz.calvalor.pef.smartmigration.utils

import android.content.res.Configuration

import cz.calvalor.pef.smartmigration.SMApplication

class DarkModeUtils {

    companion object{
        fun isDarkThemeOn(): Boolean {
            // The night bits are masked out of uiMode, so other mode flags do not affect the
            // result.
            return SMApplication.appContext.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        }
    }

}
