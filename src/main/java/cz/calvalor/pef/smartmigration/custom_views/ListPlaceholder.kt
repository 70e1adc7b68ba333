/*
 * Shows a placeholder image and text, inflated into this frame. Each property setter writes
 * straight to its bound view, and the Java-style setters just forward to these properties.
 */
package cz.calvalor.pef.smartmigration.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.DrawableRes

import cz.calvalor.pef.smartmigration.databinding.CommonListPlaceholderBinding

/**
 * Placeholder zobrazující obrázek a text
 */
class ListPlaceholder : FrameLayout {

    private lateinit var binding: CommonListPlaceholderBinding

    /**
     * The initial null is stored in the backing field without running the setter, so `binding` is
     * never touched before `init`; a resource id of 0 is stored but not loaded into the image
     * view.
     */
    @DrawableRes
    internal var image: Int? = null
        set(value) {
            field = value
            if (value != 0) {
                binding.placeholderIV.setImageResource(value!!)
            }
        }

    /**
     * Assigning a value updates the text view at once, and null clears the text.
     */
    internal var text: String? = null
        set(value) {
            field = value
            binding.placeholderTV.text = value
        }

    fun setText(text: String?) { this.text = text }

    fun setImage(@DrawableRes image: Int) { this.image = image }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int?) {
        val inflater = LayoutInflater.from(context)
        // Both setters read `binding`, so they work only after this inflation, which the
        // constructor performs.
        binding = CommonListPlaceholderBinding.inflate(inflater, this, true)
    }

}
