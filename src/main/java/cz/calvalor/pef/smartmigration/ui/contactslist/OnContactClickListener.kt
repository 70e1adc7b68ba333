/*
 * Callback through which the contacts adapter reports a tapped contact's id.
 */
package cz.calvalor.pef.smartmigration.ui.contactslist

/**
 * @see ContactsListFragment
 */
interface OnContactClickListener {
    fun onContactClick(id: Long)
}
