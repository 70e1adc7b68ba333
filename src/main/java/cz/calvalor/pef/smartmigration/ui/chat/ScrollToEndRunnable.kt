/*
 * Smooth-scrolls the message list to the position equal to itemCount; the list must have an
 * adapter or the !! throws.
 */
package cz.calvalor.pef.smartmigration.ui.chat

class ScrollToEndRunnable(
    private val chatFragment: ChatFragment
) : Runnable {

    override fun run() {
        val binding = chatFragment.binding
        binding.messagesRecyclerView.smoothScrollToPosition(
            binding.messagesRecyclerView.adapter!!.itemCount
        )
    }
}
