// Stand-in for ExpandableLayout (net.cachapa.expandablelayout), which the registries here don't
// serve: a FrameLayout whose height is its content's height times an expansion fraction, from 0
// (collapsed, GONE) to 1 (expanded). It starts collapsed; toggle() animates to the other end in
// 300 ms and reports every step to the OnExpansionUpdateListener with a state: 0 collapsed,
// 1 collapsing, 2 expanding, 3 expanded. It reads no XML attributes and has no expand()/collapse()
// calls, parallax, horizontal orientation, interpolator setting or saved state.
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    public interface State {
        int COLLAPSED = 0;
        int COLLAPSING = 1;
        int EXPANDING = 2;
        int EXPANDED = 3;
    }

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    private float expansion;
    /** Whether the layout is expanded or on its way there. */
    private boolean expanded;
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    public void toggle() {
        expanded = !expanded;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(expansion, expanded ? 1 : 0);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> setExpansion((float) animation.getAnimatedValue()));
        animator.start();
    }

    private void setExpansion(float fraction) {
        boolean arrived = fraction == (expanded ? 1 : 0);
        int state = expanded ? (arrived ? State.EXPANDED : State.EXPANDING)
                : (arrived ? State.COLLAPSED : State.COLLAPSING);
        expansion = fraction;
        setVisibility(state == State.COLLAPSED ? GONE : VISIBLE);
        requestLayout();
        if (listener != null) {
            listener.onExpansionUpdate(fraction, state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }
}
