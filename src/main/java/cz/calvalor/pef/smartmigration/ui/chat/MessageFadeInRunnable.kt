/*
 * Reveals a message row with the given fade animation, makes it visible and clears the message's
 * animate flag, which lives on the Message model rather than on the view holder.
 */
package cz.calvalor.pef.smartmigration.ui.chat

import android.view.View
import android.view.animation.AlphaAnimation

import cz.calvalor.pef.smartmigration.model.Message
import cz.calvalor.pef.smartmigration.ui.chat.ChatFragment.MessagesInnerAdapter.MessageViewHolder

class MessageFadeInRunnable(
    private val holder: MessageViewHolder,
    private val anim: AlphaAnimation,
    private val message: Message
) : Runnable {

    override fun run() {
        holder.itemView.startAnimation(anim)
        holder.itemView.visibility = View.VISIBLE
        message.animate = false
    }
}
