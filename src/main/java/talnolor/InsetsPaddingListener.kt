/*
 * Applies window insets as padding: the top inset pads the top view only, and the side and bottom
 * insets pad the bottom view, or the optional view when one is given.
 */
package talnolor

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class InsetsPaddingListener(
    private val topView: View,
    private val bottomView: View,
    private val optionalBottomView: View?
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // bitmask of WindowInsetsCompat.Type values
        val insetsValues = insets.getInsets(655)

        topView.setPadding(0, insetsValues.top, 0, 0)
        // When the optional view exists, it takes the bottom inset instead of the bottom view, so
        // the inset is applied only once.
        bottomView.setPadding(insetsValues.left, 0, insetsValues.right, optionalBottomView?.let { 0 } ?: insetsValues.bottom)
        optionalBottomView?.setPadding(insetsValues.left, 0, insetsValues.right, insetsValues.bottom)

        return WindowInsetsCompat.CONSUMED
    }
}
