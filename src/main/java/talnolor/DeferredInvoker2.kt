/*
 * Runs one of two actions chosen by kind: 0 casts target to BookingMapScreen and returns a
 * LocationService built from its context, while any other value casts target to
 * DefaultScreenController, then stops, disables and clears it and returns UnitResult.INSTANCE.
 */
package talnolor

import de.talnolor.positioning.LocationService
import de.talnolor.positioning.LocationServiceFactory

class DeferredInvoker2(val kind: Int, val target: Any?) : NoArgFunction {

	// kind selects which deferred action is run against target
	override fun invoke(): Any {
		when (kind) {
			0 -> {
				val locationService: LocationService = LocationServiceFactory.getLocationService(
					(target as BookingMapScreen).requireContext()
				)
				return locationService
			}
			else -> {
				val controller: ScreenController = target as DefaultScreenController
				controller.stop()
				controller.setEnabled(false)
				controller.clear()
				return UnitResult.INSTANCE
			}
		}
	}
}
