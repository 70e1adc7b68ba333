package cz.calvalor.pef.smartmigration

import android.Manifest
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import cz.calvalor.pef.smartmigration.activities.MainActivity
import cz.calvalor.pef.smartmigration.activities.WebViewActivity
import cz.calvalor.pef.smartmigration.database.repository.ContactsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.MessagesLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.model.Button
import cz.calvalor.pef.smartmigration.model.Contact
import cz.calvalor.pef.smartmigration.model.Message
import cz.calvalor.pef.smartmigration.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartmigration.ui.chat.ChatFragment
import cz.calvalor.pef.smartmigration.ui.chat.ChatMoreButtonsDialogFragment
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.server.StubServer
import java.io.File
import java.nio.file.Files
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy shapes of the cards are too slow here
class ChatTest : AppTest() {

    /**
     * The stub's answer to the start, expected as the first message of every fresh conversation.
     */
    private val greeting = "Hello! Pick a topic below or type what you are looking for."
    /**
     * Stays null when a test never calls serve, so stopServer then has nothing to stop.
     */
    private var server: StubServer? = null
    /**
     * Replaced by every openChat, so started and the lifecycle calls always act on the newest
     * activity.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts the bot stand-in, on a copy of stubs/data with these tags when given. */
    private fun serve(tags: String? = null) {
        // Port 0 lets the system choose a free port, which is read back through port().
        server = if (tags == null) StubServer.start(0) else {
            var dir = File("").absoluteFile
            // Walks up from the working directory until stubs/data is found, so the copy works
            // from whatever directory the tests run in.
            while (!File(dir, "stubs/data").isDirectory) dir = dir.parentFile
            val copy = Files.createTempDirectory("chat").toFile()
            File(dir, "stubs/data").copyRecursively(copy, true)
            // Only the temporary copy gets the new tags.json, leaving the shared stub data
            // unchanged for the other tests.
            File(copy, "tags.json").writeText(tags)
            StubServer.start(0, copy)
        }
        // Points both the API and the bot address at the stub.
        pointAt("http://127.0.0.1:${server!!.port()}/")
    }

    /** Koin's database module keeps one database for the whole run, so each test starts with no messages. */
    @After
    fun stopServer() {
        server?.stop()
    }

    private fun openChat(): ChatFragment {
        // setup runs the activity through create, start and resume, as on a real launch.
        controller = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, false)).setup()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The chat must be the current destination right after launch, or this cast fails.
        return host.childFragmentManager.primaryNavigationFragment as ChatFragment
    }

    /** Like waitFor, but also moves the main looper's clock on, so the delayed replies show. */
    private fun settle(what: String, condition: () -> Boolean) = waitFor(what) {
        // waitFor by itself only runs tasks that are already due. Moving the clock 300 ms per
        // round lets the replies posted with a delay appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        condition()
    }

    private fun greeted(chat: ChatFragment, size: Int) = settle("$size messages") {
        // A message count alone could match while the bot is still writing. Requiring the writing
        // indicator to be hidden waits for the answer to finish.
        chat.viewModel.messages.size == size && chat.binding.writingContainer.visibility == View.GONE
    }

    /**
     * Reads the database rather than the view model, to check what was actually kept.
     */
    private fun stored() = runBlocking { koin<MessagesLocalRepositoryImpl>().getAllMessages() }

    private fun row(chat: ChatFragment, position: Int): View {
        val list = chat.binding.messagesRecyclerView
        list.scrollToPosition(position)
        // Idling after the scroll lays the row out. Without it, findViewHolderForAdapterPosition
        // returns null and the !! fails.
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(row: View) = row.findViewById<TextView>(R.id.messageText).text.toString()

    private fun buttons(row: View) = row.findViewById<ViewGroup>(R.id.buttonsContainer)

    /**
     * Collects the button titles of a container in child order.
     */
    private fun titles(container: ViewGroup) = (0 until container.childCount).map { text(container.getChildAt(it), R.id.buttonText) }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun send(chat: ChatFragment, text: String) {
        chat.binding.input.setText(text)
        chat.binding.sendButton.performClick()
    }

    /**
     * The stub's reply to text that matches no topic.
     */
    private fun nothingMatched(text: String) = "Nothing matched \"$text\". Try another word or pick a topic."

    /**
     * Robolectric hands each started intent out only once, so every click must be followed by
     * exactly one call.
     */
    private fun started(): Intent = shadowOf(controller.get()).nextStartedActivity

    @Test
    fun firstOpeningGreetsWithButtonsAndALaterOneWithinADaySendsNothing() {
        serve()
        val chat = openChat()
        // The indicator must appear before the greeting does.
        waitFor("the writing indicator") { chat.binding.writingContainer.visibility == View.VISIBLE }
        greeted(chat, 1)
        assertEquals(greeting, text(row(chat, 0)))
        assertEquals(listOf("Housing", "Money", "Health"), titles(buttons(row(chat, 0))))
        assertEquals(1, stored().size)

        // 100 seconds ago is well within a day, so opening again must send no start.
        val lastStart = System.currentTimeMillis() / 1000 - 100
        SharedPreferencesManager().setLastStart(app, lastStart)
        val again = openChat()
        settle("the stored conversation") { again.viewModel.messages.size == 1 }
        // Gives any late start five seconds of clock time to show up before the counts are
        // checked.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        assertEquals(1, again.viewModel.messages.size)
        assertEquals(1, stored().size)
        // The stored start time is unchanged, which shows that no new start was recorded.
        assertEquals(lastStart, SharedPreferencesManager().getLastStartDate(app))
    }

    @Test
    fun typedTextIsSentWithTheButtonOrTheKeyboardAndKeptAfterARestart() {
        serve()
        val chat = openChat()
        greeted(chat, 1)
        send(chat, "xyzzy")
        assertEquals("xyzzy", text(row(chat, 1)))
        // Three rows means the echoed text plus the stub's reply.
        greeted(chat, 3)
        assertEquals(nothingMatched("xyzzy"), text(row(chat, 2)))
        assertEquals("", chat.binding.input.text.toString())

        chat.binding.input.setText("plugh")
        // The keyboard's send action sends just like the button does.
        chat.binding.input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        greeted(chat, 5)
        assertEquals(nothingMatched("plugh"), text(row(chat, 4)))

        // Empty text must send nothing. The exact list of five below, checked after five seconds
        // of clock time, proves it.
        send(chat, "")
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        settle("the replies stored") { stored().size >= 5 }
        val texts = listOf(greeting, "xyzzy", nothingMatched("xyzzy"), "plugh", nothingMatched("plugh"))
        assertEquals(texts, stored().map { it.text })

        // A new activity rebuilds the same five rows, in order, from storage.
        val again = openChat()
        settle("the stored conversation") { again.viewModel.messages.size == 5 }
        assertEquals(texts, (0 until 5).map { text(row(again, it)) })
    }

    @Test
    fun aButtonEchoesItsTitleSendsItsPayloadAndItsButtonsGo() {
        serve()
        val chat = openChat()
        greeted(chat, 1)
        // Child 1 of the greeting's buttons is Money.
        buttons(row(chat, 0)).getChildAt(1).findViewById<View>(R.id.buttonCard).performClick()
        greeted(chat, 3)
        assertEquals("Money", text(row(chat, 1)))
        assertTrue(text(row(chat, 2)).startsWith("Opening a bank account"))
        // Once a button has been used, the greeting hides its buttons.
        assertEquals(View.GONE, buttons(row(chat, 0)).visibility)
        // The greeting's stored actionSend flag is set as well, so the change outlasts this
        // screen.
        assertTrue(stored()[0].actionSend)
    }

    /** Contacts 2 and 5 of stubs/data (and 4, whose card has Facebook), with the device beside 5. */
    private fun storeContactsBesideTheBank() {
        runBlocking {
            val contacts = koin<ContactsLocalRepositoryImpl>()
            contacts.insert(Contact().apply {
                id = 2; name = "Registry Office"; address = "1 Example Square"; phone = "555 0101"
                email = "registry@example.org"; web = "https://example.org/registry"; latitude = 46.2001; longitude = 14.3002
            })
            contacts.insert(Contact().apply { id = 4; name = "Tenant Helpline"; facebook = "https://example.org/tenants" })
            contacts.insert(Contact().apply { id = 5; name = "Bank Desk"; latitude = 46.1987; longitude = 14.2950 })
        }
        // The device sits about 13 m from Bank Desk and about 0.4 km from Registry Office, so
        // sorting by distance puts Bank Desk first.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 46.1986; longitude = 14.2951 })
    }

    private fun cards(chat: ChatFragment, position: Int) = row(chat, position).findViewById<RecyclerView>(R.id.contactsRecyclerView)

    /**
     * childCount counts only the attached cards, taken in layout order.
     */
    private fun names(cards: RecyclerView) = (0 until cards.childCount).map { text(cards.getChildAt(it), R.id.contactName) }

    @Test
    fun contactsOfAReplyShowNearestFirstWithTheirActions() {
        serve()
        storeContactsBesideTheBank()
        // Granted before opening, so the contacts are sorted as soon as they show.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val chat = openChat()
        greeted(chat, 1)
        send(chat, "new") // a tutorial with contact 4 (and an unknown 3), then contacts 2 and 5
        // Four rows: the greeting, "new", the tutorial and the reply with contacts.
        greeted(chat, 4)

        assertEquals(listOf("Bank Desk", "Registry Office"), names(cards(chat, 3)))
        val office = cards(chat, 3).getChildAt(1)
        office.findViewById<View>(R.id.call).performClick()
        // The space in the phone number is encoded as %20 in the tel URI.
        assertEquals("tel:555%200101", started().dataString)
        office.findViewById<View>(R.id.email).performClick()
        assertEquals(Intent.ACTION_SENDTO, started().action)
        office.findViewById<View>(R.id.address).performClick()
        // The address opens a geo URI built from the contact's coordinates.
        assertTrue(started().dataString!!.startsWith("geo:46.2001,14.3002"))
        office.findViewById<View>(R.id.web).performClick()
        assertEquals(WebViewActivity::class.java.name, started().component!!.className)
        // The card in row 2 is contact 4, the only one with Facebook.
        cards(chat, 2).getChildAt(0).findViewById<View>(R.id.facebook).performClick()
        assertEquals("https://example.org/tenants", started().dataString)

        // Tapping the card itself opens a list dialog. Item 1, make call, leads to the dialler.
        cards(chat, 3).getChildAt(1).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val options = dialog.listView
        assertEquals(listOf(app.getString(R.string.open_in_maps), app.getString(R.string.make_call)),
            (0 until options.adapter.count).map { options.adapter.getItem(it).toString() })
        options.performItemClick(null, 1, 1)
        assertEquals(Intent.ACTION_DIAL, started().action)
    }

    @Test
    fun aLongPressCopiesTheMessageWithoutHtml() {
        serve()
        val chat = openChat()
        greeted(chat, 1)
        send(chat, "<b>Hi</b> there")
        greeted(chat, 3)
        row(chat, 1).findViewById<View>(R.id.messageText).performLongClick()
        // The copied text drops the bold tags.
        assertEquals("Hi there", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        // Idling lets the snackbar appear before its text is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.copied_to_clipboard),
            text(controller.get().window.decorView, com.google.android.material.R.id.snackbar_text))
    }

    @Test
    fun restartingClearsTheChatSendsRestartAndTheStartFollows() {
        serve()
        val chat = openChat()
        greeted(chat, 1)
        send(chat, "xyzzy")
        greeted(chat, 3)
        // The confirmation dialog must be accepted before anything is cleared.
        chat.binding.appBarLayout.restartChat.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The earlier rows are removed from view at once.
        assertEquals(0, chat.viewModel.messages.size)
        greeted(chat, 2)
        settle("both greetings stored") { stored().size >= 2 }
        // Both the reply to the restart and the reply to the start that follows carry the greeting
        // text. Storage then holds just these two, with nothing left of the earlier exchange.
        assertEquals(listOf(greeting, greeting), stored().map { it.text })
        assertEquals(listOf(greeting, greeting), (0 until 2).map { text(row(chat, it)) })
    }

    /**
     * Clears the active network info and also reports the loss through every registered network
     * callback, covering both ways the app may notice it.
     */
    private fun loseConnection() {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        connectivity.setActiveNetworkInfo(null)
        connectivity.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
    }

    @Test
    fun losingTheConnectionDisablesTheInputAndShowsTheErrorRowUntilItIsBack() {
        serve()
        val chat = openChat()
        greeted(chat, 1)
        loseConnection()
        // The error row is added as a message after the greeting.
        settle("the error row") { chat.viewModel.messages.size == 2 }
        assertEquals(app.getString(R.string.assistent_error), text(row(chat, 1)))
        assertFalse(chat.binding.input.isEnabled)
        assertFalse(chat.binding.sendButton.isEnabled)

        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // The connection is read again only after the activity goes through stop and start.
        controller.pause().stop().start().resume() // back in the app, the connection is read again
        // With the network back, the error row is gone and input is enabled again.
        settle("the error row gone") { chat.viewModel.messages.size == 1 }
        assertTrue(chat.binding.input.isEnabled)
    }

    // The rules the jobs rest on

    @Test
    fun theStartIsSentAgainOnceADayHasPassed() {
        serve()
        // 86401 seconds is one day plus one second, so a start is due.
        SharedPreferencesManager().setLastStart(app, System.currentTimeMillis() / 1000 - 86401)
        val chat = openChat()
        greeted(chat, 1)
        assertEquals(greeting, text(row(chat, 0)))
    }

    @Test
    fun contactsAreSortedOnceTheLocationIsGrantedInTheChat() {
        serve()
        storeContactsBesideTheBank()
        val chat = openChat()
        greeted(chat, 1)
        send(chat, "new")
        greeted(chat, 4)
        // Without the location permission, the contacts keep their unsorted order.
        assertEquals(listOf("Registry Office", "Bank Desk"), names(cards(chat, 3)))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The positive button of the explanation dialog asks for the permission. Robolectric
        // records the request but never answers it, so the result is delivered by hand below.
        val request = shadowOf(controller.get()).lastRequestedPermission
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        settle("the contacts sorted") { names(cards(chat, 3)) == listOf("Bank Desk", "Registry Office") }
    }

    @Test
    fun onlyTheLastMessageShowsButtonsFiveAtMostAndTheRestInADialog() {
        // Seven topics as JSON, named T1 to T7.
        serve((1..7).joinToString(",", "[", "]") { "{\"id\": $it, \"name\": \"T$it\"}" })
        runBlocking {
            // An older stored message with its own button, which must stay hidden.
            koin<MessagesLocalRepositoryImpl>().insert(Message("Earlier").apply { buttons = mutableListOf(Button("old", "Old")) })
        }
        val chat = openChat()
        greeted(chat, 2)
        assertEquals(View.GONE, buttons(row(chat, 0)).visibility)
        val shown = buttons(row(chat, 1))
        // Five topics plus the more-options entry make six children.
        assertEquals(listOf("T1", "T2", "T3", "T4", "T5", app.getString(R.string.more_options)), titles(shown))

        shown.getChildAt(5).findViewById<View>(R.id.buttonCard).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is found by this fragment tag.
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("ChatMoreButtonsDialogFragment") as ChatMoreButtonsDialogFragment
        val all = dialog.requireView().findViewById<ViewGroup>(R.id.buttonsContainer)
        assertEquals((1..7).map { "T$it" }, titles(all))
        // Child 6 of the sheet is T7, one of the buttons not shown in the row.
        all.getChildAt(6).findViewById<View>(R.id.buttonCard).performClick()
        greeted(chat, 4)
        assertEquals("T7", text(row(chat, 2)))
        assertEquals(nothingMatched("T7"), text(row(chat, 3)))
        // Using a button from the sheet also hides the buttons in the row.
        assertEquals(View.GONE, buttons(row(chat, 1)).visibility)
    }

    @Test
    fun theMoreOptionsSheetRestoredAfterTheProcessWasKilledOpensWithoutButtons() {
        serve((1..7).joinToString(",", "[", "]") { "{\"id\": $it, \"name\": \"T$it\"}" })
        val chat = openChat()
        greeted(chat, 1)
        buttons(row(chat, 0)).getChildAt(5).findViewById<View>(R.id.buttonCard).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val state = Bundle()
        // Saves state the way the system does before the process is killed. The new activity is
        // then built from that Bundle.
        controller.pause().stop().saveInstanceState(state)
        val restored = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, false)).setup(state)
        val sheet = restored.get().supportFragmentManager.findFragmentByTag("ChatMoreButtonsDialogFragment") as ChatMoreButtonsDialogFragment
        // The recreated sheet has no buttons to show.
        assertEquals(0, sheet.requireView().findViewById<ViewGroup>(R.id.buttonsContainer).childCount)
    }

    @Test
    fun aSentMessageIsAnnouncedAtItsOwnRowWhenTheErrorRowFollowsAtOnce() {
        serve()
        val chat = openChat()
        greeted(chat, 1)
        val inserted = mutableListOf<Int>()
        // Records the start position of every insert the chat's adapter announces.
        chat.binding.messagesRecyclerView.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart }
        })
        send(chat, "xyzzy")
        assertEquals(listOf(1), inserted) // with the row, not once its insert returns
        loseConnection()
        settle("the error row announced") { inserted.size >= 2 }
        // The sent text is announced at position 1 and the error row at 2.
        assertEquals(listOf(1, 2), inserted.take(2))
    }

    @Test
    fun theErrorRowIsAddedOnce() {
        serve("{}") // the bot answers 500
        val chat = openChat()
        // With the bot failing, the error row is the only message.
        settle("the error row") { chat.viewModel.messages.size == 1 }
        assertEquals(app.getString(R.string.assistent_error), text(row(chat, 0)))
        loseConnection()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        assertFalse(chat.binding.input.isEnabled)
        // Losing the connection afterwards disables input but adds no second error row.
        assertEquals(1, chat.viewModel.messages.size)
    }
}
