package talnolor

import de.talnolor.model.Event2
import de.talnolor.model.Location2
import de.talnolor.model.MapInstance
import de.talnolor.request.XModeQueryType
import java.io.Serializable

class TalnolorRequestService(server: MapConfiguration2) : HciClient2(server) {

    companion object {
        fun buildLocationRequest(
            zoom: Int,
            search: LocationQuery2
        ): LocGeoPosRequest {
            val v: LocGeoPosRequest = LocGeoPosRequest(null)

            when (search) {
                is LocationPairQuery -> {
                    val r = BoundingBox3(
                        GeoPoint(
                            search.a.latitude,
                            search.a.longitude
                        ),
                        GeoPoint(
                            search.b.latitude,
                            search.b.longitude
                        )
                    )
                    v.setRect(r)
                }
                is LocationQuery3 -> {
                    val le: LocationQuery3 = search
                    val pos = le.a.geoPoint
                    // Without a position the request carries neither a ring nor a center, only the
                    // optional zoom.
                    if (pos != null) {
                        val coord = CoordinateConverter.toHciGeoPoint(pos)
                        coord.setAccuracy(le.a.accuracyInMeters)
                        val r = GeoRouteQuery(coord)
                        // A radius of 0 leaves the GeoRouteQuery default in place, so only a
                        // non-zero value overrides it.
                        if (le.b != 0) r.setRadius(le.b)
                        // A radius of -1 means only the center is sent, not a ring
                        if (r.getRadius() == -1) {
                            v.setCenterCrd(r.getCenter())
                        } else {
                            v.setRing(r)
                        }
                    }
                }
            }

            // A negative zoom leaves the zoom unset, so callers can pass -1 to omit it.
            if (zoom >= 0) v.setZoom(zoom)

            return v
        }

        fun buildJourneyRequest(params: LocationGeoPosRequestParams): LocGeoPosRequest {
            val v = buildLocationRequest(
                params.zoom,
                params.searchArea
            )

            val dateTime = params.date
            // Date and time are set together from one value, so a request never carries just one
            // of them.
            if (dateTime != null) {
                v.setDate(CoordinateConverter.toHciDate(dateTime.date))
                v.setTime(CoordinateConverter.toHciTime(dateTime.time))
            }
            return v
        }
    }

    suspend fun searchByType(
        types: XModeQueryType,
        text: String
    ): Serializable {
        val filters: MutableList<LocationFilter2> = ArrayList<LocationFilter2>(1)
        filters.add(LocationFilter2(AttributeType.META, null, types.toString()))

        val requests: Array<ServiceRequest> = arrayOf<ServiceRequest>(
            ServiceRequest(
                LocSearchRequest(text, filters, true, false), DefaultProviders.LOC_SEARCH
            )
        )
        val request = buildRequest(*requests)
        val response: ResponseFrame = sendRequest(request)
        return LocationMapper2.collectLocations(response, false)
    }

    @Throws(TalnolorException::class)
    suspend fun fetchStopsNear(begin: Date2): ServiceResult? {
        // These corners span -180..180 longitude and -90..90 latitude scaled by one million, so
        // the rectangle covers the whole globe and only the date narrows the result.
        val leftBottom = GeoPoint(-180000000, -90000000)
        val rightTop = GeoPoint(180000000, 90000000)
        val r = BoundingBox3(leftBottom, rightTop)

        val v = EventLocGeoPos(0)
        v.setRect(r)
        val date = CoordinateConverter.toHciDate(begin)
        v.setDate(date)
        val response = callSingleMethod(v, DefaultProviders.EVENT_LOC_GEO_POS)
        // A body of another type yields null rather than an exception, whereas a body without
        // common throws.
        val result = response.getInnerBody() as? EventLocGeoPosResult
        if (result != null) {

            val common = result.common
                    ?: throw TalnolorException("HCICommon invalid", null)

            val locations: List<Location2> =
                common.getLocL().map { o ->
                    LocationMapper2.toLocation(o, common)
                }

            val events: List<Event2> =
                result.getEvtLocL().map { evtLocation ->

                    val event = common.getEvtL()[evtLocation.evtIndex]

                    Event2(
                        event.getName(),
                        event.getDesc(),
                        event.getDescAdd(),
                        event.getExtEvtId(),
                        event.getFree(),
                        common.getIconL()
                            .getOrNull(event.getIcoX())?.getRes(),
                        event.getCatOut(),
                        event.getWebview(),
                        locations.getOrNull(
                            evtLocation.locIndex
                        ) ?: common.getLocL()[evtLocation.locIndex].let { o ->
                            LocationMapper2.toLocation(o, common)
                        },
                        TicketCodes.withSlot(
                            HciParsers.parseDate(evtLocation.date!!),
                            evtLocation.code?.let { HciParsers.parseCode(it) }
                        ),
                        common.getUrlL().getOrNull(
                            event.getUrlX())?.getUrl(),
                        event.getGroupid(),
                        ProductMapper.map(common, event.getMsgL())
                    )
                }
            return ServiceResult(locations, events)
        }
        return null
    }

    suspend fun fetchLocationDetail(
        request: Location2,
        zoom: Int?,
        getStops: Boolean,
        getPOIs: Boolean
    ): Location2? {
        val l = LocationMapper.toLocation(request)
        val v = LocDetailsRequest(listOf(l), getStops)
        if (zoom != null) v.setZoom(zoom)
        val response = callSingleMethod(v, DefaultProviders.LOC_DETAILS)
        // Any status other than OK, a body of another type or an empty locL all return null rather
        // than throwing.
        if (response.status == ResultStatus.OK) {
            val result = response.getInnerBody() as? LocDetailsResult
            if (result != null) {
                // Only the first location of the reply is used to fill the requested location.
                val locL = result.locL.ifEmpty { null }
                if (locL != null) {
                    return LocationMapper2.fillLocation(
                        locL.first(), result.common, request, getPOIs
                    )
                }
            }
        }
        return null
    }

    suspend fun fetchGeoPositions(
        valueOptions: MapInstance.OptionValues?,
        zoom: Int,
        search: LocationQuery2
    ): Serializable {
        // One LOC_GEO_POS request is built per request id; each repeats the same area and zoom
        // with that id's attributes as INC META filters. A null valueOptions throws here.
        val requests = valueOptions!!.valuesByRequestId.values.map { attributes ->

            val v = buildLocationRequest(zoom, search)

            val filters = attributes.map { attribute ->
                LocationFilter2(AttributeType.META, AttributeMode.INC, attribute)
            }

            v.setLocFltrL(filters)
            ServiceRequest(v, DefaultProviders.LOC_GEO_POS)
        }.toTypedArray()

        // With no request ids nothing is sent and an empty list is returned.
        if (requests.isEmpty()) return emptyList<Any>() as Serializable
        val response = callMethods(*requests)
        return LocationMapper2.collectLocations(response, false)
    }

    suspend fun fetchJourneys(
        params: LocationGeoPosRequestParams
    ): Serializable {
        val requests = mutableListOf<ServiceRequest>()

        if (params.searchPois) {

            val serviceRequests = mutableListOf<ServiceRequest>()

            val attrpFilters = mutableListOf<LocationFilter2>()
            val metaFilters = mutableListOf<LocationFilter2>()

            for (category in params.poiCategories) {
                val poiFilterText = params.poiCategoriesToFilterText[category]
                // A category without filter text becomes an ATTRP filter with mode INC and the
                // category as its value.
                if (poiFilterText == null) {
                    val r = LocationFilter2(AttributeType.ATTRP, null, null)
                    r.setMode(AttributeMode.INC)
                    r.setValue(category)
                    metaFilters.add(r)
                    continue
                }

                // Filter text that does not decode is dropped silently, so that category adds no
                // filter at all.
                try {
                    val r = SerializersRegistry.kotlinxSerializer.decodeFromString(
                        LocationFilter2.serializer(), poiFilterText
                    )
                    // Despite the list names, decoded META filters go to attrpFilters and every
                    // other type goes to metaFilters.
                    when (r.getType()) {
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
                v.setGetStops(false)
                v.setGetPOIs(true)
                if (params.maxLocations > 0) v.setMaxLoc(params.maxLocations)
                // plusElement returns a new list, so each request gets the base filters plus
                // exactly one filter.
                v.setLocFltrL(v.getLocFltrL().plusElement(a))
                serviceRequests.add(ServiceRequest(v, DefaultProviders.LOC_GEO_POS))
            }

            // The combined request is also sent when no separate filter exists, so a POI search
            // with no usable categories still asks for POIs, with the base filters only.
            if (attrpFilters.isEmpty() || metaFilters.isNotEmpty()) {
                val v = buildJourneyRequest(params)
                v.setGetStops(false)
                v.setGetPOIs(true)
                if (params.maxLocations > 0) v.setMaxLoc(params.maxLocations)
                v.setLocFltrL(v.getLocFltrL().plus(metaFilters))
                serviceRequests.add(ServiceRequest(v, DefaultProviders.LOC_GEO_POS))
            }

            requests.addAll(serviceRequests)
        }

        if (params.searchStation) {
            val v = buildJourneyRequest(params)

            val filters = v.getLocFltrL().toMutableList()

            // The product mask is sent as the decimal string of its bits, e.g. bits 5 become "5".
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

            v.setLocFltrL(filters)
            if (params.maxLocations > 0) v.setMaxLoc(params.maxLocations)
            v.setGetStops(true)
            v.setGetPOIs(false)
            requests.add(ServiceRequest(v, DefaultProviders.LOC_GEO_POS))
        }

        // POI requests come before the station request, so their results are collected first.
        val request = buildRequest(*requests.toTypedArray())
        val graphId = params.graphId
        if (graphId != null) request.setGraphId(graphId)
        val subGraphId = params.subGraphId
        if (subGraphId != null) request.setSubGraphId(subGraphId)
        val viewId = params.viewId
        if (viewId != null) request.setViewId(viewId)

        val response = sendRequest(request)

        return LocationMapper2.collectLocations(response, params.useMasts)
    }

    suspend fun searchByText(
        text: String,
        zoom: Int,
        search: LocationQuery2
    ): Serializable {

        val v = buildLocationRequest(
            zoom,
            search
        )
        v.setQuery(text)

        val requests: Array<ServiceRequest> = arrayOf(
            ServiceRequest(v, DefaultProviders.LOC_GEO_POS)
        )
        val request = buildRequest(*requests)
        val response = sendRequest(request)

        return LocationMapper2.collectLocations(response, false)
    }

    suspend fun fetchMatches(locationRequest: LocationMatchRequest): Serializable {

        // ROLE_STOP and ROLE_REVERSE_GEOCODE share match mode S.
        val mode = when (locationRequest.role) {
            EnumLocationRole.ROLE_STOP -> LocMatchMode.S

            EnumLocationRole.ROLE_SOURCE -> LocMatchMode.D

            EnumLocationRole.ROLE_DESTINATION -> LocMatchMode.V

            EnumLocationRole.ROLE_MERGE_STOPS -> LocMatchMode.B

            EnumLocationRole.ROLE_REVERSE_GEOCODE -> LocMatchMode.S
        }

        val locationFilters = mutableListOf<LocationFilter2>()

        // Without an attributeFilter no filter is sent, even if a typeFilter is given.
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
                LocationMapper.toLocation(locationRequest.location),
                mode,
                locationFilters,
                locationRequest.maxLocations
            )
        )

        val requests = arrayOf(
            ServiceRequest(listOfLocations, DefaultProviders.LOC_MATCH)
        )

        val request = buildRequest(*requests)
        // The perimeter coordinate is sent as the client position on the request frame, not inside
        // the match request.
        locationRequest.perimeterFilterCoordinate?.let {
            request.client.setPosition(CoordinateConverter.toHciGeoPoint(it).apply {
                setAccuracy(locationRequest.perimeterFilterCoordinateAccuracy)
            })
        }
        val response = sendRequest(request)
        return LocationMapper2.collectLocations(response, false)
    }

    suspend fun fetchLocationDetails(
        locationsToLoad: Map<String?, Location2?>
    ): Serializable {
        val locations = mutableListOf<HciLocation>()
        // Entries with a null key or a location without remoteId are skipped; the key is sent as
        // the location name and remoteId as its id.
        for ((key, value) in locationsToLoad) {
            val id = value?.remoteId
            val location = if (key != null && id != null) {
                HciLocation(
                    null,
                    key,
                    null,
                    id,
                    null,
                    null
                )
            } else {
                null
            }
            if (location != null) {
                locations.add(location)
            }
        }

        // If every entry was skipped, the call fails before any request is sent.
        if (locations.isEmpty()) throw TalnolorException("no locations given", 2)

        val response = callSingleMethod(
            LocDetailsRequest(
                locations,
                false
            ),
            DefaultProviders.LOC_DETAILS
        )
        return LocationMapper2.getLocationRefs(response)
    }

    suspend fun fetchTopStops(maxLocations: Int, fetchStops: Boolean): Serializable {

        // A null query and null filters ask for top stops without a search text.
        val v = LocSearchRequest(null, null, false, fetchStops)
        // Zero or a negative maxLocations leaves the limit unset, which keeps the server default;
        // the same rule applies to maxLocations in the POI and station requests.
        if (maxLocations > 0) v.setMaxLoc(maxLocations)
        val request = buildRequest(ServiceRequest(v, DefaultProviders.LOC_SEARCH))
        val response = sendRequest(request)
        return LocationMapper2.collectLocations(response, false)
    }
}
