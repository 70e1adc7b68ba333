/*
 * Reads and writes the app language through `SharedPreferencesManager` and clears tutorial-related
 * data through the two injected repositories. The fragment awaits `clearAppData` before it calls
 * `saveAppLanguage`.
 */
package cz.calvalor.pef.smartmigration.ui.languagesettings

import androidx.lifecycle.SavedStateHandle
import cz.calvalor.pef.smartmigration.SMApplication
import cz.calvalor.pef.smartmigration.architecture.communication.BaseViewModel
import cz.calvalor.pef.smartmigration.database.repository.TodoLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.TutorialsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.sharedpreferences.SharedPreferencesManager

class LanguageSettingsViewModel(handle: SavedStateHandle, private val tasksRepositoryImpl: TodoLocalRepositoryImpl, private val tutorialsLocalRepositoryImpl: TutorialsLocalRepositoryImpl) : BaseViewModel(handle) {

    /**
     * A new manager is created on each call. Unlike the read below, this write passes no context.
     */
    fun saveAppLanguage(language: String) {
        val sharedPreferencesManager = SharedPreferencesManager()
        sharedPreferencesManager.setLanguage(language)
    }

    fun getAppLanguage(): String {
        val sharedPreferencesManager = SharedPreferencesManager()
        // The read uses the application context from `SMApplication`.
        return sharedPreferencesManager.getLanguage(SMApplication.appContext)
    }

    /**
     * The three deletions run one after another in this order. If one throws, the later ones are
     * skipped and the exception ends the caller's coroutine.
     */
    suspend fun clearAppData() {
        tasksRepositoryImpl.deleteTutorialReferences()
        tutorialsLocalRepositoryImpl.deleteAllChoices()
        tutorialsLocalRepositoryImpl.deleteLastSearch()
    }

}
