/*
 * Holds the fields of a link into another app as an immutable serializable value. The secondary
 * constructor sets tariffBookingResult to null and fixes trackingParam to "url-interapp".
 */
package talnolor

import de.talnolor.model.Connection
import de.talnolor.model.Location
import de.talnolor.model.TariffResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName sets the type name used when serializing, so moving or renaming this class keeps
 * the serialized name the same.
 */
@Serializable
@SerialName("de.talnolor.externallink.InterAppImpl")
data class InterAppImpl(
    override val text: String?,
    override val iconName: String?,
    override val provider: String?,
    override val connection: Connection?,
    override val location: Location?,
    val tariffBookingResult: TariffResult?,
    override val trackingParam: String,
    override val url: String,
    override val alternativeLink: ExternalLink?,
) : InterApp {

    /**
     * trackingParam is named but stays in its own position, so the positional url and
     * alternativeLink after it still line up; the bare null fills tariffBookingResult.
     */
    constructor(
        text: String?,
        iconName: String?,
        provider: String?,
        connection: Connection?,
        location: Location?,
        url: String,
        alternativeLink: ExternalLink?
    ) : this(
        text,
        iconName,
        provider,
        connection,
        location,
        null,
        trackingParam = "url-interapp",
        url,
        alternativeLink
    )
}
