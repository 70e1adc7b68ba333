/*
 * Provides a collapsible help box whose header row toggles an expandable section holding the help
 * text. An expansion listener swaps the arrow icon as the section opens or closes. `setHelp` fills
 * the title and HTML text and applies one of two colour schemes, white for dark backgrounds or
 * primary and black for light ones. The scheme is chosen from the same `dark` flag that is also
 * passed to `setHTML`.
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
import cz.calvalor.pef.smartmigration.databinding.CustomHelpViewBinding
import cz.calvalor.pef.smartmigration.extensions.setHTML

import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Rozbalovací view s informační ikonou, titulkem a textem nápovědy
 */
class HelpView : FrameLayout {

    /**
     * Assigned in `init` during construction; `setHelp` depends on it being set.
     */
    private lateinit var binding: CustomHelpViewBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        binding = CustomHelpViewBinding.inflate(inflater, this, true)

        // Clicking anywhere in the header container, not only on the arrow, expands or collapses
        // the text.
        binding.helpHeaderContainer.setOnClickListener {
            binding.expandableLayout.toggle()
        }

        // stavy rozbalení: 1 = sbalování, 2 = rozbalování, 3 = rozbaleno
        binding.expandableLayout.setOnExpansionUpdateListener { expansionFraction, state ->
            when (state) {
                // The collapsed state has no branch, so the arrow keeps the down icon set while
                // collapsing; `expansionFraction` is not used.
                ExpandableLayout.State.COLLAPSING -> {
                    binding.arrow.setImageResource(R.drawable.ic_arrow_down)
                }
                ExpandableLayout.State.EXPANDING -> {
                    binding.arrow.setImageResource(R.drawable.ic_arrow_up)
                }
                ExpandableLayout.State.EXPANDED -> {
                    binding.arrow.setImageResource(R.drawable.ic_arrow_up)
                }
            }
        }
    }

    /**
     * The colours are reapplied on each call, so calling again with the other `dark` value fully
     * switches the scheme for title, text, links, icon and arrow.
     */
    fun setHelp(title: String, text: String, dark: Boolean) {
        binding.helpText.setHTML(text, dark)
        binding.helpTitle.text = title

        // Text colours are resolved through `SMApplication.appContext`, while the icon and arrow
        // filters use this view's own context.
        if (dark) {
            binding.helpTitle.setTextColor(
                ContextCompat.getColor(
                    SMApplication.appContext,
                    android.R.color.white
                )
            )
            binding.helpText.setTextColor(
                ContextCompat.getColor(
                    SMApplication.appContext, android.R.color.white
                )
            )
            // Links are made white as well, so they stay readable on a dark background, but they
            // are then not set apart from the body text by colour.
            binding.helpText.setLinkTextColor(
                ContextCompat.getColor(
                    SMApplication.appContext, android.R.color.white
                )
            )
            binding.image.setColorFilter(
                ContextCompat.getColor(context, android.R.color.white),
                PorterDuff.Mode.SRC_IN
            )
            binding.arrow.setColorFilter(
                ContextCompat.getColor(context, android.R.color.white),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            // In the light scheme, the title, links and both icons use `colorPrimary`, and the
            // body text is black.
            binding.helpTitle.setTextColor(
                ContextCompat.getColor(
                    SMApplication.appContext, R.color.colorPrimary
                )
            )
            binding.helpText.setLinkTextColor(
                ContextCompat.getColor(
                    SMApplication.appContext, R.color.colorPrimary
                )
            )
            binding.helpText.setTextColor(
                ContextCompat.getColor(
                    SMApplication.appContext,
                    android.R.color.black
                )
            )
            binding.image.setColorFilter(
                ContextCompat.getColor(context, R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN
            )
            binding.arrow.setColorFilter(
                ContextCompat.getColor(context, R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

}
