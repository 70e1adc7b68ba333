/*
 * Records one tutorial search text in its own table, timestamped when constructed.
 */
package cz.calvalor.pef.smartmigration.model

import androidx.room.Entity

@Entity(tableName = "tutorial_last_search")
class TutorialLastSearch(text: String) : LastSearchResult(text, System.currentTimeMillis()) {

}
