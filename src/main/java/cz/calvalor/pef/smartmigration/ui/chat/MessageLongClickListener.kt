/*
 * On long press, copies the text of a user-sent message to the clipboard with HTML stripped, then
 * confirms with a snackbar.
 */
package cz.calvalor.pef.smartmigration.ui.chat

import android.view.View

import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.extensions.copyToClipboard
import cz.calvalor.pef.smartmigration.ui.chat.ChatFragment.MessagesInnerAdapter.MessageViewHolder
import cz.calvalor.pef.smartmigration.ui.chat.ChatFragment.MessagesInnerAdapter.MyMessageViewHolder
import cz.calvalor.pef.smartmigration.utils.SnackBarUtils
import cz.calvalor.pef.smartmigration.utils.StringUtils

class MessageLongClickListener(
    private val chatFragment: ChatFragment,
    private val holder: MessageViewHolder
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        val viewModel = chatFragment.viewModel
        // The holder must be a MyMessageViewHolder and the message at its current position must
        // have non-null text, otherwise this throws.
        chatFragment.requireContext().copyToClipboard(StringUtils.stripHtml(viewModel.messages[(holder as MyMessageViewHolder).absoluteAdapterPosition].text!!))
        SnackBarUtils.showMessage(chatFragment.requireActivity(), chatFragment.getString(R.string.copied_to_clipboard))
        // Returning true marks the long click as consumed, so no ordinary click follows.
        return true
    }
}
