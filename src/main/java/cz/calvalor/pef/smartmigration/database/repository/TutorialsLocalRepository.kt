/*
 * Declares local storage for tutorials, their choices and recent searches. Each tutorial listing
 * comes in two forms: as LiveData for observers or as a plain list from a suspend call for
 * coroutines.
 */
package cz.calvalor.pef.smartmigration.database.repository

import androidx.lifecycle.LiveData
import cz.calvalor.pef.smartmigration.model.Tutorial
import cz.calvalor.pef.smartmigration.model.TutorialLastSearch
import cz.calvalor.pef.smartmigration.model.tutorial.TutorialChoice

interface TutorialsLocalRepository {
    fun getTutorials(language: String): LiveData<List<Tutorial>>
    fun getRootTutorials(language: String): LiveData<List<Tutorial>>
    suspend fun getCount(language: String): Int
    suspend fun getTutorial(id: Long): Tutorial?
    suspend fun getTutorialById(id: Long): Tutorial?
    suspend fun getAllForStory(language: String?): List<Tutorial>
    suspend fun getAllRootTutorials(language: String): List<Tutorial>
    suspend fun delete(tutorial: Tutorial)

    suspend fun insert(tutorial: Tutorial)
    suspend fun update(tutorial: Tutorial)
    /**
     * Takes a batch of tutorial ids to remove.
     */
    suspend fun deleteOld(ids: List<Long>)


    suspend fun insert(choice: TutorialChoice)
    /**
     * Both the list and its items are nullable, so callers must check for null at both levels.
     */
    suspend fun getChoices(parentId: Long): List<TutorialChoice?>?
    suspend fun deleteAllChoices()

    suspend fun insertLastSearch(lastSearch: TutorialLastSearch)
    suspend fun getLastSearches(): List<TutorialLastSearch?>?
    suspend fun deleteLastSearch()
}
