/*
 * Draws a tinted, padded copy of its drawable beneath the image while selected, and reports the
 * selected state to accessibility as checked. invalidate rebuilds that copy only when the drawable
 * object changes, and onDraw paints it before the normal image.
 */
package de.talnolor.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.AppCompatImageView
import de.talnolor.common.R
import de.talnolor.utils.AppUtils

class SelectableImageView(
    context: Context, attrs: AttributeSet?
) : AppCompatImageView(
    context, attrs, 0
) {

    private var selectedOverlay: Drawable?
    private val overlayColorFilter: PorterDuffColorFilter
    /**
     * Identity hash of the drawable the overlay was last built from, so repeated invalidate calls
     * skip the rebuild.
     */
    private var lastDrawableHash = 0
    private val overlayPadding: Int

    init {
        overlayColorFilter = PorterDuffColorFilter(
            context.getColor(R.color.haf_control_activated),
            PorterDuff.Mode.SRC_ATOP
        )
        selectedOverlay = null
        overlayPadding = AppUtils.dpToPx(context, 2f)
    }

    override fun invalidate() {
        super.invalidate()
        val currentDrawable = drawable
        if (currentDrawable != null) {
            // get hashcode to check if this drawable is different than last drawable
            val drawableHash = System.identityHashCode(currentDrawable)
            if (drawableHash == lastDrawableHash) {
                return
            }
            lastDrawableHash = drawableHash
            // A new, mutated copy keeps the color filter and bounds off the displayed drawable; a
            // drawable without a constant state yields no overlay.
            selectedOverlay = currentDrawable.constantState
                ?.newDrawable()
                ?.mutate()
                ?.apply {
                    bounds.apply {
                        // Widens the copy by overlayPadding on each side: with bounds 0,0,0,0,
                        // intrinsic width 24 and padding 4, right becomes 28 and left -4, giving
                        // 32 pixels.
                        right += left + drawable.intrinsicWidth + overlayPadding
                        left -= overlayPadding
                        bottom += top + drawable.intrinsicHeight + overlayPadding
                        top -= overlayPadding
                    }
                    colorFilter = overlayColorFilter
                }
        } else {
            selectedOverlay = null
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Drawn before super.onDraw so the image is painted over the tinted copy.
        if (isSelected && selectedOverlay != null) {
            selectedOverlay!!.draw(canvas)
        }
        super.onDraw(canvas)
    }

    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent?) {
        super.onInitializeAccessibilityEvent(event)
        event?.run {
            isChecked = isSelected
        }
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        info?.run {
            isChecked = isSelected
            // While selected the node is neither checkable nor clickable and offers no click
            // action, so only an unselected view can be activated.
            isCheckable = !isSelected
            isClickable = !isSelected
            if (isSelected) {
                removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
            } else {
                addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
            }
        }
    }
}
