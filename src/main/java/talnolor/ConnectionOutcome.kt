package talnolor

/**
 * The outcome of saving or removing a connection as a my trip: [error] is the failure, if any,
 * and [isSaved] whether the trip stands saved afterwards.
 */
class ConnectionOutcome(val error: Exception?, val isSaved: Boolean)
