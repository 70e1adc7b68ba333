/*
 * Wraps a card-and-text layout in a FrameLayout so callers can set the label and pick one of three
 * color schemes. Each constructor calls init, so the binding is inflated and attached as a child
 * before setText or setColors can be called.
 */
package cz.calvalor.pef.smartmigration.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.SMApplication
import cz.calvalor.pef.smartmigration.databinding.CustomButtonBinding

class BasicButton : FrameLayout {

    /**
     * Set once in init by every constructor, so it is never read before assignment through normal
     * construction.
     */
    private lateinit var binding: CustomButtonBinding

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        binding = CustomButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setText(text: String) {
        binding.text.text = text
    }

    /**
     * Picks one of three schemes. enable=true always gives a gray background with black text,
     * whatever dark is. enable=false with dark=true gives a white background with primary-colored
     * text, and with dark=false gives a primary background with white text. Colors are resolved
     * through SMApplication.appContext, not the view's own context.
     */
    fun setColors(enable: Boolean, dark: Boolean) {
        if(!enable) {
            if(dark) {
                binding.cardView.setCardBackgroundColor(ContextCompat.getColor(
                    SMApplication.appContext,
                    android.R.color.white
                ))
                binding.text.setTextColor(ContextCompat.getColor(
                    SMApplication.appContext,
                    R.color.colorPrimary
                ))
            } else {
                binding.cardView.setCardBackgroundColor(ContextCompat.getColor(
                    SMApplication.appContext,
                    R.color.colorPrimary
                ))
                binding.text.setTextColor(ContextCompat.getColor(
                    SMApplication.appContext,
                    android.R.color.white
                ))
            }
        } else {
            binding.cardView.setCardBackgroundColor(ContextCompat.getColor(
                SMApplication.appContext,
                android.R.color.darker_gray
            ))
            binding.text.setTextColor(ContextCompat.getColor(
                SMApplication.appContext,
                android.R.color.black
            ))
        }
    }

}
