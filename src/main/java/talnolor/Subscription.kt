/*
 * Holds a subscription as a value with hand-written equality, hashing and text form. equals and
 * hashCode both use all fourteen properties, so two subscriptions with equal fields are equal and
 * hash alike. toString also prints four fields that have no property here, always as null.
 */
package talnolor

import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * A subscription with its status, price, termination options and payment method.
 */
public data class Subscription(
    public val id: String,
    public val status: SubscriptionStatus,
    public val name: Headline,
    public val image: CardImage,
    public val priceLong: String?,
    public val price: SubscriptionPrice?,
    public val cancelledAt: OffsetDateTime?,
    public val terminationAt: OffsetDateTime?,
    public val isCancellable: Boolean,
    public val availableTerminationDates: List<LocalDate>,
    public val cancellableUntil: OffsetDateTime?,
    public val personalization: SubscriptionPersonalization?,
    public val paymentMethod: OverviewItem?,
    public val isPaymentMethodChangeable: Boolean,
) {

    /**
     * Compares every property with ==, so two null values match and the date lists match element
     * by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Subscription) return false
        return id == other.id && status == other.status && name == other.name && image == other.image &&
            priceLong == other.priceLong && price == other.price && cancelledAt == other.cancelledAt &&
            terminationAt == other.terminationAt && isCancellable == other.isCancellable &&
            availableTerminationDates == other.availableTerminationDates &&
            cancellableUntil == other.cancellableUntil && personalization == other.personalization &&
            paymentMethod == other.paymentMethod && isPaymentMethodChangeable == other.isPaymentMethodChangeable
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + status.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + image.hashCode()
        // A null property adds 0, which keeps equal objects that hold nulls on equal hashes.
        result = result * 31 + (priceLong?.hashCode() ?: 0)
        result = result * 31 + (price?.hashCode() ?: 0)
        // 31^5: billing interval, start and both invoice dates are always null and only add their factors
        result = result * 28629151 + (cancelledAt?.hashCode() ?: 0)
        result = result * 31 + (terminationAt?.hashCode() ?: 0)
        // As in Java's Boolean, true hashes to 1231 and false to 1237.
        result = result * 31 + isCancellable.hashCode()
        // The list hash depends on element order, as equals does.
        result = result * 31 + availableTerminationDates.hashCode()
        result = result * 31 + (cancellableUntil?.hashCode() ?: 0)
        result = result * 31 + (personalization?.hashCode() ?: 0)
        result = result * 31 + (paymentMethod?.hashCode() ?: 0)
        result = result * 31 + isPaymentMethodChangeable.hashCode()
        return result
    }

    /**
     * The output names eighteen fields, though the class has only fourteen properties.
     */
    override fun toString(): String =
        "Subscription(id=" + id + ", status=" + status + ", name=" + name + ", image=" + image +
            ", priceLong=" + priceLong + ", price=" + price +
            ", billingInterval=null, startAt=null, lastInvoiceDate=null, nextInvoiceDate=null, cancelledAt=" +
            cancelledAt + ", terminationAt=" + terminationAt + ", isCancellable=" + isCancellable +
            ", availableTerminationDates=" + availableTerminationDates + ", cancellableUntil=" + cancellableUntil +
            ", personalization=" + personalization + ", paymentMethod=" + paymentMethod +
            ", isPaymentMethodChangeable=" + isPaymentMethodChangeable + ")"
}
