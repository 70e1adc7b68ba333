/*
 * Reacts to a tapped choice by loading the chosen story part in a coroutine on the fragment. On
 * the UI thread it adds that part to the view model's tutorialStory, first cutting off any later
 * parts if this part already had a choice. It then marks the choice and builds the closing views
 * or refreshes the adapter. Last, it animates the scroll view down to the new last part.
 */
package cz.calvalor.pef.smartmigration.ui.totorialdetail

import android.animation.ObjectAnimator
import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import cz.calvalor.pef.smartmigration.custom_views.TutorialChoicesView
import cz.calvalor.pef.smartmigration.model.Tutorial
import cz.calvalor.pef.smartmigration.utils.LanguageUtils
import kotlinx.coroutines.launch

/**
 * Choice Selected listener

 */
class ChoiceSelectedListener(private val fragment: TutorialDetailFragment, private val holder: RecyclerView.ViewHolder) :
    TutorialChoicesView.OnChoiceSelectedListener {
    override fun onChoiceSelected(tutorialId: Long, position: Int) {
        // Written inside the coroutine and read in the completion handler; it stays null if
        // loading fails or is cancelled, so nothing below runs.
        var tutorial: Tutorial? = null
        fragment.apply {
            launch {
                tutorial = viewModel.getStoryPart(id!!, tutorialId, LanguageUtils().language)
            }.invokeOnCompletion {
                // invokeOnCompletion does not switch threads, so all list and view changes are
                // pushed onto the UI thread.
                fragment.activity?.runOnUiThread {
                    tutorial?.let { t ->

                        /*
                        Current part of story clicked on choice
                         */
                        (holder as TutorialDetailFragment.TutorialAdapter.FirstPartViewHolder).let { holder ->
                            val isSelected = holder.binding.choices.isChoiceSelected()
                            if (isSelected.not()) {
                                viewModel.tutorialStory.add(t)
                            } else {
                                // Changing an earlier choice drops every part after this holder:
                                // with size 5 and position 1, indices 4, 3 and 2 are removed,
                                // leaving 2 parts before the new one is added; going from the end
                                // downward keeps the remaining indices valid.
                                if (viewModel.tutorialStory.size > (holder.absoluteAdapterPosition + 1)) {
                                    for (i in (viewModel.tutorialStory.size - 1) downTo (holder.absoluteAdapterPosition + 1)) {
                                        viewModel.tutorialStory.removeAt(i)
                                    }
                                }
                                viewModel.tutorialStory.add(t)
                            }

                            // Index of the part just added, taken now so the delayed scroll
                            // targets it.
                            val scrollToPosition = viewModel.tutorialStory.size - 1

                            holder.binding.choices.setSelected(t.id!!)

                            // A part with no follow-up question ends the story, so the fragment
                            // builds its final views instead of only refreshing the list.
                            if (t.followupQuestion.isNullOrEmpty()) {
                                fragment.generateLastViews(t, holder.absoluteAdapterPosition)
                            } else {
                                fragment.tutorialAdapter!!.notifyDataSetChanged()
                            }

                            /**
                             * For scrolling to last tutorial part selected
                             */
                            fragment.binding.storyRecyclerView.post {
                                // post waits for the layout pass, and the extra 100 ms passes
                                // before the row's y is read for the 800 ms scroll.
                                Handler().postDelayed(
                                    {
                                        ObjectAnimator.ofInt(
                                            fragment.binding.nestedScrollVIew,
                                            "scrollY",
                                            fragment.linearLayoutManager.findViewByPosition(
                                                scrollToPosition
                                            )!!.y.toInt()
                                        ).setDuration(800L)
                                            .start()
                                    },
                                    100L
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
