package talnolor

import kotlinx.serialization.Serializable

/**
 * The kind of an external content item (ExternalContentItem.type), which says how its data is
 * opened: as an address inside or outside the app, as tariff or ticketing data, as a link into
 * another app, or as a service area of a location.
 */
@Serializable
enum class ExternalContentType {
    URL,
    URL_EXTERNAL,
    URL_AUTH_POST,
    TARIFF,
    TICKETING,
    INTER_APP,
    APP_CONTEXT,
    GEO_SVCAREA,
}
