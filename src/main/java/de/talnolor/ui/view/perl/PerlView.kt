package de.talnolor.ui.view.perl

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import talnolor.LineStyle
import talnolor.PerlViewIdBinder
import talnolor.ViewAnchor

/**
 * Draws one stop of a journey's line ("string of pearls"): the line above the stop, the line below
 * it and the stop's marker, with the part already passed in the expired colour. The state lives in
 * [renderer]; a [PerlViewNode] feeds it through observers.
 */
class PerlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * The marker of a stop; the renderer's stop size depends on the order (major, minor,
     * disrupted after none).
     */
    enum class MarkerStyle {
        NONE,
        MAJOR,
        MINOR,
        DISRUPTED,
    }

    /**
     * The values a [PerlViewNode] starts from before its stop styles it.
     *
     * @property extraValue the id of the view the stop's marker is aligned to, or -1 for the
     * middle of this view
     * @property offsetValue added to each colour
     * @property size the colour of the part of the line already passed
     * @property first the colour of the line above the stop
     * @property second the colour of the line below the stop
     * @property third the colour of the stop's marker
     */
    data class Defaults(
        val extraValue: Int,
        val offsetValue: Int,
        val size: Int,
        val first: Int,
        val second: Int,
        val third: Int,
        val primaryState: LineStyle,
        val secondaryState: LineStyle,
        val markerStyleState: MarkerStyle,
    )

    val renderer: PerlRenderer = PerlRenderer(context, ViewAnchor.HalfHeightAnchor(this, null))

    /** Where the stop stands in this view; set when the marker is aligned to another view. */
    var anchor: ViewAnchor.HalfHeightAnchor
        get() = renderer.anchor
        set(value) {
            renderer.anchor = value
        }

    val defaults = Defaults(
        extraValue = -1,
        offsetValue = 0,
        size = Color.GRAY,
        first = Color.BLACK,
        second = Color.BLACK,
        third = Color.BLACK,
        primaryState = LineStyle.NONE,
        secondaryState = LineStyle.NONE,
        markerStyleState = MarkerStyle.NONE,
    )

    /**
     * Aligns the stop's marker to the view with the given id in the nearest ancestor holding it;
     * -1 keeps the middle of this view.
     */
    fun initStopMarkerCalculatorById(id: Int) {
        PerlViewIdBinder(this).invoke(id)
        invalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The anchor's position depends on this view's and its target's place on screen.
        anchor.position = anchor.computePosition()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        renderer.draw(canvas, width, height)
    }

    companion object {
        /** The stability marker the Compose compiler gives a class; nothing of this class is stable. */
        @JvmField
        val stable: Int = 0
    }
}
