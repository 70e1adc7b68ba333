/*
 * Shows a question with a tinted icon above a RecyclerView of single-choice rows, and tracks which
 * row is chosen. setValues must run first: it stores the question, the choices list and the
 * listener, then builds a new ChoicesAdapter. This fills the lateinit fields before any row binds
 * or setSelected runs. The view and the adapter share the same choices list, and the selection
 * state is each item's selected flag together with selectedPosition. A row tap moves the flag,
 * refreshes the old and new rows, and reports the chosen tutorialId and position to the listener.
 */
package cz.calvalor.pef.smartmigration.custom_views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.SMApplication
import cz.calvalor.pef.smartmigration.databinding.CustomTutorialChoicesViewBinding
import cz.calvalor.pef.smartmigration.databinding.RowChoiceBinding
import cz.calvalor.pef.smartmigration.model.tutorial.TutorialChoice

class TutorialChoicesView : FrameLayout {

    private lateinit var binding: CustomTutorialChoicesViewBinding
    private lateinit var tutorialChoices: List<TutorialChoice>
    private lateinit var onChoiceSelectedListener: OnChoiceSelectedListener
    /**
     * Index of the chosen row in tutorialChoices, or -1 while nothing is chosen. Both
     * isChoiceSelected and the row click handler test against -1.
     */
    private var selectedPosition = -1

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Passing true inflates the layout straight into this FrameLayout, so the binding root
        // becomes this view's child.
        binding = CustomTutorialChoicesViewBinding.inflate(inflater, this,true)
    }

    /**
     * Calling this again replaces the list and the listener and builds a new adapter;
     * selectedPosition is not reset here.
     */
    fun setValues(
        question: String,
        choices: List<TutorialChoice>,
        onChoiceSelectedListener: OnChoiceSelectedListener,
        dark: Boolean) {

        binding.followupQuestion.text = question
        this.tutorialChoices = choices
        this.onChoiceSelectedListener = onChoiceSelectedListener
        initRadioButtons(dark)
        // Dark mode makes the question and icon white; light mode uses black text and a
        // colorPrimary icon.
        if (dark) {
            binding.followupQuestion.setTextColor(ContextCompat.getColor(SMApplication.appContext, android.R.color.white))
            binding.image.setColorFilter(ContextCompat.getColor(context, android.R.color.white), PorterDuff.Mode.SRC_IN)
        } else {
            binding.followupQuestion.setTextColor(ContextCompat.getColor(SMApplication.appContext, android.R.color.black))
            binding.image.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * The dark flag goes to the adapter, which reads it on every bind to pick the row colours.
     */
    private fun initRadioButtons(dark: Boolean) {
        binding.choicesRecyclerView.layoutManager = LinearLayoutManager(SMApplication.appContext)
        binding.choicesRecyclerView.adapter = ChoicesAdapter(dark)
    }

    fun isChoiceSelected(): Boolean {
        return selectedPosition != -1
    }

    open interface OnChoiceSelectedListener {
        fun onChoiceSelected(tutorialId: Long, position: Int)
    }

    /**
     * Sets the flag on the item whose tutorialId matches and clears it on every other selected
     * item. It uses tutorialChoices, so it must run after setValues. The adapter is not notified
     * here, so rows that are already bound keep their look until they are bound again.
     */
    fun setSelected(tutorialId: Long) {
        tutorialChoices.forEachIndexed { index, item ->
            if (item.tutorialId == tutorialId){
                item.selected = true
                selectedPosition = index
            } else if (item.selected){
                item.selected = false
            }
        }
    }

    inner class ChoicesAdapter(var dark: Boolean) :
        RecyclerView.Adapter<ChoicesAdapter.ChoicesViewHolder>() {
        inner class ChoicesViewHolder(val binding: RowChoiceBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoicesViewHolder {
            val binding =
                RowChoiceBinding.inflate(LayoutInflater.from(SMApplication.appContext), parent, false)
            return ChoicesViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return tutorialChoices.size
        }

        override fun onBindViewHolder(holder: ChoicesViewHolder, position: Int) {
            val choice = tutorialChoices[position]
            holder.binding.text.text = choice.choiceText
            // In dark mode every row is white, chosen or not. In light mode a chosen row uses
            // colorPrimary and the rest are black. In both modes the radio icon set below is what
            // marks the choice.
            if (dark){
                holder.binding.text.setTextColor(ContextCompat.getColor(SMApplication.appContext, android.R.color.white))
                holder.binding.choice.setColorFilter(ContextCompat.getColor(context, android.R.color.white), PorterDuff.Mode.SRC_IN)
            } else if (choice.selected) {
                holder.binding.text.setTextColor(ContextCompat.getColor(SMApplication.appContext, R.color.colorPrimary))
                holder.binding.choice.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
            } else {
                holder.binding.text.setTextColor(ContextCompat.getColor(SMApplication.appContext, android.R.color.black))
                holder.binding.choice.setColorFilter(ContextCompat.getColor(context, android.R.color.black), PorterDuff.Mode.SRC_IN)
            }

            if (choice.selected) {
                holder.binding.choice.setImageResource(R.drawable.ic_radio_full)
            } else {
                holder.binding.choice.setImageResource(R.drawable.ic_radio_empty)
            }

            // The handler reads holder.absoluteAdapterPosition at tap time, while the tutorialId
            // comes from the choice captured at bind and must be non-null for !! to pass. Tapping
            // the row that is already chosen does nothing, so a choice can be changed but never
            // cleared.
            holder.itemView.setOnClickListener {
                if (selectedPosition == -1){ // nothing is selected
                    tutorialChoices[holder.absoluteAdapterPosition].selected = true
                    selectedPosition = holder.absoluteAdapterPosition
                    notifyItemChanged(selectedPosition)
                    onChoiceSelectedListener.onChoiceSelected(choice.tutorialId!!, holder.absoluteAdapterPosition)
                } else if (selectedPosition != holder.absoluteAdapterPosition){ // something is already selected, but its not this position
                    tutorialChoices[selectedPosition].selected = false
                    tutorialChoices[holder.absoluteAdapterPosition].selected = true
                    notifyItemChanged(selectedPosition)
                    notifyItemChanged(holder.absoluteAdapterPosition)
                    selectedPosition = holder.absoluteAdapterPosition
                    onChoiceSelectedListener.onChoiceSelected(choice.tutorialId!!, holder.absoluteAdapterPosition)
                }

            }
        }
    }
}
