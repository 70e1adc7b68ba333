/*
 * Holds map screen state: the map's contacts in memory, and the camera position and map type in
 * the SavedStateHandle so they survive process recreation. saveCameraPosition writes all four keys
 * together, after which getCameraPosition returns an update to restore. Before any save it returns
 * null, and getSaveMapType falls back to the normal map type.
 */
package cz.calvalor.pef.smartmigration.ui.contactsmap

import androidx.lifecycle.SavedStateHandle
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import cz.calvalor.pef.smartmigration.architecture.communication.BaseViewModel
import cz.calvalor.pef.smartmigration.database.repository.ContactsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.model.Contact

class ContactsMapViewModel(
    handle: SavedStateHandle,
    private val repository: ContactsLocalRepositoryImpl
) : BaseViewModel(handle) {

    /**
     * getContact searches only this list, and getAllContacts does not fill it, so a caller must
     * copy contacts in or lookups return null.
     */
    val contacts = mutableListOf<Contact>()
    var selectedContactId: Long? = null
    var currentItem: Contact? = null

    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun getAllContacts() : List<Contact>{
        return repository.getAllMapContacts()

    }

    fun getCameraPosition(): CameraUpdate? {
        val latitude = handle.get<Double>("map_latitude")
        val longitude = handle.get<Double>("map_longitude")
        val zoom = handle.get<Float>("map_zoom")

        if (latitude != null && longitude != null && zoom != null) {
            return CameraUpdateFactory.newLatLngZoom(
                LatLng(latitude, longitude),
                zoom
            )
        }
        return null
    }

    fun saveCameraPosition(cameraPosition: CameraPosition, mapType: Int) {
        handle["map_latitude"] = cameraPosition.target.latitude
        handle["map_longitude"] = cameraPosition.target.longitude
        handle["map_zoom"] = cameraPosition.zoom
        handle["map_type"] = mapType
    }

    fun getSaveMapType(): Int {
        return handle.get<Int>("map_type") ?: GoogleMap.MAP_TYPE_NORMAL
    }

    fun getContact(id: Long): Contact? {
        return contacts.find { it.id == id }
    }
}
