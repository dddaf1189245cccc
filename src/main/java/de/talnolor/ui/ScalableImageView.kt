/*
 * Adds touch handling to the online image view by feeding each event to a scale detector and a
 * gesture detector, whose listeners both receive this view.
 */
package de.talnolor.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector

import de.talnolor.ui.view.OnlineImageView

import talnolor.GestureDetectorHolder
import talnolor.ImagePanListener
import talnolor.ScaleListener

class ScalableImageView(context: Context, attr: AttributeSet?) : OnlineImageView(context, attr, 0) {

    private val scaleDetector: ScaleGestureDetector = ScaleGestureDetector(context, ScaleListener(this))
    private val gestureDetector: GestureDetectorHolder = GestureDetectorHolder(context, ImagePanListener(this))

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The scale detector runs first, into its own value, so that the short-circuiting ||
        // cannot skip it. The event counts as handled if either detector consumes it.
        val consumeScale = scaleDetector.onTouchEvent(ev)
        return gestureDetector.detector.onTouchEvent(ev) || consumeScale
    }
}
