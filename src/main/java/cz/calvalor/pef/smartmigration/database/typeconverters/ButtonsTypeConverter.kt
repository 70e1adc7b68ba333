package cz.calvalor.pef.smartmigration.database.typeconverters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

import cz.calvalor.pef.smartmigration.model.Button

/**
 * Pokud je chceme ukladat do jedne Entity musime pouzit TypeConverter. (tzn. napr. pokud bude v kontaktu lista telefonu, adres mailu atd.)
 */
class ButtonsTypeConverter {
    /**
     * A null column reads back as an empty list rather than null.
     */
    @TypeConverter
    fun restoreList(listOfButtons: String?): List<Button> {
        if (listOfButtons == null) {
            return ArrayList()
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Button
        // objects instead of maps.
        val listType: Type = object :
            TypeToken<List<Button?>?>() {}.getType()
        return Gson().fromJson(listOfButtons, listType)
    }

    /**
     * A null list is stored as NULL; an empty list is stored as "[]".
     */
    @TypeConverter
    fun saveList(listOfButtons: List<Button?>?): String? {
        if (listOfButtons == null) {
            return null
        }
        return Gson().toJson(listOfButtons)
    }
}
