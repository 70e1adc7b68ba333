package cz.calvalor.pef.smartmigration.custom_views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.databinding.CustomInputButtonItemBinding
import cz.calvalor.pef.smartmigration.extensions.underlineText

/** Input-like item with an optional header, a styled text, an image, an optional action button
 * and a clear button.
 *
 * @param context context of usage, usually activity
 * @param attrs set of attributes from xml
 * @param defStyleAttr default style of display
 * */
class CustomInputButtonLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: CustomInputButtonItemBinding

    init {
        init(context)
    }

    private fun init(context: Context) {

        // Inflated straight into this FrameLayout, so every setter below relies on this running in
        // construction first.
        binding = CustomInputButtonItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * A null header hides the row with GONE, so it takes no space. A later non-null value shows it
     * again.
     */
    fun setHeader(header: String?) {
        if (header == null) {
            binding.header.visibility = View.GONE
        } else {
            binding.header.setText(header)
            binding.header.visibility = View.VISIBLE
        }

    }

    /**
     * The button shows only when both text and listener are given. Hiding it also drops the
     * listener, so a hidden button keeps no old action.
     */
    fun setButton(text: String?, onClickListener: OnClickListener?) {
        if (text == null || onClickListener == null) {
            binding.button.visibility = View.GONE
            binding.button.setOnClickListener(null)

        } else {
            binding.button.visibility = View.VISIBLE
            binding.button.setText(text)
            binding.button.setOnClickListener(onClickListener)
        }
    }

    /**
     * Every style sets the color again, so a reused item does not keep the color of a previous
     * style.
     */
    fun setText(text: String, style: InputButtonStyles) {
        when (style) {
            InputButtonStyles.NORMAL -> {
                binding.textView.setTextColor(ContextCompat.getColor(context, R.color.colorTextBasic))
                binding.textView.setText(text)
            }
            InputButtonStyles.UNDERLINED -> {
                binding.textView.setTextColor(ContextCompat.getColor(context, R.color.colorTextBasic))
                underlineText(binding.textView, text)
            }
            InputButtonStyles.HIGHLIGHT -> {
                binding.textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                binding.textView.setText(text)
            }
            InputButtonStyles.HINT -> {
                binding.textView.setTextColor(ContextCompat.getColor(context, R.color.colorGray))
                binding.textView.setText(text)
            }
        }
    }

    /** Show or hide clear button
     *
     * @param show if true, button is showed, if false, button is hidden
     * */
    fun showHideClearButton(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden clear button leaves no empty gap.
        when (show) {
            true -> {
                binding.clearButton.visibility = View.VISIBLE
            }
            false -> {
                binding.clearButton.visibility = View.GONE
            }
        }
    }

    /** Add click listener to clear button
     *
     * @param listener listener for click action
     * */
    fun setClearButtonOnClickListener(listener: OnClickListener?) {
        binding.clearButton.setOnClickListener(listener)
    }

    /** Add click listener to whole item
     *
     * @param listener listener for click action
     * */
    fun addClickListener(listener: OnClickListener?) {
        // Clickable is set by hand because removing the listener with null does not turn
        // clickability off. Without this the item would still react to touch.
        when (listener == null) {
            true -> {
                binding.root.isClickable = false
                binding.root.setOnClickListener(null)
            }
            false -> {
                binding.root.isClickable = true
                binding.root.setOnClickListener(listener)
            }
        }
    }

    /** Set image to image view section
     *
     * @param image image, that is set to image view
     * @param tint if true, color tint is applied
     * */
    fun setImage(image: Drawable, tint: Boolean) {
        binding.image.setImageDrawable(image)
        // Passing false leaves any color filter from an earlier call in place.
        if (tint) {
            binding.image.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.colorImagePrimary
                ), PorterDuff.Mode.SRC_IN
            )
        }
    }

    /** Types of styles for input button */
    enum class InputButtonStyles {
        NORMAL, UNDERLINED, HIGHLIGHT, HINT
    }
}
