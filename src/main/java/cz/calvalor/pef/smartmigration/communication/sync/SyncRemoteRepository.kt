/*
 * Sync abstraction that yields a CommunicationResult over the string list rather than a raw HTTP
 * response, keeping Retrofit types away from callers.
 */
package cz.calvalor.pef.smartmigration.communication.sync

import cz.calvalor.pef.smartmigration.architecture.communication.CommunicationResult
import cz.calvalor.pef.smartmigration.architecture.communication.IBaseRepository
import retrofit2.http.Query

interface SyncRemoteRepository : IBaseRepository {
    suspend fun getSync(@Query("fromTimestamp") timestamp: Long) : CommunicationResult<out List<String>>
}
