/*
 * Draws a border over a text view by handing the canvas to a RectPainter, and keeps the painter's
 * dimensions in step with the view's size.
 */
package de.rendavia.mticket.view.ticket

import android.annotation.SuppressLint
import android.graphics.Canvas
import androidx.appcompat.widget.AppCompatTextView
import de.rendavia.mticket.ticket.TickeosTicketActivity
import talnolor.RectPainter

@SuppressLint("ViewConstructor")
class BorderedTextView(context: TickeosTicketActivity, val borderStrategy: RectPainter) : AppCompatTextView(context) {

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Translating by the scroll offsets keeps the border on the visible area instead of
        // letting it scroll with the text.
        canvas.translate(scrollX.toFloat(), scrollY.toFloat())
        borderStrategy.draw(canvas)
    }

    public override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // The painter needs the current size before the next onDraw, so it is updated on every
        // size change.
        borderStrategy.setDimensions(width, height)
    }
}
