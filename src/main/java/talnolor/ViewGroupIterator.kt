/*
 * Iterates a ViewGroup's children by index, reading childCount on each hasNext. remove deletes the
 * child at the decremented position, so the position steps back and stays aligned with the
 * remaining children.
 */
package talnolor

import android.view.View
import android.view.ViewGroup

class ViewGroupIterator(val viewGroup: ViewGroup) : MutableIterator<View> {

    var position = 0

    override fun hasNext(): Boolean = position < viewGroup.childCount

    override fun next(): View {
        val child = viewGroup.getChildAt(position++)
        return child ?: throw IndexOutOfBoundsException()
    }

    override fun remove() {
        viewGroup.removeViewAt(--position)
    }
}
