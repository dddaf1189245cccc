package talnolor

import de.talnolor.tracking.UsageTracker

/**
 * Forwards an event and its properties to the UsageTracker that it is invoked with.
 */
class UsageEventTracker(
    private val eventType: EventType,
    private val properties: Map<EventKey, String>?
) : (UsageTracker) -> kotlin.Unit {

    /**
     * A null properties map stays null rather than becoming empty.
     */
    override fun invoke(tracker: UsageTracker) {
        // The tracker takes the properties keyed by the keys' enum names.
        val legacyProperties: Map<String, String>? =
            properties?.mapKeys { (key, _) ->
                key.name
            }

        // The event name is the enum constant's name, so renaming a constant changes the tracked
        // name.
        tracker.trackEvent(eventType.name, legacyProperties)
    }
}
