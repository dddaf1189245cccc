/*
 * Converts response sections and journeys into model objects, resolving every index field against
 * the shared CommonBlock lookup lists. ConSection.toJourney builds GisData from the section's gis
 * block and uses PolylineGroup.toLineList to turn polyline references into RoutePaths.
 * Journey.toJourney builds a model journey and calls itself for each frequency journey. Indices
 * are resolved with getOrNull, so an absent or out-of-range index gives a null, a default or a
 * skipped entry instead of an exception.
 */
package talnolor

import de.talnolor.model.AltitudeInfo
import de.talnolor.model.GeoPoint
import de.talnolor.model.GisData
import de.talnolor.model.JourneyFrequency
import de.talnolor.model.JourneyHandle
import de.talnolor.model.ManoeuvreType
import de.talnolor.model.NavigationElement
import de.talnolor.model.Orientation
import de.talnolor.model.Product
import de.talnolor.model.RoadType
import de.talnolor.model.RoutePath
import de.talnolor.model.StopSequence
import de.talnolor.model.StyledLine

/**
 * Every value is read from the section's own gis block; only the route paths can also come from
 * child sections.
 */
fun ConSection.toJourney(common: CommonBlock): GisData {
    val gis = this.gis

    // With no gis block, ctx is the empty string and both flags are false.
    val ctx = gis?.ctx ?: ""
    val descr = gis?.getDescr == true
    val poly = gis?.getPoly == true

    val altitudeInfo = if (gis != null) {
        AltitudeInfo(gis.minAlt, gis.maxAlt, gis.negAlt, gis.posAlt)
    } else {
        AltitudeInfo(null, null, null, null)
    }

    // The children are used only when this section has no gis block or no polyG; a polyG that is
    // present but yields no paths still gives an empty list here.
    val routePaths = gis?.polyG?.toLineList(common)
        ?: childSecL.mapNotNull { it.gis?.polyG }.flatMap { it.toLineList(common) }
    // An icon index that does not resolve gives a null iconId, and missing poly indices or
    // distance become -1. Enum values are matched by constant name, so a name with no counterpart
    // in the model enum maps to null.
    val navigationElements = gis?.segL?.map { dn ->
        NavigationElement(
            iconId = dn.getIcoX()?.let { common.icoL.getOrNull(it) }?.res,
            name = dn.getName(),
            manoeuvre = dn.getManTx(),
            startIndex = dn.getPolyS() ?: -1,
            endIndex = dn.getPolyE() ?: -1,
            distance = dn.getDist() ?: -1,
            manoeuvreType = ManoeuvreType.values().firstOrNull { it.name == dn.getMan().name },
            roadType = RoadType.values().firstOrNull { it.name == dn.getRType().name },
            orientation = Orientation.values().firstOrNull { it.name == dn.getOri().name },
            durationInSeconds = dn.getDurS()?.parseTime(),
            messages = ProductMapper.mapMessages(common, dn.getMsgL())
        )
    } ?: emptyList()

    // The section-level messages come first, then each segment's messages in segment order; no
    // de-duplication is done here.
    val products = gis?.let {
        ProductMapper.mapMessages(common, it.msgL) + gis.segL.flatMap {
            ProductMapper.mapMessages(
                common,
                it.getMsgL()
            )
        }
    } ?: emptyList()

    return GisData(ctx, descr, poly, altitudeInfo, routePaths, navigationElements, products)
}

/**
 * Each reference is looked up in common.polyL; references out of range and lines without encoded
 * coordinates are skipped, so the result can be shorter than the reference list.
 */
fun PolylineGroup.toLineList(common: CommonBlock): ArrayList<RoutePath> {
    return getLineRefs().mapNotNullTo(arrayListOf()) {
        common.polyL.getOrNull(it)?.let { line ->
            val lineCoords = line.crdEncYX
            if (lineCoords != null) {
                RoutePath(
                    pointsInput = null,
                    style = line.lDrawStyleX?.let { common.lDrawStyleL.getOrNull(it) }
                        ?.let { it1 -> PolylineMapper.toPolyline(it1, common, null) },
                    encodedPolylineInput = lineCoords,
                    locations = line.ppLocRefL.associate {
                        // Points whose locX does not resolve are dropped by the filter; if two
                        // refs share a ppIdx, associate keeps the later one.
                        it.ppIdx to common.locL.getOrNull(it.locX)
                            ?.let { it1 -> it1.toLocation(common) }
                    }.filterValues { it != null }.mapValues { it.value!! }
                )
            } else {
                null
            }
        }
    }
}

/**
 * Maps a journey of a response to a model journey. [referenceRealtime] becomes the journey's stop
 * sequence, and [globMsgL] are appended to the journey's own messages. The problem state is left
 * at NO_INFO; callers set it from the section or board they map.
 */
fun Journey.toJourney(
    common: CommonBlock,
    referenceRealtime: StopSequence? = null,
    globMsgL: List<GeoMessage> = emptyList()
): de.talnolor.model.Journey {
    // hciProduct is null when prodX is absent or out of range; the model journey then gets an
    // empty Product().
    val hciProduct = prodX?.let { common.prodL.getOrNull(it) }
    val product = hciProduct?.let { ProductFactory.build(it, common) } ?: Product()

    // Each frequency journey is mapped recursively with a stop sequence built from its own stopL,
    // and without globMsgL, so only the outer journey gets the global messages.
    val journeyFrequency = freq?.let { frequency ->
        JourneyFrequency(
            shortestWaitTime = frequency.getMinChanges(),
            longestWaitTime = frequency.getMaxChanges(),
            journeys = frequency.frequencies.map { journey ->
                journey.toJourney(
                    common,
                    JourneyBuilder.buildJourneyWithDefaults(journey, common, hciJourneyStops = journey.stopL)
                )
            }
        )
    }

    // A missing index, or one with no draw style, gives a default StyledLine instead of failing.
    val lineStyle = resLDrawStyleX?.let { common.lDrawStyleL.getOrNull(it) }
        ?.let { PolylineMapper.toPolyline(it, common, hciProduct) }
        ?: StyledLine()

    // The handle is set only when jid is present, and image URLs whose index does not resolve are
    // left out.
    return de.talnolor.model.Journey(
        product = product,
        destination = dirTxt,
        stops = referenceRealtime,
        handle = jid?.let { JourneyHandle(it) },
        journeyFrequency = journeyFrequency,
        // HCI coordinates hold the longitude in x and the latitude in y.
        position = pos?.let { GeoPoint(it.y, it.x) },
        lineStyle = lineStyle,
        imageUrls = imgUrlL.mapNotNull { common.urlL.getOrNull(it)?.url },
        messages = ProductMapper.mapMessages(common, msgL + globMsgL)
    )
}
