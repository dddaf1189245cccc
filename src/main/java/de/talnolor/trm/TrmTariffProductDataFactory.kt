package de.talnolor.trm

import de.talnolor.data.TariffProductDataModel

class TrmTariffProductDataFactory {

    companion object {
        /**
         * Wraps the identifier in a new model on every call, with no caching.
         */
        fun create(productIdentifier: String): TariffProductDataModel {
            return TariffProductDataModel(productIdentifier)
        }
    }

}
