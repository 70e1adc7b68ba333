/*
 * Room queries for tasks. The LiveData queries feed the lists, and the suspend ones give snapshots
 * or single rows. done is stored as an integer, where 0 means open and 1 means done, which the
 * filters and markAsDone rely on.
 */
package cz.calvalor.pef.smartmigration.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import cz.calvalor.pef.smartmigration.model.Task

@Dao
interface TasksDao {

    /**
     * Sorting by done in ascending order puts open tasks (0) before finished ones (1), and each
     * group is then sorted by orderPosition.
     */
    @Query("SELECT * FROM tasks ORDER BY done ASC, orderPosition ASC")
    fun getAll(): LiveData<List<Task>>

    @Query("SELECT * FROM tasks WHERE done=0 ORDER BY orderPosition ASC")
    fun getAllOpen(): LiveData<List<Task>>

    @Query("SELECT * FROM tasks WHERE done=0 ORDER BY orderPosition ASC")
    suspend fun getAllOpenTasks(): List<Task>

    @Query("SELECT * FROM tasks")
    suspend fun getAllTasks(): List<Task>

    /**
     * The return type is nullable, so a missing id gives null.
     */
    @Query("SELECT * FROM tasks where id=:id")
    suspend fun findById(id: Long):Task?

    @Insert
    suspend fun insert(task: Task):Long

    @Update
    suspend fun update(task: Task)

    /**
     * Pass 1 to mark a task as done and 0 to reopen it.
     */
    @Query("UPDATE tasks SET done=:done WHERE id=:id")
    suspend fun markAsDone(id:Long, done:Int)

    @Delete
    suspend fun delete(task: Task)

    /**
     * This clears the tutorial link on every task, not on one task only.
     */
    @Query("update tasks set tutorialId = null")
    suspend fun deleteTutorialReferences()

    /**
     * It returns the number of finished tasks that were deleted.
     */
    @Query("DELETE FROM tasks WHERE done=1")
    suspend fun deleteAllDone():Int
}
