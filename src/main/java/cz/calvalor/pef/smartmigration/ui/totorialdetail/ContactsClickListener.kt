/*
 * Routes each contact action from a CustomContact view to the matching IntentUtils helper, using
 * the fragment's activity as context.
 */
package cz.calvalor.pef.smartmigration.ui.totorialdetail

import cz.calvalor.pef.smartmigration.custom_views.CustomContact
import cz.calvalor.pef.smartmigration.utils.IntentUtils

/**
 * requireActivity throws when the fragment is not attached, so these callbacks must only fire
 * while it is.
 */
class ContactsClickListener(private val fragment: TutorialDetailFragment) :
    CustomContact.OnContactClickListener {
    override fun call(phone: String) {
        IntentUtils.call(fragment.requireActivity(), phone)
    }

    override fun sendEmail(email: String) {
        IntentUtils.sendEmail(fragment.requireActivity(), email)
    }

    override fun navigate(address: String) {
        IntentUtils.openMap(fragment.requireActivity(), address)
    }

    override fun openWeb(web: String) {
        IntentUtils.openWebPage(fragment.requireActivity(), web)
    }

    override fun goToFacebook(facebook: String) {
        IntentUtils.newFacebookIntent(fragment.requireActivity(), facebook)
    }
}
