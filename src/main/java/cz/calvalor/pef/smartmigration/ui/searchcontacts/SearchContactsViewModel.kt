/*
 * Serves a contact search screen by passing each call straight to the local contacts repository,
 * with one flag choosing which set of contacts gets loaded.
 */
package cz.calvalor.pef.smartmigration.ui.searchcontacts

import androidx.lifecycle.SavedStateHandle
import cz.calvalor.pef.smartmigration.architecture.communication.BaseSearchViewModel
import cz.calvalor.pef.smartmigration.database.repository.ContactsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.model.Contact
import cz.calvalor.pef.smartmigration.model.ContactsLastSearch

class SearchContactsViewModel(
    handle: SavedStateHandle,
    private val repository: ContactsLocalRepositoryImpl
) :
    BaseSearchViewModel(handle) {

    var selectContacts = false
    var returnToMap = false
    val contacts: MutableList<Contact> = ArrayList()

    suspend fun getAllContacts(): List<Contact> {
        // When selectContacts is true only the repository's map contacts come back, otherwise all
        // of its contacts, so the flag must be set before this is called.
        return if (selectContacts) {
            repository.getAllMapContacts()
        } else {
            repository.getAllContacts()
        }
    }

    suspend fun insertLastSearch(search: ContactsLastSearch) {
        repository.insertLastSearch(search)
    }

    suspend fun getLastSearches(): List<ContactsLastSearch> {
        return repository.getLastSearches()
    }
}
