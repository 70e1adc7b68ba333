package cz.calvalor.pef.smartmigration.utils

import cz.calvalor.pef.smartmigration.SMApplication
import cz.calvalor.pef.smartmigration.sharedpreferences.SharedPreferencesManager
import java.util.UUID

/**
 * The device id the chat bot knows this installation by, kept in the shared preferences.
 */
object SenderIdUtil {

    val id: String
        get() = SharedPreferencesManager().getUserIdentification(SMApplication.appContext) ?: createDeviceId(true)

    /**
     * Keeps the stored id, or stores a new random one when none is stored or refresh is true.
     */
    fun createDeviceId(refresh: Boolean): String {
        val preferences = SharedPreferencesManager()
        val storedId = preferences.getUserIdentification(SMApplication.appContext)
        if (storedId != null && !refresh) {
            return storedId
        }
        val newId = UUID.randomUUID().toString()
        preferences.saveUserIdentification(SMApplication.appContext, newId)
        return newId
    }
}
