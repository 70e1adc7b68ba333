/*
 * Shows the user's tasks in a RecyclerView and reloads them from the view model on every resume,
 * menu toggle, delete and done-mark, passing each result to a ListAdapter that diffs rows by task
 * id. A mutable mirror list is replaced only in the submitList commit callback, and the bind and
 * click handlers read it by adapter position. The options menu flips a stored preference between
 * showing all tasks and hiding done ones, copies it into the view model and reloads scrolled to
 * the top. Deleting done tasks goes through a confirmation dialog first. initList must run before
 * getTasks(Boolean), because the latter dereferences the adapter with !!.
 */
package cz.calvalor.pef.smartmigration.ui.todo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.SMApplication
import cz.calvalor.pef.smartmigration.architecture.fragment.BaseFragment
import cz.calvalor.pef.smartmigration.databinding.FragmentTodoBinding
import cz.calvalor.pef.smartmigration.databinding.RowTaskBinding
import cz.calvalor.pef.smartmigration.model.Task
import cz.calvalor.pef.smartmigration.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartmigration.utils.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TodoFragment : BaseFragment<TodoViewModel, FragmentTodoBinding>(TodoViewModel::class) {

    /**
     * Hands the generated inflate function of FragmentTodoBinding to the base type, which uses it
     * to create the binding read below.
     */
    override val bindingInflater: (LayoutInflater) -> FragmentTodoBinding
        get() = FragmentTodoBinding::inflate

    /**
     * Both items are assigned in onCreateOptionsMenu. onPrepareOptionsMenu and
     * onActionHideShowDone read showHideDoneMenuItem, so they depend on the menu having been
     * created first, or the lateinit access throws.
     */
    private lateinit var deleteDoneMenuItem: MenuItem
    private lateinit var showHideDoneMenuItem: MenuItem

    /**
     * Stays null until initList runs. The null check there makes the adapter and layout manager be
     * created only once per fragment instance, even if initViews runs again.
     */
    private var adapter: TasksAdapter? = null
    /**
     * Assigned together with the adapter in initList. onSaveInstanceState reads it only when the
     * isViewModelInitialized guard passes.
     */
    protected lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * A local copy of the list the adapter last applied.
     */
    private val tasks: MutableList<Task> = ArrayList()
    /**
     * Returns the list object itself, not a copy, so the clear and addAll in getTasks(Boolean) are
     * seen by every handler that reads it.
     */
    fun getTasks(): MutableList<Task> {
        return tasks
    }

    /**
     * A true scrollToTop always jumps to row 0. A false value restores the saved position only
     * when it is above zero. For example, a saved 5 scrolls to row 5, while a saved 0 or -1 leaves
     * the scroll where it is.
     */
    fun getTasks(scrollToTop: Boolean) {
        launch(Dispatchers.Main) {
            // The view model's showAllTasks flag is passed in on every load. hideShowDone updates
            // that flag from the preference before reloading.
            val tasksList = viewModel.getTasks(viewModel.showAllTasks)

            // The !! throws if initList has not created the adapter yet.
            adapter!!.submitList(tasksList) {
                // The bind and click handlers index this mirror by adapter position, so it takes
                // the new list only when the adapter does, after the background diff.
                getTasks().clear()
                getTasks().addAll(tasksList)
                if (scrollToTop) {
                    linearLayoutManager.scrollToPosition(0)
                } else {
                    val scrollPosition = viewModel.scrollPosition
                    if (scrollPosition > 0) {
                        linearLayoutManager.scrollToPosition(scrollPosition)
                    }
                }
            }
            // The placeholder is chosen from the size of the loaded list, not from the mirror. It
            // is posted to the RecyclerView's message queue, so it runs after the current
            // main-thread work.
            binding.content.recyclerView.post {
                managePlaceholder(tasksList.size)
            }
        }
    }

    /**
     * Stores the first fully visible row so that the next getTasks(false) can return to it. When
     * no row is fully visible, the call returns -1, and the > 0 check in getTasks ignores that
     * value.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (isViewModelInitialized) {
            viewModel.scrollPosition =
                linearLayoutManager.findFirstCompletelyVisibleItemPosition()
        }
    }

    /**
     * Exactly one of the list and the placeholder is visible at a time. A count of zero shows the
     * placeholder and hides the list.
     */
    private fun managePlaceholder(tasksCount: Int) {
        if (tasksCount == 0) {
            binding.content.recyclerView.visibility = View.GONE
            binding.content.listPlaceholder.visibility = View.VISIBLE
        } else {
            binding.content.recyclerView.visibility = View.VISIBLE
            binding.content.listPlaceholder.visibility = View.GONE
        }
    }

    /**
     * Safe to call repeatedly: the adapter, the layout manager and the RecyclerView wiring are set
     * up only on the first call.
     */
    fun initList() {
        if (adapter == null) {
            adapter = TasksAdapter()
            linearLayoutManager = LinearLayoutManager(requireActivity())
            binding.content.recyclerView.layoutManager = linearLayoutManager
            // With no item animator, diff updates appear without RecyclerView's change animations.
            // The only row animation left is the checkbox's own.
            binding.content.recyclerView.itemAnimator = null
            binding.content.recyclerView.adapter = adapter
        }
    }

    override fun initViews() {
        // The progress bar and placeholder start hidden. managePlaceholder decides the
        // placeholder's visibility after the first load.
        binding.content.progressBar.visibility = View.GONE
        binding.content.listPlaceholder.visibility = View.GONE
        binding.content.listPlaceholder.setText(getString(R.string.no_tasks_message))
        binding.content.listPlaceholder.setImage(R.drawable.ic_placeholder_tasks)

        // Opens the add/edit screen with no bundle, unlike a row click, which passes the task's
        // "id".
        binding.fab.setOnClickListener {
            navigateTo(R.id.navigation_todo_add_edit, null, R.id.action_todo_to_add_edit)
        }

        initList()
        initToolbar()
        setToolbarTitle(getString(R.string.main_bottom_todo))
        activateOptionsMenu()
    }

    /**
     * Reloads on each resume and keeps the scroll position, so changes made on the add/edit screen
     * show when the user returns.
     */
    override fun onResume() {
        super.onResume()
        getTasks(false)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        // The menu is inflated through the activity's menuInflater rather than the inflater
        // parameter. Both items are then looked up so that later code can change them.
        requireActivity().menuInflater.inflate(
            R.menu.menu_main_todo,
            menu,
        )
        deleteDoneMenuItem = menu.findItem(R.id.action_todo_delete_done)
        showHideDoneMenuItem = menu.findItem(R.id.action_todo_showhide_done)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The title offers the opposite of the stored state. When all tasks are shown, it offers to
     * hide done ones; otherwise it offers to show all.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val showAllTasks = SharedPreferencesManager().getShowAllTasks(requireContext())
        if (showAllTasks) {
            showHideDoneMenuItem.title = getString(R.string.hide_done_tasks)
        } else {
            showHideDoneMenuItem.title = getString(R.string.show_all_tasks)
        }
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Both handled ids return true to consume the selection. Any other id falls through to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_todo_delete_done -> onActionDeleteDone()
            R.id.action_todo_showhide_done -> onActionHideShowDone()
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    private fun onActionDeleteDone(): Boolean {
        showDeleteAllTasksDialog()
        return true
    }

    /**
     * Nothing is deleted unless the positive button is pressed. Cancel only dismisses the dialog.
     */
    private fun showDeleteAllTasksDialog() {
        val alertDialogBuilder = AlertDialog.Builder(requireActivity())
        alertDialogBuilder.apply {
            setTitle(getString(R.string.delete_finished_tasks))
            setMessage(getString(R.string.delete_finished_tasks_message))
            setPositiveButton(getString(R.string.remove)) { dialog, _ ->
                dialog?.dismiss()
                deleteDone()
            }
            setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog?.dismiss()
            }
        }

        val dialog = alertDialogBuilder.create()
        dialog.show()
    }

    private fun onActionHideShowDone(): Boolean {
        // The new value is computed as the negation of the stored one before the switch, so the
        // title matches the state after the switch without reading the preference again. Example:
        // stored false gives true, and the item then reads as the hide-done action.
        val showAllTasks = !SharedPreferencesManager().getShowAllTasks(requireContext())
        SharedPreferencesManager().switchShowAllTasks(requireContext())

        if (showAllTasks) {
            showHideDoneMenuItem.title = getString(R.string.hide_done_tasks)
        } else {
            showHideDoneMenuItem.title = getString(R.string.show_all_tasks)
        }
        // hideShowDone reads the switched preference back and reloads from the top.
        hideShowDone()
        return true
    }

    /**
     * The delete call is awaited before the reload, so the reloaded list is fetched only after it
     * returns. The reload then scrolls to the top.
     */
    fun deleteDone() {
        launch(Dispatchers.Main) {
            viewModel.deleteAllDone()
            getTasks(true)
        }
    }

    fun hideShowDone() {
        // Reads the preference through the application context after onActionHideShowDone has
        // switched it, and copies it into the view model so that getTasks(true) filters with it.
        viewModel.showAllTasks = SharedPreferencesManager().getShowAllTasks(
            SMApplication.appContext
        )
        getTasks(true)
    }

    /**
     * Declared inner so that its handlers can reach the fragment's viewModel, the mirror list,
     * launch and navigateTo.
     */
    inner class TasksAdapter :
        ListAdapter<Task, TasksAdapter.TaskViewHolder>(TasksDiffCallback()) {

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int,
        ): TaskViewHolder {
            val binding = RowTaskBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return TaskViewHolder(binding)
        }

        /**
         * Fills one row with the name, the done state, an optional header, the due date, the
         * location and the overdue colours, and installs the row's click handler.
         */
        override fun onBindViewHolder(
            holder: TaskViewHolder, position: Int,
        ) {
            val task = getItem(position)

            holder.binding.apply {
                name.text = task.name
                // The checked state comes from the mirror list at the holder's current position
                // and is set without animation. setDone then installs the tap handler.
                markDoneCheckbox.setChecked(getTasks()[holder.absoluteAdapterPosition].done, false)
                setDone(holder, getTasks()[position], false)

                // A header of -1 shows the task's tutorial name as the header text. Any other
                // non-null value shows the fixed "my tasks" label.
                if (task.header != null) {
                    holder.binding.headerContainer.visibility = View.VISIBLE
                    if (task.header!! == -1) {
                        holder.binding.header.text = task.tutorial?.name
                    } else {
                        holder.binding.header.text = getString(R.string.my_tasks)
                    }
                } else {
                    holder.binding.headerContainer.visibility = View.GONE
                }

                // Hour and minute are shown only when both are set. For example, a date with an
                // hour but a null minute shows only the date.
                if (task.dueDate != null) {
                    holder.binding.taskDate.visibility = View.VISIBLE
                    val date = task.dueDate!!
                    if (task.dueDateHour != null && task.dueDateMinute != null) {
                        holder.binding.dateText.text = DateUtils.getDateStringFull(
                            date,
                            task.dueDateHour!!,
                            task.dueDateMinute!!
                        )
                    } else {
                        holder.binding.dateText.text = DateUtils.getDateString(date)
                    }

                    // A date counts as overdue only when DateUtils reports it overdue and it is
                    // not today. Any other case clears the checkbox's overdue state.
                    if (!DateUtils.isToday(date) && DateUtils.isOverdue(date)) {
                        holder.binding.markDoneCheckbox.setOverdue(true)
                    } else {
                        holder.binding.markDoneCheckbox.setOverdue(false)
                    }
                } else {
                    holder.binding.taskDate.visibility = View.GONE
                    holder.binding.markDoneCheckbox.setOverdue(false)
                }

                // Each field is shown or hidden on every bind, because a recycled holder may still
                // show another task's values.
                if (task.location != null) {
                    holder.binding.taskLocation.visibility = View.VISIBLE
                    holder.binding.locationText.text = task.location
                } else {
                    holder.binding.taskLocation.visibility = View.GONE
                }

                // Recolours the name, date and location for the same date, so a recycled row never
                // keeps red colours from a task that was overdue.
                setOverdue(task.dueDate, holder)

                // The id is read from the mirror at the time of the click, not at bind time. The
                // !! throws if that task has no id.
                holder.itemView.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putLong(
                        "id",
                        getTasks()[holder.absoluteAdapterPosition].id!!,
                    )
                    navigateTo(
                        R.id.navigation_todo_add_edit,
                        bundle,
                        R.id.action_todo_to_add_edit,
                    )
                }
            }
        }

        /**
         * There are three cases. An overdue date turns the name, date, location and both icons
         * red. A date that is not overdue uses basic text with gray icons. No date at all shows
         * the date text in gray. Every case sets every view, because holders are reused.
         */
        private fun setOverdue(
            date: Long?,
            holder: TaskViewHolder,
        ) {
            if (date != null) {
                if (!DateUtils.isToday(date) && DateUtils.isOverdue(date)) {
                    holder.binding.name.setTextColor(
                        ContextCompat.getColor(
                            SMApplication.appContext,
                            R.color.colorError,
                        )
                    )
                    holder.binding.markDoneCheckbox.setOverdue(true)

                    holder.binding.dateText.setTextColor(
                        ContextCompat.getColor(
                            SMApplication.appContext,
                            R.color.colorError,
                        )
                    )
                    holder.binding.dateImage.setColorFilter(
                        ContextCompat.getColor(
                            SMApplication.appContext,
                            R.color.colorError,
                        ),
                        android.graphics.PorterDuff.Mode.SRC_IN,
                    )
                    holder.binding.locationText.setTextColor(
                        ContextCompat.getColor(
                            SMApplication.appContext,
                            R.color.colorError,
                        )
                    )
                    holder.binding.locationImage.setColorFilter(
                        ContextCompat.getColor(
                            SMApplication.appContext,
                            R.color.colorError,
                        ),
                        android.graphics.PorterDuff.Mode.SRC_IN,
                    )
                } else {
                    holder.binding.name.setTextColor(
                        ContextCompat.getColor(
                            SMApplication.appContext,
                            R.color.colorTextBasic,
                        )
                    )
                    holder.binding.markDoneCheckbox.setOverdue(false)
                    holder.binding.dateText.setTextColor(
                        ContextCompat.getColor(
                            SMApplication.appContext,
                            R.color.colorTextBasic,
                        )
                    )
                    holder.binding.dateImage.setColorFilter(
                        ContextCompat.getColor(
                            SMApplication.appContext,
                            R.color.colorTextGray,
                        ),
                        android.graphics.PorterDuff.Mode.SRC_IN,
                    )
                    holder.binding.locationText.setTextColor(
                        ContextCompat.getColor(
                            SMApplication.appContext,
                            R.color.colorTextBasic,
                        )
                    )
                    holder.binding.locationImage.setColorFilter(
                        ContextCompat.getColor(
                            SMApplication.appContext,
                            R.color.colorTextGray,
                        ),
                        android.graphics.PorterDuff.Mode.SRC_IN,
                    )
                }
            } else {
                holder.binding.name.setTextColor(
                    ContextCompat.getColor(
                        SMApplication.appContext,
                        R.color.colorTextBasic,
                    )
                )
                holder.binding.markDoneCheckbox.setOverdue(false)
                holder.binding.dateText.setTextColor(
                    ContextCompat.getColor(
                        SMApplication.appContext,
                        R.color.colorTextGray,
                    )
                )
                holder.binding.dateImage.setColorFilter(
                    ContextCompat.getColor(
                        SMApplication.appContext,
                        R.color.colorTextGray,
                    ),
                    android.graphics.PorterDuff.Mode.SRC_IN,
                )
                holder.binding.locationText.setTextColor(
                    ContextCompat.getColor(
                        SMApplication.appContext,
                        R.color.colorTextBasic,
                    )
                )
                holder.binding.locationImage.setColorFilter(
                    ContextCompat.getColor(
                        SMApplication.appContext,
                        R.color.colorTextGray,
                    ),
                    android.graphics.PorterDuff.Mode.SRC_IN,
                )
            }
        }

        /**
         * The handler works out the target state when the checkbox is clicked, from the mirror at
         * the holder's current position. The task and animate arguments are not read in the body.
         */
        private fun setDone(
            holder: TaskViewHolder, task: Task, animate: Boolean,
        ) {
            holder.binding.markDoneCheckbox.setOnClickListener {
                holder.binding.markDoneCheckbox.setChecked(
                    !getTasks()[holder.absoluteAdapterPosition].done,
                    true,
                    object : Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) {
                        }

                        // The done state is saved only after the check animation ends. The new
                        // value is the negation of the mirror's flag. The task is taken before the
                        // save, since a reload may move or drop the row meanwhile. Its flag is
                        // flipped after the save and before the reload, which then replaces the
                        // whole mirror.
                        override fun onAnimationEnd(p0: Animation?) {
                            val tappedTask = getTasks()[holder.absoluteAdapterPosition]
                            launch(Dispatchers.Main) {
                                viewModel.markAsDone(tappedTask.id!!, !tappedTask.done)
                                tappedTask.done = !tappedTask.done

                                // Reloads without forcing a scroll to the top, so the list stays
                                // where the user was while it takes on the saved state.
                                getTasks(false)
                            }
                        }

                        override fun onAnimationRepeat(p0: Animation?) {
                        }

                    },
                )
            }
        }

        /**
         * Keeps the row binding so that bind and setOverdue can reach the row's views directly.
         */
        inner class TaskViewHolder(
            val binding: RowTaskBinding,
        ) : RecyclerView.ViewHolder(binding.root)
    }

    inner class TasksDiffCallback : DiffUtil.ItemCallback<Task>() {
        override fun areItemsTheSame(
            oldItem: Task,
            newItem: Task,
        ): Boolean {
            // Rows are matched by id, so an edited task is updated in place rather than removed
            // and added. The !! throws if either task has no id.
            return oldItem.id!! == newItem.id!!
        }

        override fun areContentsTheSame(
            oldItem: Task,
            newItem: Task,
        ): Boolean {
            // Uses Task's equals. When it returns false for a matched pair, the adapter rebinds
            // that row.
            return oldItem == newItem
        }
    }
}
