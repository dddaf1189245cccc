/*
 * Gets and sets whether the wrapped tariff fare's return price is complete.
 */
package talnolor

class RetPriceCompleteProperty(private val tariffFare: TariffFare) {

    fun get(): Boolean {
        return tariffFare._retPriceIsCompletePrice
    }

    fun set(value: Boolean) {
        tariffFare._retPriceIsCompletePrice = value
    }
}
