/*
 * Location is an immutable, serializable description of a place, such as a station, address, point
 * of interest or coordinate. Properties like historyKey are computed from its fields, and equality
 * and hashing rely on historyKey alone. serialize writes JSON through SerializationUtils.json.
 * deserialize accepts either that JSON or an older "§"-separated text form; the text form is read
 * field by field into a mutable Builder, which then calls build.
 */
package de.talnolor.data

import android.util.Log
import com.google.gson.JsonParser
import de.talnolor.utils.ByteArrayTools
import haf.GsonUtils
import haf.MessageProvider
import haf.SerializationUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

/**
 * Every constructor parameter has a default, so Location() yields an empty location with type
 * TYP_UNDEFINED and no position.
 */
@Serializable
data class Location @JvmOverloads constructor(
    val name: String = "",
    val type: Int = TYP_UNDEFINED,
    val geoPoint: GeoPoint? = null,
    val altitude: Int = 99999999,
    val stationNumber: Int = 0,
    val provider: String? = null,
    val distance: Int = 0,
    val remoteId: String? = null,
    val isToRefine: Boolean = false,
    val icon: StyledProductIcon? = null,
    val iconResource: String? = null,
    val productMask: Int = 0,
    val wasCurrentPosition: Boolean = false,
    val accuracyInMeters: Int? = null,
    val infotexts: List<Infotext> = emptyList(),
    val interAppUrl: String? = null,
    val websiteURL: String? = null,
    val dataGrids: List<DataGrid> = emptyList(),
    @JvmField
    val messages: List<Message> = emptyList(),
    val mainMast: Location? = null,
    val isMapSelectable: Boolean = true,
    val tariff: Tariff? = null,
    val extCont: ExternalContent? = null,
    val description: String? = null,
    val contentStyle: ContentStyle? = null,
    @JvmField
    val mapDisplayMode: TalnolorDataTypes.LocationMapDisplayMode? = null,
    val mapMarkerContentStyleTemplateId: String? = null,
    val isFavorable: Boolean = true,
    @JvmField
    val hasDetails: Boolean = false,
    val products: List<Product> = emptyList(),
    val childLocations: List<Location> = emptyList(),
    val floorInfo: FloorInfo? = null,
    val serviceAreaQuery: String? = null,

) : MessageProvider {

    /**
     * The map marker zIndex of this Location.
     * See [StyledProductIcon] for more information.
     */
    val zIndex: Int
        get() = icon?.zIndex ?: 0

    /**
     * The name of the icon of this location, either defined by its own iconResource or by the icon given by the styledProduct (icon).
     */
    val iconName: String?
        get() = iconResource ?: icon?.iconResource

    /**
     * The key to use as unique identifier of a Location in history lists. (i.e. without the id or ibnr)
     */
    val historyKey: String
        get() = if (type == TYP_CURRENT_POS) {
            "CUR_POS"
        } else {
            // The key ignores stationNumber and geoPoint. For example, name "Main St", type 2 and
            // no description give "Main St2". Every current-position location shares the key
            // "CUR_POS".
            name + type + (description ?: "")
        }

    /**
     * Returns the Location's main mast if it has one, otherwise it returns this instance.
     */
    val mainMastOrThis: Location
        get() = mainMast ?: this

    /**
     * Returns the type of a location as a lowercase name string.
     */
    val typeAsNameString: String
        get() = when (type) {
            // TYP_DUMMY, TYP_HAILING_POINT, TYP_MCP and unknown codes have no case of their own
            // and fall through to the else branch, which also gives "location".
            TYP_UNDEFINED -> "location"
            TYP_STATION -> "station"
            TYP_ADRESSE -> "address"
            TYP_POI -> "poi"
            TYP_COORDINATE -> "coordinate"
            TYP_CURRENT_POS -> "currentpos"
            TYP_CONTACT -> "contact"
            TYP_INDOOR -> "indoor"
            else -> "location"
        }

    /**
     * Returns a tri-state value: true for EXPANDED, false for COLLAPSED, and null when
     * mapDisplayMode is unset or has any other value.
     */
    fun shouldExpand(): Boolean? = when (mapDisplayMode) {
        TalnolorDataTypes.LocationMapDisplayMode.EXPANDED -> true
        TalnolorDataTypes.LocationMapDisplayMode.COLLAPSED -> false
        else -> null
    }

    /**
     * Returns true if any data grid has type "OH"; an empty dataGrids list gives false.
     */
    fun hasOpeningHours(): Boolean = dataGrids.any { it.type == "OH" }

    /**
     * Returns true if any data grid has type "S"; an empty dataGrids list gives false.
     */
    fun hasServiceInformation(): Boolean = dataGrids.any { it.type == "S" }

    /**
     * True if details are present or the location is an address or a coordinate.
     */
    fun isUpToDate(): Boolean = hasDetails || type == TYP_ADRESSE || type == TYP_COORDINATE

    /**
     * These two methods implement MessageProvider over the messages list.
     */
    override fun getMessageCount() = messages.size

    /**
     * getOrNull returns null for negative or out-of-range positions instead of throwing.
     */
    override fun getMessage(position: Int): Message? = messages.getOrNull(position)

    /**
     * Returns a key that uniquely defines the location using its type and
     * *any identifying contents*.
     *
     *
     * In fact, this uses the location's [name] and
     * its [stationNumber] and/or its [geoPoint] to create
     * a unique key, or null if these would not be sufficient for uniquely
     * identifying the location. The latter does NOT mean that the location is in any way invalid.
     *
     */
    fun createKey(): String? {
        // An empty name alone is enough to return null, even if stationNumber or geoPoint is set.
        if (name.isEmpty()) return null
        if (stationNumber == 0 && geoPoint == null) return null

        // Example: type 1, name "Central", stationNumber 4711, longitudeE6 13400000 and latitudeE6
        // 52500000 give "1|Central|4711|13400000,52500000". A missing part is left out together
        // with its separator.
        var s = "$type|$name"
        if (stationNumber != 0) s += "|$stationNumber"  // id/ibnr
        if (geoPoint != null) s += "|${geoPoint.longitudeE6},${geoPoint.latitudeE6}" // x/y

        return s
    }

    /**
     * A null or non-Location argument makes loc null, so the comparison is null == historyKey,
     * which is false. Otherwise two locations are equal when their historyKey values match, even
     * if their other fields differ.
     */
    override fun equals(other: Any?): Boolean {
        val loc = other as? Location
        return loc?.historyKey == historyKey
    }

    /**
     * The hash is taken from historyKey, the same value equals compares, so equal locations hash
     * alike.
     */
    override fun hashCode() = historyKey.hashCode()

    /**
     * Throws IllegalStateException through error() when geoPoint is null.
     */
    fun requireGeoPoint(): GeoPoint =
        geoPoint ?: error("Location $name has undefined position.")


    /**
     * With withoutProducts set, a copy with an empty products list is encoded. If products is
     * already empty, the receiver itself is encoded without making a copy.
     */
    @JvmOverloads
    fun serialize(
        withoutProducts: Boolean = false
    ): String = SerializationUtils.json.encodeToString(Location.serializer(), if (withoutProducts && products.isNotEmpty()) copy(products = emptyList()) else this)

    /**
     * Returns only the name, so any string concatenation or log of a Location shows its name.
     */
    override fun toString(): String {
        return name
    }

    /**
     * A mutable mirror of Location's fields. build() creates a new immutable instance from the
     * current values.
     */
    class Builder {
        var name: String
        var type: Int
        var geoPoint: GeoPoint?
        var altitude: Int
        var stationNumber: Int
        var provider: String?
        var distance: Int
        var remoteId: String?
        var isToRefine: Boolean
        var icon: StyledProductIcon?
        var iconResource: String?
        var productMask: Int
        var wasCurrentPosition: Boolean
        var accuracyInMeters: Int?
        var infotexts: List<Infotext>
        var interAppUrl: String?
        var websiteURL: String?
        var dataGrids: List<DataGrid>
        var messages: List<Message>
        var mainMast: Location?
        var isMapSelectable: Boolean
        var tariff: Tariff?
        var extCont: ExternalContent?
        var description: String?
        var contentStyle: ContentStyle?
        var mapDisplayMode: TalnolorDataTypes.LocationMapDisplayMode?
        var mapMarkerContentStyleTemplateId: String?
        var isFavorable: Boolean
        /**
         * This is a val, so it can only be set by the copying constructor. All other Builder
         * constructors take it from a Location built with the default false.
         */
        val hasDetails: Boolean
        var products: List<Product>
        var childLocations: List<Location>
        var floorInfo: FloorInfo?

        constructor() : this(Location())

        /**
         * Delegates with type TYP_UNDEFINED.
         */
        constructor(name: String) : this(name, TYP_UNDEFINED)

        /**
         * Builds a default Location with the given name and type and copies its fields into the
         * builder.
         */
        constructor(name: String, type: Int) : this(Location(name, type))

        /**
         * Fields are assigned by reference, so the builder and the source share the same lists and
         * nested objects.
         */
        constructor(location: Location) {
            name = location.name
            type = location.type
            geoPoint = location.geoPoint
            altitude = location.altitude
            stationNumber = location.stationNumber
            provider = location.provider
            distance = location.distance
            remoteId = location.remoteId
            isToRefine = location.isToRefine
            icon = location.icon
            iconResource = location.iconResource
            productMask = location.productMask
            wasCurrentPosition = location.wasCurrentPosition
            accuracyInMeters = location.accuracyInMeters
            infotexts = location.infotexts
            interAppUrl = location.interAppUrl
            websiteURL = location.websiteURL
            dataGrids = location.dataGrids
            messages = location.messages
            mainMast = location.mainMast
            isMapSelectable = location.isMapSelectable
            tariff = location.tariff
            extCont = location.extCont
            description = location.description
            contentStyle = location.contentStyle
            mapDisplayMode = location.mapDisplayMode
            mapMarkerContentStyleTemplateId = location.mapMarkerContentStyleTemplateId
            isFavorable = location.isFavorable
            hasDetails = location.hasDetails
            products = location.products
            childLocations = location.childLocations
            floorInfo = location.floorInfo
        }

        /**
         * Each call creates a new Location, so one builder can produce several instances.
         */
        fun build() = Location(
            name = name,
            type = type,
            geoPoint = geoPoint,
            altitude = altitude,
            stationNumber = stationNumber,
            provider = provider,
            distance = distance,
            remoteId = remoteId,
            isToRefine = isToRefine,
            icon = icon,
            iconResource = iconResource,
            productMask = productMask,
            wasCurrentPosition = wasCurrentPosition,
            accuracyInMeters = accuracyInMeters,
            infotexts = infotexts,
            interAppUrl = interAppUrl,
            websiteURL = websiteURL,
            dataGrids = dataGrids,
            messages = messages,
            mainMast = mainMast,
            isMapSelectable = isMapSelectable,
            tariff = tariff,
            extCont = extCont,
            description = description,
            contentStyle = contentStyle,
            mapDisplayMode = mapDisplayMode,
            mapMarkerContentStyleTemplateId = mapMarkerContentStyleTemplateId,
            isFavorable = isFavorable,
            hasDetails = hasDetails,
            products = products,
            childLocations = childLocations,
            floorInfo = floorInfo
        )
    }

    /**
     * Location type codes. The values are not contiguous: 0 to 4, then 8, 9, 98, 99, 101 and 102.
     */
    companion object {
        const val TYP_UNDEFINED = 0
        const val TYP_STATION = 1
        const val TYP_ADRESSE = 2
        const val TYP_POI = 3
        const val TYP_COORDINATE = 4
        const val TYP_CURRENT_POS = 98
        const val TYP_DUMMY = 99
        const val TYP_CONTACT = 101
        const val TYP_INDOOR = 102
        const val TYP_HAILING_POINT = 8
        const val TYP_MCP = 9
        /**
         * Deserializes a json or legacy representation of a [Location], or returns null for null input.
         */
        @JvmStatic
        fun deserialize(s: String?): Location? = when {
            // Null input is the only case that returns null.
            s == null -> null
            // Only a string whose first character is "{" is treated as JSON. Leading whitespace
            // sends it to the legacy parser, and JSON decode errors propagate to the caller.
            s.startsWith("{") -> SerializationUtils.json.decodeFromString(serializer(), s)
            else -> parseLegacy(s)
        }

        /**
         * Deserializes a legacy data representation of a [Location].
         */
        @JvmStatic
        fun legacyDeserialize(s: String): Location = parseLegacy(s)

        /**
         * Creates a [Location] from the legacy "§"-separated data representation, in which
         * unset values are written literally as "null" or "" (empty string).
         */
        private fun parseLegacy(locData: String): Location {
            // Each position in ss is a fixed field. Missing trailing fields keep the Builder
            // defaults, so shorter strings still parse.
            val ss = ByteArrayTools.toArray(locData, "§")
            return Builder().apply {
                readStringField(ss, 0, "null") { remoteId = it }
                // Integer fields are skipped when empty. Non-numeric text makes toInt throw
                // NumberFormatException, which is not caught here.
                readIntField(ss, 1) { type = it }

                var lat = 0
                var lon = 0
                readIntField(ss, 2) { lat = it }
                readIntField(ss, 3) { lon = it }
                // A position is created only when at least one coordinate is non-zero, so "0" and
                // "0" leave geoPoint null. Note that GeoPoint takes longitude first.
                if (lat != 0 || lon != 0) geoPoint = GeoPoint(lon, lat)

                readStringField(ss, 4, "") { name = it }
                readIntField(ss, 5) { productMask = it }
                // Only the exact text "1" sets true; any other non-empty value sets false.
                readStringField(ss, 6, "") { isToRefine = "1" == it }

                readStringField(ss, 7, "") {
                    // Any parse failure, such as a template name unknown to valueOf or a missing
                    // "properties" object, sets contentStyle to null.
                    contentStyle = try {
                        val json = JsonParser.parseString(it).asJsonObject
                        val template = ContentStyle.Template.valueOf(GsonUtils.getStringProperty(json, "template"))
                        val properties = json.getAsJsonObject("properties").entrySet()
                            .associate { (key, value) -> key to value.asString }
                        ContentStyle(template, properties)
                    } catch (e: Exception) {
                        null
                    }
                }

                readStringField(ss, 8, "") {
                    try {
                        // A failed decode is silently ignored, so extCont keeps its previous
                        // value, null by default.
                        extCont = if (it.isNotEmpty()) SerializationUtils.json.decodeFromString(ExternalContent.serializer(), it) else null
                    } catch (e: Throwable) {
                    }
                }

                // The literal text "null" is the skip marker, so iconResource stays null rather
                // than becoming the string "null".
                readStringField(ss, 9, "null") { iconResource = it }

                readStringField(ss, 10, "") {
                    products = try {
                        // Each array element is turned back into JSON text and decoded separately
                        // into a Product.
                        JsonParser.parseString(it).asJsonArray.map {
                            SerializationUtils.json.decodeFromString(Product.serializer(), it.toString())
                        }
                    } catch (e: Exception) {
                        // On any failure the error is logged and products becomes an empty list;
                        // entries decoded before the failure are discarded.
                        Log.e("Location", "Error creating Products from JSON!", e)
                        ArrayList()
                    }
                }

                readStringField(ss, 11, "null") { description = it }
                readIntField(ss, 12) { stationNumber = it }
                // Tariff parsing is delegated to SerializationUtils.parseTariff; this field is
                // skipped when its text is "null".
                readStringField(ss, 13, "null") { tariff = SerializationUtils.parseTariff(it) }
                // The nullable serializer lets the JSON literal null decode to a null icon. Other
                // decode errors are not caught.
                readStringField(ss, 14, "") { icon = SerializationUtils.json.decodeFromString(StyledProductIcon.serializer().nullable, it) }
                readStringField(ss, 15, "null") { mapMarkerContentStyleTemplateId = it }
                readStringField(ss, 16, "") { isFavorable = "1" == it }
            }.build()
        }

        private fun readIntField(ss: Array<String>, i: Int, f: (Int) -> Unit) {
            // Reuses readStringField with "" as the skip marker before converting the text to Int.
            readStringField(ss, i, "") { f(it.toInt()) }
        }

        private fun readStringField(ss: Array<String>, i: Int, default: String, f: (String) -> Unit) {
            // Calls f only when index i exists and its text differs from the skip marker.
            // Otherwise the builder field is left unchanged.
            if (ss.size > i && ss[i] != default) f(ss[i])
        }
    }
}
