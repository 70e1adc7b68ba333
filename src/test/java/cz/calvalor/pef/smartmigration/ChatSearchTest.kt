/*
 * Robolectric test of the chat search. It stores thirty messages, opens the main screen with no
 * reachable server and opens the search from the chat toolbar. It then runs four searches and
 * checks the recent-search list, the empty-result placeholder and matching that ignores case and
 * HTML. Last, it checks that picking a result scrolls the chat back to that message.
 */
package cz.calvalor.pef.smartmigration

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.calvalor.pef.smartmigration.activities.MainActivity
import cz.calvalor.pef.smartmigration.database.repository.MessagesLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.model.Message
import cz.calvalor.pef.smartmigration.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartmigration.ui.chat.ChatFragment
import cz.calvalor.pef.smartmigration.ui.searchchat.ChatSearchFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy shapes of the cards are too slow here
class ChatSearchTest : AppTest() {

    @Test
    fun searchFindsStoredMessagesShowsTheLatestSearchesAndScrollsTheChatToTheOnePicked() {
        // With no server listening, the chat holds only the thirty messages stored here, which the
        // positions checked below rely on.
        offline()
        val app = RuntimeEnvironment.getApplication()
        val messages = koin<MessagesLocalRepositoryImpl>()
        runBlocking {
            for (i in 0 until 30) {
                // Dates 0 to 29 fix the order of the rows. Only message 3 contains "bank", wrapped
                // in HTML bold tags, so it is the single hit for the last query, and position 3 is
                // where the chat must return.
                messages.insert(Message(if (i == 3) "The <b>bank</b> opens at nine" else "Message $i").apply { date = i.toLong() })
            }
        }
        SharedPreferencesManager().setLastStart(app, System.currentTimeMillis() / 1000) // no start is due
        val activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, false)).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val chat = host.childFragmentManager.primaryNavigationFragment as ChatFragment
        val chatList = chat.binding.messagesRecyclerView.layoutManager as LinearLayoutManager
        // Moves the main looper's clock 300 ms ahead each time, so delayed posts also run.
        val idle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }
        waitFor("the conversation at its end") { idle(); chatList.findLastVisibleItemPosition() == 29 }
        // The chat opens at its end, with row 3 off screen, so the final scroll check can only
        // pass if picking the result moves the chat.
        assertTrue(chatList.findFirstVisibleItemPosition() > 3)

        chat.binding.appBarLayout.toolbar.performClick()
        waitFor("the search") { idle(); host.childFragmentManager.primaryNavigationFragment is ChatSearchFragment }
        val search = host.childFragmentManager.primaryNavigationFragment as ChatSearchFragment
        // Queries are only meaningful once the search has loaded every stored message.
        waitFor("the stored messages") { search.viewModel.messages.size == 30 }
        val field = activity.findViewById<EditText>(R.id.searchEditText)
        for (query in listOf("one", "two", "three", "four")) {
            field.setText(query)
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // Each query sent with the keyboard's search action is stored as a recent search.
            // Waiting until it is the newest one keeps the four in a known order.
            waitFor("$query stored") { runBlocking { messages.getLastSearches() }.firstOrNull()?.text == query }
            Thread.sleep(5)
        }
        val results = search.binding.content.recyclerView
        // Reads the name text of every result row. The !! fails if a row is not laid out, so this
        // works only while all results fit on screen.
        fun shown() = (0 until results.adapter!!.itemCount).map {
            results.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.name).text.toString()
        }
        field.setText("")
        // An empty field lists recent searches, newest first and only three of the four, so "one"
        // drops out.
        waitFor("the latest searches") { idle(); results.adapter!!.itemCount == 3 }
        assertEquals(listOf("four", "three", "two"), shown())

        field.setText("zzz")
        idle()
        // A query that matches nothing shows the placeholder and hides the list.
        assertEquals(View.VISIBLE, search.binding.content.listPlaceholder.visibility)
        assertEquals(View.GONE, results.visibility)

        field.setText("BANK")
        idle()
        // Upper-case BANK still finds the message, and the result shows its text without the bold
        // tags.
        assertEquals(listOf("The bank opens at nine"), shown())
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the chat") { idle(); host.childFragmentManager.primaryNavigationFragment is ChatFragment }
        // Tapping the result returns to the chat, which must now have row 3 in view.
        waitFor("the chat at the picked message") {
            idle(); chatList.findFirstVisibleItemPosition() <= 3 && chatList.findLastVisibleItemPosition() >= 3
        }
    }
}
