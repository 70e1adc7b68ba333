/*
 * Callbacks from the buttons sheet: the chosen button, then its dismissal.
 */
package cz.calvalor.pef.smartmigration.ui.chat

import cz.calvalor.pef.smartmigration.model.Button

interface ChatMoreButtonsDialogFragmentListener {
    fun onButtonClicked(button: Button)
    fun onDismiss()
}
