/*
 * Holds serializable parameters for opening web view ticketing, with a shorter constructor that
 * fills in default values for the fields it leaves out.
 */
package talnolor

import de.talnolor.model.Connection
import de.talnolor.model.Location
import de.talnolor.model.TariffResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This serial name is written in place of the class name, so existing serialized data stays
 * readable only while the string is unchanged.
 */
@Serializable
@SerialName("de.talnolor.externallink.WebviewTicketingParamsImpl")
data class WebviewTicketingParamsImpl(
    override val text: String?,
    override val iconName: String?,
    override val provider: String?,
    override val connection: Connection?,
    override val location: Location?,
    val tariffBookingResult: TariffResult?,
    override val trackingParam: String,
    override val shopContext: String?,
    val additionalData: String?,
    val locationId: String?,
    override val reconstructionKey: String?,
) : WebviewTicketingParams {
    /**
     * Uses "webview-tariff" as the tracking parameter and leaves the booking result, additional
     * data and location id null.
     */
    constructor(
        text: String?,
        iconName: String?,
        provider: String?,
        connection: Connection?,
        location: Location?,
        shopContext: String?,
        reconstructionKey: String?,
    ) : this(
        text = text,
        iconName = iconName,
        provider = provider,
        connection = connection,
        location = location,
        shopContext = shopContext,
        reconstructionKey = reconstructionKey,
        tariffBookingResult = null,
        trackingParam = "webview-tariff",
        additionalData = null,
        locationId = null,
    )
}
