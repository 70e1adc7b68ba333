/*
 * Stores the result of saveNewMessages() in the shared inserted flag for the caller to read.
 */
package cz.calvalor.pef.smartmigration.ui.chat

import kotlin.jvm.internal.Ref

suspend fun saveInsertedMessages(inserted: Ref.BooleanRef, fragment: ChatFragment) {
    inserted.element = fragment.viewModel.saveNewMessages()
}
