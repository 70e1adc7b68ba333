/*
 * Saves tasks together with their contacts by pairing two DAOs: task rows go through tasksDao and
 * contact rows through taskContactsDao, linked by the task id stored on each contact. Writes touch
 * the task first, then its contacts, so a new contact can take the task's id. Deleting and looking
 * up by id also cover both tables, while the list queries read task rows only.
 */
package cz.calvalor.pef.smartmigration.database.repository

import androidx.lifecycle.LiveData
import cz.calvalor.pef.smartmigration.database.dao.TaskContactsDao
import cz.calvalor.pef.smartmigration.database.dao.TasksDao
import cz.calvalor.pef.smartmigration.model.Task
import cz.calvalor.pef.smartmigration.model.TaskContact

class TodoLocalRepositoryImpl(
    private val tasksDao: TasksDao,
    private val taskContactsDao: TaskContactsDao
) : TodoLocalRepository {
    /**
     * The task row is inserted first because its returned id is what each contact gets as taskId.
     */
    override suspend fun insert(task: Task): Long {
        val taskId = tasksDao.insert(task)

        task.contacts?.let { contacts ->
            val contactsToSave = mutableListOf<TaskContact>()
            contacts.forEach {
                // Contacts that fail isContactInitialized are dropped; if none pass, an empty list
                // is still handed to the DAO.
                if (it.isContactInitialized()) {
                    it.taskId = taskId
                    contactsToSave.add(it)
                }
            }

            taskContactsDao.insert(contactsToSave)
        }

        return taskId
    }

    override suspend fun update(task: Task,deleteContactsIds: List<Long>?) {
        tasksDao.update(task)

        task.contacts?.forEach {

            // A contact with an id already exists and is updated; one without an id is inserted
            // only if initialized, after taking task.id.
            if(it.id != null){
                taskContactsDao.update(it)
            } else if (it.isContactInitialized()){
                it.taskId = task.id
                taskContactsDao.insert(it)
            }
        }

        if(deleteContactsIds != null && deleteContactsIds.isNotEmpty()){
            // Each id is wrapped in a bare TaskContact that has only its id set before being
            // passed to delete.
            deleteContactsIds.forEach { taskContactsDao.delete(TaskContact().apply { id = it }) }
        }

    }

    override suspend fun delete(task: Task) {
        tasksDao.delete(task)
        // Throws if the task has no id, after its row delete has already run.
        taskContactsDao.delete(task.id!!)
    }

    override suspend fun markAsDone(id: Long, done: Int) {
        tasksDao.markAsDone(id, done)
    }

    override suspend fun deleteTutorialReferences() {
        tasksDao.deleteTutorialReferences()
    }

    override fun getAllOpen(): LiveData<List<Task>> {
        return tasksDao.getAllOpen()
    }

    override suspend fun getAllOpenTasks(): List<Task> {
        return tasksDao.getAllOpenTasks()
    }

    override suspend fun deleteAllDone(): Int {
        return tasksDao.deleteAllDone()
    }

    override fun getAll(): LiveData<List<Task>> {
        return tasksDao.getAll()
    }

    override suspend fun getAllTasks(): List<Task> {
        return tasksDao.getAllTasks()
    }

    override suspend fun findById(id: Long): Task {
        // Throws if no task matches the id; contacts are loaded separately and attached to the
        // returned task.
        val task = tasksDao.findById(id)!!

        task.contacts = taskContactsDao.getContacts(id)

        return task
    }
}
