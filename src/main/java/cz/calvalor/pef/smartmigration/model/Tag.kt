/*
 * Room entity for a tag in the tags table, whose name property maps to the title column. Reading
 * name picks the English, Russian or Ukrainian entry of localizedAttributes when the current
 * language matches and that entry exists. It uses the same rule as Contact and otherwise returns
 * the stored title.
 */
package cz.calvalor.pef.smartmigration.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import cz.calvalor.pef.smartmigration.utils.LanguageUtils

@Entity(tableName = "tags")
class Tag{
    @PrimaryKey
    var id: Long? = null
    // Localized name for the current language if available, otherwise the stored one
    @ColumnInfo(name = "title")
    var name: String? = null
        set(value) {
            field = value
        }
        get() {
            // Example: RUSSIAN with ru null skips every branch and returns the stored title.
            if(localizedAttributes != null) {
                val language =
                    LanguageUtils().getLanguage()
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
    var localizedAttributes: TagLocalizedAttributes? = null
    var color: String? = null
    var order: Int? = null
}
