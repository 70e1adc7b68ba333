/*
 * Robolectric tests of the splash screen's sync with a StubServer and of the intro screens after
 * it. Before each test, setUp copies the stubs/data directory into a temporary folder, starts the
 * server on that copy and points the app at it. Tests can then rewrite the JSON files between two
 * splash starts to simulate changes on the server. The helpers data, ids and field read the same
 * files back, so expectations follow the served data instead of fixed values. splash() is the
 * usual driver: it builds SplashScreenActivity, waits for it to start the next screen and returns
 * that intent, leaving the synced rows in the repositories resolved through koin.
 */
package cz.calvalor.pef.smartmigration

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import cz.calvalor.pef.smartmigration.activities.AppIntroActivity
import cz.calvalor.pef.smartmigration.activities.MainActivity
import cz.calvalor.pef.smartmigration.activities.SplashScreenActivity
import cz.calvalor.pef.smartmigration.database.repository.ContactsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.TagsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.TutorialsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.model.Tag
import cz.calvalor.pef.smartmigration.model.Tutorial
import cz.calvalor.pef.smartmigration.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartmigration.utils.LanguageUtils
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.server.StubServer
import java.io.File
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/**
 * The splash screen's sync against the stand-in server (serving a copy of stubs/data that a test
 * may change), and the intro that follows it.
 */
@RunWith(RobolectricTestRunner::class)
class SyncTest : AppTest() {

    /**
     * A fresh folder per test, deleted afterwards, so one test's edits to the data never reach
     * another.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var dataDir: File
    private lateinit var server: StubServer
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        dataDir = folder.newFolder("data")
        // Walks up from the working directory through its parents and copies the first stubs/data
        // found. If no ancestor has one, first throws NoSuchElementException and every test fails
        // in setup.
        generateSequence(File("").absoluteFile) { it.parentFile }.map { File(it, "stubs/data") }
            .first { it.isDirectory }.copyRecursively(dataDir)
        // Port 0 here. The app's URL is built from the port the server reports.
        server = StubServer.start(0, dataDir)
        pointAt("http://127.0.0.1:${server.port()}/")
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun firstStartOnlineStoresEveryTagTutorialAndContactAndOpensTheIntro() {
        // On a first run the sync ends in the intro, and the stored ids must equal the served ids
        // for every kind.
        assertEquals(AppIntroActivity::class.java.name, splash().component!!.className)

        assertEquals(ids("tags"), runBlocking { koin<TagsLocalRepositoryImpl>().getAllTags() }.map { it.id }.toSet())
        val tutorials = koin<TutorialsLocalRepositoryImpl>()
        val languages = data("tutorials").associate { it.asJsonObject["id"].asLong to it.asJsonObject["language"].asString }
        // The served tutorials cover three languages. Each stored tutorial must keep its own
        // language, and the per-language counts must add up to the whole set, so none is stored
        // twice or under another language.
        assertEquals(setOf("en", "ru", "uk"), languages.values.toSet())
        runBlocking {
            assertEquals(languages, languages.keys.associateWith { tutorials.getTutorialById(it)?.language })
            assertEquals(languages.size, listOf("en", "ru", "uk").sumOf { tutorials.getCount(it) })
        }
        val contacts = runBlocking { koin<ContactsLocalRepositoryImpl>().getAllContacts() }
        assertEquals(ids("contacts"), contacts.map { it.id }.toSet())
        // After the first sync, the only contact marked favourite is the one with phone 112.
        assertEquals(listOf("112"), contacts.filter { it.favorite }.map { it.phone })
    }

    @Test
    fun introShowsFourSlidesAndDoneOpensTheMainScreenFromNowOn() {
        // With the Ukrainian language chosen, the first slide must show the ic_intro_map_uk image.
        SharedPreferencesManager().setLanguage(LanguageUtils.UKRAINE)
        val intro = Robolectric.buildActivity(AppIntroActivity::class.java, AppIntroActivity.createIntent(context, false)).setup().get()
        val slides = listOf(
            Triple(R.string.appintro_title_1, R.string.appintro_description_1, R.drawable.ic_intro_map_uk),
            Triple(R.string.appintro_title_2, R.string.appintro_description_2, R.drawable.ic_placeholder_appintro_tutorialsandcontacts),
            Triple(R.string.appintro_title_3, R.string.appintro_description_3, R.drawable.ic_placeholder_appintro_virtualassistant),
            Triple(R.string.appintro_title_4, R.string.appintro_description_4, R.drawable.ic_placeholder_appintro_todo)
        )
        // The first-run flag stays set on every slide. Next moves on from the first three slides,
        // and Done ends the fourth.
        slides.forEachIndexed { i, (title, description, image) ->
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(intro.getString(title), intro.findViewById<TextView>(R.id.title).text.toString())
            assertEquals(intro.getString(description), intro.findViewById<TextView>(R.id.description).text.toString())
            assertEquals(image, shadowOf(intro.findViewById<ImageView>(R.id.image).drawable).createdFromResId)
            assertTrue(SharedPreferencesManager().getFirstRun(context))
            button(intro, if (i < slides.size - 1) "Next" else "Done").performClick()
        }

        // Done clears the first-run flag, opens MainActivity and finishes the intro. From then on,
        // the splash opens MainActivity too.
        assertFalse(SharedPreferencesManager().getFirstRun(context))
        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        assertTrue(intro.isFinishing)
        assertEquals(MainActivity::class.java.name, splash().component!!.className)
    }

    @Test
    fun laterStartAsksForChangesSinceTheLastSyncAndReplacesTheStoredRows() {
        // The first splash does a full sync and stores its time, which the second splash must send
        // to the server as its from timestamp.
        splash()
        val lastSync = SharedPreferencesManager().getLastSyncDate(context)
        // Contact 3 is marked favourite locally before the server changes it, to check that the
        // flag survives the update.
        runBlocking { koin<ContactsLocalRepositoryImpl>().setFavorite(3, true) }
        // In each kind, one item is dropped, one changed and one added. For tags: 3 is gone, 1 is
        // recoloured to #000000, and 4 is added as Work.
        change("tags", drop = 3, change = 1, field = "color", value = "#000000", add = """{"id": 4, "name": "Work", "color": "#FFAA00"}""")
        change("tutorials", drop = 302, change = 301, field = "text", value = "Changed text", add = """{"id": 303, "name": "New", "language": "uk", "text": "Added"}""")
        change("contacts", drop = 5, change = 2, field = "address", value = "2 New Street", add = """{"id": 6, "name": "New office", "address": "6 Other Road"}""")

        splash()
        assertTrue(lastSync > 0)
        // The server received exactly the stored sync time as its from timestamp, and the sync
        // time stored afterwards is no earlier than it.
        assertEquals(lastSync, server.lastFromTimestamp())
        assertTrue(SharedPreferencesManager().getLastSyncDate(context) >= lastSync)
        // field() reads the edited files, so the expected maps already lack the dropped ids and
        // hold the changed and added values.
        assertEquals(field("tags", "color"), runBlocking { koin<TagsLocalRepositoryImpl>().getAllTags() }.associate { it.id to it.color })
        val tutorials = koin<TutorialsLocalRepositoryImpl>()
        assertEquals(field("tutorials", "text"), runBlocking { field("tutorials", "text").keys.associateWith { tutorials.getTutorialById(it)?.text } })
        // Tutorial 302 was dropped on the server and must be gone locally.
        assertNull(runBlocking { tutorials.getTutorialById(302) })
        val contacts = runBlocking { koin<ContactsLocalRepositoryImpl>().getAllContacts() }
        assertEquals(field("contacts", "address"), contacts.associate { it.id to it.address })
        // Updated contacts keep their favourite flag: the 112 line and the one the user marked.
        assertEquals(listOf(1L, 3L), contacts.filter { it.favorite }.mapNotNull { it.id }.sorted())
    }

    @Test
    fun failedSyncShowsTheErrorAndSyncsAgainWhenTheConnectionComesBack() {
        // The port is kept so the server can come back on it, since the app still points at that
        // address.
        val port = server.port()
        server.stop()
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        // No active network, so the splash shows cannot_load_data rather than splash_error.
        connectivity.setActiveNetworkInfo(null)
        val controller = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        val splash = controller.get()
        waitFor("the error text") { splash.findViewById<TextView>(R.id.errorTV) != null }
        assertEquals(splash.getString(R.string.cannot_load_data), splash.findViewById<TextView>(R.id.errorTV).text.toString())
        assertNull(shadowOf(splash).peekNextStartedActivity())
        // The system splash no longer holds back drawing, so the error text shows.
        assertFalse(splash.findViewById<View>(android.R.id.content).viewTreeObserver.dispatchOnPreDraw())

        // Restarts the server on the same data and reports a connected Wi-Fi network.
        server = StubServer.start(port, dataDir)
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // The user comes back to the screen once online.
        controller.pause().stop().start().resume()
        // Coming back to the screen runs the sync again. This time it opens the intro, with every
        // served tag stored.
        waitFor("the intro") { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(AppIntroActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertEquals(ids("tags").size, runBlocking { koin<TagsLocalRepositoryImpl>().getCount() })
    }

    @Test
    fun skipOnTheFirstSlideRecordsTheFirstRunAndOpensTheMainScreen() {
        val intro = Robolectric.buildActivity(AppIntroActivity::class.java, AppIntroActivity.createIntent(context, false)).setup().get()
        // Skip on the first slide has the same effect as Done: the first-run flag is cleared and
        // MainActivity is started.
        button(intro, "Skip").performClick()
        assertFalse(SharedPreferencesManager().getFirstRun(context))
        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
    }

    @Test
    fun onlyTheKindsTheServerListsAsChangedAreDownloaded() {
        // After a full first sync, one tag is deleted locally and only the contacts file changes
        // on the server.
        splash()
        val tags = koin<TagsLocalRepositoryImpl>()
        runBlocking { tags.delete(tags.getAllTags().first()) }
        change("contacts", drop = 5, change = 2, field = "address", value = "2 New Street", add = """{"id": 6, "name": "New office"}""")

        splash()
        // The tag count stays one short, so tags were not downloaded again, while the contacts
        // match the edited file.
        assertEquals(ids("tags").size - 1, runBlocking { tags.getCount() })
        assertEquals(field("contacts", "address"), runBlocking { koin<ContactsLocalRepositoryImpl>().getAllContacts() }.associate { it.id to it.address })
    }

    @Test
    fun aServerErrorShowsTheErrorTextAndStoresNoSyncTime() {
        // An object instead of a JSON array for tags makes the sync fail with splash_error, and
        // the last sync time stays 0.
        File(dataDir, "tags.json").writeText("{}")
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        waitFor("the error text") { splash.findViewById<TextView>(R.id.errorTV) != null }
        assertEquals(splash.getString(R.string.splash_error), splash.findViewById<TextView>(R.id.errorTV).text.toString())
        assertEquals(0L, SharedPreferencesManager().getLastSyncDate(context))
        assertNull(shadowOf(splash).peekNextStartedActivity())
    }

    @Test
    fun aFailedDownloadAfterTheChangeListShowsTheErrorAndStoresNoSyncTime() {
        // A non-numeric id makes the contacts download fail after the change list has been read.
        // The looper is idled once more so any later change of the error text has run before it is
        // read.
        File(dataDir, "contacts.json").writeText("""[{"id": "first", "name": "Help line"}]""")
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        waitFor("the error text") { splash.findViewById<TextView>(R.id.errorTV) != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(splash.getString(R.string.splash_error), splash.findViewById<TextView>(R.id.errorTV).text.toString())
        assertNull(shadowOf(splash).peekNextStartedActivity())
        assertEquals(0L, SharedPreferencesManager().getLastSyncDate(context))
    }

    @Test
    fun aSyncWritesNoRequestOrResponseBodyToTheLog() {
        val logged = mutableListOf<String>()
        // Collects every message logged through the java.util.logging logger named after
        // OkHttpClient.
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        val logger = Logger.getLogger(OkHttpClient::class.java.name)
        logger.addHandler(handler)
        // The handler is removed in finally because the logger is looked up by name and shared
        // across tests.
        try { splash() } finally { logger.removeHandler(handler) }
        assertFalse(logged.any { "Housing" in it })
    }

    @Test
    fun tagsAreFoundByTheirIdsAndAnUpdatedTutorialKeepsItsRow() {
        val tags = koin<TagsLocalRepositoryImpl>()
        runBlocking {
            tags.insert(Tag().apply { id = 1; name = "Housing" })
            tags.insert(Tag().apply { id = 2; name = "Money" })
        }
        // getTagById and getTags return LiveData, read through value(). getTags with the list [2]
        // must return only tag 2.
        assertEquals("Housing", value(tags.getTagById(1)).name)
        assertEquals(listOf(2L), value(tags.getTags(listOf(2))).map { it.id })

        val tutorials = koin<TutorialsLocalRepositoryImpl>()
        val tutorial = Tutorial("Renting").apply { id = 1; language = "en"; text = "Old" }
        runBlocking {
            tutorials.insert(tutorial)
            // update after insert must change the same row, so the lookup of id 1 returns the new
            // text.
            tutorials.update(tutorial.apply { text = "New" })
            assertEquals("New", tutorials.getTutorialById(1)?.text)
        }
    }

    /**
     * Observes forever and returns the first non-null value. A query that only ever yields null
     * keeps waitFor waiting, and the observer is never removed.
     */
    private fun <T> value(data: LiveData<T>): T {
        var value: T? = null
        data.observeForever { value = it }
        waitFor("the query") { value != null }
        return value!!
    }

    /** Starts the splash screen and answers the intent of the screen it opens. */
    private fun splash(): Intent {
        val splash = shadowOf(Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get())
        waitFor("the next screen") { splash.peekNextStartedActivity() != null }
        // nextStartedActivity consumes the intent, so each call returns the screen that this
        // splash opened.
        return splash.nextStartedActivity
    }

    /**
     * Parses the file again on each call, so it reflects any change() made before.
     */
    private fun data(kind: String): JsonArray = JsonParser.parseString(File(dataDir, "$kind.json").readText()).asJsonArray

    private fun ids(kind: String) = data(kind).map { it.asJsonObject["id"].asLong }.toSet()

    /** The server's items of the kind: id to the field's value. */
    private fun field(kind: String, name: String) = data(kind).associate { item ->
        item.asJsonObject["id"].asLong to item.asJsonObject[name]?.takeUnless { it.isJsonNull }?.asString
    }

    /** Changes the server's data: drops one item, sets a field of another, adds a new one. */
    private fun change(kind: String, drop: Long, change: Long, field: String, value: String, add: String) {
        // Works on one parsed array. The drop item is removed before the change item is looked up,
        // so drop and change must be different ids present in the file, or first throws.
        val items = data(kind)
        fun item(id: Long): JsonElement = items.first { it.asJsonObject["id"].asLong == id }
        items.remove(item(drop))
        item(change).asJsonObject.addProperty(field, value)
        items.add(JsonParser.parseString(add))
        // Writes the whole array back, and the next splash is served the edited data.
        File(dataDir, "$kind.json").writeText(items.toString())
    }

    /**
     * Depth-first search of the activity's views for a Button whose text equals the label exactly.
     * The !! throws when no button matches.
     */
    private fun button(activity: Activity, text: String): Button {
        fun find(view: View): Button? = when {
            view is Button && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)!!
    }
}
