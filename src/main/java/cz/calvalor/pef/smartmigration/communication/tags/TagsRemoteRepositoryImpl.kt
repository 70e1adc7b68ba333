package cz.calvalor.pef.smartmigration.communication.tags

import cz.calvalor.pef.smartmigration.architecture.communication.CommunicationResult
import cz.calvalor.pef.smartmigration.model.Tag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TagsRemoteRepositoryImpl(
    private val tagsApi: TagsApi,
) : TagsRemoteRepository {
    override suspend fun getTags(): CommunicationResult<out List<Tag>> {
       // Unlike the sync repository, nothing is caught here, so any network exception reaches the
       // caller.
       val response = withContext(Dispatchers.IO) {
           tagsApi.getTags()
       }
       return processItemsResponse(response)
    }
}
