package cz.calvalor.pef.smartmigration.model

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

/**
 * Subclasses pass System.currentTimeMillis(), so date is in epoch milliseconds.
 */
abstract class LastSearchResult(
    var text: String,
    @ColumnInfo(name = "save_date") var date: Long
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null
}
