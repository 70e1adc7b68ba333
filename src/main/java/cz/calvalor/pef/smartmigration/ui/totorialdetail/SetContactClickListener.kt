/*
 * Opens the filtered contacts screen for one task of a TasksInnerAdapter, passing that task's
 * contact ids under the "ids" key.
 */
package cz.calvalor.pef.smartmigration.ui.totorialdetail

import android.os.Bundle
import android.view.View
import cz.calvalor.pef.smartmigration.R

class SetContactClickListener(
    val adapter: TutorialDetailFragment.TasksInnerAdapter,
    val position: Int,
    val fragment: TutorialDetailFragment
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val bundle = Bundle()
        // The task at position must have non-null contactIds, otherwise !! throws.
        bundle.putLongArray("ids", adapter.tasks[position].contactIds!!.toLongArray())
        // Uses the same destination, action and bundle key as NextPartContactsClickListener, so
        // both open the contacts screen the same way.
        fragment.navigateTo(
            R.id.navigation_filtered_contacts,
            bundle,
            R.id.action_detail_to_contacts
        )
    }
}
