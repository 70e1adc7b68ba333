/*
 * Holds the chat screen's state and sends user text and chatbot start commands through the chatbot
 * repository, while messages persist through the local message repository. A start command is sent
 * only when a full start is forced or the stored last-start time is missing or stale. Replies are
 * posted to messageSendLiveData, and failures go to the error and exception values inherited from
 * BaseViewModel. Received messages can be buffered in newMessages and written to the database
 * later by saveNewMessages.
 */
package cz.calvalor.pef.smartmigration.ui.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

import cz.calvalor.pef.smartmigration.SMApplication
import cz.calvalor.pef.smartmigration.architecture.communication.BaseViewModel
import cz.calvalor.pef.smartmigration.architecture.communication.CommunicationResult
import cz.calvalor.pef.smartmigration.communication.chatbot.ChatbotRemoteRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.MessagesLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.model.Contact
import cz.calvalor.pef.smartmigration.model.Message
import cz.calvalor.pef.smartmigration.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartmigration.utils.SingleLiveEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatViewModel(
    handle: SavedStateHandle,
    private val repository: MessagesLocalRepositoryImpl,
    private val chatbotRepository: ChatbotRemoteRepositoryImpl
) : BaseViewModel(handle) {

    /**
     * The in-memory message list read by doesChatHaveContacts and emptied by clear; it is separate
     * from the database contents.
     */
    var messages = mutableListOf<Message>()
    var startSend = false
    var permissionAllowed = false
    var comingFromSearch = false
    var sendInitAfterRestart = false
    var lastMessage: String? = null
    var scrollID: Long? = null
    /**
     * Receives the message list from each successful send, posted from the coroutine.
     */
    var messageSendLiveData: SingleLiveEvent<List<Message>> = SingleLiveEvent()
    var lastLocation: LatLng? = null
    var lastMessageId: Long? = null
    /**
     * Pending messages kept until saveNewMessages writes them; addNewMessages replaces the whole
     * buffer instead of appending.
     */
    private var newMessages: MutableList<Message> = mutableListOf()

    /**
     * Returns the full start command when it is forced or no last start is stored; otherwise null,
     * for example when the last start was 1000 seconds ago.
     */
    private suspend fun getStartMessage (sendFull:Boolean): String? {
        if (sendFull)
            return "/start_full"

        val currentUnix = System.currentTimeMillis() / 1000
        val lastStartDate =
            SharedPreferencesManager().getLastStartDate(SMApplication.appContext)

        if(lastStartDate == null) {
            return "/start_full"
        } else {
            lastStartDate.toLong()
            val diff = currentUnix - lastStartDate
            // the full start is sent again once more than a day has passed
            if (diff > 86400) {
                return "/start_full"
            }
        }

        return null
    }

    /**
     * Returns false only when the newest stored message carries a non-empty button list; it
     * returns true for an empty history.
     */
    private suspend fun shouldSendStart(): Boolean {
        val messages = repository.getAllMessages()

        if (messages.size > 0)
            if (!messages[messages.size - 1].buttons.isNullOrEmpty())
                return false

        return true
    }

    /**
     * Leaves lastMessageId unchanged when the table is empty, and throws if the newest stored
     * message has a null id.
     */
    private suspend fun getLastMessageId () {
        val messages = repository.getAllMessages()

        if (messages.size > 0)
            lastMessageId = messages[messages.size - 1].id!!
    }

    fun sendStart(refreshChat:Boolean) {
        launch {
            getLastMessageId()
            // A null start message ends the coroutine before the start time is stored, so a
            // skipped start does not renew the day window.
            var startMessage = getStartMessage(refreshChat) ?: return@launch

            val sharedPr = SharedPreferencesManager()
            // The start time is stored before the send, so it is recorded even when the send later
            // fails.
            sharedPr.setLastStart(SMApplication.appContext, System.currentTimeMillis() / 1000)

            lastMessage = startMessage

            val result = withContext(Dispatchers.IO) {
                chatbotRepository.sendMessage(startMessage, refreshChat)
            }

            if (result is CommunicationResult.Success) {
                messageSendLiveData.postValue(result.data)
                startSend = true
            } else if (result is CommunicationResult.Error) {
                error.value = result.error
            } else if (result is CommunicationResult.Exception) {
                exception.value = result.exception
            }
        }
    }

    fun sendMessage(message:String) {
        launch {
            val result = withContext(Dispatchers.IO) {
                chatbotRepository.sendMessage(message, false)
            }

            if (result is CommunicationResult.Success) {
                messageSendLiveData.postValue(result.data)
                // sendRestart sets this flag right after calling sendMessage, and it is read only
                // after the IO send resumes; sendStart(true) then forces a full start.
                if (sendInitAfterRestart) {
                    sendStart(true)
                    sendInitAfterRestart = false
                }
            } else if (result is CommunicationResult.Error) {
                error.value = result.error
            } else if (result is CommunicationResult.Exception) {
                exception.value = result.exception
            }
        }
    }

    fun sendRestart() {
        sendMessage("/restart")
        lastMessage = "/restart"
        sendInitAfterRestart = true
    }

    fun getAll(): LiveData<List<Message>> {
        return repository.getAll()
    }


    suspend fun insert(message: Message):Long {
        return repository.insert(message)
    }

    fun update(message: Message) {
        launch {
            repository.update(message)
        }
    }

    /**
     * The database delete runs later in its own coroutine, but the in-memory state is reset
     * immediately.
     */
    fun clear() {
        deleteAll()
        clearNewMessages()
        messages.clear()
        lastMessageId = null
    }

    fun deleteAll() {
        launch {
            repository.deleteAll()
        }
    }

    fun addNewMessages(messages:List<Message>) {
        newMessages.clear()
        newMessages.addAll(messages)
    }

    fun clearNewMessages() {
        newMessages.clear()
    }

    fun removeSavedMessage(message: Message) {
        newMessages.remove(message)
    }

    /**
     * Inserts the messages one at a time in buffer order. It returns false without writing
     * anything when the buffer is empty.
     */
    suspend fun saveNewMessages(): Boolean {
        if (newMessages.size == 0)
            return false

        for (message in newMessages)
            insert(message)

        newMessages.clear()

        return true
    }

    /**
     * Checks only the in-memory list, not the database.
     */
    fun doesChatHaveContacts(): Boolean {
        if (messages.size > 0) {
            for (message in messages) {
                if (!message.contacts.isNullOrEmpty())
                    return true
            }
        }

        return false
    }

    /**
     * Sorts nearest first by distance in metres from lastLocation, and unlocated contacts after
     * located ones; null contacts, or no known location, compare as equal.
     */
    val locationComparator = Comparator<Contact?> { a1, a2 ->
        if (a1 != null && a2 != null && a1.isLocationInitialized() && a2.isLocationInitialized() && lastLocation != null) {
            // For example, if the distances are 500 and 1200 metres, the comparator returns -1 and
            // a1 sorts first.
            val distance1 = SphericalUtil.computeDistanceBetween(lastLocation, LatLng(a1.latitude!!, a1.longitude!!))
            val distance2 = SphericalUtil.computeDistanceBetween(lastLocation, LatLng(a2.latitude!!, a2.longitude!!))

            if (distance1 > distance2)
                1
            else if (distance1 < distance2)
                -1
            else
                0
        } else if (a1 != null && a2 != null && lastLocation != null)
            // Boolean comparison ranks true above false, and the swapped operands put located
            // contacts first. For example, if a1 is located and a2 is not, the call is
            // false.compareTo(true), which gives -1.
            a2.isLocationInitialized().compareTo(a1.isLocationInitialized())
        else
            0
    }
}
