package cz.calvalor.pef.smartmigration.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import cz.calvalor.pef.smartmigration.model.TaskContact

@Dao
interface TaskContactsDao {

    @Insert
    suspend fun insert(contact: TaskContact):Long

    @Insert
    suspend fun insert(contacts: List<TaskContact>)

    @Update
    suspend fun update(contact: TaskContact)

    /**
     * This removes every link of one task, while the overload below removes a single given row.
     */
    @Query("DELETE FROM todo_contacts WHERE taskId=:taskId")
    suspend fun delete(taskId:Long)

    @Delete
    suspend fun delete(contact: TaskContact)

    /**
     * This removes links whose contactId is not in the list, so links to contacts deleted by a
     * sync go as well.
     */
    @Query("DELETE FROM todo_contacts WHERE contactId NOT IN (:oldIds)")
    suspend fun deleteOld(oldIds:List<Long>)

    @Query("SELECT * FROM todo_contacts where taskId=:taskId")
    suspend fun getContacts(taskId:Long):MutableList<TaskContact>
}
