package cz.calvalor.pef.smartmigration.database.typeconverters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

import cz.calvalor.pef.smartmigration.model.Contact

/**
 * Pokud je chceme ukladat do jedne Entity musime pouzit TypeConverter. (tzn. napr. pokud bude v kontaktu lista telefonu, adres mailu atd.)
 */
class ContactsTypeConverter {
    /**
     * A null column reads back as an empty list rather than null.
     */
    @TypeConverter
    fun restoreList(listOfContacts: String?): List<Contact> {
        if (listOfContacts == null) {
            return ArrayList()
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Contact
        // objects instead of maps.
        val listType: Type = object : TypeToken<List<Contact?>?>() {}.getType()
        return Gson().fromJson(listOfContacts, listType)
    }

    /**
     * A null list is stored as NULL; an empty list is stored as "[]".
     */
    @TypeConverter
    fun saveList(listOfContacts: List<Contact?>?): String? {
        if (listOfContacts == null) {
            return null
        }
        return Gson().toJson(listOfContacts)
    }
}
