/*
 * Holds one mutable Contact for the add-contact screen, which starts empty from the no-argument
 * constructor.
 */
package cz.calvalor.pef.smartmigration.ui.addcontact

import androidx.lifecycle.SavedStateHandle
import cz.calvalor.pef.smartmigration.architecture.communication.BaseViewModel
import cz.calvalor.pef.smartmigration.model.Contact

class AddContactViewModel(handle: SavedStateHandle): BaseViewModel(handle) {

    var contact = Contact()

}
