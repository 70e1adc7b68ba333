/*
 * Holds the state of one contact's detail screen and passes reads and favourite changes to the
 * local contacts repository; every method suspends, so callers need a coroutine.
 */
package cz.calvalor.pef.smartmigration.ui.contactdetail

import androidx.lifecycle.SavedStateHandle

import cz.calvalor.pef.smartmigration.architecture.communication.BaseViewModel
import cz.calvalor.pef.smartmigration.database.repository.ContactsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.model.Contact

class ContactDetailViewModel(
    handle: SavedStateHandle,
    private val repository: ContactsLocalRepositoryImpl
) : BaseViewModel(handle) {

    var contactId: Long? = null
    var contact: Contact? = null
    var favoritesChanged = false

    /**
     * Expects an id the repository can find, since a null result throws at the non-null assertion.
     */
    suspend fun getContact(id: Long): Contact {
        return repository.findById(id)!!
    }

    suspend fun addToFavorites(id: Long) {
        repository.setFavorite(id, true)
    }

    suspend fun removeFromFavorites(id: Long) {
        repository.setFavorite(id, false)
    }
}
