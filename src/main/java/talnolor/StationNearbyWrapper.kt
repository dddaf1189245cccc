package talnolor

import de.talnolor.model.Location
import de.talnolor.model.Product

/**
 * A station of the dashboard's nearby departures ([DeparturesFlowCollector]): the [location], its
 * [title] (the location's name), its [distance] from the current position (null while either
 * position is unknown), the [products] that serve it and its [id] (the location's remote id, empty
 * when it has none).
 */
data class StationNearbyWrapper(
    val location: Location,
    val title: String,
    val distance: Distance?,
    val products: List<Product>,
    val id: String,
)
