/*
 * Shows a tappable source card: a tinted icon beside the domain of a web address, with the tap
 * action supplied by the caller.
 */
package cz.calvalor.pef.smartmigration.custom_views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.SMApplication
import cz.calvalor.pef.smartmigration.databinding.CustomTutorialWebPageBinding
import cz.calvalor.pef.smartmigration.utils.UrlUtils

class TutorialSourceView : FrameLayout {

    private lateinit var binding: CustomTutorialWebPageBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated layout directly to this FrameLayout.
        binding = CustomTutorialWebPageBinding.inflate(inflater, this,true)
    }

    /**
     * Only the result of UrlUtils.getDomainName is shown, and the url itself is not kept. A click
     * listener that needs the address must hold it itself.
     */
    fun setPage(url: String, dark: Boolean){
        binding.webTitle.text = UrlUtils.getDomainName(url)

        // Dark mode makes the title and icon white; light mode uses black text and a colorPrimary
        // icon.
        if (dark) {
            binding.webTitle.setTextColor(
                ContextCompat.getColor(
                    SMApplication.appContext,
                    android.R.color.white
                )
            )
            binding.image.setColorFilter(ContextCompat.getColor(context, android.R.color.white), PorterDuff.Mode.SRC_IN)
        } else {
            binding.webTitle.setTextColor(
                ContextCompat.getColor(
                    SMApplication.appContext,
                    android.R.color.black
                )
            )
            binding.image.setColorFilter(
                ContextCompat.getColor(context, R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * The listener goes on the container rather than on this view itself. Passing null removes any
     * earlier listener.
     */
    fun addClickListener(listener: View.OnClickListener?){
        binding.container.setOnClickListener(listener)
    }
}
