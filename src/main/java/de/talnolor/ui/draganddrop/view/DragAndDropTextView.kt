/*
 * A text view that acts as a drag target and adds one extra drawable state while something is
 * dragged over it. Enter and hover set a flag; exit, drop and drag end clear it. Each change calls
 * refreshDrawableState, which makes onCreateDrawableState run again and merge the hovered state in
 * only while the flag is set. onDrop always reports true.
 */
package de.talnolor.ui.draganddrop.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import de.talnolor.android.R
import talnolor.DragTarget

class DragAndDropTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs, R.attr.hafRequestInputStyle), DragTarget {

    private var hovered = false

    override fun onDragEnter() {
        hovered = true
        refreshDrawableState()
    }

    override fun onDragExit() {
        hovered = false
        refreshDrawableState()
    }

    override fun onDragHover() {
        hovered = true
        refreshDrawableState()
    }

    override fun onDrop() = true.also {
        hovered = false
        refreshDrawableState()
    }

    override fun onDragEnd() {
        hovered = false
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        return if (hovered) {
            // One extra slot is requested so the merged hovered state fits into the array.
            super.onCreateDrawableState(extraSpace + 1).also {
                mergeDrawableStates(it, DRAG_HOVERED_STATE)
            }
        } else super.onCreateDrawableState(extraSpace)
    }

    companion object {
        private val DRAG_HOVERED_STATE = intArrayOf(R.attr.state_drag_hovered)
    }
}
