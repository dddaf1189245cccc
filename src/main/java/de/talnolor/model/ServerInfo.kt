/*
 * Holds a configuration bundle (request filters, map and network-map setups, product filters,
 * properties, RSS channels and a news-feed flag) and serializes it with a hand-written
 * kotlinx.serialization serializer. Serializer.serialize calls the companion's write, which emits
 * only elements that differ from their defaults, unless the format asks for defaults.
 * Serializer.deserialize reads elements into locals and records each one in a bitmask. It then
 * hands both to the secondary constructor, which puts the defaults back for every element that was
 * not read. Every part uses the same element numbering, 0 to 13: the descriptor, childSerializers,
 * the companion serializers array, write, deserialize and the mask bits, so reordering or adding a
 * property means changing all of them together.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import talnolor.RssChannel
import talnolor.MyTripsSubscriptionConfiguration

@Serializable(with = ServerInfo.Serializer::class)
class ServerInfo(
    @get:JvmName("getTripSearchRequestFilter") val tripSearchRequestFilter: RequestFilter? = null,
    @get:JvmName("getDefaultProductFilter") val defaultProductFilter: RequestFilter? = null,
    @get:JvmName("getConnectionGroupConfigurations") val connectionGroupConfigurations: ConnectionGroupConfigurations? = null,
    @get:JvmName("getMapInstances") val mapInstances: List<MapInstance> = listOf(),
    @get:JvmName("getNetworkMapGroups") val networkMapGroups: List<NetworkMapGroup> = listOf(),
    @get:JvmName("getUseMetricSystem") val useMetricSystem: Boolean = true,
    @get:JvmName("getProperties") val properties: Map<String, String> = mapOf(),
    @get:JvmName("getMyTripsSubscriptionConfiguration") val myTripsSubscriptionConfiguration: MyTripsSubscriptionConfiguration? = null,
    @get:JvmName("getProductFilters") val productFilters: List<ProductFilter> = listOf(),
    @get:JvmName("getEventGroupConfiguration") val eventGroupConfiguration: EventGroupConfiguration? = null,
    @get:JvmName("getMapMarkerStyles") val mapMarkerStyles: MapMarkerStyles? = null,
    @get:JvmName("getMapConfigs") val mapConfigs: MapConfigs? = null,
    @get:JvmName("getRssChannels") val rssChannels: List<RssChannel> = listOf(),
    private val hasNewsFeed: Boolean = rssChannels.isNotEmpty()
) {

    // Used by the deserializer; each bit of seen marks an element that was read, missing ones get their defaults.
    constructor(
        seen: Int,
        tripSearchRequestFilter: RequestFilter?,
        defaultProductFilter: RequestFilter?,
        connectionGroupConfigurations: ConnectionGroupConfigurations?,
        mapInstances: List<MapInstance>?,
        networkMapGroups: List<NetworkMapGroup>?,
        useMetricSystem: Boolean,
        properties: Map<String, String>?,
        myTripsSubscriptionConfiguration: MyTripsSubscriptionConfiguration?,
        productFilters: List<ProductFilter>?,
        eventGroupConfiguration: EventGroupConfiguration?,
        mapMarkerStyles: MapMarkerStyles?,
        mapConfigs: MapConfigs?,
        rssChannels: List<RssChannel>?,
        hasNewsFeed: Boolean
    ) : this(
        if ((seen and 1) == 0) null else tripSearchRequestFilter,
        if ((seen and 2) == 0) null else defaultProductFilter,
        if ((seen and 4) == 0) null else connectionGroupConfigurations,
        if ((seen and 8) == 0) listOf() else mapInstances!!,
        if ((seen and 16) == 0) listOf() else networkMapGroups!!,
        if ((seen and 32) == 0) true else useMetricSystem,
        if ((seen and 64) == 0) mapOf() else properties!!,
        if ((seen and 128) == 0) null else myTripsSubscriptionConfiguration,
        if ((seen and 256) == 0) listOf() else productFilters!!,
        if ((seen and 512) == 0) null else eventGroupConfiguration,
        if ((seen and 1024) == 0) null else mapMarkerStyles,
        if ((seen and 2048) == 0) null else mapConfigs,
        if ((seen and 4096) == 0) listOf() else rssChannels!!,
        if ((seen and 8192) == 0) (if ((seen and 4096) == 0) listOf() else rssChannels!!).isNotEmpty() else hasNewsFeed
    )

    /**
     * Holds the state shared by the class and Serializer: the serializers table, the write helper
     * that Serializer.serialize delegates to, and copy.
     */
    companion object {
        // Indexed by element number. The non-null slots hold the serializers for the collection
        // elements 3, 4, 6, 8 and 12. write and deserialize read them with an unchecked cast, and
        // childSerializers reads them with !!, so clearing one of those slots makes
        // childSerializers throw. Null slots belong to the nullable object elements and the two
        // Booleans, whose serializers are fetched directly at each use. @JvmField exposes the
        // array as a static field on ServerInfo.
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            null,
            ListSerializer(MapInstance.serializer()),
            ListSerializer(NetworkMapGroup.serializer()),
            null,
            MapSerializer(String.serializer(), String.serializer()),
            null,
            ListSerializer(
                ProductFilter.serializer()
            ),
            null,
            null,
            null,
            ListSerializer(
                RssChannel.serializer()
            ),
            null
        )

        // Copies all values except mapInstances and hasNewsFeed, which are taken from serverInfo.
        @JvmStatic
        fun copy(
            serverInfo: ServerInfo,
            tripSearchRequestFilter: RequestFilter?,
            defaultProductFilter: RequestFilter?,
            connectionGroupConfigurations: ConnectionGroupConfigurations?,
            networkMapGroups: List<NetworkMapGroup>,
            useMetricSystem: Boolean,
            properties: LinkedHashMap<String, String>,
            myTripsSubscriptionConfiguration: MyTripsSubscriptionConfiguration?,
            productFilters: List<ProductFilter>,
            eventGroupConfiguration: EventGroupConfiguration?,
            mapMarkerStyles: MapMarkerStyles?,
            mapConfigs: MapConfigs?,
            rssChannels: List<RssChannel>
        ) =
            ServerInfo(tripSearchRequestFilter, defaultProductFilter, connectionGroupConfigurations, serverInfo.mapInstances, networkMapGroups, useMetricSystem, properties, myTripsSubscriptionConfiguration, productFilters, eventGroupConfiguration, mapMarkerStyles, mapConfigs, rssChannels, serverInfo.hasNewsFeed)

        // Writes an element only if it differs from its default or the format asks for defaults.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun write(value: ServerInfo, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Element 0 defaults to null, so a non-null filter is always written. A null one is
            // written only when shouldEncodeElementDefault asks for it, which is why the nullable
            // encode call is used.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || value.tripSearchRequestFilter != null) output.encodeNullableSerializableElement(
                serialDesc,
                0,
                RequestFilter.serializer(),
                value.tripSearchRequestFilter
            )
            // Same rule as element 0, for defaultProductFilter at index 1 with the same
            // RequestFilter serializer.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || value.defaultProductFilter != null) output.encodeNullableSerializableElement(
                serialDesc,
                1,
                RequestFilter.serializer(),
                value.defaultProductFilter
            )
            // Index 2 is skipped when null unless the encoder wants defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 2) || value.connectionGroupConfigurations != null) output.encodeNullableSerializableElement(
                serialDesc,
                2,
                ConnectionGroupConfigurations.serializer(),
                value.connectionGroupConfigurations
            )
            // The default is an empty list, so the test is structural equality with listOf(). A
            // list with one MapInstance is written and an empty one is left out. On decode, the
            // missing element comes back as an empty list because bit 8 of the mask stays clear.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || value.mapInstances != listOf<MapInstance>()) output.encodeSerializableElement(
                serialDesc,
                3,
                serializers[3] as SerializationStrategy<List<MapInstance>>,
                value.mapInstances
            )
            // Same empty-list test as element 3; the cast relies on serializers[4] being the
            // NetworkMapGroup list serializer.
            if (output.shouldEncodeElementDefault(serialDesc, 4) || value.networkMapGroups != listOf<NetworkMapGroup>()) output.encodeSerializableElement(
                serialDesc,
                4,
                serializers[4] as SerializationStrategy<List<NetworkMapGroup>>,
                value.networkMapGroups
            )
            // useMetricSystem defaults to true, so only false is written unless defaults are
            // requested. A true value can be left out because decoding restores true when bit 32
            // is unset.
            if (output.shouldEncodeElementDefault(serialDesc, 5) || !value.useMetricSystem) output.encodeBooleanElement(serialDesc, 5, value.useMetricSystem)
            // Compared with an empty map; any entry makes properties get written through the
            // String-to-String map serializer in slot 6.
            if (output.shouldEncodeElementDefault(serialDesc, 6) || value.properties != mapOf<String, String>()) output.encodeSerializableElement(
                serialDesc,
                6,
                serializers[6] as SerializationStrategy<Map<String, String>>,
                value.properties
            )
            // Index 7 defaults to null, so only a present subscription configuration is written
            // unless defaults are requested.
            if (output.shouldEncodeElementDefault(serialDesc, 7) || value.myTripsSubscriptionConfiguration != null) output.encodeNullableSerializableElement(
                serialDesc,
                7,
                MyTripsSubscriptionConfiguration.serializer(),
                value.myTripsSubscriptionConfiguration
            )
            // Index 8 is written when the product filter list is non-empty.
            if (output.shouldEncodeElementDefault(serialDesc, 8) || value.productFilters != listOf<ProductFilter>()) output.encodeSerializableElement(
                serialDesc,
                8,
                serializers[8] as SerializationStrategy<List<ProductFilter>>,
                value.productFilters
            )
            // Index 9 is nullable and follows the same null-default rule.
            if (output.shouldEncodeElementDefault(serialDesc, 9) || value.eventGroupConfiguration != null) output.encodeNullableSerializableElement(
                serialDesc,
                9,
                EventGroupConfiguration.serializer(),
                value.eventGroupConfiguration
            )
            // MapMarkerStyles is referenced through its Serializer object here, in
            // childSerializers and in deserialize, so all three must name the same serializer.
            if (output.shouldEncodeElementDefault(serialDesc, 10) || value.mapMarkerStyles != null) output.encodeNullableSerializableElement(
                serialDesc,
                10,
                MapMarkerStyles.Serializer,
                value.mapMarkerStyles
            )
            // Index 11 is nullable and follows the same null-default rule.
            if (output.shouldEncodeElementDefault(serialDesc, 11) || value.mapConfigs != null) output.encodeNullableSerializableElement(
                serialDesc,
                11,
                MapConfigs.serializer(),
                value.mapConfigs
            )
            // A non-empty rssChannels is written, and whether it is empty also drives the
            // hasNewsFeed decision on the next element.
            if (output.shouldEncodeElementDefault(serialDesc, 12) || value.rssChannels != listOf<RssChannel>()) output.encodeSerializableElement(
                serialDesc,
                12,
                serializers[12] as SerializationStrategy<List<RssChannel>>,
                value.rssChannels
            )
            // The default of hasNewsFeed is not a constant but rssChannels.isNotEmpty(), so the
            // flag is written only when it disagrees with that. With two channels and the flag
            // true, nothing is written and decoding recomputes true. With no channels and the flag
            // true, the flag is written, because recomputing would give false.
            if (output.shouldEncodeElementDefault(serialDesc, 13) || value.hasNewsFeed != value.rssChannels.isNotEmpty()) output.encodeBooleanElement(
                serialDesc,
                13,
                value.hasNewsFeed
            )
        }
    }

    /**
     * Implements GeneratedSerializer so the library can also ask for element serializers through
     * childSerializers and typeParametersSerializers, beyond serialize and deserialize.
     */
    object Serializer : GeneratedSerializer<ServerInfo> {

        /**
         * Built once when the object is initialized. The element order here fixes the indices
         * every other member uses, and the serial name is the fully qualified class name.
         */
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("de.talnolor.model.ServerInfo") {
                // Every element is marked optional, so formats accept input with any element
                // absent; the secondary constructor then fills in the default.
                element("tripSearchRequestFilter", childSerializers()[0].descriptor, isOptional = true)
                element("defaultProductFilter", childSerializers()[1].descriptor, isOptional = true)
                element("connectionGroupConfigurations", childSerializers()[2].descriptor, isOptional = true)
                element("mapInstances", childSerializers()[3].descriptor, isOptional = true)
                element("networkMapGroups", childSerializers()[4].descriptor, isOptional = true)
                // Element 5 takes the plain Boolean descriptor, not a nullable one, because
                // useMetricSystem cannot be null.
                element("useMetricSystem", childSerializers()[5].descriptor, isOptional = true)
                element("properties", childSerializers()[6].descriptor, isOptional = true)
                element("myTripsSubscriptionConfiguration", childSerializers()[7].descriptor, isOptional = true)
                element("productFilters", childSerializers()[8].descriptor, isOptional = true)
                element("eventGroupConfiguration", childSerializers()[9].descriptor, isOptional = true)
                element("mapMarkerStyles", childSerializers()[10].descriptor, isOptional = true)
                element("mapConfigs", childSerializers()[11].descriptor, isOptional = true)
                element("rssChannels", childSerializers()[12].descriptor, isOptional = true)
                // hasNewsFeed is a real element even though the property is private, so it appears
                // in encoded output like the public ones.
                element("hasNewsFeed", childSerializers()[13].descriptor, isOptional = true)
            }

        /**
         * Returns one serializer per element in descriptor order. The nullable object properties
         * get .nullable wrappers, matching the nullable encode and decode calls in write and
         * deserialize.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            // Reads the shared companion table; slots 3, 4, 6, 8 and 12 must be non-null, or the
            // !! below throws.
            val serializers = ServerInfo.serializers
            return arrayOf(
                RequestFilter.serializer().nullable,
                RequestFilter.serializer().nullable,
                ConnectionGroupConfigurations.serializer().nullable,
                serializers[3]!!,
                serializers[4]!!,
                Boolean.serializer(),
                serializers[6]!!,
                MyTripsSubscriptionConfiguration.serializer().nullable,
                serializers[8]!!,
                EventGroupConfiguration.serializer().nullable,
                MapMarkerStyles.Serializer.nullable,
                MapConfigs.serializer().nullable,
                serializers[12]!!,
                Boolean.serializer()
            )
        }

        /**
         * ServerInfo has no type parameters, so there are no type-argument serializers to report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }

        /**
         * Order matters: beginStructure opens the object, write emits the elements and
         * endStructure closes it. Formats such as JSON write the closing brace only in
         * endStructure.
         */
        override fun serialize(encoder: Encoder, value: ServerInfo) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            // write asks output.shouldEncodeElementDefault, so whether default-valued elements
            // appear depends on the format settings, such as encodeDefaults in Json.
            ServerInfo.write(value, output, desc)
            output.endStructure(desc)
        }

        /**
         * Reads elements into locals, tracks which ones were present in seen, then builds through
         * the mask constructor. The suppression covers the unchecked casts of table slots to typed
         * DeserializationStrategy values.
         */
        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): ServerInfo {
            val desc = descriptor
            // All element reads must happen on this input between beginStructure and the
            // endStructure call further down.
            val input = decoder.beginStructure(desc)
            val serializers = ServerInfo.serializers
            // The locals start as placeholders. A value counts only when its bit in seen is set;
            // otherwise the secondary constructor ignores it.
            var tripSearchRequestFilter: RequestFilter? = null
            var defaultProductFilter: RequestFilter? = null
            var connectionGroupConfigurations: ConnectionGroupConfigurations? = null
            var mapInstances: List<MapInstance>? = null
            var networkMapGroups: List<NetworkMapGroup>? = null
            // Starts as false although the property default is true. If useMetricSystem is absent,
            // bit 32 stays clear and the constructor substitutes true, so this false never reaches
            // the object.
            var useMetricSystem = false
            var properties: Map<String, String>? = null
            var myTripsSubscriptionConfiguration: MyTripsSubscriptionConfiguration? = null
            var productFilters: List<ProductFilter>? = null
            var eventGroupConfiguration: EventGroupConfiguration? = null
            var mapMarkerStyles: MapMarkerStyles? = null
            var mapConfigs: MapConfigs? = null
            var rssChannels: List<RssChannel>? = null
            // Placeholder only: when bit 8192 is unset, the constructor recomputes the flag from
            // rssChannels.
            var hasNewsFeed = false
            // Element i sets bit 1 shl i, so reading indices 5 and 12 gives 32 + 4096 = 4128.
            var seen = 0
            // decodeSequentially is true for decoders that supply every element in descriptor
            // order without indices. This branch therefore reads each element exactly once,
            // passing null as the previous value.
            if (input.decodeSequentially()) {
                tripSearchRequestFilter = input.decodeNullableSerializableElement(desc, 0, RequestFilter.serializer(), null)
                defaultProductFilter = input.decodeNullableSerializableElement(desc, 1, RequestFilter.serializer(), null)
                connectionGroupConfigurations = input.decodeNullableSerializableElement(
                    desc,
                    2,
                    ConnectionGroupConfigurations.serializer(),
                    null
                )
                // Uses the non-null decode call because a collection element is never null here.
                mapInstances = input.decodeSerializableElement(
                    desc,
                    3,
                    serializers[3] as DeserializationStrategy<List<MapInstance>>,
                    null
                )
                networkMapGroups = input.decodeSerializableElement(
                    desc,
                    4,
                    serializers[4] as DeserializationStrategy<List<NetworkMapGroup>>,
                    null
                )
                // A primitive read, so no serializer lookup is needed.
                useMetricSystem = input.decodeBooleanElement(desc, 5)
                properties = input.decodeSerializableElement(
                    desc,
                    6,
                    serializers[6] as DeserializationStrategy<Map<String, String>>,
                    null
                )
                myTripsSubscriptionConfiguration = input.decodeNullableSerializableElement(
                    desc,
                    7,
                    MyTripsSubscriptionConfiguration.serializer(),
                    null
                )
                productFilters = input.decodeSerializableElement(
                    desc,
                    8,
                    serializers[8] as DeserializationStrategy<List<ProductFilter>>,
                    null
                )
                eventGroupConfiguration = input.decodeNullableSerializableElement(
                    desc,
                    9,
                    EventGroupConfiguration.serializer(),
                    null
                )
                mapMarkerStyles = input.decodeNullableSerializableElement(
                    desc,
                    10,
                    MapMarkerStyles.Serializer,
                    null
                )
                mapConfigs = input.decodeNullableSerializableElement(
                    desc,
                    11,
                    MapConfigs.serializer(),
                    null
                )
                rssChannels = input.decodeSerializableElement(
                    desc,
                    12,
                    serializers[12] as DeserializationStrategy<List<RssChannel>>,
                    null
                )
                // Last element; after this, every local holds input data.
                hasNewsFeed = input.decodeBooleanElement(desc, 13)
                // 16383 is 2^14 − 1, with all 14 element bits set, so the constructor keeps every
                // decoded value and substitutes no defaults.
                seen = 16383
            } else {
                // Index-driven branch, where elements may arrive in any order or be missing.
                var reading = true
                while (reading) {
                    // decodeElementIndex returns -1 (CompositeDecoder.DECODE_DONE) when the
                    // structure has no more elements. Any index outside 0 to 13 reaches else and
                    // throws SerializationException.
                    when (val index = input.decodeElementIndex(desc)) {
                        -1 -> reading = false
                        0 -> {
                            // The current local is passed as previousValue, so if index 0 appears
                            // twice the decoder receives the value read the first time.
                            tripSearchRequestFilter = input.decodeNullableSerializableElement(
                                desc,
                                0,
                                RequestFilter.serializer(),
                                tripSearchRequestFilter
                            )
                            // Element 0's bit is 1, which the constructor tests with seen and 1.
                            seen = seen or 1
                        }
                        1 -> {
                            defaultProductFilter = input.decodeNullableSerializableElement(
                                desc,
                                1,
                                RequestFilter.serializer(),
                                defaultProductFilter
                            )
                            seen = seen or 2
                        }
                        2 -> {
                            connectionGroupConfigurations = input.decodeNullableSerializableElement(
                                desc,
                                2,
                                ConnectionGroupConfigurations.serializer(),
                                connectionGroupConfigurations
                            )
                            seen = seen or 4
                        }
                        3 -> {
                            // The list read so far is handed over as previousValue when index 3
                            // repeats.
                            mapInstances = input.decodeSerializableElement(
                                desc,
                                3,
                                serializers[3] as DeserializationStrategy<List<MapInstance>>,
                                mapInstances
                            )
                            // Without this bit, the constructor would discard the decoded list and
                            // use an empty one.
                            seen = seen or 8
                        }
                        4 -> {
                            networkMapGroups = input.decodeSerializableElement(
                                desc,
                                4,
                                serializers[4] as DeserializationStrategy<List<NetworkMapGroup>>,
                                networkMapGroups
                            )
                            seen = seen or 16
                        }
                        5 -> {
                            // Setting bit 32 on the next line is what keeps a decoded false;
                            // without it the constructor would return true.
                            useMetricSystem = input.decodeBooleanElement(desc, 5)
                            seen = seen or 32
                        }
                        6 -> {
                            properties = input.decodeSerializableElement(
                                desc,
                                6,
                                serializers[6] as DeserializationStrategy<Map<String, String>>,
                                properties
                            )
                            // Bit 64 makes the constructor keep the decoded map rather than an
                            // empty one.
                            seen = seen or 64
                        }
                        7 -> {
                            myTripsSubscriptionConfiguration = input.decodeNullableSerializableElement(
                                desc,
                                7,
                                MyTripsSubscriptionConfiguration.serializer(),
                                myTripsSubscriptionConfiguration
                            )
                            seen = seen or 128
                        }
                        8 -> {
                            productFilters = input.decodeSerializableElement(
                                desc,
                                8,
                                serializers[8] as DeserializationStrategy<List<ProductFilter>>,
                                productFilters
                            )
                            seen = seen or 256
                        }
                        9 -> {
                            eventGroupConfiguration = input.decodeNullableSerializableElement(
                                desc,
                                9,
                                EventGroupConfiguration.serializer(),
                                eventGroupConfiguration
                            )
                            seen = seen or 512
                        }
                        10 -> {
                            mapMarkerStyles = input.decodeNullableSerializableElement(
                                desc,
                                10,
                                MapMarkerStyles.Serializer,
                                mapMarkerStyles
                            )
                            seen = seen or 1024
                        }
                        11 -> {
                            mapConfigs = input.decodeNullableSerializableElement(
                                desc,
                                11,
                                MapConfigs.serializer(),
                                mapConfigs
                            )
                            seen = seen or 2048
                        }
                        12 -> {
                            rssChannels = input.decodeSerializableElement(
                                desc,
                                12,
                                serializers[12] as DeserializationStrategy<List<RssChannel>>,
                                rssChannels
                            )
                            // Setting bit 4096 also changes the hasNewsFeed fallback: without bit
                            // 8192, the flag becomes isNotEmpty() of this decoded list.
                            seen = seen or 4096
                        }
                        13 -> {
                            // An explicit hasNewsFeed overrides the derived value. With channels
                            // present and false in the input, the flag stays false.
                            hasNewsFeed = input.decodeBooleanElement(desc, 13)
                            seen = seen or 8192
                        }
                        else -> throw SerializationException("An unknown field for index ${index}")
                    }
                }
            }
            // endStructure must follow the last element read, and the object is built only after
            // it.
            input.endStructure(desc)
            // Calls the mask-taking constructor. With seen = 4096 and two channels decoded, every
            // other property takes its default and hasNewsFeed becomes true.
            return ServerInfo(
                seen,
                tripSearchRequestFilter,
                defaultProductFilter,
                connectionGroupConfigurations,
                mapInstances,
                networkMapGroups,
                useMetricSystem,
                properties,
                myTripsSubscriptionConfiguration,
                productFilters,
                eventGroupConfiguration,
                mapMarkerStyles,
                mapConfigs,
                rssChannels,
                hasNewsFeed
            )
        }
    }

    /**
     * Compares all 14 properties, including the private hasNewsFeed, so two objects with equal
     * channels but different flags are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // After this check, other is smart-cast, and t below is only an alias for it.
        if (other !is ServerInfo) return false
        val t = other
        // Nullable, list and map fields compare with ==, so collections compare by content.
        if (tripSearchRequestFilter != t.tripSearchRequestFilter) return false
        if (defaultProductFilter != t.defaultProductFilter) return false
        if (connectionGroupConfigurations != t.connectionGroupConfigurations) return false
        if (mapInstances != t.mapInstances) return false
        if (networkMapGroups != t.networkMapGroups) return false
        if (useMetricSystem != t.useMetricSystem) return false
        if (properties != t.properties) return false
        if (myTripsSubscriptionConfiguration != t.myTripsSubscriptionConfiguration) return false
        if (productFilters != t.productFilters) return false
        if (eventGroupConfiguration != t.eventGroupConfiguration) return false
        if (mapMarkerStyles != t.mapMarkerStyles) return false
        if (mapConfigs != t.mapConfigs) return false
        if (rssChannels != t.rssChannels) return false
        if (hasNewsFeed != t.hasNewsFeed) return false
        return true
    }

    /**
     * Folds the same 14 fields as equals with multiplier 31, with nulls contributing 0, so objects
     * equal under equals get equal hashes. A null first filter keeps result at 0 * 31 + 0 = 0.
     */
    override fun hashCode(): Int {
        var result = 0
        result = result * 31 + (tripSearchRequestFilter?.hashCode() ?: 0)
        result = result * 31 + (defaultProductFilter?.hashCode() ?: 0)
        result = result * 31 + (connectionGroupConfigurations?.hashCode() ?: 0)
        result = result * 31 + mapInstances.hashCode()
        result = result * 31 + networkMapGroups.hashCode()
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = result * 31 + useMetricSystem.hashCode()
        result = result * 31 + properties.hashCode()
        result = result * 31 + (myTripsSubscriptionConfiguration?.hashCode() ?: 0)
        result = result * 31 + productFilters.hashCode()
        result = result * 31 + (eventGroupConfiguration?.hashCode() ?: 0)
        result = result * 31 + (mapMarkerStyles?.hashCode() ?: 0)
        result = result * 31 + (mapConfigs?.hashCode() ?: 0)
        result = result * 31 + rssChannels.hashCode()
        // hasNewsFeed is included because equals compares it, which keeps the two consistent.
        result = result * 31 + hasNewsFeed.hashCode()
        return result
    }

    override fun toString(): String {
        // Lists every property in declaration order, including the private hasNewsFeed; nested
        // values print through their own toString.
        return "ServerInfo(tripSearchRequestFilter=$tripSearchRequestFilter, defaultProductFilter=$defaultProductFilter, connectionGroupConfigurations=$connectionGroupConfigurations, mapInstances=$mapInstances, networkMapGroups=$networkMapGroups, useMetricSystem=$useMetricSystem, properties=$properties, myTripsSubscriptionConfiguration=$myTripsSubscriptionConfiguration, productFilters=$productFilters, eventGroupConfiguration=$eventGroupConfiguration, mapMarkerStyles=$mapMarkerStyles, mapConfigs=$mapConfigs, rssChannels=$rssChannels, hasNewsFeed=$hasNewsFeed)"
    }
}
