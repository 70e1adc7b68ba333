/*
 * Wraps a card-and-label layout in a FrameLayout, exposing the label text, a click listener on the
 * card and a switch to a primary background with white text. Each constructor calls init, so the
 * binding exists before any of these methods run.
 */
package cz.calvalor.pef.smartmigration.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.databinding.CustomChatButtonBinding

class ChatButton : FrameLayout {

    private lateinit var binding: CustomChatButtonBinding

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
        binding = CustomChatButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setText(text: String) {
        binding.buttonText.text = text
    }

    /**
     * The listener goes on the inner card, not on this wrapper, so taps register on the card's
     * area.
     */
    fun addOnClickListener(onClickListener: View.OnClickListener) {
        binding.buttonCard.setOnClickListener(onClickListener)
    }

    /**
     * One-way: no method here restores the earlier colors. Colors come from the view's own
     * context.
     */
    fun invertButtonBackground() {
        binding.buttonCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
        binding.buttonText.setTextColor(ContextCompat.getColor(context, android.R.color.white))
    }

}
