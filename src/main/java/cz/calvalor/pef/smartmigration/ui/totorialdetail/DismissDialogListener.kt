/*
 * Dismisses the clicked dialog for any button, doing nothing when the dialog is null.
 */
package cz.calvalor.pef.smartmigration.ui.totorialdetail

import android.content.DialogInterface

internal class DismissDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
