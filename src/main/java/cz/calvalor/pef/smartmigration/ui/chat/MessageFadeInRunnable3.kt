package cz.calvalor.pef.smartmigration.ui.chat

import android.view.View
import android.view.animation.AlphaAnimation

import cz.calvalor.pef.smartmigration.model.Message
import cz.calvalor.pef.smartmigration.ui.chat.ChatFragment.MessagesInnerAdapter.MessageViewHolder

class MessageFadeInRunnable3(
    private val holder: MessageViewHolder,
    private val anim: AlphaAnimation,
    private val message: Message
) : Runnable {

    override fun run() {
        holder.itemView.startAnimation(anim)
        holder.itemView.visibility = View.VISIBLE
        message.setAnimate(false)
    }
}
