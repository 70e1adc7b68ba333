/*
 * Adds one received message to the chat. Its contacts are sorted by location when permission
 * allows, it is appended and the adapter is notified, and it is stored and removed from the saved
 * messages. For button messages the keyboard is hidden. Then the chain of posted runnables starts:
 * scroll, hide the writing indicator, and either show it again or finish. messageShownCount is
 * shared along the chain and counts how many of newMessages have been shown.
 */
package cz.calvalor.pef.smartmigration.ui.chat

import android.content.Context
import android.view.animation.AlphaAnimation
import android.view.inputmethod.InputMethodManager

import cz.calvalor.pef.smartmigration.model.Message

import kotlin.jvm.internal.Ref

suspend fun handleReceivedMessage(
    message: Message,
    fragment: ChatFragment,
    messageShownCount: Ref.IntRef,
    animOut: AlphaAnimation,
    newMessages: List<Message>,
    animIn: AlphaAnimation
) {
    // Sorting happens before the message is added, so the list shows contacts already in order.
    if (!message.contacts.isNullOrEmpty() && fragment.viewModel.permissionAllowed) message.contacts!!.sortWith(
        fragment.viewModel.locationComparator
    )

    // The message joins the list, and the adapter learns of it, before insert(), whose result
    // then becomes its id.
    fragment.viewModel.messages.add(message)
    message.animate = true
    // The previous last row is redrawn too. With 5 messages, row 3 changes and row 4 is inserted.
    // The guard skips this when the list holds only this message.
    if (fragment.viewModel.messages.size - 2 >= 0) fragment.messagesAdapter!!.notifyItemChanged(
        fragment.viewModel.messages.size - 2
    )
    fragment.messagesAdapter!!.notifyItemInserted(fragment.viewModel.messages.size - 1)
    message.id = fragment.viewModel.insert(message)
    fragment.viewModel.removeSavedMessage(message)


    if (message.buttons != null) {
        if (fragment.activity != null) {
            val inputMethodManager =
                fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                fragment.requireActivity().currentFocus?.windowToken,
                0
            )
        }
    }

    // Incremented before posting, so HideWritingIndicator compares the updated count with
    // newMessages.
    messageShownCount.element++
    try {
        fragment.binding.messagesRecyclerView.post(
            ScrollAndAnimateRunnable(
                fragment,
                animOut,
                messageShownCount,
                newMessages,
                animIn
            )
        )
    } catch (e: Exception) {

    }
}
