package talnolor

import android.view.View
import androidx.core.view.ViewCompat

/** Text styles that the options screens give their views. */
object TextStyleUtils {
    /** Marks view as a heading (such as a header bar with a title) for accessibility services, or not. */
    @JvmStatic
    fun setHeaderStyle(view: View, isHeader: Boolean) {
        ViewCompat.setAccessibilityHeading(view, isHeader)
    }
}
