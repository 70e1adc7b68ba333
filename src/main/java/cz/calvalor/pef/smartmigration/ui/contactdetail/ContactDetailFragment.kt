/*
 * Shows one contact's details, loaded by the "id" fragment argument and reused if the view model
 * already holds it. initViews and onPrepareOptionsMenu each fetch the contact only when the view
 * model has none, then fill the views or set the favorite icon on the UI thread. Tapping the
 * favorite action flips the cached flag, redraws the icon and persists the change through the view
 * model. A favoritesChanged flag on the view model is passed to the previous back stack entry's
 * saved state under "favoritesChanged", either when the toolbar's back button is pressed or in
 * onDestroy.
 */
package cz.calvalor.pef.smartmigration.ui.contactdetail

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.navigation.fragment.findNavController
import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.architecture.fragment.BaseFragment
import cz.calvalor.pef.smartmigration.custom_views.CustomContact
import cz.calvalor.pef.smartmigration.custom_views.CustomMicroActions
import cz.calvalor.pef.smartmigration.databinding.FragmentContactDetailBinding
import cz.calvalor.pef.smartmigration.model.Contact
import cz.calvalor.pef.smartmigration.model.ContactLocalizedAttribute
import cz.calvalor.pef.smartmigration.utils.IntentUtils
import cz.calvalor.pef.smartmigration.utils.LanguageUtils
import kotlinx.coroutines.launch

class ContactDetailFragment :
    BaseFragment<ContactDetailViewModel, FragmentContactDetailBinding>(ContactDetailViewModel::class) {

    /**
     * Assigned in onCreateOptionsMenu and read by setMenuIcon, so setMenuIcon must not run before
     * the menu is created or the lateinit access throws.
     */
    private lateinit var favoriteMenuItem: MenuItem

    override val bindingInflater: (LayoutInflater) -> FragmentContactDetailBinding =
        FragmentContactDetailBinding::inflate

    override fun initViews() {
        activateOptionsMenu()
        initToolbar()

        setToolbarTitle("")

        // Bundle.getLong yields 0 when "id" is missing; every later contactId!! relies on this
        // assignment having run first.
        viewModel.contactId = requireArguments().getLong("id")

        // A cached contact is drawn at once with no fetch; otherwise the fetch runs as a coroutine
        // and fillLayout waits for its completion.
        if (viewModel.contact == null) {
            launch {
                viewModel.contact = viewModel.getContact(viewModel.contactId!!)
            }.invokeOnCompletion {
                // invokeOnCompletion runs on whichever thread finished the job, so the views are
                // filled on the UI thread, and only while this screen is still attached and the
                // contact was found.
                activity?.runOnUiThread {
                    if (isAdded && viewModel.contact != null) fillLayout(viewModel.contact!!)
                }
            }
        } else {
            fillLayout(viewModel.contact!!)
        }

        toolbar.setNavigationOnClickListener {
            if (viewModel.favoritesChanged) {
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    "favoritesChanged",
                    true
                )
                // Handed over once; onDestroy would otherwise hand it again after the pop.
                viewModel.favoritesChanged = false
            }
            finishCurrentFragment()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This also covers leaving the screen by any route other than the toolbar button. The
        // entry is popped by now, so the screen below is the current entry.
        if (viewModel.favoritesChanged) {
            findNavController().currentBackStackEntry?.savedStateHandle?.set(
                "favoritesChanged",
                true
            )
        }
    }

    private fun setNameAndDescription(attributes: ContactLocalizedAttribute) {
        binding.contactName.setText(attributes.name)

        if (attributes.description != null) {
            binding.contactDescription.setText(attributes.description)
        } else {
            binding.contactDescription.visibility = View.GONE
        }
    }

    private fun fillLayout(contact: Contact) {
        // Only English, Russian and Ukrainian are matched; any other language leaves the name and
        // description views untouched. The matching localized attributes must be non-null, or the
        // !! throws.
        when (LanguageUtils().getLanguage()) {
            LanguageUtils.ENGLISH -> setNameAndDescription(contact.localizedAttributes!!.en!!)

            LanguageUtils.RUSSIAN -> setNameAndDescription(contact.localizedAttributes!!.ru!!)

            LanguageUtils.UKRAINE -> setNameAndDescription(contact.localizedAttributes!!.uk!!)
        }

        // The micro actions and the contact view get the same handlers; navigate ignores its
        // address argument and opens the map from the whole contact.
        binding.microActions.setValues(contact, object :
            CustomMicroActions.OnMicroActionsClickListener {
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
                IntentUtils.newFacebookIntent(requireActivity(), facebook)
            }
        })

        binding.contactView.setValues(contact,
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
                    IntentUtils.newFacebookIntent(requireActivity(), facebook)
                }
            },
            null,
            false,
            false)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        requireActivity().menuInflater.inflate(R.menu.menu_map_place_detail, menu)
        // Kept so setMenuIcon can swap the icon later without the menu reference.
        favoriteMenuItem = menu.findItem(R.id.action_favorite)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // This can run before the fetch started in initViews has completed, in which case a second
        // fetch starts and both write viewModel.contact.
        if (viewModel.contact == null) {
            launch {
                viewModel.contact = viewModel.getContact(viewModel.contactId!!)
            }.invokeOnCompletion {
                activity?.runOnUiThread {
                    if (isAdded && viewModel.contact != null) setMenuIcon()
                }
            }
        } else {
            setMenuIcon()
        }
    }

    /**
     * The favorite action is consumed here; other items fall through to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_favorite) {
            return onActionFavorite()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onActionFavorite(): Boolean {
        // The flag is flipped locally first so the icon changes immediately, before the coroutine
        // below persists it. For example, favorite false becomes true, the icon becomes
        // ic_favorite, and addToFavorites is launched.
        viewModel.contact!!.favorite = !viewModel.contact!!.favorite
        // Raised on every toggle, even one that undoes an earlier toggle, so the screen below is
        // told to refresh once this screen is left.
        viewModel.favoritesChanged = true
        setMenuIcon()
        // The branch follows the new value: true adds the contact to favorites, false removes it.
        if (viewModel.contact!!.favorite) {
            launch {
                viewModel.addToFavorites(viewModel.contactId!!)
            }
        } else {
            launch {
                viewModel.removeFromFavorites(viewModel.contactId!!)
            }
        }
        // Returning true marks the menu event as handled.
        return true
    }

    /**
     * Requires a loaded contact and an inflated menu; the filled icon marks a favorite, the
     * bordered one a non-favorite.
     */
    private fun setMenuIcon() {
        if (viewModel.contact!!.favorite) {
            favoriteMenuItem.setIcon(R.drawable.ic_favorite)
        } else {
            favoriteMenuItem.setIcon(R.drawable.ic_favorite_border)
        }
    }
}
