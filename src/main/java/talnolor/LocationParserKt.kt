/*
 * Rebuilds a Location from a string that ByteArrayTools.toArray divides on the § separator,
 * reading each field by its position into a Location.Builder. Each position has its own sentinel
 * that means absent, and setIfPresent treats a missing index as that sentinel, so a shorter string
 * just leaves later fields unset. Coordinates are applied only when at least one is non-zero. The
 * file also maps numeric type codes to LocationType and turns an Icon into a solid StyledLine.
 */
package talnolor

import de.talnolor.model.BitFlags
import de.talnolor.model.ExternalContent
import de.talnolor.model.GeoPoint
import de.talnolor.model.Icon
import de.talnolor.model.LocationDetails
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import de.talnolor.model.Product
import de.talnolor.model.StyledLine
import de.talnolor.model.TariffData
import de.talnolor.utils.ByteArrayTools
import kotlinx.serialization.builtins.ListSerializer
import kotlin.Unit

/**
 * Parse a location from a string used for serialization with [Location]
 */
fun parseLocation(locData: String): Location {
    val data = ByteArrayTools.toArray(locData, "§")
    val x: Int
    val y: Int

    val builder = Location.Builder()

    // Position 0 is the remote id; the literal "null" or a missing entry leaves it unset.
    if (data.getOrElse(0) { "null" } != "null") {
        builder.remoteId = data[0]
    }
    if (data.getOrElse(1) { "" } != "") {
        // toInt throws on non-numeric text; for example "4" gives COORDINATE.
        builder.type = data[1].toInt().toLocationType()
    }

    // An empty or missing coordinate counts as 0.
    x = data.getOrElse(2) { "" }.let { e ->
        if (e != "") {
            e.toInt()
        } else {
            0
        }
    }

    y = data.getOrElse(3) { "" }.let { e ->
        if (e != "") {
            e.toInt()
        } else {
            0
        }
    }

    // A point at exactly (0, 0) counts as no coordinates. GeoPoint gets y before x, so fields "7"
    // and "50" give GeoPoint(50, 7).
    if (x != 0 || y != 0) {
        builder.geoPoint = GeoPoint(y, x)
    }

    data.setIfPresent(4, "") { value ->
        builder.name = value
    }
    data.setIfPresent(5, "") { value ->
        builder.productMask = BitFlags(value.toInt())
    }
    data.setIfPresent(6, "") { value ->
        builder.isToRefine = "1" == value
    }
    data.setIfPresent(7, "") { value ->
        runCatching {
            // runCatching drops a decoding error, so malformed JSON leaves contentStyle unset and
            // does not fail the parse.
            builder.contentStyle = JsonCodec.json.decodeFromString(LocationDetails.serializer(), value)
        }
    }
    // Field 8 holds the external content as JSON; a decoding error leaves it unset.
    data.setIfPresent(8, "") { value ->
        runCatching {
            builder.extCont = JsonCodec.json.decodeFromString(ExternalContent.serializer(), value)
        }
    }
    // Position 14 is applied later, so a JSON icon there replaces this icon built from a plain
    // value.
    data.setIfPresent(9, "null") { value ->
        builder.icon = Icon(value)
    }
    data.setIfPresent(10, "") { value ->
        // A JSON array of products; a malformed one gives no products.
        builder.products = runCatching {
            JsonCodec.json.decodeFromString(ListSerializer(Product.serializer()), value)
        }.getOrDefault(emptyList())
    }
    data.setIfPresent(11, "null") { value ->
        builder.description = value
    }

    // Here "0", not an empty string, marks a missing external id.
    data.setIfPresent(12, "0") { value ->
        builder.extId = value
    }

    // This decode is not wrapped in runCatching, so a decoding error escapes from parseLocation.
    data.setIfPresent(13, "null") { value ->
        builder.tariff = JsonCodec.json.decodeFromString(TariffData.serializer(), value)
    }
    data.setIfPresent(14, "null") { value ->
        builder.icon = JsonCodec.json.decodeFromString(Icon.serializer(), value)
    }
    data.setIfPresent(15, "null") { value ->
        builder.mapMarkerContentStyleTemplateId = value
    }
    data.setIfPresent(16, "") { value ->
        builder.isFavorable = "1" == value
    }

    return builder.build()
}

/**
 * getOrElse maps an out-of-range index to nullValue, so the action runs only for a present value
 * that differs from the sentinel.
 */
private fun Array<String>.setIfPresent(i: Int, nullValue: String, action: (String) -> Unit) {
    getOrElse(i) { nullValue }.also {
        if (it != nullValue) {
            action(it)
        }
    }
}

internal fun Icon.toMarkerStyle() = StyledLine(
    foregroundColor = foregroundColor,
    backgroundColor = backgroundColor,
    borderColor = borderColor,
    lineType = LineStyle.SOLID,
    startIcon = this
)

/**
 * Gets the [LocationType] for its numeric code
 */
internal fun Int.toLocationType(): LocationType {
    // Codes that are not listed, such as 5, map to UNKNOWN.
    return when (this) {
        1 -> LocationType.STATION
        2 -> LocationType.ADDRESS
        3 -> LocationType.POI
        4 -> LocationType.COORDINATE
        8 -> LocationType.HAILING_POINT
        9 -> LocationType.MCP
        98 -> LocationType.CURRENT_POS
        99 -> LocationType.DUMMY
        else -> LocationType.UNKNOWN
    }
}
