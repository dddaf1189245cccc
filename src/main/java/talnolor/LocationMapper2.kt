/*
 * Converts HCI service responses into app Location objects. collectLocations walks each successful
 * result frame and picks the location list and common block by result kind. It converts each
 * location that has coordinates through toLocation and fillLocation, optionally drops duplicate
 * keys, and sorts by distance when a geo-position result appeared. fillLocation starts from a
 * template Location and overwrites its fields with HCI data, resolving indexes into the common
 * block's shared tables (remarks, products, icons, graphs, styles), often through getOrNullAt.
 * toLocationRefs and getLocationRefs turn the common block's requested location references into
 * RevitalizedLocation entries.
 */
@file:JvmName("LocationMapper2")

package talnolor

import de.talnolor.model.BitFlags
import de.talnolor.model.DataGraph
import de.talnolor.model.DataSubGraph
import de.talnolor.model.DataView
import de.talnolor.model.DynamicDataGrid
import de.talnolor.model.FloorInfo
import de.talnolor.model.GeoPoint
import de.talnolor.model.InfoText
import de.talnolor.model.Location
import de.talnolor.model.LocationDetails
import de.talnolor.model.RevitalizedLocation
import de.talnolor.model.LocationType
import de.talnolor.model.MapDisplayMode

/*
* Utilities to collect locations from HCI responses
*/

fun HciResult.collectLocations(allowDuplicates: Boolean): ArrayList<Location> {
    val locations: ArrayList<Location> = arrayListOf()
    // An empty frame list yields an empty result list.
    if (!svcResL.isEmpty()) {
        // Set once any frame is a geo-position result; the whole combined list is then sorted,
        // including locations that came from other frames.
        var sortByDistance = false
        // Frames whose status is not OK contribute nothing.
        for (frame in svcResL.filter { it.status == ResultStatus.OK }) {
            val hciLocations: List<HciLocation>?
            val common: CommonBlock?
            when (frame.result) {
                is LocMatchResult -> {
                    val result = frame.result as LocMatchResult
                    hciLocations = result.match.locL
                    common = result.common
                }
                is LocGeoPosResult -> {
                    val result = frame.result as LocGeoPosResult
                    hciLocations = result.locations
                    common = result.common
                    // Only this result kind switches on sorting by distance.
                    sortByDistance = true
                }
                is HciLocSearchResult -> {
                    val result = frame.result as HciLocSearchResult
                    hciLocations = result.locL
                    common = result.common
                }
                else -> {
                    // Other result kinds contribute no locations.
                    hciLocations = null
                    common = null
                }
            }

            if (hciLocations != null) {
                // Locations without coordinates are dropped before conversion.
                for (hciLocation in hciLocations.filter { it.crd != null }) {
                    val location = hciLocation.toLocation(common)

                    var add = true
                    // Each new key is compared against every location kept so far, so the first
                    // occurrence wins; for keys A, B, A the result is A, B.
                    if (!allowDuplicates && !locations.isEmpty()) {
                        for (existing in locations) {
                            if (existing.key == location.key) {
                                add = false
                                break
                            }
                        }
                    }
                    if (add) { locations.add(location) }
                }
            }
        }
        if (sortByDistance) {
            // sortWith on a list is stable, so locations with equal distances keep their frame
            // order.
            if (locations.size > 1) { locations.sortWith(compareBy { it.distance }) }
        }
    }
    return locations
}

/**
 * References without an eteId are skipped. States UP, BR and VA map to update, broken and valid,
 * and any other state counts as valid. A nested location, if present, is converted against this
 * same block.
 */
fun CommonBlock.toLocationRefs(): ArrayList<RevitalizedLocation> {
    val entries = ArrayList<RevitalizedLocation>()
    for (ref in reqLocL) {
        val id = ref.eteId

        val entry = if (id != null) RevitalizedLocation(id, when (ref.state) {
            RevitalizedState.UP -> RevitalizationState.UPDATE
            RevitalizedState.BR -> RevitalizationState.BROKEN
            RevitalizedState.VA -> RevitalizationState.VALID
            else -> RevitalizationState.VALID }, ref.loc?.let { it.toLocation(this) }) else null

        if (entry != null) {
            entries.add(entry)
        }
    }
    return entries
}

fun TripSearchResponse.getLocationRefs(): List<RevitalizedLocation> {
    val body = result
    // Only location details, route source and station board results supply a common block here;
    // any other result yields an empty list.
    val common = if (body is LocDetailsResult) {
        body.common
    } else if (body is RouteSource) {
        body.common
    } else if (body is StationBoardResult) {
        body.common
    } else {
        null
    }
    var refs: ArrayList<RevitalizedLocation>? = null
    if (common != null) {
        refs = common.toLocationRefs()
    }

    return refs ?: emptyList()
}

fun HciLocation.toLocation(eg: CommonBlock?): Location {
    // A fresh Location serves as the template, and its name is replaced by the HCI name.
    return fillLocation(this, eg, Location(), false)
}

/**
 * Builds a new location from the values of [location], overwritten by the data of [lu].
 * The name of [location] is kept when [keepName] is set.
 */
fun fillLocation(lu: HciLocation, eg: CommonBlock?, location: Location, keepName: Boolean): Location {
    // Starting values come from the template. Accuracy, map selectability and the payload pass
    // through unchanged, while provider and service area query are replaced through separately
    // resolved values below.
    var name = location.name
    var geoPoint = location.geoPoint
    val provider = location.provider
    var distance = location.distance
    var icon = location.icon
    var productMask = location.productMask
    val accuracyInMeters = location.accuracyInMeters
    var infoTexts = location.infoTexts
    var interAppUrl = location.interAppUrl
    var websiteUrl = location.websiteURL
    var dataGrids = location.dataGrids
    var messages = location.messages
    var mainMast = location.mainMast
    var tariff = location.tariff
    var extCont = location.extCont
    var mapMarkerContentStyleId = location.mapMarkerContentStyleTemplateId
    val isMapSelectable = location.isMapSelectable
    var products = location.products
    var childLocations = location.childLocations
    var floorInfo = location.floorInfo
    val serviceAreaQuery = location.serviceAreaQuery
    val payload = location.iosPayload

    if (!keepName) {
        // A missing HCI name becomes an empty string rather than the template name.
        name = lu.name ?: ""
    }
    val key = lu.lid
    val dist = lu.dist
    // The template distance is kept when the HCI location has none.
    if (dist != null) {
        distance = dist
    }

    // Unknown or missing types map to UNKNOWN.
    val type = when (lu.type) {
        HciLocType.A -> LocationType.ADDRESS
        HciLocType.P -> LocationType.POI
        HciLocType.C -> LocationType.COORDINATE
        HciLocType.S -> LocationType.STATION
        HciLocType.HL -> LocationType.HAILING_POINT
        HciLocType.MCP -> LocationType.MCP
        else -> LocationType.UNKNOWN
    }

    val extId = lu.extId
    val crd = lu.crd
    if (crd != null) {
        // HCI coordinates hold the longitude in x and the latitude in y.
        geoPoint = GeoPoint(crd.y, crd.x)
        // Floor info needs a common block. Graph, sub-graph and view indexes are looked up with
        // direct list access, so an out-of-range index throws instead of being skipped.
        val graphs = if (eg == null) {
            emptyList()
        } else {
            crd.viewAlternatives.map { point ->
                val graph = eg.graphL[point.graphIndex]
                val graphIndex = graph.index
                val graphId = graph.id
                val subGraphs = point.subGraphRefs.map { subGraphRef ->
                    val subGraph = eg.subGraphL[subGraphRef.subGraphIndex]
                    val subGraphIndex = subGraph.index
                    val subGraphId = subGraph.id
                    val views = subGraphRef.viewRefs.map { viewRef ->
                        val view = eg.viewL[viewRef.viewIndex]
                        // View types are encoded as 0 for HAFASGEO, 1 for PLANAR, 2 for WGS_84,
                        // and -1 for anything else.
                        val viewType = when (view.type) {
                            CoordinateType.HAFASGEO -> 0
                            CoordinateType.PLANAR -> 1
                            CoordinateType.WGS_84 -> 2
                            else -> -1
                        }
                        // Each view also carries its parent graph and sub-graph index and id.
                        DataView(view.id, view.index, view.name, view.tile, viewType, graphIndex, subGraphIndex, graphId, subGraphId)
                    }
                    DataSubGraph(subGraph.id, subGraph.index, subGraph.type, views, graphIndex)
                }
                DataGraph(graph.id, graph.index, graph.name, subGraphs)
            }
        }
        // Without any view alternatives, the template's floor info is kept.
        if (graphs.isNotEmpty()) {
            floorInfo = FloorInfo(graphs)
        }
    }

    // State M marks the location as one still to be refined.
    val isMeta = lu.state == LocationState.M
    // A product class of 0 keeps the template's mask.
    if (lu.pCls != 0) {
        productMask = BitFlags(lu.pCls)
    }

    val isFavorable = lu.isFavrbl
    val resolvedProvider: String?
    if (eg != null) {
        val infoTextList = ArrayList<InfoText>()
        infoTexts = infoTextList
        // Remark indexes are used directly, so an invalid index throws here.
        val remarks = lu.rRefL.map { eg.remL[it] }
        for (remark in remarks) {
            when (remark.type) {
                RemarkType.I -> infoTextList.add(InfoText(remark.code, remark.txtN))
                // A later W remark with a non-empty URL replaces an earlier one, so the last one
                // wins unless a message remark below overrides it.
                RemarkType.W -> {
                    remark.url?.takeIf { it.isNotEmpty() }?.let { websiteUrl = it }
                }
                else -> {}
            }
            if (remark.code == "LP") {
                remark.url?.length
            }
        }

        val msgL = lu.msgL
        messages = ProductMapper.mapMessages(eg, msgL)

        // the first website remark referenced by a message overrides the website
        val websiteRemark = msgL.asSequence()
            .mapNotNull { message -> getOrNullAt(eg.remL, message.remX) }
            .firstOrNull { it.type == RemarkType.W && it.url.let { url -> url != null && url.length > 0 } }
        // This runs after the remark loop, so a message's website remark takes precedence over the
        // location's own W remarks.
        if (websiteRemark != null) {
            websiteUrl = websiteRemark.url
        }

        val pRefL = lu.pRefL
        // An empty product reference list keeps the template's products.
        if (pRefL.isNotEmpty()) {
            products = pRefL.map { eg.prodL[it] }.map { ProductFactory.build(it, eg) }
        }

        // A missing or out-of-range icon index keeps the template's icon.
        val hciIcon = getOrNullAt(eg.icoL, lu.icoX)
        if (hciIcon != null) {
            icon = IconMapper.map(hciIcon, null, eg)
        }

        // Grids are mapped only when the template has neither an S nor an Oh data grid; otherwise
        // the template's grids stay.
        if (!lu.gridL.isEmpty() && !location.hasSDataGrid && !location.hasOhDataGrid) {
            dataGrids = lu.gridL.map { grid ->
                val dataGrid = DynamicDataGrid(grid.type.toString(), grid.title, grid.nCols, grid.nRows)
                for (item in grid.itemL) {
                    // the last valid remark index of the cell holds its text
                    val remarkIndex = item.remL.lastOrNull { it >= 0 }
                    // A cell whose remark indexes are all negative, or that has none, stays unset;
                    // for remL [3, -1] the text of remark 3 is used.
                    if (remarkIndex != null) {
                        dataGrid.setEntry(item.row, item.col, eg.remL[remarkIndex].txtN)
                    }
                }
                dataGrid
            }
        }

        val mcpData = lu.mcpData
        if (mcpData != null) {
            val hciExtCont = mcpData.extCont
            // External content is replaced only when the MCP data carries some.
            extCont = if (hciExtCont != null) ExternalContentMapper.toExternalContent(hciExtCont, eg) else extCont
            // The MCP provider wins, with the template's provider as the fallback.
            resolvedProvider = mcpData.provider ?: provider
            val clickout = mcpData.clickout
            if (clickout != null) {
                interAppUrl = clickout
            }
        } else {
            resolvedProvider = provider
        }

        // A main mast is resolved only for locations that are not main masts themselves, and it is
        // converted recursively against the same block.
        if (!lu.isMainMast) {
            val mainMastLocation = getOrNullAt(eg.locL, lu.mMastLocX)
            if (mainMastLocation != null) {
                mainMast = mainMastLocation.toLocation(eg)
            }
        }

        val markerStyle = getOrNullAt(eg.cntStyleL, lu.mapMrkCntStyX)
        if (markerStyle != null) {
            val templateId = markerStyle.templateId
            if (templateId != null) {
                mapMarkerContentStyleId = templateId
            }
        }
    } else {
        resolvedProvider = provider
    }

    val childLocL = lu.childLocL
    if (childLocL.isNotEmpty()) {
        // Children are converted with the same block, so conversion recurses as deep as the
        // nesting goes.
        childLocations = childLocL.map { it.toLocation(eg) }
    }

    val hasDetails = lu.hasDetails
    val trfRes = lu.trfRes
    if (trfRes != null) {
        // The tariff is built from the tariff result and the overview tariff references; without a
        // common block, a new empty CommonBlock is passed.
        tariff = trfRes.toJourney(lu.ovwTrfRefL, null, eg ?: CommonBlock())
    }

    val info = lu.descr
    // The style lookup goes through eg?.cntStyleL, so without a common block there are no details
    // and the display mode falls back to collapsed.
    val detailsTemplateId = getOrNullAt(eg?.cntStyleL, lu.mapDtlCntStyX)?.templateId
    val detailsType = when (detailsTemplateId) {
        "TPL_DEF_POI" -> LocationDetails.Type.POI
        "TPL_DEF_PLACE" -> LocationDetails.Type.STATION
        "TPL_DEF_BOOKEE" -> LocationDetails.Type.BOOKEE
        else -> null
    }
    // Only the POI, PLACE and BOOKEE templates yield details. Values collect the text of remarks
    // whose code is in the listed set, keyed by code in remark order, and a repeated code keeps
    // its first position but takes the last text.
    val details = if (detailsType == null) {
        null
    } else {
        val values = LinkedHashMap<String, String>()
        for (remIndex in lu.rRefL) {
            val remark = getOrNullAt(eg?.remL, remIndex)
            if (remark != null) {
                val code = remark.code
                if (code != null) {
                    when (remark.code) {
                        "AVAILABLE_SLOTS", "AVAILABLE_SLOTS_CHARGER", "EXPECTED_RANGE_IN_METER", "IMAGE_LINK",
                        "SLOT_COUNT_CHARGER", "PRICING_DESCRIPTION", "CURRENTLY_AVAILABLE_BOOKEES", "BT", "MA",
                        "OP", "TE", "WW", "CHARGE_LEVEL", "SLOT_COUNT" -> {
                            val txtN = remark.txtN
                            if (txtN != null) {
                                values[code] = txtN
                            }
                        }
                    }
                }
            }
        }
        LocationDetails(detailsType, values)
    }

    val displayMode = getOrNullAt(eg?.cntStyleL, lu.mapDtlCntStyX)?.displayMode
    // HIDE maps to collapsed and INT to expanded; no style or an unknown mode defaults to
    // collapsed.
    val mapDisplayMode = when (displayMode) {
        HciMapDisplayMode.COL -> MapDisplayMode.COLLAPSED
        HciMapDisplayMode.EXP -> MapDisplayMode.EXPANDED
        HciMapDisplayMode.HIDE -> MapDisplayMode.COLLAPSED
        HciMapDisplayMode.INT -> MapDisplayMode.EXPANDED
        else -> null
    } ?: MapDisplayMode.COLLAPSED

    // The first external content of type GEO_SVCAREA supplies the service area query; otherwise
    // the template's query is kept.
    val serviceArea = lu.extContL.mapNotNull { it.content }.firstOrNull { "GEO_SVCAREA" == it.type.toString() }
    val resolvedServiceAreaQuery = if (serviceArea != null) serviceArea.content else serviceAreaQuery

    val result = Location(name = name, type = type, geoPoint = geoPoint, extId = extId, provider = resolvedProvider,
            distance = distance, remoteId = key, isToRefine = isMeta, icon = icon, productMask = productMask,
            accuracyInMeters = accuracyInMeters, infoTexts = infoTexts, interAppUrl = interAppUrl, websiteURL = websiteUrl,
            infoUrl = location.infoUrl, dataGrids = dataGrids, messages = messages, mainMast = mainMast,
            isMapSelectable = isMapSelectable, tariff = tariff, extCont = extCont, description = info, contentStyle = details,
            mapDisplayMode = mapDisplayMode, mapMarkerContentStyleTemplateId = mapMarkerContentStyleId,
            isFavorable = isFavorable, hasDetails = hasDetails, products = products, childLocations = childLocations,
            floorInfo = floorInfo, serviceAreaQuery = resolvedServiceAreaQuery)
    // The payload is not a constructor argument, so it is copied from the template after
    // construction.
    result.iosPayload = payload
    return result
}

/** The element at [index] of [list], or null when the list or index is missing or the index is out of range. */
private fun <T> getOrNullAt(list: List<T>?, index: Int?): T? =
    if (list == null || index == null) null else list.getOrNull(index)
