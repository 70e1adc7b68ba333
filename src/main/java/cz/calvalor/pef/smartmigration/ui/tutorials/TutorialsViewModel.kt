/*
 * Loads tags and root-level tutorials from the local repositories inside a coroutine and publishes
 * them through two LiveData fields. The lists act as a cache: only the first successful fill reads
 * the repositories, and later calls to loadData repost what is already held.
 */
package cz.calvalor.pef.smartmigration.ui.tutorials

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import cz.calvalor.pef.smartmigration.architecture.communication.BaseViewModel
import cz.calvalor.pef.smartmigration.database.repository.TagsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.TutorialsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.model.Tag
import cz.calvalor.pef.smartmigration.model.Tutorial
import cz.calvalor.pef.smartmigration.utils.LanguageUtils

import kotlinx.coroutines.launch

class TutorialsViewModel(
    handle: SavedStateHandle,
    private val tutorialsLocalRepositoryImpl: TutorialsLocalRepositoryImpl,
    private val tagsLocalRepositoryImpl: TagsLocalRepositoryImpl

) : BaseViewModel(handle) {

    /**
     * Public list open for callers to fill; loadData neither reads nor writes it.
     */
    var tutorials: MutableList<Tutorial> = mutableListOf()
    /**
     * Holds the root tutorials in the language active at the first load; later calls do not
     * refetch them if the language changes.
     */
    private var originalTutorials: MutableList<Tutorial> = mutableListOf()

    var tags: MutableList<Tag> = mutableListOf()

    val tutorialsLiveData = MutableLiveData<List<Tutorial>>()
    val tagsLiveData = MutableLiveData<List<Tag>>()

    fun loadData() {
        // postValue is used so the results can be delivered from whatever thread the coroutine
        // runs on.
        launch {
            // An empty result from the repository leaves the list empty, so the next call queries
            // again.
            if (tags.isEmpty()) {
                tags.clear()
                tags.addAll(tagsLocalRepositoryImpl.getAllTags())
            }
            // Posts the cached list object itself, so observers see the same instance that this
            // class keeps changing.
            tagsLiveData.postValue(tags)

            if (originalTutorials.isEmpty()) {
                originalTutorials.clear()
                // The tutorials are filtered by the current app language code from LanguageUtils.
                val localization = LanguageUtils().getLanguage()
                originalTutorials.addAll(tutorialsLocalRepositoryImpl.getAllRootTutorials(localization))
            }
            tutorialsLiveData.postValue(originalTutorials)

        }
    }
}
