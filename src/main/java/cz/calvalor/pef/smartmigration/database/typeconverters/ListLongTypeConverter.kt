/*
 * Stores a List of Long as Gson JSON text in one Room column and reads it back.
 */
package cz.calvalor.pef.smartmigration.database.typeconverters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ListLongTypeConverter {
    @TypeConverter
    fun restoreList(listOfLongs: String?): List<Long>? {
        if (listOfLongs == null) {
            return null
        }
        val listType: Type = object : TypeToken<List<Long?>?>() {}.getType()
        return Gson().fromJson(listOfLongs, listType)
    }

    @TypeConverter
    fun saveList(listOfLongs: List<Long>?): String? {
        // An empty list is saved as null, so it comes back as null and not as an empty list, and
        // readers must check for both.
        if (listOfLongs == null || listOfLongs.size <= 0) {
            return null
        }
        return Gson().toJson(listOfLongs)
    }
}
