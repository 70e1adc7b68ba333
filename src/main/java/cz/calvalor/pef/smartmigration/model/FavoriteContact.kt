/*
 * Pairs a contact id with its own nullable Int id.
 */
package cz.calvalor.pef.smartmigration.model

class FavoriteContact(
    var contactId: Long? = null
) {
    var id: Int? = null
}
