/*
 * Room queries for the contacts table and its search history table. Contacts can be read in three
 * ways: as paged factories for lists, as a plain list, or as a single row. The write methods let a
 * sync keep only the ids it receives, by upserting contacts and then calling deleteOld with the
 * full id list. The search history keeps at most three rows: insert or update an entry, then call
 * deleteOldLastSearch to trim it, and getLastSearches returns the same three newest rows.
 */
package cz.calvalor.pef.smartmigration.database.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import cz.calvalor.pef.smartmigration.model.Contact
import cz.calvalor.pef.smartmigration.model.ContactsLastSearch

@Dao
interface ContactsDao {

    /**
     * This returns a DataSource.Factory so that a paged list loads rows lazily, sorted by title.
     */
    @Query("SELECT * FROM contacts order by title")
    fun getAll(): DataSource.Factory<Int, Contact>

    @Query("SELECT count(*) FROM contacts")
    suspend fun getCount():Int

    @Query("SELECT * FROM contacts")
    suspend fun getAllContacts(): List<Contact>

    /**
     * The results are sorted by the name column, while getContactsByName below sorts the same ids
     * by title.
     */
    @Query("SELECT * FROM contacts where id IN(:ids) order by name")
    fun getContacts(ids:List<Long>): DataSource.Factory<Int, Contact>

    @Query("SELECT * FROM contacts where id IN(:ids) order by title")
    fun getContactsByName(ids:List<Long>): DataSource.Factory<Int, Contact>

    @Query("SELECT * FROM contacts where id=:id")
    suspend fun findById(id:Long):Contact

    /**
     * A contact that is already stored is left as it is, and -1 is returned instead of a row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(contact: Contact):Long

    @Delete
    suspend fun delete(contact: Contact)

    /**
     * The favorite column is not in this statement, so a sync update keeps the user's favorite
     * flag.
     */
    @Query("UPDATE contacts set name=:name, email=:email,phoneNumber=:phone, address=:address, latitude=:latitude, longitude=:longitude where id=:id")
    suspend fun update(id:Long,name:String?,email:String?,phone:String?,address:String?,latitude:Double?, longitude:Double?)

    /**
     * This keeps only the listed ids. With ids [1, 2] and stored rows 1, 2 and 3, row 3 is
     * deleted. In SQLite, NOT IN over an empty list is true for every row, so an empty list
     * deletes every contact.
     */
    @Query("DELETE FROM contacts WHERE id NOT IN (:oldIds)")
    suspend fun deleteOld(oldIds:List<Long>)

    @Query("UPDATE contacts set favorite=:favorite where id=:id")
    suspend fun setFavorite(id: Long, favorite: Boolean)

    //ContactsLastSearch
    @Insert
    suspend fun insertLastSearch(contactLastSearch: ContactsLastSearch):Long

    @Update
    suspend fun updateLastSearch(contactLastSearch: ContactsLastSearch)

    /**
     * This keeps the three rows with the newest save_date. With five stored searches, the two
     * oldest are removed.
     */
    @Query("Delete FROM contacts_last_search WHERE id NOT IN (Select id FROM contacts_last_search order by save_date desc LIMIT 3)")
    suspend fun deleteOldLastSearch()

    @Query("SELECT * FROM contacts_last_search ORDER BY save_date desc LIMIT 3")
    suspend fun getLastSearches():List<ContactsLastSearch>
}
