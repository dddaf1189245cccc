/*
 * Fills in route geometry and descriptions for the GIS sections of a connection by calling the GIS
 * route service. withLegs launches one child coroutine per GisConSection, and each one runs
 * mergeRouteResult and then mergeRouteData. mergeRouteData calls fetchGisRoute only when the
 * section has a GIS context and asks for a description or a polyline. The result is merged field
 * by field, keeping the section's own value wherever the server returned null.
 */
package talnolor

import de.talnolor.model.Connection
import de.talnolor.model.GisConSection
import de.talnolor.model.GisData
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class GisItemResolver(request: HciConfiguration)  : HciServiceClient(request) {
    suspend fun fetchGisRoute(s: String, requestBike: Boolean,
                              requestMic: Boolean): GisData? {
        val request = GisRouteRequest(s, requestBike, requestMic)
        // Only the first section of the first connection in the result is converted; a result of
        // another type, a missing common block or an empty list gives null.
        return callSingleMethod(request, DefaultProviders.GIS_ROUTE)
            .result
            .let { it as? GisRouteResult }
            ?.let { r ->
                r.common?.let { common ->
                    r.conL.firstOrNull()?.secL?.firstOrNull()?.toJourney(common)
                }
            }
    }

    suspend fun mergeRouteData(a: GisData): GisData {
        // Example: an empty gisContext, or both flags false, returns the input unchanged and sends
        // no request.
        return if (a.gisContext.isEmpty() || (!a.isGetDescription && !a.isGetPolyline)) {
            a
        } else {
            val v1 = fetchGisRoute(a.gisContext, a.isGetDescription, a.isGetPolyline)
            GisData(
                a.gisContext,
                v1?.isGetDescription ?: a.isGetDescription,
                v1?.isGetPolyline ?: a.isGetPolyline,
                v1?.altitudeInfo ?: a.altitudeInfo,
                if (v1 != null && v1.polylines != null) {
                    // Server polylines replace the local ones only when polylines were requested;
                    // navigation elements follow the same rule with the description flag.
                    if (a.isGetPolyline) {
                        v1.polylines
                    }
                    else {
                        a.polylines
                    }
                } else {
                    a.polylines
                },
                if (v1 != null && v1.navigationElements != null) {
                    if (a.isGetDescription) {
                        v1.navigationElements
                    }
                    else {
                        a.navigationElements
                    }
                } else {
                    a.navigationElements
                },
                v1?.messages ?: a.messages,
            )
        }
    }

    suspend fun withLegs(a: Connection): Connection {
        val sections = a.sections.toMutableList()
        coroutineScope {
            sections.forEachIndexed { index, section ->
                if (section is GisConSection) {
                    // Each launch writes to its own index, and coroutineScope waits for all of
                    // them before the copy is built; a failure in one cancels the others.
                    launch { sections[index] = mergeRouteResult(section) }
                }
            }
        }
        // The payload, which the constructor does not take, is set on the copy from the input
        // connection.
        return a.copy(sections = sections).apply { iosPayload = a.iosPayload }
    }

    suspend fun mergeRouteResult(a: GisConSection): GisConSection {
        val v1 = a.gisData
        val v2 = mergeRouteData(v1)
        return if (v2 != a.gisData) a.copy(gisData = v2) else a
    }
}
