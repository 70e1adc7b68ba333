/*
 * Retrofit service with one suspending GET on contacts/, whose body deserializes into a
 * ResponseItems wrapper around a contact list.
 */
package cz.calvalor.pef.smartmigration.communication.contacts

import cz.calvalor.pef.smartmigration.architecture.communication.ResponseItems
import cz.calvalor.pef.smartmigration.model.Contact
import retrofit2.Response
import retrofit2.http.GET

interface ContactsApi {

    @GET("contacts/")
    suspend fun getContacts(): Response<ResponseItems<List<Contact>>>
}
