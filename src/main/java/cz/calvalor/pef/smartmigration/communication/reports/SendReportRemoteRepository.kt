/*
 * Posts a tutorial report on the IO dispatcher as JSON built from the text and tutorial id, then
 * converts the response with processEmptyResponse.
 */
package cz.calvalor.pef.smartmigration.communication.reports

import com.google.gson.JsonObject
import cz.calvalor.pef.smartmigration.architecture.communication.CommunicationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import java.net.UnknownHostException

class SendReportRemoteRepository(
    private val reportsApi: ReportsApi
) : ISendReportRemoteRepository {

    override suspend fun sendReport(
        report: String,
        tutorialId: Long
    ): CommunicationResult<ResponseBody> {
        // Only UnknownHostException becomes an Exception result; any other exception from the
        // request propagates to the caller.
        try {
            val response = withContext(Dispatchers.IO) {
                reportsApi.postData(
                    createJSONObject(report, tutorialId)
                )
            }
            return processEmptyResponse(response)
        } catch (e: UnknownHostException) {
            return CommunicationResult.Exception(e)
        }
    }

    /**
     * For example, "Typo" and 5 give {"description":"Typo","faqItemId":5}.
     */
    private fun createJSONObject(report: String, tutorialId: Long): JsonObject{
        val json = JsonObject()
        json.addProperty("description", report)
        json.addProperty("faqItemId", tutorialId)

        return json
    }
}
