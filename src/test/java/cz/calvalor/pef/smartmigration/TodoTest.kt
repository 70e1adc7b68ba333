package cz.calvalor.pef.smartmigration

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import cz.calvalor.pef.smartmigration.activities.MainActivity
import cz.calvalor.pef.smartmigration.activities.WebViewActivity
import cz.calvalor.pef.smartmigration.database.dao.TaskContactsDao
import cz.calvalor.pef.smartmigration.database.repository.TodoLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.TutorialsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.model.Task
import cz.calvalor.pef.smartmigration.model.TaskContact
import cz.calvalor.pef.smartmigration.model.Tutorial
import cz.calvalor.pef.smartmigration.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartmigration.ui.addcontact.AddContactFragment
import cz.calvalor.pef.smartmigration.ui.addedittask.AddEditTaskFragment
import cz.calvalor.pef.smartmigration.ui.todo.TodoFragment
import cz.calvalor.pef.smartmigration.ui.todo.TodoViewModel
import cz.calvalor.pef.smartmigration.utils.DateUtils
import kotlinx.coroutines.Job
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TodoTest : AppTest() {

    private lateinit var main: MainActivity
    private val repo get() = koin<TodoLocalRepositoryImpl>()
    /**
     * Unix time in seconds, one day before the test starts, so a task due then is overdue.
     */
    private val yesterday = System.currentTimeMillis() / 1000 - 86400

    @Before
    fun setUp() = offline()

    /**
     * Attaches the contacts to the task before inserting it and returns the id the repository
     * gives it.
     */
    private fun insert(task: Task, vararg contacts: TaskContact): Long = runBlocking {
        task.contacts = contacts.toMutableList()
        repo.insert(task)
    }

    private fun contact(name: String) = TaskContact().apply { this.name = name }

    /**
     * Returns null for a task that is no longer among all tasks, instead of calling findById for a
     * missing id.
     */
    private fun stored(id: Long): Task? = runBlocking { repo.getAllTasks().firstOrNull { it.id == id }?.let { repo.findById(id) } }

    private fun openTodo(): TodoFragment {
        main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(RuntimeEnvironment.getApplication(), false)).setup().get()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_todo
        shadowOf(Looper.getMainLooper()).idle()
        return shown() as TodoFragment
    }

    /**
     * The nav host's primary navigation fragment, which is the screen currently shown. The !!
     * throws when none is set.
     */
    private fun shown(): Fragment =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /**
     * Only the rows the RecyclerView has laid out as children, which covers the short lists these
     * tests use.
     */
    private fun rows(id: Int = R.id.recyclerView): List<View> {
        val list = shown().requireView().findViewById<RecyclerView>(id)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun placeholderShown() = shown().requireView().findViewById<View>(R.id.listPlaceholder).visibility == View.VISIBLE

    private fun names() = rows().map { it.findViewById<TextView>(R.id.name).text.toString() }

    /** Opens the task form by tapping the row with this name. */
    private fun openTask(name: String): AddEditTaskFragment {
        waitFor("the row $name") { shown() is TodoFragment && names().contains(name) }
        rows().first { it.findViewById<TextView>(R.id.name).text.toString() == name }.performClick()
        waitFor("the form") { shown() is AddEditTaskFragment && text(R.id.taskName) == name }
        return shown() as AddEditTaskFragment
    }

    /**
     * Inputs are wrapped layouts: the EditText is the textInputEditText inside the view with the
     * given id.
     */
    private fun field(id: Int): EditText = shown().requireView().findViewById<View>(id).findViewById(R.id.textInputEditText)

    private fun text(id: Int) = field(id).text.toString()

    /** Taps a CustomInputButtonLayout (its inflated child holds the click listener). */
    private fun tapButton(id: Int) {
        (shown().requireView().findViewById<View>(id) as android.view.ViewGroup).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun menu(id: Int) {
        shadowOf(main).clickMenuItem(id)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * DatePickerDialog months count from 0, so pickDate(2030, 0, 15) is 15 January 2030. The
     * positive button confirms the date.
     */
    private fun pickDate(year: Int, month: Int, day: Int) {
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(year, month, day) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // job 1
    @Test
    fun todoTabListsOpenTasksUnderTutorialAndOwnHeadersWithDueDates() {
        // Tutorial 1 gives the header Renting. The done task is left out of the two rows.
        runBlocking { koin<TutorialsLocalRepositoryImpl>().insert(Tutorial("Renting").apply { id = 1; language = "en" }) }
        insert(Task("Pay the rent").apply { dueDate = yesterday })
        insert(Task("Sign the contract").apply { tutorialId = 1 })
        insert(Task("Old task").apply { done = true })
        openTodo()
        waitFor("two rows") { rows().size == 2 }

        val (tutorialRow, ownRow) = rows()
        // The tutorial task comes first under the tutorial's name, then the own task under
        // my_tasks. The own task's due date is shown in colorError since yesterday is past, and
        // the task with no date hides its date view.
        assertEquals(listOf("Sign the contract", "Pay the rent"), names())
        assertEquals("Renting", tutorialRow.findViewById<TextView>(R.id.header).text.toString())
        assertEquals(main.getString(R.string.my_tasks), ownRow.findViewById<TextView>(R.id.header).text.toString())
        assertEquals(DateUtils.getDateString(yesterday), ownRow.findViewById<TextView>(R.id.dateText).text.toString())
        assertEquals(ContextCompat.getColor(main, R.color.colorError), ownRow.findViewById<TextView>(R.id.name).currentTextColor)
        assertEquals(View.GONE, tutorialRow.findViewById<View>(R.id.taskDate).visibility)
    }

    @Test
    fun aTaskDueEarlierTodayIsNotShownAsOverdue() {
        // Today's midnight is earlier than now, yet the task is not shown as overdue, so its name
        // keeps colorTextBasic.
        val midnight = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond()
        insert(Task("Call the office").apply { dueDate = midnight })
        openTodo()
        waitFor("the row") { rows().size == 1 }
        assertEquals(ContextCompat.getColor(main, R.color.colorTextBasic), rows()[0].findViewById<TextView>(R.id.name).currentTextColor)
    }

    // job 2
    @Test
    fun tickingATaskMarksItDoneAndUntickingReopensIt() {
        // Shows done tasks too, so the row stays listed after it is ticked and can be unticked.
        SharedPreferencesManager().switchShowAllTasks(RuntimeEnvironment.getApplication())
        val id = insert(Task("Call the office"))
        openTodo()
        waitFor("the row") { rows().size == 1 }

        rows()[0].findViewById<View>(R.id.markDoneCheckbox).performClick()
        // One second of looper time lets the check box's click and the save that follows it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor("the task done") { stored(id)!!.done }

        // a new screen, since Robolectric does not replay the check box's reused animations
        openTodo()
        waitFor("the done row") { rows().size == 1 }
        rows()[0].findViewById<View>(R.id.markDoneCheckbox).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor("the task open again") { !stored(id)!!.done }
    }

    // job 3
    @Test
    fun newTaskIsSavedWithItsDetailsAndANewContact() {
        // The floating button opens an empty form.
        openTodo().requireView().findViewById<View>(R.id.fab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        field(R.id.taskName).setText("Visit the office")
        field(R.id.taskNote).setText("Bring the passport")
        field(R.id.taskLocation).setText("Main Street 1")

        tapButton(R.id.taskDate)
        // After the date, a TimePickerDialog opens and is confirmed at 9:30.
        pickDate(2030, 0, 15)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(9, 30) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Add contacts opens AddContactFragment. Its done item returns to the form with one
        // contact row.
        tapButton(R.id.addContacts)
        assertTrue(shown() is AddContactFragment)
        field(R.id.contactName).setText("Registry office")
        field(R.id.contactPhone).setText("+420 123")
        menu(R.id.action_done)
        waitFor("the form again") { shown() is AddEditTaskFragment }
        assertEquals(1, rows(R.id.contactsRecyclerView).size)

        // The form's done item saves the task and returns to the list.
        menu(R.id.action_done)
        waitFor("the list with the task") { shown() is TodoFragment && names() == listOf("Visit the office") }
        val task = runBlocking { repo.findById(repo.getAllTasks().single().id!!) }
        assertEquals("Bring the passport", task.note)
        assertEquals("Main Street 1", task.location)
        // The due date is compared as the formatted full date string, built once from getUnixTime
        // for 15 January 2030 9:30 and once from the stored fields.
        assertEquals(DateUtils.getDateStringFull(DateUtils.getUnixTime(2030, 0, 15, 9, 30), 9, 30), DateUtils.getDateStringFull(task.dueDate!!, task.dueDateHour!!, task.dueDateMinute!!))
        assertEquals(listOf("Registry office" to "+420 123"), task.contacts!!.map { it.name to it.phone })
    }

    // job 4
    @Test
    fun editedTaskStoresChangesAndRemovedContacts() {
        val id = insert(Task("Register"), contact("Office"), contact("Clerk"))
        openTodo()
        openTask("Register")
        waitFor("two contacts") { rows(R.id.contactsRecyclerView).size == 2 }

        field(R.id.taskName).setText("Register the address")
        // Clears the second contact, Clerk. The back press then leaves the form with both the
        // rename and the removal stored.
        rows(R.id.contactsRecyclerView)[1].findViewById<View>(R.id.clearButton).performClick()
        main.onBackPressedDispatcher.onBackPressed()

        waitFor("the list") { shown() is TodoFragment && names() == listOf("Register the address") }
        assertEquals(listOf("Office"), stored(id)!!.contacts!!.map { it.name })
    }

    @Test
    fun removingATaskDeletesItAndItsContacts() {
        val id = insert(Task("Register"), contact("Office"))
        openTodo()
        openTask("Register")
        // The remove menu item deletes the task and its contacts, leaving the list empty.
        menu(R.id.action_remove)

        waitFor("the empty list") { shown() is TodoFragment && placeholderShown() }
        assertNull(stored(id))
        assertTrue(runBlocking { koin<TaskContactsDao>().getContacts(id) }.isEmpty())
    }

    @Test
    fun taskFromATutorialLinksBackToIt() {
        runBlocking { koin<TutorialsLocalRepositoryImpl>().insert(Tutorial("Renting").apply { id = 7; language = "en" }) }
        insert(Task("Sign the contract").apply { tutorialId = 7 })
        openTodo()
        openTask("Sign the contract")
        val source = shown().requireView().findViewById<View>(R.id.sourceTutorial)
        // The form shows the source tutorial's name once it has loaded. Tapping it opens the
        // tutorial detail for id 7.
        waitFor("the tutorial name") { source.findViewById<TextView>(R.id.textView).text.toString() == "Renting" }

        tapButton(R.id.sourceTutorial)
        val nav = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        assertEquals(R.id.navigation_tutorial_detail, nav.currentDestination!!.id)
        assertEquals(7L, nav.currentBackStackEntry!!.arguments!!.getLong("id"))
    }

    // job 5
    @Test
    fun exportStartsTheCalendarEditorWithTheTask() {
        // getUnixTime is in seconds, while the calendar begin-time extra is in milliseconds, hence
        // due * 1000.
        val due = DateUtils.getUnixTime(2030, 0, 15, 9, 30)
        insert(Task("Visit the office").apply { note = "Bring the passport"; location = "Main Street 1"; dueDate = due; dueDateHour = 9; dueDateMinute = 30 })
        openTodo()
        openTask("Visit the office")
        tapButton(R.id.exportToGoogleCalendar)

        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_EDIT, intent.action)
        assertEquals("vnd.android.cursor.item/event", intent.type)
        assertEquals("Visit the office", intent.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals("Bring the passport", intent.getStringExtra(CalendarContract.Events.DESCRIPTION))
        assertEquals("Main Street 1", intent.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
        assertEquals(due * 1000, intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        // A task with a time is not exported as all-day.
        assertFalse(intent.hasExtra(CalendarContract.EXTRA_EVENT_ALL_DAY))
    }

    @Test
    fun exportWithoutATimeIsAllDayAndWithoutADateSaysWhatIsMissing() {
        insert(Task("No date"))
        insert(Task("Earlier time").apply { dueDate = yesterday; dueDateHour = 8; dueDateMinute = 0 })
        openTodo()
        openTask("No date")
        tapButton(R.id.exportToGoogleCalendar)
        // Without a due date, the export shows the task_date_no_filled dialog and starts nothing.
        assertEquals(main.getString(R.string.task_date_no_filled),
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNull(shadowOf(main).nextStartedActivity)
        dialogButton(DialogInterface.BUTTON_NEGATIVE)
        main.onBackPressedDispatcher.onBackPressed()

        // a new date whose time picker is cancelled drops the earlier time
        openTask("Earlier time")
        // Picking a new date and cancelling its time picker must drop the stored 8:00, so the
        // export is all-day.
        tapButton(R.id.taskDate)
        pickDate(2030, 0, 15)
        ShadowDialog.getLatestDialog().cancel()
        shadowOf(Looper.getMainLooper()).idle()
        tapButton(R.id.exportToGoogleCalendar)
        assertTrue(shadowOf(main).nextStartedActivity.getBooleanExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false))
    }

    // job 6
    @Test
    fun relatedContactActionsStartTheirIntents() {
        insert(Task("Register"), contact("Office").apply {
            phone = "+420 123"; email = "office@example.org"; address = "Main Street 1"; web = "example.org"; facebook = "facebook.com/office"
        })
        openTodo()
        openTask("Register")
        waitFor("the contact") { rows(R.id.contactsRecyclerView).size == 1 }
        val contact = rows(R.id.contactsRecyclerView)[0]
        fun tap(id: Int): Intent {
            contact.findViewById<View>(id).performClick()
            return shadowOf(main).nextStartedActivity
        }

        assertEquals(Intent.ACTION_DIAL to "tel:%2B420%20123", tap(R.id.call).let { it.action to it.dataString })
        assertEquals(Intent.ACTION_SENDTO to "mailto:office@example.org", tap(R.id.email).let { it.action to it.dataString })
        assertEquals(Intent.ACTION_VIEW to "geo:0,0?q=Main%20Street%201", tap(R.id.address).let { it.action to it.dataString })
        assertEquals(WebViewActivity::class.java.name to "example.org", tap(R.id.web).let { it.component!!.className to it.getStringExtra("url") })
        assertEquals(Intent.ACTION_VIEW to "http://facebook.com/office", tap(R.id.facebook).let { it.action to it.dataString })
    }

    // rules
    @Test
    fun headersGroupTasksByTutorialNameThenOwnTasksInTheirOrder() {
        runBlocking {
            koin<TutorialsLocalRepositoryImpl>().insert(Tutorial("Zoning").apply { id = 1; language = "en" })
            koin<TutorialsLocalRepositoryImpl>().insert(Tutorial("Asylum").apply { id = 2; language = "en" })
        }
        insert(Task("Own 1"))
        insert(Task("Zoning 1").apply { tutorialId = 1 })
        insert(Task("Asylum 1").apply { tutorialId = 2 })
        insert(Task("Tutorial gone").apply { tutorialId = 99 })
        insert(Task("Zoning 2").apply { tutorialId = 1 })
        // Built directly from the repositories, so getTasks is checked without any screen.
        val model = TodoViewModel(SavedStateHandle(), repo, koin())

        val tasks = runBlocking { model.getTasks(false) }
        // Tutorial groups are ordered by tutorial name, Asylum before Zoning, and keep insertion
        // order inside a group. Own tasks follow, and the task pointing at the missing tutorial 99
        // falls among them.
        assertEquals(listOf("Asylum 1", "Zoning 1", "Zoning 2", "Own 1", "Tutorial gone"), tasks.map { it.name })
        // -1 is on the first row of each tutorial group, my_tasks on the first own row, and null
        // on every row that continues a group.
        assertEquals(listOf(-1, -1, null, R.string.my_tasks, null), tasks.map { it.header })
    }

    @Test
    fun aTaskNeedsANameThatIsNotBlank() {
        openTodo().requireView().findViewById<View>(R.id.fab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        menu(R.id.action_done)
        // Saving with no name sets task_title_no_filled on the name's TextInputLayout.
        val nameLayout = shown().requireView().findViewById<View>(R.id.taskName).findViewById<TextInputLayout>(R.id.textInputLayout)
        assertEquals(main.getString(R.string.task_title_no_filled), nameLayout.error.toString())

        field(R.id.taskName).setText("   ")
        field(R.id.taskNote).setText("A note")
        // The error is cleared first, so the next check shows that a name made of spaces sets it
        // again, even with a note filled in.
        nameLayout.error = null
        menu(R.id.action_done)
        assertEquals(main.getString(R.string.task_title_no_filled), nameLayout.error.toString())
        // A second later the form is still shown and nothing was stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(shown() is AddEditTaskFragment)
        assertTrue(runBlocking { repo.getAllTasks() }.isEmpty())
    }

    @Test
    fun aRowTappedBeforeTheHiddenDoneTasksLeaveOpensItsOwnTask() {
        SharedPreferencesManager().switchShowAllTasks(RuntimeEnvironment.getApplication())
        insert(Task("Call the office"))
        insert(Task("Old task").apply { done = true })
        insert(Task("Pay the rent"))
        val todo = openTodo()
        waitFor("three rows") { names() == listOf("Call the office", "Old task", "Pay the rent") }

        // the reload has handed the shorter list to the adapter, whose diff is not applied yet
        shadowOf(main).clickMenuItem(R.id.action_todo_showhide_done)
        // Runs main looper tasks one by one until the fragment's child coroutines have finished,
        // so the adapter holds the shorter list while the rows still show the old three.
        while (todo.coroutineContext[Job]!!.children.any()) shadowOf(Looper.getMainLooper()).runOneTask()
        rows()[1].performClick()
        waitFor("the form") { shown() is AddEditTaskFragment && text(R.id.taskName).isNotEmpty() }
        // The tapped row showed Old task, and the form opens that task, not Pay the rent, which
        // sits at index 1 in the new shorter list.
        assertEquals("Old task", text(R.id.taskName))
    }

    @Test
    fun menuShowsDoneTasksKeptAcrossRestartsAndDeletesThemAfterConfirmation() {
        insert(Task("Old task").apply { done = true })
        openTodo()
        val placeholder = shown().requireView().findViewById<View>(R.id.listPlaceholder)
        waitFor("the placeholder") { placeholder.visibility == View.VISIBLE }
        // Only a done task exists, so the default list is empty and shows no_tasks_message.
        assertEquals(main.getString(R.string.no_tasks_message), placeholder.findViewById<TextView>(R.id.placeholderTV).text.toString())

        menu(R.id.action_todo_showhide_done)
        waitFor("the done task") { names() == listOf("Old task") }
        // A new activity still lists the done task, so the choice to show done tasks is kept.
        openTodo()
        waitFor("the done task after a restart") { names() == listOf("Old task") }

        menu(R.id.action_todo_delete_done)
        // Cancelling the confirmation keeps the task. Confirming deletes every done task, and the
        // placeholder returns.
        dialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(1, runBlocking { repo.getAllTasks() }.size)
        menu(R.id.action_todo_delete_done)
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        waitFor("the placeholder again") { placeholderShown() }
        assertTrue(runBlocking { repo.getAllTasks() }.isEmpty())
    }
}
