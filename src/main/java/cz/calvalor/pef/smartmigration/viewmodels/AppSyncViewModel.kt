/*
 * Refreshes the locally stored tags, tutorials and contacts from the server. A sync first asks for
 * the list of entity types changed since the stored last sync date. Then, for each type named in
 * that list, a matching download runs as its own child coroutine, which inserts what the server
 * returned and hands the received ids to deleteOld. The shared downloadFailed flag and the
 * captured sync result decide, once the whole job completes, whether the new sync time is stored.
 * Observers of syncSuccessfulLiveData get an empty string when the app can continue, or a
 * localized message when no usable data exists.
 */
package cz.calvalor.pef.smartmigration.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.SMApplication
import cz.calvalor.pef.smartmigration.architecture.communication.BaseViewModel
import cz.calvalor.pef.smartmigration.architecture.communication.CommunicationResult
import cz.calvalor.pef.smartmigration.communication.contacts.ContactsRemoteRepositoryImpl
import cz.calvalor.pef.smartmigration.communication.sync.SyncRemoteRepositoryImpl
import cz.calvalor.pef.smartmigration.communication.tags.TagsRemoteRepositoryImpl
import cz.calvalor.pef.smartmigration.communication.tutorials.TutorialsRemoteRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.ContactsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.TagsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.TutorialsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.model.Sync
import cz.calvalor.pef.smartmigration.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartmigration.utils.LanguageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds one local and one remote repository per data kind, plus the sync endpoint; each download
 * method pairs a remote fetch with its local store.
 */
class AppSyncViewModel(
    handle: SavedStateHandle,
    val tutorialsLocalRepositoryImpl: TutorialsLocalRepositoryImpl,
    private var tutorialsRemoteRepositoryImpl: TutorialsRemoteRepositoryImpl,
    var tagsLocalRepositoryImpl: TagsLocalRepositoryImpl,
    private var tagsRemoteRepositoryImpl: TagsRemoteRepositoryImpl,
    var contactsLocalRepositoryImpl: ContactsLocalRepositoryImpl,
    private var contactsRemoteRepositoryImpl: ContactsRemoteRepositoryImpl,
    var syncRemoteRepositoryImpl: SyncRemoteRepositoryImpl
) :
    BaseViewModel(handle) {
    /**
     * An empty string means the app may proceed, either after a sync or on stored data; any other
     * value is a message for the user. Nothing is posted when the change request returns
     * CommunicationResult.Error.
     */
    val syncSuccessfulLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * Entity names looked up in the server's change list, and a download runs only when its name
     * appears there; for example, the list ["Tag", "Contact"] fetches tags and contacts but not
     * tutorials.
     */
    val SYNC_TAG = "Tag"
    val SYNC_TUTORIALS = "FaqItem"
    val SYNC_CONTACTS = "Contact"

    // Set by a failed download, so the sync is neither recorded nor reported as successful.
    private var downloadFailed = false

    /**
     * Each call starts a new sync run and resets the shared failure flag.
     */
    fun initializeSync() {
        syncAllData()
    }

    private fun syncAllData() {
        val preferencesManager = SharedPreferencesManager()
        // Stays null unless the change list arrives, and the completion handler records a sync
        // only when it is non-null.
        var sync: Sync? = null
        // When the change list arrived; stored as the last sync once every download succeeded.
        var syncTime = 0L
        // Cleared at the start so that a failure from an earlier run does not block this run's
        // sync record.
        downloadFailed = false
        try {
            launch() {
                // The change list must be in hand before any download decides what to fetch, so
                // this async is awaited at once.
                async() {
                    try {
                        val response = withContext(Dispatchers.IO) {
                            // The request carries the stored last sync date, so the server can
                            // report only what changed since then.
                            syncRemoteRepositoryImpl.getSync(
                                preferencesManager.getLastSyncDate(SMApplication.appContext)
                            )
                        }

                        when (response) {
                            is CommunicationResult.Error -> {
                                // sync stays null here, so the completion handler records nothing
                                // and no success message is posted.
                                error.value = response.error
                            }
                            is CommunicationResult.Success -> {
                                sync = Sync()
                                sync!!.syncList = response.data
                                syncTime = System.currentTimeMillis()
                            }
                            is CommunicationResult.Exception -> {
                                // Server unreachable: the app can still run if local data is present
                                if (tagsLocalRepositoryImpl.getCount() > 0 && (tutorialsLocalRepositoryImpl.getCount(
                                        LanguageUtils.ENGLISH
                                    ) > 0 || tutorialsLocalRepositoryImpl.getCount(LanguageUtils.RUSSIAN) > 0 || tutorialsLocalRepositoryImpl.getCount(
                                        LanguageUtils.UKRAINE
                                    ) > 0) && contactsLocalRepositoryImpl.getCount() > 0
                                ) {
                                    syncSuccessfulLiveData.postValue("")
                                } else {
                                    syncSuccessfulLiveData.postValue(SMApplication.appContext.getString(R.string.cannot_load_data))
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Same fallback as the Exception result. Local data counts as usable only
                        // if tags and contacts exist and at least one of the English, Russian or
                        // Ukrainian tutorial sets is non-empty; for example, 5 tags with 0
                        // contacts gives the error message whatever the tutorial counts are.
                        if (tagsLocalRepositoryImpl.getCount() > 0 && (tutorialsLocalRepositoryImpl.getCount(
                                LanguageUtils.ENGLISH
                            ) > 0 || tutorialsLocalRepositoryImpl.getCount(LanguageUtils.RUSSIAN) > 0 || tutorialsLocalRepositoryImpl.getCount(
                                LanguageUtils.UKRAINE
                            ) > 0) && contactsLocalRepositoryImpl.getCount() > 0
                        ) {
                            syncSuccessfulLiveData.postValue("")
                        } else {
                            syncSuccessfulLiveData.postValue(SMApplication.appContext.getString(R.string.cannot_load_data))
                        }
                    }
                }.await()

                // Each matching type launches a separate child, so the downloads run concurrently
                // and may finish in any order. join waits for all of them, because a launched job
                // completes only after its children do.
                launch() {
                    // An empty or missing list starts no downloads, but a non-null sync still lets
                    // the completion handler store the time and report success.
                    if (sync?.syncList != null && sync?.syncList?.isNotEmpty() == true) {
                        if (sync?.syncList?.contains(SYNC_TAG) == true) {
                            launch {
                                getTags()
                            }
                        }
                        if (sync?.syncList?.contains(SYNC_TUTORIALS) == true) {
                            launch {
                                getTutorials()
                            }
                        }
                        if (sync?.syncList?.contains(SYNC_CONTACTS) == true) {
                            launch {
                                getContacts()
                            }
                        }
                    }
                }.join();
            }.invokeOnCompletion {
                // Runs after the outer job and all its child fetches finish. A non-null sync means
                // the change list arrived; when no download failed, the time is stored as epoch
                // milliseconds and the empty message tells observers the app can proceed.
                if (sync != null && it == null && !downloadFailed) {
                    preferencesManager.setLastSync(SMApplication.appContext, syncTime)
                    syncSuccessfulLiveData.postValue("")
                }
            }


        } catch (e: Exception) {
            // Catches only failures raised while starting the coroutine; errors inside it are
            // handled by the inner try or by the result branches.
            exception.postValue(e)
        }
    }

    /**
     * Downloads all tutorials. On Error or Exception it marks the run failed and surfaces the
     * problem, which keeps the completion handler from storing the sync time. On Success it
     * inserts each item, then passes the ids of all received items to deleteOld.
     */
    suspend fun getTutorials() {
        when (val response = withContext(Dispatchers.IO) { tutorialsRemoteRepositoryImpl.getTutorials() }) {
            is CommunicationResult.Error -> {
                downloadFailed = true
                error.value = response.error
            }
            is CommunicationResult.Exception -> {
                downloadFailed = true
                exception.value = response.exception
            }
            is CommunicationResult.Success -> {
                val remoteIds: MutableList<Long> = ArrayList()
                // Every received item must carry an id, and a null id throws here.
                response.data.forEach { item ->
                    remoteIds.add(item.id!!)
                    tutorialsLocalRepositoryImpl.insert(item)
                }
                tutorialsLocalRepositoryImpl.deleteOld(remoteIds)
            }
        }
    }

    /**
     * Same flow as getTutorials, applied to tags and their local repository.
     */
    suspend fun getTags() {
        when (val response = withContext(Dispatchers.IO) { tagsRemoteRepositoryImpl.getTags() }) {
            is CommunicationResult.Error -> {
                downloadFailed = true
                error.value = response.error
            }
            is CommunicationResult.Exception -> {
                downloadFailed = true
                exception.value = response.exception
            }
            is CommunicationResult.Success -> {
                val remoteIds: MutableList<Long> = ArrayList()
                response.data.forEach { item ->
                    remoteIds.add(item.id!!)
                    tagsLocalRepositoryImpl.insert(item)
                }
                // Runs only after every insert, with the complete id list from this response.
                tagsLocalRepositoryImpl.deleteOld(remoteIds)
            }
        }
    }

    /**
     * Follows the other downloads, but a contact whose insert reports -1 is updated instead, and
     * the emergency number is forced to favorite before storing.
     */
    suspend fun getContacts() {
        when (val response =
            withContext(Dispatchers.IO) { contactsRemoteRepositoryImpl.getContacts() }) {
            is CommunicationResult.Error -> {
                downloadFailed = true
                error.value = response.error
            }
            is CommunicationResult.Exception -> {
                downloadFailed = true
                exception.value = response.exception
            }
            is CommunicationResult.Success -> {
                val remoteIds: MutableList<Long> = ArrayList()
                response.data.forEach { item ->
                    // The emergency number is always a favorite
                    if (item.phone == "112") {
                        // Set before insert or update, so a stored 112 entry ends up favorite
                        // whatever the server sent.
                        item.favorite = true
                    }

                    remoteIds.add(item.id!!)
                    // Insert reports -1 when the contact already exists
                    if (contactsLocalRepositoryImpl.insert(item) == -1L) {
                        contactsLocalRepositoryImpl.update(item)
                    }
                }
                // Receives the ids of all received contacts, including those that were updated
                // rather than inserted.
                contactsLocalRepositoryImpl.deleteOld(remoteIds)
            }
        }
    }
}
