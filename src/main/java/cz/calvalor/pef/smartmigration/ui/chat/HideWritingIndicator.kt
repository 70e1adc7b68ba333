/*
 * Fades out and hides the writing indicator after a message is shown. If more of newMessages
 * remain, it posts ShowWritingIndicator for the next one. Otherwise it clears the new messages and
 * checks their contacts.
 */
package cz.calvalor.pef.smartmigration.ui.chat

import android.view.View
import android.view.animation.AlphaAnimation

import cz.calvalor.pef.smartmigration.model.Message

import kotlin.jvm.internal.Ref

class HideWritingIndicator(
    private val fragment: ChatFragment,
    private val animOut: AlphaAnimation,
    private val messageShownCount: Ref.IntRef,
    private val newMessages: List<Message>,
    private val animIn: AlphaAnimation
) : Runnable {

    override fun run() {
        fragment.binding.writingContainer.startAnimation(animOut)
        fragment.binding.writingContainer.visibility = View.GONE
        // With 3 new messages, a count of 2 shows the indicator again, while a count of 3 ends the
        // chain.
        if (messageShownCount.element <= newMessages.size - 1) {
            fragment.binding.writingContainer.post(
                ShowWritingIndicator(
                    fragment,
                    animIn
                )
            )
        } else {
            fragment.viewModel.clearNewMessages()
            fragment.checkContactsInMessages()
        }
    }
}
