package cz.calvalor.pef.smartmigration.communication.contacts

import cz.calvalor.pef.smartmigration.architecture.communication.CommunicationResult
import cz.calvalor.pef.smartmigration.model.Contact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactsRemoteRepositoryImpl(private val contactsApi: ContactsApi) : ContactsRemoteRepository {

    override suspend fun getContacts(): CommunicationResult<List<Contact>> {
        // Runs the request on the IO dispatcher; exceptions thrown by it are returned as a result.
        return try {
            val response = withContext(Dispatchers.IO) {
                contactsApi.getContacts()
            }
            processItemsResponse(response)
        } catch (e: Exception) {
            CommunicationResult.Exception(e)
        }
    }

}
