/*
 * Sends user text to the chatbot webhook and turns the reply into Message objects. sendMessage
 * builds the request with createJSONObject and runs the call on the IO dispatcher. On success it
 * hands the response to parseResponse, which reads the body as a JSON array and maps each element
 * through parseMessage. parseMessage fills only the fields that are present, decodes buttons with
 * Gson and resolves contact ids through the local contacts repository. Non-success responses and
 * caught exceptions are returned as CommunicationResult values rather than thrown.
 */
package cz.calvalor.pef.smartmigration.communication.chatbot

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import cz.calvalor.pef.smartmigration.architecture.communication.CommunicationError
import cz.calvalor.pef.smartmigration.architecture.communication.CommunicationResult
import cz.calvalor.pef.smartmigration.database.repository.ContactsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.model.Button
import cz.calvalor.pef.smartmigration.model.Message
import cz.calvalor.pef.smartmigration.utils.LanguageUtils
import cz.calvalor.pef.smartmigration.utils.SenderIdUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response

/**
 * Communication with remote chat app
 */
class ChatbotRemoteRepositoryImpl(
    private val chatbotApi: ChatbotApi,
    private val contactsRepository: ContactsLocalRepositoryImpl
) : IChatbotRemoteRepository {

    override suspend fun sendMessage(
        text: String,
        refreshSender: Boolean
    ): CommunicationResult<List<Message>> {
        // Any Exception from the call or from parsing ends in CommunicationResult.Exception. For
        // example, a body that is not a JSON array, or a contact id that is not a number, lands
        // here.
        return try {
            val response = withContext(Dispatchers.IO) {
                chatbotApi.sendMessage(createJSONObject(text))
            }

            if (response.isSuccessful) {
                // A successful response with a null body becomes an Error carrying the HTTP code.
                response.body()?.let {
                    CommunicationResult.Success(parseResponse(response))
                } ?: run {
                    CommunicationResult.Error(
                        CommunicationError(
                            response.code(),
                            "${response.errorBody()}"
                        )
                    )
                }
            } else {
                // For a non-success code, the error body text becomes the message. If there is no
                // error body, the message is the string "null".
                CommunicationResult.Error(
                    CommunicationError(
                        response.code(),
                        "${response.errorBody()?.string()}"
                    )
                )
            }
        } catch (e: Exception) {
            CommunicationResult.Exception(e)
        }
    }

    private suspend fun parseResponse(response: Response<ResponseBody>): MutableList<Message> {
        val messages = mutableListOf<Message>()
        // string() consumes the body stream, so this must be the only place that reads it.
        val bodyObject = response.body() ?: return messages
        val bodyText = bodyObject.string()

        // The reply must be a top-level array. For example, [{"text":"Hi"},{"buttons":[]}] yields
        // two messages in the same order.
        val messagesArray = JSONArray(bodyText)

        for(i in 0 until messagesArray.length()) {
            val singleObject = messagesArray.getJSONObject(i)
            messages.add(parseMessage(singleObject))
        }
        return messages
    }

    /**
     * Every request carries the sender id, the text, the current language and withHtml set to
     * true.
     */
    private fun createJSONObject(text: String): JsonObject {
        val body = JsonObject()
        body.addProperty("sender", SenderIdUtil.id)
        body.addProperty("message", text)
        body.addProperty("lang", LanguageUtils().language)
        body.addProperty("withHtml", true)
        return body
    }

    /**
     * isNull is true for missing keys as well as JSON null, so any absent field keeps the Message
     * default.
     */
    private suspend fun parseMessage(jsonMessage: JSONObject): Message {
        val message = Message()
        if (!jsonMessage.isNull("recipient_id")) {
            message.recipientId = jsonMessage.getString("recipient_id")
        }

        if (!jsonMessage.isNull("text")) {
            message.text = jsonMessage.getString("text")
        }

        if (!jsonMessage.isNull("buttons")) {
            val jsonButtons = jsonMessage.getJSONArray("buttons")
            // The list is created even for an empty array, so "buttons":[] gives an empty list
            // rather than null.
            message.buttons = ArrayList()
            for (i in 0 until jsonButtons.length()) {
                val jsonButton = jsonButtons.getJSONObject(i)
                val gson = Gson()
                // Each button object is converted back to a string and mapped onto Button by Gson
                // using field names.
                val button: Button = gson.fromJson(
                    jsonButton.toString(),
                    object : TypeToken<Button>() {}.type
                )
                message.buttons!!.add(button)
            }
        }

        // type and title are read from the nested metadata object, not from the top level.
        if (!jsonMessage.isNull("metadata")) {
            val cardData = jsonMessage.getJSONObject("metadata")

            if (!cardData.isNull("type")) {
                message.type = cardData.getString("type")
            }

            if (!cardData.isNull("title")) {
                message.title = cardData.getString("title")
            }
        }

        if (!jsonMessage.isNull("custom")) {
            val custom = jsonMessage.getJSONObject("custom")
            if (!custom.isNull("contact_ids")) {
                val contactIdsJSONArray = custom.getJSONArray("contact_ids")
                // Ids with no local contact are skipped, so the list can be shorter than
                // contact_ids. For example, ids [3,7] with only 3 stored gives one contact.
                message.contacts = ArrayList()

                for (i in 0 until contactIdsJSONArray.length()) {
                    val id = contactIdsJSONArray.getLong(i)
                    contactsRepository.findById(id)?.let {
                        message.contacts!!.add(it)
                    }
                }
            }
        }

        return message
    }

}
