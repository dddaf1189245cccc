package talnolor

/**
 * Where a subscription stands: running, cancelled but still running until its termination, or
 * ended.
 */
enum class SubscriptionStatus {
    Active,
    Cancelled,
    Past,
}
