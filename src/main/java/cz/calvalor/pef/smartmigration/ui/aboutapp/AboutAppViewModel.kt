/*
 * Empty view model for the about screen; it only hands SavedStateHandle to BaseViewModel.
 */
package cz.calvalor.pef.smartmigration.ui.aboutapp

import androidx.lifecycle.SavedStateHandle
import cz.calvalor.pef.smartmigration.architecture.communication.BaseViewModel

class AboutAppViewModel(
    handle: SavedStateHandle) : BaseViewModel(handle)  {

}
