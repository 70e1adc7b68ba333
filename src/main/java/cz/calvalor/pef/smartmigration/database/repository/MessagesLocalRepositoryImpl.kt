/*
 * Implements the message store as a thin layer over MessagesDao, passing each call through
 * unchanged. The one exception is saving a chat search, which also runs the dao's old-search
 * cleanup. Kotlin picks the insert overload by argument type: a single message returns the dao's
 * id, while a list returns nothing.
 */
package cz.calvalor.pef.smartmigration.database.repository

import androidx.lifecycle.LiveData
import cz.calvalor.pef.smartmigration.database.dao.MessagesDao
import cz.calvalor.pef.smartmigration.model.ChatLastSearch
import cz.calvalor.pef.smartmigration.model.Message

class MessagesLocalRepositoryImpl(private val dao: MessagesDao) : MessagesLocalRepository {
    override fun getAll(): LiveData<List<Message>> {
        return dao.getAll()
    }

    override suspend fun insert(message: Message): Long {
        return dao.insert(message)
    }

    override suspend fun insert(messages: List<Message>) {
        dao.insert(messages)
    }

    override suspend fun update(message: Message) {
        dao.update(message)
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }

    override suspend fun insertLastSearch(lastSearch: ChatLastSearch) {
        dao.insertLastSearch(lastSearch)
        // Runs only after the insert succeeds, so the cleanup always sees the new search. An
        // exception from the insert propagates and skips this call.
        dao.deleteOldLastSearch()
    }

    override suspend fun getLastSearches(): List<ChatLastSearch> {
        return dao.getLastSearches()
    }

    override suspend fun getAllMessages(): List<Message> {
        return dao.getAllMessages()
    }
}
