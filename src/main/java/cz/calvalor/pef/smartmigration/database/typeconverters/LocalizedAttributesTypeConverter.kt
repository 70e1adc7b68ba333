/*
 * Converts tag and contact localized attribute objects to and from Gson JSON text so Room can keep
 * each one in a single column. Both read converters return null for null text.
 */
package cz.calvalor.pef.smartmigration.database.typeconverters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import cz.calvalor.pef.smartmigration.model.ContactLocalizedAttributes
import cz.calvalor.pef.smartmigration.model.TagLocalizedAttributes

class LocalizedAttributesTypeConverter {

    //tagy

    @TypeConverter
    fun tagStringAttributesToClass(attributesString: String?): TagLocalizedAttributes?{
        if(attributesString == null){
            return null
        }
        // The anonymous TypeToken subclass gives Gson the target type to build from the JSON.
        val type = object: TypeToken<TagLocalizedAttributes>() {}.type
        return Gson().fromJson(attributesString, type)
    }

    /**
     * Null attributes are stored as the JSON text null, which tagStringAttributesToClass reads back
     * as null.
     */
    @TypeConverter
    fun tagAttributesToString(attributes: TagLocalizedAttributes?): String{
        return Gson().toJson(attributes)
    }




    //kontakty

    @TypeConverter
    fun contactStringAttributesToClass(attributesString: String?): ContactLocalizedAttributes?{
        if(attributesString == null){
            return null
        }
        val type = object: TypeToken<ContactLocalizedAttributes>() {}.type
        return Gson().fromJson(attributesString, type)
    }

    /**
     * Unlike tagAttributesToString, this stores null attributes as a real null column value and
     * not as the JSON text null, and both forms read back as null.
     */
    @TypeConverter
    fun contactAttributesToString(attributes: ContactLocalizedAttributes?): String? {
        if (attributes != null) {
            return Gson().toJson(attributes)
        }
        return null
    }

}
