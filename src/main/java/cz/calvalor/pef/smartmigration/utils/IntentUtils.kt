package cz.calvalor.pef.smartmigration.utils

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import cz.calvalor.pef.smartmigration.activities.WebViewActivity
import cz.calvalor.pef.smartmigration.model.Contact

/**
 * Opens a contact's phone, e-mail, address, web page or Facebook page in the matching app.
 */
class IntentUtils {
    companion object {
        /**
         * Opens the dialer with the number filled in; the user starts the call.
         */
        fun call(activity: FragmentActivity, phone: String) {
            activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phone))))
        }

        fun sendEmail(activity: FragmentActivity, email: String) {
            activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email.trim())))
        }

        /**
         * Shows the contact's coordinates, labelled with its name, or searches its address when it
         * has none.
         */
        fun openMap(activity: FragmentActivity, contact: Contact) {
            if (contact.isLocationInitialized()) {
                val location = "${contact.latitude},${contact.longitude}"
                view(activity, "geo:$location?q=$location(${Uri.encode(contact.name ?: "")})")
            } else {
                openMap(activity, contact.address ?: "")
            }
        }

        fun openMap(activity: FragmentActivity, address: String) {
            view(activity, "geo:0,0?q=" + Uri.encode(address))
        }

        /**
         * Pages open inside the app, in WebViewActivity.
         */
        fun openWebPage(activity: FragmentActivity, url: String) {
            activity.startActivity(WebViewActivity.createIntent(activity, url))
        }

        /**
         * Facebook links open outside the app, in the Facebook app when it handles them.
         */
        fun newFacebookIntent(activity: FragmentActivity, facebook: String) {
            view(activity, StringUtils.fixUrl(facebook))
        }

        private fun view(activity: FragmentActivity, uri: String) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        }
    }
}
