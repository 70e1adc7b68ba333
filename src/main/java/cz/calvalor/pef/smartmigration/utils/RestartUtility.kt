package cz.calvalor.pef.smartmigration.utils

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cz.calvalor.pef.smartmigration.activities.SplashScreenActivity
import cz.calvalor.pef.smartmigration.constants.IntentConstants
import cz.calvalor.pef.smartmigration.sharedpreferences.SharedPreferencesManager

class RestartUtility {
    companion object {
        /**
         * Stores the language and starts the app again from the splash screen in a fresh task. The
         * refresh_chat extra gives the chat a new sender id and a full start in the new language.
         */
        fun restartApp(activity: FragmentActivity, language: String) {
            SharedPreferencesManager().setLanguage(language)
            val intent = Intent(activity, SplashScreenActivity::class.java)
            intent.putExtra(IntentConstants.REFRESH_CHAT, true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
