/*
 * Holds one product's quantity, owner, validity start, tariff, comfort and customer levels, zone
 * list, start and destination, price and flags as an immutable record that kotlinx.serialization
 * can encode and decode. Every constructor parameter has a default, so a record can be built or
 * decoded from any subset of fields. Equality, hashing and text form are written out by hand, and
 * each covers the same sixteen properties in constructor order.
 */
package de.talnolor.model

import talnolor.LocalDateTimeSerializer
import talnolor.Location3
import java.time.LocalDateTime
import kotlinx.serialization.Serializable

@Serializable
data class LibraryProductData(
        val quantity: Int = 1,
        /** The owner of the product. */
        val productOwnerIdentifier: String? = null,
        /** The identifier of this product. */
        val productIdentifier: String? = null,
        /** The begin of validity. */
        @Serializable(with = LocalDateTimeSerializer::class)
        val validityBegin: LocalDateTime? = null,
        /** The tariff level of this product. */
        val tariffLevelIdentifier: String? = null,
        /** The comfort level of this product. */
        val comfortLevelIdentifier: String? = null,
        /** The customer type of this product. */
        val customerTypeIdentifier: String? = null,
        /** Identifiers of the tariff zones covered. */
        val tariffZoneIdentifiers: List<String?>? = ArrayList(),
        /** The start location, if applicable. */
        val startLocation: Location3? = null,
        /** The destination location, if applicable. */
        val destinationLocation: Location3? = null,
        /** The price of the product. */
        val price: Int = 0,
        /** The currency of the price. */
        val currency: String? = null,
        /** True when this product is a flat fare. */
        val isFlatFare: Boolean = false,
        val path: String? = null,
        /** A key to reconstruct the product from. */
        val reconstructionKey: String? = null,
        val service: String? = null
) {
    /**
     * Compares by value. It checks identity first, then the type, then each property in turn, and
     * returns false at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LibraryProductData) return false

        if (quantity != other.quantity) return false
        if (productOwnerIdentifier != other.productOwnerIdentifier) return false
        if (productIdentifier != other.productIdentifier) return false
        if (validityBegin != other.validityBegin) return false
        if (tariffLevelIdentifier != other.tariffLevelIdentifier) return false
        if (comfortLevelIdentifier != other.comfortLevelIdentifier) return false
        if (customerTypeIdentifier != other.customerTypeIdentifier) return false
        // List equality compares element by element and depends on order, so the same zones in
        // another order make two products unequal; a null list and an empty list also differ.
        if (tariffZoneIdentifiers != other.tariffZoneIdentifiers) return false
        if (startLocation != other.startLocation) return false
        if (destinationLocation != other.destinationLocation) return false
        if (price != other.price) return false
        if (currency != other.currency) return false
        if (isFlatFare != other.isFlatFare) return false
        if (path != other.path) return false
        if (reconstructionKey != other.reconstructionKey) return false
        if (service != other.service) return false

        return true
    }

    /**
     * Must stay in step with equals: a property added to one and not the other would let equal
     * objects hash differently.
     */
    override fun hashCode(): Int {
        // Starts from quantity and folds in each property with the multiplier 31; a null field
        // adds 0.
        var result = quantity
        result = 31 * result + (productOwnerIdentifier?.hashCode() ?: 0)
        result = 31 * result + (productIdentifier?.hashCode() ?: 0)
        result = 31 * result + (validityBegin?.hashCode() ?: 0)
        result = 31 * result + (tariffLevelIdentifier?.hashCode() ?: 0)
        result = 31 * result + (comfortLevelIdentifier?.hashCode() ?: 0)
        result = 31 * result + (customerTypeIdentifier?.hashCode() ?: 0)
        result = 31 * result + (tariffZoneIdentifiers?.hashCode() ?: 0)
        result = 31 * result + (startLocation?.hashCode() ?: 0)
        result = 31 * result + (destinationLocation?.hashCode() ?: 0)
        // Int fields are added directly; with a running result r and price 250 the new result is
        // 31*r+250, and overflow wraps around without error.
        result = 31 * result + price
        result = 31 * result + (currency?.hashCode() ?: 0)
        // The Boolean hash adds a fixed value for true and another for false.
        result = 31 * result + isFlatFare.hashCode()
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + (reconstructionKey?.hashCode() ?: 0)
        result = 31 * result + (service?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists all sixteen properties in constructor order; a null field prints as the text null.
     */
    override fun toString() = "LibraryProductData(quantity=$quantity, productOwnerIdentifier=$productOwnerIdentifier," +
            " productIdentifier=$productIdentifier, validityBegin=$validityBegin," +
            " tariffLevelIdentifier=$tariffLevelIdentifier, comfortLevelIdentifier=$comfortLevelIdentifier," +
            " customerTypeIdentifier=$customerTypeIdentifier, tariffZoneIdentifiers=$tariffZoneIdentifiers," +
            " startLocation=$startLocation, destinationLocation=$destinationLocation, price=$price, currency=$currency," +
            " isFlatFare=$isFlatFare, path=$path, reconstructionKey=$reconstructionKey, service=$service)"
}
