/*
 * Wraps a single scrollable child inside a ViewPager2 and decides for each drag whether the child
 * or the pager should handle it. On touch-down it blocks interception by ancestors. On each move
 * it compares the drag since that touch-down with the pager's axis and the child's ability to
 * scroll, and then allows or blocks interception again.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

class NestedScrollableHost : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    private var startX = 0f
    private var startY = 0f

    fun canScrollInDirection(direction: Float, orientation: Int): Boolean {
        // The sign is flipped because a finger moving right or down (positive delta) scrolls
        // content back toward its start, which is direction -1.
        val sign = -Math.signum(direction).toInt()

        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> {
                // Only the first child is checked; with no child the result is false.
                getChildAt(0)?.canScrollHorizontally(sign) ?: false
            }
            ViewPager2.ORIENTATION_VERTICAL -> {
                getChildAt(0)?.canScrollVertically(sign) ?: false
            }
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Walks up the parent chain to the nearest ViewPager2; with none, the default handling is
        // used.
        var potentialViewPagerImpl = (parent as? View)?.let { view ->
            var v: View? = view
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            v as? ViewPager2
        }
        val orientation = potentialViewPagerImpl?.orientation ?: return super.onInterceptTouchEvent(e)

        // If the child cannot scroll either way there is nothing to coordinate, so the pager
        // behaves normally.
        if (!canScrollInDirection(-1f, orientation) && !canScrollInDirection(1f, orientation)) return super.onInterceptTouchEvent(e)

        if(e.action == MotionEvent.ACTION_DOWN){
            startX = e.x
            startY = e.y
            // Gives the child the gesture from the start; the move branch may later hand it back.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if(e.action == MotionEvent.ACTION_MOVE){
            // Deltas are measured from the touch-down point, because startX and startY change only
            // on ACTION_DOWN.
            val dx = e.x - startX
            val dy = e.y - startY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // Movement along the pager's axis is halved, so the drag counts as along-axis only
            // when it is clearly so. For a horizontal pager, dx 30 and dy 20 give 15 against 20,
            // so it counts as cross-axis.
            val scaledDx = Math.abs(dx) * if (isVpHorizontal) 0.5f else 1f
            val scaledDy = Math.abs(dy) * if (isVpHorizontal) 1f else 0.5f

            if (scaledDx > 0 || scaledDy > 0) {
                // Cross-axis drags are left to ancestors. Along-axis drags stay with the child
                // only while it can still scroll that way, so the pager takes over at the child's
                // edge.
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    if (canScrollInDirection(if (isVpHorizontal) dx else dy, orientation)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }

        return super.onInterceptTouchEvent(e)
    }
}
