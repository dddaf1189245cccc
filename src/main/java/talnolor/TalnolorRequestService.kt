/*
 * Builds location requests for the HCI service, sends them through the client methods inherited
 * from HciServiceClient, and turns the responses into Location lists, one event list, or
 * RevitalizedLocation refs. The companion builders set the search area, zoom and optional date of
 * a LocGeoPosRequest, and several fetch methods reuse them before adding their own filters and
 * flags. Most methods follow the same order: build one or more ServiceRequests, each tagged with a
 * DefaultProviders entry, pass them to buildRequest or sendRequests, send, then read the result.
 * Beyond the server configuration handed to the superclass, the methods keep no state between
 * calls.
 */
package talnolor

import de.talnolor.model.Event2
import de.talnolor.model.Location
import de.talnolor.model.MapInstance
import de.talnolor.model.RevitalizedLocation
import de.talnolor.request.XModeQueryType
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDateTime

class TalnolorRequestService(server: HciConfiguration) : HciServiceClient(server) {

    companion object {
        /**
         * Starts from an empty LocGeoPosRequest and sets either rect or ring/centerCrd, depending
         * on the kind of search area. A negative zoom leaves zoom unset, so -1 means "no zoom"
         * while 0 is still sent.
         */
        fun buildLocationRequest(
            zoom: Int,
            search: LocationGeoPosSearchArea
        ): LocGeoPosRequest {
            val v: LocGeoPosRequest = LocGeoPosRequest(null)

            when (search) {
                is LocationGeoPosSearchAreaBoundingBox -> {
                    val r = HciGeoRect(
                        CoordinateConverter.toStopDate(search.boundingBoxLL),
                        CoordinateConverter.toStopDate(search.boundingBoxUR)
                    )
                    v.rect = r
                }
                is LocationGeoPosSearchAreaRing -> {
                    val le: LocationGeoPosSearchAreaRing = search
                    val pos = le.a.geoPoint
                    // When the ring has no geoPoint, neither rect, ring nor centerCrd is set, and
                    // the request carries at most the zoom.
                    if (pos != null) {
                        val coord = CoordinateConverter.toStopDate(pos)
                        coord.setAcc(le.a.accuracyInMeters)
                        val r = GeoRouteQuery(coord)
                        // A ring distance of 0 skips setRadius, so the radius checked below is
                        // whatever GeoRouteQuery already holds.
                        if (le.b != 0) r.setRadius(le.b)
                        // A radius of -1 means only the center is sent, not a ring
                        if (r.getRadius() == -1) {
                            v.centerCrd = r.getCenter()
                        } else {
                            v.ring = r
                        }
                    }
                }
            }

            if (zoom >= 0) v.zoom = zoom

            return v
        }

        /**
         * Same area and zoom as buildLocationRequest; the date and time are added only when
         * params.date is present, so a dateless request has neither field.
         */
        fun buildJourneyRequest(params: LocationGeoPosRequestParams): LocGeoPosRequest {
            val v = buildLocationRequest(
                params.zoom,
                params.searchArea
            )

            val dateTime = params.date
            if (dateTime != null) {
                v.date = CoordinateConverter.formatDate(dateTime.date)
                v.time = CoordinateConverter.formatTime(dateTime.time)
            }
            return v
        }
    }

    /**
     * Sends one LOC_SEARCH request with a single META filter that carries the type's string form,
     * asking for POIs but not stops.
     */
    suspend fun searchByType(
        types: XModeQueryType,
        text: String
    ): ArrayList<Location> {
        val filters: MutableList<LocationFilter2> = ArrayList<LocationFilter2>(1)
        filters.add(LocationFilter2(AttributeType.META, null, types.toString()))

        val requests: Array<ServiceRequest> = arrayOf<ServiceRequest>(
            ServiceRequest(
                LocSearchRequest(query = text, locFltrL = filters, getPOIs = true, getStops = false), DefaultProviders.LOC_SEARCH
            )
        )
        val request = buildRequest(*requests)
        val response: HciResult = sendRequest(request)
        return response.collectLocations(false)
    }

    @Throws(TalnolorException::class)
    suspend fun fetchStopsNear(begin: LocalDate): ServiceResult? {
        // The corners are fixed, so the query area never depends on the caller; only the formatted
        // date varies.
        val leftBottom = GeoPoint(-180000000, -90000000, 0, null)
        val rightTop = GeoPoint(180000000, 90000000, 0, null)
        val r = HciGeoRect(leftBottom, rightTop)

        val v = EventLocGeoPos()
        v.setRect(r)
        val date = CoordinateConverter.formatDate(begin)
        v.setDate(date)
        val response = callSingleMethod(v, DefaultProviders.EVENT_LOC_GEO_POS)
        // A result of any other type makes the method return null rather than throw. A missing
        // common block throws instead.
        val result = response.result as? EventLocGeoPosResult
        if (result != null) {

            val common = result.common
                    ?: throw TalnolorException("HCICommon invalid", null)

            // Converted once, in the same order as common.locL, so a locIndex from an event entry
            // can be used on either list.
            val locations: List<Location> =
                common.locL.map { o ->
                    o.toLocation(common)
                }

            // Each event entry points into the shared common tables by index. evtIndex must lie
            // within common.evtL, and a null date fails at the !! below. The icon and URL indices
            // are optional, and an index outside its table yields null.
            val events: List<Event2> =
                result.evtLocL.map { evtLocation ->

                    val event = common.evtL[evtLocation.evtIndex]

                    Event2(
                        event.name,
                        event.desc,
                        event.descAdd,
                        event.extEvtId,
                        event.free,
                        event.icoX?.let { common.icoL.getOrNull(it) }?.res,
                        event.catOut,
                        event.webview,
                        locations.getOrNull(
                            evtLocation.locIndex
                        ) ?: common.locL[evtLocation.locIndex].let { o ->
                            o.toLocation(common)
                        },
                        evtLocation.date!!.parseDate().withSlot(
                            evtLocation.code?.let { it.parseCode() }
                        ).toJavaLocalDateTime(),
                        event.urlX?.let { common.urlL.getOrNull(it) }?.url,
                        event.groupid,
                        ProductMapper.mapMessages(common, event.msgL)
                    )
                }
            return ServiceResult(locations, events)
        }
        return null
    }

    /**
     * Asks for attributes and HIM data, with the two flags combined by bitwise or, for a single
     * location. Only the first returned location is merged with the caller's request through
     * fillLocation. A non-OK status, a result of another type or an empty list all give null.
     */
    suspend fun fetchLocationDetail(
        request: Location,
        zoom: Int?,
        getStops: Boolean,
        getPOIs: Boolean
    ): Location? {
        val l = request.toLocation()
        val v = LocDetailsRequest(LocDetailsRequest.GET_ATTRIBUTES or LocDetailsRequest.GET_HIM, listOf(l), getStops)
        if (zoom != null) v.zoom = zoom
        val response = callSingleMethod(v, DefaultProviders.LOC_DETAILS)
        if (response.status == ResultStatus.OK) {
            val result = response.result as? LocDetailsResult
            if (result != null) {
                // ifEmpty turns an empty list into null, so a single null check covers both cases.
                val locL = result.locL.ifEmpty { null }
                if (locL != null) {
                    return fillLocation(
                        locL.first(), result.common, request, getPOIs
                    )
                }
            }
        }
        return null
    }

    /**
     * Makes one LOC_GEO_POS request per entry of valuesByRequestId, each with an INC META filter
     * for every attribute of that entry. For example, entries [x, y] and [z] give two requests
     * with two filters and one filter. A null valueOptions fails at the !!.
     */
    suspend fun fetchGeoPositions(
        valueOptions: MapInstance.OptionValues?,
        zoom: Int,
        search: LocationGeoPosSearchArea
    ): ArrayList<Location> {
        val requests = valueOptions!!.valuesByRequestId.values.map { attributes ->

            val v = buildLocationRequest(zoom, search)

            val filters = attributes.map { attribute ->
                LocationFilter2(AttributeType.META, AttributeMode.INC, attribute)
            }

            // The assignment replaces whatever filter list the builder left on the request.
            v.locFltrL = filters
            ServiceRequest(v, DefaultProviders.LOC_GEO_POS)
        }.toTypedArray()

        // With no entries, an empty list is returned and nothing is sent.
        if (requests.isEmpty()) return arrayListOf()
        val response = sendRequests(*requests)
        return response.collectLocations(false)
    }

    /**
     * Combines the POI requests and an optional station request into one envelope. Graph,
     * sub-graph and view ids are copied onto it only when present, and useMasts is handed to
     * collectLocations.
     */
    suspend fun fetchJourneys(
        params: LocationGeoPosRequestParams
    ): ArrayList<Location> {
        val requests = mutableListOf<ServiceRequest>()

        if (params.searchPois) {

            val serviceRequests = mutableListOf<ServiceRequest>()

            val attrpFilters = mutableListOf<LocationFilter2>()
            val metaFilters = mutableListOf<LocationFilter2>()

            for (category in params.poiCategories) {
                val poiFilterText = params.poiCategoriesToFilterText[category]
                // A category with no filter text becomes an ATTRP INC filter whose value is the
                // category, and it is placed in metaFilters.
                if (poiFilterText == null) {
                    val r = LocationFilter2(AttributeType.ATTRP, null, null)
                    r.mode = AttributeMode.INC
                    r.value = category
                    metaFilters.add(r)
                    continue
                }

                // Decoded filters of type META go to attrpFilters and all others go to
                // metaFilters. Text that fails to decode drops that category silently.
                try {
                    val r = HciJson.json.decodeFromString(
                        LocationFilter2.serializer(), poiFilterText
                    )
                    when (r.type) {
                            AttributeType.META -> {
                            attrpFilters.add(r)
                        }
                        else -> metaFilters.add(r)
                    }
                } catch (ignored: Exception) {}
            }

            // Each META filter gets a request of its own
            for (a in attrpFilters) {
                val v = buildJourneyRequest(params)
                v.getStops = false
                v.getPOIs = true
                if (params.maxLocations > 0) v.maxLoc = params.maxLocations
                // plusElement appends to a new list, so the filters set by the builder stay in
                // front of the added one.
                v.locFltrL = v.locFltrL.plusElement(a)
                serviceRequests.add(ServiceRequest(v, DefaultProviders.LOC_GEO_POS))
            }

            // The combined request is sent when no META filters exist or when other filters
            // remain. Two decoded META filters and nothing else give two requests and no combined
            // one. No categories at all give one request with no added filters.
            if (attrpFilters.isEmpty() || metaFilters.isNotEmpty()) {
                val v = buildJourneyRequest(params)
                v.getStops = false
                v.getPOIs = true
                if (params.maxLocations > 0) v.maxLoc = params.maxLocations
                v.locFltrL = v.locFltrL.plus(metaFilters)
                serviceRequests.add(ServiceRequest(v, DefaultProviders.LOC_GEO_POS))
            }

            requests.addAll(serviceRequests)
        }

        // The station request adds a PROD filter carrying the product mask bits as a decimal
        // string, plus one ATTRL filter for each station attribute. It asks for stops only.
        if (params.searchStation) {
            val v = buildJourneyRequest(params)

            val filters = v.locFltrL.toMutableList()

            val products = params.productMask
            if (products != null) {
                filters.add(
                    LocationFilter2(
                        AttributeType.PROD, AttributeMode.INC, products.bits.toString()
                    )
                )
            }

            for (stationAttribute in params.stationAttributeFilter) {
                filters.add(
                    LocationFilter2(AttributeType.ATTRL, AttributeMode.INC, stationAttribute)
                )
            }

            v.locFltrL = filters
            if (params.maxLocations > 0) v.maxLoc = params.maxLocations
            v.getStops = true
            v.getPOIs = false
            requests.add(ServiceRequest(v, DefaultProviders.LOC_GEO_POS))
        }

        val request = buildRequest(*requests.toTypedArray())
        val graphId = params.graphId
        if (graphId != null) request.graphId = graphId
        val subGraphId = params.subGraphId
        if (subGraphId != null) request.subGraphId = subGraphId
        val viewId = params.viewId
        if (viewId != null) request.viewId = viewId

        val response = sendRequest(request)

        return response.collectLocations(params.useMasts)
    }

    /**
     * Uses a LOC_GEO_POS request for the given area and zoom with the free-text query added.
     */
    suspend fun searchByText(
        text: String,
        zoom: Int,
        search: LocationGeoPosSearchArea
    ): ArrayList<Location> {

        val v = buildLocationRequest(
            zoom,
            search
        )
        v.query = text

        val requests: Array<ServiceRequest> = arrayOf(
            ServiceRequest(v, DefaultProviders.LOC_GEO_POS)
        )
        val request = buildRequest(*requests)
        val response = sendRequest(request)

        return response.collectLocations(false)
    }

    /**
     * Maps the location role to a match mode. ROLE_STOP and ROLE_REVERSE_GEOCODE both use S.
     */
    suspend fun fetchMatches(locationRequest: LocationMatchRequest): ArrayList<Location> {

        val mode = when (locationRequest.role) {
            EnumLocationRole.ROLE_STOP -> LocMatchMode.S

            EnumLocationRole.ROLE_SOURCE -> LocMatchMode.D

            EnumLocationRole.ROLE_DESTINATION -> LocMatchMode.V

            EnumLocationRole.ROLE_MERGE_STOPS -> LocMatchMode.B

            EnumLocationRole.ROLE_REVERSE_GEOCODE -> LocMatchMode.S
        }

        val locationFilters = mutableListOf<LocationFilter2>()

        // A filter is added only when attributeFilter is set. typeFilter must equal some
        // AttributeType's value or an IllegalArgumentException is thrown; without it ATTRL is
        // used.
        locationRequest.attributeFilter?.let { geoTagsFilter ->

            val attributeType = locationRequest.typeFilter?.let { typeFilter ->
                AttributeType.entries.find {
                    it.value == typeFilter
                } ?: throw IllegalArgumentException("Illegal value: $typeFilter")
            } ?: AttributeType.ATTRL

            locationFilters.add(
                LocationFilter2(attributeType, AttributeMode.INC, geoTagsFilter)
            )
        }

        val listOfLocations = LocMatchRequest(
            MatchRequestData(
                locationRequest.location.toLocation(),
                mode,
                locationFilters,
                locationRequest.maxLocations
            )
        )

        val requests = arrayOf(
            ServiceRequest(listOfLocations, DefaultProviders.LOC_MATCH)
        )

        val request = buildRequest(*requests)
        // Set after buildRequest because it writes to the client position of the built envelope,
        // with the given accuracy attached.
        locationRequest.perimeterFilterCoordinate?.let {
            request.client.pos = CoordinateConverter.toStopDate(it).apply {
                setAcc(locationRequest.perimeterFilterCoordinateAccuracy)
            }
        }
        val response = sendRequest(request)
        return response.collectLocations(false)
    }

    /**
     * Entries with a null key or a location without remoteId are skipped, and the key becomes the
     * name. For example, {"A" to loc with id "1", "B" to null} sends one HciLocation. If no entry
     * is left, it throws with code 2 before any call is made.
     */
    suspend fun fetchLocationDetails(
        locationsToLoad: Map<String?, Location?>
    ): List<RevitalizedLocation> {
        val locations = mutableListOf<HciLocation>()
        for ((key, value) in locationsToLoad) {
            val id = value?.remoteId
            val location = if (key != null && id != null) {
                HciLocation(
                    name = key,
                    lid = id
                )
            } else {
                null
            }
            if (location != null) {
                locations.add(location)
            }
        }

        if (locations.isEmpty()) throw TalnolorException("no locations given", 2)

        val response = callSingleMethod(
            LocDetailsRequest(
                LocDetailsRequest.GET_ATTRIBUTES or LocDetailsRequest.GET_HIM,
                locations,
                false
            ),
            DefaultProviders.LOC_DETAILS
        )
        return response.getLocationRefs()
    }

    /**
     * Sends a LOC_SEARCH request with no query text and no POIs. A maxLocations of 0 or less
     * leaves the server's limit in place.
     */
    suspend fun fetchTopStops(maxLocations: Int, fetchStops: Boolean): ArrayList<Location> {

        val v = LocSearchRequest(getPOIs = false, getStops = fetchStops)
        if (maxLocations > 0) v.setMaxLoc(maxLocations)
        val request = buildRequest(ServiceRequest(v, DefaultProviders.LOC_SEARCH))
        val response = sendRequest(request)
        return response.collectLocations(false)
    }
}
