/*
 * Bridges a contact card's action callbacks to IntentUtils, always passing the fragment's host
 * activity; requireActivity throws IllegalStateException if the fragment is not attached.
 */
package cz.calvalor.pef.smartmigration.ui.chat

import cz.calvalor.pef.smartmigration.custom_views.CustomContact
import cz.calvalor.pef.smartmigration.model.Contact
import cz.calvalor.pef.smartmigration.utils.IntentUtils

class ContactActionsListener(
    private val fragment: ChatFragment,
    private val contact: Contact
) : CustomContact.OnContactClickListener {

    override fun call(phone: String) {
        IntentUtils.call(fragment.requireActivity(), phone)
    }

    override fun sendEmail(email: String) {
        IntentUtils.sendEmail(fragment.requireActivity(), email)
    }

    override fun navigate(address: String) {
        // Unlike the other actions, this passes the stored contact rather than its string
        // argument.
        IntentUtils.openMap(fragment.requireActivity(), contact)
    }

    override fun openWeb(web: String) {
        IntentUtils.openWebPage(fragment.requireActivity(), web)
    }

    override fun goToFacebook(facebook: String) {
        IntentUtils.newFacebookIntent(fragment.requireActivity(), facebook)
    }
}
