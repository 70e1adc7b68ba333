/*
 * Runs the startup sync behind the system splash screen and, once it succeeds, routes to the intro
 * or the main screen. A failure, whether a non-empty message from syncSuccessfulLiveData, an error
 * or an exception, swaps in a layout with error text and registers a connectivity observer that
 * restarts the sync whenever the connection reports true. The hasObservers checks keep that
 * observer registered at most once across repeated failures.
 */
package cz.calvalor.pef.smartmigration.activities

import android.os.Bundle
import android.widget.TextView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Observer
import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.SMApplication
import cz.calvalor.pef.smartmigration.architecture.activity.BaseActivity
import cz.calvalor.pef.smartmigration.architecture.communication.CommunicationError
import cz.calvalor.pef.smartmigration.constants.IntentConstants
import cz.calvalor.pef.smartmigration.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartmigration.utils.ConnectionLiveData
import cz.calvalor.pef.smartmigration.utils.DarkModeUtils
import cz.calvalor.pef.smartmigration.utils.SenderIdUtil
import cz.calvalor.pef.smartmigration.viewmodels.AppSyncViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SplashScreenActivity : BaseActivity() {

    private lateinit var appSyncViewModel: AppSyncViewModel
    private lateinit var connectionLiveData: ConnectionLiveData

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to be called before super.onCreate for the splash library to
        // take over the launch window.
        val splash = installSplashScreen()
        super.onCreate(savedInstanceState)

        // Kept until the sync opens the next screen or the error text is shown.
        splash.setKeepOnScreenCondition { findViewById<TextView>(R.id.errorTV) == null }
        connectionLiveData = ConnectionLiveData(SMApplication.appContext)

        appSyncViewModel = getViewModel()

        if(!DarkModeUtils.isDarkThemeOn()){
            WindowInsetsControllerCompat(window, window.decorView).apply {
                isAppearanceLightStatusBars = true
            }
        }

        // Passes whether the launching intent carried REFRESH_CHAT at all; the extra's boolean
        // value is not read here, so an extra set to false still counts as true.
        SenderIdUtil.createDeviceId(intent.hasExtra(IntentConstants.REFRESH_CHAT))

        appSyncViewModel.syncSuccessfulLiveData.observe(this, Observer<String> {
            // A null or empty message counts as success; any other text is the failure message
            // shown to the user.
            if(it.isNullOrEmpty()){
                continueToApp()
            } else {
                setContentView(R.layout.activity_splash)
                findViewById<TextView>(R.id.errorTV).text = it
                // Each reconnect reported as true starts a new sync attempt, whose result comes
                // back through these same observers.
                if (!connectionLiveData.hasObservers()) connectionLiveData.observe(this, Observer {
                    if(it) appSyncViewModel.initializeSync()
                })
            }

        })

        appSyncViewModel.error.observe(this, Observer<CommunicationError> {
            if (!connectionLiveData.hasObservers()) connectionLiveData.observe(this, Observer {
                if(it) appSyncViewModel.initializeSync()
            })
            setContentView(R.layout.activity_splash)
            // Errors and exceptions show a fixed localized message, unlike the sync message above,
            // which is shown verbatim.
            findViewById<TextView>(R.id.errorTV).text = getString(R.string.splash_error)
        })

        appSyncViewModel.exception.observe(this, Observer {
            if (!connectionLiveData.hasObservers()) connectionLiveData.observe(this, Observer {
                if(it) appSyncViewModel.initializeSync()
            })
            setContentView(R.layout.activity_splash)
            findViewById<TextView>(R.id.errorTV).text = getString(R.string.splash_error)
        })

        // First sync attempt; later attempts come only from the connectivity observer.
        appSyncViewModel.initializeSync()

    }

    private fun continueToApp(){
        // getFirstRun decides between intro and main screen, and both receive whether REFRESH_CHAT
        // was present; finish then drops the splash from the back stack.
        if(SharedPreferencesManager().getFirstRun(this)){
            startActivity(
                AppIntroActivity.createIntent(
                    this,
                    intent.hasExtra(IntentConstants.REFRESH_CHAT)
                ))
        }
        else {
            startActivity(
                MainActivity.createIntent(
                    this,
                    intent.hasExtra(IntentConstants.REFRESH_CHAT)
                ))
        }
        finish()
    }

}
