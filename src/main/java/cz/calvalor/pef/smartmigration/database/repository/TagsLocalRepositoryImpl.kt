/*
 * Implements the tag store by forwarding to TagsDao. Only getAllTags changes the dao's result: it
 * sorts the returned list in place by each tag's order before handing it back.
 */
package cz.calvalor.pef.smartmigration.database.repository

import androidx.lifecycle.LiveData
import cz.calvalor.pef.smartmigration.database.dao.TagsDao
import cz.calvalor.pef.smartmigration.model.Tag

class TagsLocalRepositoryImpl(private val dao: TagsDao): TagsLocalRepository {
    override fun getTags(): LiveData<List<Tag>> {
        return dao.getAll()
    }

    override fun getTags(ids: List<Long>): LiveData<List<Tag>> {
        return dao.getTags(ids)
    }

    override fun getTagById(id: Long): LiveData<Tag> {
        return dao.getTagById(id)
    }

    override suspend fun insert(tag: Tag): Long {
        return dao.insert(tag)
    }

    override suspend fun update(tag: Tag) {
        return dao.update(tag)
    }

    override suspend fun delete(tag: Tag) {
        dao.delete(tag)
    }

    override suspend fun deleteOld(ids: List<Long>) {
        dao.deleteOld(ids)
    }

    override suspend fun getAllTags(): List<Tag> {
        val tags = dao.getAllTags()
        // sortBy sorts in place, so dao.getAllTags must return a MutableList. Lists of zero or one
        // tag skip the sort. The sort is stable, so tags with equal order keep the dao's relative
        // order; for example, orders 2, 0, 2 become 0, 2, 2.
        if (tags.size > 1) {
            tags.sortBy { tag -> tag.order }
        }
        return tags

    }

    override suspend fun getCount(): Int {
        return dao.getCount()
    }

    override suspend fun getTagsForTutorial(ids: List<Long>): List<Tag> {
        return dao.getTagsForTutorial(ids)
    }

}
