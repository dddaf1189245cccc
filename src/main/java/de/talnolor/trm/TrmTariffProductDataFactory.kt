package de.talnolor.trm

import de.talnolor.data.TariffProductData

class TrmTariffProductDataFactory {

    companion object {
        /**
         * Wraps the identifier in new product data on every call, with no caching.
         */
        fun create(productIdentifier: String): TariffProductData {
            return TrmTariffProductData(productIdentifier)
        }
    }

}
