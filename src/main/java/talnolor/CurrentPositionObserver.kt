/*
 * Reacts to each trigger event by opening a new CurrentPositionFragment, flagged to use the
 * current position, through the host's navigation helper.
 */
package talnolor

import android.os.Bundle
import haf.MapFragment as MapScreenFragment

class CurrentPositionObserver(@JvmField val host: MapScreenFragment) : ValueObserver<TriggerEvent> {

    override fun onChanged(it: TriggerEvent) {
        val locationFragment = CurrentPositionFragment()

        // Reuses any arguments the fragment already set, so adding the flag doesn't drop them.
        val bundle = locationFragment.arguments ?: Bundle()
        bundle.putBoolean("useCurrentPosition", true)
        locationFragment.arguments = bundle

        NavigationHelper.of(host).navigate(locationFragment, 7)
    }

}
