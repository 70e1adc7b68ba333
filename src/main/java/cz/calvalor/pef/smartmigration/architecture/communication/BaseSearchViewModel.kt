package cz.calvalor.pef.smartmigration.architecture.communication

import androidx.lifecycle.SavedStateHandle

import kotlinx.coroutines.CoroutineScope

open class BaseSearchViewModel(handle: SavedStateHandle) : BaseViewModel(handle), CoroutineScope {

    /**
     * Kept in the saved state handle; reads as an empty string when never set.
     */
    var text: String
        set(value) = handle.set("text", value)
        get() = handle.get<String>("text") ?: ""

    var searchResults: MutableList<Any> = arrayListOf()
}
