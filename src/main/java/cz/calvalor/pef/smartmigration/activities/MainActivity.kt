package cz.calvalor.pef.smartmigration.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.architecture.activity.BaseActivity
import cz.calvalor.pef.smartmigration.constants.IntentConstants

/**
 * Hosts the navigation graph, with the bottom navigation switching its top-level screens.
 */
class MainActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context, refreshChat: Boolean): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(IntentConstants.REFRESH_CHAT, refreshChat)
            return intent
        }
    }

    private val navController get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        findViewById<BottomNavigationView>(R.id.nav_view).setupWithNavController(navController)
    }

    /**
     * The toolbar's up arrow, set as the action bar by BaseFragment.initToolbar, goes up in the
     * navigation graph.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    /**
     * Whether this activity was started to refresh the chat. The flag is consumed by the first
     * call, so a chat screen created again later does not restart the conversation.
     */
    fun refreshChat(): Boolean {
        val refreshChat = intent.getBooleanExtra(IntentConstants.REFRESH_CHAT, false)
        intent.removeExtra(IntentConstants.REFRESH_CHAT)
        return refreshChat
    }

    /**
     * The bottom navigation is hidden while the keyboard is open.
     */
    fun hideShowBottomNav(isOpen: Boolean) {
        findViewById<BottomNavigationView>(R.id.nav_view).visibility = if (isOpen) View.GONE else View.VISIBLE
    }

    /**
     * Permissions requested through PermissionUtils answer the activity, so the answer is passed on
     * to the fragments shown in the navigation host.
     */
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments?.forEach {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
