package talnolor

/**
 * Whether a real-time arrival or departure is late, early or on time.
 */
enum class DelayStatus {
    DELAY,
    EARLY,
    OKAY
}
