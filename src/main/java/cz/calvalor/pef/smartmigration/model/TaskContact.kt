package cz.calvalor.pef.smartmigration.model

import androidx.room.Entity
import com.google.gson.annotations.SerializedName

/**
 * Adds taskId from JSON and inherits every other field from Contact.
 */
@Entity(tableName = "todo_contacts")
class TaskContact: Contact() {
    @SerializedName("taskId")
    var taskId: Long? = null
    var contactId: Long? = null
}
