/*
 * Supplies a paged LiveData of the contacts whose ids are in contactIds, built once and cached for
 * the view model's life.
 */
package cz.calvalor.pef.smartmigration.ui.filteredcontacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import cz.calvalor.pef.smartmigration.architecture.communication.BaseViewModel
import cz.calvalor.pef.smartmigration.database.repository.ContactsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.model.Contact

class FilteredContactsViewModel(
    handle: SavedStateHandle,
    private val repository: ContactsLocalRepositoryImpl
    ) : BaseViewModel(handle) {

    private var cachedContactsLiveData: LiveData<PagedList<Contact>>? = null
    /**
     * Uses pages of 20 items and loads the next page once scrolling comes within 10 items of the
     * end, with no null placeholders for unloaded rows.
     */
    val config = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setPrefetchDistance(10)
        .setPageSize(20)
        .build()
    var selectContacts = false
    var contactIds = longArrayOf()

    fun getContactsLiveData(): LiveData<PagedList<Contact>>{
        // contactIds is read only here, so ids set after the first call have no effect.
        if(cachedContactsLiveData == null){
            cachedContactsLiveData = LivePagedListBuilder(
                repository.getContactsByName(contactIds.toList()),
                    config
                ).build()
        }
        return cachedContactsLiveData!!

    }
}
