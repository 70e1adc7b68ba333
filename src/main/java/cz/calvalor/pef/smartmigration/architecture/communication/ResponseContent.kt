/*
 * Gson wrapper whose payload is read from the JSON field "content".
 */
package cz.calvalor.pef.smartmigration.architecture.communication

import com.google.gson.annotations.SerializedName

class ResponseContent<T> {
    @SerializedName("content")
    val result: T? = null
}
