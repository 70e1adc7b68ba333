/*
 * A custom FrameLayout that draws a round checkbox as two stacked child views, an empty circle and
 * a full circle, and switches between them. The constructor reads the starting checked flag from
 * XML attributes, builds two 500 ms scale animations, inflates the layout and shows that state
 * without animating. setChecked stores the new flag and redraws through setCheckedImage, which can
 * animate the switch. setOverdue changes only the backgrounds of both children and leaves
 * visibility and the checked flag as they are.
 */
package cz.calvalor.pef.smartmigration.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.SMApplication
import cz.calvalor.pef.smartmigration.databinding.CustomCircleCheckboxBinding

class CircleCheckbox
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /***********************************************************************************************
     * variable
     **********************************************************************************************/

    private lateinit var binding: CustomCircleCheckboxBinding

    // The state that setCheckedImage draws; it changes only through the XML attribute or
    // setChecked.
    private var checked : Boolean = false

    // Both animations are built once in init and reused for whichever child is being shown or
    // hidden.
    private lateinit var scaleInAnimation : ScaleAnimation
    private lateinit var scaleOutAnimation : ScaleAnimation


    /***********************************************************************************************
     * init
     **********************************************************************************************/

    init {
        // Runs at construction, so the lateinit fields are set before any public method can be
        // called.
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CircleCheckbox, 0, 0)

        // Scales from zero to full size around the view centre (pivot 0.5 of its own width and
        // height); fillAfter keeps the final scale once the 500 ms run ends.
        scaleInAnimation = ScaleAnimation(0.0f,1.0f, 0.0f, 1.0f,
            Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleInAnimation.duration = 500
        scaleInAnimation.fillAfter = true

        // Mirror of scaleInAnimation: shrinks from full size to zero around the same centre.
        scaleOutAnimation = ScaleAnimation(1.0f,0.0f, 1.0f, 0.0f,
            Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleOutAnimation.duration = 500
        scaleOutAnimation.fillAfter = true

        // Falls back to unchecked when the layout sets no checked attribute.
        checked = ta.getBoolean(R.styleable.CircleCheckbox_checked, false)

        // The typed array is returned here, so every attribute must be read above this line.
        ta.recycle()

        // With attachToParent set to true, the inflated layout becomes a child of this
        // FrameLayout.
        binding = CustomCircleCheckboxBinding.inflate(LayoutInflater.from(context), this, true)

        // Draws the starting state at once, so a checked attribute shows the full circle on first
        // layout.
        setCheckedImage(false, null)
    }

    /***********************************************************************************************
     * overdue
     **********************************************************************************************/

    fun setOverdue (overDue : Boolean) {
        // Each branch sets matching empty and full backgrounds, so both circles always share the
        // same style.
        if(overDue){
            binding.checkboxEmpty.background =
                SMApplication.appContext.getDrawable(R.drawable.checkbox_background_empty_overdue)
            binding.checkboxFull.background =
                SMApplication.appContext.getDrawable(R.drawable.checkbox_background_full_overdue)
        } else {
            binding.checkboxEmpty.background =
                SMApplication.appContext.getDrawable(R.drawable.checkbox_background_empty)
            binding.checkboxFull.background =
                SMApplication.appContext.getDrawable(R.drawable.checkbox_background_full)
        }
    }

    /***********************************************************************************************
     * checked
     **********************************************************************************************/

    private fun setCheckedImage (animate : Boolean, listener : Animation.AnimationListener?) {
       // Example: checked true with animate true makes the empty circle scale out and turn GONE,
       // while the full circle scales in and turns VISIBLE.
       if (checked) {
            if (animate){
                binding.checkboxEmpty.startAnimation(scaleOutAnimation)
             }
               binding.checkboxEmpty.visibility = View.GONE

               if (animate){
                    // In both branches the listener goes on the animation played by checkboxFull.
                    if (listener != null) {
                        scaleInAnimation.setAnimationListener(listener)
                    }
                    binding.checkboxFull.startAnimation(scaleInAnimation)
                }
               binding.checkboxFull.visibility = View.VISIBLE
        } else {
            if (animate){
                binding.checkboxEmpty.startAnimation(scaleInAnimation)
            }
            binding.checkboxEmpty.visibility = View.VISIBLE

            if (animate){
                binding.checkboxFull.startAnimation(scaleOutAnimation)
                if (listener != null) {
                    scaleOutAnimation.setAnimationListener(listener)
                }
           }
           binding.checkboxFull.visibility = View.GONE
        }
    }

    // With animate false, the switch is only a change of visibility.
    fun setChecked(checked: Boolean, animate : Boolean) {
        this.checked = checked
        setCheckedImage(animate, null)
    }

    // The listener is used only when animate is true.
    fun setChecked(checked: Boolean, animate : Boolean, listener: Animation.AnimationListener) {
        this.checked = checked
        setCheckedImage(animate, listener)
    }
}
