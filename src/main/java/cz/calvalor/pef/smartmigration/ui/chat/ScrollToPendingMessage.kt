/*
 * Scrolls once to a pending message id held in the view model, then clears it so that later runs
 * do nothing.
 */
package cz.calvalor.pef.smartmigration.ui.chat

class ScrollToPendingMessage(private val fragment: ChatFragment) : Runnable {

    override fun run() {
        if (fragment.viewModel.scrollID != null) {
            val scrollID = fragment.viewModel.scrollID!!
            fragment.scrollChatToMessage(scrollID)
            fragment.viewModel.scrollID = null
        }
    }
}
