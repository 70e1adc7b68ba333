/*
 * Declares the tag store: LiveData reads for all tags, a subset by id or a single tag, plus
 * suspend writes, a count and one-off lists. The implementation returns getAllTags sorted by each
 * tag's order.
 */
package cz.calvalor.pef.smartmigration.database.repository

import androidx.lifecycle.LiveData
import cz.calvalor.pef.smartmigration.model.Tag

interface TagsLocalRepository {
    fun getTags(): LiveData<List<Tag>>
    fun getTags(ids: List<Long>): LiveData<List<Tag>>
    fun getTagById(id: Long): LiveData<Tag>
    suspend fun insert(tag: Tag): Long
    suspend fun update(tag: Tag)
    suspend fun delete(tag: Tag)
    suspend fun deleteOld(ids: List<Long>)
    suspend fun getAllTags(): List<Tag>
    suspend fun getCount(): Int
    suspend fun getTagsForTutorial(ids: List<Long>): List<Tag>
}
