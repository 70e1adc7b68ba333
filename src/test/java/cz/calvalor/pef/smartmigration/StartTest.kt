/*
 * Robolectric tests of app start with the network off: the splash screen is built directly, and
 * the test checks its next started activity or its error text. Each test begins from offline(), so
 * what the splash opens depends only on what the local repositories hold and on the first-run flag
 * in SharedPreferencesManager. The last test checks that destroying MainActivity cancels the first
 * screen and its view model.
 */
package cz.calvalor.pef.smartmigration

import android.view.View
import android.widget.TextView
import cz.calvalor.pef.smartmigration.activities.AppIntroActivity
import cz.calvalor.pef.smartmigration.activities.MainActivity
import cz.calvalor.pef.smartmigration.activities.SplashScreenActivity
import cz.calvalor.pef.smartmigration.database.repository.ContactsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.TagsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.TutorialsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.model.Contact
import cz.calvalor.pef.smartmigration.model.Tag
import cz.calvalor.pef.smartmigration.model.Tutorial
import cz.calvalor.pef.smartmigration.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartmigration.ui.chat.ChatFragment
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    @Before
    fun setUp() = offline()

    @Test
    fun offlineFreshInstallShowsTheSplashError() {
        // With nothing stored and no network, the splash shows cannot_load_data and starts
        // nothing.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        waitFor("the error text") { splash.findViewById<TextView>(R.id.errorTV) != null }
        assertEquals(splash.getString(R.string.cannot_load_data), splash.findViewById<TextView>(R.id.errorTV).text.toString())
    }

    @Test
    fun offlineWithStoredDataOpensTheIntroThenTheMainScreen() {
        // One stored tag, tutorial and contact are enough for the offline splash to go on instead
        // of failing.
        runBlocking {
            koin<TagsLocalRepositoryImpl>().insert(Tag().apply { id = 1; name = "Housing" })
            koin<TutorialsLocalRepositoryImpl>().insert(Tutorial("Renting").apply { id = 1; language = "en" })
            koin<ContactsLocalRepositoryImpl>().insert(Contact().apply { id = 1; name = "Help line" })
        }
        val splash = shadowOf(Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get())
        waitFor("the intro") { splash.peekNextStartedActivity() != null }
        assertEquals(AppIntroActivity::class.java.name, splash.nextStartedActivity.component!!.className)

        // After setFirstRun, the same offline start skips the intro and opens MainActivity, whose
        // bottom navigation must be visible.
        SharedPreferencesManager().setFirstRun(RuntimeEnvironment.getApplication())
        val again = shadowOf(Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get())
        waitFor("the main screen") { again.peekNextStartedActivity() != null }
        val intent = again.nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.nav_view).visibility)
    }

    @Test
    fun closingTheMainScreenCancelsTheWorkOfItsScreenAndViewModel() {
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createIntent(RuntimeEnvironment.getApplication(), false)).setup()
        // ChatFragment is the first screen the nav host shows at start.
        val chat = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.first() as ChatFragment
        val viewModel = chat.viewModel
        // The fragment and its view model are coroutine scopes. Destroying the activity must
        // cancel both, so no work they started outlives the screen.
        assertTrue(chat.isActive && viewModel.isActive)
        controller.pause().stop().destroy()
        assertFalse(chat.isActive)
        assertFalse(viewModel.isActive)
    }

}
