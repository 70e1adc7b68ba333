/*
 * Builds a row of up to five action cards (directions, call, email, web, Facebook) for one Contact
 * and forwards taps to a caller-supplied listener. setValues checks each contact field in turn: a
 * null field hides its card, while a non-null one gets an icon, a label and a click handler from
 * its private setter. Each handler passes that card's string from the contact to the matching
 * OnMicroActionsClickListener method. highlightDirections restyles only the directions card and
 * does not depend on setValues having run.
 */
package cz.calvalor.pef.smartmigration.custom_views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.databinding.CustomMicroActionsBinding
import cz.calvalor.pef.smartmigration.model.Contact

class CustomMicroActions @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned during construction, so every public method can use it; reading it before init runs
     * would throw.
     */
    private lateinit var binding: CustomMicroActionsBinding

    init {
        init(context)
    }

    private fun init(context: Context){
        // Passing true attaches the inflated layout to this FrameLayout, so the cards become this
        // view's children.
        binding =
            CustomMicroActionsBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )
    }

    /**
     * Each field decides only its own card, e.g. a contact with a phone but a null address shows
     * the call card and hides the directions card. This method sets GONE but never VISIBLE.
     */
    fun setValues(contact: Contact, listener: OnMicroActionsClickListener) {
        if (contact.address == null) {
            binding.directions.root.visibility = GONE
        } else {
            setDirections(contact,listener)
        }

        if (contact.phone == null) {
            binding.call.root.visibility = GONE
        } else {
            setPhoneNumber(contact, listener)
        }

        if (contact.email == null) {
            binding.email.root.visibility = GONE
        } else {
            setSendEmail(contact,listener)
        }

        if (contact.web == null) {
            binding.web.root.visibility = GONE
        } else {
            setWebpage(contact,listener)
        }

        if (contact.facebook == null) {
            binding.facebook.root.visibility = GONE
        } else {
            setFacebook(contact,listener)
        }
    }

    fun highlightDirections() {
        // Fills the card with the primary colour and turns the label and icon white, so the
        // directions card stands out from the others.
        binding.directions.root.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
        binding.directions.text.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        binding.directions.image
            .setColorFilter(ContextCompat.getColor(context, android.R.color.white), PorterDuff.Mode.SRC_ATOP)

    }

    /**
     * Each private setter follows the same pattern and is only called from setValues when its
     * contact field was non-null.
     */
    private fun setDirections(contact: Contact, listener: OnMicroActionsClickListener) {
        binding.directions.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_directions))
        binding.directions.text.text = context.getString(R.string.directions)
        binding.directions.root.setOnClickListener {
            // The lambda reads contact.address when the card is tapped, not when the handler is
            // installed.
            listener.navigate(contact.address!!)
        }
    }

    private fun setPhoneNumber(contact: Contact, listener: OnMicroActionsClickListener) {
        binding.call.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_call))
        binding.call.text.text = resources.getString(R.string.call)
        binding.call.root.setOnClickListener {
            listener.call(contact.phone!!)
        }

    }

    private fun setSendEmail(contact: Contact, listener: OnMicroActionsClickListener) {
        binding.email.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_email))
        binding.email.text.text = resources.getString(R.string.email)
        binding.email.root.setOnClickListener {
            listener.sendEmail(contact.email!!)
        }
    }

    private fun setWebpage(contact: Contact, listener: OnMicroActionsClickListener) {
        binding.web.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_web))
        binding.web.text.text = context.getString(R.string.web)
        binding.web.root.setOnClickListener {
            listener.openWeb(contact.web!!)
        }

    }

    private fun setFacebook(contact: Contact, listener: OnMicroActionsClickListener) {
        binding.facebook.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_facebook))
        binding.facebook.text.text = context.getString(R.string.facebook)
        binding.facebook.root.setOnClickListener {
            listener.goToFacebook(contact.facebook!!)
        }
    }

    /**
     * Implemented by the host, which decides how each raw address, phone, email, web or facebook
     * string is acted on.
     */
    interface OnMicroActionsClickListener {
        fun navigate(address: String)
        fun call(phone: String)
        fun sendEmail(email: String)
        fun openWeb(web: String)
        fun goToFacebook(facebook: String)
    }
}
