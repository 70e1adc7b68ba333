/*
 * Adds nothing to `BaseViewModel` and only passes the saved-state handle through.
 */
package cz.calvalor.pef.smartmigration.ui.info

import androidx.lifecycle.SavedStateHandle
import cz.calvalor.pef.smartmigration.architecture.communication.BaseViewModel

class InfoViewModel(handle: SavedStateHandle) : BaseViewModel(handle) {
}
