/*
 * Robolectric tests for the info tab and the about, version and language screens it opens, for
 * WebViewActivity, and for how LanguageUtils chooses the language. openInfo builds MainActivity,
 * selects the info tab and returns its NavController; shownView and click always act on whichever
 * fragment is on top of the nav host, and click idles the main looper so the next screen is in
 * place before any assertion. The language-change test runs against a StubServer started on port
 * 0, whose actual port is read back and passed to pointAt, and follows the restart through
 * SplashScreenActivity into a new MainActivity.
 */
package cz.calvalor.pef.smartmigration

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import cz.calvalor.pef.smartmigration.activities.MainActivity
import cz.calvalor.pef.smartmigration.activities.SplashScreenActivity
import cz.calvalor.pef.smartmigration.activities.WebViewActivity
import cz.calvalor.pef.smartmigration.constants.IntentConstants
import cz.calvalor.pef.smartmigration.database.repository.TodoLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.TutorialsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.model.Task
import cz.calvalor.pef.smartmigration.model.TutorialLastSearch
import cz.calvalor.pef.smartmigration.model.tutorial.TutorialChoice
import cz.calvalor.pef.smartmigration.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartmigration.utils.LanguageUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class InfoTest : AppTest() {

    /**
     * Replaced during the language test by the MainActivity started after the restart.
     */
    private lateinit var main: MainActivity
    /**
     * Kept so a test can pause, stop and destroy the activity part-way through.
     */
    private lateinit var screen: ActivityController<MainActivity>
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = offline()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openInfo(): NavController {
        screen = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, false)).setup()
        main = screen.get()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_info
        idle()
        return (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    /**
     * requireView throws if the top fragment has no view yet.
     */
    private fun shownView(): View =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun click(id: Int) {
        shownView().findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Depth-first over the whole view tree; a TextView matches only when its full text equals the
     * given text, and other leaf views never match.
     */
    private fun hasText(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { hasText(view.getChildAt(it), text) }
        else -> false
    }

    // job 1
    @Test
    fun infoPictureFollowsTheLanguageAndRowsOpenTheirScreens() {
        SharedPreferencesManager().setLanguage(LanguageUtils.UKRAINE)
        val nav = openInfo()
        // The image must come from the Ukrainian drawable resource once the language is set to
        // Ukrainian.
        assertEquals(R.drawable.ic_info_uk, shadowOf(shownView().findViewById<ImageView>(R.id.infoImage).drawable).createdFromResId)

        // Each row must open its own screen; popping after each one returns to info so the next
        // row can be clicked.
        for ((row, screen) in listOf(R.id.infoAbout to R.id.navigation_about, R.id.infoVersion to R.id.navigation_version, R.id.infoLanguage to R.id.navigation_language)) {
            click(row)
            assertEquals(screen, nav.currentDestination!!.id)
            nav.popBackStack()
            idle()
        }
    }

    // job 2
    @Test
    fun aboutShowsTheContactAddressWhoseEmailLinkStartsAnEmail() {
        openInfo()
        click(R.id.infoAbout)
        val address = shownView().findViewById<TextView>(R.id.aboutAddress)
        assertEquals(main.getString(R.string.about_address), address.text.toString())

        // single() fails unless the address text carries exactly one URL link.
        val link = (address.text as Spanned).getSpans(0, address.text.length, URLSpan::class.java).single()
        // Clicking a URLSpan starts an ACTION_VIEW intent for its URL.
        link.onClick(address)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "mailto:info@service.example", intent.action to intent.dataString)
    }

    @Test
    fun toolbarUpArrowGoesBackToInfo() {
        val nav = openInfo()
        click(R.id.infoAbout)
        val toolbar = shownView().findViewById<Toolbar>(cz.jmk.smartmigration.southmoravia.R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        idle()
        assertEquals(R.id.navigation_info, nav.currentDestination!!.id)
    }

    // job 3
    @Test
    fun versionShowsTheVersionNumber() {
        openInfo()
        click(R.id.infoVersion)
        // Expected as the app_version label, a colon, a space and the version.
        assertEquals(main.getString(R.string.app_version) + ": 1.0.1", shownView().findViewById<TextView>(R.id.appVersionValue).text.toString())
    }

    // job 4
    @Test
    fun choosingALanguageClearsTutorialDataAndRestartsTheAppInThatLanguage() {
        val server = StubServer.start(0)
        try {
            pointAt("http://127.0.0.1:${server.port()}/")
            SharedPreferencesManager().setFirstRun(app)
            // Seeds a tutorial choice, a last tutorial search and a task linked to tutorial 1;
            // runBlocking returns the task insert's result, the id used to read the task back.
            val taskId = runBlocking {
                koin<TutorialsLocalRepositoryImpl>().insert(TutorialChoice(1, 2, "Yes"))
                koin<TutorialsLocalRepositoryImpl>().insertLastSearch(TutorialLastSearch("flat"))
                koin<TodoLocalRepositoryImpl>().insert(Task("Register").apply { tutorialId = 1 })
            }
            openInfo()
            click(R.id.infoLanguage)
            // English is marked as selected before anything is changed.
            assertEquals(View.VISIBLE, shownView().findViewById<View>(R.id.englishSelected).visibility)
            assertEquals(View.GONE, shownView().findViewById<View>(R.id.russianSelected).visibility)

            click(R.id.languageRussian)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The restart comes only after the data is cleared in the background, so the test
            // waits for it.
            waitFor("the restart") { shadowOf(app).peekNextStartedActivity() != null }
            val restart = shadowOf(app).nextStartedActivity
            assertEquals(SplashScreenActivity::class.java.name, restart.component!!.className)
            assertTrue(main.isFinishing)
            // After the restart the language is Russian, the task has lost its tutorial link, and
            // the tutorial choices and searches are gone.
            assertEquals(LanguageUtils.RUSSIAN, LanguageUtils().language)
            runBlocking {
                assertNull(koin<TodoLocalRepositoryImpl>().findById(taskId).tutorialId)
                assertTrue(koin<TutorialsLocalRepositoryImpl>().getChoices(1).isEmpty())
                assertTrue(koin<TutorialsLocalRepositoryImpl>().getLastSearches().isEmpty())
            }

            // Runs the splash screen with the restart intent; it must go on to MainActivity with
            // REFRESH_CHAT set to true.
            val splash = shadowOf(Robolectric.buildActivity(SplashScreenActivity::class.java, restart).setup().get())
            waitFor("the main screen") { splash.peekNextStartedActivity() != null }
            val next = splash.nextStartedActivity
            assertTrue(next.getBooleanExtra(IntentConstants.REFRESH_CHAT, false))
            main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_tutorials
            // The tutorials tab must show a title in Russian, found anywhere in the window's view
            // tree.
            waitFor("the Russian tutorials") { hasText(main.window.decorView, "Поиск жилья") }
        } finally {
            server.stop()
        }
    }

    @Test
    fun cancellingOrChoosingTheCurrentLanguageChangesNothing() {
        // A task linked to tutorial 1, read back later to prove that nothing was cleared.
        val taskId = runBlocking { koin<TodoLocalRepositoryImpl>().insert(Task("Register").apply { tutorialId = 1 }) }
        openInfo()
        click(R.id.infoLanguage)
        // Choosing the language already in use opens no dialog at all.
        click(R.id.languageEnglish)
        assertNull(ShadowDialog.getLatestDialog())

        click(R.id.languageUkraine)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // Cancelling closes the dialog and leaves the language, the selection mark and the task's
        // tutorial link unchanged, with no restart.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(LanguageUtils.ENGLISH, LanguageUtils().language)
        assertEquals(View.VISIBLE, shownView().findViewById<View>(R.id.englishSelected).visibility)
        assertEquals(1L, runBlocking { koin<TodoLocalRepositoryImpl>().findById(taskId).tutorialId })

        // a screen closed while the data is cleared neither crashes nor restarts in the new language
        val crashes = mutableListOf<Throwable>()
        // Catches exceptions reaching the test thread so they are asserted on rather than failing
        // the run; reset to null below.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        click(R.id.languageUkraine)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).runOneTask() // the confirmation starts clearing
        // Destroys the activity while the clearing is still under way.
        screen.pause().stop().destroy()
        // Ten rounds of a short sleep and an idle give the background work time to finish and run
        // whatever it posts to the main looper.
        repeat(10) { Thread.sleep(30); idle() }
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(listOf<Throwable>(), crashes)
        // The destroyed screen must neither restart the app nor switch the language.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(LanguageUtils.ENGLISH, LanguageUtils().language)
    }

    // job 5
    @Test
    fun webViewerShowsThePageRefreshesSharesAndReportsAFailedLoad() {
        val web = Robolectric.buildActivity(WebViewActivity::class.java, WebViewActivity.createIntent(app, "example.org/guide")).setup().get()
        val page = shadowOf(web.findViewById<View>(R.id.webView) as android.webkit.WebView)
        assertEquals("http://example.org/guide", web.supportActionBar!!.title)
        assertEquals("http://example.org/guide", page.lastLoadedUrl)

        val refresh = web.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertEquals(1, page.reloadInvocations)

        shadowOf(web).clickMenuItem(R.id.action_share)
        // The share action starts a chooser, and the send intent is carried inside it as
        // EXTRA_INTENT.
        val share = shadowOf(web).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "http://example.org/guide", share.action to share.getStringExtra(Intent.EXTRA_TEXT))

        // Reports a host-lookup failure for the main frame directly to the page's WebViewClient;
        // the error text must then be shown somewhere in the window.
        page.webViewClient.onReceivedError(web.findViewById(R.id.webView), object : WebResourceRequest {
            override fun getUrl() = Uri.parse("http://example.org/guide")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }, object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        })
        idle()
        assertTrue(hasText(web.window.decorView, web.getString(R.string.something_went_wrong)))
    }

    @Test
    fun webViewerWithoutAUrlCloses() {
        // An intent without a URL must make the activity finish straight away.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java)).setup().get()
        assertTrue(web.isFinishing)
    }

    // rules
    @Test
    fun languageIsTheStoredChoiceElseTheDeviceLanguageWhenTheAppHasIt() {
        // The default locale is JVM-wide, so it is saved here and restored in finally for the
        // tests that follow.
        val device = Locale.getDefault()
        try {
            // With no stored choice the device language is used when the app has it: uk and ru
            // stay, while de falls back to en.
            for ((locale, expected) in listOf("uk" to "uk", "ru" to "ru", "de" to "en")) {
                Locale.setDefault(Locale(locale))
                assertEquals(expected, LanguageUtils().language)
            }
            // Once a language is stored, that choice is returned.
            SharedPreferencesManager().setLanguage(LanguageUtils.ENGLISH)
            assertEquals(LanguageUtils.ENGLISH, LanguageUtils().language)
        } finally {
            Locale.setDefault(device)
        }
    }
}
