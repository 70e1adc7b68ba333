package cz.calvalor.pef.smartmigration.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A spinner centred in the space the layout gives this view; callers only show or hide it.
 */
class LoadingView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        addView(
            ProgressBar(context),
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
    }
}
