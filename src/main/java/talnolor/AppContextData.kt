package talnolor

import de.talnolor.model.Connection
import de.talnolor.model.Location
import de.talnolor.model.TariffInfoBox
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An external link into a screen of the app itself, named by its [type] (for example a tariff
 * overview or a tariff search with its filter), for the connection or location it belongs to.
 */
@Serializable
@SerialName("de.talnolor.externallink.AppContextData")
data class AppContextData(
    override val text: String?,
    override val iconName: String?,
    override val provider: String?,
    override val connection: Connection?,
    override val location: Location?,
    val type: String,
    override val trackingParam: String = "app-context",
    /** The tariff info box whose content the link was built from, if any. */
    val infoBox: TariffInfoBox? = null,
) : ContentModel
