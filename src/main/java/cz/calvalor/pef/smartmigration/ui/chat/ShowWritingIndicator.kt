/*
 * Fades in and shows the writing indicator. It is posted by HideWritingIndicator while new
 * messages remain to be shown.
 */
package cz.calvalor.pef.smartmigration.ui.chat

import android.view.View
import android.view.animation.AlphaAnimation

class ShowWritingIndicator(private val fragment: ChatFragment, private val animIn: AlphaAnimation) : Runnable {

    override fun run() {
        fragment.binding.writingContainer.startAnimation(animIn)
        fragment.binding.writingContainer.visibility = View.VISIBLE
    }
}
