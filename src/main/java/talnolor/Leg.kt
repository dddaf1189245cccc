/*
 * Holds one leg as a data class, so equals, hashCode, copy and the component functions cover all
 * twenty-one constructor properties; idx, origin, destination, type and the five Boolean flags are
 * required, and the rest accept null.
 */
package talnolor

data class Leg(
    val idx: Int,
    val origin: OriginDestination,
    val destination: OriginDestination,
    val type: ProductType,
    val coordinates: List<GeoCoordinate>?,
    val name: String?,
    val products: List<Product>?,
    val gisRoute: RouteMode?,
    val gisRouteReference: String?,
    val stops: List<RouteDetailsStop>?,
    val category: String?,
    val distance: Int?,
    val duration: String?,
    val direction: String?,
    val frequency: de.talnolor.model.JourneyFrequency?,
    val isCancelled: Boolean,
    val isPartiallyCancelled: Boolean,
    val isReachable: Boolean,
    val isRedirected: Boolean,
    val isUncertainlyDelayed: Boolean,
    val notes: List<Note>?
)
