/*
 * Gson model of a button, read from the JSON keys payload and title.
 */
package cz.calvalor.pef.smartmigration.model

import com.google.gson.annotations.SerializedName

data class Button(
    @SerializedName("payload")
    var payload: String? = null,
    @SerializedName("title")
    var title: String? = null
)
