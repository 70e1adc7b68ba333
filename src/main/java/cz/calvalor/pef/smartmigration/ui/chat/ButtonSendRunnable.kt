/*
 * Does the same as ButtonPayloadRunnable for a Button picked from the more-buttons dialog. It
 * scrolls to the last index (five messages give position 4), sends and records the payload, then
 * flags the message at the holder's position and rebinds that row.
 */
package cz.calvalor.pef.smartmigration.ui.chat

import cz.calvalor.pef.smartmigration.model.Button
import cz.calvalor.pef.smartmigration.ui.chat.ChatFragment.MessagesInnerAdapter
import cz.calvalor.pef.smartmigration.ui.chat.ChatFragment.MessagesInnerAdapter.MessageViewHolder
import cz.calvalor.pef.smartmigration.ui.chat.ChatFragment.MessagesInnerAdapter.ServerMessageViewHolder

class ButtonSendRunnable(
    private val chatFragment: ChatFragment,
    private val button: Button,
    private val holder: MessageViewHolder,
    private val adapter: MessagesInnerAdapter
) : Runnable {

    override fun run() {
        val binding = chatFragment.binding
        val viewModel = chatFragment.viewModel
        binding.messagesRecyclerView.scrollToPosition(viewModel.messages.size - 1)
        // A null payload throws here, before lastMessage or the message flag are changed.
        viewModel.sendMessage(button.payload!!)
        viewModel.lastMessage = button.payload!!
        viewModel.messages[(holder as ServerMessageViewHolder).absoluteAdapterPosition].actionSend = true
        viewModel.update(viewModel.messages[holder.absoluteAdapterPosition])
        adapter.notifyItemChanged(holder.absoluteAdapterPosition)
    }
}
