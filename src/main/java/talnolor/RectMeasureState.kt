/*
 * Holds a rect in a mutable state object and reports its sides as raw values, ignoring density and
 * layout direction.
 */
package talnolor

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class RectMeasureState(rect: Insets, name: String) : ContextValue {

    val rectState = StateFactory2.mutableStateOf(rect)
    var rect: Insets
        get() = rectState.value as Insets
        set(value) {
            rectState.value = value
        }
    val name: String

    init {
        this.name = name
    }

    override fun getBottom(density: Density): Int {
        return rect.bottom
    }

    override fun getTop(density: Density): Int {
        return rect.top
    }

    override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int {
        return rect.left
    }

    override fun getRight(density: Density, layoutDirection: LayoutDirection): Int {
        return rect.right
    }

    /**
     * Two instances are equal when their current rects are equal, whatever their names.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        if (other !is RectMeasureState) {
            return false
        }
        return rect == other.rect
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        // For example, name "bar" with left 1, top 2, right 3 and bottom 4 prints bar(left=1,
        // top=2, right=3, bottom=4).
        return name + "(left=" + rect.left + ", top=" + rect.top + ", right=" + rect.right + ", bottom=" + rect.bottom + ')'
    }

}
