package talnolor

/**
 * Holds the log tag of the battery-not-low tracker.
 */
object BatteryNotLowTags {
    @JvmField
    val TAG: String

    /**
     * Runs once, the first time the object is accessed.
     */
    init {
        val tagWithPrefix = WorkLogger.tagWithPrefix("BatteryNotLowTracker")
        TAG = tagWithPrefix
    }
}
