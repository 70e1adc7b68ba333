/*
 * Handles a tap on one of a message's inline buttons by echoing the button's title as a user
 * message and then sending that button's payload.
 */
package cz.calvalor.pef.smartmigration.ui.chat

import android.view.View

import cz.calvalor.pef.smartmigration.model.Message
import cz.calvalor.pef.smartmigration.ui.chat.ChatFragment.MessagesInnerAdapter
import cz.calvalor.pef.smartmigration.ui.chat.ChatFragment.MessagesInnerAdapter.MessageViewHolder

class ButtonClickListener(
    private val chatFragment: ChatFragment,
    private val message: Message,
    private val buttonIndex: Int,
    private val holder: MessageViewHolder,
    private val adapter: MessagesInnerAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {
        chatFragment.addUserMessage(message.buttons!![buttonIndex].title!!)
        // Posting defers the send to a later pass of the view's message queue, so it runs after
        // the user message has been added.
        chatFragment.binding.messagesRecyclerView.post(
            ButtonPayloadRunnable(
                chatFragment,
                message,
                buttonIndex,
                holder,
                adapter
            )
        )
    }
}
