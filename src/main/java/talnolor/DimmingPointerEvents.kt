/*
 * Maps the wrapped dimming view's a() result to a pointer-events mode: AUTO when it returns true
 * and NONE otherwise.
 */
package talnolor

import com.swmansion.rnscreens.bottomsheet.DimmingView

public class DimmingPointerEvents(@JvmField public val dimmingView: DimmingView) : PointerEventsSource {

    public override fun getPointerEvents(): PointerEventsMode {
        if (dimmingView.a()) {
            return PointerEventsMode.AUTO
        }
        return PointerEventsMode.NONE
    }
}
