/*
 * Treats contacts with equal ids as the same row and rebinds a row only when its favourite flag
 * differs; both checks require non-null ids.
 */
package cz.calvalor.pef.smartmigration.ui.contactslist

import androidx.recyclerview.widget.DiffUtil

import cz.calvalor.pef.smartmigration.model.Contact

class ContactsDiffCallback : DiffUtil.ItemCallback<Contact>() {
    override fun areItemsTheSame(oldItem: Contact, newItem: Contact): Boolean {
        return oldItem.id!! == newItem.id!!
    }

    override fun areContentsTheSame(oldItem: Contact, newItem: Contact): Boolean {
        // Compare data properties that matter for UI updates
        return oldItem.id!! == newItem.id!! && oldItem.favorite == newItem.favorite
    }
}
