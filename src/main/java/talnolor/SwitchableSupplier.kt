/*
 * Supplies one of two objects depending on kind, and casts context to the type that branch needs.
 */
package talnolor

import android.content.Context.LOCATION_SERVICE
import android.location.LocationManager
import com.google.accompanist.drawablepainter.DrawablePainter

class SwitchableSupplier(
    private val kind: Int,
    private val context: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (this.kind) {
            // Kind 0 wraps the painter in a callback. Any other kind fetches the LocationManager,
            // and a context of the wrong type throws.
            0 -> DrawablePainterCallback(this.context as DrawablePainter)
            else -> (this.context as LocationEnabledChecker).context.getSystemService(LOCATION_SERVICE) as LocationManager
        }
    }
}
