/*
 * Room entity for a task in the tasks table; contacts, tutorial and header are @Ignore fields that
 * Room does not persist. isTaskValid accepts a task only when its name is non-empty. equals
 * compares id, note, name, the three due-date fields, done, location, tutorialId and header. It
 * leaves out contacts, tutorial and orderPosition. hashCode uses only name, so tasks that are
 * equal also hash alike.
 */
package cz.calvalor.pef.smartmigration.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "tasks")
data class Task(var name: String? = null
){
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null

    var note: String? = null

    var dueDate: Long? = null

    var dueDateHour: Int? = null

    var dueDateMinute: Int? = null

    var done = false

    var location: String? = null

    var tutorialId: Long? = null

    // Stored in their own table, see TaskContactsDao.
    @Ignore
    var contacts: MutableList<TaskContact>? = null

    @Ignore
    var tutorial: Tutorial? = null

    @Ignore
    var header: Int? = null

    var orderPosition: Int? = null

    fun isTaskValid(): Boolean {
        // True only if at least one attached contact has any contact field set; a null list gives
        // false.
        val isContactValid = contacts?.any { it.isContactInitialized() } ?: false
        if (name.isNullOrEmpty()) return false
        if (id == null && name == null && note == null && dueDate == null && location == null && tutorialId == null && !isContactValid) return false
        return true
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Task) {
            this.id == other.id && this.note == other.note && this.name == other.name &&
                    this.dueDate == other.dueDate && this.dueDateHour == other.dueDateHour && this.dueDateMinute == other.dueDateMinute && this.done == other.done
                    && this.location == other.location && tutorialId == other.tutorialId && header == other.header
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // A null name hashes to 0 through Kotlin's nullable hashCode extension.
        return name.hashCode()
    }
}
