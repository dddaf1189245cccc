/*
 * Holds shared request parameters (start location, time, direction, products, journey context,
 * extras) and turns them into a line-based query string, which also defines equality and hashing.
 * UseFlags bits choose which lines are written. RequestParamsFactory goes the other way: it parses
 * a string into a map, picks a concrete class from the type field or a stored class name, and
 * rebuilds it through that class's Builder, whose parseParams reads the same keys toQueryString
 * writes.
 */
package talnolor

import de.talnolor.app.MainConfig
import de.talnolor.model.BitFlags
import de.talnolor.model.Journey
import de.talnolor.model.Location
import de.talnolor.model.Stop
import de.talnolor.utils.ByteArrayTools
import de.talnolor.utils.DateTimeUtils
import java.util.TreeMap
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.Json

/**
 * Base class for request parameters.
 */
abstract class MapItem(
    val startLocation: Location? = null,
    requestTime: LocalDateTime? = null,
    val departure: Boolean = true,
    val products: BitFlags? = null,
    val journey: Journey? = null,

    val referenceStop: Stop? = null,
) {
    /**
     * When no time is given, this is now, unless the REQUEST_NOW_SETS_NOW_MODE setting is on;
     * then it stays unset.
     */
    val requestTime: LocalDateTime? =
        requestTime ?: if (!MainConfig.instance.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) DateTimeUtils.nowAsSystemDateTime() else null
        
    /**
     * Extras are written only when ONLY_LOCATIONS is unset, sorted by key and tagged I, B or S;
     * parsing restores Int and Boolean values, anything else comes back as a string.
     */
    var extras = emptyMap<String, Any>()
    
    /**
     * The base map holds only startLocation, skipped when it is null or IGNORE_START_LOCATION is
     * set; subclasses add entries to this insertion-ordered map, which fixes the output order.
     */
    open fun buildParamMap(useFlags: Int): LinkedHashMap<String, Any> {
        val defaultParams: LinkedHashMap<String, Any> = linkedMapOf()
        if ((useFlags and UseFlags.IGNORE_START_LOCATION) == 0) {
            startLocation?.let { defaultParams["startLocation"] = it }
        }
        return defaultParams
    }
    
    abstract fun withParamMap(params: LinkedHashMap<String, Any>): MapItem
    
    abstract fun withLocations(locations: Map<String, Location>): MapItem
    
    open fun toQueryString(useFlags: Int): String {
        return StringBuilder("version=5\n").apply {
            // Every entry in the param map is cast to Location. Subclasses adding other value
            // types would throw here.
            buildParamMap(useFlags).forEach { e ->
                val location = e.value as Location
                val cutProducts = (useFlags and UseFlags.IGNORE_PRODUCTS) != 0
                val value = Json.encodeToString(Location.serializer(), if (cutProducts) location.withoutProducts() else location) 
                append(e.key).append("=").append(value).append("\n")
            }
            // ONLY_LOCATIONS reduces the output to the version header and the param-map lines.
            if (useFlags and UseFlags.ONLY_LOCATIONS != UseFlags.ONLY_LOCATIONS) {
                // IGNORE_TIME is two bits: time is dropped only when both are set. Flag value 1
                // alone keeps it but cuts it to the minute of day; value 2 alone changes nothing.
                if (useFlags and UseFlags.IGNORE_TIME != UseFlags.IGNORE_TIME) {
                    requestTime?.apply {
                        var instant = toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
                        // keep only the minute of the day
                        if (useFlags and 1 != 0)
                        {
                            // Epoch millis to minute of the UTC day and back to millis: 90,061,000
                            // ms gives 1501 minutes, 61 after the wrap, so 3,660,000 is written.
                            instant /= 60000; // 1 minute
                            instant %= 1440; // wrap around 1 day
                            instant *= 60000
                        }
                        append("requestTime=").append(instant).append("\n")
                    }
                }
                // bdepart is 1 for departure, 0 otherwise; parseParams treats anything but 0, or a
                // missing line, as departure.
                if (useFlags and UseFlags.IGNORE_BDEPART == 0)
                    append("bdepart=").append(if (departure) "1" else "0").append("\n")
                if (useFlags and UseFlags.IGNORE_PRODUCTSFIELD == 0)
                    products?.apply {
                        append("productsField=").append(this.toString()).append("\n")
                    }
                // Journey and referenceStop are written only as a pair; parseParams likewise reads
                // them only when both keys exist.
                if (journey != null && referenceStop != null){
                    append("journey=").append(Json.encodeToString(Journey.serializer(), journey)).append("\n")
                    append("referenceStop=").append(Json.encodeToString(Stop.serializer(), referenceStop)).append("\n")
                }
                // TreeMap sorts the keys so equal extras always serialize identically, e.g.
                // {b=true, a=3} gives I>a=3 then B>b=true.
                for ((key, value) in TreeMap<String, Any>(extras)) {
                    append(when(value){
                        is Int -> 'I'
                        is Boolean -> 'B'
                        else -> 'S'
                    }).append('>').append(key).append("=").append(value).append("\n")
                }
            }
        }.toString()
    }
    
    override fun equals(other: Any?): Boolean {
        // Two items are equal exactly when their full unflagged query strings match, so subclass
        // params and extras take part; hashCode uses the same string to stay consistent.
        return other is MapItem && toQueryString(0) == other.toQueryString(0)
    }
    
    override fun hashCode(): Int {
        return toQueryString(0).hashCode()
    }
    
    /**
     * Describes which data from request parameters should be added to query string.
     * If a flag is set, the value won't be enqueued.
     */
    object UseFlags {
        /**
         * Ignore request time.
         */
        val IGNORE_TIME = 3
        
        /**
         * Ignore the start location.
         */
        const val IGNORE_START_LOCATION = 1 shl 8
        
        const val IGNORE_BDEPART = 1 shl 2
        
        const val IGNORE_PRODUCTSFIELD = 1 shl 5
        
        /**
         * Only the locations are written.
         */
        const val ONLY_LOCATIONS = 1 shl 9
        
        /**
         * Keeps each param-map location but writes it via withoutProducts; unlike
         * IGNORE_PRODUCTSFIELD, it drops no line.
         */
        const val IGNORE_PRODUCTS = 1 shl 7
    }
    
    object RequestParamsFactory {
        /**
         * Returns null when the string yields no map, the class is not found, or it is neither of
         * the two classes that have a builder here.
         */
        fun fromString(qs: String) : MapItem?{
            val map = ByteArrayTools.stringToMap(qs)
            return map?.let {
                // Types 0 and 1 select fixed classes; any other or missing type falls back to the
                // class name stored under requestParamClass.
                when(map.get("type")?.toIntOrNull()){
                    0 -> TalnolorRequestParams::class.java
                    1 -> JourneyRequestConfig::class.java
                    else -> map.get("requestParamClass")?.let {paramClassString ->
                        try { Class.forName(paramClassString) as Class<out MapItem> }catch (e: ClassNotFoundException){ null }
                    }
                }?.let { cls ->
                    val builder = when (cls){
                        TalnolorRequestParams::class.java -> TalnolorRequestParams.Builder(null)
                        JourneyRequestConfig::class.java -> JourneyRequestConfig.Builder(null)
                        else -> null
                    }
                    builder?.parseParams(map)?.build()
                }
            }
        }
    }
    
    /**
     * Base class of custom builders. To support derived classes, override build() and parseParams(map).
     */
    abstract class Builder<RP : MapItem, B : Builder<RP, B>>(requestParams: RP?) {
        @JvmField
        var extras: MutableMap<String, Any>
        
        @JvmField
        var startLocation: Location? = null
        
        @JvmField
        var departure: Boolean
        
        @JvmField
        var requestTime: LocalDateTime? = null
        
        @JvmField
        var products: BitFlags? = null
        
        @JvmField
        var journey: Journey? = null
        
        @JvmField
        var referenceStop: Stop? = null
        init {
            // Values are copied from the given params, or take defaults when it is null: empty
            // extras, departure true, everything else null; extras becomes a fresh mutable copy.
            extras = requestParams?.extras?.toMutableMap() ?: LinkedHashMap<String, Any>()
            startLocation = requestParams?.startLocation
            departure = requestParams?.departure ?: true
            requestTime = requestParams?.requestTime
            products = requestParams?.products
            journey = requestParams?.journey
            referenceStop = requestParams?.referenceStop
        }
        fun setStartLocation(location: Location?) {
            startLocation = location
        }
        
        fun setRequestTime(time: LocalDateTime?) {
            requestTime = time
        }
        
        abstract fun build(): RP
        
        /**
         * Overwrites start location, direction, time, products and extras from the map; journey
         * and referenceStop change only when both keys are present.
         */
        open fun parseParams(map: Map<String, String>): B {
            startLocation = JsonCodec.decodeLocation(map["startLocation"])
            departure = map["bdepart"] != "0"
            // A missing or non-numeric requestTime becomes null; a value cut to the minute of day
            // comes back as a time near 1 January 1970 in the system zone.
            requestTime = map.get("requestTime")?.toLongOrNull()?.let{ Instant.fromEpochMilliseconds(it).toLocalDateTime(TimeZone.currentSystemDefault()) }

            products = map.get("productsField")?.ifEmpty { null }?.let { 
                // The text is reversed before base-2 parsing, so its first character is the lowest
                // bit: "110" gives 3. An empty field gives null; non-binary text or a value beyond
                // Int range gives BitFlags.ZERO.
                try { BitFlags(it.reversed().toInt(2))
                }catch (e: NumberFormatException) { BitFlags.ZERO }
            }
            val journeyString = map["journey"]
            val referenceStopString = map["referenceStop"]
            if (journeyString != null && referenceStopString != null) {
                journey = JsonCodec.json.decodeFromString(MigratingJourneySerializer, journeyString)
                referenceStop = JsonCodec.json.decodeFromString(Stop.serializer(), referenceStopString)
            }

            val theExtras = mutableMapOf<String, Any>()
            map.forEach {
                val key = it.key
                val mapValue = it.value
                // Each key loses its first two characters; only keys starting with S>, I> or B>
                // are kept, so the plain keys read above never land in extras.
                val value = key.substring(2)
                when {
                    key.startsWith("S>") -> theExtras.put(value, mapValue)
                    key.startsWith("I>") -> theExtras.put(value, mapValue.toInt())
                    key.startsWith("B>") -> theExtras.put(value, mapValue.toBoolean())
                }
            }
            // Extras are replaced, not merged, so values copied in init are lost.
            extras = theExtras
            return this as B
        }
    }
}
