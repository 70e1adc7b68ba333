/*
 * Wraps one private preferences file holding sync and start timestamps, the language choice,
 * first-run and dialog flags, the last location, the map camera and a show-all-tasks toggle. Some
 * methods take a Context while others read SMApplication.appContext, but all go through
 * getSharedPreferences, so they share one file and one key space. Every write except
 * saveUserIdentification uses commit, which writes synchronously on the calling thread.
 */
package cz.calvalor.pef.smartmigration.sharedpreferences

import android.content.Context
import android.content.SharedPreferences

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

import cz.calvalor.pef.smartmigration.SMApplication
import cz.calvalor.pef.smartmigration.utils.LanguageUtils

class SharedPreferencesManager {

    /**
     * Every accessor opens this one file, so all key strings here must stay distinct.
     */
    private val fileName = "todosp"
    private val userIdentification = "user_identification"
    private val lastSync = "last_sync"
    private val lastStart = "last_start"
    private val firstRun = "first_run"
    private val lastLocationLatitude = "last_location_latitude"
    private val lastLocationLongitude = "last_location_longitude"
    private val languageVersionProcessed = "languageVersionProcessed"
    private val showAllTasks = "show_all_tasks"

    private fun getSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }

    /**
     * Takes no Context and uses the application context instead, so it can be called from
     * anywhere. It writes the key that getLanguage reads.
     */
    fun setLanguage(language: String) {
        val context = SMApplication.appContext

        val editor = getSharedPreferences(context).edit()
        editor.putString(LANGUAGE, language)
        editor.commit()
    }

    /**
     * Returns 0 when nothing was stored, including after setLastSync(null) or restartLastSync.
     */
    fun getLastSyncDate(context: Context): Long {
        val preferences = getSharedPreferences(context)
        return preferences.getLong(lastSync, 0)
    }

    /**
     * putLong returns the non-null editor, so the elvis branch runs only when timestamp is null
     * and removes the key.
     */
    fun setLastSync(context: Context, timestamp: Long?) {
        val editor = getSharedPreferences(context).edit()
        timestamp?.let {
            editor.putLong(lastSync, it)
        } ?: editor.remove(lastSync)
        editor.commit()
    }

    /**
     * Clears both timestamps once: the guard flag is set in the same commit, so later calls see
     * true and do nothing. Afterwards getLastSyncDate gives 0 and getLastStartDate gives null.
     */
    fun restartLastSync() {
        if(!getLanguageVersionProcessed()) {
            val context = SMApplication.appContext

            val editor = getSharedPreferences(context).edit()
            editor.remove(lastSync)
            editor.remove(lastStart)
            editor.putBoolean(languageVersionProcessed, true)
            editor.commit()
        }
    }

    private fun getLanguageVersionProcessed(): Boolean {
        val context = SMApplication.appContext
        val preferences = getSharedPreferences(context)
        return preferences.getBoolean(languageVersionProcessed, false)
    }

    /**
     * -1 marks an absent key. A missing entry returns null and a stored 1000 returns 1000, while a
     * stored -1 would also read as null.
     */
    fun getLastStartDate(context: Context): Long? {
        val preferences = getSharedPreferences(context)
        val previousValue = preferences.getLong(lastStart, -1)

        return if (previousValue == -1L)
            null
        else
            previousValue
    }

    fun setLastStart(context: Context, timestamp: Long) {
        val editor = getSharedPreferences(context).edit()
        editor.putLong(lastStart, timestamp)
        editor.commit()
    }


    /**
     * Falls back to the device language when the key is absent. When it is present, the same
     * fallback is passed to getString.
     */
    fun getLanguage(context: Context): String {
        val preferences = getSharedPreferences(context)
        if (preferences.contains(LANGUAGE)) {
            return preferences.getString(LANGUAGE, LanguageUtils().deviceLanguage)!!
        }
        else {
            return LanguageUtils().deviceLanguage
        }
    }

    companion object {
        val LANGUAGE = "language"
        val LANGUAGESET = "language_set"
    }

    fun setLanguageSet(set: Boolean) {
        val context = SMApplication.appContext

        val editor = getSharedPreferences(context).edit()
        editor.putBoolean(LANGUAGESET, set)
        editor.commit()
    }

    /**
     * Defaults to false until setLanguageSet(true) is called.
     */
    fun isLanguageSet(context: Context):Boolean {
        val preferences = getSharedPreferences(context)
        return preferences.getBoolean(LANGUAGESET, false)
    }


    fun getShowAllTasks(context: Context): Boolean{
        val preferences = getSharedPreferences(context)
        return preferences.getBoolean(showAllTasks, false)

    }

    /**
     * Reads and flips the flag; an absent key counts as false, so the first call stores true and
     * the next stores false.
     */
    fun switchShowAllTasks(context: Context){
        val preferences = getSharedPreferences(context)
        val editor = preferences.edit()
        editor.putBoolean(showAllTasks, !preferences.getBoolean(showAllTasks, false))
        editor.commit()

    }

    /**
     * apply updates memory at once and writes to disk in the background, unlike the commit used
     * elsewhere.
     */
    fun saveUserIdentification(context: Context, uuid: String) {
        val editor = getSharedPreferences(context).edit()
        editor.putString(userIdentification, uuid)
        editor.apply()
    }

    /**
     * Returns the stored user identification code, or null if none was saved.
     */
    fun getUserIdentification(context: Context): String? {
        return getSharedPreferences(context).getString(userIdentification, null)
    }

    /**
     * Stays true until setFirstRun or setLastLocation stores false.
     */
    fun getFirstRun(context: Context): Boolean {
        return getSharedPreferences(context).getBoolean(firstRun, true)
    }

    fun setFirstRun(context: Context) {
        val editor = getSharedPreferences(context).edit()
        editor.putBoolean(firstRun, false)
        editor.commit()
    }

    /**
     * Doubles are narrowed to Float, keeping about seven significant digits. A null location
     * removes both keys, and either way firstRun becomes false.
     */
    fun setLastLocation(context: Context, lastLocation: LatLng?) {
        val editor = getSharedPreferences(context).edit()
        lastLocation?.let {
            editor.putFloat(lastLocationLatitude, it.latitude.toFloat())
            editor.putFloat(lastLocationLongitude, it.longitude.toFloat())
        } ?: editor.remove(lastLocationLatitude).remove(lastLocationLongitude)
        editor.putBoolean(firstRun, false)
        editor.commit()
    }

    /**
     * Map camera keys, separate from the last_location_ keys used by setLastLocation.
     */
    private val latitude = "latitude"
    private val longitude = "longitude"
    private val zoom = "zoom"
    private val showLocationDialog = "showLocationDialog"

    /**
     * Keeps only the target and zoom; bearing and tilt of the CameraPosition are dropped.
     */
    fun saveMapState(context: Context, cameraPosition: CameraPosition) {
        val editor = getSharedPreferences(context).edit()
        editor.putFloat(latitude, cameraPosition.target.latitude.toFloat())
        editor.putFloat(longitude, cameraPosition.target.longitude.toFloat())
        editor.putFloat(zoom, cameraPosition.zoom)
        editor.commit()
    }
    fun clearMapState(context: Context) {
        val editor = getSharedPreferences(context).edit()
        editor.remove(latitude)
        editor.remove(longitude)
        editor.remove(zoom)
        editor.commit()
    }


    /**
     * Defaults to true; once false is stored, nothing here sets it back to true.
     */
    fun shouldShowLocationExplanationDialog(context: Context): Boolean {
        return getSharedPreferences(context).getBoolean(showLocationDialog, true)
    }

    fun setShouldShowLocationExplanationDialog(context: Context) {
        val editor = getSharedPreferences(context).edit()
        editor.putBoolean(showLocationDialog, false)
        editor.commit()
    }
}
