/*
 * Values shown on one subscription detail card, with an optional subtitle and dates.
 */
package talnolor

data class SubscriptionDetailCardItem(
    val headline: Headline,
    val subtitle: Headline?,
    val image: CardImage,
    val invoiceDate: DisplayText?,
    val cancellationDate: DisplayText?,
    val isCancelled: Boolean
)
