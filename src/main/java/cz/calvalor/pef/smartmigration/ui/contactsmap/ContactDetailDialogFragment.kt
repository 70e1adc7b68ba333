/*
 * Shows one contact's name, optional address and micro actions, using values handed in through
 * createFragment rather than through fragment arguments. createFragment must be used so that the
 * contact and both listeners are set before the view is created, because onCreateView reads all
 * three. An instance that reaches onCreateView without a contact removes itself from the parent
 * fragment manager and shows nothing.
 */
package cz.calvalor.pef.smartmigration.ui.contactsmap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cz.calvalor.pef.smartmigration.custom_views.CustomMicroActions
import cz.calvalor.pef.smartmigration.databinding.DialogFragmentContactDetailBinding
import cz.calvalor.pef.smartmigration.model.Contact

class ContactDetailDialogFragment : Fragment() {

    private lateinit var binding: DialogFragmentContactDetailBinding
    /**
     * Set only by createFragment; onCreateView checks whether it is initialized to tell a fully
     * built instance from a bare one.
     */
    lateinit var contact: Contact
    lateinit var onClickListener: View.OnClickListener
    lateinit var onMicroActionsClickListener: CustomMicroActions.OnMicroActionsClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so the properties set by
        // createFragment survive; one rebuilt through the no-argument constructor (after the
        // process was killed) has none of them, and onCreateView removes it.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returning null gives no view, and commit only schedules the removal, so the bare
        // fragment goes away without reading the other lateinit properties.
        if (!this::contact.isInitialized) {
            parentFragmentManager.beginTransaction().remove(this).commit()
            return null
        }
        binding = DialogFragmentContactDetailBinding.inflate(LayoutInflater.from(context), container, false)

        // Throws if the contact has no name, while a missing address only hides its row.
        binding.contactName.text = contact.name!!
        if(contact.address != null){
            binding.contactAddress.text = contact.address!!
        }else{
            binding.contactAddress.visibility = View.GONE
        }
        binding.root.setOnClickListener(onClickListener)
        binding.microActions.highlightDirections()
        binding.microActions.setValues(contact, onMicroActionsClickListener)

        return binding.root
    }

    companion object{
        fun createFragment(
            contact: Contact,
            onClickListener: View.OnClickListener,
            onMicroActionsClickListener: CustomMicroActions.OnMicroActionsClickListener
        ): ContactDetailDialogFragment {
            val fragment = ContactDetailDialogFragment()
            fragment.contact = contact
            fragment.onClickListener = onClickListener
            fragment.onMicroActionsClickListener = onMicroActionsClickListener

            return fragment
        }
    }
}
