/*
 * Sends the payload of the chosen inline button and marks the originating message as acted on,
 * reading the holder's adapter position when it runs rather than when the click happened.
 */
package cz.calvalor.pef.smartmigration.ui.chat

import cz.calvalor.pef.smartmigration.model.Message
import cz.calvalor.pef.smartmigration.ui.chat.ChatFragment.MessagesInnerAdapter
import cz.calvalor.pef.smartmigration.ui.chat.ChatFragment.MessagesInnerAdapter.MessageViewHolder
import cz.calvalor.pef.smartmigration.ui.chat.ChatFragment.MessagesInnerAdapter.ServerMessageViewHolder

class ButtonPayloadRunnable(
    private val fragment: ChatFragment,
    private val message: Message,
    private val buttonIndex: Int,
    private val holder: MessageViewHolder,
    private val adapter: MessagesInnerAdapter
) : Runnable {

    override fun run() {
        val binding = fragment.binding
        val viewModel = fragment.viewModel
        binding.messagesRecyclerView.scrollToPosition(viewModel.messages.size - 1)
        viewModel.sendMessage(message.buttons!![buttonIndex].payload!!)
        viewModel.lastMessage = message.buttons!![buttonIndex].payload!!
        // The holder must be a ServerMessageViewHolder or the cast throws; the flag is set on the
        // list entry, stored through update, and that row is rebound by notifyItemChanged.
        viewModel.messages[(holder as ServerMessageViewHolder).absoluteAdapterPosition].actionSend = true
        viewModel.update(viewModel.messages[holder.absoluteAdapterPosition])
        adapter.notifyItemChanged(holder.absoluteAdapterPosition)
    }
}
