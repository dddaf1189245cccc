package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where a [Link] of the ticketing service opens: in the app's own web view, or outside the app
 * (the browser or the app that handles the address).
 */
@Serializable
@SerialName("de.talnolor.spf.service.LinkType")
enum class LinkType {
    INTERNAL,
    EXTERNAL
}
