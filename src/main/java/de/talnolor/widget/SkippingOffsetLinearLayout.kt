package de.talnolor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.drawerlayout.widget.DrawerLayout
import de.talnolor.android.R
import de.talnolor.utils.intersects
import de.talnolor.utils.ViewUtils
import talnolor.SkippingLayoutInsetsListener
import talnolor.TextStyleUtils

/**
 * A [LinearLayout] that will apply insets but has an [insetForeground] which
 * is drawn just as the childrens foregrounds, so it does not get overwritten when children are draw()n into this layout
 * see [View.onApplyWindowInsets]. So this layout will draw stuff on top of the children and scroll with it.
 */
class SkippingOffsetLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, defaultStyleAttr, R.style.HaCon_NavigationView) {

    companion object {
        private const val defaultStyleAttr = 0
    }

    /**
     * This is the last seen window insets.
     */
    val insets: Rect = Rect()

    /**
     * This is the edge-to-edge foreground (inset edge), which is drawn in the area between inset bounds and view bounds.
     */
    private val insetForeground: Drawable?

    private val insetTopThreshold: Float?

    /**
     * Temporary rect for each side
     */
    private val insetBounds: Rect = Rect()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SkippingOffsetLinearLayout, defaultStyleAttr, 0)
        insetForeground = a.getDrawable(R.styleable.SkippingOffsetLinearLayout_insetForeground)
        // A missing or negative threshold becomes null, which turns off the cutout padding in
        // requestLayout.
        a.getFloat(R.styleable.SkippingOffsetLinearLayout_insetTopThreshold, -1f)
                .takeIf { it >= 0f }
                .run { insetTopThreshold = this }
        a.recycle()

        setWillNotDraw(true)

        // install listener so insets get updated when they change
        TextStyleUtils.InsetsCompat.setOnApplyWindowInsetsListener(this, SkippingLayoutInsetsListener(this))
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        insetForeground?.let {
            val width = width
            val height = height

            // Save and restore keep this translation from reaching any later drawing.
            val saveCount = canvas.save()
            // pull in canvas to children scroll
            canvas.translate(scrollX.toFloat(), scrollY.toFloat())
            // top
            insetBounds.set(0, 0, width, insets.top)
            // One drawable is reused for all four bands, so bounds must be set before every draw.
            it.bounds = insetBounds
            it.draw(canvas)
            // bottom
            val bottomY = height - insets.bottom
            insetBounds.set(0, bottomY, width, height)
            it.bounds = insetBounds
            it.draw(canvas)
            // left
            insetBounds.set(0, insets.top, insets.left, bottomY)
            it.bounds = insetBounds
            it.draw(canvas)
            // right
            insetBounds.set(width - insets.right, insets.top, width, bottomY)
            it.bounds = insetBounds
            it.draw(canvas)

            canvas.restoreToCount(saveCount)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Lets drawable invalidations redraw this view; the reference is dropped again on detach.
        insetForeground?.callback = this
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        insetForeground?.callback = null
    }

    // Adds top padding to the tagged view when the top display cutout covers enough of it
    override fun requestLayout() {
        // Padding goes only to a tagged view whose top padding is still 0.
        insetTopThreshold?.let { threshold ->
            val notchRect = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) display?.cutout?.boundingRectTop else null) ?: return@let

            val topInsetView = ViewUtils.findViewsByTag(this, "haf_padding_top_inset").find { view ->
                view.paddingTop == 0
            } ?: return@let

            val loc = intArrayOf(0, 0)
            getLocationOnScreen(loc)
            // The drawer's gravity, defaulting to START, is resolved against the layout direction.
            val isDrawerOpenedRight = (layoutParams as? DrawerLayout.LayoutParams)?.gravity ?: Gravity.START
            val isLeft = Gravity.getAbsoluteGravity(isDrawerOpenedRight, layoutDirection) == Gravity.LEFT

            val navigationDrawerRect = Rect(loc[0], loc[1], loc[0] + getWidth(), loc[1] + getHeight())
                    .apply {
                        // shift the rect by the drawer's offset before intersecting with the cutout
                        val xOffset = if (isLeft) -getLeft() else getRight()
                        offset(xOffset, 0)
                    }

            // No padding is added unless the cutout overlaps the drawer.
            if (!notchRect.intersects(navigationDrawerRect)) {
                return@let
            }

            // query the location of the view in the window
            val loc2 = intArrayOf(0, 0)
            // With insets.top 100, the view at y 20, height 100 and threshold 0.5: overlap is 80,
            // 0.8 ≥ 0.5, so padding is 80 − 50 = 30.
            topInsetView.getLocationInWindow(loc2)
            (insets.top - loc2[1]).takeIf { it > 0 }?.let { deltaTop ->
                if (deltaTop.toFloat() / topInsetView.height >= threshold) {
                    (deltaTop - (threshold * topInsetView.height).toInt()).also { topPadding ->
                        topInsetView.setPadding(
                                topInsetView.paddingLeft,
                                topPadding,
                                topInsetView.paddingRight,
                                topInsetView.paddingBottom
                        )
                        // expand if there is size specified
                        if (topInsetView.layoutParams.height >= 0) {
                            // Only a fixed height grows; negative values, such as MATCH_PARENT or
                            // WRAP_CONTENT, are left unchanged.
                            topInsetView.layoutParams.height += topPadding
                        }
                    }
                }
            }
        }
        // Called after the padding change, so the new padding is part of the requested layout.
        super.requestLayout()
    }
}
