/*
 * Sends the input text, keeps it as lastMessage, clears the field and hides the keyboard.
 */
package cz.calvalor.pef.smartmigration.ui.chat

class SendInputRunnable(private val fragment: ChatFragment) : Runnable {

    override fun run() {
        fragment.binding.messagesRecyclerView.smoothScrollToPosition(
            fragment.viewModel.messages.size - 1
        )
        fragment.viewModel.sendMessage(fragment.binding.input.text.toString())
        fragment.viewModel.lastMessage = fragment.binding.input.text.toString()
        // Clearing comes after both reads above, because each of them takes the current field
        // text.
        fragment.binding.input.setText("")
        fragment.hideKeyboard()
    }
}
