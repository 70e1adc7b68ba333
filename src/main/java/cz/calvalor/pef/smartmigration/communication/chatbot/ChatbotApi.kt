/*
 * Retrofit interface that posts a JSON chat message to the chatbot webhook and returns the raw
 * response body.
 */
package cz.calvalor.pef.smartmigration.communication.chatbot

import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ChatbotApi {

    @Headers("Content-Type: application/json")
    @POST("/webhooks/myrest/webhook")
    suspend fun sendMessage(@Body body: JsonObject): Response<ResponseBody>

}
