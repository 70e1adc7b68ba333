/*
 * Retrofit service that posts a JSON object to faq/reports/ with an explicit JSON content type and
 * returns the raw response body.
 */
package cz.calvalor.pef.smartmigration.communication.reports

import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ReportsApi {
    @Headers("Content-Type: application/json")
    @POST("faq/reports/")
    suspend fun postData(@Body body: JsonObject): Response<ResponseBody>
}
