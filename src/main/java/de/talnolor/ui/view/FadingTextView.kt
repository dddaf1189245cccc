/*
 * A text view whose drawable-state, drawing and layout hooks each run the AppCompatTextView
 * behaviour first and then refer to a private overlay drawable.
 */
package de.talnolor.ui.view

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatTextView

class FadingTextView protected constructor() : AppCompatTextView(null!!) {
    private lateinit var overlayDrawable: Drawable

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        overlayDrawable
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        overlayDrawable
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // True when the laid-out text is taller than the view, so the text overflows its visible
        // area.
        if (layout.height > this.height) {
            overlayDrawable
        }
    }

    protected override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        overlayDrawable
        this.height
        width
        this.height
    }
}
