/*
 * Opens the filtered contacts destination for the clicked row's tutorial, passing its contact ids
 * under "ids".
 */
package cz.calvalor.pef.smartmigration.ui.totorialdetail

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cz.calvalor.pef.smartmigration.R

internal class FilteredContactsClickListener(private val fragment: TutorialDetailFragment, private val holder: RecyclerView.ViewHolder): View.OnClickListener {

    override fun onClick(v: View?) {
        val bundle = Bundle()
        // Throws unless the holder is a FirstPartViewHolder and that tutorial has contact ids; the
        // holder's adapter position indexes the story list.
        bundle.putLongArray("ids", fragment.viewModel.tutorialStory[(holder as TutorialDetailFragment.TutorialAdapter.FirstPartViewHolder).absoluteAdapterPosition].contactIds!!.toLongArray())
        fragment.navigateTo(
            R.id.navigation_filtered_contacts,
            bundle,
            R.id.action_detail_to_contacts
        )
    }
}
