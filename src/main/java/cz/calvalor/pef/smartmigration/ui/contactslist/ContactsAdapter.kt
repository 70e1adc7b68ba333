/*
 * Shows a paged list of contacts using two row layouts: position 0 can use its own layout unless
 * disableFirstImage is set, and every other row uses the common layout. getItemViewType picks a
 * type from the position and that flag, and onCreateViewHolder inflates the matching binding.
 * onBindViewHolder casts the holder's binding back to that layout and fills in the name, initial,
 * circle colour, favourite icon, address and divider. ContactsDiffCallback tells the paged list
 * which rows changed, and a click on a row sends the contact's id to the listener passed to the
 * constructor.
 */
package cz.calvalor.pef.smartmigration.ui.contactslist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import cz.calvalor.pef.smartmigration.databinding.RowContactFirstBinding
import cz.calvalor.pef.smartmigration.databinding.RowContactOtherBinding
import cz.calvalor.pef.smartmigration.model.Contact
import cz.calvalor.pef.smartmigration.utils.ColorUtils

class ContactsAdapter(
    private val context: Context,
    private val onItemClickListener: OnContactClickListener,
    private val disableFirstImage: Boolean
) : PagedListAdapter<Contact, ContactsAdapter.ContactsBaseViewHolder>(ContactsDiffCallback()) {

    /**
     * View type tags compared in getItemViewType, onCreateViewHolder and onBindViewHolder; their
     * values are arbitrary but must differ.
     */
    private var FIRST_ITEM = 0
    private val OTHER = 1

    /**
     * When disableFirstImage is true, every view type falls through to the common layout, which
     * matches getItemViewType returning OTHER for every position in that case; an unknown type
     * also ends here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactsBaseViewHolder {
        if (!disableFirstImage) {
            if (viewType == FIRST_ITEM) {
                val binding = RowContactFirstBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return ContactsFirstViewHolder(binding)
            } else if (viewType == OTHER) {
                val binding = RowContactOtherBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return ContactsViewHolder(binding)
            }
        }
        val binding = RowContactOtherBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ContactsViewHolder(binding)
    }

    /**
     * Example: with the flag off, position 0 gives FIRST_ITEM and positions 1, 2 and 3 give OTHER;
     * with the flag on, all four give OTHER.
     */
    override fun getItemViewType(position: Int): Int {
        if (disableFirstImage || position != 0) {
            return OTHER
        }
        return FIRST_ITEM
    }

    /**
     * getItem returns null for a placeholder row the paged list has not loaded yet, and such a
     * holder is left showing whatever it was last bound to.
     */
    override fun onBindViewHolder(holderParent: ContactsBaseViewHolder, position: Int) {
        val currentItem = getItem(position)

        if (currentItem != null) {
            // Branching on the holder's own view type keeps each cast in step with the binding
            // that onCreateViewHolder inflated for it.
            when (holderParent.itemViewType) {
                FIRST_ITEM -> {
                    val holder = holderParent as ContactsFirstViewHolder
                    // A named contact shows its first letter in a circle coloured from its id;
                    // without a name, the id is shown instead and the circle, coloured the same way, is left
                    // without a letter.
                    if (currentItem.name != null) {
                        (holderParent.binding as RowContactFirstBinding).content.contactName.setText(currentItem.name)
                        (holderParent.binding as RowContactFirstBinding).content.letterText.setText(
                            currentItem.name!![0].toString()
                        )
                        (holderParent.binding as RowContactFirstBinding).content.letterContainer.setCardBackgroundColor(
                            ColorUtils.getCircleColor(
                                context,
                                currentItem.id!!
                            )
                        )
                    } else {
                        (holderParent.binding as RowContactFirstBinding).content.contactName.setText(
                            currentItem.id.toString()
                        )
                        (holderParent.binding as RowContactFirstBinding).content.letterText.setText("")
                        (holderParent.binding as RowContactFirstBinding).content.letterContainer.setCardBackgroundColor(
                            ColorUtils.getCircleColor(context, currentItem.id!!)
                        )
                    }
                    // Both visibility states are set because holders are recycled, and a reused
                    // row would otherwise keep the previous contact's icon.
                    if (currentItem.favorite) {
                        (holderParent.binding as RowContactFirstBinding).content.favoriteIV.visibility =
                            View.VISIBLE
                    } else {
                        (holderParent.binding as RowContactFirstBinding).content.favoriteIV.visibility =
                            View.GONE
                    }
                    (holderParent.binding as RowContactFirstBinding).content.contactContent.setOnClickListener {
                        // The item is looked up again at click time from the holder's current
                        // absolute position rather than captured at bind time, so the contact
                        // reported is the one now in that row; the assertions require a loaded
                        // item with an id.
                        onItemClickListener.onContactClick(
                            getItem(
                                holder.absoluteAdapterPosition
                            )!!.id!!
                        )
                    }
                    // An empty address is treated like null and hides the line, so no blank gap is
                    // left in the row.
                    if (currentItem.address.isNullOrEmpty()) {
                        (holderParent.binding as RowContactFirstBinding).content.contactAddress.visibility =
                            View.GONE
                    } else {
                        (holderParent.binding as RowContactFirstBinding).content.contactAddress.visibility =
                            View.VISIBLE
                        (holderParent.binding as RowContactFirstBinding).content.contactAddress.setText(
                            currentItem.address
                        )
                    }
                    // Only the last row hides its divider; with 5 items, position 4 has none, and
                    // the first row is last only when there is one item.
                    if (holder.absoluteAdapterPosition == itemCount - 1) {
                        (holderParent.binding as RowContactFirstBinding).content.headerListDivider.visibility =
                            View.GONE
                    } else {
                        (holderParent.binding as RowContactFirstBinding).content.headerListDivider.visibility =
                            View.VISIBLE
                    }
                }

                OTHER -> {
                    // Mirrors the first-row branch step for step, using the common layout's
                    // binding.
                    val holder = holderParent as ContactsViewHolder
                    // Same name, initial and colour rules as the first row, including the id shown
                    // in place of a missing name.
                    if (currentItem.name != null) {
                        (holderParent.binding as RowContactOtherBinding).content.contactName.setText(
                            currentItem.name
                        )
                        (holderParent.binding as RowContactOtherBinding).content.letterText.setText(
                            currentItem.name!![0].toString()
                        )
                        (holderParent.binding as RowContactOtherBinding).content.letterContainer.setCardBackgroundColor(
                            ColorUtils.getCircleColor(
                                context,
                                currentItem.id!!
                            )
                        )
                    } else {
                        (holderParent.binding as RowContactOtherBinding).content.contactName.setText(
                            currentItem.id.toString()
                        )
                        (holderParent.binding as RowContactOtherBinding).content.letterText.setText("")
                        (holderParent.binding as RowContactOtherBinding).content.letterContainer.setCardBackgroundColor(
                            ColorUtils.getCircleColor(context, currentItem.id!!)
                        )
                    }
                    // Both states are set here too, because of recycling.
                    if (currentItem.favorite) {
                        (holderParent.binding as RowContactOtherBinding).content.favoriteIV.visibility =
                            View.VISIBLE
                    } else {
                        (holderParent.binding as RowContactOtherBinding).content.favoriteIV.visibility =
                            View.GONE
                    }
                    (holderParent.binding as RowContactOtherBinding).content.contactContent.setOnClickListener {
                        // Resolves the contact from the position at click time, as in the first
                        // branch.
                        onItemClickListener.onContactClick(
                            getItem(
                                holder.absoluteAdapterPosition
                            )!!.id!!
                        )
                    }
                    if (currentItem.address.isNullOrEmpty()) {
                        (holderParent.binding as RowContactOtherBinding).content.contactAddress.visibility =
                            View.GONE
                    } else {
                        (holderParent.binding as RowContactOtherBinding).content.contactAddress.visibility =
                            View.VISIBLE
                        (holderParent.binding as RowContactOtherBinding).content.contactAddress.setText(
                            currentItem.address
                        )
                    }
                    // Same last-row divider rule as the first branch.
                    if (holder.absoluteAdapterPosition == itemCount - 1) {
                        (holderParent.binding as RowContactOtherBinding).content.headerListDivider.visibility =
                            View.GONE
                    } else {
                        (holderParent.binding as RowContactOtherBinding).content.headerListDivider.visibility =
                            View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * One base type lets the adapter declare a single holder class; the binding is kept as the
     * generic ViewBinding and is cast back to the concrete layout when binding.
     */
    open class ContactsBaseViewHolder(
        val binding: ViewBinding
    ) : RecyclerView.ViewHolder(
        binding.root
    )

    class ContactsFirstViewHolder(
        binding: RowContactFirstBinding
    ) : ContactsBaseViewHolder(binding)

    class ContactsViewHolder(
        binding: RowContactOtherBinding
    ) : ContactsBaseViewHolder(binding)
}
