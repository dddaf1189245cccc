/*
 * Holds the data for one subscription list card, where subtitle and info may be absent.
 */
package talnolor

data class SubscriptionListCardItem(
    val headline: Headline,
    val subtitle: Headline?,
    val image: CardImage,
    val subscriptionId: String,
    val info: ErrorMessage?,
)
