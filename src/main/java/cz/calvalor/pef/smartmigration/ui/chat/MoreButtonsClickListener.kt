/*
 * Opens the more-buttons dialog with all of a message's buttons. Before show, the dialog is given
 * the chat's root view and a MoreButtonsListener, so a choice made there flows back through the
 * same holder and adapter.
 */
package cz.calvalor.pef.smartmigration.ui.chat

import android.view.View

import cz.calvalor.pef.smartmigration.model.Message
import cz.calvalor.pef.smartmigration.ui.chat.ChatFragment.MessagesInnerAdapter
import cz.calvalor.pef.smartmigration.ui.chat.ChatFragment.MessagesInnerAdapter.MessageViewHolder

class MoreButtonsClickListener(
    private val message: Message,
    private val chatFragment: ChatFragment,
    private val holder: MessageViewHolder,
    private val adapter: MessagesInnerAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = ChatMoreButtonsDialogFragment.createFragment()
        fragment.buttons = message.buttons!!
        fragment.rootView = chatFragment.binding.root
        fragment.listener = MoreButtonsListener(chatFragment, holder, adapter)
        fragment.show(chatFragment.requireActivity().supportFragmentManager, ChatMoreButtonsDialogFragment.TAG)
    }
}
