/*
 * Draws a pill-shaped background: two straight edges joined by half circles whose radius is half
 * the rect's height. Both arcs briefly narrow the shared backgroundRect, so each edge must be
 * restored before the next step reads it.
 */
package talnolor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path

class PillDrawable(context: Context) : SignetDrawable(context) {
    override fun drawRoundedRect(canvas: Canvas) {
        val pillHeight = backgroundRect.bottom - backgroundRect.top
        // For example, a height of 40 gives a radius of 20, and each end cap is a 40 by 40 half
        // circle.
        val cornerRadius = pillHeight / 2f

        val path = Path()
        run {
            val rect = backgroundRect
            path.moveTo(rect.left + cornerRadius, rect.top)
        }
        run {
            val rect = backgroundRect
            path.lineTo(rect.right - cornerRadius, rect.top)
        }
        run {
            // right half circle
            val rect = backgroundRect
            val left = rect.left
            val right = rect.right
            // The rect is narrowed to a square at the right end so that the 180-degree sweep is a
            // true half circle. The left edge is restored right after.
            rect.left = right - 2f * cornerRadius
            path.arcTo(rect, 270f, 180f, false)
            rect.left = left
        }
        run {
            val rect = backgroundRect
            path.lineTo(rect.right - cornerRadius, rect.bottom)
        }
        run {
            // left half circle
            val rect = backgroundRect
            val right = rect.right
            rect.right = rect.left + 2f * cornerRadius
            // The right edge is restored afterwards because backgroundRect is shared state.
            path.arcTo(rect, 90f, 180f, false)
            rect.right = right
        }
        canvas.drawPath(path, paint)
    }

    override fun setContentSize(contentWidth: Int, contentHeight: Int) {
        this.contentWidth = contentWidth
        this.contentHeight = contentHeight
        // Horizontal padding is raised to at least a third of the intrinsic height, and larger
        // existing padding is kept.
        padding.left = maxOf(padding.left, intrinsicHeight / 3)
        padding.right = maxOf(padding.right, intrinsicHeight / 3)
    }
}
