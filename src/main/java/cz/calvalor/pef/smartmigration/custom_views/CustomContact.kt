/*
 * Renders one contact as a card: it inflates its layout into itself and fills in a name, up to
 * five tappable rows (address, phone, email, web, Facebook), an optional clear button and a colour
 * scheme. Callers drive everything through setValues, which shows or hides each row and passes the
 * row to its own private setter. That setter sets the icon and underlined text, and adds a click
 * handler that passes the raw string to OnContactClickListener. The binding exists before
 * setValues runs because every constructor chains into the three-argument one, which calls init.
 */
package cz.calvalor.pef.smartmigration.custom_views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.databinding.CustomContactBinding
import cz.calvalor.pef.smartmigration.extensions.underlineText
import cz.calvalor.pef.smartmigration.model.Contact

class CustomContact : FrameLayout {

    /**
     * Assigned only in init, so accessing it before construction finishes would throw; all later
     * methods read it.
     */
    private lateinit var binding: CustomContactBinding

    constructor(context: Context): this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?): this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int): super(context, attributeSet, defStyle) {
        init(context)
    }

    private fun init(context: Context) {
        // Passing true attaches the inflated layout as a child of this FrameLayout, so the card
        // itself is the view hierarchy root.
        binding = CustomContactBinding.inflate(LayoutInflater.from(context),this,true)

    }

    /**
     * Rows whose value is null or empty are hidden, and the rest are shown and open the matching
     * listener callback when tapped.
     */
    fun setValues(contact: Contact, listener: OnContactClickListener, onClearClickListener: OnClickListener?, inChat: Boolean, forceDark: Boolean) {
        binding.contactName.text = contact.name

        if (!contact.address.isNullOrEmpty()) {
            binding.address.root.visibility = VISIBLE
            setAddress(contact, listener)
        } else {
            binding.address.root.visibility = GONE
        }

        if (!contact.phone.isNullOrEmpty()) {
            binding.call.root.visibility = VISIBLE
            setPhoneNumber(contact, listener)
        } else {
            binding.call.root.visibility = GONE
        }

        if (!contact.email.isNullOrEmpty()) {
            binding.email.root.visibility = VISIBLE
            setSendEmail(contact, listener)
        } else {
            binding.email.root.visibility = GONE
        }

        if (!contact.web.isNullOrEmpty()) {
            binding.web.root.visibility = VISIBLE
            setWebPage(contact, listener)
        } else {
            binding.web.root.visibility = GONE
        }

        if (!contact.facebook.isNullOrEmpty()) {
            binding.facebook.root.visibility = VISIBLE
            setFacebook(contact, listener)
        } else {
            binding.facebook.root.visibility = GONE
        }

        // The listener and visibility set here can be overridden below: in chat or forced-dark
        // mode setInChat hides the clear button, though its click listener stays attached.
        if (onClearClickListener != null) {
            binding.clearButton.setOnClickListener(onClearClickListener)
            binding.clearButton.visibility = VISIBLE
        } else {
            binding.clearButton.visibility = GONE
        }

        // inChat is tested first, so inChat=true with forceDark=true gives colorTextBasicDark, not
        // white. With both false, only the profile image is tinted gray and the text colours stay
        // untouched.
        if (inChat) {
            setInChat(R.color.colorTextBasicDark)
        } else if (forceDark) {
            setInChat(android.R.color.white)
        } else {
            binding.profileImage.setColorFilter(ContextCompat.getColor(context, R.color.colorGray), PorterDuff.Mode.SRC_IN)
        }
    }

    private fun setAddress(contact: Contact, listener: OnContactClickListener?) {
        binding.address.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_directions))
        // The !! only holds because setValues calls this after its isNullOrEmpty check. The click
        // lambda reads contact.address again at tap time, not the value captured here.
        binding.address.text.underlineText(contact.address!!)
        binding.address.root.setOnClickListener {
            // The listener parameter is nullable here, so a null listener makes the tap do
            // nothing. setValues always passes a non-null one.
            listener?.navigate(contact.address!!)
        }
    }

    private fun setPhoneNumber(contact: Contact, listener: OnContactClickListener?) {
        binding.call.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_call))
        // Same pattern as setAddress: the non-null assertion relies on the caller's emptiness
        // check, and the phone string goes to call unchanged.
        binding.call.text.underlineText(contact.phone!!)
        binding.call.root.setOnClickListener {
            listener?.call(contact.phone!!)
        }
    }

    private fun setSendEmail(contact: Contact, listener: OnContactClickListener?) {
        binding.email.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_email))
        binding.email.text.underlineText(contact.email!!)
        binding.email.root.setOnClickListener {
            listener?.sendEmail(contact.email!!)
        }
    }

    private fun setWebPage(contact: Contact, listener: OnContactClickListener?) {
        binding.web.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_web))
        binding.web.text.underlineText(contact.web!!)
        binding.web.root.setOnClickListener {
            listener?.openWeb(contact.web!!)
        }
    }

    private fun setFacebook(contact: Contact, listener: OnContactClickListener?) {
        binding.facebook.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_facebook))
        binding.facebook.text.underlineText(contact.facebook!!)
        binding.facebook.root.setOnClickListener {
            listener?.goToFacebook(contact.facebook!!)
        }
    }

    /**
     * Applies one colour resource to the name, profile image, every row's text and icon, and the
     * clear button. Rows hidden by setValues are recoloured too, which is harmless since they stay
     * GONE.
     */
    private fun setInChat(color: Int) {
        binding.contactName.setTextColor(ContextCompat.getColor(context, color))
        binding.profileImage.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
        binding.call.text.setTextColor(ContextCompat.getColor(context, color))
        binding.call.image.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
        binding.email.text.setTextColor(ContextCompat.getColor(context, color))
        binding.email.image.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
        binding.address.text.setTextColor(ContextCompat.getColor(context, color))
        binding.address.image.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
        binding.web.text.setTextColor(ContextCompat.getColor(context, color))
        binding.web.image.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
        binding.facebook.text.setTextColor(ContextCompat.getColor(context, color))
        binding.facebook.image.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
        // The icon is swapped and tinted, then the button is hidden at once, so the arrow is not
        // visible after this method returns.
        binding.clearButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_right))
        binding.clearButton.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
        binding.profileImage.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)

        binding.clearButton.visibility = View.GONE

        // Runs last so the container's start margin is removed in both the chat and forced-dark
        // modes.
        binding.itemsContainer.layoutParams = getContainerLayoutParams(binding.itemsContainer)
    }

    private fun getContainerLayoutParams(container: LinearLayout): ViewGroup.LayoutParams {
        // Builds fresh LinearLayout params from the container's current params and zeroes only the
        // start margin. The result is assigned directly as the container's layoutParams.
        return LinearLayout.LayoutParams(container.layoutParams).apply { marginStart = 0 }
    }

    /**
     * Each callback receives the contact's raw field string for the tapped row. The view does no
     * formatting or validation before calling it.
     */
    interface OnContactClickListener {
        fun call(phone: String)
        fun sendEmail(email: String)
        fun navigate(address: String)
        fun goToFacebook(facebook: String)
        fun openWeb(web: String)
    }
}
