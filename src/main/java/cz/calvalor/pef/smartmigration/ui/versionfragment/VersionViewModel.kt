/*
 * View model for the version screen; it adds nothing to BaseViewModel.
 */
package cz.calvalor.pef.smartmigration.ui.versionfragment

import androidx.lifecycle.SavedStateHandle

import cz.calvalor.pef.smartmigration.architecture.communication.BaseViewModel

class VersionViewModel(
    handle: SavedStateHandle,
) : BaseViewModel(handle) {
}
