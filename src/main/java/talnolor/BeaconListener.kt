package talnolor

/**
 * Told by the beacon scanner when the closest beacon changes and when all beacons are lost.
 */
interface BeaconListener {
    fun onBeaconChanged(result: BeaconResult)

    /**
     * Called once no beacon has been seen for a while; a listener that only tracks the closest
     * beacon need not react.
     */
    fun onBeaconsLost() {}
}
