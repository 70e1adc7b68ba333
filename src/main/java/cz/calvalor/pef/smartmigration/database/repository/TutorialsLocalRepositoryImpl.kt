/*
 * Wraps the tutorials DAO and the tags DAO behind the TutorialsLocalRepository interface, and most
 * methods pass straight through to the tutorials DAO. getAllRootTutorials is the one that does
 * more: it sorts the root tutorials by name and fills each tutorial's tags list with a tags DAO
 * query built from its stored tag ids. insertLastSearch always pairs an insert with a call to
 * deleteOldLastSearch.
 */
package cz.calvalor.pef.smartmigration.database.repository

import androidx.lifecycle.LiveData

import cz.calvalor.pef.smartmigration.database.dao.TagsDao
import cz.calvalor.pef.smartmigration.database.dao.TutorialsDao
import cz.calvalor.pef.smartmigration.model.Tutorial
import cz.calvalor.pef.smartmigration.model.TutorialLastSearch
import cz.calvalor.pef.smartmigration.model.tutorial.TutorialChoice

class TutorialsLocalRepositoryImpl(
    private val dao: TutorialsDao,
    private val tagsDao: TagsDao
)
        : TutorialsLocalRepository {

    override suspend fun getAllRootTutorials(language: String): List<Tutorial> {
        // sortedBy returns a new list in ascending name order, and equal names keep the order the
        // DAO gave them.
        val list = dao.getAllRootTutorials(language).sortedBy { it.name }
        for (tutorial in list) {
            val tutorialTagsIds: List<Long>? = tutorial.tagIds
            // Tutorials whose tagIds are null or empty keep their tags list as it is, and each
            // tutorial that has ids costs one tags query.
            if (tutorialTagsIds != null) {
                if (tutorialTagsIds.size > 0) {
                    // The list is cleared before the refill so that loading the same Tutorial
                    // objects again does not duplicate their tags.
                    tutorial.tags.clear()
                    tutorial.tags.addAll(tagsDao.getTagsForTutorial(tutorialTagsIds))
                }
            }
        }
        return list
    }

    override suspend fun getTutorial(id: Long): Tutorial? {
        return dao.getById(id)
    }

    override suspend fun insertLastSearch(lastSearch: TutorialLastSearch) {
        dao.insertLastSearch(lastSearch)
        // The delete runs after the insert, so the new entry is already stored when
        // deleteOldLastSearch runs.
        dao.deleteOldLastSearch()
    }

    override suspend fun getLastSearches(): List<TutorialLastSearch> {
        return dao.getLastSearches()
    }

    override suspend fun getAllForStory(language: String?): List<Tutorial> {
        // The result lists the getForStory rows first and then the getStoryParts rows, with no
        // deduplication, and a null language is passed on unchanged.
        return dao.getForStory(language) + dao.getStoryParts(language)
    }

    override suspend fun getTutorialById(id: Long): Tutorial? {
        return dao.getById(id)
    }

    override suspend fun getChoices(parentId: Long): List<TutorialChoice> {
        return dao.getChoices(parentId)
    }

    override fun getRootTutorials(language: String): LiveData<List<Tutorial>> {
        return dao.getAllRoot(language)
    }

    override suspend fun getCount(language: String): Int {
        return dao.getCount(language)
    }

    /**
     * Runs the same getAllRoot query as getRootTutorials.
     */
    override fun getTutorials(language: String): LiveData<List<Tutorial>> {
        return dao.getAllRoot(language)
    }

    override suspend fun insert(tutorial: Tutorial) {
        dao.insert(tutorial)
    }

    override suspend fun insert(choice: TutorialChoice) {
        dao.insertChoice(choice)
    }

    override suspend fun update(tutorial: Tutorial) {
        dao.update(tutorial)
    }

    override suspend fun delete(tutorial: Tutorial) {
        dao.delete(tutorial)
    }

    override suspend fun deleteOld(ids: List<Long>) {
        dao.deleteOld(ids)
    }

    override suspend fun deleteAllChoices() {
        dao.deleteAllChoices()
    }

    override suspend fun deleteLastSearch() {
        dao.deleteLastSearch()
    }
}
