/*
 * Contract for fetching contacts remotely; implementations return the list inside a
 * CommunicationResult rather than a raw HTTP response.
 */
package cz.calvalor.pef.smartmigration.communication.contacts

import cz.calvalor.pef.smartmigration.architecture.communication.CommunicationResult
import cz.calvalor.pef.smartmigration.architecture.communication.IBaseRepository
import cz.calvalor.pef.smartmigration.model.Contact

interface ContactsRemoteRepository : IBaseRepository{

    suspend fun getContacts(): CommunicationResult<List<Contact>>
}
