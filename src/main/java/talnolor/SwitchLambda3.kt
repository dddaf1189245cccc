/*
 * One function object serves three callbacks, chosen by type. Type 0 opens a location from a
 * DashboardScreen target, and 1 appends the target string to a ScrollAndZoomListener. Any other
 * type invokes a FusedLocation target, and each branch's casts must match.
 */
package talnolor

import kotlin.Unit
import de.talnolor.model.Location

class SwitchLambda3(
    private val type: Int,
    private val target: Any,
) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when (type) {
            0 -> invoke0(p as Location)
            1 -> invoke1(p as ScrollAndZoomListener)
            else -> invoke2(p as Boolean?)
        }
    }

    private fun invoke0(location: Location) {
        val outerScreen = target as DashboardScreen
        outerScreen.locationOpener.openLocation(
            outerScreen.requireActivity(),
            ViaRequestNavigator.of(outerScreen),
            location,
            LocationSearchAction.from(outerScreen)
        )
    }

    private fun invoke1(span: ScrollAndZoomListener) {
        span.appendPattern(target as String)
    }

    private fun invoke2(span: Boolean?) {
        (target as FusedLocation).invoke()
    }
}
