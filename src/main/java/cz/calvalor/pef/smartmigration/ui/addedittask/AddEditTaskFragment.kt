/*
 * Shows a form for creating a new task or editing a stored one, and keeps the working Task in the
 * view model so the form can be rebuilt from it when the view is recreated. initViews picks the
 * mode from the "id" argument, then loads or creates the task and fills the title, note, date,
 * location, contact and tutorial rows. Every row listener writes straight into viewModel.task, so
 * saving only passes that object, plus the ids of removed stored contacts, to the view model's
 * insert or update on the IO dispatcher and then closes the screen. Edit mode also offers removal
 * and an export of the task to a calendar app.
 */
package cz.calvalor.pef.smartmigration.ui.addedittask

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.architecture.fragment.BaseFragment
import cz.calvalor.pef.smartmigration.custom_views.CustomContact
import cz.calvalor.pef.smartmigration.custom_views.CustomInputButtonLayout
import cz.calvalor.pef.smartmigration.databinding.FragmentAddEditTaskBinding
import cz.calvalor.pef.smartmigration.databinding.RowTodoContactBinding
import cz.calvalor.pef.smartmigration.model.Contact
import cz.calvalor.pef.smartmigration.model.Task
import cz.calvalor.pef.smartmigration.model.TaskContact
import cz.calvalor.pef.smartmigration.utils.DateUtils
import cz.calvalor.pef.smartmigration.utils.IntentUtils
import cz.calvalor.pef.smartmigration.utils.StringUtils
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddEditTaskFragment : BaseFragment<AddEditTaskViewModel, FragmentAddEditTaskBinding>(
    AddEditTaskViewModel::class
) {

    /**
     * Assigned in initListOfContacts over the same list object as viewModel.task.contacts, so
     * inserting into or removing from that list and then notifying this adapter keeps the
     * RecyclerView in step with the model.
     */
    lateinit var contactsAdapter: ContactsAdapter
    /**
     * Ids of already stored contacts that the user removed from the form; null until the first
     * such removal and passed to viewModel.update so those rows can be deleted. Contacts picked
     * during this session have no id copied and are never listed here.
     */
    var deletedContacts: MutableList<Long>? = null

    override val bindingInflater: (LayoutInflater) -> FragmentAddEditTaskBinding
        get() = FragmentAddEditTaskBinding::inflate

    /**
     * Runs in a fixed order: mode and title first, then the form rows, then the picked-contact
     * observer, the clear and back handlers, and last the export row, which depends only on
     * taskId.
     */
    override fun initViews() {

        initToolbar()
        activateOptionsMenu()

        // Bundle.getLong gives 0 when "id" is absent, so any arguments bundle puts the screen in
        // edit mode; only a null taskId means a new task.
        arguments?.let {
            viewModel.taskId = it.getLong("id")
        }

        if (viewModel.taskId != null) {

            // The form stays hidden until fillLayout makes it visible, so empty rows are not shown
            // while the task is loading.
            binding.content.nestedScrollView.visibility = View.GONE

            // uprava todo->nastavim nadpis
            setToolbarTitle(getString(R.string.task_detail))

            // načtu si todo z dtb, abych měl todo model ve view modelu
            if (viewModel.task == null) {
                // Loading happens only while viewModel.task is null, so edits kept in the view
                // model across a view recreation are not overwritten by the stored copy.
                launch(Dispatchers.IO) {
                    // nejprve načtu můj todoModel z databáze
                    viewModel.task = viewModel.findById(viewModel.taskId!!)
                    // Přemapuji se zpět do hlavního vlákna, abych mohl pracovat
                    // s komponentami a měnit je
                    requireActivity().runOnUiThread {
                        // vyplním mi ui formulář daty z mého todoModelu, naplním mi UI daty z modelu
                        // (musí se provést v uiThreadu)
                        fillLayout()
                        // initListOfContacts must run after the task is loaded, because it
                        // dereferences viewModel.task!!.contacts!!.
                        initListOfContacts()
                    }
                }

                // v případě, že model už ve ViewModelu je, použiju ho
            } else {


                // vyplním mi ui formulář daty z mého todoModelu, naplním mi UI daty z modelu
                fillLayout()
                initListOfContacts()
            }
        } else {
            // přidání nového todo -> nastavim nadpis
            setToolbarTitle(getString(R.string.create_new_task))

            // vytvoříme nový prázdný model (jestli ještě nebyl vytvořený)
            if (viewModel.task == null) {
                viewModel.task = Task()
                // A new task gets an empty contacts list so that initListOfContacts, which
                // requires a non-null list, can bind the adapter to it.
                viewModel.task!!.contacts = ArrayList()
                // Each init call with null shows its row in the hint state and attaches the
                // listener that writes later edits into the task.
                initDate(null)
                initTaskTitle(null)
                initTaskNote(null)
                initLocation(null)

                // jinak vyplníme UI daty z existujícího modelu
            } else {
                fillLayout()
            }
            initListOfContacts()

            (activity as AppCompatActivity).supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_clear_white)

            // onResume repeats the close icon for new tasks, so it is restored whenever the
            // fragment returns to the foreground.
            setSourceTutorial()
        }

        if(findNavController().currentBackStackEntry != null) {
            // The contact picker hands its choice back through this entry's savedStateHandle under
            // "contact"; observing with viewLifecycleOwner drops the observer together with the
            // view.
            findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Contact>("contact")
                ?.observe(viewLifecycleOwner, Observer<Contact?> { t ->
                    // vyndam si jiz nepotrebny kontakt z backStacku, zvoleny kontakt potřebuji uložit do todo jako TodoContact
                    findNavController().currentBackStackEntry?.savedStateHandle?.remove<Contact?>("contact")
                    // Because the key is removed as soon as it is read, a later return to this
                    // screen does not insert the same contact twice; null values are ignored.
                    if (t != null) {
                        launch(Dispatchers.Main) {
                            // zmapuji si kontakt jako todo kontakt

                            val todoContact = TaskContact()
                            // Only the display fields are copied, not the picked contact's id; the
                            // removal handler records in deletedContacts only contacts whose id is
                            // non-null.
                            todoContact.name = t.name
                            todoContact.email = t.email
                            todoContact.address = t.address
                            todoContact.phone = t.phone
                            todoContact.web = t.web
                            todoContact.facebook = t.facebook

                            // pridam kontakt do mého listu kontaktů (modelu), pokud list neexistuje, vytvorim ho
                            if (viewModel.task!!.contacts?.add(todoContact) == null) {
                                viewModel.task!!.contacts = arrayListOf()
                                viewModel.task!!.contacts?.add(todoContact)
                            }

                            // řeknu adapteru ať mi vloží item do listu (bez toho by se mi to vlozilo jen v modelu a ve ViewModelu,
                            // ne v tom UI adapteru které zobrazuje data v RecyclerView
                            contactsAdapter.notifyItemInserted(viewModel.task!!.contacts!!.size - 1)
                        }
                    }
                })
        }

        // Clearing the location row also sets the task's location to null, matching how the text
        // watcher stores an empty field.
        binding.content.taskLocation.setClearButtonOnClickListener(View.OnClickListener {
            binding.content.taskLocation.setText("")
            viewModel.task!!.location = null
        })

        // back button handler
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    saveOnBackPressed()
                }
            })

        setExportToCalendarView()
    }

    /**
     * Each resume reattaches onNavigationClick to the toolbar, so the up or close icon follows the
     * same save-or-leave path as the back button.
     */
    override fun onResume() {
        super.onResume()

        if (viewModel.taskId == null) {
            (activity as AppCompatActivity).supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_clear_white)
        }

        toolbar.setNavigationOnClickListener(onNavigationClick)
    }

    /**
     * Builds a fresh adapter over the task's own contacts list, not a copy. The add row opens the
     * filtered contacts screen, whose choice returns through the savedStateHandle observer in
     * initViews.
     */
    private fun initListOfContacts() {
        contactsAdapter = ContactsAdapter(viewModel.task!!.contacts!!)
        binding.content.contactsRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.content.contactsRecyclerView.adapter = contactsAdapter

        binding.content.addContacts.setText(
            getString(R.string.add_related_contact_here),
            CustomInputButtonLayout.InputButtonStyles.HINT
        )
        binding.content.addContacts.setImage(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_person_outline
            )!!, true
        )

        binding.content.addContacts.setButton(null, null)
        binding.content.addContacts.setHeader(null)

        binding.content.addContacts.addClickListener {
            // odchazim do fragmentu filtered contacts
            navigateTo(
                R.id.navigation_filtered_contacts,
                null,
                R.id.action_todo_to_add_contact
            )
        }
    }

    /**
     * menu_add_task provides both action_done and action_remove; onPrepareOptionsMenu decides
     * which one an existing task shows.
     */
    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        requireActivity().menuInflater.inflate(R.menu.menu_add_task, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        menu.findItem(android.R.id.home)
        // For an existing task remove is shown and done hidden, because saving then happens
        // through back or up navigation in saveOnBackPressed.
        if (viewModel.taskId != null) {
            menu.findItem(R.id.action_remove).isVisible = true
            menu.findItem(R.id.action_done).isVisible = false
        }
    }

    /**
     * The done and remove handlers always return true; home is consumed here after the
     * save-or-leave step.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_done -> {
                onActionDone()
            }
            R.id.action_remove -> {
                onActionRemove()
            }
            android.R.id.home -> {
                saveOnBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Pushes each field of viewModel.task into its row, and the ?: branches make an absent value
     * show the row's hint. The due date includes the time only when both dueDateHour and
     * dueDateMinute are set, otherwise only the date is shown. The scroll view hidden in initViews
     * is revealed at the end.
     */
    private fun fillLayout() {

        viewModel.task!!.let { task ->
            task.name?.let { name -> initTaskTitle(name) } ?: initTaskTitle(null)
            task.note?.let { note -> initTaskNote(note) } ?: initTaskNote(null)
            task.dueDate?.let { dueDate ->

                if (task.dueDateHour == null || task.dueDateMinute == null) {
                    initDate(DateUtils.getDateString(dueDate))
                } else {
                    initDate(DateUtils.getDateStringFull(dueDate, task.dueDateHour!!, task.dueDateMinute!!))
                }
            } ?: initDate(null)

            task.location?.let { location -> initLocation(location) } ?: initLocation(null)

            setSourceTutorial()

            binding.content.nestedScrollView.visibility = View.VISIBLE
        }
    }

    /**
     * Tapping the row opens the date picker and then the time picker. The clear button sets
     * dueDate to null, so fillLayout later shows the hint and the calendar export is refused.
     */
    private fun initDate(text: String?) {
        binding.content.taskDate.setHeader(getString(R.string.date_and_time))
        binding.content.taskDate.setImage(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_access_time)!!,
            true
        )
        binding.content.taskDate.setButton(null, null)

        setDateText(text)

        binding.content.taskDate.addClickListener {
            // Closes any open keyboard first so it does not cover the picker dialog.
            hideKeyboard()
            openDatePicker()
        }

        binding.content.taskDate.setClearButtonOnClickListener(View.OnClickListener {
            setDateText(null)
            viewModel.task!!.dueDate = null
        })
    }

    /**
     * A null text switches the row to hint style and hides the clear button, so the clear button
     * is visible only while a date is shown.
     */
    private fun setDateText(text: String?) {
        if (text != null) {
            binding.content.taskDate.setText(text, CustomInputButtonLayout.InputButtonStyles.NORMAL)
            binding.content.taskDate.showHideClearButton(true)
        } else {
            binding.content.taskDate.setText(
                getString(R.string.date_hint),
                CustomInputButtonLayout.InputButtonStyles.HINT
            )
            binding.content.taskDate.showHideClearButton(false)
        }
    }

    /**
     * The title row has no icon, button or click action; its watcher stores the trimmed text into
     * task.name after each change. For example, "  Buy milk " is stored as "Buy milk", and a title
     * of only spaces becomes "", which onActionDone's error branch and
     * getExportToCalendarErrorMessage treat as missing.
     */
    private fun initTaskTitle(title: String?) {
        binding.content.taskName.setHeader(getString(R.string.title))
        binding.content.taskName.setImage(null, false)
        binding.content.taskName.setButton(null, null)
        binding.content.taskName.addClickListener(null)

        binding.content.taskName.setHint(getString(R.string.task_title))

        if (title != null) {
            // The text is set before the watcher is attached in this call, so pre-filling does not
            // trigger this call's watcher.
            binding.content.taskName.setText(title)
        }

        binding.content.taskName.addTextChangeListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                viewModel.task!!.name = p0.toString().trim()
            }
        })
    }

    /**
     * Same pattern as the title row: the given note is pre-filled, then every edit is trimmed and
     * stored in task.note.
     */
    private fun initTaskNote(note: String?) {
        binding.content.taskNote.setHeader(getString(R.string.details))
        binding.content.taskNote.setImage(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_note
            ), true
        )
        binding.content.taskNote.setButton(null, null)
        binding.content.taskNote.addClickListener(null)

        binding.content.taskNote.setHint(getString(R.string.details_hint))

        if (note != null) {
            binding.content.taskNote.setText(note)
        }

        binding.content.taskNote.addTextChangeListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                viewModel.task!!.note = p0.toString().trim()
            }
        })
    }

    private fun setLocationText(location: String) {
        binding.content.taskLocation.setText(location)
    }

    /**
     * With a location, the row's button opens an ACTION_VIEW maps query built from the address
     * passed through Uri.encode, so spaces become %20 and the address stays a single query value.
     * The clear button appears only while a location exists.
     */
    private fun setLocationState(location: String?) {
        if (location != null) {
            // tlačítko pro zobrazení adresy v mapách
            binding.content.taskLocation.setButton(getString(R.string.show_on_map), View.OnClickListener {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?q=" + Uri.encode(location)))
                startActivity(intent)
            })
            binding.content.taskLocation.showHideClearButton(true)
        } else {
            binding.content.taskLocation.setButton(null, null)
            binding.content.taskLocation.showHideClearButton(false)
        }
    }

    /**
     * The text is set first, then the button state, then the watcher. Unlike the title and note
     * rows, the location is stored untrimmed.
     */
    private fun initLocation(location: String?) {
        binding.content.taskLocation.setHeader(getString(R.string.location))

        if (location != null) {
            setLocationText(location)
        }
        setLocationState(location)

        binding.content.taskLocation.setHint(getString(R.string.address_hint))
        binding.content.taskLocation.setImage(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_outline_location_on)!!,
            false
        )

        binding.content.taskLocation.addTextChangeListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // An empty field is stored as null rather than "", which keeps the map button
                // hidden and leaves the location out of the calendar export.
                if (p0?.toString()!!.isNotEmpty()) {
                    viewModel.task!!.location = p0.toString()
                    setLocationState(p0.toString())
                } else {
                    viewModel.task!!.location = null
                    setLocationState(null)
                }
            }
        })
    }

    /**
     * Starts from the stored due date when one exists, otherwise from now. dueDate is read as
     * seconds and multiplied by 1000 for Calendar milliseconds, so 1700000000 becomes
     * 1700000000000.
     */
    private fun openDatePicker() {
        val calendar = Calendar.getInstance()
        viewModel.task?.dueDate?.let {
            calendar.timeInMillis = it * 1000
        }

        val mYear = calendar.get(Calendar.YEAR)
        val mMonth = calendar.get(Calendar.MONTH)
        val mDay = calendar.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH and DatePickerDialog both count months from zero, so the month is passed
        // through unchanged. Choosing a date stores nothing yet; it only opens the time picker.
        val datePickerDialog = DatePickerDialog(requireActivity(),
            { view, year, monthOfYear, dayOfMonth ->
                openTimePicker(year, monthOfYear, dayOfMonth)
            }, mYear, mMonth, mDay
        )
        datePickerDialog.show()
    }

    /**
     * The picker is preset from the stored due date and runs in 24-hour mode (the last argument
     * true). Confirming stores dueDate together with the hour and minute.
     */
    private fun openTimePicker(year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        viewModel.task?.dueDate?.let {
            calendar.timeInMillis = it * 1000
        }

        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        var timePicker = TimePickerDialog(requireActivity(), { timePickerView, mHour, mMinute ->

            setDateText(
                DateUtils.getDateStringFull(
                    DateUtils.getUnixTime(
                        year,
                        month,
                        day,
                        mHour,
                        mMinute
                    ), mHour, mMinute
                )
            )
            viewModel.task!!.dueDate = DateUtils.getUnixTime(year, month, day, mHour, mMinute)
            viewModel.task!!.dueDateHour = mHour
            viewModel.task!!.dueDateMinute = mMinute
            binding.content.taskDate.showHideClearButton(true)
        }, hour, minute, true)

        // zrušení výběru času -> uložím jen datum bez času
        timePicker.setOnCancelListener { dialog ->
            setDateText(DateUtils.getDateString(DateUtils.getUnixTime(year, month, day, null, null)))
            viewModel.task!!.dueDate = DateUtils.getUnixTime(year, month, day, null, null)
            viewModel.task!!.dueDateHour = null
            viewModel.task!!.dueDateMinute = null
        }

        timePicker.show()
    }


    // region validations

    private fun areEmailsValid(): Boolean {
        // Checks only contacts whose email is non-null and non-empty. At the first invalid one it
        // sets showError on the adapter, redraws all rows and returns false; a task with no
        // contacts passes.
        viewModel.task!!.contacts?.forEach { contact ->
            if (contact.email != null && contact.email!!.isNotEmpty()) {
                if (!StringUtils.isValidEmail(contact.email!!)) {
                    contactsAdapter.showError = true
                    contactsAdapter.notifyDataSetChanged()

                    return false
                }
            }
        }
        return true
    }

    /**
     * Saving requires isTaskValid and valid contact emails. A null taskId goes to insert,
     * otherwise update runs with deletedContacts. The screen closes in invokeOnCompletion, which
     * runs once the job ends, also when it fails or is cancelled. When the task is invalid, only a
     * missing title gets an inline error. Always returns true, so the menu item counts as handled.
     */
    private fun onActionDone(): Boolean {
        if (viewModel.task!!.isTaskValid()) {
            if (areEmailsValid()) {
                if (viewModel.taskId == null) {
                    launch(Dispatchers.IO) {
                        viewModel.insert(viewModel.task!!)
                    }.invokeOnCompletion {
                        finishCurrentFragment()
                    }
                } else {
                    launch(Dispatchers.IO) {
                        viewModel.update(viewModel.task!!, deletedContacts)
                    }.invokeOnCompletion {
                        finishCurrentFragment()
                    }
                }
            }
        } else {
            if (viewModel.task!!.name == null || viewModel.task!!.name!!.isEmpty()) {
                binding.content.taskName.setError(getString(R.string.task_title_no_filled))
            }
        }

        return true
    }

    /**
     * Deletes the current task on the IO dispatcher and closes the screen once that job completes.
     * Reached only through the menu item that onPrepareOptionsMenu shows for existing tasks.
     */
    private fun onActionRemove(): Boolean {
        var task = viewModel.task
        launch(Dispatchers.IO) {
            viewModel.delete(task!!)
        }.invokeOnCompletion {
            finishCurrentFragment()
        }
        return true
    }
    // endregion

    // region navigation
    private val onNavigationClick =
        View.OnClickListener {
            saveOnBackPressed()
        }

    /**
     * Edit mode saves through onActionDone and closes only after the save runs. New mode leaves at
     * once, so a new task is stored only through the done action.
     */
    private fun saveOnBackPressed(){
        if (viewModel.taskId != null){ /* UPDATE */
            onActionDone()
        }else{
            finishCurrentFragment()
        }
    }

    //endregion

    // region createContact
    inner class ContactsAdapter(private var contacts: MutableList<TaskContact>) :
        RecyclerView.Adapter<ContactsAdapter.ContactsViewHolder>() {

        /**
         * Set to true by areEmailsValid when a contact email fails validation.
         */
        var showError: Boolean = false

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactsViewHolder {
            val binding = RowTodoContactBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return ContactsViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return contacts.size
        }

        /**
         * Contact actions are forwarded to IntentUtils; navigate ignores the address string and
         * passes the whole contact. The removal lambda reads holder.absoluteAdapterPosition when
         * it is clicked, not the bound position, so it still points at the right row after earlier
         * rows are removed.
         */
        override fun onBindViewHolder(holder: ContactsViewHolder, position: Int) {
            val contact = contacts[position]

            holder.binding.contactView.setValues(contact,
                object : CustomContact.OnContactClickListener {
                    override fun call(phone: String) {
                        IntentUtils.call(requireActivity(), phone)
                    }

                    override fun sendEmail(email: String) {
                        IntentUtils.sendEmail(requireActivity(), email)
                    }

                    override fun navigate(address: String) {
                        IntentUtils.openMap(requireActivity(), contact)
                    }

                    override fun openWeb(web: String) {
                        IntentUtils.openWebPage(requireActivity(), web)
                    }

                    override fun goToFacebook(facebook: String) {
                        IntentUtils.newFacebookIntent(
                            requireActivity(),
                            facebook
                        )
                    }
                }, { _ ->
                    // uložený kontakt si poznamenám ke smazání z databáze
                    if(viewModel.task!!.contacts?.get(holder.absoluteAdapterPosition)?.id != null) {
                        if (deletedContacts == null){
                            deletedContacts = mutableListOf()
                        }
                        deletedContacts!!.add(viewModel.task!!.contacts?.get(holder.absoluteAdapterPosition)?.id!!)
                    }
                    // Removing from viewModel.task.contacts also removes the row from the
                    // adapter's list whenever the adapter was built over that same list object.
                    viewModel.task!!.contacts!!.removeAt(holder.absoluteAdapterPosition)
                    contactsAdapter.notifyItemRemoved(holder.absoluteAdapterPosition)
                }, false, false)

        }

        inner class ContactsViewHolder(val binding: RowTodoContactBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
    // endregion



    private fun setSourceTutorial(){

        // The tutorial row is shown only when the task's tutorialId resolves to a stored tutorial.
        // It then shows the tutorial name underlined and opens the tutorial detail with
        // "disable_save_tasks" set; in every other case the row is hidden.
        binding.content.sourceTutorial.setHeader(getString(R.string.from_tutorial))
        binding.content.sourceTutorial.showHideClearButton(false)
        binding.content.sourceTutorial.setButton(null, null)

        binding.content.sourceTutorial.setImage(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_lightbulb)!!,
            false
        )

        viewModel.task!!.tutorialId?.let {
                launch() {
                   val tutorial = viewModel.getTutorialById(it)
                    // The lookup runs inside a coroutine, and the row is changed through
                    // runOnUiThread so the view work happens on the main thread.
                    requireActivity().runOnUiThread {
                        if(tutorial != null){
                            binding.content.sourceTutorial.setText(tutorial.name!!, CustomInputButtonLayout.InputButtonStyles.UNDERLINED)

                            binding.content.sourceTutorial.addClickListener{
                                val bundle = Bundle()
                                bundle.putLong("id", tutorial.id!!)
                                bundle.putBoolean("disable_save_tasks", true)
                                navigateTo(R.id.navigation_tutorial_detail, bundle, R.id.action_todo_to_tutorial)
                            }

                        } else {
                            binding.content.sourceTutorial.visibility = View.GONE
                        }
                    }
                }
        }
        ?: run{
            binding.content.sourceTutorial.visibility = View.GONE
        }

    }

    private fun setExportToCalendarView(){
        // The export row exists only in edit mode. A click first checks for a missing name or date
        // and shows the dialog instead of exporting if either is missing.
        if (viewModel.taskId != null) {

            binding.content.exportToGoogleCalendar.setHeader(getString(R.string.export))

            binding.content.exportToGoogleCalendar.setText(getString(R.string.export_to_google_calendar), CustomInputButtonLayout.InputButtonStyles.HIGHLIGHT)

            binding.content.exportToGoogleCalendar.setImage(ContextCompat.getDrawable(requireContext(), R.drawable.ic_event)!!, true)
            binding.content.exportToGoogleCalendar.showHideClearButton(false)
            binding.content.exportToGoogleCalendar.setButton(null, null)

            binding.content.exportToGoogleCalendar.addClickListener {
                val taskError = getExportToCalendarErrorMessage()
                if(taskError != null){
                    createExportFailedDialog(taskError)
                } else {
                    exportToGoogleCalendar()
                }
            }
        }
        // nechceme to showovat v add / create state
        else {
            binding.content.exportToGoogleCalendar.visibility = View.GONE
        }
    }

    /**
     * Shows the collected error text with a single close button.
     */
    private fun createExportFailedDialog(error : String){
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.export_failed))
            .setMessage(error)

            .setNegativeButton(getString(R.string.close)) { dialog, int ->
                dialog?.dismiss()
            }

        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * Checks only name and dueDate, the two values exportToGoogleCalendar dereferences with !!.
     * When both are missing, the result is the title message, a newline, then the date message;
     * null means nothing is missing.
     */
    private fun getExportToCalendarErrorMessage() : String?{
        var taskError =  ""

        if (viewModel.task!!.name == null || viewModel.task!!.name!!.isEmpty()){
            taskError += getString(R.string.task_title_no_filled)
        }
        if(viewModel.task!!.dueDate == null){
            if(taskError != null && !taskError.isEmpty()){
                taskError += "\n"
            }
            taskError += getString(R.string.task_date_no_filled)
        }
        if(taskError.isEmpty()){
            return null
        }else {
            return taskError
        }
    }


    /**
     * Sends the in-memory task, including unsaved edits, to the calendar editor as an ACTION_EDIT
     * event intent. The begin time converts seconds to milliseconds, the event is all-day only
     * when both hour and minute are null, and location and note are added only when non-empty.
     * Nothing is stored by this screen.
     */
    private fun exportToGoogleCalendar(){
        val intent = Intent(Intent.ACTION_EDIT)
        intent.type = "vnd.android.cursor.item/event"
        intent.putExtra(CalendarContract.Events.TITLE, viewModel.task!!.name!!)
        if(viewModel.task!!.location != null && !viewModel.task!!.location!!.isEmpty()){
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, viewModel.task!!.location!!)
        }
        intent.putExtra(
            CalendarContract.EXTRA_EVENT_BEGIN_TIME,
            viewModel.task!!.dueDate!!*1000
        )
        if(viewModel.task!!.dueDateHour == null && viewModel.task!!.dueDateMinute == null){
            intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
        }
        if(viewModel.task!!.note != null && !viewModel.task!!.note!!.isEmpty()){
            intent.putExtra(CalendarContract.Events.DESCRIPTION, viewModel.task!!.note)
        }
        requireActivity().startActivity(intent)
    }

}
