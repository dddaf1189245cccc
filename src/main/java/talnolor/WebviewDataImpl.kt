/*
 * Serializable web view link payload implementing WebviewData, registered under a fixed serial
 * name that kotlinx.serialization writes in place of the class name. Display flags and the URL
 * pattern have defaults, so callers mainly supply content, target URL and tracking value; the
 * secondary constructor covers the shorter form.
 */
package talnolor

import de.talnolor.model.Connection
import de.talnolor.model.Location
import de.talnolor.model.TariffResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * By default, allowedUrlRegex .* matches any string, and among the flags only
 * hasNavigationBarBottom starts true.
 */
@Serializable
@SerialName("de.talnolor.externallink.WebviewDataImpl")
data class WebviewDataImpl(
    override val text: String?,
    override val iconName: String?,
    override val provider: String?,
    override val connection: Connection?,
    override val location: Location?,
    val tariffBookingResult: TariffResult?,
    override val trackingParam: String,
    override val url: String,
    override val postData: String?,
    override val reconstructionKey: String?,
    override val openExternal: Boolean = false,
    override val openInBrowser: Boolean = false,
    override val allowedUrlRegex: String = ".*",
    override val hasHomeButton: Boolean = false,
    override val hasNavigationBarBottom: Boolean = true,
    override val hasWebviewTicketing: Boolean = false
    ) : WebviewData {


    /**
     * Sets tariffBookingResult and reconstructionKey to null and keeps the defaults for
     * allowedUrlRegex, hasHomeButton, hasNavigationBarBottom and hasWebviewTicketing.
     */
    constructor(
        text: String?,
        iconName: String?,
        provider: String?,
        connection: Connection?,
        location: Location?,
        trackingParam: String,
        url: String,
        postData: String?,
        openExternal: Boolean,
        openInBrowser: Boolean
    ) : this(
        text,
        iconName,
        provider,
        connection,
        location,
        null,
        trackingParam,
        url,
        postData,
        null,
        openExternal,
        openInBrowser
    )

}
