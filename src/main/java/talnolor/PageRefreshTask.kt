/*
 * When run, passes route and index to LocationSearchController.selectLocation, aiming the result
 * at the listener's request one stack level deeper.
 */
package talnolor

import de.talnolor.model.Location

class PageRefreshTask(val parent: LocationSearchFragment.CurrentPositionRequester, val route: Location?, val index: Int) : Runnable {
    override fun run() {
        parent.listener.let { locationSearchFragment ->
            val navigation = ViaRequestNavigator.of(locationSearchFragment)
            val target = locationSearchFragment.resultRequest.let {
                // Copies payload and requestKey and raises receiverStackDepth by one.
                LocationResultTarget(
                    it.receiverStackDepth + 1,
                    it.payload,
                    it.requestKey
                )
            }
            LocationSearchController.selectLocation(navigation, route, target, index, true)
        }
    }
}
