package talnolor

/**
 * The keys of the parameters of an EventType event; the trackers get the constant's name as the
 * parameter's key. No event passes parameters yet.
 */
enum class EventKey
