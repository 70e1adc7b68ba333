/*
 * Searches the contacts held by the view model by name and shows the matches in one RecyclerView.
 * When the query is empty, the list shows the stored last searches instead. initViews reads the
 * arguments, sets up the adapter and starts a one-time contact load, and onSearchTextChange
 * rebuilds the view model's shared result list. The inner adapter reads that list by position, so
 * the list must be filled before the adapter is notified. Tapping a contact either hands its id
 * back to the previous screen's saved state or opens its detail, depending on the selection flag
 * and the source argument.
 */
package cz.calvalor.pef.smartmigration.ui.searchcontacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.architecture.fragment.BaseSearchFragment
import cz.calvalor.pef.smartmigration.databinding.FragmentSearchPlaceBinding
import cz.calvalor.pef.smartmigration.databinding.RowContactSearchBinding
import cz.calvalor.pef.smartmigration.databinding.RowTutorialSearchBinding
import cz.calvalor.pef.smartmigration.extensions.unaccent
import cz.calvalor.pef.smartmigration.model.Contact
import cz.calvalor.pef.smartmigration.model.ContactsLastSearch
import cz.calvalor.pef.smartmigration.utils.ColorUtils

import kotlinx.coroutines.launch

class SearchContactsFragment :
    BaseSearchFragment<SearchContactsViewModel, FragmentSearchPlaceBinding>(
        SearchContactsViewModel::class
    ) {

    /**
     * Null until initViews creates it. The !! uses in onSearchTextChange and initLastSearch assume
     * initViews has already run.
     */
    private var searchResultAdapter: ContactsSearchAdapter? = null
    override val bindingInflater: (LayoutInflater) -> FragmentSearchPlaceBinding
        get() = FragmentSearchPlaceBinding::inflate

    /**
     * Decides what a contact tap does outside selection mode: 1 hands the id back to the previous
     * screen, 2 opens the contact detail, and any other value does nothing. initViews overwrites
     * the default.
     */
    private var source: Int = 2

    override fun initViews() {
        // requireArguments throws if the fragment has no arguments. A missing key gives getInt's
        // default of 0, which matches neither source branch in the click handler.
        source = requireArguments().getInt("contacts_source")

        arguments?.let { args ->
            if (args.containsKey("select")) {
                // Written only when the key is present, so the view model keeps its current value
                // when the arguments carry no "select" key.
                viewModel.selectContacts = args.getBoolean("select", false)
            }

        }


        binding.content.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        searchResultAdapter = ContactsSearchAdapter()
        binding.content.recyclerView.adapter = searchResultAdapter

        binding.content.progressBar.visibility = View.GONE
        binding.content.listPlaceholder.text = this.getString(R.string.nothing_found)
        binding.content.listPlaceholder.setImage(R.drawable.ic_placeholder_not_found)

        if (arguments != null) {
            if (requireArguments().containsKey("return_from_search")) {
                // Only ever set to true in this fragment, never reset.
                viewModel.returnToMap = true
            }

        }

        // Contacts are loaded only once per view model. invokeOnCompletion may run off the main
        // thread, or at once here when the load is already done, so the current text is filtered
        // again in a post to the UI thread, after onResume has found the search views, so that a
        // restored query shows results against the freshly loaded list.
        if (viewModel.contacts.isEmpty()) {
            launch {
                // The list is replaced rather than appended to, so a repeated load cannot
                // duplicate contacts.
                viewModel.contacts.clear()
                viewModel.contacts.addAll(viewModel.getAllContacts())
            }.invokeOnCompletion {
                view?.post {
                    onSearchTextChange(viewModel.text)
                }
            }
        }

        if (viewModel.text.isNotEmpty()) {
            // Puts the cursor after the restored query instead of at its start.
            binding.appBarLayout.searchEditText.setSelection(binding.appBarLayout.searchEditText.text.toString().length)
        }
    }

    /**
     * Only non-empty queries are stored as last searches; an empty submit stores nothing.
     */
    override fun onSearchClick(text: String) {
        launch {
            if (text.isNotEmpty()) {
                viewModel.insertLastSearch(ContactsLastSearch(text))
            }
        }
    }

    override fun onSearchTextFocus(focus: Boolean) {

    }

    override fun onSearchTextChange(text: String) {
        if (text.isEmpty()) {
            clearButton!!.visibility = View.GONE
        } else {
            clearButton!!.visibility = View.VISIBLE
        }


        viewModel.text = text
        viewModel.searchResults.clear()
        // With text, the placeholder shows only when nothing matched: for example, "xq" against
        // contacts whose names never contain it leaves size 0 and shows the placeholder. With
        // empty text the last searches load and the list stays visible, even if none are stored.
        val placeHolderShow: Boolean = if (text.isNotEmpty()) {
            viewModel.searchResults.addAll(search(text))
            (viewModel.searchResults.size == 0)
        } else {
            initLastSearch()
            false
        }
        managePlaceholder(placeHolderShow)
        // Contact results are already in the list at this point. For empty text the list is still
        // empty here, and initLastSearch notifies the adapter again once its load completes.
        searchResultAdapter!!.notifyDataSetChanged()
    }

    override fun onClearButtonPressed() {
    }

    override fun managePlaceholder(show: Boolean) {
        if (show) {
            binding.content.recyclerView.visibility = View.GONE
            binding.content.listPlaceholder.visibility = View.VISIBLE
        } else {
            binding.content.recyclerView.visibility = View.VISIBLE
            binding.content.listPlaceholder.visibility = View.GONE
        }
    }

    override fun onToolbarBackPressed() {
        finishSearch()
    }

    /**
     * Fills the result list with ContactsLastSearch items, which the adapter draws as type 1 rows.
     * The completion handler may not run on the main thread, so the adapter is notified through
     * runOnUiThread.
     */
    private fun initLastSearch() {
        viewModel.searchResults.clear()
        launch {
            viewModel.searchResults.addAll(viewModel.getLastSearches())
        }.invokeOnCompletion {
            activity?.runOnUiThread {
                searchResultAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * The query and each name both pass through unaccent before a case-insensitive containment
     * check, and matches keep the order of the contact list. Every contact must have a non-null
     * name here.
     */
    private fun search(text: String): List<Contact> {
        val resultList = arrayListOf<Contact>()
        val queryString = text.unaccent()

        for (contact in viewModel.contacts) {
            if (contact.name!!.unaccent().contains(queryString, true)
            ) {
                resultList.add(contact)
            }
        }
        return resultList
    }

    override fun onResume() {
        super.onResume()

        // Restores the view model's query into the field when the screen comes back, for example
        // after returning from a contact detail.
        searchEditText.setText(viewModel.text)

        setSearchToolbarTitle(getString(R.string.search_hint_contacts))
    }


    inner class ContactsSearchAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Type 1 inflates a past-search row and every other type inflates a contact row, mirroring
         * getItemViewType.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == 1) {
                return OtherViewHolder(
                    RowTutorialSearchBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            } else {
                return ContactViewHolder(
                    RowContactSearchBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }

        override fun getItemCount(): Int {
            return viewModel.searchResults.size
        }

        // 0 = contact row, 1 = last search row
        override fun getItemViewType(position: Int): Int {
            if (viewModel.searchResults[position] is Contact) {
                return 0
            } else {
                return 1
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val item = viewModel.searchResults[position]) {
                is Contact -> {
                    val contactHolder = holder as ContactViewHolder
                    val contact = item

                    if (contact.name != null) {
                        contactHolder.binding.content.contactName.text =
                            contact.name
                        contactHolder.binding.content.letterText.text =
                            contact.name!![0].toString()
                        contactHolder.binding.content.letterContainer.setCardBackgroundColor(
                            ColorUtils.getCircleColor(
                                requireContext(),
                                contact.id!!
                            )
                        )
                    } else {
                        // With no name, the id's text stands in for the name, and no letter or
                        // colour is set.
                        contactHolder.binding.content.contactName.text =
                            contact.id.toString()
                    }

                    // The favourite marker is always hidden in search results.
                    contactHolder.binding.content.favoriteIV.visibility = View.GONE

                    val contactInfo = contact.address
                    if (contactInfo == null) {
                        contactHolder.binding.content.contactAddress.visibility = View.GONE
                    } else {
                        contactHolder.binding.content.contactAddress.visibility = View.VISIBLE
                        contactHolder.binding.content.contactAddress.text = contactInfo
                    }

                    // At tap time the item is looked up again by the position captured at bind.
                    holder.itemView.setOnClickListener {
                        when (val item = viewModel.searchResults[position]) {
                            is Contact -> {
                                hideKeyboard()
                                // Selection mode comes before source. The id (read by the map)
                                // and the contact (read by the new contact form) go back to the
                                // previous screen's saved state, and this screen closes.
                                if (viewModel.selectContacts) {
                                    findNavController().let {
                                        it.previousBackStackEntry?.savedStateHandle?.set(
                                            "contactId",
                                            item.id!!
                                        )
                                        it.previousBackStackEntry?.savedStateHandle?.set("contact", item)
                                    }
                                    finishCurrentFragment()
                                } else {
                                    // Unlike selection mode, only the id is handed back, and it is
                                    // passed without a non-null check.
                                    if (source == 1) {
                                        findNavController().let {
                                            it.previousBackStackEntry?.savedStateHandle?.set(
                                                "contactId",
                                                item.id
                                            )
                                        }
                                        finishCurrentFragment()
                                    } else if (source == 2) {
                                        // The detail screen receives the id as a Long under "id".
                                        val bundle = Bundle()
                                        bundle.putLong(
                                            "id",
                                            item.id!!
                                        )
                                        navigateTo(
                                            R.id.navigation_contacts_detail,
                                            bundle,
                                            R.id.action_search_contact_to_detail
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                else -> {

                    val holder = holder as OtherViewHolder
                    val search = item as ContactsLastSearch
                    // Last-search rows fill the list only when it holds no contacts, so position 0
                    // is the first past search and carries the single "latest searches" header.
                    if (position == 0) {
                        holder.binding.header.visibility = View.VISIBLE
                        holder.binding.headerText.text =
                            getString(R.string.latest_searches)
                    } else {
                        holder.binding.header.visibility = View.GONE
                    }
                    holder.binding.name.text = search.text

                    holder.itemView.setOnClickListener {
                        // Only writes the past query into the search field; this handler changes
                        // no result list itself.
                        searchEditText.setText(search.text)
                    }
                }
            }
        }

        inner class ContactViewHolder(val binding: RowContactSearchBinding) :
            RecyclerView.ViewHolder(binding.root)

        inner class OtherViewHolder(val binding: RowTutorialSearchBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
