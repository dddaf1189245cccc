package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What an HCI journey filter selects by: its value is matched against journeys, groups, lines,
 * stations, products (a bit mask), journey attributes or meta filters. The key is the name that
 * push subscriptions carry.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyFilterType")
enum class FilterType {
    ATTRJ,
    CTX_RECON,
    GROUP,
    JID,
    LINE,
    META,
    PROD,
    STATIONS;

    val key: String
        get() = name
}
