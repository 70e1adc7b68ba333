/*
 * Room row in chat_last_search, stamped with its construction time.
 */
package cz.calvalor.pef.smartmigration.model

import androidx.room.Entity

@Entity(tableName = "chat_last_search")
class ChatLastSearch(
    text: String
) : LastSearchResult(text, System.currentTimeMillis()) {
}
