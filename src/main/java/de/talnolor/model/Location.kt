/*
 * Describes a place with about thirty optional properties and converts it to and from
 * kotlinx.serialization formats through a hand-written serializer; it also offers derived keys and
 * flags and a builder. Decoding reads each element into a local, marks it as a bit in an Int mask,
 * and passes the locals and the mask to a secondary constructor that puts the declared default in
 * place of every unmarked element. Encoding goes through the companion's write, which leaves out
 * values equal to those same defaults. The descriptor, childSerializers, cachedSerializers, the
 * decode branches, the mask bits and write all use one shared element index per property.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

@file:Suppress("UNCHECKED_CAST")

package de.talnolor.model

import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import talnolor.ConnectionListProvider
import talnolor.ProductMaskSerializer

/**
 * Because iosPayload is a primary-constructor property, it takes part in equals, hashCode and
 * copy, yet the serializer has no element for it. A decoded location therefore always has a null
 * payload, and a location that carries a payload never equals the result of its own encode and
 * decode round trip.
 */
@Serializable(with = Location.LocationSerializer::class)
data class Location(
    val name: String = "",
    val type: LocationType = LocationType.UNKNOWN,
    val geoPoint: GeoPoint? = null,
    val extId: String? = null,
    val provider: String? = null,
    val distance: Int? = null,
    val remoteId: String? = null,
    val isToRefine: Boolean = false,
    val icon: Icon? = null,
    val productMask: BitFlags = BitFlags.ZERO,
    val accuracyInMeters: Int? = null,
    val infoTexts: List<InfoText> = emptyList<InfoText>(),
    val interAppUrl: String? = null,
    val websiteURL: String? = null,
    val infoUrl: String? = null,
    val dataGrids: List<DynamicDataGrid> = emptyList<DynamicDataGrid>(),
    val messages: List<Message> = emptyList<Message>(),
    val mainMast: Location? = null,
    val isMapSelectable: Boolean = true,
    val tariff: TariffData? = null,
    val extCont: ExternalContent? = null,
    val description: String? = null,
    val contentStyle: LocationDetails? = null,
    private val mapDisplayMode: MapDisplayMode? = null,
    val mapMarkerContentStyleTemplateId: String? = null,
    private val isFavorable: Boolean = true,
    private val hasDetails: Boolean = false,
    val products: List<Product> = emptyList<Product>(),
    val childLocations: List<Location> = emptyList<Location>(),
    val floorInfo: FloorInfo? = null,
    val serviceAreaQuery: String? = null,
    var iosPayload: Any? = null
) : ConnectionListProvider {

    /**
     * Builds a location with only a name and a type; every other property keeps its declared
     * default, and iosPayload stays null.
     */
    constructor(name: String, type: LocationType) : this(
        name = name,
        type = type,
        geoPoint = null,
        extId = null,
        provider = null,
        distance = null,
        remoteId = null,
        isToRefine = false,
        icon = null,
        productMask = BitFlags.ZERO,
        accuracyInMeters = null,
        infoTexts = emptyList<InfoText>(),
        interAppUrl = null,
        websiteURL = null,
        infoUrl = null,
        dataGrids = emptyList<DynamicDataGrid>(),
        messages = emptyList<Message>(),
        mainMast = null,
        isMapSelectable = true,
        tariff = null,
        extCont = null,
        description = null,
        contentStyle = null,
        mapDisplayMode = null,
        mapMarkerContentStyleTemplateId = null,
        isFavorable = true,
        hasDetails = false,
        products = emptyList<Product>(),
        childLocations = emptyList<Location>(),
        floorInfo = null,
        serviceAreaQuery = null
    )

    // Used by the serializer: a property whose bit is clear in seenFields keeps its default.
    constructor(
        seenFields: Int,
        name: String?,
        type: LocationType?,
        geoPoint: GeoPoint?,
        extId: String?,
        provider: String?,
        distance: Int?,
        remoteId: String?,
        isToRefine: Boolean,
        icon: Icon?,
        productMask: BitFlags?,
        accuracyInMeters: Int?,
        infoTexts: List<InfoText>?,
        interAppUrl: String?,
        websiteURL: String?,
        infoUrl: String?,
        dataGrids: List<DynamicDataGrid>?,
        messages: List<Message>?,
        mainMast: Location?,
        isMapSelectable: Boolean,
        tariff: TariffData?,
        extCont: ExternalContent?,
        description: String?,
        contentStyle: LocationDetails?,
        mapDisplayMode: MapDisplayMode?,
        mapMarkerContentStyleTemplateId: String?,
        isFavorable: Boolean,
        hasDetails: Boolean,
        products: List<Product>?,
        childLocations: List<Location>?,
        floorInfo: FloorInfo?,
        serviceAreaQuery: String?
    ) : this(
        name = if ((seenFields and 0x1) == 0) "" else name!!,
        type = if ((seenFields and 0x2) == 0) LocationType.UNKNOWN else type!!,
        geoPoint = if ((seenFields and 0x4) == 0) null else geoPoint,
        extId = if ((seenFields and 0x8) == 0) null else extId,
        provider = if ((seenFields and 0x10) == 0) null else provider,
        distance = if ((seenFields and 0x20) == 0) null else distance,
        remoteId = if ((seenFields and 0x40) == 0) null else remoteId,
        isToRefine = if ((seenFields and 0x80) == 0) false else isToRefine,
        icon = if ((seenFields and 0x100) == 0) null else icon,
        productMask = if ((seenFields and 0x200) == 0) BitFlags.ZERO else productMask!!,
        accuracyInMeters = if ((seenFields and 0x400) == 0) null else accuracyInMeters,
        infoTexts = if ((seenFields and 0x800) == 0) emptyList<InfoText>() else infoTexts!!,
        interAppUrl = if ((seenFields and 0x1000) == 0) null else interAppUrl,
        websiteURL = if ((seenFields and 0x2000) == 0) null else websiteURL,
        infoUrl = if ((seenFields and 0x4000) == 0) null else infoUrl,
        dataGrids = if ((seenFields and 0x8000) == 0) emptyList<DynamicDataGrid>() else dataGrids!!,
        messages = if ((seenFields and 0x10000) == 0) emptyList<Message>() else messages!!,
        mainMast = if ((seenFields and 0x20000) == 0) null else mainMast,
        isMapSelectable = if ((seenFields and 0x40000) == 0) true else isMapSelectable,
        tariff = if ((seenFields and 0x80000) == 0) null else tariff,
        extCont = if ((seenFields and 0x100000) == 0) null else extCont,
        description = if ((seenFields and 0x200000) == 0) null else description,
        contentStyle = if ((seenFields and 0x400000) == 0) null else contentStyle,
        mapDisplayMode = if ((seenFields and 0x800000) == 0) null else mapDisplayMode,
        mapMarkerContentStyleTemplateId = if ((seenFields and 0x1000000) == 0) null else mapMarkerContentStyleTemplateId,
        isFavorable = if ((seenFields and 0x2000000) == 0) true else isFavorable,
        hasDetails = if ((seenFields and 0x4000000) == 0) false else hasDetails,
        products = if ((seenFields and 0x8000000) == 0) emptyList<Product>() else products!!,
        childLocations = if ((seenFields and 0x10000000) == 0) emptyList<Location>() else childLocations!!,
        floorInfo = if ((seenFields and 0x20000000) == 0) null else floorInfo,
        serviceAreaQuery = if ((seenFields and 0x40000000) == 0) null else serviceAreaQuery,
        iosPayload = null
    )

    /**
     * The connection list comes from messages.
     */
    override fun getConnections(): List<Message> {
        // The list instance held by the property is returned as is, so callers see exactly the
        // messages the location was built or decoded with.
        return messages
    }

    /**
     * Returns 0 when extId is null or is not a valid Int. For example, "42" gives 42, while "12a"
     * or a value beyond the Int range gives 0.
     */
    val extIdAsInt: Int
        get() = try {
            // toInt accepts a leading sign, so "-5" gives -5 and "+5" gives 5. Surrounding
            // whitespace is not trimmed, so " 5" throws and the catch below yields 0.
            val extId = this.extId
            if (extId != null) extId.toInt() else 0
        } catch (e: NumberFormatException) {
            // Only NumberFormatException is caught, which is what toInt throws for text it cannot
            // parse or for a value outside the Int range.
            0
        }

    /**
     * Every current-position location shares the key "CUR_POS", whatever its name. Other locations
     * concatenate name, type and description. For example, name "Central", type ADDRESS and no
     * description give "CentralADDRESS".
     */
    val key: String
        get() = if (type == LocationType.CURRENT_POS) {
            "CUR_POS"
        } else {
            // The type is inserted through its string form with no separator on either side, and a
            // null description adds nothing. For example, name "Central", type STATION and
            // description "North" give "CentralSTATIONNorth".
            name + type + (description ?: "")
        }

    /**
     * Only one level is followed: if the main mast has a mainMast of its own, that one is not
     * consulted. isMainFavorable applies the same single-level rule.
     */
    val mainOrSelf: Location
        get() = mainMast ?: this

    /**
     * Returns null when the name is empty, or when there is neither extId nor geoPoint. Otherwise
     * the parts are joined with "|": type, name, then extId if present, then "lat,lon" if present.
     * For example, a STATION named "Central" with extId "7" and no point gives
     * "STATION|Central|7".
     */
    val identifier: String?
        get() {
            // An empty name returns null before extId or geoPoint are looked at, so a nameless
            // location never has an identifier.
            if (name.isEmpty()) return null
            if (extId == null && geoPoint == null) return null
            // The name is inserted without escaping, so a "|" inside the name appears in the
            // result like one more separator.
            var id = "$type|$name"
            if (extId != null) {
                id = "$id|$extId"
            }
            if (geoPoint != null) {
                // Latitude and longitude are inserted in their default string form and joined by a
                // comma. With both extId "7" and a point, the result has four parts, in the form
                // "STATION|Central|7|lat,lon".
                id = "$id|${geoPoint.getLatitude()},${geoPoint.getLongitude()}"
            }
            return id
        }

    /**
     * hasDetails alone is enough to count as address-like, whatever the type.
     */
    fun isAddressLike(): Boolean {
        // Any type other than ADDRESS or COORDINATE, STATION for example, counts as address-like
        // only when hasDetails is true.
        return hasDetails || type == LocationType.ADDRESS || type == LocationType.COORDINATE
    }

    /**
     * Yields 0 when there is no icon.
     */
    val iconValue: Int
        get() = icon?.zIndex ?: 0

    /**
     * True when at least one data grid has the type "OH".
     */
    val hasOhDataGrid: Boolean
        get() = dataGrids.isNotEmpty() && dataGrids.any { it.type == "OH" }

    /**
     * Works the same way as hasOhDataGrid but matches the type "S". The comparison is an exact
     * string equality, so a lowercase "s" does not count.
     */
    val hasSDataGrid: Boolean
        get() = dataGrids.isNotEmpty() && dataGrids.any { it.type == "S" }

    /**
     * Returns null when no display mode is set, and for any mode other than EXPANDED and
     * COLLAPSED.
     */
    val expandedFlag: Boolean?
        get() = when (mapDisplayMode) {
            MapDisplayMode.EXPANDED -> true
            MapDisplayMode.COLLAPSED -> false
            else -> null
        }

    /**
     * Uses the main mast's flag when there is one, so a location's own isFavorable is ignored
     * whenever mainMast is set.
     */
    fun isMainFavorable(): Boolean = (mainMast ?: this).isFavorable

    /**
     * Returns the same instance when there are no products, so no copy is made.
     */
    fun withoutProducts(): Location = if (products.isEmpty()) this else copy(products = emptyList<Product>())

    // Printed under the name "Location", matching the serial name.
    override fun toString(): String {
        // Lists every property in constructor order, the private ones and iosPayload included.
        // mainMast and childLocations are printed through this same method, so nested locations
        // appear in full inside the text.
        return "Location(name=$name, type=$type, geoPoint=$geoPoint, extId=$extId, provider=$provider, " +
            "distance=$distance, remoteId=$remoteId, isToRefine=$isToRefine, icon=$icon, productMask=$productMask, " +
            "accuracyInMeters=$accuracyInMeters, infoTexts=$infoTexts, interAppUrl=$interAppUrl, " +
            "websiteURL=$websiteURL, infoUrl=$infoUrl, dataGrids=$dataGrids, messages=$messages, " +
            "mainMast=$mainMast, isMapSelectable=$isMapSelectable, tariff=$tariff, extCont=$extCont, " +
            "description=$description, contentStyle=$contentStyle, mapDisplayMode=$mapDisplayMode, " +
            "mapMarkerContentStyleTemplateId=$mapMarkerContentStyleTemplateId, isFavorable=$isFavorable, " +
            "hasDetails=$hasDetails, products=$products, childLocations=$childLocations, floorInfo=$floorInfo, " +
            "serviceAreaQuery=$serviceAreaQuery, iosPayload=$iosPayload)"
    }

    /**
     * A singleton that implements GeneratedSerializer, so formats can also ask it for
     * childSerializers and typeParametersSerializers. It refers to itself through
     * ContextualSerializer for mainMast and childLocations, which lets decoding and encoding
     * recurse into nested locations.
     */
    object LocationSerializer : GeneratedSerializer<Location> {
        /**
         * The serial name is "de.talnolor.model.Location". Every element is marked optional, so any
         * subset may appear in the input. The order of addElement calls fixes the element indices
         * used by the decoder, the encoder and the field bits.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.model.Location") {
            // Each line calls childSerializers() again and takes a single entry, so the whole
            // array is rebuilt for every element. This happens only once, because the descriptor
            // is built when the object is initialised.
            element("name", childSerializers()[0].descriptor, isOptional = true)
            element("type", childSerializers()[1].descriptor, isOptional = true)
            element("geoPoint", childSerializers()[2].descriptor, isOptional = true)
            element("extId", childSerializers()[3].descriptor, isOptional = true)
            element("provider", childSerializers()[4].descriptor, isOptional = true)
            element("distance", childSerializers()[5].descriptor, isOptional = true)
            element("remoteId", childSerializers()[6].descriptor, isOptional = true)
            element("isToRefine", childSerializers()[7].descriptor, isOptional = true)
            element("icon", childSerializers()[8].descriptor, isOptional = true)
            element("productMask", childSerializers()[9].descriptor, isOptional = true)
            element("accuracyInMeters", childSerializers()[10].descriptor, isOptional = true)
            element("infoTexts", childSerializers()[11].descriptor, isOptional = true)
            element("interAppUrl", childSerializers()[12].descriptor, isOptional = true)
            element("websiteURL", childSerializers()[13].descriptor, isOptional = true)
            element("infoUrl", childSerializers()[14].descriptor, isOptional = true)
            element("dataGrids", childSerializers()[15].descriptor, isOptional = true)
            element("messages", childSerializers()[16].descriptor, isOptional = true)
            element("mainMast", childSerializers()[17].descriptor, isOptional = true)
            element("isMapSelectable", childSerializers()[18].descriptor, isOptional = true)
            element("tariff", childSerializers()[19].descriptor, isOptional = true)
            element("extCont", childSerializers()[20].descriptor, isOptional = true)
            element("description", childSerializers()[21].descriptor, isOptional = true)
            element("contentStyle", childSerializers()[22].descriptor, isOptional = true)
            element("mapDisplayMode", childSerializers()[23].descriptor, isOptional = true)
            element("mapMarkerContentStyleTemplateId", childSerializers()[24].descriptor, isOptional = true)
            element("isFavorable", childSerializers()[25].descriptor, isOptional = true)
            element("hasDetails", childSerializers()[26].descriptor, isOptional = true)
            element("products", childSerializers()[27].descriptor, isOptional = true)
            element("childLocations", childSerializers()[28].descriptor, isOptional = true)
            element("floorInfo", childSerializers()[29].descriptor, isOptional = true)
            element("serviceAreaQuery", childSerializers()[30].descriptor, isOptional = true)
        }

        /**
         * Entry i must be the serializer for element i. Nullable properties get wrapped
         * serializers so that an explicit null can be read and written.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            // Entries 1, 11, 15, 16, 23 and 27 come from cachedSerializers, and the !! there
            // depends on those slots being filled. Entries 17 and 28 wrap LocationSerializer in a
            // ContextualSerializer. That wrapper uses a serializer registered for Location in the
            // format's serializers module when there is one, and falls back to LocationSerializer
            // otherwise. Entries 0, 7, 9, 18, 25 and 26 are not nullable, because their properties
            // cannot be null.
            val serializers = cachedSerializers
            return arrayOf(
                String.serializer(),
                serializers[1]!!,
                GeoPoint.Serializer.nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                Int.serializer().nullable,
                String.serializer().nullable,
                Boolean.serializer(),
                Icon.IconSerializer.nullable,
                ProductMaskSerializer,
                Int.serializer().nullable,
                serializers[11]!!,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                serializers[15]!!,
                serializers[16]!!,
                (ContextualSerializer(Location::class, LocationSerializer, arrayOf())).nullable,
                Boolean.serializer(),
                TariffData.TariffDataSerializer.nullable,
                ExternalContent.serializer().nullable,
                String.serializer().nullable,
                LocationDetails.serializer().nullable,
                (serializers[23]!! as KSerializer<Any>).nullable,
                String.serializer().nullable,
                Boolean.serializer(),
                Boolean.serializer(),
                serializers[27]!!,
                ListSerializer(ContextualSerializer(Location::class, LocationSerializer, arrayOf())),
                FloorInfo.serializer().nullable,
                String.serializer().nullable
            )
        }

        /**
         * Declares one local per element, each starting at null or false, fills the locals on one
         * of two paths, and then hands them to the secondary constructor together with the mask.
         * The locals for non-nullable properties (name, type, productMask and the lists) stay null
         * when their element is absent. The constructor dereferences them with !! only when their
         * bit is set, so an absent element never causes a null failure there.
         */
        override fun deserialize(decoder: Decoder): Location {
            val desc = this.descriptor
            val struct = decoder.beginStructure(desc)
            var name: String? = null
            var type: LocationType? = null
            var geoPoint: GeoPoint? = null
            var extId: String? = null
            var provider: String? = null
            var distance: Int? = null
            var remoteId: String? = null
            var isToRefine = false
            var icon: Icon? = null
            var productMask: BitFlags? = null
            var accuracyInMeters: Int? = null
            var infoTexts: List<InfoText>? = null
            var interAppUrl: String? = null
            var websiteURL: String? = null
            var infoUrl: String? = null
            var dataGrids: List<DynamicDataGrid>? = null
            var messages: List<Message>? = null
            var mainMast: Location? = null
            // This starts false although the property defaults to true. If the element is absent,
            // its bit stays clear and the secondary constructor restores true.
            var isMapSelectable = false
            var tariff: TariffData? = null
            var extCont: ExternalContent? = null
            var description: String? = null
            var contentStyle: LocationDetails? = null
            var mapDisplayMode: MapDisplayMode? = null
            var mapMarkerContentStyleTemplateId: String? = null
            // Same as isMapSelectable: the false start value is never used unless bit 0x2000000 is
            // set.
            var isFavorable = false
            var hasDetails = false
            var products: List<Product>? = null
            var childLocations: List<Location>? = null
            var floorInfo: FloorInfo? = null
            var serviceAreaQuery: String? = null
            // Bit i records that element i was read. The 31 elements use bits 0 to 30, so the sign
            // bit stays clear; a 32nd property would not fit in one Int.
            var fieldsSet = 0
            val serializers = cachedSerializers
            // complete ends the element loop. It becomes true either after the sequential pass or
            // when the decoder reports the end of the structure.
            var complete = false
            // decodeSequentially is true only for decoders that deliver every element in
            // declaration order without being asked for indices. On that path each element is read
            // at its fixed index, with null as the previous value because nothing has been read
            // yet.
            if (struct.decodeSequentially()) {
                name = struct.decodeStringElement(desc, 0)
                // type, productMask and the list elements are decoded with non-nullable
                // serializers, unlike the elements that go through
                // decodeNullableSerializableElement. An explicit null in the input is therefore
                // not read as null for them.
                type = struct.decodeSerializableElement(desc, 1, serializers[1] as DeserializationStrategy<LocationType>, null)
                geoPoint = struct.decodeNullableSerializableElement(desc, 2, GeoPoint.Serializer, null)
                extId = struct.decodeNullableSerializableElement(desc, 3, String.serializer(), null)
                provider = struct.decodeNullableSerializableElement(desc, 4, String.serializer(), null)
                distance = struct.decodeNullableSerializableElement(desc, 5, Int.serializer(), null)
                remoteId = struct.decodeNullableSerializableElement(desc, 6, String.serializer(), null)
                // Booleans, like name, use the primitive element calls, which take no previous
                // value.
                isToRefine = struct.decodeBooleanElement(desc, 7)
                icon = struct.decodeNullableSerializableElement(desc, 8, Icon.IconSerializer, null)
                // productMask is read with ProductMaskSerializer directly, the same serializer
                // that childSerializers lists at index 9.
                productMask = struct.decodeSerializableElement(desc, 9, ProductMaskSerializer, null)
                accuracyInMeters = struct.decodeNullableSerializableElement(desc, 10, Int.serializer(), null)
                infoTexts = struct.decodeSerializableElement(desc, 11, serializers[11] as DeserializationStrategy<List<InfoText>>, null)
                interAppUrl = struct.decodeNullableSerializableElement(desc, 12, String.serializer(), null)
                websiteURL = struct.decodeNullableSerializableElement(desc, 13, String.serializer(), null)
                infoUrl = struct.decodeNullableSerializableElement(desc, 14, String.serializer(), null)
                dataGrids = struct.decodeSerializableElement(desc, 15, serializers[15] as DeserializationStrategy<List<DynamicDataGrid>>, null)
                messages = struct.decodeSerializableElement(desc, 16, serializers[16] as DeserializationStrategy<List<Message>>, null)
                // mainMast is itself a Location, so it is decoded recursively through a
                // contextual serializer that can be null.
                mainMast = struct.decodeNullableSerializableElement(desc, 17, ContextualSerializer(Location::class, LocationSerializer.nullable as KSerializer<Location>, arrayOf()), null)
                // On this path every boolean, isMapSelectable and isFavorable included, is read
                // from the input, so their false start values are always replaced.
                isMapSelectable = struct.decodeBooleanElement(desc, 18)
                tariff = struct.decodeNullableSerializableElement(desc, 19, TariffData.TariffDataSerializer, null)
                extCont = struct.decodeNullableSerializableElement(desc, 20, ExternalContent.serializer(), null)
                description = struct.decodeNullableSerializableElement(desc, 21, String.serializer(), null)
                contentStyle = struct.decodeNullableSerializableElement(desc, 22, LocationDetails.serializer(), null)
                mapDisplayMode = struct.decodeNullableSerializableElement(desc, 23, serializers[23] as DeserializationStrategy<MapDisplayMode>, null)
                mapMarkerContentStyleTemplateId = struct.decodeNullableSerializableElement(desc, 24, String.serializer(), null)
                isFavorable = struct.decodeBooleanElement(desc, 25)
                hasDetails = struct.decodeBooleanElement(desc, 26)
                products = struct.decodeSerializableElement(desc, 27, serializers[27] as DeserializationStrategy<List<Product>>, null)
                // The list serializer for child locations is created anew for this call and wraps
                // the same contextual serializer that childSerializers lists at index 28.
                childLocations = struct.decodeSerializableElement(desc, 28, ListSerializer(ContextualSerializer(Location::class, LocationSerializer, arrayOf())), null)
                floorInfo = struct.decodeNullableSerializableElement(desc, 29, FloorInfo.serializer(), null)
                // Nothing is read after element 30 on this path, and the decoder is never asked
                // for an end-of-structure index.
                serviceAreaQuery = struct.decodeNullableSerializableElement(desc, 30, String.serializer(), null)
                // Sequential decoding reads every element in index order, so all 31 bits are set
                // and the secondary constructor keeps each decoded value instead of substituting
                // defaults.
                fieldsSet = 0x7FFFFFFF
                complete = true
            }
            // With non-sequential formats, elements may come in any order or be left out. The loop
            // runs until the decoder signals the end of the structure.
            do {
                // On the sequential path complete is already true, so the loop leaves here before
                // decodeElementIndex is ever called, and fieldsSet stays at 0x7FFFFFFF.
                if (complete) break
                // decodeElementIndex gives the index of the next element present in the input, or
                // -1 at the end of the structure. Elements may arrive in any order. Any value that
                // is neither -1 nor 0 to 30 reaches the else branch and throws
                // SerializationException.
                val element = struct.decodeElementIndex(desc)
                when (element) {
                    0 -> {
                        // decodeStringElement yields a non-null String, and the constructor keeps
                        // it because bit 0x1 is set just after.
                        name = struct.decodeStringElement(desc, 0)
                        // Each branch ORs in 1 shl index: element 0 sets 0x1, element 9 sets 0x200
                        // (512), and element 30 sets 0x40000000. The secondary constructor tests
                        // exactly these constants, so an element's index and its bit must always
                        // change together.
                        fieldsSet = fieldsSet or 0x00000001
                    }
                    1 -> {
                        // The previous value is passed in, so if an element appears twice, the
                        // later occurrence replaces or merges with the earlier one.
                        type = struct.decodeSerializableElement(desc, 1, serializers[1] as DeserializationStrategy<LocationType>, type)
                        fieldsSet = fieldsSet or 0x00000002
                    }
                    2 -> {
                        // For nullable elements an explicit null in the input still sets the bit.
                        // Their default is null as well, so an explicit null and an absent element
                        // end in the same value.
                        geoPoint = struct.decodeNullableSerializableElement(desc, 2, GeoPoint.Serializer, geoPoint)
                        fieldsSet = fieldsSet or 0x00000004
                    }
                    3 -> {
                        extId = struct.decodeNullableSerializableElement(desc, 3, String.serializer(), extId)
                        fieldsSet = fieldsSet or 0x00000008
                    }
                    4 -> {
                        provider = struct.decodeNullableSerializableElement(desc, 4, String.serializer(), provider)
                        fieldsSet = fieldsSet or 0x00000010
                    }
                    5 -> {
                        distance = struct.decodeNullableSerializableElement(desc, 5, Int.serializer(), distance)
                        fieldsSet = fieldsSet or 0x00000020
                    }
                    6 -> {
                        remoteId = struct.decodeNullableSerializableElement(desc, 6, String.serializer(), remoteId)
                        fieldsSet = fieldsSet or 0x00000040
                    }
                    7 -> {
                        // A boolean that appears twice is overwritten by the later value, since no
                        // previous value is passed.
                        isToRefine = struct.decodeBooleanElement(desc, 7)
                        fieldsSet = fieldsSet or 0x00000080
                    }
                    8 -> {
                        icon = struct.decodeNullableSerializableElement(desc, 8, Icon.IconSerializer, icon)
                        fieldsSet = fieldsSet or 0x00000100
                    }
                    9 -> {
                        // productMask starts as null rather than BitFlags.ZERO, and that null is
                        // passed as the previous value on the first occurrence. If the element
                        // never appears, the constructor supplies BitFlags.ZERO.
                        productMask = struct.decodeSerializableElement(desc, 9, ProductMaskSerializer, productMask)
                        fieldsSet = fieldsSet or 0x00000200
                    }
                    10 -> {
                        accuracyInMeters = struct.decodeNullableSerializableElement(desc, 10, Int.serializer(), accuracyInMeters)
                        fieldsSet = fieldsSet or 0x00000400
                    }
                    11 -> {
                        infoTexts = struct.decodeSerializableElement(desc, 11, serializers[11] as DeserializationStrategy<List<InfoText>>, infoTexts)
                        fieldsSet = fieldsSet or 0x00000800
                    }
                    12 -> {
                        interAppUrl = struct.decodeNullableSerializableElement(desc, 12, String.serializer(), interAppUrl)
                        fieldsSet = fieldsSet or 0x00001000
                    }
                    13 -> {
                        websiteURL = struct.decodeNullableSerializableElement(desc, 13, String.serializer(), websiteURL)
                        fieldsSet = fieldsSet or 0x00002000
                    }
                    14 -> {
                        infoUrl = struct.decodeNullableSerializableElement(desc, 14, String.serializer(), infoUrl)
                        fieldsSet = fieldsSet or 0x00004000
                    }
                    15 -> {
                        dataGrids = struct.decodeSerializableElement(desc, 15, serializers[15] as DeserializationStrategy<List<DynamicDataGrid>>, dataGrids)
                        fieldsSet = fieldsSet or 0x00008000
                    }
                    16 -> {
                        messages = struct.decodeSerializableElement(desc, 16, serializers[16] as DeserializationStrategy<List<Message>>, messages)
                        fieldsSet = fieldsSet or 0x00010000
                    }
                    17 -> {
                        // The nullable LocationSerializer is cast to KSerializer<Location> to fit
                        // ContextualSerializer's parameter. decodeNullableSerializableElement
                        // reads the null marker itself, so a null main mast in the input leaves
                        // mainMast null with bit 0x20000 set.
                        mainMast = struct.decodeNullableSerializableElement(desc, 17, ContextualSerializer(Location::class, LocationSerializer.nullable as KSerializer<Location>, arrayOf()), mainMast)
                        fieldsSet = fieldsSet or 0x00020000
                    }
                    18 -> {
                        isMapSelectable = struct.decodeBooleanElement(desc, 18)
                        fieldsSet = fieldsSet or 0x00040000
                    }
                    19 -> {
                        tariff = struct.decodeNullableSerializableElement(desc, 19, TariffData.TariffDataSerializer, tariff)
                        fieldsSet = fieldsSet or 0x00080000
                    }
                    20 -> {
                        extCont = struct.decodeNullableSerializableElement(desc, 20, ExternalContent.serializer(), extCont)
                        fieldsSet = fieldsSet or 0x00100000
                    }
                    21 -> {
                        description = struct.decodeNullableSerializableElement(desc, 21, String.serializer(), description)
                        fieldsSet = fieldsSet or 0x00200000
                    }
                    22 -> {
                        contentStyle = struct.decodeNullableSerializableElement(desc, 22, LocationDetails.serializer(), contentStyle)
                        fieldsSet = fieldsSet or 0x00400000
                    }
                    23 -> {
                        mapDisplayMode = struct.decodeNullableSerializableElement(desc, 23, serializers[23] as DeserializationStrategy<MapDisplayMode>, mapDisplayMode)
                        fieldsSet = fieldsSet or 0x00800000
                    }
                    24 -> {
                        mapMarkerContentStyleTemplateId = struct.decodeNullableSerializableElement(desc, 24, String.serializer(), mapMarkerContentStyleTemplateId)
                        fieldsSet = fieldsSet or 0x01000000
                    }
                    25 -> {
                        isFavorable = struct.decodeBooleanElement(desc, 25)
                        fieldsSet = fieldsSet or 0x02000000
                    }
                    26 -> {
                        // hasDetails defaults to false, so its false start value matches the
                        // default whether or not bit 0x4000000 is set.
                        hasDetails = struct.decodeBooleanElement(desc, 26)
                        fieldsSet = fieldsSet or 0x04000000
                    }
                    27 -> {
                        products = struct.decodeSerializableElement(desc, 27, serializers[27] as DeserializationStrategy<List<Product>>, products)
                        fieldsSet = fieldsSet or 0x08000000
                    }
                    28 -> {
                        // Each child location is decoded with this same serializer, so nesting can
                        // go as deep as the input does.
                        childLocations = struct.decodeSerializableElement(desc, 28, ListSerializer(ContextualSerializer(Location::class, LocationSerializer, arrayOf())), childLocations)
                        fieldsSet = fieldsSet or 0x10000000
                    }
                    29 -> {
                        floorInfo = struct.decodeNullableSerializableElement(desc, 29, FloorInfo.serializer(), floorInfo)
                        fieldsSet = fieldsSet or 0x20000000
                    }
                    30 -> {
                        serviceAreaQuery = struct.decodeNullableSerializableElement(desc, 30, String.serializer(), serviceAreaQuery)
                        fieldsSet = fieldsSet or 0x40000000
                    }
                    -1 -> {
                        // Setting complete lets the while condition end the loop; no element is
                        // read for this index.
                        complete = true
                    }
                    else -> throw SerializationException("An unknown field for index ${element}")
                }
            } while (!complete)
            // The structure must be ended only after the loop has consumed every element, and
            // before the object is built.
            struct.endStructure(desc)
            // The fieldsSet mask tells the constructor which values were actually present in the
            // input.
            return Location(fieldsSet, name, type, geoPoint, extId, provider, distance, remoteId, isToRefine, icon, productMask, accuracyInMeters, infoTexts, interAppUrl, websiteURL, infoUrl, dataGrids, messages, mainMast, isMapSelectable, tariff, extCont, description, contentStyle, mapDisplayMode, mapMarkerContentStyleTemplateId, isFavorable, hasDetails, products, childLocations, floorInfo, serviceAreaQuery)
        }

        /**
         * Location has no type parameters, so this is always empty.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        /**
         * Element writing is delegated to write, between beginStructure and endStructure.
         */
        override fun serialize(encoder: Encoder, value: Location) {
            val desc = this.descriptor
            // write emits only the elements that differ from their defaults or that the format
            // asks to encode, so the output may hold any subset of the 31 elements. The optional
            // descriptor elements let the decoder accept such a subset.
            val struct = encoder.beginStructure(desc)
            // write must receive the same composite encoder and descriptor that beginStructure
            // opened, and endStructure is called only after write has returned.
            write(value, struct, desc)
            struct.endStructure(desc)
        }
    }

    companion object {
        // Serializers of the properties that need one built from other classes, by element index.
        @JvmField
        val cachedSerializers: Array<KSerializer<*>?> = arrayOf(
            null, LocationType.serializer(), null, null, null, null, null, null, null,
            null, null, ListSerializer(InfoText.serializer()), null, null, null,
            ListSerializer(DynamicDataGrid.serializer()), ListSerializer(Message.serializer()),
            null, null, null, null, null, null, MapDisplayMode.serializer(), null, null, null,
            ListSerializer(Product.serializer()), null, null, null
        )

        /**
         * Returns the single shared LocationSerializer object.
         */
        // serializer() comes from the serialization plugin, from the class annotation.

        @JvmStatic
        fun write(self: Location, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Each element is skipped when it equals its default, unless the format asks for
            // defaults to be written. On decoding, the missing bit restores that same default, so
            // the round trip gives an equal object.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.name != "") {
                output.encodeStringElement(serialDesc, 0, self.name)
            }
            val serializers = cachedSerializers
            // A location of type UNKNOWN writes no type element. It decodes back to UNKNOWN
            // through the constructor default, because bit 0x2 stays clear.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.type != LocationType.UNKNOWN) {
                output.encodeSerializableElement(serialDesc, 1, serializers[1] as SerializationStrategy<LocationType>, self.type)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.geoPoint != null) {
                // Nullable elements are written through encodeNullableSerializableElement. When a
                // format asks for defaults, a null is written explicitly; reading it back sets the
                // bit and gives null again.
                output.encodeNullableSerializableElement(serialDesc, 2, GeoPoint.Serializer, self.geoPoint)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.extId != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), self.extId)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.provider != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), self.provider)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.distance != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, Int.serializer(), self.distance)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.remoteId != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, String.serializer(), self.remoteId)
            }
            // isToRefine, like hasDetails, defaults to false and is written only when true, unless
            // defaults are requested.
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.isToRefine) {
                output.encodeBooleanElement(serialDesc, 7, self.isToRefine)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.icon != null) {
                output.encodeNullableSerializableElement(serialDesc, 8, Icon.IconSerializer, self.icon)
            }
            // productMask is compared with BitFlags.ZERO through equals, so any mask equal to ZERO
            // is left out and decodes back to ZERO.
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.productMask != BitFlags.ZERO) {
                output.encodeSerializableElement(serialDesc, 9, ProductMaskSerializer, self.productMask)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.accuracyInMeters != null) {
                output.encodeNullableSerializableElement(serialDesc, 10, Int.serializer(), self.accuracyInMeters)
            }
            // Lists are compared by equality, so any empty list counts as the default and is left
            // out.
            if (output.shouldEncodeElementDefault(serialDesc, 11) || self.infoTexts != emptyList<InfoText>()) {
                // The list serializer comes from cachedSerializers slot 11, the same one that
                // childSerializers and deserialize use for this element.
                output.encodeSerializableElement(serialDesc, 11, serializers[11] as SerializationStrategy<List<InfoText>>, self.infoTexts)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 12) || self.interAppUrl != null) {
                output.encodeNullableSerializableElement(serialDesc, 12, String.serializer(), self.interAppUrl)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 13) || self.websiteURL != null) {
                output.encodeNullableSerializableElement(serialDesc, 13, String.serializer(), self.websiteURL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 14) || self.infoUrl != null) {
                output.encodeNullableSerializableElement(serialDesc, 14, String.serializer(), self.infoUrl)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 15) || self.dataGrids != emptyList<DynamicDataGrid>()) {
                output.encodeSerializableElement(serialDesc, 15, serializers[15] as SerializationStrategy<List<DynamicDataGrid>>, self.dataGrids)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 16) || self.messages != emptyList<Message>()) {
                output.encodeSerializableElement(serialDesc, 16, serializers[16] as SerializationStrategy<List<Message>>, self.messages)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 17) || self.mainMast != null) {
                // mainMast is written through the same contextual wrapper that is used when
                // reading, so a serializer registered for Location in the module applies in both
                // directions. When LocationSerializer is the one used, a nested main mast goes
                // through write again and leaves out its own defaults.
                output.encodeNullableSerializableElement(serialDesc, 17, ContextualSerializer(Location::class, LocationSerializer.nullable as KSerializer<Location>, arrayOf()), self.mainMast)
            }
            // The default here is true, so the element is written only when it is false.
            if (output.shouldEncodeElementDefault(serialDesc, 18) || !self.isMapSelectable) {
                output.encodeBooleanElement(serialDesc, 18, self.isMapSelectable)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 19) || self.tariff != null) {
                output.encodeNullableSerializableElement(serialDesc, 19, TariffData.TariffDataSerializer, self.tariff)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 20) || self.extCont != null) {
                output.encodeNullableSerializableElement(serialDesc, 20, ExternalContent.serializer(), self.extCont)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 21) || self.description != null) {
                output.encodeNullableSerializableElement(serialDesc, 21, String.serializer(), self.description)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 22) || self.contentStyle != null) {
                output.encodeNullableSerializableElement(serialDesc, 22, LocationDetails.serializer(), self.contentStyle)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 23) || self.mapDisplayMode != null) {
                // mapDisplayMode is private, but write can read it because the companion is
                // declared inside Location.
                output.encodeNullableSerializableElement(serialDesc, 23, serializers[23] as SerializationStrategy<MapDisplayMode>, self.mapDisplayMode)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 24) || self.mapMarkerContentStyleTemplateId != null) {
                output.encodeNullableSerializableElement(serialDesc, 24, String.serializer(), self.mapMarkerContentStyleTemplateId)
            }
            // Like isMapSelectable, this is written only when false, because its default is true.
            if (output.shouldEncodeElementDefault(serialDesc, 25) || !self.isFavorable) {
                output.encodeBooleanElement(serialDesc, 25, self.isFavorable)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 26) || self.hasDetails) {
                output.encodeBooleanElement(serialDesc, 26, self.hasDetails)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 27) || self.products != emptyList<Product>()) {
                // products is compared with an empty list, so a location returned by
                // withoutProducts() writes no products element.
                output.encodeSerializableElement(serialDesc, 27, serializers[27] as SerializationStrategy<List<Product>>, self.products)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 28) || self.childLocations != emptyList<Location>()) {
                // Each child location is written through the contextual serializer too, which
                // mirrors how childLocations is read.
                output.encodeSerializableElement(serialDesc, 28, ListSerializer(ContextualSerializer(Location::class, LocationSerializer, arrayOf())), self.childLocations)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 29) || self.floorInfo != null) {
                output.encodeNullableSerializableElement(serialDesc, 29, FloorInfo.serializer(), self.floorInfo)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 30) || self.serviceAreaQuery != null) {
                // The calls run in index order, so the elements that are written appear in the
                // output in declaration order, 0 through 30.
                output.encodeNullableSerializableElement(serialDesc, 30, String.serializer(), self.serviceAreaQuery)
            }
        }
    }

    /**
     * Starts from a copy of the given location's values, or from an all-default location.
     */
    class Builder(location: Location = Location()) {
        /**
         * Properties declared var can be changed before build(); those declared val keep the
         * source location's value. A builder can therefore change name, type, geoPoint, extId,
         * icon, productMask, products, isFavorable and similar properties, but not provider,
         * distance, mainMast, isMapSelectable, hasDetails, mapDisplayMode, the URLs, floorInfo,
         * serviceAreaQuery, or any list other than products.
         */
        var name: String = location.name
        var type: LocationType = location.type
        var geoPoint: GeoPoint? = location.geoPoint
        var extId: String? = location.extId
        val provider: String? = location.provider
        val distance: Int? = location.distance
        var remoteId: String? = location.remoteId
        var isToRefine: Boolean = location.isToRefine
        var icon: Icon? = location.icon
        var productMask: BitFlags = location.productMask
        var accuracyInMeters: Int? = location.accuracyInMeters
        val infoTexts: List<InfoText> = location.infoTexts
        val interAppUrl: String? = location.interAppUrl
        val websiteURL: String? = location.websiteURL
        val infoUrl: String? = location.infoUrl
        val dataGrids: List<DynamicDataGrid> = location.dataGrids
        val messages: List<Message> = location.messages
        val mainMast: Location? = location.mainMast
        val isMapSelectable: Boolean = location.isMapSelectable
        var tariff: TariffData? = location.tariff
        var extCont: ExternalContent? = location.extCont
        var description: String? = location.description
        var contentStyle: LocationDetails? = location.contentStyle
        /**
         * mapDisplayMode, isFavorable and hasDetails are private in Location; the nested Builder
         * can still read them, because Kotlin lets a nested class access the private members of
         * its outer class.
         */
        val mapDisplayMode: MapDisplayMode? = location.mapDisplayMode
        var mapMarkerContentStyleTemplateId: String? = location.mapMarkerContentStyleTemplateId
        var isFavorable: Boolean = location.isFavorable
        val hasDetails: Boolean = location.hasDetails
        var products: List<Product> = location.products
        val childLocations: List<Location> = location.childLocations
        val floorInfo: FloorInfo? = location.floorInfo
        val serviceAreaQuery: String? = location.serviceAreaQuery
        /**
         * Only the reference is taken, so the source location, the builder and every built
         * location share the same payload object.
         */
        val iosPayload: Any? = location.iosPayload

        /**
         * Equivalent to starting from Location(name, type), with every other property at its
         * default.
         */
        constructor(name: String, type: LocationType) : this(Location(name, type))

        /**
         * Each call constructs a new Location from the builder's current values through the
         * primary constructor. Calling build twice therefore gives two equal but distinct
         * instances, and both hold the very same list instances as the builder.
         */
        fun build(): Location {
            val location = Location(
                name = this.name,
                type = this.type,
                geoPoint = this.geoPoint,
                extId = this.extId,
                provider = this.provider,
                distance = this.distance,
                remoteId = this.remoteId,
                isToRefine = this.isToRefine,
                icon = this.icon,
                productMask = this.productMask,
                accuracyInMeters = this.accuracyInMeters,
                infoTexts = this.infoTexts,
                interAppUrl = this.interAppUrl,
                websiteURL = this.websiteURL,
                infoUrl = this.infoUrl,
                dataGrids = this.dataGrids,
                messages = this.messages,
                mainMast = this.mainMast,
                isMapSelectable = this.isMapSelectable,
                tariff = this.tariff,
                extCont = this.extCont,
                description = this.description,
                contentStyle = this.contentStyle,
                mapDisplayMode = this.mapDisplayMode,
                mapMarkerContentStyleTemplateId = this.mapMarkerContentStyleTemplateId,
                isFavorable = this.isFavorable,
                hasDetails = this.hasDetails,
                products = this.products,
                childLocations = this.childLocations,
                floorInfo = this.floorInfo,
                serviceAreaQuery = this.serviceAreaQuery
            )
            // iosPayload is assigned after construction, because build() does not pass it to the
            // constructor.
            location.iosPayload = this.iosPayload
            // Reassigning iosPayload on the returned location later does not affect the builder,
            // whose own iosPayload is read-only.
            return location
        }
    }
}
