/*
 * Serves a tutorial search screen by forwarding loads of root tutorials, tags and recent searches
 * to two local repositories; recent searches are stored and read through the tutorials repository,
 * not the tags one.
 */
package cz.calvalor.pef.smartmigration.ui.searchtutorials

import androidx.lifecycle.SavedStateHandle
import cz.calvalor.pef.smartmigration.architecture.communication.BaseSearchViewModel
import cz.calvalor.pef.smartmigration.database.repository.TagsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.TutorialsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.model.Tag
import cz.calvalor.pef.smartmigration.model.Tutorial
import cz.calvalor.pef.smartmigration.model.TutorialLastSearch

class SearchTutorialsViewModel(
    handle: SavedStateHandle,
    private val tutorialsRepository: TutorialsLocalRepositoryImpl,
    private val tagsRepository: TagsLocalRepositoryImpl
) :
    BaseSearchViewModel(handle) {

    /**
     * Mutable holders for the screen to fill or replace; no method in this class writes to them.
     */
    var tutorials: MutableList<Tutorial> = ArrayList()
    var tags: MutableList<Tag> = ArrayList()

    /**
     * The language string is passed through unchanged and picks which root tutorials come back.
     */
    suspend fun getTutorials(language: String): List<Tutorial> {
        return tutorialsRepository.getAllRootTutorials(language)
    }

    suspend fun getTags(): List<Tag> {
        return tagsRepository.getAllTags()
    }

    suspend fun insertLastSearch(search: TutorialLastSearch) {
        tutorialsRepository.insertLastSearch(search)
    }

    suspend fun getLastSearches(): List<TutorialLastSearch> {
        return tutorialsRepository.getLastSearches()
    }
}
