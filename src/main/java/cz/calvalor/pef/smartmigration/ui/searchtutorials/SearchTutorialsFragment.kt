/*
 * Runs an in-memory tutorial search. Tutorials and tags are fetched once into the view model, and
 * each change of the query filters and ranks them. An empty query shows the saved recent searches
 * instead. The view model holds the query text, the loaded data and `searchResults`, and the
 * adapter reads `searchResults` directly, so every change to that list is followed by
 * `notifyDataSetChanged`. Loading and saving run in coroutines launched by the fragment, and their
 * completion handlers hop back to the UI thread before touching views.
 */
package cz.calvalor.pef.smartmigration.ui.searchtutorials

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.architecture.fragment.BaseSearchFragment
import cz.calvalor.pef.smartmigration.databinding.FragmentSearchTutorialsBinding
import cz.calvalor.pef.smartmigration.databinding.RowTutorialBinding
import cz.calvalor.pef.smartmigration.databinding.RowTutorialSearchBinding
import cz.calvalor.pef.smartmigration.extensions.stripHTML
import cz.calvalor.pef.smartmigration.model.Tutorial
import cz.calvalor.pef.smartmigration.model.TutorialLastSearch
import cz.calvalor.pef.smartmigration.ui.tutorials.TutorialsFragment
import cz.calvalor.pef.smartmigration.utils.LanguageUtils
import kotlinx.coroutines.launch

class SearchTutorialsFragment :
    BaseSearchFragment<SearchTutorialsViewModel, FragmentSearchTutorialsBinding>(
        SearchTutorialsViewModel::class
    ) {
    /**
     * Built once, on the first `initViews` where it is still null, and kept for the fragment's
     * lifetime; nullable so that first call can be detected.
     */
    private var searchResultAdapter: TutorialsSearchAdapter? = null
    override val bindingInflater: (LayoutInflater) -> FragmentSearchTutorialsBinding =
        FragmentSearchTutorialsBinding::inflate

    override fun initViews() {
        // A `search_string` argument seeds the query and is stored as a recent search at once; the
        // `!!` fails if the key is present with a null value.
        if (arguments != null && requireArguments().containsKey("search_string")) {
            viewModel.text = requireArguments().getString("search_string")!!
            saveLastSearch(viewModel.text)
            hideKeyboard()
        }
        binding.content.progressBar.visibility = View.GONE
        binding.content.listPlaceholder.setText(getString(R.string.nothing_found))
        binding.content.listPlaceholder.setImage(
            R.drawable.ic_placeholder_not_found
        )
        // The layout manager and adapter are attached only when the adapter does not exist yet.
        if (searchResultAdapter == null) {
            binding.content.recyclerView.invalidate()
            binding.content.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
            searchResultAdapter = TutorialsSearchAdapter()
            binding.content.recyclerView.adapter = searchResultAdapter
        }
        // Tutorials and tags are fetched only while the view model's list is empty, so a retained
        // view model skips the fetch and reuses what it already holds.
        if (viewModel.tutorials.isNullOrEmpty()) {
            launch {
                viewModel.tutorials.addAll(
                    viewModel.getTutorials(
                        LanguageUtils().language
                    )
                )
                viewModel.tags.addAll(viewModel.getTags())
            }.invokeOnCompletion {
                // The completion handler is not guaranteed to run on the main thread, so view and
                // adapter updates are posted to the UI thread, unless the screen was left.
                activity?.runOnUiThread {
                    if (!isAdded) return@runOnUiThread
                    // After loading, a non-empty query is written back into the search field.
                    // Otherwise the result list is replaced by the recent searches.
                    if (viewModel.text.isNotEmpty()) {
                        binding.appBarLayout.searchEditText.setText(viewModel.text)
                    } else {
                        viewModel.searchResults.clear()
                        initLastSearch()
                        searchResultAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        } else {
            // The data is already loaded and there is no query, so the result list is rebuilt from
            // the stored tags and the list is shown.
            if (viewModel.text.isEmpty()) {
                viewModel.searchResults.clear()
                viewModel.searchResults.addAll(viewModel.tags)
                searchResultAdapter!!.notifyDataSetChanged()
                managePlaceholder(false)
            }
        }
        // Puts the cursor after the last character of the restored query.
        if (viewModel.text.isNotEmpty()) {
            binding.appBarLayout.searchEditText.setSelection(binding.appBarLayout.searchEditText.text.toString().length)
        }
    }

    override fun onResume() {
        super.onResume()
        // Writes the view model's query back into the field each time the screen resumes.
        searchEditText.setText(viewModel.text)
        setSearchToolbarTitle(getString(R.string.search_hint_tutorial))
    }

    override fun onClearButtonPressed() {

    }

    /**
     * Only an explicit search submission is recorded as a recent search; typing alone is not.
     */
    override fun onSearchClick(text: String) {
        saveLastSearch(text)
    }

    override fun onSearchTextChange(text: String) {
        // The clear button is visible only while there is text to clear.
        clearButton!!.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        viewModel.text = text
        viewModel.searchResults.clear()
        binding.appBarLayout.searchEditText.setSelection(binding.appBarLayout.searchEditText.text.toString().length)
        // A non-empty query shows matching tutorials and shows the placeholder on zero matches. An
        // empty query falls back to recent searches and never shows the placeholder.
        if (text.isNotEmpty()) {
            viewModel.searchResults.addAll(search(text))
            managePlaceholder(viewModel.searchResults.size == 0)
            searchResultAdapter!!.notifyDataSetChanged()
        } else {
            initLastSearch()
            managePlaceholder(false)
        }
    }

    override fun onSearchTextFocus(focus: Boolean) {

    }

    /**
     * `true` hides the list and shows the "nothing found" placeholder, and `false` does the
     * reverse. Exactly one of the two is visible.
     */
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
     * Clears the results right away, then fills them from the stored recent searches in a
     * coroutine. The adapter is refreshed on the UI thread once loading completes.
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
     * The query is split on spaces with empty pieces dropped, so "visa  work" gives ["visa",
     * "work"]. A tutorial is kept if any piece occurs, ignoring case, in a tag name, the name or
     * the text. A tutorial named "Work permit" therefore matches through "work" even though no tag
     * contains "visa".
     */
    private fun search(s: String): List<Tutorial> {
        val sortedList = ArrayList<Tutorial>()
        for (item in viewModel.tutorials) {
            var add = false
            val stringSplit = s.split(" ").filter { it.isNotEmpty() }
            // A tutorial matches when any word is found in a tag, the name or the text
            for (string in stringSplit) {
                for (tag in item.tags) {
                    if (tag.name?.contains(string, true) == true) {
                        add = true
                        break
                    }
                }
                // The `!!` requires every tutorial to have a non-null name.
                if (!add && item.name!!.contains(string, true)) {
                    add = true
                }
                if (!add && item.text?.contains(string, true) == true) {
                    add = true
                }
            }
            if (add) {
                sortedList.add(item)
            }
        }
        // Tutorials whose tags contain the whole query come first
        sortedList.sortWith { x, y ->
            val xContainsInTag = x.tags.any { it.name?.contains(s, true) == true }
            val yContainsInTag = y.tags.any { it.name?.contains(s, true) == true }

            when {
                xContainsInTag && !yContainsInTag -> -1
                !xContainsInTag && yContainsInTag -> 1
                else -> 0
            }
        }
        return sortedList
    }

    /**
     * Blank queries are never stored; any other text is inserted as a `TutorialLastSearch` in a
     * coroutine.
     */
    private fun saveLastSearch(s: String) {
        launch {
            if (s.isNotEmpty()) {
                viewModel.insertLastSearch(
                    TutorialLastSearch(
                        s
                    )
                )
            }
        }
    }

    /**
     * Shows two row kinds from the same list. `Tutorial` items use view type 0 and a tutorial row,
     * and every other item uses type 1 and is treated as a `TutorialLastSearch`.
     */
    inner class TutorialsSearchAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            if (viewType == 1) {
                return OtherViewHolder(
                    RowTutorialSearchBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            } else {
                return TutorialViewHolder(
                    RowTutorialBinding.inflate(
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

        override fun getItemViewType(position: Int): Int {
            if (viewModel.searchResults[position] is Tutorial) {
                return 0
            }
            return 1
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = viewModel.searchResults[position]
            if (item is Tutorial) {
                holder as TutorialViewHolder
                holder.binding.name.text = item.name
                // The `!!` requires a non-null text; `stripHTML` is applied so the row shows plain
                // text.
                holder.binding.text.text = item.text!!.stripHTML()

                // Rows are recycled, so the tag list is cleared first. Without this, a tutorial
                // without tags would show the tags of the row's previous tutorial.
                holder.binding.tutorialTagsRecyclerView.adapter = null
                if (item.tags.size > 0) {
                    val tagsAdapter = TutorialsFragment.TagsInnerAdapter(item.tags)
                    val flexLayoutManager = FlexboxLayoutManager(context)
                    flexLayoutManager.flexDirection = FlexDirection.ROW
                    flexLayoutManager.justifyContent = JustifyContent.FLEX_START
                    holder.binding.tutorialTagsRecyclerView.layoutManager = flexLayoutManager
                    holder.binding.tutorialTagsRecyclerView.adapter = tagsAdapter
                    holder.binding.tutorialTagsRecyclerView.itemAnimator = null
                }

                holder.binding.root.setOnClickListener {
                    // The tutorial is looked up again at click time using the holder's current
                    // position, not the `item` captured at bind time. The `id!!` requires the
                    // tutorial to have an id.
                    val item = viewModel.searchResults[holder.absoluteAdapterPosition]
                    val args = Bundle()
                    args.putLong("id", (item as Tutorial).id!!)
                    navigateTo(
                        R.id.navigation_tutorial_detail,
                        args,
                        R.id.action_tutorials_search_to_detail
                    )
                }
            } else {
                holder as OtherViewHolder
                item as TutorialLastSearch
                // Only the first row shows the "latest searches" heading, so the recent-search
                // list gets a single header above it.
                if (position == 0) {
                    holder.binding.header.visibility = View.VISIBLE
                    holder.binding.headerText.text = getString(R.string.latest_searches)
                } else {
                    holder.binding.header.visibility = View.GONE
                }
                holder.binding.name.text = item.text
                holder.itemView.setOnClickListener {
                    // Tapping a recent search puts its text back into the search field.
                    searchEditText.setText(item.text)
                }
            }
        }

        inner class TutorialViewHolder(val binding: RowTutorialBinding) :
            RecyclerView.ViewHolder(binding.root)

        inner class OtherViewHolder(val binding: RowTutorialSearchBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
