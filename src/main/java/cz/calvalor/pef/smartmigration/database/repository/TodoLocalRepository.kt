/*
 * Declares the task store. It offers LiveData feeds and one-off suspend lists for all tasks and
 * for open tasks only, plus inserts, updates, lookups by id, marking done and bulk removal of done
 * tasks.
 */
package cz.calvalor.pef.smartmigration.database.repository

import androidx.lifecycle.LiveData
import cz.calvalor.pef.smartmigration.model.Task

interface TodoLocalRepository {
    fun getAll(): LiveData<List<Task>>
    suspend fun insert(task: Task): Long
    /**
     * deleteContactsIds is nullable, so callers can pass null instead of a list.
     */
    suspend fun update(task: Task, deleteContactsIds: List<Long>?)
    suspend fun delete(task: Task)
    fun getAllOpen(): LiveData<List<Task>>
    /**
     * done is an Int here, not a Boolean.
     */
    suspend fun markAsDone(id: Long, done: Int)
    suspend fun findById(id: Long): Task
    suspend fun deleteAllDone(): Int
    suspend fun getAllOpenTasks(): List<Task>
    suspend fun getAllTasks(): List<Task>
    suspend fun deleteTutorialReferences()
}
