/*
 * Shows one tutorial as a vertical list of colored cards. initViews loads the story for the id in
 * the fragment arguments through the view model, and TutorialAdapter draws each entry as an
 * opening card, follow-up cards, an optional to-do card and a closing report card.
 * viewModel.tutorialStory is the shared state behind all of this: the adapter indexes it directly,
 * generateLastViews appends the to-do and feedback entries once the last entry asks no follow-up
 * question, and the location callbacks re-sort contacts inside it and redraw. Location is
 * requested only after a story with contacts has loaded. Nested adapters render each card's
 * contacts, capped at three with a show-more button, and the numbered task steps of the to-do
 * card.
 */
package cz.calvalor.pef.smartmigration.ui.totorialdetail

import android.Manifest
import android.graphics.Rect
import android.location.Location
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.shape.RoundedCornerTreatment

import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.SMApplication
import cz.calvalor.pef.smartmigration.architecture.fragment.BaseFragment
import cz.calvalor.pef.smartmigration.communication.photos.TutorialPhotoUrlGetter
import cz.calvalor.pef.smartmigration.databinding.FragmentTutorialDetailBinding
import cz.calvalor.pef.smartmigration.databinding.RowMapDetailContactBinding
import cz.calvalor.pef.smartmigration.databinding.RowTutorialErrorPartBinding
import cz.calvalor.pef.smartmigration.databinding.RowTutorialFirstPartBinding
import cz.calvalor.pef.smartmigration.databinding.RowTutorialNextPartBinding
import cz.calvalor.pef.smartmigration.databinding.RowTutorialTaskAnyBinding
import cz.calvalor.pef.smartmigration.databinding.RowTutorialTaskFirstBinding
import cz.calvalor.pef.smartmigration.databinding.RowTutorialTaskLastBinding
import cz.calvalor.pef.smartmigration.databinding.RowTutorialTodoPartBinding
import cz.calvalor.pef.smartmigration.extensions.loadSvg
import cz.calvalor.pef.smartmigration.extensions.setHTML
import cz.calvalor.pef.smartmigration.model.Color
import cz.calvalor.pef.smartmigration.model.Contact
import cz.calvalor.pef.smartmigration.model.Tutorial
import cz.calvalor.pef.smartmigration.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartmigration.ui.tutorials.TutorialsFragment
import cz.calvalor.pef.smartmigration.utils.ColorUtils
import cz.calvalor.pef.smartmigration.utils.DateUtils
import cz.calvalor.pef.smartmigration.utils.LanguageUtils
import cz.calvalor.pef.smartmigration.utils.LocationDialogUtility
import cz.calvalor.pef.smartmigration.utils.PermissionUtils
import cz.calvalor.pef.smartmigration.utils.SnackBarUtils

import kotlinx.coroutines.launch

/**
 * Relies on BaseFragment for viewModel, binding (inflated through bindingInflater), launch,
 * navigateTo and the toolbar helpers; initViews wires the list, the story load and the observers.
 */
class TutorialDetailFragment :
    BaseFragment<TutorialDetailViewModel, FragmentTutorialDetailBinding>(TutorialDetailViewModel::class) {

    /**
     * Negative ids mark the two cards that generateLastViews appends, and getItemViewType maps
     * them to the report card and the to-do card. A loaded story entry carrying either id would be
     * drawn as that card instead of as a follow-up card.
     */
    private val FEEDBACK_ID = -1L
    private val TODO_ID = -2L
    /**
     * Cards with more contacts than this show only the first ones plus a show-more button.
     */
    private val CONTACTS_LIMIT = 3
    /**
     * Shared by every bind of TutorialAdapter; each card's color is looked up by its adapter
     * position, so a card's color depends on where it sits in the story, not on its content.
     */
    private val colorUtils = ColorUtils()

    /**
     * Tutorial id read from the arguments in initViews; it is used to load the story and is passed
     * on to the report screen. Bundle.getLong yields 0 when the key is absent.
     */
    var id: Long? = null

    /**
     * Receives the result of the runtime permission request started from showLocationDialog. The
     * granted flag is stored in the view model either way, and only a grant leads to fetching the
     * last known location.
     */
    private val requestLocationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        viewModel.setPermissionAllowed(isGranted)
        if (isGranted) {

            // lastLocation can complete with null when the device has no cached fix, so the let
            // below skips storing and sorting in that case.
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location ->
                    location?.let {
                        viewModel.setLastLocation(LatLng(it.latitude,it.longitude))
                        // The same location is also persisted through SharedPreferencesManager
                        // with the application context, so it outlives this fragment.
                        SharedPreferencesManager().setLastLocation(SMApplication.appContext,viewModel.getLastLocation())
                        // Sorting waits until the story has loaded; if the location arrives first,
                        // the load path in initViews sorts the contacts itself after fetching.
                        if (viewModel.tutorialStory.size > 0) {
                            viewModel.sortContacts()

                            // Rebinding every card rebuilds each nested ContactsAdapter from the
                            // re-sorted contact lists, because onBindViewHolder creates a new one
                            // on each bind.
                            tutorialAdapter?.notifyDataSetChanged()
                        }
                    }

                }

        }
    }

    /**
     * Exposes the launcher; showLocationDialog also starts the permission request through this
     * getter.
     */
    fun getRequestLocationPermissionLauncher(): ActivityResultLauncher<String> = requestLocationPermissionLauncher

    /**
     * Assigned in initViews; both location paths read lastLocation from it, so neither may run
     * before initViews.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Set in initViews at the moment the adapter is first created and attached to the story list.
     */
    lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Hands BaseFragment the generated inflate function for the fragment layout.
     */
    override val bindingInflater: (LayoutInflater) -> FragmentTutorialDetailBinding
        get() = FragmentTutorialDetailBinding::inflate

    /**
     * Runs its setup in a fixed order: read the arguments, create the location client, attach the
     * list, load or reuse the story, then observe the view model and set up the toolbar.
     */
    override fun initViews() {
        // requireArguments throws when the fragment has no arguments, so opening it requires an
        // argument bundle, normally carrying id.
        id = requireArguments().getLong("id")

        // When the caller passes disable_save_tasks, its value becomes tasksSaved; true means the
        // to-do card never wires its save button.
        if(arguments != null && requireArguments().containsKey("disable_save_tasks")) {
            viewModel.tasksSaved = requireArguments().getBoolean("disable_save_tasks",false)
        }


        // Created before anything that reads the location can run; checkPermission and the
        // permission launcher both depend on it.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())


        // The adapter, layout manager and spacing decoration are attached only while no adapter
        // exists, so a repeated call does not stack a second ItemDecorator on the list.
        if (tutorialAdapter == null) {
            tutorialAdapter = TutorialAdapter()

            linearLayoutManager = LinearLayoutManager(requireActivity())
            binding.storyRecyclerView.layoutManager = linearLayoutManager
            val displayMetrics = resources.displayMetrics

            // The gap is the tutorial_card_space integer scaled by screen density, i.e. treated as
            // dp: a value of 8 at density 2.0 gives 16 px.
            binding.storyRecyclerView.addItemDecoration(
                ItemDecorator(
                    (resources.getInteger(R.integer.tutorial_card_space) * displayMetrics.density).toInt()
                )
            )
            binding.storyRecyclerView.adapter = tutorialAdapter
            binding.storyRecyclerView.isNestedScrollingEnabled = true
        }
        // An empty story means nothing has been loaded yet; a story the view model still holds is
        // not fetched again.
        if (viewModel.tutorialStory.isNullOrEmpty()) {
            // The coroutine fetches the story for the tutorial id in the current app language and
            // replaces the view model's list with it; drawing waits for the job to complete.
            launch {
                viewModel.tutorialStory.clear()
                viewModel.tutorialStory.addAll(viewModel.getStory(id!!, LanguageUtils().getLanguage()))
                // Contacts are sorted before anything is drawn, so the first three shown on a card
                // come from the sorted order.
                if (viewModel.doesStoryHasContacts())
                    viewModel.sortContacts()


            }.invokeOnCompletion { cause ->
                // Nothing is drawn when the load failed, found no story or the screen was left.
                activity?.runOnUiThread {
                    // Completion handlers may run off the main thread, which is why this check
                    // sits inside runOnUiThread; cause is non-null when the load threw or was
                    // cancelled.
                    if (cause != null || !isAdded || viewModel.tutorialStory.isEmpty()) return@runOnUiThread
                    // Only the last story entry decides whether the closing cards are appended;
                    // with two loaded entries the call receives entry 1 and position 1.
                    generateLastViews(
                        viewModel.tutorialStory[viewModel.tutorialStory.size - 1],
                        viewModel.tutorialStory.size - 1
                    )

                    // Location is requested only for stories that show contacts, and only after
                    // the cards exist, so a location that arrives later can trigger a re-sort and
                    // redraw.
                    if (viewModel.doesStoryHasContacts())
                        checkPermission()

                }

            }


        } else {
            // The adapter rebinds every card from the story already held by the view model.
            tutorialAdapter!!.notifyDataSetChanged()
        }

        // Each emission shows a confirmation snackbar after tasks are saved; the emitted value
        // itself is ignored.
        viewModel.tasksSavedLiveData.observe(viewLifecycleOwner) {
            requireActivity().runOnUiThread {
                SnackBarUtils.showMessage(
                    requireActivity(),
                    getString(R.string.tasks_saved),
                    true
                )
            }
        }
        // Any error emission is reported with the failed-to-send-report message, whatever the
        // error holds.
        viewModel.error.observe(viewLifecycleOwner) {
            SnackBarUtils.showMessage(
                requireActivity(),
                getString(R.string.failed_to_send_report),
                true
            )
        }

        initToolbar()
        setToolbarTitle(getString(R.string.title_tutorial_detail))

    }

    /**
     * When permission is already granted it marks it allowed and reads the last location exactly
     * as the permission callback does. Without permission it falls back to the explanatory dialog,
     * which may itself decide not to show.
     */
    private fun checkPermission() {
        if (PermissionUtils.checkLocationPermission(requireActivity())) {
            viewModel.setPermissionAllowed(true)
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location: Location? ->
                    location?.let {
                        viewModel.setLastLocation(LatLng(it.latitude,it.longitude))
                        SharedPreferencesManager().setLastLocation(SMApplication.appContext,viewModel.getLastLocation())
                        if (viewModel.tutorialStory.size > 0) {
                            viewModel.sortContacts()

                            tutorialAdapter?.notifyDataSetChanged()
                        }
                    }
                }
        }else{
            showLocationDialog()
        }
    }

    /**
     * LocationDialogUtility decides whether the dialog is due. If it is, the positive action
     * starts the permission request, closes the dialog and records that it was shown;
     * DismissDialogListener is passed as the second listener.
     */
    private fun showLocationDialog() {
        if (LocationDialogUtility.shouldShowLocationDialog(requireContext())) {
            LocationDialogUtility.showLocationDialog(
                requireActivity(),
                { dialog, _ ->
                    getRequestLocationPermissionLauncher().launch(Manifest.permission.ACCESS_FINE_LOCATION)
                    dialog?.dismiss()
                    // Recorded through LocationDialogUtility, the same helper whose
                    // shouldShowLocationDialog gates this dialog.
                    LocationDialogUtility.setLocationDialogShown(requireContext())
                },
                DismissDialogListener()
            )
        }
    }

    // Once the story has no further question, the todo and feedback cards are appended.
    fun generateLastViews(tutorial: Tutorial, position: Int) {
        // A last entry that still asks a follow-up question leaves the story open, and only the
        // redraw at the end runs.
        if(tutorial.followupQuestion.isNullOrEmpty()){
            // The to-do card is added only when the first entry has tasks, which is the
            // precondition createTodoPart relies on when it reads tasks with !!.
            if(!viewModel.tutorialStory[0].tasks.isNullOrEmpty()) {
                val task = Tutorial(getString(R.string.todo))
                task.id = TODO_ID
                viewModel.tutorialStory.add(task);
            }
            val feedback = Tutorial(getString(R.string.feedback))
            feedback.id = FEEDBACK_ID
            viewModel.tutorialStory.add(feedback);
            // Choices are persisted only once the story is complete, iterating every entry now in
            // the list.
            saveChoices()
            // Posted to the list's message queue so it runs after the current UI work; the
            // background takes the color ColorUtils gives for the last index, the same position
            // lookup the adapter makes for the final card.
            binding.storyRecyclerView.post{
                binding.nestedScrollVIew.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        ColorUtils().getColor(viewModel.tutorialStory.size - 1).color
                    )
                )
            }
        }
        // Always redraws, whether or not anything was appended.
        tutorialAdapter!!.notifyDataSetChanged();
    }

    /**
     * Entries with null choices contribute nothing; every other choice is handed to the view model
     * one at a time.
     */
    private fun saveChoices(){
        for (tutorial in viewModel.tutorialStory){
            tutorial.choices?.forEach { choice ->
                viewModel.insertTutorialChoice(choice)
            }
        }
    }

    /**
     * Adds the density-scaled gap above every card except the one at adapter position 0, so the
     * first card touches the top of the list.
     */
    inner class ItemDecorator(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            // getChildAdapterPosition returns NO_POSITION (-1) for a view being removed, which is
            // not 0 and so still gets the gap.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = space
            }

        }
    }


    /**
     * Null until the first initViews; once set it stays on the fragment, so a later initViews
     * reuses it instead of repeating the list setup.
     */
    var tutorialAdapter: TutorialAdapter? = null

    /**
     * Renders one card's contacts; callers pass either the full list or its first CONTACTS_LIMIT
     * entries, and darkColor is forwarded unchanged to every row.
     */
    inner class ContactsAdapter(
        private val contacts: List<Contact>,
        private val darkColor: Boolean
    ) :
        RecyclerView.Adapter<ContactsAdapter.ContactsViewHolder>() {
        inner class ContactsViewHolder(val binding: RowMapDetailContactBinding) :
            RecyclerView.ViewHolder(binding.contactView)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TutorialDetailFragment.ContactsAdapter.ContactsViewHolder {
            return ContactsViewHolder(
                RowMapDetailContactBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount() = contacts.size

        override fun onBindViewHolder(
            holder: TutorialDetailFragment.ContactsAdapter.ContactsViewHolder,
            position: Int
        ) {
            val contact = contacts[position]
            // Each row gets a fresh ContactsClickListener bound to the fragment; the remaining
            // arguments are the same for every row.
            holder.binding.contactView.setValues(
                contact,
                ContactsClickListener(this@TutorialDetailFragment),
                null,
                false,
                darkColor
            )

        }

    }

    /**
     * Draws the story by position: getItemViewType classifies each entry, onCreateViewHolder
     * inflates the matching row and onBindViewHolder fills it. It reads viewModel.tutorialStory
     * directly on each call, so any change to that list shows only after a notify call.
     */
    inner class TutorialAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * View type codes returned by getItemViewType, 1 to 4; they are unrelated to the 0 to 2
         * codes of TasksInnerAdapter.
         */
        private val FIRST_PART = 1
        private val NEXT_PART = 2
        private val TODO_PART = 3
        private val ERROR_PART = 4

        inner class FirstPartViewHolder(val binding: RowTutorialFirstPartBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * Tags adapter created at most once per holder by setTags; keeping it across binds
             * works because opening-card holders are marked non-recyclable.
             */
            var adapter: TutorialsFragment.TagsInnerAdapter? = null
        }

        inner class NextPartViewHolder(val binding: RowTutorialNextPartBinding) :
            RecyclerView.ViewHolder(binding.root)

        inner class TaskTutorialViewHolder(val binding: RowTutorialTodoPartBinding) :
            RecyclerView.ViewHolder(binding.root)

        inner class ErrorTutorialViewHolder(val binding: RowTutorialErrorPartBinding) :
            RecyclerView.ViewHolder(binding.root)


        /**
         * Unknown types fall back to the first-part layout; getItemViewType only returns the four
         * codes above.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            when (viewType) {
                FIRST_PART -> {
                    return createFirstPartViewHolder(parent)
                }
                NEXT_PART -> {
                    return createNextPartViewHolder(parent)
                }
                TODO_PART -> {
                    return createTodoViewHolder(parent)
                }
                ERROR_PART -> {
                    return createErrorViewHolder(parent)
                }
                else -> {
                    return createFirstPartViewHolder(parent)
                }
            }
        }

        /**
         * Counts every story entry, including the appended to-do and feedback cards.
         */
        override fun getItemCount(): Int = viewModel.tutorialStory.size


        /**
         * Opening and follow-up cards are filled inline, while to-do and report cards go to
         * helpers. Most optional sections are hidden when their data is null and made visible when
         * filled.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


            val tutorial = viewModel.tutorialStory[position]

            // The color comes from the position, so the same entry at another index gets another
            // color; color.dark then picks white or dark-themed text and link colors across the
            // card.
            val color = colorUtils.getColor(holder.absoluteAdapterPosition)
            // Both story types share this branch, and the holder's class decides which block runs.
            if (holder.itemViewType == FIRST_PART || holder.itemViewType == NEXT_PART) {


                if (holder is FirstPartViewHolder) {
                    holder.binding.materialCardView.setCardBackgroundColor(
                        ContextCompat.getColor(
                            SMApplication.appContext,
                            color.color
                        )
                    )


                    // The name goes through setHTML with the dark flag, then Linkify turns plain
                    // web addresses in it into clickable links.
                    setHTML(
                        holder.binding.tutorialName,
                        tutorial.name,
                        color.dark
                    )

                    // Link colors follow color.dark: white on dark cards, colorPrimary otherwise.
                    Linkify.addLinks(holder.binding.tutorialName, Linkify.WEB_URLS)
                    if (color.dark)
                        holder.binding.tutorialName.setLinkTextColor(
                            ContextCompat.getColor(
                                SMApplication.appContext,
                                android.R.color.white
                            )
                        )
                    else
                        holder.binding.tutorialName.setLinkTextColor(
                            ContextCompat.getColor(
                                SMApplication.appContext,
                                R.color.colorPrimary
                            )
                        )

                    // Shown only when lastUpdate is set; the value is divided by 1000 before
                    // formatting, so 5000 reaches getDateString as 5.
                    tutorial.lastUpdate?.let {
                        holder.binding.lastUpdateTV.setText(
                            "${this@TutorialDetailFragment.getString(R.string.last_update)} ${
                                DateUtils.getDateString(
                                    it / 1000
                                )
                            }"
                        )
                    }



                    // A null text hides the body; any non-null text, even an empty one, is
                    // rendered and shown.
                    if (tutorial.text == null)
                        holder.binding.tutorialText.visibility = View.GONE
                    else {

                        setHTML(
                            holder.binding.tutorialText,
                            tutorial.text,
                            color.dark
                        )

                        if (color.dark)
                            holder.binding.tutorialText.setLinkTextColor(
                                ContextCompat.getColor(
                                    SMApplication.appContext,
                                    android.R.color.white
                                )
                            )
                        else
                            holder.binding.tutorialText.setLinkTextColor(
                                ContextCompat.getColor(
                                    SMApplication.appContext,
                                    R.color.colorPrimary
                                )
                            )

                        holder.binding.tutorialText.visibility = View.VISIBLE

                    }
                    // A present source is shown with its page and a click listener that receives
                    // this whole entry.
                    if (tutorial.source == null)
                        holder.binding.placeWeb.visibility = View.GONE
                    else {
                        holder.binding.placeWeb.setPage(
                            tutorial.source!!,
                            color.dark
                        )
                        holder.binding.placeWeb.visibility = View.VISIBLE
                        holder.binding.placeWeb.addClickListener(
                            OpenSourceClickListener(
                                this@TutorialDetailFragment,
                                tutorial
                            )
                        )
                    }

                    if (tutorial.warning == null)
                        holder.binding.warning.visibility = View.GONE
                    else {
                        // A present warning must carry both header and text, because the !! throws
                        // if either is null; help below follows the same rule.
                        holder.binding.warning.setWarning(
                            tutorial.warning!!.header!!,
                            tutorial.warning!!.text!!,
                            color.dark
                        )
                        holder.binding.warning.visibility = View.VISIBLE
                    }

                    // Null or empty contacts hide both the list and the show-more button and drop
                    // the button's listener.
                    if (tutorial.contacts.isNullOrEmpty()) {
                        holder.binding.contactsRecyclerView.visibility = View.GONE
                        holder.binding.showMoreContacts.visibility = View.GONE
                        holder.binding.showMoreContacts.setOnClickListener(null)

                    } else {
                        // A new LinearLayoutManager is set on every bind of the card.
                        holder.binding.contactsRecyclerView.layoutManager =
                            LinearLayoutManager(requireActivity())
                        holder.binding.contactsRecyclerView.visibility = View.VISIBLE
                        // More than CONTACTS_LIMIT contacts means only entries 0 to 2 go to the
                        // adapter: 5 contacts show three rows plus the button, while exactly 3
                        // show all three and no button.
                        if (tutorial.contacts!!.size > CONTACTS_LIMIT) {
                            holder.binding.showMoreContacts.visibility = View.VISIBLE
                            if (color.dark)
                                holder.binding.showMoreContacts.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        android.R.color.white
                                    )
                                )
                            else
                                holder.binding.showMoreContacts.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.colorTextPrimary
                                    )
                                )
                            // Opening cards wire FilteredContactsClickListener, while follow-up
                            // cards use NextPartContactsClickListener; both receive the fragment
                            // and the holder.
                            holder.binding.showMoreContacts.setOnClickListener(
                                FilteredContactsClickListener(this@TutorialDetailFragment, holder)
                            )
                            holder.binding.contactsRecyclerView.adapter =
                                ContactsAdapter(
                                    tutorial.contacts!!.subList(
                                        0,
                                        CONTACTS_LIMIT
                                    ), color.dark
                                )
                        } else {
                            holder.binding.showMoreContacts.visibility = View.GONE
                            holder.binding.showMoreContacts.setOnClickListener(null)
                            holder.binding.contactsRecyclerView.adapter =
                                ContactsAdapter(tutorial.contacts!!, color.dark)
                        }


                    }
                    if (tutorial.help == null)
                        holder.binding.help.visibility = View.GONE
                    else {

                        holder.binding.help.setHelp(
                            tutorial.help!!.header!!,
                            tutorial.help!!.text!!,
                            color.dark
                        )
                        holder.binding.help.visibility = View.VISIBLE
                    }

                    // The choice picker appears only with a follow-up question and at least one
                    // choice; a question with an empty choice list hides it.
                    if (tutorial.followupQuestion == null || tutorial.choices == null || tutorial.choices!!.size <= 0) {
                        holder.binding.choices.visibility = View.GONE
                    } else {
                        // Opening cards pass ChoiceSelectedListener here, while follow-up cards
                        // pass TutorialChoiceListener.
                        holder.binding.choices.setValues(
                            tutorial.followupQuestion!!,
                            tutorial.choices!!,
                            ChoiceSelectedListener(this@TutorialDetailFragment, holder), color.dark
                        )
                        holder.binding.choices.visibility = View.VISIBLE
                    }

                    // Tags are processed only when tagIds is set; with null tagIds the
                    // fragment-level header image is left as it was.
                    if (tutorial.tagIds != null)
                        setTags(tutorial, holder.binding.tagsRecyclerView, holder)

                    // The card at position 0 stays square; every later card gets rounded top
                    // corners from tutorial_card_radius and square bottom corners. The same shape
                    // block repeats for every card type.
                    if (holder.absoluteAdapterPosition == 0)
                        holder.binding.materialCardView.radius = 0f
                    else
                        holder.binding.materialCardView.setShapeAppearanceModel(
                            holder.binding.materialCardView.shapeAppearanceModel.toBuilder()
                                .setTopLeftCorner(
                                    RoundedCornerTreatment(
                                        resources.getInteger(R.integer.tutorial_card_radius)
                                            .toFloat()
                                    )
                                )

                                .setTopRightCorner(
                                    RoundedCornerTreatment(
                                        resources.getInteger(R.integer.tutorial_card_radius)
                                            .toFloat()
                                    )
                                )
                                .setBottomLeftCorner(RoundedCornerTreatment(0f))
                                .setBottomRightCorner(RoundedCornerTreatment(0f))
                                .build()
                        )


                    // These holders are never recycled, so each story card keeps its own views,
                    // nested adapters and tag adapter across rebinds.
                    holder.setIsRecyclable(false)
                }
                // Follow-up cards repeat the opening card's steps without the last-update line and
                // tags, and additionally set name and body text colors from color.dark.
                if (holder is NextPartViewHolder) {
                    holder.binding.materialCardView.setCardBackgroundColor(
                        ContextCompat.getColor(SMApplication.appContext, color.color)
                    )


                    setHTML(
                        holder.binding.tutorialName,
                        tutorial.name,
                        color.dark
                    )

                    Linkify.addLinks(holder.binding.tutorialName, Linkify.WEB_URLS)
                    if (color.dark)
                        holder.binding.tutorialName.setLinkTextColor(
                            ContextCompat.getColor(
                                SMApplication.appContext,
                                android.R.color.white
                            )
                        )
                    else
                        holder.binding.tutorialName.setLinkTextColor(
                            ContextCompat.getColor(
                                SMApplication.appContext,
                                R.color.colorPrimary
                            )
                        )


                    if (tutorial.text == null)
                        holder.binding.tutorialText.visibility = View.GONE
                    else {

                        setHTML(
                            holder.binding.tutorialText,
                            tutorial.text,
                            color.dark
                        )

                        if (color.dark)
                            holder.binding.tutorialText.setLinkTextColor(
                                ContextCompat.getColor(
                                    SMApplication.appContext,
                                    android.R.color.white
                                )
                            )
                        else
                            holder.binding.tutorialText.setLinkTextColor(
                                ContextCompat.getColor(
                                    SMApplication.appContext,
                                    R.color.colorPrimary
                                )
                            )

                        holder.binding.tutorialText.visibility = View.VISIBLE

                    }
                    if (tutorial.source == null)
                        holder.binding.placeWeb.visibility = View.GONE
                    else {
                        holder.binding.placeWeb.setPage(
                            tutorial.source!!,
                            color.dark
                        )
                        holder.binding.placeWeb.visibility = View.VISIBLE
                        holder.binding.placeWeb.addClickListener(
                            OpenSourceClickListener(
                                this@TutorialDetailFragment,
                                tutorial
                            )
                        )
                    }
                    if (tutorial.warning == null)
                        holder.binding.warning.visibility = View.GONE
                    else {
                        holder.binding.warning.setWarning(
                            tutorial.warning!!.header!!,
                            tutorial.warning!!.text!!,
                            color.dark
                        )
                        holder.binding.warning.visibility = View.VISIBLE
                    }
                    if (tutorial.contacts.isNullOrEmpty()) {
                        holder.binding.contactsRecyclerView.visibility = View.GONE
                        holder.binding.showMoreContacts.visibility = View.GONE
                        holder.binding.showMoreContacts.setOnClickListener(null)
                    } else {
                        holder.binding.contactsRecyclerView.layoutManager =
                            LinearLayoutManager(requireActivity())
                        holder.binding.contactsRecyclerView.visibility = View.VISIBLE
                        if (tutorial.contacts!!.size > CONTACTS_LIMIT) {
                            if (color.dark)
                                holder.binding.showMoreContacts.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        android.R.color.white
                                    )
                                )
                            else
                                holder.binding.showMoreContacts.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.colorTextPrimary
                                    )
                                )
                            holder.binding.showMoreContacts.visibility = View.VISIBLE
                            holder.binding.showMoreContacts.setOnClickListener(
                                NextPartContactsClickListener(this@TutorialDetailFragment, holder)
                            )
                            holder.binding.contactsRecyclerView.adapter =
                                ContactsAdapter(
                                    tutorial.contacts!!.subList(
                                        0,
                                        CONTACTS_LIMIT
                                    ), color.dark
                                )
                        } else {
                            holder.binding.showMoreContacts.visibility = View.GONE
                            holder.binding.showMoreContacts.setOnClickListener(null)
                            holder.binding.contactsRecyclerView.adapter =
                                ContactsAdapter(tutorial.contacts!!, color.dark)
                        }

                    }

                    if (tutorial.help == null)
                        holder.binding.help.visibility = View.GONE
                    else {
                        holder.binding.help.setHelp(
                            tutorial.help!!.header!!,
                            tutorial.help!!.text!!,
                            color.dark
                        )
                        holder.binding.help.visibility = View.VISIBLE
                    }

                    if (tutorial.followupQuestion == null || tutorial.choices == null || tutorial.choices!!.size <= 0) {
                        holder.binding.choices.visibility = View.GONE
                    } else {
                        holder.binding.choices.setValues(
                            tutorial.followupQuestion!!,
                            tutorial.choices!!,
                            TutorialChoiceListener(this@TutorialDetailFragment, holder), color.dark
                        )
                        holder.binding.choices.visibility = View.VISIBLE
                    }

                    // Name and body switch between white and black text here; the opening card has
                    // no such step.
                    if(color.dark){
                        holder.binding.tutorialName.setTextColor(ContextCompat.getColor(SMApplication.appContext,android.R.color.white))
                        holder.binding.tutorialText.setTextColor(ContextCompat.getColor(SMApplication.appContext,android.R.color.white))
                    }else{
                        holder.binding.tutorialName.setTextColor(ContextCompat.getColor(SMApplication.appContext,android.R.color.black))
                        holder.binding.tutorialText.setTextColor(ContextCompat.getColor(SMApplication.appContext,android.R.color.black))

                    }

                    if (holder.absoluteAdapterPosition == 0)
                        holder.binding.materialCardView.radius = 0f
                    else
                        holder.binding.materialCardView.setShapeAppearanceModel(
                            holder.binding.materialCardView.shapeAppearanceModel.toBuilder()
                                .setTopLeftCorner(
                                    RoundedCornerTreatment(
                                        resources.getInteger(R.integer.tutorial_card_radius)
                                            .toFloat()
                                    )
                                )

                                .setTopRightCorner(
                                    RoundedCornerTreatment(
                                        resources.getInteger(R.integer.tutorial_card_radius)
                                            .toFloat()
                                    )
                                )
                                .setBottomLeftCorner(RoundedCornerTreatment(0f))
                                .setBottomRightCorner(RoundedCornerTreatment(0f))
                                .build()
                        )


                    holder.setIsRecyclable(false)
                }
            } else if (holder.itemViewType == TODO_PART) {
                // Task and report cards are bound by helpers and, unlike story cards, are not
                // marked non-recyclable.
                createTodoPart(color, holder)
            } else if (holder.itemViewType == ERROR_PART) {
                createErrorPart(color, holder)
            }
        }

        /**
         * Binds the to-do card, which always lists the tasks of the first story entry, whatever
         * its own position.
         */
        private fun createTodoPart(
            color: Color,
            holder: RecyclerView.ViewHolder
        ) {
            val holder = holder as TaskTutorialViewHolder
            holder.binding.materialCardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    SMApplication.appContext,
                    color.color
                )
            )
            if (holder.absoluteAdapterPosition == 0)
                holder.binding.materialCardView.radius = 0f
            else
                holder.binding.materialCardView.setShapeAppearanceModel(
                    holder.binding.materialCardView.shapeAppearanceModel.toBuilder()
                        .setTopLeftCorner(
                            RoundedCornerTreatment(
                                resources.getInteger(R.integer.tutorial_card_radius)
                                    .toFloat()
                            )
                        )

                        .setTopRightCorner(
                            RoundedCornerTreatment(
                                resources.getInteger(R.integer.tutorial_card_radius)
                                    .toFloat()
                            )
                        )
                        .setBottomLeftCorner(RoundedCornerTreatment(0f))
                        .setBottomRightCorner(RoundedCornerTreatment(0f))
                        .build()
                )


            // The save button is wired only while tasksSaved is false; passing disable_save_tasks
            // as true, or an earlier save, leaves it without a listener.
            if (!viewModel.tasksSaved) {
                holder.binding.saveTasks.setOnClickListener(){
                    // Saves the first entry's tasks under the first entry's id; both !! rely on
                    // that entry having tasks, as generateLastViews required, and an id.
                    viewModel.saveTasks(viewModel.tutorialStory[0].tasks!!,tutorialId =  viewModel.tutorialStory[0].id!!)

                    // Setting the flag means a later rebind will not wire the button again, and
                    // the listener also removes itself, so one card can save only once.
                    viewModel.tasksSaved = true
                    holder.binding.saveTasks.setText(getString(R.string.save_tasks))
                    holder.binding.saveTasks.setColors(viewModel.tasksSaved,color.dark)
                    holder.binding.saveTasks.setOnClickListener(null)
                }
            }

            if (color.dark) {
                holder.binding.tasksHint.setTextColor(
                    ContextCompat.getColor(
                        SMApplication.appContext,
                        android.R.color.white
                    )
                )
                holder.binding.tasksTitle.setTextColor(
                    ContextCompat.getColor(
                        SMApplication.appContext,
                        android.R.color.white
                    )
                )
                // Both branches set the same button text and pass the saved flag and color.dark to
                // setColors; they differ only in hint, title and divider colors.
                holder.binding.saveTasks.setText(getString(R.string.save_tasks))
                holder.binding.saveTasks.setColors(viewModel.tasksSaved, color.dark)
                holder.binding.tasksDivider.setBackgroundColor(
                    ContextCompat.getColor(
                        SMApplication.appContext,
                        android.R.color.white
                    )
                )

            } else {
                holder.binding.tasksHint.setTextColor(
                    ContextCompat.getColor(
                        SMApplication.appContext,
                        android.R.color.black
                    )
                )
                holder.binding.tasksTitle.setTextColor(
                    ContextCompat.getColor(
                        SMApplication.appContext,
                        android.R.color.darker_gray
                    )
                )
                holder.binding.saveTasks.setText(getString(R.string.save_tasks))
                holder.binding.saveTasks.setColors(viewModel.tasksSaved, color.dark)
                holder.binding.tasksDivider.setBackgroundColor(
                    ContextCompat.getColor(
                        SMApplication.appContext,
                        R.color.colorPrimary
                    )
                )
            }

            holder.binding.tasksRecyclerView.layoutManager =
                LinearLayoutManager(requireActivity())
            // The task list adapter is rebuilt on every bind from the first entry's tasks and this
            // card's color.
            holder.binding.tasksRecyclerView.adapter =
                TasksInnerAdapter(viewModel.tutorialStory[0].tasks!!, color)
        }

        /**
         * Binds the closing report card; its background is always colorAccent, independent of the
         * position color, and its title and icons are tinted white.
         */
        private fun createErrorPart(
            color: Color,
            holder: RecyclerView.ViewHolder
        ) {
            val holder = holder as ErrorTutorialViewHolder
            holder.binding.materialCardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    SMApplication.appContext,
                    R.color.colorAccent
                )
            )
            if (holder.absoluteAdapterPosition == 0)
                holder.binding.materialCardView.radius = 0f
            else
                holder.binding.materialCardView.setShapeAppearanceModel(
                    holder.binding.materialCardView.shapeAppearanceModel.toBuilder()
                        .setTopLeftCorner(
                            RoundedCornerTreatment(
                                resources.getInteger(R.integer.tutorial_card_radius)
                                    .toFloat()
                            )
                        )

                        .setTopRightCorner(
                            RoundedCornerTreatment(
                                resources.getInteger(R.integer.tutorial_card_radius)
                                    .toFloat()
                            )
                        )
                        .setBottomLeftCorner(RoundedCornerTreatment(0f))
                        .setBottomRightCorner(RoundedCornerTreatment(0f))
                        .build()
                )


            // Opens the send-report destination with the same tutorial id this screen was opened
            // with.
            holder.binding.sendButton.setOnClickListener {
                // id is non-null here because initViews set it before the list could be bound.
                val bundle = Bundle().also { it.putLong("id", id!!) }
                navigateTo(
                    R.id.navigation_send_report,
                    bundle,
                    R.id.action_send_report
                )
            }
            holder.binding.reportTitle.setTextColor(
                ContextCompat.getColor(
                    SMApplication.appContext,
                    android.R.color.white
                )
            )
            // SRC_IN tinting replaces the icon's colors with white while keeping its shape.
            holder.binding.reportImage.setColorFilter(
                ContextCompat.getColor(
                    SMApplication.appContext,
                    android.R.color.white
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
            holder.binding.sendButton.setColorFilter(
                ContextCompat.getColor(
                    SMApplication.appContext,
                    android.R.color.white
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
        }

        override fun getItemViewType(position: Int): Int {

            if (position == 0)
                return FIRST_PART
            else {
                if (viewModel.tutorialStory[position].id == null || viewModel.tutorialStory[position].id != FEEDBACK_ID) {
                    if(viewModel.tutorialStory[position].id == null || viewModel.tutorialStory[position].id != TODO_ID)
                        return NEXT_PART
                    else
                        return TODO_PART

                }else
                    return ERROR_PART
            }
        }

        /**
         * Each row layout is inflated from the activity's inflater without attaching it to parent,
         * which RecyclerView does itself.
         */
        private fun createFirstPartViewHolder(parent: ViewGroup): FirstPartViewHolder {
            val binding = RowTutorialFirstPartBinding.inflate(
                LayoutInflater.from(requireActivity()),
                parent, false
            )
            return FirstPartViewHolder(
                binding
            )
        }

        private fun createNextPartViewHolder(parent: ViewGroup): NextPartViewHolder {
            val binding = RowTutorialNextPartBinding.inflate(
                LayoutInflater.from(requireActivity()),
                parent, false
            )
            return NextPartViewHolder(
                binding
            )
        }

        private fun createTodoViewHolder(parent: ViewGroup): TaskTutorialViewHolder {
            val binding = RowTutorialTodoPartBinding.inflate(
                LayoutInflater.from(requireActivity()),
                parent, false
            )
            return TaskTutorialViewHolder(
                binding
            )
        }

        private fun createErrorViewHolder(parent: ViewGroup): ErrorTutorialViewHolder {
            val binding = RowTutorialErrorPartBinding.inflate(
                LayoutInflater.from(requireActivity()),
                parent, false
            )
            return ErrorTutorialViewHolder(
                binding
            )
        }

        /**
         * binding here is the fragment's binding, so the header image it changes belongs to the
         * fragment layout, not to the card.
         */
        private fun setTags(
            tutorial: Tutorial,
            tagsRecyclerView: RecyclerView,
            holder: FirstPartViewHolder
        ) {
            // Missing tag ids, or tags that are null or empty, hide the header image.
            if (tutorial.tagIds == null)
                binding.tutorialImage.visibility = View.GONE
            else if (tutorial.tags == null || tutorial.tags.isNullOrEmpty())
                binding.tutorialImage.visibility = View.GONE
            else {
                // The header image is the SVG for the first tag's id, loaded into a
                // TutorialImageTarget; that tag must have a non-null id.
                binding.tutorialImage.loadSvg(
                    TutorialPhotoUrlGetter.getTutorialPhoto(tutorial.tags!![0].id!!),
                    TutorialImageTarget(this@TutorialDetailFragment)
                )

                // The tags list is attached once; a later bind of the same holder keeps the first
                // adapter even if the tags changed.
                if (holder.adapter == null) {
                    holder.adapter = TutorialsFragment.TagsInnerAdapter(tutorial.tags)
                    // Flexbox lays the tags out in rows starting from the start edge.
                    val layoutManager =
                        FlexboxLayoutManager(SMApplication.appContext)
                    layoutManager.flexDirection = FlexDirection.ROW
                    layoutManager.justifyContent = JustifyContent.FLEX_START
                    tagsRecyclerView.layoutManager = layoutManager
                    tagsRecyclerView.adapter = holder.adapter
                }
            }
        }

    }

    // View types: 0 = first task, 1 = any middle task, 2 = last task.
    inner class TasksInnerAdapter(val tasks: List<Tutorial>, private val color: Color) :
        RecyclerView.Adapter<TasksInnerAdapter.TaskViewHolder>() {
        /**
         * Holds the generic binding; onBindViewHolder casts it to the layout matching the view
         * type.
         */
        inner class TaskViewHolder(val binding: ViewBinding) :
            RecyclerView.ViewHolder(binding.root)

        /**
         * Unknown view types fall back to the first-task layout; getItemViewType only returns 0, 1
         * or 2.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {

            when (viewType) {
                0 -> {
                    return TaskViewHolder(
                        RowTutorialTaskFirstBinding.inflate(
                            LayoutInflater.from(requireActivity()),
                            parent,
                            false
                        )
                    )
                }
                1 -> {
                    return TaskViewHolder(
                        RowTutorialTaskAnyBinding.inflate(
                            LayoutInflater.from(requireActivity()),
                            parent,
                            false
                        )
                    )
                }
                2 -> {
                    return TaskViewHolder(
                        RowTutorialTaskLastBinding.inflate(
                            LayoutInflater.from(requireActivity()),
                            parent,
                            false
                        )
                    )
                }
                else -> {
                    return TaskViewHolder(
                        RowTutorialTaskFirstBinding.inflate(
                            LayoutInflater.from(requireActivity()),
                            parent,
                            false
                        )
                    )
                }
            }

        }

        /**
         * A single task is both first and last and gets the first layout, because position 0 is
         * checked first. Four tasks give 0, 1, 1, 2; two give 0, 2.
         */
        override fun getItemViewType(position: Int): Int {
            if (position == 0)
                return 0
            else if (position == tasks.size - 1)
                return 2

            return 1
        }

        override fun getItemCount() = tasks.size

        /**
         * The name is always rendered with the dark flag set and must not be null; web addresses
         * in it become links.
         */
        private fun setName(name: TextView, task: Tutorial) {
            setHTML(
                name,
                task.name!!,
                true
            )

            Linkify.addLinks(name, Linkify.WEB_URLS)

        }

        /**
         * Body text follows the card's dark flag and is hidden when null.
         */
        private fun setText(description: TextView, task: Tutorial) {
            if (task.text == null)
                description.visibility = View.GONE
            else {

                setHTML(
                    description,
                    task.text,
                    color.dark,
                    false
                )

                description.visibility = View.VISIBLE

            }
        }

        /**
         * Dark cards get white text, a white circle with a colorPrimary number and a white
         * connecting line. Light cards get black text, a colorPrimary circle with a white number
         * and a colorPrimary line.
         */
        private fun setColor(
            name: TextView,
            description: TextView,
            circleText: TextView,
            circle: CardView,
            verticalLine: View
        ) {
            if (color.dark) {
                name.setTextColor(
                    ContextCompat.getColor(
                        SMApplication.appContext,
                        android.R.color.white
                    )
                )
                description.setTextColor(
                    ContextCompat.getColor(
                        SMApplication.appContext,
                        android.R.color.white
                    )
                )
                circleText.setTextColor(
                    ContextCompat.getColor(
                        SMApplication.appContext,
                        R.color.colorPrimary
                    )
                )
                circle.setCardBackgroundColor(
                    ContextCompat.getColor(
                        SMApplication.appContext,
                        android.R.color.white
                    )
                )
                verticalLine.setBackgroundColor(
                    ContextCompat.getColor(
                        SMApplication.appContext,
                        android.R.color.white
                    )
                )


            } else {
                name.setTextColor(
                    ContextCompat.getColor(
                        SMApplication.appContext,
                        android.R.color.black
                    )
                )
                description.setTextColor(
                    ContextCompat.getColor(
                        SMApplication.appContext,
                        android.R.color.black
                    )
                )
                circleText.setTextColor(
                    ContextCompat.getColor(
                        SMApplication.appContext,
                        android.R.color.white
                    )
                )
                circle.setCardBackgroundColor(
                    ContextCompat.getColor(
                        SMApplication.appContext,
                        R.color.colorPrimary
                    )
                )
                verticalLine.setBackgroundColor(
                    ContextCompat.getColor(
                        SMApplication.appContext,
                        R.color.colorPrimary
                    )
                )

            }
        }

        /**
         * Same three-contact rule as the story cards: 4 contacts give 3 rows plus a show-more
         * button whose SetContactClickListener receives this adapter, the task's position and the
         * fragment.
         */
        private fun setContact(
            contactsRecyclerView: RecyclerView,
            showMoreContactsButton: Button,
            position: Int,
            task: Tutorial
        ) {

            if (task.contacts.isNullOrEmpty()) {
                contactsRecyclerView.visibility = View.GONE
                showMoreContactsButton.visibility = View.GONE
                showMoreContactsButton.setOnClickListener(null)

            } else {
                contactsRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
                if (task.contacts!!.size > CONTACTS_LIMIT) {
                    showMoreContactsButton.visibility = View.VISIBLE
                    if (color.dark)
                        showMoreContactsButton.setTextColor(
                            ContextCompat.getColor(
                                SMApplication.appContext,
                                android.R.color.white
                            )
                        )
                    else
                        showMoreContactsButton.setTextColor(
                            ContextCompat.getColor(
                                SMApplication.appContext,
                                R.color.colorPrimary
                            )
                        )
                    showMoreContactsButton.setOnClickListener(
                        SetContactClickListener(this, position,this@TutorialDetailFragment)
                    )
                    contactsRecyclerView.adapter =
                        ContactsAdapter(task.contacts!!.subList(0, CONTACTS_LIMIT), color.dark)
                } else {
                    showMoreContactsButton.visibility = View.GONE
                    showMoreContactsButton.setOnClickListener(null)
                    contactsRecyclerView.adapter =
                        ContactsAdapter(task.contacts!!, color.dark)
                }


            }
        }

        /**
         * All three layouts go through the same steps; only the binding class differs, and the
         * view type chooses it.
         */
        override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
            val task = tasks[position]

            when (holder.itemViewType) {
                0 -> {
                    val binding = holder.binding as RowTutorialTaskFirstBinding
                    setName(binding.name, task)
                    setText(
                        binding.description,
                        task
                    )
                    // The circle shows the one-based step number, so the task at position 0 reads
                    // 1.
                    binding.circleText.setText("${holder.absoluteAdapterPosition + 1}")
                    setColor(
                        binding.name,
                        binding.description,
                        binding.circleText,
                        binding.circle,
                        binding.verticalLine
                    )
                    setContact(
                        binding.contactsRecyclerView,
                        binding.showMoreContacts,
                        holder.absoluteAdapterPosition,
                        task
                    )

                }
                1 -> {
                    val binding = holder.binding as RowTutorialTaskAnyBinding
                    setName(
                        binding.name, task
                    )
                    setText(
                        binding.description,
                        task
                    )
                    binding.circleText.setText("${holder.absoluteAdapterPosition + 1}")
                    setColor(
                        binding.name,
                        binding.description,
                        binding.circleText,
                        binding.circle,
                        binding.verticalLine
                    )
                    setContact(
                        binding.contactsRecyclerView,
                        binding.showMoreContacts,
                        holder.absoluteAdapterPosition,
                        task
                    )

                }
                2 -> {
                    val binding = holder.binding as RowTutorialTaskLastBinding
                    setName(
                        binding.name,
                        task
                    )
                    setText(
                        binding.description,
                        task
                    )
                    binding.circleText.setText("${holder.absoluteAdapterPosition + 1}")
                    setColor(
                        binding.name,
                        binding.description,
                        binding.circleText,
                        binding.circle,
                        binding.verticalLine
                    )
                    setContact(
                        binding.contactsRecyclerView,
                        binding.showMoreContacts,
                        holder.absoluteAdapterPosition,
                        task
                    )

                }
            }
        }
    }
}
