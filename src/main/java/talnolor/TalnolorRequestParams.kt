/*
 * Holds a connection request (target, via and anti-via stops, preferred stations, change limits,
 * line and push filters) on top of the start, time, direction, product and journey fields kept by
 * MapItem. It converts between three forms: a key/value map of Location objects (buildParamMap), a
 * newline-separated "key=value" query string (toQueryString), and string maps read back by the
 * Builder. In the Builder, readMap decodes a string map, fillFrom replaces only the location
 * fields, and build creates a new instance and carries the extras map across. Flag bits passed to
 * the two output methods leave out groups of entries.
 */
package talnolor

import de.talnolor.app.MainConfig
import de.talnolor.model.BitFlags
import de.talnolor.model.Journey
import de.talnolor.model.Location
import de.talnolor.model.Stop
import de.talnolor.utils.ByteArrayTools
import haf.ConnectionRequestType as RequestType
import kotlinx.datetime.LocalDateTime

/**
 * Startup, date, direction, bits, journey and stop go to MapItem; the three via and anti-via list
 * arguments are shadowed by padded properties of the same name declared further down.
 */
class TalnolorRequestParams @JvmOverloads constructor(startLocation: Location? = null,
                          val targetLocation: Location? = null,
                          date: LocalDateTime? = null,
                          isDeparture: Boolean = true,
                          bits: BitFlags? = null,
                          journey: Journey? = null,
                          stop: Stop? = null,
                          viaLocations: List<Location?> = listOf(),
                          viaDurations: List<Int> = listOf(),
                          antiViaLocations: List<Location?> = listOf(),
                          val preferredStartStations: List<Location> = listOf(),
                          val preferredTargetStations: List<Location> = listOf(),
                          val requestVariant: String? = null,
                          val sotRequest: Boolean = false,
                          val period: Int = 0,
                          val maxChanges: Int = -1,
                          val minChanges: Int = -1,
                          val vnParameter: String? = null,
                          val extraParameter: String? = null,
                          val journeyFilterLines: List<String> = listOf(),
                          val journeyFilterLinesInclude: Boolean = true,
                          val filterFlagT: Boolean = true,
                          val filterFlagU: Boolean = true,
                          val pushJourneyFilters: List<PushJourneyFilter> = listOf(),
                          val requestType: RequestType = RequestType.NORMAL)
    : MapItem(startLocation, date, isDeparture, bits, journey, stop) {

    // These limits are read from MainConfig once, when the class is initialised; they set the
    // padded list sizes and the loop bounds used by the Builder.
    companion object {
        @JvmField
        val MAX_VIA_LOCATIONS = MainConfig.instance.getMaxVias()
        @JvmField
        val MAX_ANTI_VIAS = MainConfig.instance.getMaxAntiVias()
        /**
         * Defaults to 0 when the key is missing, in which case collectIndexed returns empty lists
         * and no preferred station is ever read back.
         */
        @JvmField
        val MAX_PREFERRED_STATIONS = MainConfig.instance.getInt("LOCATION_MAX_PREFERRED_STATIONS", 0)
    }

    object ParamsParser {
        @JvmStatic
        fun parse(requestString: String): TalnolorRequestParams? {
            // The as? cast yields null when the factory returns null or a MapItem of another type.
            return MapItem.RequestParamsFactory.fromString(requestString) as? TalnolorRequestParams
        }
    }

    // The via lists passed here are already padded, and the constructor pads them again to the
    // same length, so a copy keeps the original slot layout.
    fun copy(startLocation: Location? = this.startLocation, targetLocation: Location? = this.targetLocation): TalnolorRequestParams {
        val result = TalnolorRequestParams(
            startLocation, targetLocation, this.requestTime, this.departure, this.products,
            this.journey, this.referenceStop, this.viaLocations, this.viaDurations,
            this.antiViaLocations, this.preferredStartStations, this.preferredTargetStations,
            this.requestVariant, this.sotRequest, this.period, this.maxChanges,
            this.minChanges, this.vnParameter, this.extraParameter,
            this.journeyFilterLines, this.journeyFilterLinesInclude, this.filterFlagT, this.filterFlagU,
            this.pushJourneyFilters, this.requestType
        )
        // Options (the extras) are not a constructor parameter, so they are carried over
        // separately; the same map instance is shared with the copy.
        result.extras = this.extras
        return result
    }

    // The copy gets the given map as its extras, while this instance keeps its own map.
    override fun withParamMap(params: LinkedHashMap<String, Any>): MapItem {
        val newParams = copy()
        newParams.extras = params
        return newParams
    }

    // Padded to the configured maximum; missing entries stay null
    val viaLocations: List<Location?> = (0 until MAX_VIA_LOCATIONS).map { viaLocations.getOrNull(it) }
    // Durations are padded with 0 and truncated to MAX_VIA_LOCATIONS; with a maximum of 2, [5]
    // becomes [5, 0] and [5, 6, 7] becomes [5, 6].
    val viaDurations: List<Int> = (0 until MAX_VIA_LOCATIONS).map { viaDurations.getOrElse(it, { 0 }) }
    // Anti-vias follow the same padding and truncation as vias, but to MAX_ANTI_VIAS.
    val antiViaLocations: List<Location?> = (0 until MAX_ANTI_VIAS).map { antiViaLocations.getOrNull(it) }
    // Reports the configured number of slots, not the number of non-null vias.
    val viaCount: Int
        get() = MAX_VIA_LOCATIONS

    /**
     * @param flags logical or-ed list of request flags (e.g. to exclude via locations from request)
     */
    override fun buildParamMap(flags: Int): LinkedHashMap<String, Any> {
        // Builds on the map from MapItem, so its entries come first and the keys added here
        // overwrite any with the same name.
        val parts = super.buildParamMap(flags)
        // Bit 0x100 leaves out the target.
        if (flags and 0x100 == 0) {
            targetLocation?.let { parts["targetLocation"] = it }
        }

        if (flags and 0x10 == 0) {
            // Indices count only the non-null entries, so padded vias [null, B, null] produce the
            // single key viaLocation.0 for B; Builder.fillFrom reads these keys back in that
            // compacted order.
            viaLocations.filterNotNull().forEachIndexed { i, loc -> parts["viaLocation.$i"] = loc }
            antiViaLocations.filterNotNull().forEachIndexed { i, loc -> parts["antiViaLocation.$i"] = loc }
        }

        // Bit 0x2000 leaves out the preferred start and target stations.
        if (flags and 0x2000 == 0) {
            preferredStartStations.forEachIndexed { i, loc -> parts["prefS.$i"] = loc }
            preferredTargetStations.forEachIndexed { i, loc -> parts["prefT.$i"] = loc }
        }
        return parts
    }

    override fun toQueryString(flags: Int): String {
        val sb = StringBuilder(2048)
        // The type line is written before MapItem's own lines.
        sb.append("type=0\n")
        sb.append(super.toQueryString(flags))

        // NORMAL is never written; readMap falls back to NORMAL when the key is absent, so it
        // survives a round trip.
        if (requestType != RequestType.NORMAL) {
            sb.append("requestType=${requestType.name}\n")
        }

        // With vias [null, B, C] and durations [1, 2, 3], the output is viaDuration.0=2 and
        // viaDuration.1=3, which matches the compacted viaLocation numbering.
        if (flags and 0x10 == 0) {
            // Pairs viaDuration.i with the i-th non-null via, taking the duration from that via's
            // own padded slot; durations past the supplied list read as 0 from the
            // padding.
            viaLocations.withIndex().filter { it.value != null }
                .forEachIndexed { i, via -> sb.append("viaDuration.$i=${viaDurations[via.index]}\n") }
        }

        // Bit 0x200 ends the string here, so every later line, including the change limits and
        // filters, is left out.
        if (flags and 0x200 == 0x200) {
            return sb.toString()
        }

        if (flags and 0x40 == 0 && !requestVariant.isNullOrEmpty()) {
            sb.append("requestVariant=$requestVariant\n")
        }


        // Written as 1 or 0; readMap treats only "1" as true.
        if (flags and 0x1000 != 0x1000) {
            sb.append("sotrequest=${if (sotRequest) "1" else "0"}\n")
        }

        // Bit 0x800 drops both period and pushJourneyFilters.
        if (flags and 0x800 != 0x800) {
            sb.append("period=$period\n")
        }

        // Bit 8 leaves out vnparameter, which is also skipped when it is null.
        if (flags and 8 == 0 && vnParameter != null) {
            sb.append("vnparameter=$vnParameter\n")
        }

        // The change limits are written whenever bit 0x200 is clear, including the default -1.
        sb.append("maxChanges=$maxChanges\n")
        sb.append("minChanges=$minChanges\n")

        if (extraParameter != null) {
            sb.append("extraparameter=$extraParameter\n")
        }

        // Flags are written as 1 or 0; readMap keeps its current value when a key is absent and
        // otherwise sets it to whether the value is "1".
        sb.append("filterFlagT=${if (filterFlagT) "1" else "0"}\n")
        sb.append("filterFlagU=${if (filterFlagU) "1" else "0"}\n")

        sb.append("journeyFilterLinesInclude=${if (journeyFilterLinesInclude) "1" else "0"}\n")

        if (journeyFilterLines.isNotEmpty()) {
            // readMap splits this value back on "," with ByteArrayTools.toArray.
            sb.append("journeyFilterLines=${ByteArrayTools.toString(journeyFilterLines.toTypedArray(), ",")}\n")
        }

        if (flags and 0x800 != 0x800 && pushJourneyFilters.isNotEmpty()) {
            // Each filter becomes type:mode:value:meta:locIdx, with a null value or meta written
            // as an empty field; readMap turns empty fields back into null.
            sb.append("pushJourneyFilters=${ByteArrayTools.toString(pushJourneyFilters.map {
                "${it.type}:${it.mode}:${it.value ?: ""}:${it.meta ?: ""}:${it.locIdx}"
            }.toTypedArray(), ",")}\n")
        }

        return sb.toString()
    }

    override fun withLocations(locations: Map<String, Location>): MapItem {
        // The builder starts from every field of this instance, and fillFrom then replaces only
        // the location fields.
        return TalnolorRequestParams.Builder(this).apply { fillFrom(locations) }.build()
    }

    // Every field starts from base or, without a base, from the same defaults the constructor
    // uses.
    class Builder(base: TalnolorRequestParams?) : MapItem.Builder<TalnolorRequestParams, Builder>(base) {
        var target: Location? = base?.targetLocation
        /**
         * Lists copied from a base are the padded ones and can hold null slots.
         */
        var viaLocs: MutableList<Location?> = base?.viaLocations?.toMutableList() ?: ArrayList()
        var viaDurations: MutableList<Int> = base?.viaDurations?.toMutableList() ?: ArrayList()
        var antiVias: MutableList<Location?> = base?.antiViaLocations?.toMutableList() ?: ArrayList()
        var prefStarts: List<Location> = base?.preferredStartStations ?: listOf()
        var prefTargets: List<Location> = base?.preferredTargetStations ?: listOf()
        var requestVariant: String? = base?.requestVariant
        var sotRequest: Boolean = base?.sotRequest ?: false
        var period: Int = base?.period ?: 0
        var maxChanges: Int = base?.maxChanges ?: -1
        var minChanges: Int = base?.minChanges ?: -1
        var vnParameter: String? = base?.vnParameter
        var extraParameter: String? = base?.extraParameter
        var journeyFilterLinesInclude: Boolean = base?.journeyFilterLinesInclude ?: true
        var filterFlagT: Boolean = base?.filterFlagT ?: true
        var filterFlagU: Boolean = base?.filterFlagU ?: true
        var journeyFilterLines: List<String> = base?.journeyFilterLines ?: listOf()
        var pushJourneyFilters: List<PushJourneyFilter> = base?.pushJourneyFilters ?: listOf()
        var requestType: RequestType = base?.requestType ?: RequestType.NORMAL

        constructor() : this(null)

        companion object {
            // Collects the values stored under prefix0, prefix1, ... up to the first missing key
            @JvmStatic
            fun <T : Any> collectIndexed(max: Int, prefix: String, map: Map<String, T?>): ArrayList<T> {
                val list = ArrayList<T>()
                var i = 0
                while (i < max && map.containsKey(prefix + i)) {
                    list.add(map[prefix + i]!!)
                    i++
                }
                return list
            }
        }

        /**
         * A missing startLocation keeps the current one, but a missing targetLocation sets the
         * target to null. The via, anti-via and preferred lists are replaced as a whole, and
         * viaDurations is left unchanged.
         */
        fun fillFrom(locations: Map<String, Location>) {
            startLocation = locations["startLocation"] ?: startLocation
            target = locations["targetLocation"]
            viaLocs = collectIndexed(MAX_VIA_LOCATIONS, "viaLocation.", locations).toMutableList<Location?>()
            antiVias = collectIndexed(MAX_ANTI_VIAS, "antiViaLocation.", locations).toMutableList<Location?>()
            prefStarts = collectIndexed(MAX_PREFERRED_STATIONS, "prefS.", locations).filterNotNull()
            prefTargets = collectIndexed(MAX_PREFERRED_STATIONS, "prefT.", locations).filterNotNull()
        }

        /**
         * Delegates to readMap and returns this so calls can be chained.
         */
        override fun parseParams(map: Map<String, String>): Builder {
            readMap(map)
            return this
        }

        fun readMap(map: Map<String, String>) {
            // MapItem's fields are parsed first, then the fields of this class.
            super.parseParams(map)
            target = JsonCodec.decodeLocation(map["targetLocation"])
            val vias = ArrayList<Location?>()
            val durations = ArrayList<Int>()
            for (i in 0 until MAX_VIA_LOCATIONS) {
                // Empty or undecodable vias are skipped and the rest are added with no gaps, so a
                // missing viaLocation.1 moves viaLocation.2 down to slot 1.
                if (map.containsKey("viaLocation.$i") && "" != map["viaLocation.$i"]) {
                    JsonCodec.decodeLocation(map["viaLocation.$i"])?.let { vias.add(it) }
                }
                // Durations are collected on their own in the order found, so a missing or
                // non-numeric entry moves the later durations down and can pair them with
                // different vias.
                if (map.containsKey("viaDuration.$i")) {
                    map["viaDuration.$i"]?.toIntOrNull()?.let { durations.add(it) }
                }
            }
            viaLocs = vias
            viaDurations = durations
            // An absent or empty value gives NORMAL; any other name must match an enum constant,
            // or valueOf throws IllegalArgumentException.
            requestType = map["requestType"]?.takeIf { it.isNotEmpty() }?.let { RequestType.valueOf(it) }
                ?: RequestType.NORMAL
            val antis = ArrayList<Location?>()
            for (i in 0 until MAX_ANTI_VIAS) {
                if (map.containsKey("antiViaLocation.$i") && "" != map["antiViaLocation.$i"]) {
                    JsonCodec.decodeLocation(map["antiViaLocation.$i"])?.let { antis.add(it) }
                }
            }
            antiVias = antis
            // Collected up to the first missing prefS index; entries that fail to decode are
            // dropped.
            prefStarts = collectIndexed(MAX_PREFERRED_STATIONS, "prefS.", map)
                .mapNotNull { JsonCodec.decodeLocation(it) }
            prefTargets = collectIndexed(MAX_PREFERRED_STATIONS, "prefT.", map)
                .mapNotNull { JsonCodec.decodeLocation(it) }
            var variant = map["requestVariant"]
            // Older request versions stored the default variant explicitly
            if (variant != null && "DEFAULT" == variant && (map["version"]?.toInt() ?: 0) < 3) {
                variant = null
            }
            requestVariant = variant
            sotRequest = map["sotrequest"] == "1"
            // A missing, non-numeric or negative period keeps the builder's current value.
            map["period"]?.toIntOrNull()?.takeIf { it >= 0 }?.let { period = it }
            vnParameter = map["vnparameter"]
            // Unparseable change limits keep the current value, which is -1 without a base.
            map["maxChanges"]?.toIntOrNull()?.let { maxChanges = it }
            map["minChanges"]?.toIntOrNull()?.let { minChanges = it }
            extraParameter = map["extraparameter"]
            map["filterFlagT"]?.let { filterFlagT = it == "1" }
            map["filterFlagU"]?.let { filterFlagU = it == "1" }
            map["journeyFilterLinesInclude"]?.let { journeyFilterLinesInclude = it == "1" }
            map["journeyFilterLines"]?.let { journeyFilterLines = ByteArrayTools.toArray(it, ",").toList() }
            map["pushJourneyFilters"]?.let { value ->
                pushJourneyFilters = ByteArrayTools.toArray(value, ",").map { entry ->
                    val parts = entry.split(":")
                    // The order type, mode, value, meta, locIdx mirrors the serialization in
                    // toQueryString.
                    val type = parts[0]
                    val mode = parts[1]
                    val filterValue = parts[2].ifEmpty { null }
                    val meta = parts[3].ifEmpty { null }
                    // Each entry must have at least five colon-separated fields and an integer
                    // locIdx, or indexing or toInt throws.
                    val locIdx = parts[4].toInt()
                    PushJourneyFilter(type, mode, filterValue, meta, locIdx)
                }
            }
        }

        /**
         * The builder lists are passed unpadded and the constructor pads them; the extras map
         * instance is shared with the new object.
         */
        override fun build() = TalnolorRequestParams(
            startLocation, target, requestTime, departure, products, journey, referenceStop, viaLocs, viaDurations,
            antiVias, prefStarts, prefTargets, requestVariant, sotRequest, period, maxChanges,
            minChanges, vnParameter, extraParameter, journeyFilterLines, journeyFilterLinesInclude,
            filterFlagT, filterFlagU, pushJourneyFilters, requestType
        ).also { it.extras = extras }
    }
}
