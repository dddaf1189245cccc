/*
 * Observer that sends each emitted Int to the renderer's marker color. Equality and hash go
 * through functionDelegate, so listeners wrapping the same view's setMarkerColor compare equal.
 */
package talnolor

import androidx.lifecycle.Observer
import de.talnolor.ui.view.perl.PerlRenderer
import kotlin.jvm.internal.FunctionAdapter

class MarkerColorListener(val view: PerlRenderer) : Observer<Int>, FunctionAdapter {
    /**
     * Writes the observed value to the marker color and resets gradientY to -1.
     */
    override fun onChanged(value: Int) {
        view.setMarkerColor(value)
        view.gradientY = -1
    }

    override val functionDelegate: Function<*>
        get() = view::setMarkerColor

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter with an equal delegate counts as equal,
        // whatever its class.
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
