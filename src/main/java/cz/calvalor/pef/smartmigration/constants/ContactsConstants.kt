/*
 * Holds integer codes that tell the map mode (1) from the list mode (2).
 */
package cz.calvalor.pef.smartmigration.constants

object ContactsConstants {
    const val MAP = 1
    const val LIST = 2
}
