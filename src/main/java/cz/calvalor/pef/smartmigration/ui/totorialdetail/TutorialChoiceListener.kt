/*
 * Reacts to a choice picked in a story row by loading the chosen tutorial in a coroutine, then, on
 * the UI thread, appending it to the view model's story list. If the row already had a selection,
 * every later part is dropped first. It then marks the choice, either draws closing views or
 * refreshes the adapter, and scrolls to the new part.
 */
package cz.calvalor.pef.smartmigration.ui.totorialdetail

import android.animation.ObjectAnimator
import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import cz.calvalor.pef.smartmigration.custom_views.TutorialChoicesView
import cz.calvalor.pef.smartmigration.model.Tutorial
import kotlinx.coroutines.launch

internal class TutorialChoiceListener(private val fragment: TutorialDetailFragment, private val holder: RecyclerView.ViewHolder): TutorialChoicesView.OnChoiceSelectedListener {

    override fun onChoiceSelected(tutorialId: Long, position: Int) {
        // Set by the coroutine and read on completion; if it stays null, nothing changes.
        var tutorial: Tutorial? = null
        fragment.launch {
            tutorial = loadStoryPart(fragment, tutorialId)
        }.invokeOnCompletion {
            // Activity is null once the fragment is detached, and then the loaded part is dropped.
            fragment.activity?.runOnUiThread {
                tutorial?.let { nextTutorial ->
                    val holder = holder as TutorialDetailFragment.TutorialAdapter.NextPartViewHolder
                    if(!holder.binding.choices.isChoiceSelected()) {
                        fragment.viewModel.tutorialStory.add(nextTutorial)
                    } else {
                        if (fragment.viewModel.tutorialStory.size > holder.absoluteAdapterPosition + 1) {
                            // With 5 parts and this row at position 1, indices 4, 3 and 2 are
                            // removed, so the new part lands at index 2.
                            for (i in fragment.viewModel.tutorialStory.size - 1 downTo holder.absoluteAdapterPosition + 1) {
                                fragment.viewModel.tutorialStory.removeAt(i)
                            }
                        }
                        fragment.viewModel.tutorialStory.add(nextTutorial)
                    }

                    //nastavit aktuální vybranou odpověď
                    // Taken right after the add, so the scroll targets the newly appended
                    // tutorial.
                    val lastChoiceIndex = fragment.viewModel.tutorialStory.size - 1
                    holder.binding.choices.setSelected(nextTutorial.id!!)

                    //vykreslit nový tutoriál
                    if (nextTutorial.followupQuestion.isNullOrEmpty()) {
                        fragment.generateLastViews(nextTutorial, holder.absoluteAdapterPosition)
                    } else {
                        fragment.tutorialAdapter!!.notifyDataSetChanged()
                    }

                    // Posted so the scroll runs after the recycler view handles the update; it
                    // animates scrollY over 800 ms to the new row's top.
                    fragment.binding.storyRecyclerView.post {
                        //autoscroll
                        Handler().postDelayed(
                            Runnable
                            {
                                ObjectAnimator.ofInt(
                                    fragment.binding.nestedScrollVIew,
                                    "scrollY",
                                    fragment.linearLayoutManager.findViewByPosition(
                                        lastChoiceIndex
                                    )!!.y.toInt()
                                ).setDuration(800).start()
                            }, 100
                        )
                    }
                }
            }
        }
    }
}
