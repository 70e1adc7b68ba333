/*
 * Loads tasks for the to-do screen from a local repository and attaches each task's tutorial. It
 * sorts the tasks by tutorial name, putting tasks without one last, and marks the rows where a new
 * group starts. getTasks calls sort, which must look up tutorials before sorting and set headers
 * after it, because headers depend on the final order. Updates, deletions and done flags go
 * straight to the repository, and a scroll position is kept in the SavedStateHandle and read once.
 */
package cz.calvalor.pef.smartmigration.ui.todo

import androidx.lifecycle.SavedStateHandle

import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.SMApplication
import cz.calvalor.pef.smartmigration.architecture.communication.BaseViewModel
import cz.calvalor.pef.smartmigration.database.repository.TodoLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.TutorialsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.model.Task
import cz.calvalor.pef.smartmigration.model.Tutorial
import cz.calvalor.pef.smartmigration.sharedpreferences.SharedPreferencesManager

import kotlin.comparisons.compareBy
import kotlin.comparisons.naturalOrder
import kotlin.comparisons.nullsLast

class TodoViewModel(
    handle: SavedStateHandle,
    private val tasksRepository: TodoLocalRepositoryImpl,
    private val tutorialsRepository: TutorialsLocalRepositoryImpl
) : BaseViewModel(handle) {

    internal var showAllTasks = SharedPreferencesManager().getShowAllTasks(SMApplication.appContext)

    suspend fun getTasks(showAll: Boolean): List<Task> {
        return if (showAll) {
            sort(tasksRepository.getAllTasks())
        } else {
            sort(tasksRepository.getAllOpenTasks())
        }
    }

    suspend fun update(task: Task, deleteContactsIds: List<Long>) {
        tasksRepository.update(task, deleteContactsIds)
    }

    suspend fun deleteAllDone(){
        tasksRepository.deleteAllDone()
    }

    suspend fun markAsDone(id: Long, done: Boolean) {
        // The repository takes the done flag as 1 or 0, not as a Boolean.
        tasksRepository.markAsDone(id, if(done) 1 else 0
        )
    }

    suspend fun getTutorialById(tutorialId: Long): Tutorial? {
        return tutorialsRepository.getTutorial(tutorialId)
    }

    /**
     * Writes header values onto the Task objects in sorted order. -1 marks the first task of each
     * tutorial run, and R.string.my_tasks marks the first task with no tutorial. Other tasks keep
     * whatever header they already had. Example: tutorials A, A, B, then X and Y without one gives
     * -1, unchanged, -1, my_tasks, unchanged.
     */
    private fun calculateHeaders(listOfTasks: MutableList<Task>) {

        var tempTutorialId: Long? = null
        var headerStandaloneAdded = false

        listOfTasks.forEach {

            if (it.tutorial != null) {
                if (tempTutorialId == null) {
                    tempTutorialId = it.tutorial?.id
                    it.header = -1
                } else {
                    if (tempTutorialId != it.tutorial?.id) {
                        it.header = -1
                        tempTutorialId = it.tutorial?.id
                    }
                }
            } else {
                if (!headerStandaloneAdded) {
                    headerStandaloneAdded = true
                    it.header = R.string.my_tasks
                }
            }
        }
    }

    private suspend fun getTutorials(listOfTasks: MutableList<Task>) {
        // Caches each lookup, null results included, so every distinct tutorialId is fetched at
        // most once per sort.
        val checkedTutorialIds = mutableMapOf<Long, Tutorial?>()
        listOfTasks.forEach {task ->
            task.tutorialId?.let { tutorialId ->
                if (checkedTutorialIds.containsKey(tutorialId)) {
                    task.tutorial = checkedTutorialIds[tutorialId]
                } else {
                    val tutorialinfo = getTutorialById(tutorialId)
                    task.tutorial = tutorialinfo
                    checkedTutorialIds[tutorialId] = tutorialinfo
                }
            }
        }
    }

    // Reading the stored position resets it to 0.
    var scrollPosition: Int
        get() {
            if (handle.contains("scrollPosition")) {
                val position = handle.get<Any>("scrollPosition") as Int
                handle["scrollPosition"] = 0
                return position
            } else return 0
        }

        set(scrollPosition) {
            handle["scrollPosition"] = scrollPosition
        }

    private suspend fun sort(list: List<Task>): List<Task> {
        val listToSort = mutableListOf<Task>()
        listToSort.addAll(list)

        val result = mutableListOf<Task>()
        getTutorials(listToSort)
        // sortedWith is stable, so tasks under the same tutorial name stay in repository order. A
        // null name, including a task with no tutorial, sorts after all named ones.
        result.addAll(listToSort.sortedWith(compareBy(nullsLast(naturalOrder())) { it.tutorial?.name }))
        calculateHeaders(result)
        return result
    }
}
