package cz.calvalor.pef.smartmigration.ui.addedittask

import androidx.lifecycle.SavedStateHandle
import cz.calvalor.pef.smartmigration.architecture.communication.BaseViewModel
import cz.calvalor.pef.smartmigration.database.repository.TodoLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.TutorialsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.model.Task
import cz.calvalor.pef.smartmigration.model.Tutorial

class AddEditTaskViewModel(
    handle: SavedStateHandle,
    private val tasksRepository: TodoLocalRepositoryImpl,
    private val tutorialsRepository: TutorialsLocalRepositoryImpl
) :
    BaseViewModel(handle) {

    internal var taskId: Long? = null
    internal var task: Task? = null

    suspend fun findById(id: Long): Task = tasksRepository.findById(id)
    suspend fun insert(task: Task): Long = tasksRepository.insert(task)
    /**
     * The ids of the contacts to remove go to the repository together with the task update, and a
     * null list is passed through unchanged.
     */
    suspend fun update(task: Task, deleteContactsIds: List<Long>?) { tasksRepository.update(task, deleteContactsIds) }
    suspend fun delete(task: Task) { tasksRepository.delete(task) }
    suspend fun getTutorialById(tutorialId: Long): Tutorial? = tutorialsRepository.getTutorial(tutorialId)

}
