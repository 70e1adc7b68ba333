package cz.calvalor.pef.smartmigration.constants

/**
 * Object for app constants using to buddle
 */
object StateConstants {
    /**
     * Key used for state data.
     */
    const val TEXT = "text"
}
