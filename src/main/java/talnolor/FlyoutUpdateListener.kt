/*
 * Refreshes the owning map screen's flyout, when present, on each observed Unit change.
 */
package talnolor

import haf.MapFragment as MapScreenFragment

internal class FlyoutUpdateListener(val owner: MapScreenFragment) : ValueObserver<Unit> {
    override fun onChanged(it: Unit) {
        owner.flyout?.update(false, false)
    }
}
