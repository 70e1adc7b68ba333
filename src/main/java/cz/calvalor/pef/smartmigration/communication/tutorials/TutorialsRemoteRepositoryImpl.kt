package cz.calvalor.pef.smartmigration.communication.tutorials

import cz.calvalor.pef.smartmigration.architecture.communication.CommunicationResult
import cz.calvalor.pef.smartmigration.model.Tutorial
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TutorialsRemoteRepositoryImpl(
    private val api: TutorialsApi
): TutorialsRemoteRepository {

    override suspend fun getTutorials(): CommunicationResult<List<Tutorial>> {
        // Only the network request runs on the IO dispatcher. The response is processed after
        // switching back to the caller's dispatcher. Exceptions of the request are returned as a
        // result.
        return try {
            val response = withContext(Dispatchers.IO){
                api.getTutorials()
            }

            // Unwraps the ResponseItems envelope through the IBaseRepository helper.
            processItemsResponse(response)
        } catch (e: Exception) {
            CommunicationResult.Exception(e)
        }
    }
}
