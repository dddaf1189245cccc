package talnolor

/**
 * The person that a subscription is made out to.
 */
data class SubscriptionPersonalization(
    val firstName: String,
    val lastName: String,
)
