/*
 * Holds the in-memory message list for chat search and passes message loading and last-search
 * writes and reads straight to the local messages repository; the query text and the results list
 * come from BaseSearchViewModel.
 */
package cz.calvalor.pef.smartmigration.ui.searchchat

import androidx.lifecycle.SavedStateHandle

import cz.calvalor.pef.smartmigration.architecture.communication.BaseSearchViewModel
import cz.calvalor.pef.smartmigration.database.repository.MessagesLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.model.ChatLastSearch
import cz.calvalor.pef.smartmigration.model.Message

class ChatSearchViewModel(handle: SavedStateHandle, private val repository: MessagesLocalRepositoryImpl) : BaseSearchViewModel(handle) {

    /**
     * Filled by the fragment on first setup and kept while the view model lives, so each search
     * filters it without querying again.
     */
    val messages = mutableListOf<Message>()

    suspend fun getAllMessages(): List<Message> {
        return repository.getAllMessages()
    }

    suspend fun insertLastSearch(search: ChatLastSearch) {
        repository.insertLastSearch(search)
    }

    suspend fun getLastSearches(): List<ChatLastSearch> {
        return repository.getLastSearches()
    }
}
