/*
 * Runs the tags call on the IO dispatcher and converts its response into a CommunicationResult
 * with processItemsResponse.
 */
package cz.calvalor.pef.smartmigration.communication.tags

import cz.calvalor.pef.smartmigration.architecture.communication.CommunicationResult
import cz.calvalor.pef.smartmigration.model.Tag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TagsRemoteRepositoryImpl(
    private val tagsApi: TagsApi,
) : TagsRemoteRepository {
    override suspend fun getTags(): CommunicationResult<out List<Tag>> {
       // Network and parsing exceptions are returned as a result, as processItemsResponse does.
       return try {
           // Only the network call runs on the IO dispatcher; the response is converted after
           // returning to the caller's context.
           val response = withContext(Dispatchers.IO) {
               tagsApi.getTags()
           }
           processItemsResponse(response)
       } catch (e: Exception) {
           CommunicationResult.Exception(e)
       }
    }
}
