/*
 * Shows a vertical list of tutorials under a centered, wrapping row of tags, and lets the user
 * open a tutorial or search by tag. initViews registers the LiveData observers, builds the
 * adapters and layout managers the first time, resets the loaded flags and asks the view model to
 * load. Each observer submits its list, then posts a callback that sets its flag and calls
 * manageUI, which reveals the lists only when both flags are set. Each tutorial row holds its own
 * nested tag list built by TagsInnerAdapter. Clicks on a tutorial, a tag or the toolbar navigate
 * to the detail or search screen.
 */
package cz.calvalor.pef.smartmigration.ui.tutorials

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.SMApplication
import cz.calvalor.pef.smartmigration.architecture.fragment.BaseFragment
import cz.calvalor.pef.smartmigration.databinding.FragmentTutorialsBinding
import cz.calvalor.pef.smartmigration.databinding.RowTagMainBinding
import cz.calvalor.pef.smartmigration.extensions.stripHTML
import cz.calvalor.pef.smartmigration.model.Tag
import cz.calvalor.pef.smartmigration.model.Tutorial

class TutorialsFragment : BaseFragment<TutorialsViewModel, FragmentTutorialsBinding>(
    TutorialsViewModel::class
) {

    /**
     * Set only inside the posted observer callbacks and cleared in initViews before loadData, so
     * the loading indicator stays until both tags and tutorials arrive for the current load.
     */
    private var tutorialsLoaded = false
    private var tagsLoaded = false

    /**
     * Null means the adapters and layout managers have not been built yet; initViews builds all of
     * them only while this is null.
     */
    private var tutorialsAdapter: TutorialsAdapter? = null
    private lateinit var tagsAdapter: TagsAdapter

    private lateinit var tutorialsLinearLayoutManager: LinearLayoutManager
    private lateinit var tagsLayoutManager: FlexboxLayoutManager

    override val bindingInflater: (LayoutInflater) -> FragmentTutorialsBinding =
        FragmentTutorialsBinding::inflate

    override fun initViews() {
        registerObservers()
        if (tutorialsAdapter == null) {
            tutorialsAdapter = TutorialsAdapter()
            tagsAdapter = TagsAdapter()

            tutorialsLinearLayoutManager = LinearLayoutManager(requireActivity())
            tagsLayoutManager = FlexboxLayoutManager(context)
            tagsLayoutManager.apply {
                flexDirection = FlexDirection.ROW
            }
            tagsLayoutManager.justifyContent = JustifyContent.CENTER

            binding.content.tutorialsRecyclerView.layoutManager = tutorialsLinearLayoutManager
            binding.content.tagsRecyclerView.layoutManager = tagsLayoutManager

            binding.content.tutorialsRecyclerView.adapter = tutorialsAdapter
            // With no item animator, list changes appear without the default change animations.
            binding.content.tutorialsRecyclerView.itemAnimator = null
            binding.content.tagsRecyclerView.adapter = tagsAdapter
        }

        // Cleared before loadData so that manageUI waits for both new results rather than trusting
        // flags left from an earlier load.
        tagsLoaded = false
        tutorialsLoaded = false
        viewModel.loadData()

        binding.appBarLayout.toolbar.setOnClickListener{
            navigateTo(R.id.navigation_tutorials_search, null, R.id.action_tutorials_to_search)
        }


    }

    private fun registerObservers() {
        // Null values are ignored. The flag update is posted to the view's queue rather than run
        // right after submitList.
        viewModel.tagsLiveData.observe(viewLifecycleOwner) { value ->
            if (value != null) {
                tagsAdapter.submitList(value)
                binding.content.tagsRecyclerView.post {
                    tagsLoaded = true
                    manageUI()
                }
            }
        }

        viewModel.tutorialsLiveData.observe(viewLifecycleOwner){ value ->
            if (value != null) {
                tutorialsAdapter?.submitList(value)
                // onBindViewHolder reads tutorials from viewModel.tutorials by position, so this
                // list is replaced with the submitted one to keep positions aligned with the
                // adapter.
                viewModel.tutorials.clear()
                viewModel.tutorials.addAll(value)
                binding.content.tutorialsRecyclerView.post {
                    tutorialsLoaded = true
                    manageUI()
                }
            }
        }
    }

    // Shows the lists and hides the loading indicator once both tags and tutorials are laid out.
    private fun manageUI() {
        if (tagsLoaded && tutorialsLoaded) {
            binding.content.lists.visibility = View.VISIBLE
            binding.content.lists.post {
                binding.content.loadingIndicator.visibility = View.GONE
            }
        }
    }

    inner class TutorialsAdapter() :
        ListAdapter<Tutorial, TutorialsAdapter.TutorialViewHolder>(TutorialsDiffCallback()) {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialViewHolder {
            val view: View =
                LayoutInflater.from(SMApplication.appContext)
                    .inflate(R.layout.row_tutorial, parent, false)
            return TutorialViewHolder(view)
        }

        override fun onBindViewHolder(holder: TutorialViewHolder, position: Int) {
            // The position indexes viewModel.tutorials, not the adapter's own list.
            val tutorial = viewModel.tutorials[position]

            holder.name.text = tutorial.name
            // The text is asserted non-null, and HTML markup is stripped for the row preview.
            holder.text.text = tutorial.text!!.stripHTML()

            // The holder is reused, so its old adapter is cleared first; otherwise a tutorial with
            // no tags would show the tags of the row previously bound here.
            holder.tagsRecyclerView.adapter = null
            if (tutorial.tags.size > 0) {
                val adapter = TagsInnerAdapter(tutorial.tags)

                // Each bind builds a new layout manager and adapter for this row's tags. The tags
                // wrap in rows and are aligned to the start, unlike the centered main tag list.
                val manager = FlexboxLayoutManager(context)
                manager.apply {
                    flexDirection = FlexDirection.ROW
                }
                manager.justifyContent = JustifyContent.FLEX_START

                holder.tagsRecyclerView.layoutManager = manager

                holder.tagsRecyclerView.adapter = adapter
                holder.tagsRecyclerView.itemAnimator = null
            }

            holder.itemView.setOnClickListener {
                val bundle = Bundle()
                // The position is read when the click happens, not when the row was bound, so the
                // id belongs to the row's current place. The id is asserted non-null and passed
                // under "id".
                bundle.putLong("id", viewModel.tutorials[holder.absoluteAdapterPosition].id!!)
                navigateTo(R.id.navigation_tutorial_detail, bundle, R.id.action_tutorials_to_detail)
            }

        }

        inner class TutorialViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.name)
            val text: TextView = view.findViewById(R.id.text)
            val tagsRecyclerView: RecyclerView = view.findViewById(R.id.tutorialTagsRecyclerView)
        }

    }

    inner class TutorialsDiffCallback: DiffUtil.ItemCallback<Tutorial>() {
        override fun areItemsTheSame(oldItem: Tutorial, newItem: Tutorial): Boolean {
            // Items match by id. Contents also compare only the id, so a tutorial that keeps its
            // id counts as unchanged and is not rebound. Both sides throw if an id is null.
            return oldItem.id!! == newItem.id!!
        }

        override fun areContentsTheSame(oldItem: Tutorial, newItem: Tutorial): Boolean {
            return oldItem.id!! == newItem.id!!
        }

    }

    inner class TagsAdapter() :
        ListAdapter<Tag, TagsAdapter.TagViewHolder>(TagsDiffCallback()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
            val binding =
                RowTagMainBinding.inflate(LayoutInflater.from(SMApplication.appContext), parent, false)
            return TagViewHolder(binding)
        }

        /**
         * The tag comes from viewModel.tags by position. Color.parseColor throws
         * IllegalArgumentException if the color string cannot be parsed.
         */
        override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
            val tag = viewModel.tags[position]

            holder.binding.tagName.text = tag.name
            holder.binding.tagCard.setCardBackgroundColor(Color.parseColor(tag.color))

            holder.itemView.setOnClickListener{
                val bundle = Bundle()
                // The tag's name becomes "search_string" for the search screen; the toolbar opens
                // the same screen without a bundle.
                bundle.putString("search_string", viewModel.tags[holder.absoluteAdapterPosition].name)
                navigateTo(R.id.navigation_tutorials_search, bundle, R.id.action_tutorials_to_search)
            }
        }

        inner class TagViewHolder(val binding: RowTagMainBinding) : RecyclerView.ViewHolder(binding.root)

    }

    inner class TagsDiffCallback: DiffUtil.ItemCallback<Tag>() {
        override fun areItemsTheSame(oldItem: Tag, newItem: Tag): Boolean {
            // Like the tutorial callback, both checks compare only the non-null-asserted id.
            return oldItem.id!! == newItem.id!!
        }

        override fun areContentsTheSame(oldItem: Tag, newItem: Tag): Boolean {
            return oldItem.id!! == newItem.id!!
        }

    }

    /**
     * Holds the fixed tag list it was given at construction. It is not an inner class, so it does
     * not reach the fragment or the view model.
     */
    class TagsInnerAdapter(private var innerTags: List<Tag>) :
        RecyclerView.Adapter<TagsInnerAdapter.TagViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
            val view: View = LayoutInflater.from(SMApplication.appContext).inflate(R.layout.row_tags_inner, parent, false)
            return TagViewHolder(view)
        }

        override fun getItemCount(): Int {
            return innerTags.size
        }

        override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
            val tag = innerTags[position]

            // The name is shown with a "#" prefix and drawn in the tag's own color.
            holder.name.text = "#" + tag.name
            holder.name.setTextColor(Color.parseColor(tag.color))

        }

        inner class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.tagName)
        }

    }

}
