/*
 * Callback for reacting when a contact dialog is dismissed.
 */
package cz.calvalor.pef.smartmigration.ui.contactsmap

interface ContactDialogFragmentListener{
    fun onDismiss()
}
