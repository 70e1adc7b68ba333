/*
 * Declares the contact store that callers use for contacts and their saved searches. Contact lists
 * come back as paging DataSource.Factory objects, so a paged list can create a fresh source each
 * time its data is invalidated. Single reads, writes and plain lists are suspend calls.
 */
package cz.calvalor.pef.smartmigration.database.repository

import androidx.paging.DataSource
import cz.calvalor.pef.smartmigration.model.Contact
import cz.calvalor.pef.smartmigration.model.ContactsLastSearch

interface ContactsLocalRepository {
    fun getAll(): DataSource.Factory<Int, Contact>
    fun getContacts(ids: List<Long>): DataSource.Factory<Int, Contact>
    /**
     * In the implementation, an empty ids list gives the same result as getAll.
     */
    fun getContactsByName(ids: List<Long>): DataSource.Factory<Int, Contact>
    suspend fun insertLastSearch(contactLastSearch: ContactsLastSearch)
    suspend fun findById(id: Long): Contact
    suspend fun setFavorite(id: Long, favorite: Boolean)
    suspend fun insert(contact: Contact): Long
    suspend fun deleteOld(oldIds: List<Long>)
    suspend fun update(contact: Contact)
    suspend fun delete(contact: Contact)
    suspend fun getAllContacts(): List<Contact>
    suspend fun getAllMapContacts(): List<Contact>
    suspend fun getCount(): Int
    suspend fun getLastSearches(): List<ContactsLastSearch>
}
