/*
 * Gson wrapper whose payload is read from the JSON field "items".
 */
package cz.calvalor.pef.smartmigration.architecture.communication

import com.google.gson.annotations.SerializedName

class ResponseItems<T> {
    @SerializedName("items")
    val result: T? = null
}
