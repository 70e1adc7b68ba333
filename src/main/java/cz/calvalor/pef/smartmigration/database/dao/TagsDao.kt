/*
 * Room queries for tags. The LiveData variants re-emit whenever the table changes, and the suspend
 * variants return a one-time result. Sync works like contacts: insert with REPLACE, then pass the
 * received ids to deleteOld.
 */
package cz.calvalor.pef.smartmigration.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import cz.calvalor.pef.smartmigration.model.Tag

@Dao
interface TagsDao {

    @Query("SELECT * FROM tags order by title")
    fun getAll(): LiveData<List<Tag>>

    /**
     * This returns a MutableList so that callers can reorder or extend the result directly.
     */
    @Query("SELECT * FROM tags order by title")
    suspend fun getAllTags(): MutableList<Tag>

    @Query("SELECT count(*) FROM tags")
    suspend fun getCount():Int

    @Query("SELECT * FROM tags where id IN(:ids)")
    fun getTags(ids:List<Long>): LiveData<List<Tag>>

    @Query("SELECT * FROM tags where id IN(:ids)")
    suspend fun getTagsForTutorial(ids:List<Long>): List<Tag>

    @Query("SELECT * FROM tags where id=:id")
    suspend fun findById(id:Long):Tag

    @Query("SELECT * FROM tags where id=:id")
    fun getTagById(id:Long): LiveData<Tag>

    /**
     * REPLACE deletes any row with the same key and inserts the new one, and the call returns its
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(tag: Tag):Long

    @Update
    suspend fun update(tag: Tag)

    @Delete
    suspend fun delete(tag: Tag)

    /**
     * An empty id list matches every row, so it deletes all tags.
     */
    @Query("DELETE FROM tags WHERE id NOT IN (:oldIds)")
    suspend fun deleteOld(oldIds:List<Long>)
}
