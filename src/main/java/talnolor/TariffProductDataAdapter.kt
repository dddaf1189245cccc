package talnolor

import de.talnolor.data.TariffProductData
import de.talnolor.model.LibraryProductData
import de.talnolor.model.TariffFareEntity
import de.talnolor.model.TariffLocationDataModel
import java.time.ZoneId
import java.util.Date

/**
 * Exposes LibraryProductData as TariffProductData. Most getters pass straight through (a missing
 * text as an empty one), and a location becomes a tariff location with its station id and name,
 * with null staying null.
 */
class TariffProductDataAdapter(val productData: LibraryProductData) : TariffProductData {

    override fun getComfortLevelIdentifier(): String {
        return productData.comfortLevelIdentifier.orEmpty()
    }

    override fun getCurrency(): String {
        return productData.currency.orEmpty()
    }

    override fun getCustomerTypeIdentifier(): String {
        return productData.customerTypeIdentifier.orEmpty()
    }

    override fun getDestinationLocation(): TariffLocationDataModel? {
        return productData.destinationLocation?.let { toTariffLocation(it) }
    }

    override fun getPath(): String {
        return productData.path.orEmpty()
    }

    override fun getPrice(): Int {
        return productData.price
    }

    override fun getProductIdentifier(): String {
        return productData.productIdentifier.orEmpty()
    }

    override fun getProductOwnerIdentifier(): String {
        return productData.productOwnerIdentifier.orEmpty()
    }

    override fun getQuantity(): Int {
        return productData.quantity
    }

    override fun getReconstructionKey(): String? {
        return productData.reconstructionKey
    }

    override fun getService(): String {
        return productData.service.orEmpty()
    }

    override fun getStartLocation(): TariffLocationDataModel? {
        return productData.startLocation?.let { toTariffLocation(it) }
    }

    override fun getTariffLevelIdentifier(): String {
        return productData.tariffLevelIdentifier.orEmpty()
    }

    override fun getTariffZoneIdentifiers(): List<String> {
        return productData.tariffZoneIdentifiers.orEmpty().filterNotNull()
    }

    /**
     * Converts using the system default time zone, so the resulting instant depends on the
     * device's zone setting. A product without a begin of validity is valid from now.
     */
    override fun getValidityBegin(): Date {
        return productData.validityBegin?.let { Date.from(it.atZone(ZoneId.systemDefault()).toInstant()) } ?: Date()
    }

    /**
     * No via location is ever reported, whatever the product data holds.
     */
    override fun getViaLocation(): TariffLocationDataModel? {
        return null
    }

    override fun isFlatFare(): Boolean {
        return productData.isFlatFare
    }

    /**
     * Always reports EOS as the required library.
     */
    override fun requiredLibrary(): TicketLibraryType {
        return TicketLibraryType.EOS
    }

    /** The tariff location of a product location: its station id and station name, where given. */
    private fun toTariffLocation(location: Location3): TariffLocationDataModel =
        TariffLocationDataModel(TariffFareEntity(listOfNotNull(location.stationId), listOfNotNull(location.stationName)))
}
