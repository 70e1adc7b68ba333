/*
 * The first runnable posted after handleReceivedMessage. It snaps the list to the newest message,
 * then posts HideWritingIndicator to the writing container. It passes along the same count,
 * message list and animations, so the chain keeps one shared state. Posting defers the hide until
 * after the snap is issued.
 */
package cz.calvalor.pef.smartmigration.ui.chat

import android.view.animation.AlphaAnimation

import cz.calvalor.pef.smartmigration.extensions.smoothSnapToPosition
import cz.calvalor.pef.smartmigration.model.Message

import kotlin.jvm.internal.Ref

class ScrollAndAnimateRunnable(
    private val fragment: ChatFragment,
    private val animOut: AlphaAnimation,
    private val messageShownCount: Ref.IntRef,
    private val newMessages: List<Message>,
    private val animIn: AlphaAnimation
) : Runnable {

    override fun run() {
        // The message just appended sits at size - 1.
        fragment.binding.messagesRecyclerView.smoothSnapToPosition(fragment.viewModel.messages.size - 1)
        fragment.binding.writingContainer.post(
            HideWritingIndicator(
                fragment,
                animOut,
                messageShownCount,
                newMessages,
                animIn
            )
        )
    }
}
