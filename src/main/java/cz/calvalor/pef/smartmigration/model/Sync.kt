/*
 * Gson model that reads the JSON content array into syncList.
 */
package cz.calvalor.pef.smartmigration.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Sync {
    @SerializedName("content")
    @Expose
    var syncList: List<String>? = null
}
