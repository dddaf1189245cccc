/*
 * Holds a type 1 journey query: the MapItem fields plus possible destinations, a mast-filter flag
 * and an optional station board URL. It turns into a parameter map through buildParamMap and into
 * newline-separated query lines through toQueryString. Its Builder reads these back, decoding JSON
 * destinations from string maps or taking Location objects directly through setLocations. copy and
 * the Builder both pass extras on to the new config, and withLocations rebuilds the config through
 * the Builder.
 */
package talnolor

import de.talnolor.model.BitFlags
import de.talnolor.model.Journey
import de.talnolor.model.Location
import de.talnolor.model.Stop
import kotlinx.datetime.LocalDateTime

/**
 * Request parameters of query type 1 with a list of possible destinations.
 */
class JourneyRequestConfig : MapItem {
    /**
     * Possible destinations as locations.
     */
    val directions: List<Location>

    /**
     * Whether the query asks for mast filtering.
     */
    val filterMasts: Boolean

    /**
     * Station board URL added to the query, if set.
     */
    val boardUrl: String?

    @JvmOverloads
    constructor(
        startLocation: Location? = null,
        requestTime: LocalDateTime? = null,
        departure: Boolean = true,
        products: BitFlags? = null,
        directions: List<Location> = emptyList(),
        filterMasts: Boolean = false,
        boardUrl: String? = null,
        journey: Journey? = null,
        referenceStop: Stop? = null,
    ) : super(
        startLocation,
        requestTime,
        departure,
        products,
        journey,
        referenceStop,
    ) {
        this.directions = directions
        this.filterMasts = filterMasts
        this.boardUrl = boardUrl
    }

    /**
     * Copies every field, then replaces the copy's extras with the given map, so this config keeps
     * its own extras.
     */
    override fun withParamMap(params: LinkedHashMap<String, Any>): MapItem {
        return copy().apply { extras = params }
    }

    /**
     * Returns a copy of this config with modified values.
     */
    fun copy(
        startLocation: Location? = this.startLocation,
        requestTime: LocalDateTime? = this.requestTime,
        departure: Boolean = this.departure,
        products: BitFlags? = this.products,
        stationFilter: List<Location> = this.directions,
    ): JourneyRequestConfig =
        JourneyRequestConfig(
            startLocation,
            requestTime,
            departure,
            products,
            stationFilter,
            filterMasts,
            boardUrl,
            journey,
            referenceStop,
        ).apply { extras = this@JourneyRequestConfig.extras }

    override fun buildParamMap(flags: Int): LinkedHashMap<String, Any> {
        val query = super.buildParamMap(flags)
        // Bit 0x400 in flags leaves destinations out; otherwise two destinations become
        // possibleDestinations0 and possibleDestinations1.
        if ((flags and 0x400) == 0) {
            for (i in directions.indices) {
                query["possibleDestinations$i"] = directions[i]
            }
        }
        return query
    }

    /**
     * @return the query lines for this config.
     */
    override fun toQueryString(flags: Int): String {
        // 2048 is only an initial capacity; longer text still fits.
        val query = StringBuilder(2048)
        // Order is the type line, the shared superclass lines, then the optional filterMasts and
        // stboardurl lines, each ending in a newline.
        query.append("type=1\n")
        query.append(super.toQueryString(flags))
        if (filterMasts) {
            query.append("filterMasts=1\n")
        }
        if (boardUrl != null) {
            query.append("stboardurl=")
            query.append(boardUrl)
            query.append("\n")
        }
        return query.toString()
    }

    override fun withLocations(locations: Map<String, Location>): MapItem =
        Builder(this).apply {
            setLocations(locations)
        }.build()

    /**
     * Mutable builder that starts from an existing config, or from defaults when given null, and
     * builds a new config that takes over its extras.
     */
    class Builder : MapItem.Builder<JourneyRequestConfig, Builder> {
        constructor() : this(null)

        constructor(request: JourneyRequestConfig?) : super(request) {
            directions = request?.directions ?: emptyList()
            filterMasts = request?.filterMasts ?: false
            boardUrl = request?.boardUrl
        }

        // These initializers run before the constructor body, which then overwrites them with the
        // request's values.
        var directions = emptyList<Location>()
        var filterMasts = false
        var boardUrl: String? = null

        override fun parseParams(map: Map<String, String>): Builder {
            super.parseParams(map)
            var i = 0
            val directions = ArrayList<Location>()
            // Scans indexed keys from 0 and stops at the first missing index, so with keys 0, 1
            // and 3 the third is dropped; entries that fail to decode are skipped without ending
            // the scan.
            while (map.containsKey("possibleDestinations${i}")) {
                val loc = JsonCodec.decodeLocation(map["possibleDestinations${i}"])
                if (loc != null) {
                    directions.add(loc)
                }
                i++
            }
            this.directions = directions
            // Only the exact string 1 turns mast filtering on, and a missing stboardurl key leaves
            // the URL null.
            this.filterMasts = map["filterMasts"] == "1"
            this.boardUrl = map["stboardurl"]
            return this
        }

        fun setLocations(map: Map<String, Any?>) {
            // startLocation changes only when the key is present, and a present null value clears
            // it.
            if (map.containsKey("startLocation")) {
                startLocation = map["startLocation"] as Location?
            }
            // Destinations are always replaced, so a map without possibleDestinations0 leaves an
            // empty list.
            var i = 0
            val directions = ArrayList<Location>()
            while (map.containsKey("possibleDestinations${i}")) {
                // A value of a type other than Location makes this cast throw ClassCastException.
                val loc = map["possibleDestinations${i}"] as Location?
                if (loc != null) {
                    directions.add(loc)
                }
                i++
            }
            this.directions = directions
        }

        // Builds a config from the current fields and hands over the builder's extras reference.
        override fun build(): JourneyRequestConfig =
            JourneyRequestConfig(
                startLocation,
                requestTime,
                departure,
                products,
                directions,
                filterMasts,
                boardUrl,
                journey,
                referenceStop,
            ).apply { extras = this@Builder.extras }
    }
}
