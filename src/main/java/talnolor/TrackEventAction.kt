/*
 * Tracker callback that sends one named event, with its non-null parameters gathered into a
 * key-value map.
 */
package talnolor

import de.talnolor.tracking.UsageTracker
import de.talnolor.tracking.Webbug

class TrackEventAction(val eventName: String, val paramName: Array<Webbug.Param?>) :
    (UsageTracker) -> kotlin.Unit {
    override fun invoke(tracker: UsageTracker) {
        val map: MutableMap<String, String> = LinkedHashMap()
        // Null entries are skipped; for duplicate keys the later value wins and the key keeps its
        // first position.
        for (p in this.paramName.filterNotNull()) {
            map.put(p.key, p.value)
        }
        tracker.trackEvent(this.eventName, map)
    }
}
