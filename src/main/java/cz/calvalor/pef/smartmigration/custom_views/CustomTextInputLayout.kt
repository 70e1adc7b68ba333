/*
 * Wraps a text input in a reusable widget with a header, an optional action button, a clear
 * button, an optional image and an error line. The constructor reads the XML attribute
 * `customInputType` and inflates the layout into this frame. It then maps that attribute to an
 * Android input type for the edit text. After that, the screens configure the header, hint, text,
 * button, listeners and image through the public setters, all of which act on the shared
 * `binding`.
 */
package cz.calvalor.pef.smartmigration.custom_views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.databinding.CustomTextInputLayoutBinding

/**
 * Wrapper kolem EditText inputu s hlavičkou, tlačítkem a obrázkem
 */
class CustomTextInputLayout : FrameLayout {

    /**
     * Set once in `init`, which the constructor calls, so every public method may use it after
     * construction.
     */
    private lateinit var binding: CustomTextInputLayoutBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // No default style attribute or resource is passed, so only the values written in the XML
        // `attrs` are read here.
        val array: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CustomTextInputLayout, 0, 0
        )

        // It must be read before recycle, because the TypedArray cannot be used once it has been
        // returned.
        val customType = array.getString(R.styleable.CustomTextInputLayout_customInputType)

        array.recycle()

        val inflater = LayoutInflater.from(context)
        // Inflates with this frame as parent and attaches at once, so the layout's root becomes
        // this view's child.
        binding = CustomTextInputLayoutBinding.inflate(inflater, this, true)
        // Every instance has children with the same ids, so a restored view state would give all of
        // them the text of the last one; the screens set the texts themselves.
        isSaveFromParentEnabled = false
        // The input type is fixed here from the XML attribute; no public method changes it later.
        val inputType = getInputType(context, customType)
        binding.textInputEditText.inputType = inputType
    }

    fun setHeader(header: String) {
        binding.header.text = header
    }

    /**
     * The button is shown only when both the label and the listener are given; if either is null
     * it is hidden and its listener is dropped.
     */
    fun setButton(text: String?, onClickListener: OnClickListener?) {
        if (text != null && onClickListener != null) {
            binding.button.visibility = View.VISIBLE
            binding.button.text = text
            binding.button.setOnClickListener(onClickListener)
        } else {
            binding.button.visibility = View.GONE
            binding.button.setOnClickListener(null)
        }
    }

    fun setText(text: String?) {
        binding.textInputEditText.setText(text)
    }

    fun showHideClearButton(show: Boolean) {
        if (show) {
            binding.clearButton.visibility = View.VISIBLE
        } else {
            binding.clearButton.visibility = View.GONE
        }
    }

    fun setClearButtonOnClickListener(listener: OnClickListener?) {
        binding.clearButton.setOnClickListener(listener)
    }

    /**
     * The listener goes on the inflated root rather than on this frame, and clickability follows
     * whether a listener exists.
     */
    fun addClickListener(listener: OnClickListener?) {
        if (listener == null) {
            binding.root.isClickable = false
            binding.root.setOnClickListener(null)
        } else {
            binding.root.isClickable = true
            binding.root.setOnClickListener(listener)
        }
    }


    fun setHint(hint: String) {
        binding.textInputEditText.setHint(hint)
    }

    fun setError(error: String?) {
        binding.textInputLayout.error = error
    }

    fun addTextChangeListener(textWatcher: TextWatcher) {
        binding.textInputEditText.addTextChangedListener(textWatcher)
    }

    /**
     * A null image hides the view; tinting with `colorImagePrimary` is applied only when `tint` is
     * true, and otherwise no filter is set here.
     */
    fun setImage(image: Drawable?, tint: Boolean) {
        if (image == null) {
            binding.image.visibility = View.GONE
        } else {
            binding.image.visibility = View.VISIBLE
            binding.image.setImageDrawable(image)
            if (tint) {
                binding.image.setColorFilter(
                    ContextCompat.getColor(context, R.color.colorImagePrimary),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    /**
     * Matches the attribute against string resources, so the XML value must equal the resource
     * text exactly; for example the multiline string gives `TYPE_CLASS_TEXT or
     * TYPE_TEXT_FLAG_MULTI_LINE`, while null or any unknown value falls to sentence
     * capitalisation.
     */
    private fun getInputType(context: Context, type: String?): Int {
        return when (type) {
            context.getString(R.string.input_type_first_cap) -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            context.getString(R.string.input_type_multiline) -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            context.getString(R.string.input_type_email) -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            context.getString(R.string.input_type_phone) -> InputType.TYPE_CLASS_PHONE
            else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
    }

    /**
     * Disables both the wrapping layout and the edit text; nothing in this class enables them
     * again.
     */
    fun disableInput(){
        binding.textInputLayout.isEnabled = false
        binding.textInputEditText.isEnabled = false
    }
}
