/*
 * Applies an observed marker style to a PerlRenderer and recomputes its marker layout, with the
 * radius set to half the marker size and the extent computed afterwards. Equality and hashing go
 * only through a function reference to the renderer's setMarkerStyle, so observers compare by that
 * reference.
 */
package de.talnolor.ui.view.perl

import talnolor.TypedMarker
import talnolor.ValueObserver
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class MarkerStyleObserver(val view: PerlRenderer) : ValueObserver,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        // A value of any other type makes this cast throw ClassCastException.
        val s = value as PerlView.MarkerStyle
        view.apply {
            // An unchanged style returns early, so the layout is not recomputed.
            if (markerStyle == s)
                return
            markerStyle = s
            val layout = markerLayout
            layout.radius = markerSize() / 2
            layout.extent = layout.computeExtent()
        }
    }

    override fun getFunctionDelegate(): TypedMarker<*> =
        FunctionReferenceImpl(1, view,
            PerlRenderer::class.java, "setMarkerStyle",
            "setMarkerStyle(Lde/talnolor/ui/view/perl/PerlView\$MarkerStyle;)V", 0)

    override fun equals(other: Any?): Boolean {
        if (other is ValueObserver && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
