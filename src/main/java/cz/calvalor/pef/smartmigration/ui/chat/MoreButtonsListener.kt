/*
 * Receives the button chosen in the more-buttons dialog, echoes its title as a user message and
 * posts a ButtonSendRunnable, so the payload is sent on a later pass of the view queue, after the
 * echo.
 */
package cz.calvalor.pef.smartmigration.ui.chat

import cz.calvalor.pef.smartmigration.model.Button
import cz.calvalor.pef.smartmigration.ui.chat.ChatFragment.MessagesInnerAdapter
import cz.calvalor.pef.smartmigration.ui.chat.ChatFragment.MessagesInnerAdapter.MessageViewHolder

class MoreButtonsListener(
    private val chatFragment: ChatFragment,
    private val holder: MessageViewHolder,
    private val adapter: MessagesInnerAdapter
) : ChatMoreButtonsDialogFragmentListener {

    override fun onButtonClicked(button: Button) {
        chatFragment.addUserMessage(button.title!!)
        chatFragment.binding.messagesRecyclerView.post(
            ButtonSendRunnable(
                chatFragment,
                button,
                holder,
                adapter
            )
        )
    }

    override fun onDismiss() {
    }
}
