package cz.calvalor.pef.smartmigration.model

import com.google.gson.annotations.SerializedName

/**
 * Adds taskId from JSON and inherits every other field from Contact.
 */
class TaskContact: Contact() {
    @SerializedName("taskId")
    var taskId: Long? = null
}
