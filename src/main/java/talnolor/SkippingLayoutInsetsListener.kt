/*
 * Applies window insets to a SkippingOffsetLinearLayout by copying the selected inset bounds into
 * the layout, deciding whether it draws, and scheduling a redraw. It returns CONSUMED, so views
 * below see no remaining insets.
 */
package talnolor

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import android.view.View
import de.talnolor.widget.SkippingOffsetLinearLayout

public class SkippingLayoutInsetsListener(public val layout: SkippingOffsetLinearLayout) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // Bit mask of the inset types to apply
        val appliedInsets = insets.getInsets(519)

        layout.insets.set(
            appliedInsets.left,
            appliedInsets.top,
            appliedInsets.right,
            appliedInsets.bottom
        )
        // Drawing is turned on only when the insets are not NONE and the layout has an overlay,
        // and either condition missing skips drawing.
        layout.setWillNotDraw(appliedInsets == Insets2.NONE || layout.overlay == null)
        // Queues the redraw for the next animation frame so the new insets show.
        layout.postInvalidateOnAnimation()

        return WindowInsetsCompat.CONSUMED
    }
}
