/*
 * Retrofit endpoint that fetches tutorials from the faq items path and returns the raw Response,
 * so callers can check the status before reading the body.
 */
package cz.calvalor.pef.smartmigration.communication.tutorials

import cz.calvalor.pef.smartmigration.architecture.communication.ResponseItems
import cz.calvalor.pef.smartmigration.model.Tutorial
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface TutorialsApi {

    /**
     * Defaults ask for nested=0 with HTML included.
     */
    @GET("faq/items/")
    suspend fun getTutorials(
        @Query("nested") nested: Int = 0,
        @Query("withHtml") withHtml: Boolean = true
    ): Response<ResponseItems<List<Tutorial>>>
}
