/*
 * Shows a warning block made of an icon, a title and a body, fills the two texts through the
 * setHTML extension and recolours everything for a dark or light background. Inflation happens in
 * the init block of the primary constructor. Both secondary constructors reach that constructor by
 * delegation, so the binding exists before setWarning can be called. All of a warning's colours
 * are chosen from a single dark flag.
 */
package cz.calvalor.pef.smartmigration.custom_views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.SMApplication
import cz.calvalor.pef.smartmigration.databinding.CustomWarningViewBinding
import cz.calvalor.pef.smartmigration.extensions.setHTML

class WarningView (context : Context, attrs : AttributeSet?, defStyleAttr : Int) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: CustomWarningViewBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    /**
     * This block runs as part of the primary constructor. The init it calls is an ordinary private
     * method that only shares the name.
     */
    init {
        init(context)
    }

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated layout directly to this FrameLayout.
        binding = CustomWarningViewBinding.inflate(inflater, this,true)
    }

    /**
     * The texts are set first and the colours afterwards, so the colours below are applied after
     * setHTML has run with the same dark flag.
     */
    fun setWarning(title: String, text: String, dark: Boolean){
        binding.warningText.setHTML(text, dark)
        binding.warningTitle.setHTML(title, dark)

        // Dark mode paints text, links and icon white, so links get the same colour as the text
        // around them.
        if (dark) {
            binding.warningTitle.setTextColor(
                ContextCompat.getColor(
                    SMApplication.appContext,
                    android.R.color.white
                )
            )
            binding.warningText.setTextColor(
                ContextCompat.getColor(
                    SMApplication.appContext,
                    android.R.color.white
                )
            )
            binding.warningTitle.setLinkTextColor(
                ContextCompat.getColor(
                    SMApplication.appContext,
                    android.R.color.white
                )
            )
            binding.warningText.setLinkTextColor(
                ContextCompat.getColor(
                    SMApplication.appContext,
                    android.R.color.white
                )
            )
            binding.image.setColorFilter(ContextCompat.getColor(context, android.R.color.white), PorterDuff.Mode.SRC_IN)
        } else {
            // Light mode uses black for both texts, and colorPrimary for their links and the icon.
            binding.warningTitle.setTextColor(
                ContextCompat.getColor(
                    SMApplication.appContext,
                    android.R.color.black
                )
            )
            binding.warningText.setTextColor(
                ContextCompat.getColor(
                    SMApplication.appContext,
                    android.R.color.black
                )
            )
            binding.warningTitle.setLinkTextColor(
                ContextCompat.getColor(
                    SMApplication.appContext,
                    R.color.colorPrimary
                )
            )
            binding.warningText.setLinkTextColor(
                ContextCompat.getColor(
                    SMApplication.appContext,
                    R.color.colorPrimary
                )
            )
            binding.image.setColorFilter(
                ContextCompat.getColor(context, R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

}
