package talnolor

import de.talnolor.model.Connection
import de.talnolor.model.GisConSection
import de.talnolor.model.GisData
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class GisItemResolver(request: MapConfiguration2)  : ConnectionState(request) {
    suspend fun fetchGisRoute(s: String, requestBike: Boolean,
                              requestMic: Boolean): GisData? {
        val request = GisRouteRequest(s, requestBike, requestMic)
        // Returns null when the result is not a GisRouteResult, lacks common data, or has no route
        // or section. Only the first section of the first route is used.
        return sendRequest(request, RequestFactory.GIS_ROUTE)
            .result
            .let { it as? GisRouteResult }
            ?.let { r ->
                r.common?.let { common ->
                    r.routes.firstOrNull()?.sections?.firstOrNull()?.toGisData(common)
                }
            }
    }

    suspend fun mergeRouteData(a: GisData): GisData {
        // No request is sent without a route context, or when neither maneuvers nor map points are
        // wanted.
        return if (a.routeContext.isEmpty() || (!a.withManeuvers && !a.withMapPoints)) {
            a
        } else {
            val v1 = fetchGisRoute(a.routeContext, a.withManeuvers, a.withMapPoints)
            // Each field falls back to the input when the fetch returned null. Map points and
            // maneuvers come from the fetch only if they were requested.
            GisData(
                a.routeContext,
                v1?.withManeuvers ?: a.withManeuvers,
                v1?.withMapPoints ?: a.withMapPoints,
                v1?.info ?: a.info,
                if (v1 != null && v1.mapPoints != null) {
                    if (a.withMapPoints) {
                        v1.mapPoints
                    }
                    else {
                        a.mapPoints
                    }
                } else {
                    a.mapPoints
                },
                if (v1 != null && v1.maneuvers != null) {
                    if (a.withManeuvers) {
                        v1.maneuvers
                    }
                    else {
                        a.maneuvers
                    }
                } else {
                    a.maneuvers
                },
                v1?.mapPointsBR ?: a.mapPointsBR,
            )
        }
    }

    suspend fun withLegs(a: Connection): Connection {
        val sections = a.sections.toMutableList()
        // coroutineScope waits for all launched merges before the copy. Each coroutine writes only
        // its own index.
        coroutineScope {
            sections.forEachIndexed { index, section ->
                if (section is GisConSection) {
                    launch { sections[index] = mergeRouteResult(section) }
                }
            }
        }
        // extras is set on the copy from the input connection.
        return a.copy(sections = sections).apply { extras = a.extras }
    }

    suspend fun mergeRouteResult(a: GisConSection): GisConSection {
        val v1 = a.routeData
        val v2 = mergeRouteData(v1)
        // Returns the same section when the merged data is equal, so unchanged sections keep their
        // identity.
        return if (v2 != a.routeData) a.copy(routeData = v2) else a
    }
}
