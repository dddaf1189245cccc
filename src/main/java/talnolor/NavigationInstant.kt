package talnolor

/**
 * A moment in time (when a request was made, when a message was received), as the app's code
 * names kotlinx-datetime's Instant. Java callers name kotlinx.datetime.Instant itself.
 */
typealias NavigationInstant = kotlinx.datetime.Instant
