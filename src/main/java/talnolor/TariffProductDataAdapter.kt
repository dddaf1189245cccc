package talnolor

import de.talnolor.data.TariffProductData
import de.talnolor.model.LibraryProductData
import de.talnolor.utils.toEpochMilliseconds
import java.util.Date

/**
 * Exposes LibraryProductData as TariffProductData. Most getters pass straight through, and
 * locations are wrapped in TariffLocationAdapter, with null staying null.
 */
class TariffProductDataAdapter(val productData: LibraryProductData) : TariffProductData {

    override fun getComfortLevelIdentifier(): String {
        return productData.getComfortLevelIdentifier()
    }

    override fun getCurrency(): String {
        return productData.getCurrency()
    }

    override fun getCustomerTypeIdentifier(): String {
        return productData.getCustomerTypeIdentifier()
    }

    override fun getDestinationLocation(): TariffLocationData? {
        return productData.getDestinationLocation()?.let { TariffLocationAdapter(it) }
    }

    override fun getPath(): String {
        return productData.getPath()
    }

    override fun getPrice(): Int {
        return productData.getPrice()
    }

    override fun getProductIdentifier(): String {
        return productData.getProductIdentifier()
    }

    override fun getProductOwnerIdentifier(): String {
        return productData.getProductOwnerIdentifier()
    }

    override fun getQuantity(): Int {
        return productData.getQuantity()
    }

    override fun getReconstructionKey(): String {
        return productData.getReconstructionKey()
    }

    override fun getService(): String {
        return productData.getService()
    }

    override fun getStartLocation(): TariffLocationData? {
        return productData.getStartLocation()?.let { TariffLocationAdapter(it) }
    }

    override fun getTariffLevelIdentifier(): String {
        return productData.getTariffLevelIdentifier()
    }

    override fun getTariffZoneIdentifiers(): List<String> {
        return productData.getTariffZoneIdentifiers()
    }

    /**
     * Converts using the system default time zone, so the resulting instant depends on the
     * device's zone setting.
     */
    override fun getValidityBegin(): Date? {
        return productData.getValidityBegin()?.let { Date(it.toEpochMilliseconds(DateTimeZone.systemDefault())) }
    }

    /**
     * No via location is ever reported, whatever the product data holds.
     */
    override fun getViaLocation(): TariffLocationData? {
        return null
    }

    override fun isFlatFare(): Boolean {
        return productData.isFlatFare()
    }

    /**
     * Always reports EOS as the required library.
     */
    override fun requiredLibrary(): LibraryType {
        return LibraryType.EOS
    }
}
