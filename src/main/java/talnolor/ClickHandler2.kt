/*
 * Zero-argument callback whose branch depends on caseIndex. For 0 it casts owner to Context, shows
 * a toast and returns Unit. For any other value it casts owner to ViewBinder2 and returns
 * getPointsForZoomInMap's result for its locations and mapPadding().
 */
package talnolor

import android.content.Context
import de.talnolor.utils.getPointsForZoomInMap

class ClickHandler2(@JvmField val caseIndex: Int, @JvmField val owner: Any?) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                ToastUtils.show(owner as Context, "Second button clicked!")
                Unit
            }
            else -> {
                val viewBinder = owner as ViewBinder2
                // the three float arguments keep their default values
                viewBinder.locations.getPointsForZoomInMap(mapPadding = viewBinder.mapPadding())
            }
        }
    }
}
