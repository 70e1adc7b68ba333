package cz.calvalor.pef.smartmigration.architecture.communication

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import cz.calvalor.pef.smartmigration.utils.SingleLiveEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Base class for all view models. Keeps the saved state handle, a main-thread coroutine scope
 * and events for communication errors and exceptions.
 */
open class BaseViewModel(val handle: SavedStateHandle) : ViewModel(), CoroutineScope {
    private val job = Job()
    /**
     * Coroutines launched from this view model start on the main thread and share one parent job,
     * which is cancelled when the view model is cleared.
     */
    override val coroutineContext = Dispatchers.Main + job

    val error = SingleLiveEvent<CommunicationError>()
    val exception = SingleLiveEvent<Throwable>()

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
