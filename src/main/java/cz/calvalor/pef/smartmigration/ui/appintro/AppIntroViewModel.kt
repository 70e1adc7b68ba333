/*
 * Adds no state or methods and only passes the saved state handle to its base class.
 */
package cz.calvalor.pef.smartmigration.ui.appintro

import androidx.lifecycle.SavedStateHandle
import cz.calvalor.pef.smartmigration.architecture.communication.BaseViewModel

class AppIntroViewModel(handle: SavedStateHandle): BaseViewModel(handle)
