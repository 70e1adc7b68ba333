/*
 * Shows the contacts as a paged list and sends taps and toolbar actions to the detail, map and
 * search destinations. initViews builds the adapter and layout manager only while the adapter is
 * null, then observes the view model's paged list for the lifetime of the view. After each list
 * arrives, a "favoritesChanged" entry in the current back-stack entry's saved state triggers one
 * reload from index 0, a scroll to the top and removal of the entry. Leaving through the options
 * menu, or saving instance state once the view model exists, sets the view model's
 * orientationChanged flag.
 */
package cz.calvalor.pef.smartmigration.ui.contactslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.architecture.fragment.BaseContactsFragment
import cz.calvalor.pef.smartmigration.databinding.FragmentContactsListBinding
import cz.calvalor.pef.smartmigration.extensions.observeOnce

class ContactsListFragment:BaseContactsFragment<ContactsListViewModel, FragmentContactsListBinding>
    (ContactsListViewModel::class) {

    /**
     * Null means the list views are not set up yet, and initViews uses it as that guard.
     */
    private var adapter: ContactsAdapter? = null
    /**
     * Assigned in the same branch as the adapter, so it is set whenever the adapter is non-null.
     */
    private lateinit var layoutManager: LinearLayoutManager

    override fun initViews() {
        initializeToolbarViews()

        if(adapter == null){
            layoutManager = LinearLayoutManager(requireActivity())
            // The click callback puts the tapped contact's id under the "id" key for the detail
            // destination.
            adapter = ContactsAdapter(requireContext(), object : OnContactClickListener{
                override fun onContactClick(id: Long) {
                    val bundle = Bundle()
                    bundle.putLong("id", id)
                    navigateTo(R.id.navigation_contacts_detail,bundle, R.id.action_contact_to_detail, false)
                }

            }, false)

            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = adapter

            // With no animator, list updates are not animated.
            binding.recyclerView.itemAnimator = null
        }


        viewModel.contactsLiveData.observe(viewLifecycleOwner, Observer {
            // The non-null assertion relies on the setup branch above having run at least once.
            adapter!!.submitList(it)

            // Posted, so the block runs from the view's message queue after submitList returns.
            binding.recyclerView.post {
                binding.recyclerView.visibility = View.VISIBLE

                // Reload and scroll to the top once after favorites were changed elsewhere
                findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("favoritesChanged")?.observeOnce(viewLifecycleOwner) { changed ->
                    if (changed != null) {
                        // Asks the emitted paged list to load the pages around index 0.
                        it!!.loadAround(0)
                        // Posted again, so the scroll is queued after the reload request.
                        binding.recyclerView.post {
                            layoutManager.scrollToPosition(0)
                        }
                        // Removing the key means a later list update does not act on the same
                        // change again.
                        findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>("favoritesChanged")
                    }
                }

            }
        })


        binding.appBarLayout.innerToolbarTitle.text = getString(R.string.search_in_contacts)
        binding.appBarLayout.switchButtonIcon.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_map))
        binding.appBarLayout.switchButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                navigateTo(R.id.navigation_contacts_map, null, R.id.action_contacts_to_map)
            }
        })

        binding.appBarLayout.toolbar.setOnClickListener {
            val bundle = Bundle()
            // Search opened from the toolbar passes source 2, while the menu search item passes no
            // bundle.
            bundle.putInt("contacts_source", 2)
            navigateTo(R.id.navigation_contacts_search, bundle, R.id.action_contacts_to_search)
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The flag is written only once the view model is initialized.
        if(isViewModelInitialized){
            viewModel.orientationChanged = true
        }
    }


    override val bindingInflater: (LayoutInflater) -> FragmentContactsListBinding =
        FragmentContactsListBinding::inflate

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflates through the activity's menu inflater, not the inflater passed in.
        requireActivity().menuInflater.inflate(R.menu.menu_main_contacts, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId){
            R.id.action_map -> {
                // The flag is set before navigating away.
                viewModel.orientationChanged = true
                navigateTo(R.id.navigation_contacts_map, null, R.id.action_contacts_to_map)
                return true
            }
            R.id.action_search -> {
                viewModel.orientationChanged = true
                navigateTo(R.id.navigation_contacts_search, null, R.id.action_contacts_to_search)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


}
