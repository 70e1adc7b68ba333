package cz.calvalor.pef.smartmigration.ui.totorialdetail

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cz.calvalor.pef.smartmigration.R

class NextPartContactsClickListener(
    private val fragment: TutorialDetailFragment,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    /**
     * Contact ids come from the story entry at this holder's adapter position. That entry must
     * have non-null contactIds, or !! throws.
     */
    override fun onClick(p0: View?) {
        val bundle = Bundle()
        bundle.putLongArray(
            "ids", fragment.viewModel.tutorialStory[
                    (holder as TutorialDetailFragment.TutorialAdapter.NextPartViewHolder).absoluteAdapterPosition
            ].contactIds!!.toLongArray()
        )
        fragment.navigateTo(
            R.id.navigation_filtered_contacts,
            bundle,
            R.id.action_detail_to_contacts
        )
    }

}
