/*
 * Runs the tutorials screens of the app under Robolectric against a StubServer, whose port the app
 * is pointed at before each start. Most tests begin with startApp or startWith, which let the
 * splash screen sync the data and then build MainActivity from the intent it fired. After that
 * they move with the NavController of the nav host and read screens back by walking view trees for
 * shown text. Navigation, adapter updates and layout only run when the main looper is drained, so
 * every reader and clicker idles it first. The last tests call TutorialDetailViewModel directly to
 * check the story and task rules the screens rest on.
 */
package cz.calvalor.pef.smartmigration

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import cz.calvalor.pef.smartmigration.activities.MainActivity
import cz.calvalor.pef.smartmigration.activities.SplashScreenActivity
import cz.calvalor.pef.smartmigration.activities.WebViewActivity
import cz.calvalor.pef.smartmigration.custom_views.TutorialChoicesView
import cz.calvalor.pef.smartmigration.database.repository.TodoLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.TutorialsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.model.TutorialLastSearch
import cz.calvalor.pef.smartmigration.model.tutorial.TutorialChoice
import cz.calvalor.pef.smartmigration.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartmigration.ui.totorialdetail.TutorialDetailViewModel
import cz.calvalor.pef.smartmigration.utils.LanguageUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.io.File
import java.nio.file.Files
import java.time.Duration

/**
 * The tutorials jobs, each through the app's screens against the stand-in server: the list, the
 * search, the story detail, saving its tasks and sending a report.
 */
@RunWith(RobolectricTestRunner::class)
class TutorialsTest : AppTest() {

    /**
     * Nullable because aFirstAnswerShowsAsChosenAtOnce starts no server, and set by whichever test
     * starts one so stopServer can stop it.
     */
    private var server: StubServer? = null
    /**
     * Set by startApp or by the report test itself. nav and every view helper read it, so using
     * them before a start throws UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity
    /**
     * A getter, so each use looks up the nav host of the current main again. The cast throws if
     * the fragment in that slot is not a NavHostFragment.
     */
    private val nav: NavController
        get() = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    @After
    fun stopServer() {
        // The safe call covers the test that never starts a server.
        server?.stop()
    }

    /** Syncs the stand-in data through the splash screen and opens the main screen it starts. */
    private fun startApp(data: File? = null) {
        // The local val shadows the field, so the lines below use a non-null server while also
        // keeps the field for stopServer. Port 0 is passed, and the port actually used is read
        // back through port().
        val server = (if (data == null) StubServer.start(0) else StubServer.start(0, data)).also { server = it }
        pointAt("http://127.0.0.1:${server.port()}/")
        // Done before the splash activity is built, so the splash sees this state from its first
        // create.
        SharedPreferencesManager().setFirstRun(RuntimeEnvironment.getApplication())
        // setup() runs the activity to resumed. The shadow records any activity it starts, so the
        // next line can detect the end of the sync without a callback.
        val splash = shadowOf(Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get())
        waitFor("the sync") { splash.peekNextStartedActivity() != null }
        // Reading nextStartedActivity consumes the recorded intent. MainActivity is built from
        // that intent, so it gets whatever extras the splash put in it.
        main = Robolectric.buildActivity(MainActivity::class.java, splash.nextStartedActivity).setup().get()
    }

    /** Starts the app on the stand-in data with the text in its tutorials replaced. */
    private fun startWith(text: String, replacement: String) {
        // Each call copies into a fresh temporary directory, so the replacement never touches the
        // shared data in stubs.
        val data = Files.createTempDirectory("data").toFile()
        // Climbs from the working directory until a folder holding stubs/data is found, so the
        // test runs from the module or the project root. If no ancestor has one, first() throws
        // NoSuchElementException.
        generateSequence(File("").absoluteFile) { it.parentFile }.map { File(it, "stubs/data") }.first { it.isDirectory }.copyRecursively(data)
        val tutorials = File(data, "tutorials.json")
        // replace changes every occurrence. If the text is absent, the file stays as it was and
        // the app starts on the unchanged data.
        tutorials.writeText(tutorials.readText().replace(text, replacement))
        startApp(data)
    }

    /**
     * The id is put into the caller's bundle, so a passed bundle comes back changed.
     */
    private fun openDetail(id: Long, args: Bundle = Bundle()) {
        args.putLong("id", id)
        nav.navigate(R.id.navigation_tutorial_detail, args)
        // Runs the pending fragment transactions first, so the wait reads the new screen's story
        // and not that of a screen just popped.
        shadowOf(Looper.getMainLooper()).idle()
        // The elvis binds tighter than the comparison, so a missing view or adapter counts as 0
        // and the wait goes on.
        waitFor("the story") { story()?.adapter?.itemCount ?: 0 > 0 }
    }

    /**
     * Null whenever the current screen has no story list.
     */
    private fun story(): RecyclerView? = main.findViewById(R.id.storyRecyclerView)

    /**
     * Idles first so newly added items get view holders. A position that is not laid out has no
     * holder, and the !! throws.
     */
    private fun card(position: Int): View {
        shadowOf(Looper.getMainLooper()).idle()
        return story()!!.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The shown texts under the view, in layout order, once the pending layout has run. */
    private fun texts(view: View): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return collect(view, mutableListOf())
    }

    /**
     * Walks depth first in layout order and keeps only TextViews that are shown with all their
     * ancestors and hold text, so collapsed parts and empty labels drop out. EditTexts and Buttons
     * are TextViews, so typed text and button labels are kept too.
     */
    private fun collect(view: View, out: MutableList<String>): List<String> {
        if (view is TextView && view.isShown && view.text.isNotEmpty()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
        return out
    }

    /** Clicks the shown text, or the nearest view above it that handles clicks. */
    private fun click(root: View, text: String) {
        shadowOf(Looper.getMainLooper()).idle()
        // On a miss, the error lists the texts that are shown so a failing test says what the
        // screen held.
        var view: View = find(root, text) ?: throw AssertionError("no \"$text\" in ${texts(root)}")
        // Climbs to the first ancestor with a click listener. If none has one, the cast fails once
        // the climb passes the top of the view tree.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /**
     * Returns the first exact, case-sensitive match in layout order, so with two equal texts the
     * upper one wins.
     */
    private fun find(view: View, text: String): View? {
        if (view is TextView && view.isShown && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Chooses the answer on the card, and waits for the story to reach the size. */
    private fun choose(position: Int, answer: String, size: Int) {
        // The answer is looked up only within the given card, so equal answer texts on other cards
        // cannot be hit.
        click(card(position), answer)
        waitFor("the story of $size") { story()!!.adapter!!.itemCount == size }
        // Lets the scroll to the new part run, 100 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Checks the names of the story's cards, once the story has loaded them. */
    private fun assertStory(vararg expected: String) {
        // A card not yet drawn has no text to read, so the wait goes on past it.
        runCatching { waitFor("the story") { runCatching { names() }.getOrNull() == expected.toList() } }
        // The runCatching swallows a timed-out wait, so a mismatch ends in this assertEquals with
        // a readable difference rather than a bare timeout.
        assertEquals(expected.toList(), names())
    }

    private fun names(): List<String> {
        val story = story()!!
        // The result is dropped. The call only drains the looper before the cards are counted.
        texts(story)
        // childCount counts attached children, not adapter items, so only laid-out cards are
        // named. The first shown text of each card is its name, and a card with none makes first()
        // throw.
        return (0 until story.childCount).map { texts(story.getChildAt(it)).first() }
    }

    /**
     * Looked up from the decor view because the snackbar is not inside the fragment's layout. Null
     * when none is shown.
     */
    private fun snackbar(): String? = main.window.decorView
        .findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun theTabListsTagsAndRootTutorialsWhichOpenTheirScreens() {
        startApp()
        // Selects the tutorials tab of the bottom navigation.
        main.findViewById<View>(R.id.navigation_tutorials).performClick()
        waitFor("the lists") { main.findViewById<View>(R.id.lists)?.visibility == View.VISIBLE }
        assertEquals(listOf("Housing", "Money", "Health"), texts(main.findViewById(R.id.tagsRecyclerView)))
        // Each root tutorial shows as three texts in this order: name, text, then its tag with a
        // leading #.
        assertEquals(listOf(
            "Calling for urgent help", "Dial 112 when a life is in danger. The call is free.", "#Health",
            "Finding a place to live", "Most newcomers rent a room or a flat first. Start looking early and keep copies of every contract.", "#Housing",
            "Opening a bank account", "A basic account needs your passport and an address.", "#Money"
        ), texts(main.findViewById(R.id.tutorialsRecyclerView)))

        click(main.findViewById(R.id.tutorialsRecyclerView), "Opening a bank account")
        assertEquals(R.id.navigation_tutorial_detail, nav.currentDestination!!.id)
        // The tutorial id reaches the detail screen as the long argument id.
        assertEquals(110L, nav.currentBackStackEntry!!.arguments!!.getLong("id"))

        nav.popBackStack()
        // Waits on isShown because popping rebuilds the lists screen, and the old views are gone.
        waitFor("the lists") { main.findViewById<View>(R.id.tagsRecyclerView)?.isShown == true }
        click(main.findViewById(R.id.tagsRecyclerView), "Money")
        assertEquals(R.id.navigation_tutorials_search, nav.currentDestination!!.id)
        // A tag click opens the search screen with the tag name as its search_string.
        assertEquals("Money", nav.currentBackStackEntry!!.arguments!!.getString("search_string"))
        waitFor("the matches") { results()?.adapter?.itemCount == 1 }
        assertEquals(listOf("Opening a bank account"), resultNames())
    }

    @Test
    fun theSearchShowsTheLatestSearchesThenMatchesOrThePlaceholder() {
        startApp()
        runBlocking {
            // Dates 1000 to 1003 in list order make school the newest and rent the oldest.
            listOf("rent", "bank", "doctor", "school").forEachIndexed { i, text ->
                koin<TutorialsLocalRepositoryImpl>().insertLastSearch(TutorialLastSearch(text).apply { date = 1000L + i })
            }
        }
        nav.navigate(R.id.navigation_tutorials_search)
        // Only three are kept, newest first: school (1003), doctor (1002), bank (1001). rent
        // (1000) drops out.
        waitFor("the latest searches") { main.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 3 }
        val results = main.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Latest searches", "school", "doctor", "bank"), texts(results))

        val search = main.findViewById<TextView>(R.id.searchEditText)
        // Upper-case BANK still finds the bank tutorial, so the match ignores case. Setting the
        // text filters at once, and texts idles the looper before reading.
        search.text = "BANK"
        assertEquals(listOf("Opening a bank account", "A basic account needs your passport and an address.", "#Money"), texts(results))
        // With no match, the placeholder shows and the list hides.
        search.text = "visa"
        assertTrue(main.findViewById<View>(R.id.listPlaceholder).isShown)
        assertFalse(results.isShown)

        search.text = "bank"
        click(results, "Opening a bank account")
        assertEquals(R.id.navigation_tutorial_detail, nav.currentDestination!!.id)
        assertEquals(110L, nav.currentBackStackEntry!!.arguments!!.getLong("id"))
    }

    @Test
    fun theStoryShowsItsFirstPartAndGrowsWithTheChoicesKeptOnReopening() {
        // The first part gets four contacts, one more than a card lists.
        startWith("\"contactIds\": [3, 4], \"order\": 1", "\"contactIds\": [3, 4, 2, 1], \"order\": 1")
        // With four contacts given to a card that lists three, the later show-more button has ids
        // left to pass on.
        openDetail(101)
        val first = texts(card(0))
        assertTrue(first.toString(), first.containsAll(listOf(
            "Finding a place to live", "#Housing",
            "Most newcomers rent a room or a flat first. Start looking early and keep copies of every contract.",
            "Never pay in advance", "Do not pay a deposit before you have seen the flat and signed a contract.",
            "Need help?", "example.org", "Housing Advice Centre", "Tenant Helpline", "Sampletown Registry Office",
            "Do you already have an address?", "Yes, I have an address", "No, not yet")))
        assertFalse(first.contains("Emergency line"))
        // A contact's description stays hidden until Need help? is clicked.
        assertFalse(first.contains("The Housing Advice Centre checks rental contracts for free."))
        // The photo is set after the texts, so it gets its own wait.
        waitFor("the photo") { main.findViewById<ImageView>(R.id.tutorialImage).drawable != null }

        click(card(0), "Need help?")
        assertTrue(texts(card(0)).contains("The Housing Advice Centre checks rental contracts for free."))
        click(card(0), "example.org")
        val web = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://example.org/housing-guide", web.getStringExtra("url"))
        click(card(0), "+000 555 0104")
        // Clicking the phone number starts a dial intent, not a call.
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).nextStartedActivity.action)

        choose(0, "No, not yet", 2)
        assertStory("Finding a place to live", "You have no address yet")
        assertTrue(texts(card(1)).containsAll(listOf("Can you stay with family or friends?", "Yes", "No")))
        // This part asks no further question, so three cards follow: the chosen part, To-do and
        // Feedback, which gives 5.
        choose(1, "No", 5)
        assertStory("Finding a place to live", "You have no address yet", "Staying in a hostel", "To-do", "Feedback")
        // Answering the first card again drops every later part and takes the new branch: 5 cards
        // become 4.
        choose(0, "Yes, I have an address", 4)
        assertStory("Finding a place to live", "You have an address", "To-do", "Feedback")

        nav.popBackStack()
        openDetail(101)
        // Reopening rebuilds the story from the stored choices, so the last answers come back.
        assertStory("Finding a place to live", "You have an address", "To-do", "Feedback")
        choose(0, "No, not yet", 2)
        choose(1, "Yes", 5)
        nav.popBackStack()
        openDetail(101)
        assertStory("Finding a place to live", "You have no address yet", "Staying with family", "To-do", "Feedback")

        click(card(0), getString(R.string.show_more_contacts))
        assertEquals(R.id.navigation_filtered_contacts, nav.currentDestination!!.id)
        // All four contact ids are passed in stored order, including the one the card did not
        // list.
        assertEquals(listOf(3L, 4L, 2L, 1L), nav.currentBackStackEntry!!.arguments!!.getLongArray("ids")!!.toList())
    }

    @Test
    fun aFirstAnswerShowsAsChosenAtOnce() {
        // A bare Activity hosts the view alone, so no app data or server is needed.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val choices = TutorialChoicesView(activity).also { activity.setContentView(it) }
        choices.setValues("Do you already have an address?", listOf(TutorialChoice(101, 102, "Yes"), TutorialChoice(101, 103, "No")),
            object : TutorialChoicesView.OnChoiceSelectedListener { override fun onChoiceSelected(tutorialId: Long, position: Int) {} }, false)
        click(choices, "No")
        // The colour is checked only after a second of looper time, so the change has run by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(activity.getColor(R.color.colorPrimary), (find(choices, "No") as TextView).currentTextColor)
    }

    @Test
    fun aPartWhoseContactsAreGoneOpensWhenTheLocationIsKnown() {
        // The only contact of "You have an address" is no longer among the contacts.
        startWith("\"contactIds\": [2], \"text\"", "\"contactIds\": [9], \"text\"")
        // Permission and a last known fix are set before the detail opens, so the screen finds a
        // location ready.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(main.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 46.2; longitude = 14.3 })
        openDetail(101)
        // The part still opens with its To-do and Feedback cards, 4 in all.
        choose(0, "Yes, I have an address", 4)
        assertStory("Finding a place to live", "You have an address", "To-do", "Feedback")
    }

    @Test
    fun aStoryMissingInTheAppLanguageLeavesTheScreenEmpty() {
        // A task saved from the English story is opened after the app has been switched to Russian.
        startApp()
        // Changed after the sync, so only loads made later see Russian.
        SharedPreferencesManager().setLanguage(LanguageUtils.RUSSIAN)
        nav.navigate(R.id.navigation_tutorial_detail, Bundle().apply { putLong("id", 101); putBoolean("disable_save_tasks", true) })
        shadowOf(Looper.getMainLooper()).idle()
        // An empty story gives nothing to wait on, so a fixed sleep lets the background load end
        // before the count is read.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, story()!!.adapter!!.itemCount)
    }

    @Test
    fun theTasksAreSavedToTheTodoListOnce() {
        startApp()
        openDetail(101)
        choose(0, "Yes, I have an address", 4)
        assertTrue(texts(card(2)).containsAll(listOf("Register your address", "Book a hostel bed")))
        val save = card(2).findViewById<View>(R.id.saveTasks)
        // Two clicks in a row. The lists below each hold two entries, so the tasks are stored once
        // only.
        save.performClick()
        save.performClick()
        waitFor("the saved message") { snackbar() == getString(R.string.tasks_saved) }

        val todo = koin<TodoLocalRepositoryImpl>()
        // findById is called for each task so the records come back with their contacts.
        val tasks = runBlocking { todo.getAllTasks().map { todo.findById(it.id!!) } }
        assertEquals(listOf("Register your address", "Book a hostel bed"), tasks.map { it.name })
        assertEquals(listOf("Bring your passport and the rental contract.", "Book for at least one week."), tasks.map { it.note })
        // The first task has a due date and the second none.
        assertEquals(listOf(1700600000L, null), tasks.map { it.dueDate })
        assertEquals(listOf(101L, 101L), tasks.map { it.tutorialId })
        assertEquals(listOf("Sampletown Registry Office"), tasks[0].contacts!!.map { it.name })
    }

    @Test
    fun theReportIsSentWithTheTutorialId() {
        startApp()
        openDetail(101)
        choose(0, "Yes, I have an address", 4)
        // Card 3 is the Feedback card, the last of the four.
        card(3).findViewById<View>(R.id.sendButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        reportField().text = "  The office has moved.  "
        shadowOf(main).clickMenuItem(R.id.action_send)
        waitFor("the report") { server!!.lastReport() != null }
        // The padding typed into the field is trimmed before sending.
        assertEquals("The office has moved.", server!!.lastReport()!!["description"].asString)
        // The tutorial id goes out under the key faqItemId.
        assertEquals(101L, server!!.lastReport()!!["faqItemId"].asLong)
        waitFor("the sent message") { snackbar() == getString(R.string.report_send) }
    }

    // The rules the jobs rest on.

    @Test
    fun theStoryWalkFollowsTheStoredChoicesUntilAnOpenQuestion() = runBlocking {
        startApp()
        // With no stored choice, the walk stops at the root.
        val root = detailModel().getStory(101, "en").single()
        assertEquals(listOf("Yes, I have an address", "No, not yet"), root.choices!!.map { it.choiceText })
        assertEquals(listOf(102L, 103L), root.choices!!.map { it.tutorialId })

        val repository = koin<TutorialsLocalRepositoryImpl>()
        root.choices!![1].selected = true
        // Once the second choice is stored as selected, the walk follows it to part 103.
        root.choices!!.forEach { repository.insert(it) }
        assertEquals(listOf(101L, 103L), detailModel().getStory(101, "en").map { it.id })

        val part = detailModel().getStoryPart(101, 103, "en")!!
        assertEquals(listOf(105L, 106L), part.choices!!.map { it.tutorialId })
        // The choices of part 103 carry the story root 101 as parent, not 103.
        assertEquals(listOf(101L, 101L), part.choices!!.map { it.parentTutorialId })
        part.choices!![1].selected = true
        part.choices!!.forEach { repository.insert(it) }
        assertEquals(listOf(101L, 103L, 106L), detailModel().getStory(101, "en").map { it.id })
        // No Russian story exists, so the walk returns an empty list, not an error.
        assertTrue(detailModel().getStory(101, "ru").isEmpty())
    }

    @Test
    fun tasksAreTheTaskTutorialsThatNameThePartAmongTheirParents() = runBlocking {
        startApp()
        val root = detailModel().getStory(101, "en").single()
        // 104 and 107 are tasks of the root, and neither is offered as a choice.
        assertEquals(listOf(104L, 107L), root.tasks!!.map { it.id })
        assertTrue(root.choices!!.none { it.tutorialId == 104L || it.tutorialId == 107L })
        assertEquals(listOf(104L), detailModel().getStoryPart(101, 102, "en")!!.tasks!!.map { it.id })
        // A part with no tasks gives null, not an empty list.
        assertEquals(null, detailModel().getStoryPart(101, 103, "en")!!.tasks)
    }

    @Test
    fun aStoryOpenedFromATaskOffersNoSaving() {
        startApp()
        openDetail(101, Bundle().apply { putBoolean("disable_save_tasks", true) })
        choose(0, "Yes, I have an address", 4)
        card(2).findViewById<View>(R.id.saveTasks).performClick()
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(runBlocking { koin<TodoLocalRepositoryImpl>().getAllTasks() }.isEmpty())
    }

    @Test
    fun theSearchMatchesAnyWordInTagNameOrTextWithTagMatchesFirst() {
        startApp()
        nav.navigate(R.id.navigation_tutorials_search)
        shadowOf(Looper.getMainLooper()).idle()
        val search = main.findViewById<TextView>(R.id.searchEditText)
        // The text is set again on each check, so the filter reruns once the tutorials have
        // loaded.
        waitFor("the tutorials") { search.text = "ing"; results()!!.adapter!!.itemCount > 0 }
        // "ing" is in all three names. Finding comes first because its tag Housing also holds
        // "ing".
        assertEquals(listOf("Finding a place to live", "Calling for urgent help", "Opening a bank account"), resultNames())
        search.text = "MONEY"
        assertEquals(listOf("Opening a bank account"), resultNames())
        search.text = "contract"
        assertEquals(listOf("Finding a place to live"), resultNames())
        // Words match separately: visa matches nothing, while 112 is in the text of Calling for
        // urgent help.
        search.text = "visa 112"
        assertEquals(listOf("Calling for urgent help"), resultNames())
        // The trailing space adds no empty word that would match everything.
        search.text = "bank "
        assertEquals(listOf("Opening a bank account"), resultNames())
        // Cyrillic text matches nothing, so the placeholder shows.
        search.text = "Поиск"
        assertTrue(main.findViewById<View>(R.id.listPlaceholder).isShown)
    }

    @Test
    fun anEmptyReportIsRefusedAndAFailedSendIsSaid() {
        // No splash sync runs in this test. The report screen is opened directly on MainActivity.
        val server = StubServer.start(0).also { server = it }
        // Every request of the app gets 404 there.
        pointAt("http://127.0.0.1:${server.port()}/missing/")
        val context = RuntimeEnvironment.getApplication()
        SharedPreferencesManager().setFirstRun(context)
        main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(context, false)).setup().get()
        nav.navigate(R.id.navigation_send_report, Bundle().apply { putLong("id", 101) })
        shadowOf(Looper.getMainLooper()).idle()
        val layout = main.findViewById<View>(R.id.report).findViewById<TextInputLayout>(R.id.textInputLayout)

        // Text of spaces only counts as empty: the layout shows an error and nothing is sent.
        reportField().text = "   "
        shadowOf(main).clickMenuItem(R.id.action_send)
        assertEquals(getString(R.string.text_is_empty), layout.error)

        reportField().text = "Wrong address"
        shadowOf(main).clickMenuItem(R.id.action_send)
        waitFor("the failure") { snackbar() == getString(R.string.failed_to_send_report) }
        // With every request answered 404, no report reaches the server.
        assertEquals(null, server.lastReport())
    }

    /**
     * Each call builds a new model with an empty SavedStateHandle and four koin-resolved
     * dependencies, so no state is carried between calls.
     */
    private fun detailModel() = TutorialDetailViewModel(SavedStateHandle(), koin(), koin(), koin(), koin())

    private fun reportField() = main.findViewById<View>(R.id.report).findViewById<TextView>(R.id.textInputEditText)

    private fun results(): RecyclerView? = main.findViewById(R.id.recyclerView)

    private fun resultNames(): List<String> {
        val results = results()!!
        texts(results)
        // Reads each attached row's name view, so rows that are not laid out are left out.
        return (0 until results.childCount).map { results.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }
    }

    private fun getString(id: Int) = main.getString(id)
}
