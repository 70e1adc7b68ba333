/*
 * Room row for one choice under a parent tutorial, stored in column parentId with a tutorialId and
 * text. A null id is generated on insert.
 */
package cz.calvalor.pef.smartmigration.model.tutorial

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tutorial_choices")
class TutorialChoice(
    @ColumnInfo(name = "parentId") var parentTutorialId: Long? = null,
    var tutorialId: Long? = null,
    var choiceText: String? = null) {
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null
    var order: Int? = null
    var selected = false
}
