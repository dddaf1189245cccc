/*
 * Holds one shared log tag, derived from a fixed label at initialization.
 */
package talnolor

internal object BatteryTrackerLog {
    val TAG: String = p8a.e("BatteryChrgTracker")
}
