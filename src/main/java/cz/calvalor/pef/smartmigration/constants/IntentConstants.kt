/*
 * Holds string keys for Intent extras shared by sender and receiver.
 */
package cz.calvalor.pef.smartmigration.constants

object IntentConstants {
    const val URL = "url"
    const val REFRESH_CHAT = "refresh_chat"
}
