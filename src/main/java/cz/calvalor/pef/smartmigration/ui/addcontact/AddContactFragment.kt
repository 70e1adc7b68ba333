/*
 * Lets the user enter a related contact in six inputs, or pick one from the contacts search
 * screen, and hands the result back to the previous back stack entry. Each input's text watcher
 * writes straight into viewModel.contact, storing null for blank text, so that object is the only
 * form state the screen keeps. A contact picked on the search screen arrives under the key
 * "contact" in this entry's saved state and replaces viewModel.contact, after which setTexts
 * refreshes every input. The done menu action checks the contact and its email, then writes it
 * under the same key into the previous entry's saved state and closes this fragment.
 */
package cz.calvalor.pef.smartmigration.ui.addcontact

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.architecture.fragment.BaseFragment
import cz.calvalor.pef.smartmigration.custom_views.CustomInputButtonLayout
import cz.calvalor.pef.smartmigration.databinding.FragmentAddContactBinding
import cz.calvalor.pef.smartmigration.model.Contact
import cz.calvalor.pef.smartmigration.utils.StringUtils

class AddContactFragment : BaseFragment<AddContactViewModel, FragmentAddContactBinding>(AddContactViewModel::class) {

    override fun initViews() {
        initToolbar()
        activateOptionsMenu()
        setToolbarTitle(getString(R.string.new_raleted_contact))
        setSearchContacts()
        setContactName()
        setContactPhone()
        setContactEmail()
        setContactAddress()
        setContactWeb()
        setContactFacebook()

        // The observer is tied to viewLifecycleOwner, so it stops receiving values once this
        // fragment's view is destroyed.
        if (findNavController().currentBackStackEntry != null) {
            findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Contact>("contact")
                ?.observe(viewLifecycleOwner, Observer {

                    // Clearing the key as soon as it is read keeps the saved state from holding
                    // the same contact. A later getLiveData for "contact" then cannot hand it back
                    // and overwrite what was typed since. The null check below skips any null
                    // value delivered for the key.
                    findNavController().currentBackStackEntry?.savedStateHandle?.remove<Contact>("contact")
                    if (it != null) {
                        // This replaces the whole contact object rather than merging it with the
                        // fields already typed, and setTexts makes every input show it.
                        viewModel.contact = it
                        setTexts()
                    }
                })
        }
    }

    /**
     * Every field is written, so an input for a field the contact lacks is emptied rather than
     * keeping text the contact does not hold.
     */
    private fun setTexts() {
        binding.contactAddress.setText(viewModel.contact.address)
        binding.contactPhone.setText(viewModel.contact.phone)
        binding.contactEmail.setText(viewModel.contact.email)
        binding.contactName.setText(viewModel.contact.name)
        binding.contactWeb.setText(viewModel.contact.web)
        binding.contactFacebook.setText(viewModel.contact.facebook)
    }

    private fun setContactName() {
        binding.contactName.setHint(getString(R.string.contact_name_hint))
        binding.contactName.setHeader(getString(R.string.contact_name_header))
        binding.contactName.setImage(null, tint = false)
        binding.contactName.setButton(null, null)
        binding.contactName.addTextChangeListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Blank or whitespace-only text stores null, so isContactInitialized and the email
                // check see an absent field rather than spaces. Non-blank text is stored
                // untrimmed; for example " abc " is kept with both spaces.
                if (s.toString().trim().isEmpty()) {
                    viewModel.contact.name = null
                } else {
                    viewModel.contact.name = s.toString()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    private fun setContactPhone() {
        binding.contactPhone.setHint(getString(R.string.contact_phone_hint))
        binding.contactPhone.setHeader(getString(R.string.contact_phone_header))
        binding.contactPhone.setImage(ContextCompat.getDrawable(requireContext(), R.drawable.ic_call), tint = false)
        binding.contactPhone.setButton(null, null)
        binding.contactPhone.addTextChangeListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Same blank-to-null rule as the name field. The phone text is stored as typed and
                // is not checked for format anywhere on this screen.
                if (s.toString().trim().isEmpty()) {
                    viewModel.contact.phone = null
                } else {
                    viewModel.contact.phone = s.toString()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }


    private fun setContactEmail() {
        binding.contactEmail.setHint(getString(R.string.contact_email_hint))
        binding.contactEmail.setHeader(getString(R.string.contact_email_header))
        binding.contactEmail.setImage(ContextCompat.getDrawable(requireContext(), R.drawable.ic_email), tint = false)
        binding.contactEmail.setButton(null, null)
        binding.contactEmail.addTextChangeListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Storing null for blank text is what lets onActionDone skip email validation when
                // no email was entered.
                if (s.toString().trim().isEmpty()) {
                    viewModel.contact.email = null
                } else {
                    viewModel.contact.email = s.toString()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }


    private fun setContactAddress() {
        binding.contactAddress.setHint(getString(R.string.contact_address_hint))
        binding.contactAddress.setHeader(getString(R.string.contact_address_header))
        binding.contactAddress.setImage(ContextCompat.getDrawable(requireContext(), R.drawable.ic_outline_location_on), tint = false)
        binding.contactAddress.setButton(null, null)
        binding.contactAddress.addTextChangeListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Blank text stores null, the same rule as the other fields.
                if (s.toString().trim().isEmpty()) {
                    viewModel.contact.address = null
                } else {
                    viewModel.contact.address = s.toString()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }


    private fun setContactWeb() {
        binding.contactWeb.setHint(getString(R.string.contact_web_hint))
        binding.contactWeb.setHeader(getString(R.string.contact_web_header))
        binding.contactWeb.setImage(ContextCompat.getDrawable(requireContext(), R.drawable.ic_web), tint = false)
        binding.contactWeb.setButton(null, null)
        binding.contactWeb.addTextChangeListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The web text is stored as typed, with no URL check on this screen.
                if (s.toString().trim().isEmpty()) {
                    viewModel.contact.web = null
                } else {
                    viewModel.contact.web = s.toString()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }


    private fun setContactFacebook() {
        binding.contactFacebook.setHint(getString(R.string.contact_facebook_hint))
        binding.contactFacebook.setHeader(getString(R.string.contact_facebook_header))
        binding.contactFacebook.setImage(ContextCompat.getDrawable(requireContext(), R.drawable.ic_facebook), tint = false)
        binding.contactFacebook.setButton(null, null)
        binding.contactFacebook.addTextChangeListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Same blank-to-null rule; the stored text is not validated.
                if (s.toString().trim().isEmpty()) {
                    viewModel.contact.facebook = null
                } else {
                    viewModel.contact.facebook = s.toString()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * Sets up a non-editable, highlighted entry with no clear button or header, which acts only as
     * a button that opens the contacts search screen.
     */
    private fun setSearchContacts() {
        binding.searchContact.setText(getString(R.string.choose_from_contacts), CustomInputButtonLayout.InputButtonStyles.HIGHLIGHT)
        binding.searchContact.setButton(null, null)
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_person_outline)!!
        binding.searchContact.setImage(drawable, tint = true)
        binding.searchContact.showHideClearButton(false)
        binding.searchContact.setHeader(null)
        binding.searchContact.addClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle = Bundle()
                // The "select" flag is passed in the search destination's arguments. A contact
                // sent back under "contact" in this entry's saved state is picked up by the
                // observer set in initViews.
                bundle.putBoolean("select", true)
                navigateTo(
                    R.id.navigation_contacts_search,
                    bundle,
                    R.id.action_add_contact_to_search
                )
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflates through the activity's menuInflater rather than the inflater parameter. The
        // done item it adds is handled in onOptionsItemSelected.
        requireActivity().menuInflater.inflate(R.menu.menu_add_contact, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the done item is handled here; any other item falls through to the superclass.
        if (item.itemId == R.id.action_done) {
            return onActionDone()
        }
        return super.onOptionsItemSelected(item)
    }


    private fun onActionDone(): Boolean {
        // If isContactInitialized reports false, nothing happens. The method still returns true,
        // so the tap counts as handled and the screen stays open.
        if (viewModel.contact.isContactInitialized()) {
            // A null email passes without a check. A contact picked from search can carry an empty
            // email string, which also passes, because isEmailsValid accepts empty text.
            if (viewModel.contact.email == null || isEmailsValid()) {
                // Clears an error left by an earlier failed attempt before the screen closes.
                binding.contactEmail.setError(null)

                // Writing into the previous entry's saved state under "contact" is how the result
                // reaches the screen below. With no previous entry the safe call drops it, and the
                // fragment still finishes.
                findNavController().previousBackStackEntry?.savedStateHandle?.set("contact", viewModel.contact)
                finishCurrentFragment()

            } else {
                // The error stays visible until a later successful done clears it, because the
                // text watchers never reset it.
                binding.contactEmail.setError(getString(R.string.email_not_valid))
            }

        }
        return true
    }

    /**
     * Returns true for a null or empty email, so only a non-empty string that
     * StringUtils.isValidEmail rejects fails the check.
     */
    private fun isEmailsValid(): Boolean {
        val email = viewModel.contact.email

        if (email != null && email.isNotEmpty()) {
            if (!StringUtils.isValidEmail(email)) {
                return false
            }
        }

        return true
    }

    /**
     * Exposed through a getter instead of AboutAppFragment's stored property. Either way
     * BaseFragment receives the generated inflate function.
     */
    override val bindingInflater: (LayoutInflater) -> FragmentAddContactBinding
        get() = FragmentAddContactBinding::inflate
}
