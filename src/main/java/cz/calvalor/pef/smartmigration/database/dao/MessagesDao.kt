/*
 * Room queries for chat messages and the chat search history. getAll gives an observable list in
 * date order for the UI, and getAllMessages gives a one-time snapshot of the same list. The search
 * history is trimmed to the three newest rows by deleteOldLastSearch.
 */
package cz.calvalor.pef.smartmigration.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import cz.calvalor.pef.smartmigration.model.ChatLastSearch
import cz.calvalor.pef.smartmigration.model.Message

@Dao
interface MessagesDao {

    @Query("SELECT * FROM messages order by date")
    fun getAll(): LiveData<List<Message>>

    /**
     * With IGNORE, a message whose key already exists is not written and the call returns -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(message:Message):Long

    /**
     * With REPLACE, an existing row with the same key is replaced, so a batch import overwrites
     * stored messages.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(messages: List<Message>)

    @Update
    suspend fun update(message:Message)

    @Query("SELECT * FROM messages order by date")
    suspend fun getAllMessages(): List<Message>

    @Query("DELETE FROM messages")
    suspend fun deleteAll()

    //ChatLastSearch
    @Insert
    suspend fun insertLastSearch(chatLastSearch: ChatLastSearch):Long

    /**
     * Only the three newest searches by save_date survive, which matches the LIMIT in
     * getLastSearches.
     */
    @Query("Delete FROM chat_last_search WHERE id NOT IN (Select id FROM chat_last_search order by save_date desc LIMIT 3)")
    suspend fun deleteOldLastSearch()

    @Query("SELECT * FROM chat_last_search ORDER BY save_date desc LIMIT 3")
    suspend fun getLastSearches(): List<ChatLastSearch>
}
