package de.talnolor.utils.livedata

/**
 * Wraps a value so each scope key receives it at most once, while peek still returns it any number
 * of times.
 */
class Event<out T>(
    val value: T
) {
    /**
     * Keys of scopes that have already consumed this event.
     */
    val consumedScopes = HashSet<String>()

    /**
     * Use this to consume the event once.
     * It will return the [value] once for every key and null from now on.
     * "" is the default key.
     */
    @JvmOverloads
    fun consume(scopeKey: String = ""): T? {
        // A second consume with the same key returns null, so observers in different scopes each
        // get the value once.
        if (isConsumed(scopeKey))
            return null
        consumedScopes.add(scopeKey)
        return value
    }

    /**
     * Check if this event was consumed within the [scopeKey] once.
     * "" is the default key.
     */
    @JvmOverloads
    fun isConsumed(scopeKey: String = "") = consumedScopes.contains(scopeKey)

    /**
     * Use this to peek the value without consuming it.
     * Use consume() in order to consume the event.
     */
    fun peek(): T = value
}
