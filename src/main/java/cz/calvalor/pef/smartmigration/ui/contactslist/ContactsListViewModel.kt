/*
 * Turns the repository's contacts into LiveData of paged lists and keeps a one-shot boolean flag
 * in the saved-state handle, so the flag survives process recreation.
 */
package cz.calvalor.pef.smartmigration.ui.contactslist

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import cz.calvalor.pef.smartmigration.architecture.communication.BaseViewModel
import cz.calvalor.pef.smartmigration.database.repository.ContactsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.model.Contact

class ContactsListViewModel(handle: SavedStateHandle, private val repository: ContactsLocalRepositoryImpl) : BaseViewModel(handle) {

    /**
     * Pages hold 20 items, and the next page is fetched once scrolling comes within 10 items of
     * the loaded edge. Placeholders let the list report its full size up front.
     */
    val config = PagedList.Config.Builder()
        .setEnablePlaceholders(true)
        .setPrefetchDistance(10)
        .setPageSize(20)
        .build()

    /**
     * Built once per view model, so a recreated fragment observes the same stream.
     */
    val contactsLiveData: LiveData<PagedList<Contact>> = LivePagedListBuilder(repository.getAll(), config).build()

    // Reading the flag resets it to false
    var orientationChanged: Boolean
        get() {

            // A missing key reads as false. After setting true, the first read returns true and
            // the second returns false.
            if(handle.contains("orientationChange")){
                val info = handle.get<Boolean>("orientationChange")!!
                handle.set("orientationChange", false)

                return info
            }
            return false
        }
        set(value) {
            handle.set("orientationChange", value)
        }

}
