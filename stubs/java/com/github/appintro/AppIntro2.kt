// Stand-in for AppIntro's AppIntro2 (com.github.appintro), which the registries here don't serve.
// An AppCompatActivity that shows the slides given to addSlide one at a time in a plain
// container, above a bar with a "Skip" button, page indicator dots in the colours set by
// setIndicatorColor, and a "Next" button (coloured by setNextArrowColor) that reads "Done" on
// the last slide. Skip and Done call onSkipPressed/onDonePressed with the slide shown; the slide
// index survives recreation. Views are built in code, no resources. No swiping, page
// transitions, back-button paging, permission slides, wizard mode or vibration. Written in
// Kotlin because the app calls setIndicatorColor with named arguments.
package com.github.appintro

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

abstract class AppIntro2 : AppCompatActivity() {

    private val slides = mutableListOf<Fragment>()
    private var shownSlide = 0
    private var selectedIndicatorColor = Color.WHITE
    private var unselectedIndicatorColor = Color.GRAY
    private lateinit var indicator: LinearLayout
    private lateinit var skipButton: Button
    private lateinit var nextButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shownSlide = savedInstanceState?.getInt(CURRENT_SLIDE) ?: 0
        // A fixed id, so the slide the fragment manager restores finds its container again.
        val container = FrameLayout(this).apply { id = SLIDE_CONTAINER }
        skipButton = Button(this).apply {
            text = "Skip"
            setOnClickListener { onSkipPressed(slides.getOrNull(shownSlide)) }
        }
        nextButton = Button(this).apply {
            text = "Next"
            setOnClickListener {
                if (shownSlide < slides.size - 1) showSlide(shownSlide + 1) else onDonePressed(slides.getOrNull(shownSlide))
            }
        }
        indicator = LinearLayout(this).apply { gravity = Gravity.CENTER }
        val bar = LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(skipButton)
            addView(indicator, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
            addView(nextButton)
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(container, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
            addView(bar, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(CURRENT_SLIDE, shownSlide)
    }

    /** Slides show in the order they are added; the first one (or the restored one) shows at once. */
    protected fun addSlide(fragment: Fragment) {
        slides.add(fragment)
        if (slides.size - 1 == shownSlide) showSlide(shownSlide) else updateControls()
    }

    fun setIndicatorColor(selectedIndicatorColor: Int, unselectedIndicatorColor: Int) {
        this.selectedIndicatorColor = selectedIndicatorColor
        this.unselectedIndicatorColor = unselectedIndicatorColor
        updateControls()
    }

    fun setNextArrowColor(color: Int) {
        nextButton.setTextColor(color)
    }

    protected open fun onSkipPressed(currentFragment: Fragment?) {}

    protected open fun onDonePressed(currentFragment: Fragment?) {}

    private fun showSlide(index: Int) {
        shownSlide = index
        supportFragmentManager.beginTransaction().replace(SLIDE_CONTAINER, slides[index]).commit()
        updateControls()
    }

    private fun updateControls() {
        indicator.removeAllViews()
        val size = (8 * resources.displayMetrics.density).toInt()
        for (i in slides.indices) {
            val dot = View(this).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(if (i == shownSlide) selectedIndicatorColor else unselectedIndicatorColor)
                }
            }
            indicator.addView(dot, LinearLayout.LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
        val last = shownSlide == slides.size - 1
        nextButton.text = if (last) "Done" else "Next"
        skipButton.visibility = if (last) View.INVISIBLE else View.VISIBLE
    }

    private companion object {
        const val CURRENT_SLIDE = "appintro_current_slide"
        val SLIDE_CONTAINER = android.R.id.widget_frame
    }
}
