/*
 * Shows a bottom sheet of chat buttons laid out in a flexbox, where tapping one reports it to the
 * listener and closes the sheet. Callers set buttons, and usually listener, before the view is
 * created. onCreateView inflates the layout and adds one ChatButton per entry. When the dialog
 * shows, its peek height is set to the sheet's full height. Any dismissal, whether from a button,
 * the clear button or otherwise, ends in listener.onDismiss().
 */
package cz.calvalor.pef.smartmigration.ui.chat

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.custom_views.ChatButton
import cz.calvalor.pef.smartmigration.model.Button

/**
 * buttons must be assigned before the view is created, as fillLayout() reads them. A sheet that the
 * system restores after the process was killed has lost them and shows none.
 */
class ChatMoreButtonsDialogFragment : BottomSheetDialogFragment() {
    private lateinit var flexboxContainer: FlexboxLayout
    private lateinit var clearButton: ImageButton
    /**
     * Nullable, so clicks and dismissals do nothing when no listener is set.
     */
    var listener: ChatMoreButtonsDialogFragmentListener? = null
    lateinit var rootView: View
    /**
     * With the default empty list, the sheet opens with no buttons.
     */
    var buttons: List<Button> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so buttons and listener, which are
        // never written to a bundle, stay set.
        retainInstance = true
    }

    companion object {
        const val TAG = "ChatMoreButtonsDialogFragment"
        fun createFragment() = ChatMoreButtonsDialogFragment()
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        return layoutInflater.inflate(R.layout.dialog_fragment_more_buttons, viewGroup).apply {
            flexboxContainer = findViewById(R.id.buttonsContainer)
            clearButton = findViewById(R.id.clearButton)
            clearButton.setOnClickListener { dismiss() }
            // Runs only after flexboxContainer is assigned, because fillLayout() adds views to it
            // and an unassigned lateinit would throw.
            fillLayout()
            // Peek at the sheet's full height so every button is visible at once
            dialog!!.setOnShowListener { di ->
                val bottomSheetDialog = di as BottomSheetDialog
                val parentLayout =
                    bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                // Throws if the dialog has no view with the standard bottom sheet id.
                val behaviour = BottomSheetBehavior.from(parentLayout!!)
                // The sheet's height is only known once it is shown, which is why this runs in the
                // show listener and not at inflation.
                behaviour.peekHeight = parentLayout.height

                (parentLayout.parent as CoordinatorLayout).parent.requestLayout()
            }
        }
    }

    private fun fillLayout() {
        for (button in buttons) {
            val chatButton = ChatButton(requireActivity())
            chatButton.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // A button with a null title throws here.
            chatButton.setText(button.title!!)
            chatButton.addOnClickListener {
                // The listener hears of the click before dismiss(), so onButtonClicked always
                // comes before the onDismiss() that follows.
                listener?.onButtonClicked(button)
                dismiss()
            }
            flexboxContainer.addView(chatButton)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }
}
