/*
 * Robolectric tests that drive MainActivity through the contacts list, contact detail, search,
 * filtered list and new-contact form, and check what each screen shows and where navigation lands.
 * ContactScreens holds the shared steps: a test first stores contacts through the repository, then
 * builds the activity with start or openContactsTab, and reads the navigation state through nav
 * and shown, which look it up again on every access. Rows are bound through the main looper, so
 * rows and names idle it before reading a RecyclerView, and waitFor repeats a check until
 * asynchronously loaded data has appeared. Clicks on rows, menu items and toolbar buttons stand in
 * for user taps.
 */
package cz.calvalor.pef.smartmigration

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import cz.calvalor.pef.smartmigration.activities.MainActivity
import cz.calvalor.pef.smartmigration.activities.WebViewActivity
import cz.calvalor.pef.smartmigration.custom_views.CustomContact
import cz.calvalor.pef.smartmigration.database.base.SmartMigrationDatabase
import cz.calvalor.pef.smartmigration.database.repository.ContactsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.model.Contact
import cz.calvalor.pef.smartmigration.model.ContactLocalizedAttribute
import cz.calvalor.pef.smartmigration.model.ContactLocalizedAttributes
import cz.calvalor.pef.smartmigration.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartmigration.ui.addcontact.AddContactFragment
import cz.calvalor.pef.smartmigration.ui.addedittask.AddEditTaskFragment
import cz.calvalor.pef.smartmigration.ui.contactdetail.ContactDetailFragment
import cz.calvalor.pef.smartmigration.ui.contactslist.ContactsListFragment
import cz.calvalor.pef.smartmigration.ui.searchcontacts.SearchContactsFragment
import cz.calvalor.pef.smartmigration.utils.LanguageUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch

/** The main screen with stored contacts, shared by the contacts and map tests. */
abstract class ContactScreens : AppTest() {

    /**
     * Set by start; reading nav, shown or main before start throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controller: ActivityController<MainActivity>
    lateinit var main: MainActivity
    /**
     * Looked up on each access, so it always follows the activity built by the latest start call.
     */
    val nav: NavController
        get() = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    /**
     * The fragment at the top of the nav host; the !! throws when no fragment is shown, and the
     * casts in the tests fail if navigation went somewhere other than expected.
     */
    val shown: Fragment
        get() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
    /**
     * Resolved through koin on each access; tests use it both to seed contacts and to read back
     * what a screen stored.
     */
    val repository get() = koin<ContactsLocalRepositoryImpl>()

    @Before
    fun setUp() = offline()

    /**
     * Inserts in argument order and blocks until each insert returns, so the data is in place
     * before any screen starts.
     */
    fun store(vararg contacts: Contact) = runBlocking { contacts.forEach { repository.insert(it) } }

    /**
     * lng defaults to lat, so contact(5, "x", 46.2) gets 46.2 for both coordinates, and with no
     * lat both stay null; the name is also set as the first localized entry, with the other two
     * null.
     */
    fun contact(id: Long, name: String, lat: Double? = null, lng: Double? = lat) = Contact().apply {
        this.id = id
        this.name = name
        latitude = lat
        longitude = lng
        localizedAttributes = ContactLocalizedAttributes(ContactLocalizedAttribute(name, null), null, null)
    }

    /**
     * setup drives the activity through create, start and resume; when a destination is given, the
     * main looper is idled after navigating so the new fragment has its view before the test reads
     * it.
     */
    fun start(destination: Int? = null, args: Bundle? = null) {
        controller = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(RuntimeEnvironment.getApplication(), false)).setup()
        main = controller.get()
        if (destination != null) {
            nav.navigate(destination, args)
            idle()
        }
    }

    /**
     * Runs every task queued on the main looper, which Robolectric otherwise leaves pending.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Only attached children are counted, so with a long list this returns the rows laid out on
     * screen rather than every adapter item.
     */
    fun rows(list: RecyclerView): List<View> {
        idle()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * mapNotNull skips rows without a contactName view, so header or other row types add nothing
     * to the list of names.
     */
    fun names(list: RecyclerView) = rows(list).mapNotNull { it.findViewById<TextView>(R.id.contactName)?.text?.toString() }

    /**
     * Selects the tab the way a tap on the bottom navigation would, then idles so the list
     * fragment is shown.
     */
    fun openContactsTab() {
        start()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_contacts
        idle()
    }

    /**
     * Looked up in the whole activity, so it only finds the field while the search screen is
     * shown.
     */
    val search: EditText get() = main.findViewById(R.id.searchEditText)
}

@RunWith(RobolectricTestRunner::class)
class ContactsTest : ContactScreens() {

    /**
     * The up arrow is the toolbar's first ImageButton child; first throws NoSuchElementException
     * if the toolbar has none.
     */
    private fun upButton(toolbar: Toolbar) = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }

    @Test
    fun contactsTabListsTheStoredContactsByNameAndOpensTheDetail() {
        // Stored out of name order so the sorted list proves the sorting; "Alpha office" has id 2,
        // so opening the first row must pass id 2.
        store(contact(1, "Zeta office"), contact(2, "Alpha office"), contact(3, "Mid office"))
        openContactsTab()
        val list = (shown as ContactsListFragment).binding.recyclerView
        waitFor("the rows") { names(list).size == 3 }
        assertEquals(listOf("Alpha office", "Mid office", "Zeta office"), names(list))

        // The click goes to the row's content child, which carries the listener, not to the row
        // view itself.
        rows(list)[0].findViewById<View>(R.id.content).performClick()
        idle()
        assertEquals(R.id.navigation_contacts_detail, nav.currentDestination!!.id)
        assertEquals(2L, nav.currentBackStackEntry!!.arguments!!.getLong("id"))
    }

    @Test
    fun contactsTabInUkrainianShowsTheUkrainianName() {
        SharedPreferencesManager().setLanguage(LanguageUtils.UKRAINE)
        // The Ukrainian name is given as the third localized entry, and with the language set to
        // Ukrainian the list must show it instead of the first.
        store(contact(1, "Labour office").apply { localizedAttributes = ContactLocalizedAttributes(ContactLocalizedAttribute("Labour office", null), null, ContactLocalizedAttribute("Бюро праці", null)) })
        openContactsTab()
        val list = (shown as ContactsListFragment).binding.recyclerView
        waitFor("the row") { names(list) == listOf("Бюро праці") }
    }

    @Test
    fun detailShowsTheAppLanguageTextsAndEachActionStartsItsIntent() {
        // With the language set to Russian, the detail is expected to show the second localized
        // entry for both name and description.
        SharedPreferencesManager().setLanguage("ru")
        store(contact(7, "Registry").apply {
            phone = "+000 555 0101"; email = "registry@example.org"; address = "1 Example Square"
            web = "https://example.org/registry"; facebook = "https://example.org/fb"
            latitude = 46.2; longitude = 14.3
            localizedAttributes = ContactLocalizedAttributes(
                ContactLocalizedAttribute("Registry", "Registers residents."),
                ContactLocalizedAttribute("Регистратура", "Регистрирует жителей."), null)
        })
        // Navigates straight to the detail; the id is passed as a Long because the detail reads it
        // as one.
        start(R.id.navigation_contacts_detail, bundleOf("id" to 7L))
        val detail = (shown as ContactDetailFragment).binding
        waitFor("the contact") { detail.contactName.text.isNotEmpty() }
        assertEquals("Регистратура", detail.contactName.text.toString())
        assertEquals("Регистрирует жителей.", detail.contactDescription.text.toString())

        // nextStartedActivity removes the intent from the queue, so each click is checked only
        // against the intent it started.
        fun click(id: Int): Intent {
            detail.contactView.findViewById<View>(id).performClick()
            return shadowOf(main).nextStartedActivity
        }
        // For a tel: URI the scheme-specific part is the number itself.
        click(R.id.call).let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("+000 555 0101", it.data!!.schemeSpecificPart) }
        click(R.id.email).let { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals("mailto:registry@example.org", it.data.toString()) }
        // Only the start of the URI is checked: the coordinates 46.2 and 14.3 must come first.
        click(R.id.address).let { assertEquals(Intent.ACTION_VIEW, it.action); assertTrue(it.data.toString().startsWith("geo:46.2,14.3")) }
        click(R.id.web).let { assertEquals(WebViewActivity::class.java.name, it.component!!.className) }
        click(R.id.facebook).let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals(Uri.parse("https://example.org/fb"), it.data) }
        // The call button in microActions must dial just as the one in the contact view does.
        detail.microActions.findViewById<View>(R.id.call).performClick()
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun favouriteTogglesAreStoredAndShownInTheListOnReturn() {
        store(contact(1, "Alpha office"))
        openContactsTab()
        val list = (shown as ContactsListFragment).binding.recyclerView
        // Visibility of the star on the first row; GONE while the contact is not a favourite.
        fun star() = rows(list)[0].findViewById<View>(R.id.favoriteIV).visibility
        waitFor("the row") { rows(list).size == 1 }
        assertEquals(View.GONE, star())

        // The first pass turns the favourite on and the second turns it off; each pass expects the
        // stored flag and then the list star to follow.
        for (favourite in listOf(true, false)) {
            rows(list)[0].findViewById<View>(R.id.content).performClick()
            idle()
            val detail = shown as ContactDetailFragment
            waitFor("the contact") { detail.binding.contactName.text.isNotEmpty() }
            shadowOf(main).clickMenuItem(R.id.action_favorite)
            // Read from the repository, not the screen, so the flag must really have been stored.
            waitFor("the stored flag") { runBlocking { repository.findById(1).favorite } == favourite }
            upButton(main.findViewById(cz.jmk.smartmigration.southmoravia.R.id.toolbar)).performClick()
            idle()
            assertEquals(R.id.navigation_contacts, nav.currentDestination!!.id)
            waitFor("the star") { star() == if (favourite) View.VISIBLE else View.GONE }
        }
    }

    @Test
    fun aFavouriteToggledBeforeTheSystemBackTakesTheListBackToTheTop() {
        // Thirty contacts named "Office 01" to "Office 30"; the zero padding makes name order
        // match id order, so the last row is id 30.
        store(*(1L..30L).map { contact(it, "Office %02d".format(it)) }.toTypedArray())
        openContactsTab()
        val list = (shown as ContactsListFragment).binding.recyclerView
        waitFor("the rows") { names(list).isNotEmpty() }
        // Position 29 is the last of the 30 rows, "Office 30".
        list.scrollToPosition(29)
        waitFor("the last row") { names(list).last() == "Office 30" }
        rows(list).last().findViewById<View>(R.id.content).performClick()
        idle()
        waitFor("the contact") { (shown as ContactDetailFragment).binding.contactName.text.isNotEmpty() }
        shadowOf(main).clickMenuItem(R.id.action_favorite)
        waitFor("the stored flag") { runBlocking { repository.findById(30).favorite } }

        // The system back path, not the toolbar up arrow, must also bring the list back scrolled
        // to its first row.
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.navigation_contacts, nav.currentDestination!!.id)
        waitFor("the top of the list") { names(list).first() == "Office 01" }
    }

    @Test
    fun leavingTheDetailBeforeItsContactIsLoadedFailsNothing() {
        store(contact(1, "Alpha office"))
        start(R.id.navigation_contacts)
        // Collects uncaught exceptions from any thread instead of letting them crash the run; the
        // previous handler is put back in finally.
        val failures = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures.add(e) }
        // Holds the database's query threads, so the contact is still loading when the screen goes.
        val gate = CountDownLatch(1)
        try {
            // Eight tasks that each block on the gate, so the query that loads the contact waits
            // behind them until the gate opens.
            repeat(8) { koin<SmartMigrationDatabase>().queryExecutor.execute { gate.await() } }
            nav.navigate(R.id.navigation_contacts_detail, bundleOf("id" to 1L))
            idle()
            // Leaves the detail while its contact query is still held.
            nav.popBackStack()
            idle()
            // Opens the gate, then sleeps so the released queries can finish and post their
            // results, which the following idle delivers to the screen that has gone.
            gate.countDown()
            Thread.sleep(200)
            idle()
        } finally {
            // Counting down again is harmless on an open latch and makes sure no thread stays
            // blocked if a step above threw.
            gate.countDown()
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // Comparing with an empty list makes a failure print every collected exception.
        assertEquals(listOf<Throwable>(), failures)
    }

    @Test
    fun searchFindsContactsByNameAndOpensTheDetail() {
        // The query "urad" has no accents and is lower case, so it must still match "Úřad práce".
        store(contact(1, "Úřad práce"), contact(2, "Housing advice"))
        openContactsTab()
        (shown as ContactsListFragment).binding.appBarLayout.toolbar.performClick()
        idle()
        val results = (shown as SearchContactsFragment).binding.content.recyclerView
        search.setText("urad")
        waitFor("the result") { names(results) == listOf("Úřad práce") }

        // Search result rows take the click on the row view itself.
        rows(results)[0].performClick()
        idle()
        assertEquals(R.id.navigation_contacts_detail, nav.currentDestination!!.id)
        assertEquals(1L, nav.currentBackStackEntry!!.arguments!!.getLong("id"))
    }

    @Test
    fun searchIgnoresCaseAndAccentsAndShowsThePlaceholderWhenNothingMatches() {
        store(contact(1, "Úřad práce"), contact(2, "Housing advice"), contact(3, "Žena v tísni"))
        // Starts the search screen directly with the contacts_source argument as the tests pass
        // it.
        start(R.id.navigation_contacts_search, bundleOf("contacts_source" to 2))
        val content = (shown as SearchContactsFragment).binding.content
        // Each query has exactly one match: fully upper case, accented as stored, mixed case with
        // the accents dropped, and plain upper case.
        for ((query, found) in listOf("URAD" to "Úřad práce", "práce" to "Úřad práce", "zena V TISNI" to "Žena v tísni", "HOUSING" to "Housing advice")) {
            search.setText(query)
            waitFor("$query finding $found") { names(content.recyclerView) == listOf(found) }
        }
        // A query with no match must show the placeholder and hide the list.
        search.setText("nowhere")
        idle()
        assertEquals(View.VISIBLE, content.listPlaceholder.visibility)
        assertEquals(View.GONE, content.recyclerView.visibility)
    }

    @Test
    fun onlyTheThreeLatestSearchesAreKeptAndShownNewestFirst() {
        store(contact(1, "Housing advice"))
        start(R.id.navigation_contacts_search, bundleOf("contacts_source" to 2))
        val results = (shown as SearchContactsFragment).binding.content.recyclerView
        // Four searches, but at most three are kept: the stored count goes 1, 2, 3, 3, with the
        // latest always first.
        for ((i, text) in listOf("first", "second", "third", "fourth").withIndex()) {
            search.setText(text)
            // The search action key is what stores the query as a last search.
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            waitFor("search $text stored") { runBlocking { repository.getLastSearches() }.size == minOf(i + 1, 3) &&
                runBlocking { repository.getLastSearches() }[0].text == text }
            Thread.sleep(5)
        }
        // Clearing the query shows the latest searches instead of results.
        search.setText("")
        waitFor("the latest searches") { rows(results).size == 3 }
        // Newest first: "fourth", "third", "second"; "first" was dropped as the oldest.
        assertEquals(listOf("fourth", "third", "second"), rows(results).map { it.findViewById<TextView>(R.id.name).text.toString() })
        // The header text sits inside the first row rather than in a row of its own.
        assertEquals(main.getString(R.string.latest_searches), rows(results)[0].findViewById<TextView>(R.id.headerText).text.toString())

        // Row 1 is "third", and clicking it puts that text back into the search field.
        rows(results)[1].performClick()
        assertEquals("third", search.text.toString())
    }

    @Test
    fun filteredContactsListJustTheGivenIdsAndOpenTheDetail() {
        store(contact(1, "Zeta office"), contact(2, "Alpha office"), contact(3, "Mid office"))
        // Only ids 1 and 3 are asked for; sorted by name that gives "Mid office" (id 3) then "Zeta
        // office" (id 1), so row 1 must open id 1.
        start(R.id.navigation_filtered_contacts, bundleOf("ids" to longArrayOf(1, 3)))
        val list = shown.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the rows") { names(list).size == 2 }
        assertEquals(listOf("Mid office", "Zeta office"), names(list))

        rows(list)[1].findViewById<View>(R.id.content).performClick()
        idle()
        assertEquals(R.id.navigation_contacts_detail, nav.currentDestination!!.id)
        assertEquals(1L, nav.currentBackStackEntry!!.arguments!!.getLong("id"))
    }

    @Test
    fun aRowRecycledForAContactWithoutANameShowsNoLetter() {
        // The contact has only an id and a name, with no localized entries.
        store(Contact().apply { id = 3; name = "Mid office" })
        start(R.id.navigation_filtered_contacts, bundleOf("ids" to longArrayOf(3)))
        val list = shown.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The letter is the first letter of the shown name: "Mid office" gives "M".
        fun letter() = rows(list)[0].findViewById<TextView>(R.id.letterText).text.toString()
        waitFor("the row") { names(list) == listOf("Mid office") }
        assertEquals("M", letter())

        // The update leaves the contact without a name; setting the favourite as well gives a
        // visible change to wait for, after which the row shows the id "3" and an empty letter.
        runBlocking { repository.update(Contact().apply { id = 3 }); repository.setFavorite(3, true) }
        waitFor("the changed row") { rows(list)[0].findViewById<View>(R.id.favoriteIV).visibility == View.VISIBLE }
        assertEquals(listOf("3"), names(list))
        assertEquals("", letter())
    }

    @Test
    fun aContactViewShowsTheRowsOfTheContactItWasBoundToLast() {
        start()
        // Built on its own, outside any list, so setValues is the only thing binding it.
        val view = CustomContact(main)
        val listener = object : CustomContact.OnContactClickListener {
            override fun call(phone: String) {}
            override fun sendEmail(email: String) {}
            override fun navigate(address: String) {}
            override fun goToFacebook(facebook: String) {}
            override fun openWeb(web: String) {}
        }
        // Bound twice: first to a contact without phone or e-mail, then to one with both but no
        // web, so the visibilities must reflect the second binding alone.
        view.setValues(contact(1, "Emergency line"), listener, null, false, false)
        view.setValues(contact(2, "Registry").apply { phone = "+000 555 0101"; email = "registry@example.org" }, listener, null, false, false)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.call).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.email).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.web).visibility)
    }

    @Test
    fun filteredContactsInSelectModeHandTheContactBack() {
        // Starting on the contacts list gives a back stack entry that asks for a contact, and the
        // filtered list is opened on top of it.
        store(contact(1, "Zeta office"), contact(3, "Mid office"))
        start(R.id.navigation_contacts)
        val asking = nav.currentBackStackEntry!!
        // The select flag makes a row click hand the contact back instead of opening its detail.
        nav.navigate(R.id.navigation_filtered_contacts, bundleOf("ids" to longArrayOf(1, 3), "select" to true))
        idle()
        val list = shown.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the rows") { names(list).size == 2 }

        // Row 1 is "Zeta office", id 1, by name order.
        rows(list)[1].findViewById<View>(R.id.content).performClick()
        idle()
        assertEquals(R.id.navigation_contacts, nav.currentDestination!!.id)
        // The chosen id comes back through the asking entry's savedStateHandle under "contactId",
        // and the filtered list is popped.
        assertEquals(1L, asking.savedStateHandle.get<Long>("contactId"))
    }

    /**
     * Each form field is an included layout whose text box is textInputEditText.
     */
    private fun field(view: View) = view.findViewById<EditText>(R.id.textInputEditText)

    /**
     * Opened from the task add/edit screen; the click goes to the parent of contentContainer,
     * which carries the listener.
     */
    private fun openNewContactForm(): AddContactFragment {
        start(R.id.navigation_todo_add_edit)
        (shown as AddEditTaskFragment).binding.content.addContacts.findViewById<View>(R.id.contentContainer).let {
            (it.parent as View).performClick()
        }
        idle()
        assertEquals(R.id.navigation_add_contact, nav.currentDestination!!.id)
        return shown as AddContactFragment
    }

    @Test
    fun newContactFormRefusesABadEmailAndReturnsTheContactToTheTask() {
        val form = openNewContactForm()
        field(form.binding.contactName).setText("Social worker")
        // A malformed e-mail must keep the form open and set the error on the field's
        // TextInputLayout.
        field(form.binding.contactEmail).setText("not an e-mail")
        shadowOf(main).clickMenuItem(R.id.action_done)
        idle()
        assertEquals(R.id.navigation_add_contact, nav.currentDestination!!.id)
        assertEquals(main.getString(R.string.email_not_valid),
            form.binding.contactEmail.findViewById<TextInputLayout>(R.id.textInputLayout).error.toString())

        // With a valid e-mail, done returns to the task screen, whose view model and list must
        // then hold exactly one contact.
        field(form.binding.contactEmail).setText("worker@example.org")
        shadowOf(main).clickMenuItem(R.id.action_done)
        idle()
        assertEquals(R.id.navigation_todo_add_edit, nav.currentDestination!!.id)
        val task = shown as AddEditTaskFragment
        waitFor("the contact in the task") { task.viewModel.task!!.contacts!!.size == 1 }
        assertEquals("worker@example.org", task.viewModel.task!!.contacts!![0].email)
        assertEquals(1, rows(task.binding.content.contactsRecyclerView).size)
    }

    @Test
    fun chooseFromContactsPicksAContactThroughTheSearch() {
        // The contact has both coordinates at 46.2 and a phone, but no e-mail.
        store(contact(5, "Community bank", 46.2).apply { phone = "+000 555 0105" })
        val form = openNewContactForm()
        // An e-mail typed before picking must be cleared once a contact is picked.
        field(form.binding.contactEmail).setText("typed@example.org")
        form.binding.searchContact.findViewById<View>(R.id.contentContainer).let { (it.parent as View).performClick() }
        idle()
        assertEquals(R.id.navigation_contacts_search, nav.currentDestination!!.id)
        val results = (shown as SearchContactsFragment).binding.content.recyclerView
        search.setText("bank")
        waitFor("the result") { names(results).size == 1 }
        rows(results)[0].performClick()
        idle()

        assertEquals(R.id.navigation_add_contact, nav.currentDestination!!.id)
        assertEquals("Community bank", field(form.binding.contactName).text.toString())
        assertEquals("+000 555 0105", field(form.binding.contactPhone).text.toString())
        // The picked contact has no e-mail, so none is shown that it would not be saved with.
        assertEquals("", field(form.binding.contactEmail).text.toString())
    }
}
