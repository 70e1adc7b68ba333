/*
 * Dialog button handler that only dismisses the clicked dialog and ignores a null one.
 */
package cz.calvalor.pef.smartmigration.ui.chat

import android.content.DialogInterface

class LocationDialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        p0?.dismiss()
    }
}
