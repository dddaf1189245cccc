package talnolor

import de.talnolor.tracking.UsageTracker
import kotlin.Unit

/**
 * Passes an event of an outside library to one tracker, its name marked with the source's name
 * in front, as external screens are.
 */
class TrackExternalEventAction(
    private val source: ExternalSource,
    private val name: String,
    private val params: Map<String, String>?,
) : (UsageTracker) -> kotlin.Unit {
    override fun invoke(tracker: UsageTracker) {
        tracker.trackEvent(source.name + name, params)
    }
}
