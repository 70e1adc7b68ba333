/*
 * Room row in contacts_last_search, stamped with its construction time.
 */
package cz.calvalor.pef.smartmigration.model

import androidx.room.Entity

@Entity(tableName = "contacts_last_search")
class ContactsLastSearch(
    text: String
) : LastSearchResult(text, System.currentTimeMillis()) {
}
