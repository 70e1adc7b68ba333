/*
 * Holds string keys shared by code that writes and reads Bundle arguments. A value written under
 * one constant is found only when the reader uses the same constant.
 */
package cz.calvalor.pef.smartmigration.constants

/**
 * Object for app constants using to buddle
 */
object BundleConstatns {
    const val SELECT = "select"
    const val IDs = "ids"
    const val ID = "id"
    const val SEARCH_STRING = "search_string"
    const val CONTACTS_SOURCE = "contacts_source"
    const val RETURN_FROM_SEARCH = "return_from_search"

    const val DISABLE_SAVE_TASKS = "disable_save_tasks"

    const val MAP_ZOOM = "map_zoom"
    const val MAP_LATITUDE = "map_latitude"
    const val MAP_LONGITUDE = "map_longitude"
    const val MAP_TYPE = "map_type"
}
