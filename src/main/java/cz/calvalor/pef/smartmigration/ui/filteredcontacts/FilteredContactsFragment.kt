/*
 * Lists a paged set of contacts chosen by the ids in the fragment arguments, in one of two modes.
 * In browse mode a tap opens the contact detail. In select mode the tapped id is handed back to
 * the previous back stack entry and this fragment closes. The arguments are copied into the view
 * model before its LiveData is first requested, because the view model reads the ids only at that
 * point.
 */
package cz.calvalor.pef.smartmigration.ui.filteredcontacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.architecture.fragment.BaseFragment
import cz.calvalor.pef.smartmigration.databinding.FragmentFilteredContactsBinding
import cz.calvalor.pef.smartmigration.ui.contactslist.ContactsAdapter
import cz.calvalor.pef.smartmigration.ui.contactslist.OnContactClickListener

class FilteredContactsFragment :
    BaseFragment<FilteredContactsViewModel, FragmentFilteredContactsBinding>
        (FilteredContactsViewModel::class) {

    override val bindingInflater: (LayoutInflater) -> FragmentFilteredContactsBinding
            = FragmentFilteredContactsBinding::inflate

    private lateinit var layoutManager: LinearLayoutManager
    private var adapter: ContactsAdapter? = null

    override fun initViews() {
        initToolbar()
        setToolbarTitle(getString(R.string.contacts))

        arguments?.let {
            if (it.containsKey("ids")) {
                // Throws if the key is present but holds no array.
                viewModel.contactIds = it.getLongArray("ids")!!
            }
            if (it.containsKey("select")) {
                viewModel.selectContacts = it.getBoolean("select", false)
            }
        }

        activateOptionsMenu()
        initToolbar()

        // The adapter is kept on the fragment instance, so it and the list setup are built only on
        // the first initViews call.
        if (adapter == null) {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = ContactsAdapter(requireContext(), object : OnContactClickListener {
                override fun onContactClick(contactId: Long) {
                    if (!viewModel.selectContacts) {
                        val bundle = Bundle()
                        bundle.putLong("id", contactId)
                        navigateTo(
                            R.id.navigation_contacts_detail,
                            bundle,
                            R.id.action_contact_to_detail,
                            false
                        )
                    } else {
                        // Stored under contactId in the previous entry's saved state. With no
                        // previous entry nothing is stored, but the fragment still finishes.
                        findNavController().previousBackStackEntry?.savedStateHandle?.set(
                            "contactId",
                            contactId
                        )
                        finishCurrentFragment()
                    }
                }
            }, true)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = adapter
            binding.recyclerView.itemAnimator = null
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.isNestedScrollingEnabled = true
        }
        // Observed with the view lifecycle so updates stop when the view is destroyed, and the
        // loading indicator is hidden in a post after each submitted list.
        viewModel.getContactsLiveData().observe(viewLifecycleOwner) {
            adapter!!.submitList(it)
            binding.recyclerView.post {
                binding.loadingIndicator.visibility = View.GONE
            }
        }
    }
}
