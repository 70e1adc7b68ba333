/*
 * Implements the contact store, forwarding most calls unchanged to ContactsDao. Four methods add
 * logic. The name lookup falls back to the full list when no ids are given. The update passes the
 * dao only selected fields. Saving a search calls the dao's old-search cleanup afterwards. The map
 * list keeps only contacts whose location is set.
 */
package cz.calvalor.pef.smartmigration.database.repository

import androidx.paging.DataSource
import cz.calvalor.pef.smartmigration.database.dao.ContactsDao
import cz.calvalor.pef.smartmigration.model.Contact
import cz.calvalor.pef.smartmigration.model.ContactsLastSearch

class ContactsLocalRepositoryImpl(private val dao: ContactsDao): ContactsLocalRepository {

    override fun getAll(): DataSource.Factory<Int, Contact> {
        return dao.getAll()
    }

    override suspend fun findById(id: Long): Contact {
        return dao.findById(id)
    }

    override fun getContacts(ids: List<Long>): DataSource.Factory<Int, Contact>  {
        return dao.getContacts(ids)
    }

    override fun getContactsByName(ids: List<Long>): DataSource.Factory<Int, Contact> {
        // An empty list returns the same factory as getAll, so every contact is shown rather than
        // none. For example, ids [3, 7] goes to the filtered dao query.
        if (ids.size > 0) {
            return dao.getContactsByName(ids)
        } else {
            return dao.getAll()
        }

    }

    override suspend fun insert(contact: Contact): Long {
        return dao.insert(contact)
    }

    override suspend fun deleteOld(oldIds: List<Long>) {
        dao.deleteOld(oldIds)
    }

    override suspend fun update(contact: Contact) {
        // Only the id, name, email, phone, address and coordinates are passed; the favorite flag
        // has its own setFavorite call. contact.id!! throws NullPointerException when the contact
        // has no id.
        dao.update(
            contact.id!!,
            contact.name,
            contact.email,
            contact.phone,
            contact.address,
            contact.latitude,
            contact.longitude
        )
    }

    override suspend fun delete(contact: Contact) {
        dao.delete(contact)
    }

    override suspend fun getAllContacts(): List<Contact> {
        return dao.getAllContacts()
    }

    override suspend fun setFavorite(id: Long, favorite: Boolean) {
        return dao.setFavorite(id, favorite)
    }

    override suspend fun getCount(): Int {
        return dao.getCount()
    }

    override suspend fun insertLastSearch(contactLastSearch: ContactsLastSearch) {
        dao.insertLastSearch(contactLastSearch)
        // Runs after the insert, so the new search is already stored when cleanup happens. The two
        // calls are not wrapped in a transaction here, and an exception from the insert skips the
        // cleanup.
        dao.deleteOldLastSearch()
    }

    override suspend fun getLastSearches(): List<ContactsLastSearch> {
        return dao.getLastSearches()
    }

    override suspend fun getAllMapContacts(): List<Contact> {
        val contacts = mutableListOf<Contact>()
        // Keeps contacts whose isLocationInitialized() is true, in the dao's order. For example,
        // three contacts with one lacking a location give a two-item list.
        dao.getAllContacts().forEach {contact ->
            if (contact.isLocationInitialized()) {
                contacts.add(contact)
            }
        }
        return contacts

    }
}
