/*
 * Holds the tracking fields for one cart item. The factory builds them from the CartItem, looking
 * up each sub-product in the ProductRepository to compose the identifier. Optional values are
 * normalized to "" or left null as each field requires. The delivery method is fixed for every
 * instance.
 */
package talnolor

class ProductTracking(
    val identifier: String,
    val origin: String,
    val name: String,
    val categories: List<String>,
    val price: String?,
    val currency: String?,
    val startLocation: String?,
) {

    /**
     * A constant for every instance, not a constructor parameter.
     */
    val deliveryMethod = "mobile"

    companion object {
        val factory = Factory()
    }

    class Factory {
        /**
         * A missing ticket name becomes "", and a missing location becomes "" rather than null.
         * The price is formatted only when present, and otherwise stays null.
         */
        suspend fun createTrackingProduct(cartItem: CartItem, productRepository: ProductRepository): ProductTracking {
            return ProductTracking(
                identifier = buildIdentifierSuffix(cartItem, productRepository),
                origin = cartItem.origin,
                name = cartItem.ticketName ?: "",
                categories = cartItem.categories,
                price = cartItem.price?.let { PriceFormatter.format(it) },
                currency = cartItem.currency,
                startLocation = cartItem.location?.let { "${it.completeName} (${it.id})" } ?: ""
            )
        }

        /**
         * Starts with ticketMatchingName, then appends "_" plus the product code for each
         * sub-product entry. Entries with no identifier or no repository match add
         * "unknown_subproduct". For example, "T" with found code "A" and one unmatched entry gives
         * "T_A_unknown_subproduct".
         */
        private suspend fun buildIdentifierSuffix(cartItem: CartItem, productRepository: ProductRepository): String {
            val subproductCodes = StringBuilder()
            subproductCodes.append(cartItem.ticketMatchingName)
            cartItem.subProducts?.let {
                for (entry in it) {
                    val actionModel = entry.value.productIdentifier?.let { identifier ->
                        productRepository.findProduct(identifier)
                    }
                    subproductCodes.append("_")
                    actionModel?.let { model -> subproductCodes.append(model.code) } ?: run {
                        subproductCodes.append("unknown_subproduct")
                    }
                }
            }
            return subproductCodes.toString()
        }
    }

    /**
     * The startLocation part is left out only when it equals "". A null startLocation is still
     * printed.
     */
    override fun toString(): String {
        return "TrackingProduct{" +
            "identifier='$identifier" + '\'' +
            ", orgin='" + origin + '\'' +
            ", name='" + name + '\'' +
            ", categories='" + categories + '\'' +
            ", delivery_method='" + deliveryMethod + '\'' +
            ", price=" + price +
            ", currency='" + currency + '\'' +
            (if ("" != startLocation) ", startLocation=' $startLocation'" else "") +
            '}'
    }

}
