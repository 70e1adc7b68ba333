/*
 * Shows a four-slide onboarding carousel and, when the user skips or finishes it, records the
 * first run and opens the main screen. The REFRESH_CHAT flag given to createIntent travels in the
 * intent extras and is passed on to MainActivity.createIntent, defaulting to false when absent.
 * The first slide's map image is chosen by the current language.
 */
package cz.calvalor.pef.smartmigration.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import com.github.appintro.AppIntro2
import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.constants.IntentConstants
import cz.calvalor.pef.smartmigration.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartmigration.ui.appintro.AppIntroFragment
import cz.calvalor.pef.smartmigration.utils.DarkModeUtils
import cz.calvalor.pef.smartmigration.utils.LanguageUtils

class AppIntroActivity : AppIntro2() {

    companion object {
        fun createIntent(context: Context, refreshChat: Boolean): Intent {
            val intent = Intent(context, AppIntroActivity::class.java)
            intent.putExtra(IntentConstants.REFRESH_CHAT, refreshChat)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dark status bar icons are requested only when the dark theme is off; in dark theme the
        // default appearance is left as is.
        if(!DarkModeUtils.isDarkThemeOn()){
            WindowInsetsControllerCompat(window, window.decorView).apply {
                isAppearanceLightStatusBars = true
            }
        }

        // The list order is the slide order; only the first slide's image varies, the other three
        // use fixed drawables.
        val slides = listOf(
            AppIntroFragment.newInstance(
                getString(R.string.appintro_title_1),
                getString(R.string.appintro_description_1),
                getFirstImagePlaceholder()
            ),
            AppIntroFragment.newInstance(
                getString(R.string.appintro_title_2),
                getString(R.string.appintro_description_2),
                R.drawable.ic_placeholder_appintro_tutorialsandcontacts
            ),
            AppIntroFragment.newInstance(
                getString(R.string.appintro_title_3),
                getString(R.string.appintro_description_3),
                R.drawable.ic_placeholder_appintro_virtualassistant
            ),
            AppIntroFragment.newInstance(
                getString(R.string.appintro_title_4),
                getString(R.string.appintro_description_4),
                R.drawable.ic_placeholder_appintro_todo
            )
        )

        for (slide in slides) {
            addSlide(slide)
        }

        setIndicatorColor(
            selectedIndicatorColor = ContextCompat.getColor(this, R.color.colorAccent),
            unselectedIndicatorColor = ContextCompat.getColor(this, R.color.colorSelected)
        )
        setNextArrowColor(ContextCompat.getColor(this, R.color.colorPrimary))


    }

    /**
     * Skipping and finishing end the same way, so a user who skips is treated as having completed
     * the intro.
     */
    override fun onSkipPressed(currentFragment: Fragment?) {
        super.onSkipPressed(currentFragment)
        continueToApp()
    }

    override fun onDonePressed(currentFragment: Fragment?) {
        super.onDonePressed(currentFragment)
        continueToApp()
    }

    private fun continueToApp() {
        // Stores the first-run flag that SplashScreenActivity reads through getFirstRun to decide
        // whether to show this intro again.
        SharedPreferencesManager().setFirstRun(this)
        startActivity(
            MainActivity.createIntent(
                this,
                intent.getBooleanExtra(IntentConstants.REFRESH_CHAT, false)
            )
        )
        // Finishing removes the intro from the back stack, so Back from the main screen does not
        // return here.
        finish()
    }


    /**
     * Maps the language from LanguageUtils to a map drawable; UKRAINE gives ic_intro_map_uk, and
     * any language other than the three listed falls back to the English map.
     */
    private fun getFirstImagePlaceholder(): Int {
        return when (LanguageUtils().getLanguage()) {
            LanguageUtils.UKRAINE -> R.drawable.ic_intro_map_uk
            LanguageUtils.ENGLISH -> R.drawable.ic_intro_map_en
            LanguageUtils.RUSSIAN -> R.drawable.ic_intro_map_ru
            else -> R.drawable.ic_intro_map_en
        }
    }
}
