package talnolor

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import kotlin.math.max

/**
 * Applies the side and bottom insets (the bottom including the keyboard) as margins of the view. The top inset is
 * applied as top padding of [view] if it is visible, otherwise it is passed on.
 */
class InsetsMarginListener(private val view: View?) : OnApplyWindowInsetsListener {

    /**
     * Margins go on the view the listener is attached to, so its layout params have to be
     * MarginLayoutParams or the cast below throws.
     */
    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        //Get the system bars inset area.
        val systemBarInset = windowInsets.getInsets(519)

        // Get the keyboard inset area.
        val imeInset = windowInsets.getInsets(
                WindowInsetsCompat.Type.ime())

        //Get the view's layout parameters
        val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams

        // Set the margins to fit the insets, the top is left to the view's padding
        layoutParams.setMargins(
                systemBarInset.left,
                0, // top
                systemBarInset.right,
                max(
                        systemBarInset.bottom, imeInset.bottom) // bottom
        )
        // update the layoutParams
        v.layoutParams = layoutParams

        // A hidden (GONE) or absent view cannot take the top inset, so only the top part is passed
        // on and the side and bottom parts, already used as margins, are dropped.
        return if (view != null && view.visibility != View.GONE) {
            view.setPadding(view.paddingLeft, systemBarInset.top, view.paddingRight, view.paddingBottom)
            // The top inset went into the view's padding and the rest into margins, so nothing is
            // left for children.
            WindowInsetsCompat.CONSUMED
        } else {
            WindowInsetsCompat.Builder(windowInsets)
                .setInsets(519,
                        Insets.of(0, systemBarInset.top, 0, 0))
                .build()
        }
    }
}
