/*
 * Runs the sync call on the IO dispatcher and converts its response into a CommunicationResult
 * with processContentResponse.
 */
package cz.calvalor.pef.smartmigration.communication.sync

import cz.calvalor.pef.smartmigration.architecture.communication.CommunicationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.UnknownHostException

class SyncRemoteRepositoryImpl(
    private val syncApi: SyncApi,
) : SyncRemoteRepository {
    override suspend fun getSync(timestamp: Long): CommunicationResult<out List<String>> {
        return try {
            val response = withContext(Dispatchers.IO) {
                syncApi.getSync(timestamp)
            }
            processContentResponse(response)
        } catch (e: UnknownHostException) {
            CommunicationResult.Exception(e)
        }
    }
}
