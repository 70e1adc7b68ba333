/*
 * Searches chat messages in memory and shows either the matching messages or the stored recent
 * searches in one RecyclerView. On first view setup it loads all messages into viewModel.messages,
 * then reruns the current query. Each text change rebuilds viewModel.searchResults, which the
 * inner adapter reads directly, so the fragment and the adapter share that one mutable list. An
 * empty query clears the results and fills them asynchronously with last searches, while a
 * non-empty query filters messages without regard to case. Tapping a message hands its id back
 * under "chatSearchId" and closes the screen; tapping a recent search puts its text back into the
 * search field.
 */
package cz.calvalor.pef.smartmigration.ui.searchchat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.architecture.fragment.BaseSearchFragment
import cz.calvalor.pef.smartmigration.databinding.FragmentChatSearchBinding
import cz.calvalor.pef.smartmigration.databinding.RowSearchResultBinding
import cz.calvalor.pef.smartmigration.databinding.RowTutorialSearchBinding
import cz.calvalor.pef.smartmigration.model.ChatLastSearch
import cz.calvalor.pef.smartmigration.model.Message
import cz.calvalor.pef.smartmigration.utils.StringUtils

import kotlinx.coroutines.launch

class ChatSearchFragment :
    BaseSearchFragment<ChatSearchViewModel, FragmentChatSearchBinding>(ChatSearchViewModel::class) {

    /**
     * Created in initViews; onSearchTextChange and initLastSearch dereference it with !!, so
     * neither may run before initViews.
     */
    private var searchResultAdapter: MessagesAdapter? = null

    override val bindingInflater: (LayoutInflater) -> FragmentChatSearchBinding
        get() = FragmentChatSearchBinding::inflate


    override fun initViews() {
        binding.apply {
            content.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
            searchResultAdapter = MessagesAdapter()
            content.recyclerView.adapter = searchResultAdapter
            content.progressBar.visibility = View.GONE

            content.listPlaceholder.setText(getString(R.string.nothing_found))
            content.listPlaceholder.setImage(R.drawable.ic_placeholder_not_found)

            // Messages live in the view model, so the full load happens only while that list is
            // empty; if the database has no messages, every initViews loads again.
            if (viewModel.messages.isEmpty()) { //init
                launch {
                    viewModel.messages.clear()
                    viewModel.messages.addAll(viewModel.getAllMessages())
                }.invokeOnCompletion {
                    // Posted, as it may run at once here when the load is already done, before
                    // onResume has found the search views; a view left meanwhile is gone.
                    view?.post {
                        onSearchTextChange(viewModel.text)
                    }
                }
            }

            // Moves the cursor to the end of whatever the field already holds, e.g. after the
            // fifth character for "hello".
            if (viewModel.text.isNotEmpty()) {
                appBarLayout.searchEditText.setSelection(appBarLayout.searchEditText.text.toString().length)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Puts the query kept in the view model back into the field when the screen comes back.
        searchEditText.setText(viewModel.text)
        setSearchToolbarTitle(getString(R.string.search_hint_chat))

    }

    override fun onSearchClick(text: String) {
        launch {
            // An empty query is never stored as a last search.
            if (text.isNotEmpty())
                viewModel.insertLastSearch(ChatLastSearch(text))
        }
    }

    override fun onSearchTextChange(text: String) {
        if (text.isEmpty())
            clearButton!!.visibility = View.GONE
        else {
            clearButton!!.visibility = View.VISIBLE
        }

        // Saved before the list is rebuilt so that the completion handler in initLastSearch can
        // tell whether the user has typed in the meantime.
        viewModel.text = text
        viewModel.searchResults.clear()

        // True only for a non-empty query with no hits; an empty query never shows the "nothing
        // found" placeholder, even when there are no last searches.
        val isEmpty: Boolean
        if (text.isNotEmpty()) {
            viewModel.searchResults.addAll(search(text))
            val adapterIsEmpty = viewModel.searchResults.isEmpty()
            if (adapterIsEmpty) {
                isEmpty = true
            } else {
                isEmpty = false
            }
        } else { //when search string is empty, show last searches
            isEmpty = false
            initLastSearch()
        }

        managePlaceholder(isEmpty)
        // The whole list was replaced, so every row is refreshed rather than individual changes.
        searchResultAdapter!!.notifyDataSetChanged()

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

    override fun onSearchTextFocus(focus: Boolean) {
    }

    override fun onClearButtonPressed() {

    }

    override fun onToolbarBackPressed() {
        finishSearch()
    }

    /**
     * The list is emptied right away and refilled asynchronously. The caller's notify shows an
     * empty list until the load completes and notifies again; by then a typed query keeps its hits.
     */
    private fun initLastSearch() {
        viewModel.searchResults.clear()
        // Written inside the coroutine and read in its completion handler; it stays empty if the
        // load fails.
        var lastSearches = listOf<ChatLastSearch>()
        launch {
            lastSearches = viewModel.getLastSearches()
        }.invokeOnCompletion {
            activity?.runOnUiThread {
                // If a query was typed while the load ran, its hits are kept and the loaded last
                // searches are dropped.
                if (viewModel.text.isEmpty()) {
                    viewModel.searchResults.clear()
                    viewModel.searchResults.addAll(lastSearches)
                }
                searchResultAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Matches substrings case-insensitively and keeps the messages' order, e.g. "HEL" matches
     * "Hello there"; messages with null text never match.
     */
    private fun search(text: String): List<Message> {
        val list = ArrayList<Message>()
        viewModel.messages.forEach {
            if (it.text?.contains(text, true) == true) { //found message containing word
                list.add(it)
            }
        }
        return list
    }


    /**
     * RECYCLER VIEW
     */

    inner class MessagesAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemViewType(position: Int): Int {
            val item = viewModel.searchResults[position]
            // searchResults mixes Message and ChatLastSearch items, so the row type follows the
            // item's class.
            return if (item is Message) 0 else 1 //( 0 - search result, 1 - last search string)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            if (viewType == 1) {
                val binding = RowTutorialSearchBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                return OtherViewHolder(binding)
            } else {
                val binding = RowSearchResultBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                return MessageViewHolder(binding)
            }
        }

        override fun getItemCount(): Int {
            return viewModel.searchResults.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = viewModel.searchResults[position]

            if (item is Message) {
                val viewHolder = holder as MessageViewHolder
                // Reads the field's current text, not viewModel.text, to choose the part made
                // bold; with no query, only the stripped text is shown.
                if (searchEditText.text.toString().isNotEmpty()) {
                    viewHolder.binding.name.setText(
                        StringUtils.makeSectionOfTextBold(
                            StringUtils.stripHtml(item.text!!),
                            searchEditText.text.toString()
                        )
                    )
                } else {
                    viewHolder.binding.name.setText(StringUtils.stripHtml(item.text!!))
                }

                viewHolder.itemView.setOnClickListener {
                    //get message id based on its position in list
                    val id = (viewModel.searchResults[viewHolder.absoluteAdapterPosition] as Message).id
                    // Hands the id to the previous back stack entry's saved state, so the screen
                    // below can read it after this one closes.
                    findNavController().previousBackStackEntry?.savedStateHandle?.set("chatSearchId", id)

                    finishCurrentFragment()
                }
            } else {
                val viewHolder = holder as OtherViewHolder
                item as ChatLastSearch

                // Only the first row shows the "latest searches" header; rows are recycled, so
                // other positions must hide it again.
                if (position == 0) {
                    viewHolder.binding.header.visibility = View.VISIBLE
                    viewHolder.binding.headerText.setText(getString(R.string.latest_searches))
                } else {
                    viewHolder.binding.header.visibility = View.GONE
                }
                viewHolder.binding.name.setText(item.text)

                viewHolder.itemView.setOnClickListener {
                    // Refills the search field with the past query.
                    searchEditText.setText(item.text)
                }
            }
        }

        // ViewHolder
        inner class MessageViewHolder(val binding: RowSearchResultBinding) :
            RecyclerView.ViewHolder(binding.root)

        inner class OtherViewHolder(val binding: RowTutorialSearchBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

}
