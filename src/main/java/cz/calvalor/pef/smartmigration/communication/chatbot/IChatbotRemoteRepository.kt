/*
 * Declares the chatbot remote contract: one suspending call sends text and returns the resulting
 * messages wrapped in a CommunicationResult.
 */
package cz.calvalor.pef.smartmigration.communication.chatbot

import cz.calvalor.pef.smartmigration.architecture.communication.CommunicationResult
import cz.calvalor.pef.smartmigration.architecture.communication.IBaseRepository
import cz.calvalor.pef.smartmigration.model.Message

interface IChatbotRemoteRepository: IBaseRepository {
    suspend fun sendMessage(text: String, refreshSender: Boolean): CommunicationResult<List<Message>>
}
