/*
 * Adds search state to the base view model: the query text lives in the saved state handle and
 * reads as empty when unset, while results stay in memory.
 */
package cz.calvalor.pef.smartmigration.architecture.communication

import androidx.lifecycle.SavedStateHandle
import cz.calvalor.pef.smartmigration.constants.StateConstants

import kotlinx.coroutines.CoroutineScope

open class BaseSearchViewModel(handle: SavedStateHandle) : BaseViewModel(handle), CoroutineScope {

    var text: String
        set(value) = handle.set(StateConstants.TEXT, value)
        get() = handle.get<String>(StateConstants.TEXT) ?: ""

    var searchResults: MutableList<Any> = arrayListOf()
}
