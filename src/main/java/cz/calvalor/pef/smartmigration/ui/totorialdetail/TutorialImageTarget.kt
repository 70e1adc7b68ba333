/*
 * Coil image target for the fragment's tutorial image: a loaded drawable is set on the view, and a
 * failed load hides the view, with GONE also freeing its layout space.
 */
package cz.calvalor.pef.smartmigration.ui.totorialdetail

import android.graphics.drawable.Drawable
import android.view.View
import coil.target.Target

internal class TutorialImageTarget(private val fragment: TutorialDetailFragment) : Target {

    override fun onStart(placeholder: Drawable?) {
        super.onStart(placeholder)
    }

    override fun onSuccess(result: Drawable) {
        super.onSuccess(result)
        fragment.binding.tutorialImage.setImageDrawable(result)
    }

    override fun onError(error: Drawable?) {
        super.onError(error)
        fragment.binding.tutorialImage.visibility = View.GONE
    }
}
