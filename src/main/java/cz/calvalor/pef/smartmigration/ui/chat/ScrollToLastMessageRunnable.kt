/*
 * Scrolls to a pending scrollID once and then clears it, or else scrolls to the newest message's
 * id. With no messages no scroll happens, but checkContactsInMessages always runs.
 */
package cz.calvalor.pef.smartmigration.ui.chat

class ScrollToLastMessageRunnable(
    private val chatFragment: ChatFragment
) : Runnable {

    override fun run() {
        val viewModel = chatFragment.viewModel
        // A pending scroll target wins over jumping to the newest message
        if (viewModel.scrollID != null) {
            chatFragment.scrollChatToMessage(viewModel.scrollID!!)
            viewModel.scrollID = null
        } else if (viewModel.messages.size > 0) {
            chatFragment.scrollChatToMessage(viewModel.messages[viewModel.messages.size - 1].id!!)
        }
        chatFragment.checkContactsInMessages()
    }
}
