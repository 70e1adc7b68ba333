/*
 * Sends whatever is in the input field as a chat message, records it as lastMessage and clears the
 * field; clearing comes last because both earlier steps read the field.
 */
package cz.calvalor.pef.smartmigration.ui.chat

class EditorActionRunnable(private val chatFragment: ChatFragment) : Runnable {

    override fun run() {
        val binding = chatFragment.binding
        val viewModel = chatFragment.viewModel
        binding.messagesRecyclerView.smoothScrollToPosition(viewModel.messages.size - 1)
        viewModel.sendMessage(binding.input.text.toString())
        viewModel.lastMessage = binding.input.text.toString()
        binding.input.setText("")
    }
}
