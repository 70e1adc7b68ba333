/*
 * Defines the Room row for a tutorial in the "tutorials" table. The lists marked @Ignore (tags,
 * tasks, contacts, choices) are neither read nor written by Room. Only tagIds, contactIds and
 * parentIds are stored, so the related objects must be filled in separately after loading.
 */
package cz.calvalor.pef.smartmigration.model

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import cz.calvalor.pef.smartmigration.model.tutorial.TutorialChoice
import cz.calvalor.pef.smartmigration.model.tutorial.TutorialHelp
import cz.calvalor.pef.smartmigration.model.tutorial.TutorialWarning

/**
 * As a data class with only name in its constructor, equals and hashCode compare the title alone.
 * Two rows with different ids but the same title are therefore equal.
 */
@Entity(tableName = "tutorials")
data class Tutorial(@ColumnInfo(name = "title") var name: String? = null) {
    @PrimaryKey
    var id : Long? = null
        set(value) {
        field = value
    }

    @Ignore
    var tags : MutableList<Tag> = ArrayList()
        set(value) {
            field = value
        }

    var tagIds : List<Long>? = null
    @Ignore
    var tasks : MutableList<Tutorial>? = null
        set(value){
            field = value
        }
    @Ignore
    var contacts : MutableList<Contact>? = null
        set(value){
            field = value
        }
    var contactIds : List<Long>? = null

    // Empty lists are stored as NULL, so root tutorials have a NULL parentId.
    @ColumnInfo(name = "parentId")
    var parentIds : List<Long?>? = null
    @Ignore
    var choices: MutableList<TutorialChoice>? = null
    var lastUpdate : Long? = null
    var language : String? = null
    var source: String? = null
    var isTask: Boolean = false
    var dueDate: Long? = null
    var text: String? = null
    var choice: String? = null
    var followupQuestion: String? = null
    /**
     * The prefixes turn the two identical header/text shapes into warning_header, warning_text,
     * help_header and help_text, so their columns don't collide.
     */
    @Embedded(prefix = "warning_")
    var warning: TutorialWarning? = null
    @Embedded(prefix = "help_")
    var help: TutorialHelp? = null
    var order: Int? = null
    var created: Long? = null
    var visible: Boolean = false
    // Every tutorial opens as a story unless the server says otherwise.
    var forStory: Boolean = true
}
