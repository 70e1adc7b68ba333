/*
 * Tag abstraction that yields a CommunicationResult over the Tag list rather than a raw HTTP
 * response, keeping Retrofit types away from callers.
 */
package cz.calvalor.pef.smartmigration.communication.tags

import cz.calvalor.pef.smartmigration.architecture.communication.CommunicationResult
import cz.calvalor.pef.smartmigration.architecture.communication.IBaseRepository
import cz.calvalor.pef.smartmigration.model.Tag

interface TagsRemoteRepository : IBaseRepository {
    suspend fun getTags(): CommunicationResult<out List<Tag>>
}
