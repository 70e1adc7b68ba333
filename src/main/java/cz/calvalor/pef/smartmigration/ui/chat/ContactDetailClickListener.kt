package cz.calvalor.pef.smartmigration.ui.chat

import android.os.Bundle
import android.view.View

import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.ui.chat.ChatFragment.ContactsAdapter
import cz.calvalor.pef.smartmigration.ui.chat.ChatFragment.ContactsAdapter.ContactsViewHolder

class ContactDetailClickListener(
    private val adapter: ContactsAdapter,
    private val holder: ContactsViewHolder,
    private val fragment: ChatFragment
) : View.OnClickListener {

    /**
     * The position is read at click time, so a recycled holder opens the contact it currently
     * shows. That contact must have a non-null id.
     */
    override fun onClick(v: View) {
        val bundle = Bundle()
        bundle.putLong("id", adapter.contacts[holder.absoluteAdapterPosition].id!!)
        fragment.navigateTo(
            R.id.navigation_contacts_detail,
            bundle,
            R.id.action_chat_to_contact_to_detail,
            false
        )
    }
}
