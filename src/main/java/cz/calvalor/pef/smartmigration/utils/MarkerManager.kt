package cz.calvalor.pef.smartmigration.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.FragmentActivity
import cz.calvalor.pef.smartmigration.databinding.MapMarkerIconBinding
import cz.calvalor.pef.smartmigration.databinding.MapMarkerIconLargeBinding
import cz.calvalor.pef.smartmigration.model.Contact

class MarkerManager {
    companion object {
        /**
         * Draws a contact's map marker: the first letter of its name on a circle coloured from its
         * id, as in the contact lists. A selected contact gets the large marker.
         */
        fun createCustomMarker(activity: FragmentActivity, contact: Contact, selected: Boolean): Bitmap {
            val letter = contact.name?.take(1) ?: ""
            val color = ColorUtils.getCircleColor(activity, contact.id!!)
            val root: View
            if (selected) {
                val binding = MapMarkerIconLargeBinding.inflate(activity.layoutInflater)
                binding.letterText.text = letter
                binding.cardView.setCardBackgroundColor(color)
                root = binding.root
            } else {
                val binding = MapMarkerIconBinding.inflate(activity.layoutInflater)
                binding.letterText.text = letter
                binding.cardView.setCardBackgroundColor(color)
                root = binding.root
            }

            // The view is never attached, so it is measured at its own size and drawn by hand.
            val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            root.measure(spec, spec)
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
            val bitmap = Bitmap.createBitmap(root.measuredWidth, root.measuredHeight, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            return bitmap
        }
    }
}
