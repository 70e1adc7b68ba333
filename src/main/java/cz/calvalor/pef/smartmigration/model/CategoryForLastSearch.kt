package cz.calvalor.pef.smartmigration.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A tag picked as the category of a search; both ids start null until they are assigned.
 */
@Entity(tableName = "category_for_last_search")
class CategoryForLastSearch(
    var tagId: Long? = null
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null
}
