/*
 * Room entity for a contact that is also a map ClusterItem, so clustering reads its position,
 * title and snippet directly from it. Title and snippet both return name, whose getter checks
 * localizedAttributes for the current language on every read. sortTitle falls back to that name
 * when no title column is stored. getPosition unwraps both coordinates with !!, so it throws on a
 * null one; isLocationInitialized tells whether both are set.
 */
package cz.calvalor.pef.smartmigration.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

import cz.calvalor.pef.smartmigration.utils.LanguageUtils

import java.io.Serializable

@Entity(tableName = "contacts")
open class Contact: Serializable, ClusterItem {
    /**
     * Room does not generate this key, so it must be assigned before insert.
     */
    @PrimaryKey
    var id: Long? = null
    var address: String? = null
    var email: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    @ColumnInfo(name = "phoneNumber")
    var phone: String? = null
    var web: String? = null
    var localizedAttributes: ContactLocalizedAttributes? = null
    // Localized name for the current language if available, otherwise the stored one
    var name: String? = null
        set(value) {
            field = value
        }
        get() {
            // A language without localized attributes returns the stored name.
            if(localizedAttributes != null) {
                // A new LanguageUtils is made on each read, so the result follows the current
                // language.
                val language =
                    LanguageUtils().getLanguage()
                // Example: ENGLISH with en present returns en.name as it is, even if null; with en
                // null the stored field is returned.
                if(language == LanguageUtils.ENGLISH && localizedAttributes!!.en != null) {
                    return localizedAttributes!!.en!!.name
                } else if(language == LanguageUtils.RUSSIAN && localizedAttributes!!.ru != null) {
                    return localizedAttributes!!.ru!!.name
                } else if(language == LanguageUtils.UKRAINE && localizedAttributes!!.uk != null) {
                    return localizedAttributes!!.uk!!.name
                }
            }
            return field
        }
    var favorite = false
    var facebook: String? = null
    // The lists' sort key: stored with the name the contact has when first saved, and kept by the
    // name-only update.
    @ColumnInfo(name = "title")
    var sortTitle: String? = null
        get() = field ?: name

    /**
     * Treats 0.0 like null, so a point at latitude 0 or longitude 0 counts as not set.
     */
    fun isLocationInitialized(): Boolean {
        val latitude = latitude
        if (latitude != null && latitude != 0.0) {
            val longitude = longitude
            if (longitude != null && longitude != 0.0) {
                return true
            }
        }
        return false
    }

    /**
     * True if any of these six fields is non-null; coordinates and id are ignored.
     */
    fun isContactInitialized(): Boolean {
        return name != null || email != null || address != null || phone != null || web != null || facebook != null
    }

    override fun getSnippet(): String? {
        return name
    }

    override fun getTitle(): String? {
        return name
    }

    override fun getPosition(): LatLng {
        return LatLng(latitude!!, longitude!!)
    }
}
