/*
 * Retrofit endpoint that GETs faq/tags/ and returns the raw HTTP response wrapping a ResponseItems
 * of a Tag list.
 */
package cz.calvalor.pef.smartmigration.communication.tags

import cz.calvalor.pef.smartmigration.architecture.communication.ResponseItems
import cz.calvalor.pef.smartmigration.model.Tag
import retrofit2.Response
import retrofit2.http.GET

interface TagsApi {
    @GET("faq/tags/")
    suspend fun getTags(): Response<ResponseItems<List<Tag>>>
}
