/*
 * Declares the message store: an observable LiveData feed of all messages, a one-off list of them,
 * single and batch inserts, a full wipe, and saved chat searches.
 */
package cz.calvalor.pef.smartmigration.database.repository

import androidx.lifecycle.LiveData
import cz.calvalor.pef.smartmigration.model.ChatLastSearch
import cz.calvalor.pef.smartmigration.model.Message

interface MessagesLocalRepository {
    fun getAll(): LiveData<List<Message>>
    suspend fun insert(message: Message): Long
    suspend fun insert(messages: List<Message>)
    suspend fun update(message: Message)
    suspend fun deleteAll()
    suspend fun insertLastSearch(lastSearch: ChatLastSearch)
    suspend fun getLastSearches(): List<ChatLastSearch>
    suspend fun getAllMessages(): List<Message>
}
