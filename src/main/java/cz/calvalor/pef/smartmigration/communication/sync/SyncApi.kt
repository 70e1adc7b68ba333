/*
 * Retrofit endpoint that GETs data-version with the timestamp as fromTimestamp, returning the raw
 * HTTP response for a repository to unwrap.
 */
package cz.calvalor.pef.smartmigration.communication.sync

import cz.calvalor.pef.smartmigration.architecture.communication.ResponseContent
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SyncApi {
    @GET("data-version")
    suspend fun getSync(@Query("fromTimestamp") timestamp: Long): Response<ResponseContent<List<String>>>
}
