/*
 * A serializable tariff library entry that carries display text, icon, provider, connection,
 * location and library product data. Equality, hashing and the string form are all value-based
 * over the nine constructor fields. The serial name sets how this class is identified in
 * serialized form.
 */
package talnolor

import de.talnolor.model.Connection
import de.talnolor.model.LibraryProductData
import de.talnolor.model.Location
import de.talnolor.model.TariffResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.externallink.TariffLibraryImpl")
class TariffLibraryImpl(
    override val text: String?,
    override val iconName: String?,
    override val provider: String?,
    override val connection: Connection?,
    override val location: Location?,
    private val tariffBookingResult: TariffResult?,
    override val trackingParam: String,
    private val libraryContent: LibraryProductData?,
    private val reconstructionKey: String?,
) : TariffLibrary {
    /**
     * Used for entries that have no booking result: the result stays null and trackingParam is
     * fixed to "library-tariff".
     */
    constructor(
        text: String?,
        iconName: String?,
        provider: String?,
        connection: Connection?,
        location: Location?,
        libraryContent: LibraryProductData?,
        reconstructionKey: String?
    ): this(text, iconName, provider, connection, location, null, "library-tariff", libraryContent, reconstructionKey)

    /**
     * Exposes the private library content as product data, and this may be null.
     */
    override fun getProductData(): LibraryProductData? {
        return libraryContent
    }

    /**
     * All fields count, private ones too. Two entries that differ only in reconstructionKey are
     * therefore unequal, even if they look the same.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TariffLibraryImpl) return false

        if (text != other.text) return false
        if (iconName != other.iconName) return false
        if (provider != other.provider) return false
        if (connection != other.connection) return false
        if (location != other.location) return false
        if (tariffBookingResult != other.tariffBookingResult) return false
        if (trackingParam != other.trackingParam) return false
        if (libraryContent != other.libraryContent) return false
        if (reconstructionKey != other.reconstructionKey) return false

        return true
    }

    override fun hashCode(): Int {
        // A 31-multiplier fold in the same field order as equals. Null fields add 0, and
        // trackingParam is non-null, so it is hashed directly.
        var result = text?.hashCode() ?: 0
        result = 31 * result + (iconName?.hashCode() ?: 0)
        result = 31 * result + (provider?.hashCode() ?: 0)
        result = 31 * result + (connection?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (tariffBookingResult?.hashCode() ?: 0)
        result = 31 * result + trackingParam.hashCode()
        result = 31 * result + (libraryContent?.hashCode() ?: 0)
        result = 31 * result + (reconstructionKey?.hashCode() ?: 0)
        return result
    }

    /**
     * The string lists all nine fields, including the private booking result, content and
     * reconstruction key.
     */
    override fun toString(): String {
        return "TariffLibraryImpl(" +
        "text=$text, " +
        "iconName=$iconName, " +
        "provider=$provider, " +
        "connection=$connection, " +
        "location=$location, " +
        "tariffBookingResult=$tariffBookingResult, " +
        "trackingParam=$trackingParam, " +
        "libraryContent=$libraryContent, " +
        "reconstructionKey=$reconstructionKey" +
        ")"
    }


}
