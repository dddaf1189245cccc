package talnolor

/**
 * Subtitle, invoice and cancellation dates may be absent; isCancelled is separate from
 * cancellationDate.
 */
data class SubscriptionDetailCardItem(
    val headline: Headline,
    val subtitle: Headline?,
    val image: ImageSource2,
    val invoiceDate: ErrorMessage2?,
    val cancellationDate: ErrorMessage2?,
    val isCancelled: Boolean
)
